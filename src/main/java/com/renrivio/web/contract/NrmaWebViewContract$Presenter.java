package com.renrivio.web.contract;

import android.net.Uri;

import com.renrivio.basic.common.BaseContract$IPresenter;

import java.util.Map;

/**
 * Presenter for the general web view screen; it reacts to page events reported by the view.
 */
public interface NrmaWebViewContract$Presenter extends BaseContract$IPresenter<NrmaWebViewContract$View> {
    void goBack();

    void onPageLoaded(String url, String title);

    void onPageStarted(String url);

    /**
     * Returning true means the presenter takes over the URI instead of letting the web view load
     * it.
     */
    boolean shouldOverrideUrl(Uri uri, Map<String, String> headers);

    void onUrlError(String url);

    /**
     * Carries the pull-to-refresh state from the view into the presenter.
     */
    void setRefreshing(boolean refreshing);
}
