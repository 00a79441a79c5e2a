package com.renrivio.login.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

/**
 * Member login presenter, bound to a MemberLoginContract$View through the base contract.
 */
public interface MemberLoginContract$Presenter extends BaseContract$IPresenter<MemberLoginContract$View> {

    void resetForm();

    void clearErrors();

    void loginWithCredentials(CharSequence username, CharSequence password);

    void validateMember(String memberNumber, String password);

    void onForgotPassword();
}
