package com.renrivio.login.contract;

import com.renrivio.basic.common.BaseContract$IView;

/**
 * SMS code step. Successful verification and expiry are reported through separate callbacks.
 */
public interface MobileLoginContract$SmsStepView extends BaseContract$IView {

    void showCountdown();

    void showSmsCodeEntry();

    void showSmsSent();

    void onSmsVerified();

    void onSmsExpired();

}
