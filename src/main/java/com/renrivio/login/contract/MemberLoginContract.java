/*
 * Pairs the member-number login view with its presenter. Credentials arrive as CharSequences in
 * loginWithCredentials, or as a member number and password Strings in validateMember. The view
 * answers with progress, a validation, network or server error, or success and navigation home.
 */
package com.renrivio.login.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.basic.net.NetException;
import com.renrivio.basic.net.ServerException;

public interface MemberLoginContract {
    /**
     * Member login screen. Network and server failures come through separate callbacks, each with its
     * own exception.
     */
    interface View extends BaseContract.IView {

        void hideProgress();

        void navigateToHome();

        void onLoginSuccess();

        void resetForm();

        void showNetworkError(NetException netException);

        void showProgress();

        void showServerError(ServerException serverException);

        void showValidationError();
    }

    /**
     * Member login presenter, bound to a View through the base contract.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

        /**
         * View and Presenter both declare resetForm, so an implementation of each must provide its
         * own.
         */
        void resetForm();

        void clearErrors();

        void loginWithCredentials(CharSequence username, CharSequence password);

        void validateMember(String memberNumber, String password);

        void onForgotPassword();
    }
}
