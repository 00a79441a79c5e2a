package com.renrivio.login.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.repo.member.model.Member;

/**
 * Callbacks the login presenter drives. showMember receives the Member to display.
 */
public interface LoginContract$View extends BaseContract$IView {
    void hideLoading();

    void showError();

    void showLoginForm();

    void showMember(Member member);

    void showProgress();
}
