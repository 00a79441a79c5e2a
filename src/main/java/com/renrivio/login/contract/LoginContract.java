/*
 * Pairs the login view with its presenter. The presenter takes user actions: back, member
 * selection, requesting or resending an SMS code, and submitting credentials. It drives the view
 * through progress, error, form and mobile-login calls until onLoginSuccess.
 */
package com.renrivio.login.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.member.model.Member;

public interface LoginContract {
    /**
     * Callbacks the login presenter drives. onLoginSuccess receives the Member that signed in.
     */
    interface View extends BaseContract.IView {
        void hideLoading();

        void showError();

        void showLoginForm();

        void onLoginSuccess(Member member);

        void showMobileLogin();

        void showProgress();
    }

    /**
     * Login screen actions, driven against a View as the attached view.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        void onBackPressed();

        void onMemberSelected();

        void requestSmsCode();

        void resendSmsCode();

        void submitCredentials();
    }
}
