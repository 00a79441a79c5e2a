package com.renrivio.deeplink

import android.content.Intent
import android.net.Uri
import android.util.Base64
import backend.BackendStandIn
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.Router
import com.renrivio.deeplink.dispatcher.EvMembershipDispatcher
import com.renrivio.deeplink.dispatcher.MapDispatcher
import com.renrivio.deeplink.dispatcher.OmcDispatcher
import com.renrivio.deeplink.dispatcher.PoiDispatcher
import com.renrivio.deeplink.dispatcher.WebViewDispatcher
import com.renrivio.guide.SplashActivity
import com.renrivio.home.MainActivity
import com.renrivio.web.DefaultWebActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** D1: a VIEW intent with the app's scheme into DeepLinkActivity, as the system sends it. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    companion object {
        /** The stand-in's certificate is trusted before the Application builds its HTTP client. */
        @JvmStatic @BeforeClass fun backend() = BackendStandIn.ensureStarted()
    }

    private val app = RuntimeEnvironment.getApplication() as NrmaApp

    @Before fun router() = Router.attach(app)

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(app, DeepLinkActivity::class.java)

    private fun signIn() = app.memberDataSource.validateMember("12345678", "2000").blockingGet()

    private fun encoded(url: String) = Base64.encodeToString(url.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)

    @Test
    fun linksOpenTheirScreens() {
        val splash = firstStarted(link("acmemobile://mobileapp/map"))
        assertEquals(SplashActivity::class.java.name, splash.component?.className)
        assertEquals("acmemobile://mobileapp/map", splash.getStringExtra("deep_link_uri"))

        signIn()
        val tab = AppDriver().start(link("acmeapp://mobileapp/benefits"))
        assertEquals(MainActivity::class.java, tab.top.javaClass)
        assertEquals(3, tab.top.intent.getIntExtra("main_tab", -1))

        val web = AppDriver().start(link("acmemobile://mobileapp/webview?destination=" + encoded("https://www.example.com/a?b=1")))
        assertEquals(DefaultWebActivity::class.java, web.top.javaClass)
        assertEquals("https://www.example.com/a?b=1", web.top.intent.getStringExtra("url"))

        assertEquals(SplashActivity::class.java.name, firstStarted(link("acmemobile://mobileapp/signin/mobile")).component?.className)
    }

    /** The first activity the link starts (the screens it leads on to are not followed). */
    private fun firstStarted(intent: Intent): Intent {
        BackendStandIn.ensureStarted()
        Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup()
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        error("nothing started")
    }

    @Test
    fun dispatchersMatchTheirLinks() {
        signIn()
        val dispatchers = Robolectric.buildActivity(DeepLinkActivity::class.java, link("acmemobile://mobileapp/"))
            .setup().get().deepLinkRouter.dispatchers
        fun handlers(uri: String) = dispatchers.filter { it.canHandle(Uri.parse(uri)) }.map { it.javaClass }.toSet()

        assertEquals(setOf(EvMembershipDispatcher::class.java), handlers("acmemobile://mobileapp/signin/mobile"))
        assertEquals(setOf(OmcDispatcher::class.java), handlers("acmemobile://mobileapp/renew/later"))
        assertEquals(setOf(OmcDispatcher::class.java), handlers("acmemobile://mobileapp/npssurvey/yes"))
        assertEquals(setOf(MapDispatcher::class.java), handlers("acmemobile://mobileapp/map/fuel/category?type=FUEL"))
        assertEquals(emptySet<Class<*>>(), handlers("acmemobile://mobileapp/map"))
        assertEquals(setOf(PoiDispatcher::class.java), handlers("acmemobile://mobileapp/poi/parking?id=7"))
        assertEquals(emptySet<Class<*>>(), handlers("acmemobile://mobileapp/poi/hotel?id=7"))
        assertEquals(emptySet<Class<*>>(), handlers("acmemobile://mobileapp/webview?destination=" + encoded("not a url")))
        assertEquals(setOf(WebViewDispatcher::class.java), handlers("acmemobile://mobileapp/x/webview?destination=" + encoded("https://a.b/")))
    }
}
