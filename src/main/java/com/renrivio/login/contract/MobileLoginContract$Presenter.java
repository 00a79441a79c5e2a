package com.renrivio.login.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

/**
 * Drives mobile and SMS login. Besides its main view it holds two step views, given through
 * attachMobileStepView and attachSmsStepView.
 */
public interface MobileLoginContract$Presenter extends BaseContract$IPresenter<MobileLoginContract$View> {

    void attachMobileStepView(MobileLoginContract$MobileStepView mobileStepView);

    void attachSmsStepView(MobileLoginContract$SmsStepView smsStepView);

    void cancelLogin();

    boolean isSmsCodeExpired();

    void loginWithMobile(CharSequence mobileNumber, CharSequence smsCode);

    void requestSmsCode(String mobileNumber);

    void resetFlow();

    void setMobileNumber(CharSequence mobileNumber);

    void startSmsCountdown();

    void validateMember(String memberNumber, String password);

    void validateSmsCode(String smsCode);

    void verifyMobileNumber();
}
