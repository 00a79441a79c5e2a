/*
 * Holds the launch helpers shared by the other UI tests and checks the app's cold start from the
 * launcher. launchApp starts SplashActivity with a launcher intent and polls through until,
 * waiting for the welcome or sign-in page. startBackend must run before any test class uses the
 * app. storeMember signs a member in and refreshes the global repository. The tests cover a fresh
 * install, a start after an older stored version, a stored member landing on Home, and a forced
 * upgrade requested through the backend.upgrade system property.
 */
package com.renrivio.guide

import android.content.Intent
import backend.BackendStandIn
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.basic.util.Utils
import com.renrivio.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Lets the app run until [done] holds (or [millis] pass): a slow host needs longer than a device. */
internal fun AppDriver.until(millis: Long = 15000, done: AppDriver.() -> Boolean): AppDriver {
    // done is checked before each 250 ms settle, so a condition that already holds costs no wait
    // at all. When done never holds, this still returns, so callers assert afterwards.
    val end = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < end) settle(250)
    return this
}

/** Starts the app from its launcher, as a user taps its icon, and waits past the welcome animation. */
internal fun launchApp(): AppDriver {
    val app = RuntimeEnvironment.getApplication()
    // The wait stops once another activity is on top, or once the welcome page (Skip) or landing
    // page (Sign in) shows. Then it settles for 500 ms more.
    return AppDriver().start(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
    ).until { top !is SplashActivity || "Skip" in texts() || "Sign in" in texts() }.settle(500)
}

/**
 * Starts the stand-in before the Application builds its HTTP client, and shakes hands with it once
 * while the JDK's own TLS classes still serve it (as MainScreenTest does).
 */
internal fun startBackend() {
    BackendStandIn.ensureStarted()
    // The connection's outcome is discarded. runCatching keeps a failed first handshake from
    // failing the class.
    runCatching { java.net.URL(BackendStandIn.BASE_URL).openStream().close() }
}

/** A member signed in before and past the onboarding, the way the sign-in flow leaves it. */
internal fun storeMember(app: NrmaApp) {
    app.memberDataSource.validateMember("12345678", "2000").blockingGet()
    app.mGlobalRepo.refresh()
}

/** The app's start from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    companion object {
        /** Trust in the stand-in must stand before the Application builds its HTTP client. */
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    @After
    fun clearUpgrade() {
        // A system property outlives a test, and left set it would force the upgrade screen on
        // every later launch.
        System.clearProperty("backend.upgrade")
    }

    @Test
    fun freshInstallShowsWelcomeThenOnboarding() {
        val driver = launchApp()
        assertTrue(driver.top is SplashActivity)
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Help on the road", "Next", "Skip")))
        // The running version is stored for the next start's counter and push-DB check.
        assertEquals(Utils.getVersionName(app), app.mGlobalRepo.version)
    }

    @Test
    fun startAfterAnOldVersionResetsTheCounterAndDropsThePushDb() {
        // This stores an older version, a launch count of 4 and a database file. It then reruns
        // onCreate, which compares the stored version with the running one.
        app.mGlobalRepo.version = "7.5"
        app.mGlobalRepo.launchCount = 4
        app.openOrCreateDatabase("EvdeNorManager.db", 0, null).close()
        app.onCreate()
        assertEquals(0, app.mGlobalRepo.launchCount)
        // The database file must be gone from disk, not merely emptied.
        assertTrue(!app.getDatabasePath("EvdeNorManager.db").exists())
        assertEquals(Utils.getVersionName(app), app.mGlobalRepo.version)
    }

    @Test
    fun storedMemberLandsOnMainHomeTab() {
        storeMember(app)
        val driver = launchApp()
        assertTrue("${driver.top} ${driver.texts()}", driver.top is MainActivity)
        assertTrue((driver.top as MainActivity).supportFragmentManager.findFragmentByTag("home")!!.isVisible)
    }

    @Test
    fun forcedUpgradeGoesToUpgradeScreen() {
        storeMember(app)
        System.setProperty("backend.upgrade", "forced")
        // The upgrade activity is compared by simple name, since its class is not imported here.
        assertEquals("AppUpgradeActivity", launchApp().top.javaClass.simpleName)
    }
}
