/*
 * A web-view screen that hands each decision to a presenter and carries out the UI calls that come
 * back. onViewCreated attaches the fragment; from then on WebView callbacks (request interception,
 * page loaded) are forwarded to the presenter. The presenter replies through loadHtml, loadUri,
 * showMembershipCard and showError, which sets the action bar title. mWebPresenter must be
 * assigned before onViewCreated, and it is released in onDestroyView. urlChangeListener hears each
 * loaded URL.
 */
package com.renrivio.web.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.R
import com.renrivio.basic.util.Utils
import com.renrivio.settings.compose.ProfileTab
import com.renrivio.wallet.card.MembershipCard
import com.renrivio.web.contract.NrmaWebViewContract
import com.renrivio.web.util.WebViewUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class NrmaWebViewFragment : Hilt_NrmaWebViewFragment(), NrmaWebViewContract.View {

    lateinit var mWebPresenter: NrmaWebViewContract.Presenter
    /**
     * Looked up on first access from the fragment's current view and cached; first access needs
     * the view to exist, since a null view fails the cast.
     */
    private val mToolbarBenefit: RelativeLayout by lazy { view?.findViewById<View>(R.id.toolbar_benefit) as RelativeLayout }
    var urlChangeListener: ((String) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With NrmaWebViewPresenter, attaching also calls setupUserAgent back, so the user agent
        // is set before pages load.
        mWebPresenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        mWebPresenter.goBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the presenter's reference so later presenter calls do not reach a fragment without
        // a view.
        mWebPresenter.release()
    }

    override fun loadHtml(
        url: String,
        headers: Map<String, String>
    ) {
        webView.loadUrl(url, headers)
    }

    override fun showError(title: String?) {
        // Sets the title on the support action bar for AppCompat hosts and on the platform bar
        // otherwise; with no activity, the safe call makes this a no-op.
        when (val activity = activity) {
            is AppCompatActivity -> activity.supportActionBar?.title = title
            else -> activity?.actionBar?.title = title
        }
    }

    override fun shouldOverrideRequest(view: WebView, url: Uri, headers: Map<String, String>): Boolean {
        // Returning true stops the WebView from loading the URL itself; the presenter then decides
        // how it is handled.
        return mWebPresenter.shouldOverrideUrl(url, headers)
    }

    override fun hideLoading() {
        // do nothing
    }

    override fun hideLoading6() {
        // do nothing
    }

    override fun showLoading() {
        // do nothing
    }

    override fun onPageLoaded(view: WebView, url: String) {
        mWebPresenter.onPageLoaded(view.title, url)
        // Fires after the presenter has seen the load, once per loaded page URL.
        urlChangeListener?.invoke(url)
    }

    override fun loadUri(uri: Uri?) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        Utils.startActivityIfResolvable(context, intent)
    }

    /** 显示会员卡标签页 */
    override fun showMembershipCard(membershipCard: MembershipCard) {
        // Opens the profile screen with the wallet tab preselected for this card.
        ARouter.getInstance().build("/app/profile")
            .withParcelable("header_tab", ProfileTab.Wallet(membershipCard))
            .navigation()
    }

    fun updateBenefitToolbar(title: String?) {
        // The presenter stores and shows this title. The benefit toolbar is visible only when the
        // title equals the benefit_title string, so a null title hides it.
        mWebPresenter.onUrlError(title)
        mToolbarBenefit.visibility = if (title == getString(R.string.benefit_title)) View.VISIBLE else View.GONE
    }

    override fun setupUserAgent() {
        webView.settings.userAgentString = WebViewUtils.getUserAgent(context)
    }

}
