package com.renrivio.login.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.basic.net.NetException;
import com.renrivio.basic.net.ServerException;

/**
 * Main mobile login screen. Unlike the step views, it receives the network and server errors.
 */
public interface MobileLoginContract$View extends BaseContract$IView {

    boolean isMobileStepVisible();

    void navigateToHome();

    void showMobileForm();

    void showNetworkError(NetException netException);

    void showProgress();

    void showServerError(ServerException serverException);
}
