package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.login.compose.LoginState;
import com.renrivio.repo.member.model.Member;

public interface MainContract$View extends BaseContract$IView {
   /**
    * Same signature as Activity.moveTaskToBack, so an activity implementing this view satisfies it
    * as is.
    */
   boolean moveTaskToBack(boolean nonRoot);

   void hideLoading();

   void setSelectedTab(int index);

   void showAlert(String title, String message, String positiveButton, String negativeButton);

   void showEmptyState();

   void showError();

   /**
    * Accepts only the Error variant of LoginState.
    */
   void showLoginError(LoginState.Error error);

   void showMainContent();

   void showMemberDetails(Member member);

   void showProgress();
}
