package com.renrivio.web

import android.content.Intent
import android.net.Uri
import backend.BackendStandIn
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.Router
import com.renrivio.settings.ProfileActivity
import com.renrivio.settings.compose.ProfileTab
import com.renrivio.wallet.card.MembershipCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** W1: `/app/web` shows its page with its title; trusted hosts load inside, others open outside, card links open the wallet. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = BackendStandIn.ensureStarted()
    }

    private val app = RuntimeEnvironment.getApplication() as NrmaApp

    @Before fun router() = Router.attach(app)

    @Test
    fun webPageLoadsAndRoutesItsLinks() {
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        val driver = AppDriver()
        ARouter.getInstance().build("/app/web").withString("url", "https://myclub.example/help").withString("title", "Help").navigation()
        driver.settle()
        val web = driver.top as DefaultWebActivity
        assertTrue(driver.texts().toString(), "Help" in driver.texts())
        val presenter = web.webViewFragment.mWebPresenter

        assertFalse(presenter.shouldOverrideUrl(Uri.parse("https://shop.myclub.example/a"), emptyMap()))
        assertTrue(presenter.shouldOverrideUrl(Uri.parse("https://elsewhere.example/a"), emptyMap()))
        val outside = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("https://elsewhere.example/a", outside.dataString)

        assertTrue(presenter.shouldOverrideUrl(Uri.parse("https://members-portal.example/cards#caltex-qr-code"), emptyMap()))
        driver.settle()
        assertEquals(ProfileActivity::class.java, driver.top.javaClass)
        assertEquals(ProfileTab.Wallet(MembershipCard.FUEL_DISCOUNT), driver.top.intent.getParcelableExtra<ProfileTab>("header_tab"))
    }
}
