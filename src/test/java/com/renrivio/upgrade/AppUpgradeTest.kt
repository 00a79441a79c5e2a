/*
 * Checks the app-upgrade paths by setting the system property backend.upgrade, whose value sets
 * the app version answer, before a signed-in start. A forced answer leads to AppUpgradeActivity,
 * which ignores Back and opens the store page. An optional answer leads to a single
 * AppUpgradeDialog on MainActivity. The property is cleared after each test, so later tests get
 * the default answer again.
 */
package com.renrivio.upgrade

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.R
import com.renrivio.common.dialog.AppUpgradeDialog
import com.renrivio.guide.launchApp
import com.renrivio.guide.startBackend
import com.renrivio.guide.storeMember
import com.renrivio.guide.until
import com.renrivio.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stand-in's appVersion answer decides the upgrade screen or dialog. */
@RunWith(RobolectricTestRunner::class)
class AppUpgradeTest {
    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    companion object {
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    private fun launchSignedIn(upgrade: String): AppDriver {
        // The member is stored first so the start is a signed-in one. The property is set before
        // launchApp runs, so the version check made during launch sees it.
        storeMember(app)
        System.setProperty("backend.upgrade", upgrade)
        return launchApp()
    }

    @After
    fun clearUpgrade() {
        System.clearProperty("backend.upgrade")
    }

    @Test
    fun forcedUpgradeBlocksBackAndOpensStore() {
        val upgrade = launchSignedIn("forced").top
        assertTrue(upgrade.toString(), upgrade is AppUpgradeActivity)
        // A forced upgrade cannot be dismissed: pressing Back must leave the activity running.
        upgrade.onBackPressed()
        assertFalse(upgrade.isFinishing)
        upgrade.findViewById<View>(R.id.get_on_google_play).performClick()
        // nextStartedActivity takes the intent the click started, which is a VIEW intent for a
        // store details page.
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!, store.dataString!!.contains("details?id="))
    }

    /**
     * Main checks the version itself: the dialog shows when that check finds a newer version. (Started
     * through the Splash, the Splash's own check has just stored the answer, which stands for a week.)
     */
    @Test
    fun optionalUpgradeShowsDialogOnMain() {
        storeMember(app)
        System.setProperty("backend.upgrade", "optional")
        // Starting MainActivity directly, without the splash, leaves the version check to Main
        // itself.
        val driver = AppDriver().start(Intent(app, MainActivity::class.java))
        val main = driver.top
        assertTrue(main.toString(), main is MainActivity)
        fun dialogs() = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AppUpgradeDialog>()
        // Waits until the dialog is attached, then requires exactly one, so no second dialog is
        // stacked on top.
        driver.until { dialogs().isNotEmpty() }
        assertEquals(1, dialogs().size)
    }
}
