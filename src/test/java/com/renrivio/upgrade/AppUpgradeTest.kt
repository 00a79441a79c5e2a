package com.renrivio.upgrade

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.R
import com.renrivio.common.dialog.AppUpgradeDialog
import com.renrivio.guide.SplashActivity
import com.renrivio.home.MainActivity
import com.renrivio.login.launchApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** S6: the stand-in's appVersion answer decides the upgrade screen or dialog. */
@RunWith(RobolectricTestRunner::class)
class AppUpgradeTest {
    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    private fun launchSignedIn(upgrade: String): AppDriver {
        backend.BackendStandIn.ensureStarted()
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        app.mGlobalRepo.refresh()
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
        assertTrue(upgrade is AppUpgradeActivity)
        upgrade.onBackPressed()
        assertFalse(upgrade.isFinishing)
        upgrade.findViewById<View>(R.id.get_on_google_play).performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.contains("details?id="))
    }

    @Test
    fun optionalUpgradeShowsDialogOnMain() {
        val main = launchSignedIn("optional").top
        assertTrue(main is MainActivity)
        val dialogs = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AppUpgradeDialog>()
        assertEquals(1, dialogs.size)
    }
}
