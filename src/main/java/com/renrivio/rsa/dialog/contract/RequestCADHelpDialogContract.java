/*
 * Declares a dialog whose presenter has one action, submitRequest. Its view offers loading, error
 * and unavailable states plus bindButtons. Every member takes no arguments and returns nothing.
 */
package com.renrivio.rsa.dialog.contract;

import com.renrivio.basic.common.BaseContract;

public interface RequestCADHelpDialogContract {
    /**
     * Screen states the presenter drives: loading, request error and dismissal.
     */
    interface View extends BaseContract.IView {
        public void showLoading();
        public void showRequestError();
        public void showUnavailable();
        public void bindButtons();
    }

    /**
     * Presenter half of the request help dialog contract, typed to its view.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        void submitRequest();
    }
}
