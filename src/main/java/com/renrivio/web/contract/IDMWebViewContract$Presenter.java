package com.renrivio.web.contract;

import android.net.Uri;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.idm.model.IDMAuthResponse;

import java.util.Map;

/**
 * Presenter side of the IDM web view screen; it is bound to an IDMWebViewContract$View.
 */
public interface IDMWebViewContract$Presenter extends BaseContract$IPresenter<IDMWebViewContract$View> {
    /**
     * Receives the URL together with the auth response parsed for it.
     */
    void onAuthResponse(String url, IDMAuthResponse response);

    /**
     * Returning true means the presenter handles the URI itself, so the web view should not load
     * it.
     */
    boolean shouldOverrideUrl(Uri uri, Map<String, String> headers);
}
