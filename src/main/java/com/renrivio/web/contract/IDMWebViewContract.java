/*
 * Declares a web view screen with an auth step. The presenter receives each auth response with its
 * URL, and decides for every URI and its headers whether to take the URI over. The view shows the
 * auth result or opens a statement URI. shouldOverrideUrl is the only member that returns a value.
 */
package com.renrivio.web.contract;

import android.net.Uri;
import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.idm.model.IDMAuthResponse;
import java.util.Map;

public interface IDMWebViewContract {
    /**
     * View side of the IDM web view screen, driven by its presenter.
     */
    interface View extends BaseContract.IView {
        /**
         * Takes a Uri, while showAuthResult takes its URL as a String.
         */
        void openStatement(Uri uri);

        /**
         * Shows the outcome of the auth response received for the given URL.
         */
        void showAuthResult(String url, IDMAuthResponse response);
    }

    /**
     * Presenter side of the IDM web view screen; it is bound to an View.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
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
}
