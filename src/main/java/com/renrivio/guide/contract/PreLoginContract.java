/*
 * Pairs the pre-login View, which shows errors and titled dialogs and routes to login or the
 * broken-down call, with a Presenter. The Presenter reacts to start, skip, login, broken-down and
 * join actions.
 */
package com.renrivio.guide.contract;

import com.renrivio.basic.common.BaseContract;

public interface PreLoginContract {
    interface View extends BaseContract.IView {
        public void showError(String error);

        /**
         * Takes a separate title and body, unlike showError's single string.
         */
        public void showDialog(String title, String content);

        void navigateToLogin();

        void callBrokenDown();
    }

    /**
     * Presenter bound to a View through the generic base contract.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        public void start();
        void onSkip();
        void login();
        void brokenDown();
        void join();
      }
}
