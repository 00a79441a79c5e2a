/*
 * Shared base class for web screens that host an NrmaWebViewFragment under a toolbar. Subclasses
 * supply the URL, title, share-icon choice and dynamic-title flag. The final onPostCreate reads
 * these once to set up the toolbar, configure the fragment's menu and refresh, subscribe to its
 * URL changes and start the first page. onCreate wires the share and close toolbar buttons, and
 * onBackPressed goes back only when the fragment's shouldRequireLogin returns true.
 */
package com.renrivio.web.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.renrivio.R
import com.renrivio.basic.common.BaseActivity
import com.renrivio.web.fragment.NrmaWebViewFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class NrmaWebViewActivity : Hilt_NrmaWebViewActivity() {

    private val toolbar by lazy{ findViewById<MaterialToolbar>(R.id.toolbar)!! }

    val webViewFragment by lazy { supportFragmentManager.findFragmentById(R.id.webview) as NrmaWebViewFragment }

    private val toolbarShareIcon by lazy { findViewById<ImageView>(R.id.toolbar_share_icon)!! }

    private val toolbarClose by lazy { findViewById<TextView>(R.id.toolbar_close)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nrma_webview)
        // The shared text is whatever getUrl() returns, shown through a system chooser with no
        // title.
        toolbarShareIcon.setOnClickListener {
            // share the link of the current page
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getUrl())
            startActivity(Intent.createChooser(intent, null))
        }
        toolbarClose.setOnClickListener {
            finish()
        }

    }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        toolbar.setNavigationIcon(R.drawable.ic_navigation_blue)
        toolbar.title = getPageTitle()
        setSupportActionBar(toolbar)
        // The fragment adds its own menu only when back does not finish the screen.
        webViewFragment.setHasOptionsMenu(!isFinishOnBack())
        webViewFragment.mWebPresenter.setRefreshing(isDynamicTitle())
        webViewFragment.urlChangeListener = ::onUrlChanged
        webViewFragment.mWebPresenter.onPageStarted(getUrl())
        webViewFragment.updateBenefitToolbar(getPageTitle())
        // A null result counts as false, so the close button stays and the share icon keeps its
        // layout visibility.
        if (getShowShareIcon() == true) {
            toolbarClose.visibility = View.GONE
            toolbarShareIcon.visibility = View.VISIBLE
        }
    }

    abstract fun getPageTitle(): String?
    abstract fun getUrl(): String
    abstract fun getShowShareIcon(): Boolean?

    open fun onUrlChanged(url: String) {
        //override when you need
    }

    open fun isFinishOnBack() = false  //override and return true when you need

    abstract fun isDynamicTitle(): Boolean

    override fun onBackPressed() {
        if (webViewFragment.shouldRequireLogin()) {
            super.onBackPressed()
        }
    }
}
