package com.renrivio.web.contract;

import android.net.Uri;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.repo.idm.model.IDMAuthResponse;

/**
 * View side of the IDM web view screen, driven by its presenter.
 */
public interface IDMWebViewContract$View extends BaseContract$IView {
    void loadUri2(Uri uri);

    /**
     * Shows the outcome of the auth response received for the given URL.
     */
    void showAuthResult(String url, IDMAuthResponse response);
}
