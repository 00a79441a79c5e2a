package com.renrivio.login.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

/**
 * Login screen actions, driven against a LoginContract$View as the attached view.
 */
public interface LoginContract$Presenter extends BaseContract$IPresenter<LoginContract$View> {
    void onBackPressed();

    void onMemberSelected();

    void requestSmsCode();

    void resendSmsCode();

    void submitCredentials();
}
