/*
 * Opens the EV web view after a mobile sign-in and checks both the URL it loads and how its
 * WebViewClient reacts. openEvWebView signs in, routes to /app/ev/webview, then finds the WebView
 * by walking the decor view. request builds a bare main-frame GET, so the client's callbacks can
 * be invoked directly without any page actually loading. Two things end the session, each showing
 * a Session ended screen whose Close finishes the activity: a navigation to the charger's /login
 * page, and a 401 from the charger host.
 */
package com.renrivio.ev

import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.ev.webView.EvWebViewActivity
import com.renrivio.guide.startBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The EV web view loads the authorised charger URL; the charger's unauthorised answers and its sign-in page end the session. */
@RunWith(RobolectricTestRunner::class)
class EvWebViewTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    private fun openEvWebView(): Pair<AppDriver, WebView> {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        app.memberDataSource.validateMobile("0412345678").blockingAwait()
        app.memberDataSource.validateSms("0412345678", "123456").blockingGet()
        val driver = AppDriver()
        ARouter.getInstance().build("/app/ev/webview").navigation()
        driver.settle(3000)
        assertEquals(EvWebViewActivity::class.java, driver.top.javaClass)
        // The walk is depth-first and returns the first WebView it meets. The !! makes the test
        // fail when the screen holds none.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return driver to find(driver.top.window.decorView)!!
    }

    /**
     * Only the URL varies. Every request is a non-redirect main-frame GET with no gesture and no
     * headers, which is all the client's callbacks read here.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun loadsTheAuthorisedUrlAndEndsTheSessionOnTheChargersSignInPage() {
        val (driver, web) = openEvWebView()
        val url = Uri.parse(shadowOf(web).lastLoadedUrl)
        // The query is cleared so that only the base URL is compared against the
        // authorization-code sign-in endpoint.
        assertEquals("https://localhost:18443/login/user-authorization-code", url.buildUpon().clearQuery().build().toString())
        // For code and codeVerifier only the lengths are asserted, 24 and 43, not their values.
        assertEquals(24, url.getQueryParameter("code")!!.length)
        assertEquals(43, url.getQueryParameter("codeVerifier")!!.length)
        assertEquals("/findCharger?-33.862928,151.2071769,15z", url.getQueryParameter("targetUri"))
        assertFalse("Session ended" in driver.texts())

        val client = shadowOf(web).webViewClient
        // Returning false lets an ordinary charger page load in place. Returning true for /login
        // means the client handled that navigation itself, ending the session.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://localhost:18443/findCharger")))
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://localhost:18443/login")))
        driver.settle(500)
        assertTrue(driver.texts().toString(), "Session ended" in driver.texts())
        val screen = driver.top
        driver.tap("Close")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anUnauthorisedAnswerFromTheChargerHostEndsTheSession() {
        val (driver, web) = openEvWebView()
        val client = shadowOf(web).webViewClient
        fun answer(status: Int) = WebResourceResponse("text/html", "utf-8", status, "HTTP $status", emptyMap(), null)
        // A 401 from another host and a 404 from the charger host are both ignored. Only a 401
        // whose URL is on the charger host ends the session.
        client.onReceivedHttpError(web, request("https://elsewhere.example/x.js"), answer(401))
        client.onReceivedHttpError(web, request("https://localhost:18443/img/missing.png"), answer(404))
        driver.settle(300)
        assertFalse("Session ended" in driver.texts())
        client.onReceivedHttpError(web, request("https://localhost:18443/api/session"), answer(401))
        driver.settle(500)
        assertTrue(driver.texts().toString(), "Session ended" in driver.texts())
    }
}
