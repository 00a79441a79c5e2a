/*
 * Pairs the main screen view, which handles loading, alerts, tabs, errors and member details, with
 * a presenter driven by lifecycle, back, logout, refresh and tab events.
 */
package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.login.compose.LoginState;
import com.renrivio.repo.member.model.Member;

public interface MainContract {
    interface View extends BaseContract.IView {
       /**
        * Same signature as Activity.moveTaskToBack, so an activity implementing this view satisfies it
        * as is.
        */
       boolean moveTaskToBack(boolean nonRoot);

       void hideLoading();

       void hideStartupLoading();

       /**
        * Takes only an index, while the presenter's onTabSelected also receives a smoothScroll
        * flag.
        */
       void setSelectedTab(int index);

       /**
        * The title, the message and both button labels are plain strings chosen by the caller.
        */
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

    /**
     * Presenter for the main screen, bound to View.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
       void loadMainContent();

       void onBackPressed();

       void onLogout();

       void onRefresh();

       void onResume();

       void onTabSelected(int position, boolean smoothScroll);
    }
}
