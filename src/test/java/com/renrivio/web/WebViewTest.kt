/*
 * Drives the signed-in app under Robolectric through AppDriver, opening web screens by ARouter
 * path and reading each web view's last loaded URL from its Robolectric shadow. The first test
 * checks the title, the share intent and how the presenter routes three kinds of link. It uses a
 * browser activity added to the shadow package manager so outside links resolve. The second test
 * opens the join, renew and join-EV screens in turn and brings each one back to the foreground
 * before the next is opened.
 */
package com.renrivio.web

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.R
import com.renrivio.guide.startBackend
import com.renrivio.settings.ProfileActivity
import com.renrivio.settings.compose.ProfileTab
import com.renrivio.user.JoinEvWebViewActivity
import com.renrivio.user.JoinWebViewActivity
import com.renrivio.user.RenewWebViewActivity
import com.renrivio.wallet.card.MembershipCard
import com.renrivio.web.activity.NrmaWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** `/app/web` and the join, renew and join-EV web views, signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    private fun signedIn(): AppDriver {
        // An animator duration scale of 0 makes animations end at once.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        return AppDriver()
    }

    /**
     * Throws ClassCastException when the top activity is not an NrmaWebViewActivity, so every
     * caller checks a web screen.
     */
    private fun loaded(driver: AppDriver) = shadowOf((driver.top as NrmaWebViewActivity).webViewFragment.webView).lastLoadedUrl

    @Test
    fun webPageLoadsSharesAndRoutesItsLinks() {
        val driver = signedIn()
        ARouter.getInstance().build("/app/web").withString("url", "https://myclub.example/help").withString("title", "Help")
            .withBoolean("showAndHideShareIcon", true).navigation()
        driver.settle()
        val web = driver.top as DefaultWebActivity
        assertTrue(driver.texts().toString(), "Help" in driver.texts())
        // The check uses startsWith because the loaded URL can carry the tracking parameters that
        // WebRulesTest expects on myclub.example pages.
        assertTrue(loaded(driver), loaded(driver).startsWith("https://myclub.example/help"))

        web.findViewById<android.view.View>(R.id.toolbar_share_icon).performClick()
        driver.settle(300)
        // The share goes through a chooser, so the started intent wraps the ACTION_SEND intent in
        // EXTRA_INTENT.
        val share = driver.started.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://myclub.example/help", share.getStringExtra(Intent.EXTRA_TEXT))

        // A browser on the device takes the pages the app does not open itself.
        val browser = android.content.ComponentName("com.example.browser", "com.example.browser.Browser")
        // Gives https VIEW intents an activity to resolve to, so the outside link below can be
        // started.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        val presenter = web.webViewFragment.mWebPresenter
        assertTrue(presenter.shouldOverrideUrl(Uri.parse("https://shop.myclub.example/a"), emptyMap()))
        // This page loads in the same web view; the exact match shows that no parameters were
        // added to this subdomain URL.
        assertEquals("https://shop.myclub.example/a", loaded(driver))
        assertTrue(presenter.shouldOverrideUrl(Uri.parse("https://elsewhere.example/a"), emptyMap()))
        // The outside link is handled and reported as true, but its VIEW intent only shows in
        // driver.started after the driver settles.
        driver.settle(300)
        assertEquals(Intent.ACTION_VIEW, driver.started.last().action)
        assertEquals("https://elsewhere.example/a", driver.started.last().dataString)

        assertTrue(presenter.shouldOverrideUrl(Uri.parse("https://members-portal.example/cards#caltex-qr-code"), emptyMap()))
        driver.settle()
        assertEquals(ProfileActivity::class.java, driver.top.javaClass)
        // The card fragment opens the profile on the wallet tab for the fuel discount card, passed
        // as the "header_tab" extra.
        assertEquals(ProfileTab.Wallet(MembershipCard.FUEL_DISCOUNT), driver.top.intent.getParcelableExtra<ProfileTab>("header_tab"))
    }

    @Test
    fun joinRenewAndJoinEvLoadTheirPagesAndComeBackToTheForeground() {
        val driver = signedIn()
        ARouter.getInstance().build("/app/join").navigation()
        driver.settle()
        assertEquals(JoinWebViewActivity::class.java, driver.top.javaClass)
        // Without a url extra, the join screen loads R.string.join_url.
        assertTrue(loaded(driver), loaded(driver).startsWith(app.getString(R.string.join_url)))
        assertTrue(driver.texts().toString(), app.getString(R.string.become_member) in driver.texts())
        // Nothing is asserted after this, so the step fails only if bringing the screen back
        // throws.
        backToForeground(driver)

        ARouter.getInstance().build("/app/renew").withString("url", "https://myclub.example/renew?orderNumber=RO-1").navigation()
        driver.settle()
        assertEquals(RenewWebViewActivity::class.java, driver.top.javaClass)
        assertTrue(loaded(driver), loaded(driver).startsWith("https://myclub.example/renew?orderNumber=RO-1"))
        backToForeground(driver)

        ARouter.getInstance().build("/app/join-ev").withString("url", app.getString(R.string.join_ev_url)).navigation()
        driver.settle()
        assertEquals(JoinEvWebViewActivity::class.java, driver.top.javaClass)
        assertTrue(loaded(driver), loaded(driver).startsWith(app.getString(R.string.join_ev_url)))
    }

    /** The app comes back from the background with this screen on top (BaseActivity.onRestart tells it so). */
    private fun backToForeground(driver: AppDriver) {
        // The Boolean parameter must be given as the primitive type, or getDeclaredMethod finds no
        // match; getDeclaredMethod also finds only a method declared in BaseActivity itself, and
        // isAccessible lets a non-public one be called.
        com.renrivio.basic.common.BaseActivity::class.java.getDeclaredMethod("onForegroundChanged", Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(driver.top, true)
        driver.settle(300)
    }
}
