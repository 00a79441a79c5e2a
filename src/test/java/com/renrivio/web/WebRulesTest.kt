/*
 * Checks where NrmaWebViewPresenter sends a link by giving it a proxy view that records which of
 * three view methods it called last, then comparing that record per URL. The cases expect host
 * matching to ignore case and cover subdomains, but not hosts that only end in a trusted name.
 * They also expect the card type in a memberapp link to match case-sensitively, and the tracking
 * parameters to be added only once.
 */
package com.renrivio.web

import android.net.Uri
import com.renrivio.NrmaApp
import com.renrivio.wallet.card.MembershipCard
import com.renrivio.web.contract.NrmaWebViewContract
import com.renrivio.web.presenter.NrmaWebViewPresenter
import com.renrivio.web.util.WebViewUtils
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The web view's link rules: trusted hosts load inside, others go outside, card links open the wallet. */
@RunWith(RobolectricTestRunner::class)
class WebRulesTest {

    /** Where a link goes: "in" (loaded in the web view), "out" (another app) or the card it opens. */
    private fun route(url: String): String {
        // Stays "none" when the presenter calls none of the recorded methods, so such a link fails
        // every assertion here.
        var went = "none"
        // A dynamic proxy implements the whole View interface with one handler; each recorded call
        // overwrites went, so the last call decides the result.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NrmaWebViewContract.View::class.java)) { _, method, args ->
            when (method.name) {
                "loadHtml" -> went = "in"
                "loadUri" -> went = "out"
                "showMembershipCard" -> went = (args[0] as MembershipCard).name
            }
            // Every call returns null, which suits Unit methods; a view method returning a
            // primitive would throw on unboxing.
            null
        } as NrmaWebViewContract.View
        val presenter = NrmaWebViewPresenter((RuntimeEnvironment.getApplication() as NrmaApp).memberDataSource)
        // Attached before the link is handled, so the presenter's view calls reach the proxy.
        presenter.attachView(view)
        // The Boolean result is ignored here; only the view call is compared.
        presenter.shouldOverrideUrl(Uri.parse(url), emptyMap())
        return went
    }

    @Test
    fun trustedHostsLoadInsideAndOthersOutside() {
        assertEquals("in", route("https://myclub.example/help"))
        // The mixed-case subdomain is expected to load inside.
        assertEquals("in", route("https://shop.MyClub.example/a"))
        assertEquals("in", route("https://www.paypal.com/checkout"))
        assertEquals("in", route("http://givit.org.au/"))
        // A host that only ends in a trusted name, a PDF, a phone number: outside.
        assertEquals("out", route("https://badmyclub.example/"))
        // The upper-case extension still counts as a PDF.
        assertEquals("out", route("https://myclub.example/statement.PDF"))
        assertEquals("out", route("tel:0255550100"))
        assertEquals("out", route("https://elsewhere.example/a"))
    }

    @Test
    fun cardLinksOpenTheirCard() {
        // The expected value is the MembershipCard constant's name, taken from the first argument
        // of showMembershipCard.
        assertEquals("FUEL_DISCOUNT", route("https://members-portal.example/cards#caltex-qr-code"))
        assertEquals("BENEFITS_CARD", route("https://members-portal.example/cards#membership-card"))
        assertEquals("FUEL_DISCOUNT", route("memberapp://mobileapp/card?type=FUEL_DISCOUNT"))
        // Another fragment on the portal is a page like any other (the portal is not a trusted host).
        assertEquals("out", route("https://members-portal.example/cards#other"))
        // The lower-case type matches no card and is treated as an outside link.
        assertEquals("out", route("memberapp://mobileapp/card?type=fuel_discount"))
    }

    @Test
    fun theClubsPagesGetTheTrackingParametersOnce() {
        val once = WebViewUtils.addTrackingParameters(Uri.parse("https://myclub.example/help?a=1"))
        // The three parameters follow the existing a=1 in this order.
        assertEquals("https://myclub.example/help?a=1&utm_source=myclubblue&utm_medium=digital&utm_campaign=myclub", once)
        // Running the result through again must give the same string, so the parameters are never
        // duplicated.
        assertEquals(once, WebViewUtils.addTrackingParameters(Uri.parse(once)))
    }
}
