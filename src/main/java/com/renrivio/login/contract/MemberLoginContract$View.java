package com.renrivio.login.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.basic.net.NetException;
import com.renrivio.basic.net.ServerException;

/**
 * Member login screen. Network and server failures come through separate callbacks, each with its
 * own exception.
 */
public interface MemberLoginContract$View extends BaseContract$IView {

    void hideProgress();

    void navigateToHome();

    void onLoginSuccess();

    void resetForm();

    void showNetworkError(NetException netException);

    void showProgress();

    void showServerError(ServerException serverException);

    void showValidationError();
}
