package com.renrivio.rsa.dialog.contract;

import com.renrivio.basic.common.BaseContract$IView;

/**
 * Screen states the presenter drives: loading, request error and dismissal.
 */
public interface RequestCADHelpDialogContract$View extends BaseContract$IView {
    public void showLoading();
    public void showRequestError();
    public void dismissDialog();
}
