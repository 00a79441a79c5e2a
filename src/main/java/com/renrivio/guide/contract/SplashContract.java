package com.renrivio.guide.contract;

import com.renrivio.basic.common.BaseContract;

public interface SplashContract {
    interface View extends BaseContract.IView {
        void navigateToLogin();

        void navigateToCarousel();

        void navigateToHome();

        void showRetryButton();

        void hideRetryButton();

        void showUpdateDialog();

        void showNetworkError();

        void showMessage(String message);

        /**
         * Paired with hideLoading2 below, and separate from setProgressVisible.
         */
        void showLoading2();

        void hideLoading2();

        void setProgressVisible(boolean visible);
    }

    /**
     * Presenter half of the splash contract, bound to View.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        void onViewReady();

        void onCredentialsChecked(String value, boolean flag);

        void onRetry();
    }
}
