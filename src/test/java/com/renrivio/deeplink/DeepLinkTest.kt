/*
 * Robolectric tests of deep-link routing. open starts DeepLinkActivity with a VIEW intent and
 * returns the first activity intent it asks for without building it, while AppDriver runs a real
 * MainActivity for links that act on a screen already showing. Each test starts from a reset event
 * bus and a router attached to the current Application, and signIn sets up a member first for
 * links that need one. The second test checks which dispatchers claim each link.
 */
package com.renrivio.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.Router
import com.renrivio.deeplink.dispatcher.BenefitsDispatcher
import com.renrivio.deeplink.dispatcher.CommunityDispatcher
import com.renrivio.deeplink.dispatcher.EvMembershipDispatcher
import com.renrivio.deeplink.dispatcher.ExternalURLDispatcher
import com.renrivio.deeplink.dispatcher.HomeDispatcher
import com.renrivio.deeplink.dispatcher.IDMDispatcher
import com.renrivio.deeplink.dispatcher.MapDispatcher
import com.renrivio.deeplink.dispatcher.MembershipCardDispatcher
import com.renrivio.deeplink.dispatcher.OmcDispatcher
import com.renrivio.deeplink.dispatcher.PoiDispatcher
import com.renrivio.deeplink.dispatcher.WebViewDispatcher
import com.renrivio.guide.startBackend
import com.renrivio.home.MainActivity
import com.renrivio.omc.OmcService
import com.renrivio.poi.mapFragment
import com.renrivio.poi.markers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Links as the system sends them: a VIEW intent into DeepLinkActivity. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    companion object {
        /** The stand-in's certificate is trusted before the Application builds its HTTP client. */
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    /**
     * Robolectric makes a new Application for each test, so this is read on every use and not
     * kept.
     */
    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    @Before fun router() {
        // A fresh process has no screens: drop those that earlier tests of this JVM left subscribed.
        org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // ARouter must point at this test's Application before any screen is built.
        Router.attach(app)
    }

    /**
     * The class is set, so the link reaches DeepLinkActivity without intent resolution.
     */
    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(app, DeepLinkActivity::class.java)

    /**
     * NO_WRAP keeps the encoded URL on one line so it fits in a query parameter.
     */
    private fun encoded(url: String) = Base64.encodeToString(url.toByteArray(), Base64.NO_WRAP)

    private fun signIn() {
        // A zero animator scale makes animations end at once, so screens settle within the short
        // idle times.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        app.mGlobalRepo.acceptTerms()
    }

    /** Opens [uri] through DeepLinkActivity and returns the first activity it leads to, not started. */
    private fun open(uri: String): Intent {
        // Lets work left from an earlier link finish first, so its activity is not taken for this
        // link's.
        idle(300)
        while (shadowOf(app).nextStartedActivity != null) Unit // what earlier links started
        Robolectric.buildActivity(DeepLinkActivity::class.java, view(uri)).setup()
        // Up to 100 rounds of 50 ms looper time, at least 5 s of wall clock, before the link
        // counts as starting nothing.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // open returns on the first intent; any later ones stay queued until the next drain.
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        error("$uri started nothing")
    }

    /** Runs the main looper without starting the activities asked for. */
    private fun idle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        // Same 50 ms stepping as AppDriver.settle, but nothing is built, so started intents stay
        // queued for the caller to read.
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(50) }
    }

    private fun Intent.target() = component?.className?.substringAfterLast('.')

    @Test
    fun linksLeadToTheirScreens() {
        // Before sign-in the map link still starts an activity, and that intent carries the
        // original link in deep_link_uri.
        assertEquals("acmemobile://mobileapp/map", open("acmemobile://mobileapp/map").getStringExtra("deep_link_uri"))
        // Every link below runs with a signed-in member who has accepted the terms.
        signIn()
        // A tab link opens Main on that tab (the fallback to Main that follows reaches the same Main).
        open("acmeapp://mobileapp/services").let { assertEquals("MainActivity", it.target()); assertEquals(1, it.getIntExtra("main_tab", -1)) }
        // The webview destination is base64 of a full URL, query included; the started web screen
        // gets it decoded in url.
        open("acmemobile://mobileapp/x/webview?destination=" + encoded("https://www.example.com/a?b=1")).let {
            assertEquals("DefaultWebActivity", it.target()); assertEquals("https://www.example.com/a?b=1", it.getStringExtra("url"))
        }
        open("acmemobile://mobileapp/signin/mobile").let { assertEquals("SplashActivity", it.target()) }
        open("acmemobile://mobileapp/poi/fuel?id=ST-1001").let { assertEquals("FuelDetailsActivity", it.target()) }
        open("acmemobile://mobileapp/poi/food_and_drink?id=FD-5001").let { assertEquals("FoodAndDrinkDetailsActivity", it.target()) }
        open("acmemobile://mobileapp/poi/parking?id=PK-2001").let { assertEquals("ParkingDetailsActivity", it.target()) }
        // For accommodation only the scheme of the resulting web address is checked.
        open("acmemobile://mobileapp/poi/accommodation?id=AC-3001").let {
            assertEquals("DefaultWebActivity", it.target()); assertTrue(it.getStringExtra("url")!!.startsWith("https://"))
        }
        open("acmemobile://mobileapp/poi/attraction?id=AT-4001").let {
            assertEquals("DefaultWebActivity", it.target()); assertEquals("https://myclub.example/see/taronga-zoo", it.getStringExtra("url"))
        }
        open("acmemobile://mobileapp/card?type=FUEL_DISCOUNT").let { assertEquals("ProfileActivity", it.target()) }
        open("acmemobile://authorise_callback?code=abc123").let { assertEquals("IDMWebViewActivity", it.target()) }
        // This link starts a service and no activity, so open would fail after its 100 rounds; the
        // activity is built directly and the service queue is read instead.
        Robolectric.buildActivity(DeepLinkActivity::class.java, view("acmemobile://mobileapp/renew/later")).setup()
        assertEquals(OmcService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        // With Main running on Home (the Map tab opened once, so its page takes the link's events in order):
        // map category and zoom, community page, benefits URL, external URL.
        val main = AppDriver().start(Intent(app, MainActivity::class.java).putExtra("main_tab", 2)).settle(3000).tap("Home").settle(1000)
        open("acmemobile://mobileapp/map/category?type=fuel&lat=-33.8688&lng=151.2093&zoom=close")
        // The link relaunches the running Main (single top: no second Main); its MapTabEvent opens the Map tab.
        idle(3000)
        while (shadowOf(app).nextStartedActivity != null) Unit
        val fm = (main.top as MainActivity).supportFragmentManager
        assertTrue(fm.findFragmentByTag("map")!!.isVisible)
        var camera: com.google.android.m4b.maps.model.CameraPosition? = null
        // getMapAsync answers through the main looper, so camera stays null until settle(200) runs
        // it.
        main.mapFragment().mMapFragment.mapFragment.getMapAsync { camera = it.cameraPosition }
        main.settle(200)
        // zoom=close in the link becomes zoom level 15.8.
        assertEquals(15.8f, camera!!.zoom)
        assertEquals(-33.8688, camera!!.target.latitude, 1e-4)
        assertEquals(151.2093, camera!!.target.longitude, 1e-4)
        // The category link leaves at least one marker on the map.
        assertTrue(main.markers().isNotEmpty())
        open("acmemobile://mobileapp/community?type=get_involved")
        main.settle(2000)
        assertTrue(fm.findFragmentByTag("community")!!.isVisible)
        // The texts are the failure message, so a miss shows what the page had instead.
        assertTrue(main.texts().toString(), main.texts().contains("Volunteer your time"))
        // open returns the first activity this link starts, which need not be the web page, so the
        // check below looks at it and at every intent queued after it.
        val first = open("acmemobile://mobileapp/benefits?destination=" + encoded("https://myclub.example/benefits/fuel"))
        idle()
        // The page the link names opens once Main has it.
        val web = (sequenceOf(first) + generateSequence { shadowOf(app).nextStartedActivity }).firstOrNull { it.target() == "DefaultWebActivity" }
        assertEquals("https://myclub.example/benefits/fuel", web?.getStringExtra("url"))
        // An https link with no app scheme; it is expected to leave as a VIEW intent for the same
        // address, found by its action among the queued intents.
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(app, DeepLinkActivity::class.java).setData(Uri.parse("https://www.example.com/page"))).setup()
        idle()
        val external = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        assertEquals("https://www.example.com/page", external?.dataString)
    }

    /** Which dispatchers take which links. */
    @Test
    fun dispatchersMatchTheirLinks() {
        signIn()
        // An activity on the bare app link is built only to reach its router's list of
        // dispatchers.
        val dispatchers = Robolectric.buildActivity(DeepLinkActivity::class.java, view("acmemobile://mobileapp/"))
            .setup().get().deepLinkRouter.dispatchers
        // Every dispatcher is asked, so a link that two of them claim gives a set of two names and
        // fails only.
        fun handlers(uri: String) = dispatchers.filter { it.canHandle(Uri.parse(uri)) }.map { it.javaClass.simpleName }.toSet()
        // The URI is the assertion message, so a failure names the link.
        fun only(d: Class<*>, vararg uris: String) = uris.forEach { assertEquals(it, setOf(d.simpleName), handlers(it)) }
        fun none(vararg uris: String) = uris.forEach { assertEquals(it, emptySet<String>(), handlers(it)) }

        only(HomeDispatcher::class.java, "acmemobile://mobileapp/home?source=evcharger")
        only(WebViewDispatcher::class.java, "acmemobile://mobileapp/x/webview?destination=" + encoded("https://a.b/"))
        only(ExternalURLDispatcher::class.java, "https://www.example.com/page")
        only(OmcDispatcher::class.java, "acmemobile://mobileapp/renew/later", "acmemobile://mobileapp/npssurvey/yes")
        only(MapDispatcher::class.java, "acmemobile://mobileapp/map/category?type=fuel", "acmemobile://mobileapp/map/fuel/category")
        only(BenefitsDispatcher::class.java, "acmemobile://mobileapp/benefits?destination=" + encoded("https://a.b/"))
        only(IDMDispatcher::class.java, "acmemobile://authorise_callback?code=1")
        only(PoiDispatcher::class.java, "acmemobile://mobileapp/poi/parking?id=7", "acmemobile://mobileapp/poi/food_and_drink?id=7")
        only(MembershipCardDispatcher::class.java, "acmemobile://mobileapp/card?type=FUEL_DISCOUNT")
        only(CommunityDispatcher::class.java, "acmemobile://mobileapp/community?type=my_community")
        only(EvMembershipDispatcher::class.java, "acmemobile://mobileapp/signin/mobile", "acmeapp://mobileapp/ev/signin/mobile")
        // Each link here is close to one taken above but differs in one part, such as an unknown
        // type, a missing path segment or a destination that is not a base64 URL; %25%25 decodes
        // to %%, which is not base64.
        none(
            "acmemobile://mobileapp/map", "acmemobile://mobileapp/poi/hotel?id=7", "acmemobile://mobileapp/card?type=GOLD",
            "acmemobile://mobileapp/community?type=news", "acmemobile://mobileapp/signin",
            "acmemobile://mobileapp/webview?destination=" + encoded("not a url"),
            "acmemobile://mobileapp/benefits?destination=" + encoded("not a url"),
            "acmemobile://mobileapp/webview?destination=%25%25", "acmemobile://mobileapp/benefits?destination=%25%25",
        )
        // A destination that is not base64 opens like any other link that no dispatcher takes.
        Robolectric.buildActivity(DeepLinkActivity::class.java, view("acmemobile://mobileapp/benefits?destination=%25%25")).setup()
    }
}
