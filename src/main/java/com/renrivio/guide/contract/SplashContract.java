/*
 * Pairs the splash View, which navigates to login, carousel or home, toggles a retry button and
 * progress, and shows update or message prompts. Its Presenter reacts to view readiness,
 * credential checks and retry.
 */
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

        void checkPlayServices();

        void showMessage(String message);

        /**
         * Opens the sign-in screen; openMain opens the main screen. Neither touches setProgressVisible.
         */
        void openLogin();

        void openMain();

        void setProgressVisible(boolean visible);
    }

    /**
     * Presenter half of the splash contract, bound to View.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        void onViewReady();

        /**
         * This is the only presenter call that carries data; the contract gives value and flag no
         * meaning beyond their types.
         */
        void onCredentialsChecked(String value, boolean flag);

        void onRetry();
    }
}
