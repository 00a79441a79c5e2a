/*
 * Base fragment that hosts a configured WebView and hands URL routing and page-finish handling to
 * subclasses. onViewCreated turns on cookies (including third-party ones), JavaScript and DOM
 * storage, drives the progress bar from load progress, and installs DefaultWebViewClient. That
 * client sends both shouldOverrideUrlLoading overloads into shouldOverrideRequest and every
 * finished page into onPageLoaded. Views are looked up lazily from the inflated layout, so they
 * are only valid once onCreateView has returned.
 */
package com.renrivio.web.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.renrivio.R
import com.renrivio.basic.common.BaseFragment
import com.renrivio.basic.util.Utils

abstract class BaseWebViewFragment : BaseFragment() {

    /**
     * Returning true stops the WebView from loading uri. On the older string callback, headers is
     * always empty.
     */
    abstract fun shouldOverrideRequest(
        view: WebView,
        uri: Uri,
        headers: Map<String, String>
    ): Boolean

    /**
     * Called after every page finish, once the WebViewClient default handling has run.
     */
    abstract fun onPageLoaded(view: WebView, url: String)

    /**
     * Back first walks the WebView history. The method returns false after going back one page and
     * true only when there is no history left.
     */
    override fun shouldRequireLogin(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return false
        } else {
            return true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The inflated menu holds the close item handled by onOptionsItemSelected.
        inflater.inflate(R.menu.base_webview, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_base_webview, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            R.id.menu_close -> {
                activity?.finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Reads the fragment's view lazily; if touched before onCreateView returns, view is null and
     * the cast throws.
     */
    val webView: WebView by lazy { view?.findViewById<View>(R.id.web_content) as WebView }
    val progressBar: ProgressBar by lazy { view?.findViewById<View>(R.id.progress_bar) as ProgressBar }
    private val benefitTitle: TextView by lazy { view?.findViewById<View>(R.id.benefit_title) as TextView }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Third-party cookies are accepted as well, so cross-site sessions are kept in
        // CookieManager, where other code such as the PDF download reads them.
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        // Remote content debugging is switched on only for pre-release builds.
        if (Utils.isPreReleaseBuild()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.apply {
                    progress = newProgress
                    // Shown while loading and hidden once progress reaches 100.
                    visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                }
            }
        }
        webView.webViewClient = DefaultWebViewClient()
    }

    inner class DefaultWebViewClient : WebViewClient() {

        /**
         * API 24+ overload; WebResourceRequest carries the request headers, and null headers
         * become an empty map.
         */
        @RequiresApi(24)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return this@BaseWebViewFragment.shouldOverrideRequest(
                view,
                request.url,
                request.requestHeaders ?: emptyMap()
            )
        }

        /**
         * Older string overload; it has no headers, so an empty map is passed.
         */
        override fun shouldOverrideUrlLoading(view: WebView, requestUrl: String): Boolean {
            return this@BaseWebViewFragment.shouldOverrideRequest(
                view,
                Uri.parse(requestUrl),
                emptyMap()
            )
        }

        override fun onPageFinished(view: WebView, url: String) {

            super.onPageFinished(view, url)


            this@BaseWebViewFragment.onPageLoaded(view, url)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Defers to the default WebViewClient handling, which cancels the load on an SSL
            // error.
            super.onReceivedSslError(view, handler, error)
        }
    }
}
