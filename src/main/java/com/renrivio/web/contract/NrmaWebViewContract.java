/*
 * Declares a general web view screen. The view reports page start, page load, URL errors, back and
 * refresh state to the presenter. The presenter can take over a URI and tells the view to load a
 * URL with headers or a Uri, show an error or a membership card, or set the user agent.
 */
package com.renrivio.web.contract;

import android.net.Uri;
import com.renrivio.basic.common.BaseContract;
import com.renrivio.wallet.card.MembershipCard;
import java.util.Map;

public interface NrmaWebViewContract {
    /**
     * View for the general web view screen; the presenter decides what it loads or shows.
     */
    interface View extends BaseContract.IView {
        void hideLoading6();

        /**
         * Loads the URL with these extra request headers.
         */
        void loadHtml(String url, Map<String, String> headers);

        void loadUri(Uri uri);

        void showError(String message);

        void showMembershipCard(MembershipCard card);

        void setupUserAgent();
    }

    /**
     * Presenter for the general web view screen; it reacts to page events reported by the view.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        void goBack();

        void onPageLoaded(String url, String title);

        void onPageStarted(String url);

        /**
         * Returning true means the presenter takes over the URI instead of letting the web view load
         * it.
         */
        boolean shouldOverrideUrl(Uri uri, Map<String, String> headers);

        /**
         * Only the failing URL is passed, so the text handed to showError has to come from the
         * presenter.
         */
        void onUrlError(String url);

        /**
         * Carries the pull-to-refresh state from the view into the presenter.
         */
        void setRefreshing(boolean refreshing);
    }
}
