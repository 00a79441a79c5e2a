package com.renrivio.home

import android.content.Intent
import android.provider.Settings
import backend.BackendStandIn
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** M1–M6: the main screen and its tabs, signed in, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp
    private val tags = listOf("home", "services", "map", "benefits", "community")

    /** Signs in as the app does after the SMS step: mobile, code, then the CMS cookies. */
    private fun signIn() {
        // Animations off, as in a device's developer settings: the shimmer of a loading image
        // repeats for ever, and the main looper would never be idle.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val members = app.memberDataSource
        members.validateMobile("0412345678").blockingAwait()
        val member = members.validateSms("0412345678", "123456").blockingGet()
        members.getCmsCookies(member).blockingGet()
    }

    companion object {
        /** Trust in the stand-in must stand before the Application builds its HTTP client. */
        @JvmStatic @BeforeClass fun backend() {
            BackendStandIn.ensureStarted()
            runCatching { java.net.URL(BackendStandIn.BASE_URL).openStream().close() }
        }
    }

    private fun startMain(tab: Int? = null): AppDriver {
        signIn()
        val intent = Intent(app, MainActivity::class.java)
        if (tab != null) intent.putExtra("main_tab", tab)
        return AppDriver().start(intent).settle(3000)
    }

    private fun shownTab(driver: AppDriver): String {
        val fm = (driver.top as MainActivity).supportFragmentManager
        return tags.single { fm.findFragmentByTag(it)?.isVisible == true }
    }

    @Test
    fun mainTabExtraSelectsEachTab() {
        // Tab 2 (map) is covered by the map jobs' MapTabTest.
        for (i in listOf(0, 1, 3, 4)) {
            val driver = startMain(i)
            assertEquals(tags[i], shownTab(driver))
            if (i == 0) assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Hi Alex", "12345678")))
        }
    }

    @Test
    fun backGoesHomeThenToTheBackground() {
        val driver = startMain(3)
        driver.top.onBackPressed()
        driver.settle()
        assertEquals("home", shownTab(driver))
        driver.top.onBackPressed()
        driver.settle()
        assertTrue(driver.top is MainActivity)
        assertEquals("home", shownTab(driver))
    }
}
