package com.renrivio.guide

import android.content.Intent
import com.renrivio.AppDriver
import com.renrivio.login.launchApp
import com.renrivio.login.tapLast
import com.renrivio.user.JoinEvWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** S2: the onboarding pages and the landing page's buttons, with the stand-in's lock-page config. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun landing(): AppDriver {
        val driver = launchApp()
        assertTrue(driver.texts().toString(), "Help on the road" in driver.texts())
        driver.tap("Next").settle(1000)
        assertTrue(driver.texts().toString(), "Help on the road" !in driver.texts())
        return driver.tap("Skip").settle(1500)
    }

    @Test
    fun landingButtonsJoinCallAndJoinEv() {
        val driver = landing()
        val texts = driver.texts()
        assertTrue(texts.toString(), "Join today" in texts && "Join EV charging" in texts && "Sign in" in texts)

        driver.tapLast("Join today", settle = false)
        val join = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, join.action)
        assertTrue(join.dataString!!.startsWith("https://myclub.example/join"))

        driver.tapLast("Broken down? Call us", settle = false)
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)

        driver.tapLast("Join EV charging")
        assertTrue(driver.top is JoinEvWebViewActivity)
        assertEquals("https://myclub.example/join-ev", driver.top.intent.getStringExtra("url"))
    }
}
