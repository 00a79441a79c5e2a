/*
 * Follows the IDM sign-in deep link through DeepLinkActivity and checks that it lands signed in on
 * IDMWebViewActivity. The returnurl from the link's state must become the start page, and the
 * refresh token must be kept in the member data source. For the rk form the test also checks what
 * the web view posts. posted replaces the WebView's internal provider with a reflective proxy that
 * records postUrl calls and passes every call on, then runs the presenter's auth step again. The
 * code form checks only that the token request produced tokens.
 */
package com.renrivio.web

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.WebView
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.R
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.guide.startBackend
import com.renrivio.web.activity.IDMWebViewActivity
import com.renrivio.web.fragment.IDMWebViewFragment
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The IDM sign-in link (`authorise_callback`) signs in and `/app/idm/webview` posts the tokens to the IDM site. */
@RunWith(RobolectricTestRunner::class)
class IdmWebViewTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    private fun signInLink(query: String): AppDriver {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // A member signed in by mobile and SMS code must exist before the link is followed.
        app.memberDataSource.validateMobile("0412345678").blockingAwait()
        app.memberDataSource.validateSms("0412345678", "123456").blockingGet()
        // The query carries either rk or code. The state is URL-encoded so that its own = and :
        // stay inside one parameter value.
        val link = Uri.parse("acmemobile://authorise_callback?$query&state=" + Uri.encode("returnurl=https://localhost:18443/idm/my-vehicle"))
        // setClass sends the VIEW intent straight to DeepLinkActivity, skipping intent resolution.
        return AppDriver().start(Intent(Intent.ACTION_VIEW, link).setClass(app, DeepLinkActivity::class.java)).settle(3000)
    }

    /** What the IDM web view posts: the page's WebView is given a recorder in front of its engine, and the screen's auth step runs again. */
    private fun posted(driver: AppDriver): Pair<String, String> {
        val screen = driver.top as IDMWebViewActivity
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.webview) as IDMWebViewFragment
        // mProvider is WebView's private engine field, opened up by reflection. The current engine
        // is kept so calls can still reach it.
        val field = WebView::class.java.getDeclaredField("mProvider").apply { isAccessible = true }
        val engine = field.get(fragment.webView)
        var post: Pair<String, String>? = null
        val providerType = Class.forName("android.webkit.WebViewProvider")
        // Every provider call passes through the proxy. postUrl's URL and body bytes are recorded,
        // then the call is forwarded to the kept engine, or answered with null when there is none.
        // A call with no arguments is given an empty array.
        field.set(fragment.webView, Proxy.newProxyInstance(providerType.classLoader, arrayOf(providerType)) { _, method, args ->
            if (method.name == "postUrl") post = args[0] as String to String(args[1] as ByteArray)
            if (engine == null) null else method.invoke(engine, *(args ?: emptyArray()))
        })
        // Running onAuthResponse again, with the screen's start URL and auth, makes the fragment
        // post now that the recorder is in place.
        fragment.presenter.onAuthResponse(screen.mInitUrl, screen.idmAuthResponse)
        // The !! fails the test if the auth step made no postUrl call.
        return post!!
    }

    @Test
    fun otpKeyLinkSignsInAndPostsTheTokens() {
        val driver = signInLink("rk=OTP-KEY-1")
        assertEquals(IDMWebViewActivity::class.java, driver.top.javaClass)
        val screen = driver.top as IDMWebViewActivity
        assertEquals("https://localhost:18443/idm/my-vehicle", screen.mInitUrl)
        val auth = screen.idmAuthResponse!!
        // The refresh token is kept, so the next IDM page opens signed in.
        assertEquals(auth.refreshToken, app.memberDataSource.getCachedMemberNumber())

        val (url, body) = posted(driver)
        // The body is form-encoded: the id and access tokens, the client id, and the state copied
        // unchanged from the link.
        assertEquals(app.getString(R.string.idm_website_url), url)
        assertEquals("id_token=${auth.idToken}&access_token=${auth.accessToken}&client_id=standin-idm-client&state=" +
            Uri.encode("returnurl=https://localhost:18443/idm/my-vehicle"), body)
    }

    @Test
    fun codeLinkSignsInThroughTheTokenRequest() {
        val driver = signInLink("code=AUTH-CODE-1")
        assertEquals(IDMWebViewActivity::class.java, driver.top.javaClass)
        val screen = driver.top as IDMWebViewActivity
        // The code form gets its tokens from the token request; only a non-empty id token and the
        // kept refresh token are checked.
        assertTrue(screen.idmAuthResponse!!.idToken.isNotEmpty())
        assertEquals(screen.idmAuthResponse!!.refreshToken, app.memberDataSource.getCachedMemberNumber())
    }
}
