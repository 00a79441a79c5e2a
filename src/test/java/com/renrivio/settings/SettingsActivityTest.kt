/*
 * Starts SettingsActivity directly by intent for a member signed in with validateMember, then
 * checks that each expected entry and a Version line appear among the screen's texts.
 */
package com.renrivio.settings

import android.content.Intent
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun signedInMemberSeesTheSettingsList() {
        // The driver is created before the member is signed in and before the activity is started.
        val driver = AppDriver()
        val app = RuntimeEnvironment.getApplication() as NrmaApp
        // Signed in through the app's own member repository, against the backend stand-in.
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()

        driver.start(Intent(app, SettingsActivity::class.java)).settle()

        assertEquals(SettingsActivity::class.java, driver.top.javaClass)
        val texts = driver.texts()
        listOf("Settings", "My details", "My vehicle", "My savings", "Support", "Sign out").forEach {
            // Each failing check names the missing entry together with the full list of texts.
            assertTrue("$it in $texts", texts.contains(it))
        }
        assertTrue(texts.toString(), texts.any { it.startsWith("Version ") })
    }
}
