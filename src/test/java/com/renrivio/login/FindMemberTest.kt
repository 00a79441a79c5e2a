/*
 * Drives the member sign-in form with the shared helpers from SignInTest.kt, switching to the
 * member-number form and then touching the help link until FindMemberActivity is on top. It checks
 * the help screen's headings and that "Call us" starts a dial intent.
 */
package com.renrivio.login

import android.content.Intent
import com.renrivio.guide.startBackend
import com.renrivio.guide.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** "where do I find it" on the member sign-in form. */
@RunWith(RobolectricTestRunner::class)
class FindMemberTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    @Test
    fun findMemberShowsTipsAndCalls() {
        val (driver, _) = openSignIn()
        // Both links are touched rather than tapped, because they take taps through pointer input
        // and carry no click action.
        driver.touch("Sign in with member number instead").settle(1000)
        driver.touch("Where do I find my member number?").until { top is FindMemberActivity }
        assertTrue(driver.texts().toString(), driver.top is FindMemberActivity)
        val texts = driver.texts()
        listOf("Find your member number", "Membership card", "Renewal notice", "Need help?").forEach {
            assertTrue(texts.toString(), it in texts)
        }
        // The dial intent is recorded rather than run, so it is read back from the application's
        // shadow as the next started activity.
        driver.tapLast("Call us", settle = false)
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
    }
}
