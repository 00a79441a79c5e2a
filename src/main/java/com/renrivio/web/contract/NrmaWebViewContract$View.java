package com.renrivio.web.contract;

import android.net.Uri;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.wallet.card.MembershipCard;

import java.util.Map;

/**
 * View for the general web view screen; the presenter decides what it loads or shows.
 */
public interface NrmaWebViewContract$View extends BaseContract$IView {
    void hideLoading6();

    /**
     * Loads the URL with these extra request headers.
     */
    void loadHtml(String url, Map<String, String> headers);

    void loadUri(Uri uri);

    void showError(String message);

    void showMembershipCard(MembershipCard card);
}
