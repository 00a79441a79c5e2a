/*
 * Collects the eight deep-link dispatchers into one list, which is handed out as List<Dispatcher>.
 */
package com.renrivio.deeplink.di;

import com.renrivio.deeplink.dispatcher.BenefitsDispatcher;
import com.renrivio.deeplink.dispatcher.Dispatcher;
import com.renrivio.deeplink.dispatcher.ExternalURLDispatcher;
import com.renrivio.deeplink.dispatcher.IDMDispatcher;
import com.renrivio.deeplink.dispatcher.MapDispatcher;
import com.renrivio.deeplink.dispatcher.MembershipCardDispatcher;
import com.renrivio.deeplink.dispatcher.OmcDispatcher;
import com.renrivio.deeplink.dispatcher.PoiDispatcher;
import com.renrivio.deeplink.dispatcher.WebViewDispatcher;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no state; it only puts the deep-link dispatchers in a list, in the order of its parameters.
 */
public final class DeepLinkModule {

    public List<Dispatcher> provideDispatchers(WebViewDispatcher webView, ExternalURLDispatcher externalUrl,
            OmcDispatcher omc, MapDispatcher map, BenefitsDispatcher benefits, IDMDispatcher idm,
            PoiDispatcher poi, MembershipCardDispatcher membershipCard) {
        // Arrays.asList returns a fixed-size list backed by a new array. Calling add or remove on
        // it throws UnsupportedOperationException, and null arguments are kept as null entries.
        // Each dispatcher's index follows the parameter list, from webView at index 0 to
        // membershipCard at index 7.
        return Arrays.asList(webView, externalUrl, omc, map, benefits, idm, poi, membershipCard);
    }
}
