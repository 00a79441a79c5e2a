package com.renrivio.guide.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

/**
 * Presenter half of the splash contract, bound to SplashContract$View.
 */
public interface SplashContract$Presenter extends BaseContract$IPresenter<SplashContract$View> {
    void onViewReady();

    void onCredentialsChecked(String value, boolean flag);

    void onRetry();
}
