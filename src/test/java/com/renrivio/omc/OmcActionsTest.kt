package com.renrivio.omc

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.util.Base64
import com.renrivio.basic.event.DismissEvent
import com.renrivio.basic.event.HomeTabEvent
import com.renrivio.basic.event.NpsSurveyEvent
import com.renrivio.guide.startBackend
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.evdenor.manager.EvdeNorManager
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.Router
import com.renrivio.deeplink.DeepLinkActivity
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The renew and NPS action links of a push message reach OmcService, which sets the push preferences. */
@RunWith(RobolectricTestRunner::class)
class OmcActionsTest {
    companion object {
        /** The stand-in's certificate is trusted before the Application builds its HTTP client. */
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    /**
     * The Robolectric application cast to NrmaApp; it supplies memberDataSource and the context
     * EvdeNorManager reads from, and the cast throws if the runner's Application is another class.
     */
    private val app = RuntimeEnvironment.getApplication() as NrmaApp

    @Before fun router() = Router.attach(app)
    /**
     * Today's date in the yyyy-MM-dd pattern the stored click dates are compared against, taken
     * once when the test instance is built.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /**
     * Opens one link and runs what it triggers: Robolectric only records a startService call, so
     * the service is built from that same intent, created, and given startCommand with flags 0 and
     * start id 1; the one-second sleep leaves time for anything the service finishes later, before
     * the preferences are read.
     */
    private fun act(path: String) {
        AppDriver().start(Intent(Intent.ACTION_VIEW, Uri.parse("acmemobile://mobileapp$path")).setClass(app, DeepLinkActivity::class.java))
        // nextStartedService takes the oldest recorded service start; if the link started none,
        // this is null and the next line fails.
        val started = shadowOf(app).nextStartedService
        assertEquals(OmcService::class.java.name, started.component?.className)
        Robolectric.buildService(OmcService::class.java, started).create().startCommand(0, 1)
        Thread.sleep(1000)
    }

    /**
     * The stored value for a key, or null when EvdeNorManager has no entry for it.
     */
    private fun pref(key: String) = EvdeNorManager.getInstance(app).getPreference(key)?.value

    @Test
    fun actionsSetPushPreferences() {
        // Membership validation comes first, so every later link is handled for a signed-in
        // member.
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        // Renew later stores "L" with today's date; renew no then overwrites the flag with "N".
        act("/renew/later")
        assertEquals("L", pref("RENEWAL_CLICK"))
        assertEquals(today, pref("RENEWAL_CLICK_DATE"))
        act("/renew/no")
        assertEquals("N", pref("RENEWAL_CLICK"))
        // Renew now with a link: "Y", and the link opens in a browser.
        val renew = Intent(Intent.ACTION_VIEW, Uri.parse("https://myclub.example/renew"))
        // Registers an activity that accepts https VIEW intents, so the renew link has somewhere
        // to resolve.
        val browser = ComponentName("browser", "Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") })
        // The destination query carries the renew URL Base64-encoded with NO_WRAP, so no line
        // break lands inside the query value.
        act("/renew/yes?destination=" + Base64.encodeToString("https://myclub.example/renew".toByteArray(), Base64.NO_WRAP))
        assertEquals("Y", pref("RENEWAL_CLICK"))
        assertEquals(today, pref("RENEWAL_CLICK_DATE"))
        // Drains every recorded activity start until nextStartedActivity returns null, so the
        // browser intent is found wherever it sits in the queue.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(opened.any { it.action == Intent.ACTION_VIEW && it.data == renew.data })

        // NPS later stores today's date; NPS no then empties that date and stores its own, so
        // after a no only the no-date holds a day.
        act("/npssurvey/later")
        assertEquals(today, pref("NPS_LATER_DATE"))
        act("/npssurvey/no")
        assertEquals("", pref("NPS_LATER_DATE"))
        assertEquals(today, pref("NPS_NO_DATE"))

        // Yes with a survey link: the Home tab, then the survey, then the dismissal are posted.
        val posted = mutableListOf<Any>()
        // Collects posted events in arrival order; the survey event adds its URL rather than
        // itself, so the string can be compared directly.
        val subscriber = object {
            @Subscribe fun on(e: HomeTabEvent) { posted += e }
            @Subscribe fun on(e: NpsSurveyEvent) { posted += e.url }
            @Subscribe fun on(e: DismissEvent) { posted += e }
        }
        // Registered only around the yes link, so only events from that link enter the list.
        EventBus.getDefault().register(subscriber)
        act("/npssurvey/yes?destination=" + Base64.encodeToString("https://myclub.example/nps".toByteArray(), Base64.NO_WRAP))
        EventBus.getDefault().unregister(subscriber)
        assertEquals("", pref("NPS_NO_DATE"))
        // Order is part of the check: the Home tab event first, the survey URL second, the
        // dismissal last.
        assertEquals(listOf(HomeTabEvent::class.java, String::class.java, DismissEvent::class.java), posted.map { it.javaClass })
        assertEquals("https://myclub.example/nps", posted[1])
    }
}
