/*
 * Signs in with validateMember and checks three things on screens started directly by intent. Each
 * older screen must come to the top showing its expected texts. The message centre must open a
 * rich message in RichContentWebViewDialog. The membership cards screen must raise screen
 * brightness to full and manual while resumed, and put the device's values back when paused.
 * deviceBrightness sets a known starting point, so the restore can be checked against it.
 */
package com.renrivio.user

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.evdenor.manager.EvdeNorManager
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.guide.startBackend
import com.renrivio.home.MainActivity
import com.renrivio.message.MessageActivity
import com.renrivio.settings.SettingsActivity
import com.renrivio.web.RichContentWebViewDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The older screens kept in the build are declared and open when started, signed in. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    /** A device's display settings: brightness 90, set automatically. */
    private fun deviceBrightness() {
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 90)
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
    }

    @Test
    fun olderScreensOpen() {
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        deviceBrightness()
        // Each screen is paired with texts it must show. containsAll lets other texts appear as
        // well.
        val shows = mapOf(
            MembershipCardsActivity::class.java to listOf("Membership card", "Fuel discount", "6011 0001 2345 6786"),
            SettingsActivity::class.java to listOf("Settings", "My details", "Sign out"),
        )
        for ((screen, texts) in shows) {
            // Each screen gets a driver of its own.
            val driver = AppDriver().start(Intent(app, screen))
            assertEquals(screen, driver.top.javaClass)
            assertTrue(driver.texts().toString(), driver.texts().containsAll(texts))
        }
    }

    @Test
    fun messageScreenOpensARichMessage() {
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Turned on at every start, as SplashActivity.onStart does; Home registers the member with the push SDK.
        EvdeNorManager.getInstance(app).setMessageCenterEnabled(true)
        val driver = AppDriver().start(Intent(app, MainActivity::class.java)).settle(3000)
        // MessageActivity is started on the same driver, after Main has settled.
        driver.start(Intent(app, MessageActivity::class.java)).settle(3000)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Messages", "Ready for the summer road trip?")))
        driver.tap("Ready for the summer road trip?").settle(1500)
        // The rich dialog is looked up by its fragment tag. The cast fails the test if nothing, or
        // something else, holds that tag.
        val rich = (driver.top as FragmentActivity).supportFragmentManager.findFragmentByTag("tag_rich_content_webview_dialog") as RichContentWebViewDialog
        // requireArguments throws if the dialog was given no arguments. Its content argument must
        // hold the message's body text.
        assertTrue(rich.requireArguments().getString("content")!!.contains("Summer road trip checklist"))
    }

    @Test
    fun membershipCardsRaiseBrightnessWhileShownAndRestoreIt() {
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        deviceBrightness()
        // setup takes the activity through create, start and resume, so the brightness change made
        // when the screen is shown has already happened.
        val controller = org.robolectric.Robolectric.buildActivity(MembershipCardsActivity::class.java).setup()
        // 255 is the top of the SCREEN_BRIGHTNESS range, and the mode is switched to manual so
        // that this value holds.
        assertEquals(255, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS))
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE))
        // Pausing alone restores both values, so leaving the screen does not have to wait for stop
        // or destroy.
        controller.pause()
        assertEquals(90, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS))
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE))
    }
}
