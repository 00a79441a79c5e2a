/*
 * For card links whose type names a MembershipCard, opens the wallet tab of the profile screen
 * through ARouter, passing that card inside ProfileTab.Wallet.
 */
package com.renrivio.deeplink.dispatcher

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.deeplink.DeepLinkProxy
import com.renrivio.settings.compose.ProfileTab
import com.renrivio.wallet.card.MembershipCard

@StabilityInferred(parameters = 0)
class MembershipCardDispatcher(val proxy: DeepLinkProxy) : Dispatcher {

    /**
     * Canhandle: card?type=<card_name>
     */
    override fun canHandle(uri: Uri): Boolean {
        // Matching is case-sensitive against the enum names, so type must be spelled exactly like
        // the constant.
        return uri.pathSegments.contains("card") &&
                cardNames.contains(uri.getQueryParameter("type"))
    }

    override fun dispatch(uri: Uri) {
        uri.toString()
        uri.getQueryParameter("type")?.let {
            // valueOf throws for unknown names, so this step depends on canHandle having accepted
            // the type.
            val card = MembershipCard.valueOf(it)
            ARouter.getInstance()
                .build("/app/profile")
                .withParcelable("header_tab", ProfileTab.Wallet(card))
                .navigation()
        }
    }

    private companion object {
        private val cardNames = MembershipCard.values().mapTo(ArrayList(), MembershipCard::name)
    }
}
