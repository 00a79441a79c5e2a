/*
 * Splits mobile login into a main view and two step views, all driven by one presenter. The main
 * view is bound through BaseContract.IPresenter. The mobile-number and SMS-code step views are
 * handed over separately, so the presenter holds three view references. The presenter takes the
 * number, requests and validates an SMS code, and logs in. Only the main view has error calls.
 */
package com.renrivio.login.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.basic.net.NetException;
import com.renrivio.basic.net.ServerException;

public interface MobileLoginContract {
    /**
     * Main mobile login screen. Unlike the step views, it receives the network and server errors.
     */
    interface View extends BaseContract.IView {

        /**
         * Returns a value to the presenter, unlike the other View calls.
         */
        boolean isMobileStepVisible();

        void navigateToHome();

        void showMobileForm();

        void showNetworkError(NetException netException);

        void showProgress();

        void showServerError(ServerException serverException);
    }

    /**
     * Drives mobile and SMS login. Besides its main view it holds two step views, given through
     * attachMobileStepView and attachSmsStepView.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

        void attachMobileStepView(MobileStepView mobileStepView);

        void attachSmsStepView(SmsStepView smsStepView);

        void cancelLogin();

        boolean isSmsCodeExpired();

        /**
         * Takes the number and the code together, unlike setMobileNumber and validateSmsCode,
         * which take one each.
         */
        void loginWithMobile(CharSequence mobileNumber, CharSequence smsCode);

        void requestSmsCode(String mobileNumber);

        void resetFlow();

        void setMobileNumber(CharSequence mobileNumber);

        void startSmsCountdown();

        void validateMember(String memberNumber, String password);

        void validateSmsCode(String smsCode);

        void verifyMobileNumber();
    }

    /**
     * Mobile number entry step, attached through attachMobileStepView rather than the main view.
     */
    interface MobileStepView extends BaseContract.IView {

        void hideKeyboard();

        void showMobileEntry();

        void showNextStep();
    }

    /**
     * SMS code step. Successful verification and expiry are reported through separate callbacks.
     */
    interface SmsStepView extends BaseContract.IView {

        void showCountdown();

        void showSmsCodeEntry();

        void showSmsSent();

        void onSmsVerified();

        void onSmsExpired();

    }
}
