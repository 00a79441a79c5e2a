/*
 * Decides how the web view handles each URL and which title it shows. attachView sets up the user
 * agent. onPageStarted reloads a new start URL with tracking parameters. shouldOverrideUrl sends
 * card links to the membership card and untrusted links to another app, and reloads trusted links
 * with tracking parameters. Page titles reach the view from onPageLoaded only after
 * setRefreshing(true).
 */
package com.renrivio.web.presenter

import android.net.Uri
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.wallet.card.MembershipCard
import com.renrivio.web.contract.NrmaWebViewContract
import com.renrivio.web.util.WebViewUtils

class NrmaWebViewPresenter constructor(
    private val mMemberRepo: MemberDataSource,
) : NrmaWebViewContract.Presenter {

    private var view: NrmaWebViewContract.View? = null
    /**
     * Enabled only through setRefreshing; while false, onPageLoaded leaves the title alone.
     */
    private var titleUpdateEnabled = false
    /**
     * First set in onPageStarted, so onPageLoaded with titles enabled needs a page start first.
     */
    private lateinit var mInitialUrl: String
    private var pageTitle: String = ""

    override fun attachView(view: NrmaWebViewContract.View) {
        this.view = view
        view.setupUserAgent()
    }

    override fun release() {
        this.view = null
    }

    override fun onPageStarted(url: String?) {
        // The reload below starts a page at mInitialUrl; when that URL arrives here, the method
        // returns, so each new start URL is rewritten and reloaded once.
        if (::mInitialUrl.isInitialized && url == mInitialUrl) return
        mInitialUrl = WebViewUtils.addTrackingParameters(Uri.parse(url))
        this.view?.loadHtml(mInitialUrl, emptyMap())
    }

    override fun shouldOverrideUrl(
        url: Uri,
        headers: Map<String, String>
    ) : Boolean {
        url.getMembershipType()?.let {
            view?.showMembershipCard(it)
            // do not load this uri
            return true
        }

        // simply launch external app if not in whitelist
        val isTrusted = url.scheme?.startsWith("http", true) == true &&
            url.path?.endsWith(".pdf", true) == false &&
            WebViewUtils.trustedHosts.any { url.hasHostWithin(it) }
        if (!isTrusted) {
            view?.loadUri(url)
            // do not load this uri
            return true
        }

        // hand trusted links to the view with the processed url
        view?.loadHtml(WebViewUtils.addTrackingParameters(url), headers)

        // the view loads this uri, so the WebView does not
        return true
    }

    override fun goBack() {
        // do nothing
    }

    override fun onPageLoaded(title: String?, url: String) {
        if (titleUpdateEnabled) {
            // On the initial URL, a title stored by onUrlError wins; otherwise the page's title is
            // used, or an empty string if it has none.
            if (url == mInitialUrl && pageTitle.isNotEmpty()) {
                view?.showError(pageTitle)
            } else {
                view?.showError(title ?: "")
            }
        }
    }

    override fun onUrlError(title: String?) {
        pageTitle = title ?: ""
        view?.showError(pageTitle)
    }

    override fun setRefreshing(refreshing: Boolean) {
        titleUpdateEnabled = refreshing
    }

}

// matches the host itself or any of its subdomains
private fun Uri.hasHostWithin(domain: String): Boolean {
    // Strips a leading dot, so ".example.com" matches "example.com" and "a.example.com", but not
    // "badexample.com", because of the required dot.
    val currentHost = host ?: return false
    val base = domain.removePrefix(".")
    return currentHost.equals(base, true) || currentHost.endsWith(".$base", true)
}

// maps card links to the membership card they open
private fun Uri.getMembershipType(): MembershipCard? {
    // http(s) portal links map by URL fragment; unknown fragments give null.
    if (scheme?.startsWith("http", true) == true && host?.contains("members-portal.example", true) == true) {
        return when (fragment) {
            "caltex-qr-code" -> MembershipCard.FUEL_DISCOUNT
            "membership-card" -> MembershipCard.BENEFITS_CARD
            else -> null
        }
    }
    // memberapp links need a "card" path segment and map by the "type" query parameter.
    if (scheme?.startsWith("memberapp", true) == true && pathSegments.contains("card")) {
        return when (getQueryParameter("type")) {
            "FUEL_DISCOUNT" -> MembershipCard.FUEL_DISCOUNT
            "BENEFITS_CARD" -> MembershipCard.BENEFITS_CARD
            else -> null
        }
    }
    return null
}
