/*
 * Walks from launch through the first onboarding page and Skip to the landing page, then checks
 * where each landing button leads. External join links and the call button are read back as
 * intents recorded by Robolectric's shadow application. Join EV charging opens the in-app web view
 * with the join URL in its url extra. Sign in is tapped last, after that web view is finished, and
 * must open LoginActivity.
 */
package com.renrivio.guide

import android.content.Intent
import com.renrivio.AppDriver
import com.renrivio.login.tapLast
import com.renrivio.login.touch
import com.renrivio.user.JoinEvWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The onboarding pages and the landing page's buttons, with the stand-in's lock-page config. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    private fun landing(): AppDriver {
        val driver = launchApp()
        assertTrue(driver.texts().toString(), "Roadside assistance whenever you need it." in driver.texts())
        // Next must actually leave the first page before Skip is tapped. The following assertion
        // catches a Next that did nothing.
        driver.tap("Next").until { "Roadside assistance whenever you need it." !in texts() }
        assertTrue(driver.texts().toString(), "Roadside assistance whenever you need it." !in driver.texts())
        return driver.tap("Skip").until { "Sign in" in texts() }
    }

    @Test
    fun landingButtonsJoinCallSignInAndJoinEv() {
        val driver = landing()
        val texts = driver.texts()
        assertTrue(texts.toString(), "Join today" in texts && "Join EV charging" in texts && "Sign in" in texts)

        // With settle off, the view intent is read straight from nextStartedActivity after the
        // tap.
        driver.tapLast("Join today", settle = false)
        val join = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, join.action)
        assertTrue(join.dataString!!, join.dataString!!.startsWith("https://myclub.example/join"))

        driver.touch("Broken down? Call us", settle = false)
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)

        driver.tapLast("Join EV charging", settle = false)
        // The join web view is an activity this test opens and later finishes, so the wait is for
        // it to reach the top.
        driver.until { top is JoinEvWebViewActivity }
        assertTrue(driver.top.toString(), driver.top is JoinEvWebViewActivity)
        assertEquals("https://myclub.example/join-ev", driver.top.intent.getStringExtra("url"))

        driver.top.finish()
        driver.settle().tapLast("Sign in")
        assertEquals("LoginActivity", driver.top.javaClass.simpleName)
    }
}
