package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

/**
 * Presenter for the main screen, bound to MainContract$View.
 */
public interface MainContract$Presenter extends BaseContract$IPresenter<MainContract$View> {
   void loadMainContent();

   void onBackPressed();

   void onLogout();

   void onRefresh();

   void onResume();

   void onTabSelected(int position, boolean smoothScroll);
}
