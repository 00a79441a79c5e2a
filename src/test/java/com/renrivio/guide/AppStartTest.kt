package com.renrivio.guide

import android.content.Intent
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.basic.util.Utils
import com.renrivio.home.MainActivity
import com.renrivio.login.launchApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** S1: the app's start from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    private fun launch() = launchApp()

    /** A member signed in before, the way the sign-in flow leaves it. */
    private fun storeMember() {
        backend.BackendStandIn.ensureStarted()
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        app.mGlobalRepo.refresh()
    }

    @After
    fun clearUpgrade() {
        System.clearProperty("backend.upgrade")
    }

    @Test
    fun freshInstallShowsWelcomeThenOnboarding() {
        val driver = launch()
        assertTrue(driver.top is SplashActivity)
        val texts = driver.texts()
        assertTrue(texts.toString(), "Help on the road" in texts)
        assertTrue(texts.toString(), "Signing you in…" !in texts)
        // The running version is stored for the next start's counter and push-DB check.
        assertEquals(Utils.getVersionName(app), app.mGlobalRepo.version)
    }

    @Test
    fun storedMemberGoesToMain() {
        storeMember()
        val driver = launch()
        assertTrue("${driver.top} ${driver.texts()}", driver.top is MainActivity)
    }

    @Test
    fun forcedUpgradeGoesToUpgradeScreen() {
        storeMember()
        System.setProperty("backend.upgrade", "forced")
        assertEquals("AppUpgradeActivity", launch().top.javaClass.simpleName)
    }
}
