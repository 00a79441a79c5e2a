package com.renrivio.rsa.dialog.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

/**
 * Presenter half of the request help dialog contract, typed to its view.
 */
public interface RequestCADHelpDialogContract$Presenter extends BaseContract$IPresenter<RequestCADHelpDialogContract$View> {
    void submitRequest();
}
