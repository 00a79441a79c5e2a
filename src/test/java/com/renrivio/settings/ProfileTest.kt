/*
 * Drives the profile screen end to end under Robolectric, against a backend started once for the
 * whole class. Each test signs a member in through the application's member data source, then
 * opens the `/app/profile` route through ARouter with a `header_tab` parcelable. It then inspects
 * the top activity, the visible texts and the intents the AppDriver recorded. Signing in has to
 * happen before the route is navigated, and openProfile keeps that order. The two deletion tests
 * use mobiles of their own, so deleting those accounts leaves the member the other tests share
 * untouched.
 */
package com.renrivio.settings

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendStandIn
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.R.string as S
import com.renrivio.guide.startBackend
import com.renrivio.settings.compose.ProfileTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The profile screen and its settings tab, signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * A getter rather than a stored value, so each access returns the application Robolectric
     * created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    companion object {
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    private fun signIn(mobile: String = "0412345678") {
        // Setting the animator duration scale to zero makes animations end at once, so the settle
        // waits cover only loading time.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val members = app.memberDataSource
        // The calls run in sign-in order: ask for the SMS, confirm it with the code to get the
        // member, then fetch the CMS cookies for that member. The blocking calls finish each step
        // before the next one starts.
        members.validateMobile(mobile).blockingAwait()
        val member = members.validateSms(mobile, "123456").blockingGet()
        members.getCmsCookies(member).blockingGet()
    }

    /**
     * Signs in again on every call, so a test may open the profile several times, or with another
     * mobile, without extra setup. It returns the driver after it has settled with 3000.
     */
    private fun openProfile(tab: ProfileTab, mobile: String = "0412345678"): AppDriver {
        signIn(mobile)
        val driver = AppDriver()
        ARouter.getInstance().build("/app/profile").withParcelable("header_tab", tab).navigation()
        return driver.settle(3000)
    }

    @Test
    fun headerTabOpensThatTab() {
        val settings = openProfile(ProfileTab.Settings)
        // The Settings tab belongs to ProfileActivity itself rather than to a separate screen.
        assertEquals(ProfileActivity::class.java, settings.top.javaClass)
        // The text list is used as the failure message, so a failed check shows what the screen
        // did hold.
        assertTrue(settings.texts().toString(), settings.texts().containsAll(listOf("Profile", "My details", "Sign out")))
        // A null argument to Wallet asks for no particular card.
        assertTrue(openProfile(ProfileTab.Wallet(null)).texts().contains("Membership card"))
        val notifications = openProfile(ProfileTab.Notifications)
        // On the notifications tab the three tab headers stay visible, while the content of the
        // settings and wallet tabs does not.
        assertTrue(notifications.texts().containsAll(listOf("Settings", "Wallet", "Notifications")))
        assertTrue(notifications.texts().none { it == "My details" || it == "Membership card" })
    }

    /** Taps the clickable node (a check box) that sits beside the node showing [text]. */
    private fun tickBeside(driver: AppDriver, text: String) {
        // A depth-first search. A Compose root is searched through its semantics tree for a node
        // whose Text list has an entry equal to text. Any other ViewGroup is searched child by
        // child, and the first hit wins. A plain view yields null.
        fun find(view: View): SemanticsNode? = (view as? ViewRootForTest)?.let { root ->
            fun walk(n: SemanticsNode): SemanticsNode? =
                if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) n else n.children.firstNotNullOfOrNull(::walk)
            // The unmerged tree keeps the text node apart from its clickable sibling, so the text
            // and the check box are found as separate nodes.
            walk(root.semanticsOwner.unmergedRootSemanticsNode)
        } ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // If no view shows the text, the !! makes the test fail here.
        val node = find(driver.top.window.decorView)!!
        // The first sibling under the same parent that has an OnClick action is the one invoked.
        // That sibling can be the text node itself if the text node is clickable, so the order of
        // the children matters.
        node.parent!!.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.settle(300)
    }

    /**
     * Finishing the top activity acts as Back, bringing the previous screen to the top again. The
     * driver is returned so calls can be chained.
     */
    private fun back(driver: AppDriver) = driver.also { it.top.finish() }.settle(500)

    @Test
    fun settingsEntriesOpenTheirPages() {
        val driver = openProfile(ProfileTab.Settings)
        // Version and Device ID change from build to build and from device to device, so only
        // their prefixes are checked.
        assertTrue(driver.texts().toString(), driver.texts().any { it.startsWith("Version ") } && driver.texts().any { it.startsWith("Device ID: ") })

        // Registered member, no IDM session: the sign-in page in a custom tab, returning to the entry.
        driver.tap("My details").settle(1500)
        // started records the intents that were launched. The custom tab is the last one, and its
        // address is read from the intent's data URI.
        val tab = driver.started.last().data.toString()
        assertTrue(tab, tab.startsWith(app.getString(com.renrivio.R.string.idm_signin_url)) && "returnurl" in tab)

        // Contact and legal entries: the in-app browser with their page.
        listOf(S.support to S.support_url, S.about_the_app to S.terms_and_conditions_web_page_url,
            S.ev_charging_faqs to S.ev_charging_faqs_url, S.terms_of_use to S.general_conditions_url, S.privacy_policy to S.privacy_policy_url)
            .forEach { (entry, url) ->
                driver.tap(app.getString(entry))
                // Each entry must open DefaultWebActivity with that entry's URL string as the url
                // extra. back then returns to the settings tab before the next pair is tried.
                assertEquals(com.renrivio.web.DefaultWebActivity::class.java, driver.top.javaClass)
                assertEquals(app.getString(url), driver.top.intent.getStringExtra("url"))
                back(driver)
            }

        // 12345678 falls due within the renewal window: the renew web view with the order's link.
        driver.tap("Renew").settle(1500)
        assertEquals(com.renrivio.user.RenewWebViewActivity::class.java, driver.top.javaClass)
        assertTrue(driver.top.intent.getStringExtra("url")!!.contains("orderNumber=RO-12345678"))
        back(driver)

        // The additional terms screen must show at least two texts, meaning more than a lone
        // title.
        driver.tap("Additional terms")
        assertEquals(AdditionalTermsActivity::class.java, driver.top.javaClass)
        assertTrue(driver.texts().toString(), driver.texts().size >= 2)
        back(driver)

        // The first tap brings up a second element that is also labelled Sign out, and the second
        // tap confirms it.
        driver.tap("Sign out").tap("Sign out").settle(1500)
        assertEquals(com.renrivio.guide.SplashActivity::class.java, driver.top.javaClass)
        // Signing out clears the stored member, so getMember returns null.
        assertEquals(null, app.memberDataSource.getMember())
    }

    @Test
    fun accountDeletionSignsOutWithTheDeletedMessage() {
        // A member of its own (first signed in by this mobile), so the others stay.
        val driver = openProfile(ProfileTab.Settings, "0498765432")
        driver.tap("Delete account")
        assertEquals(AccountDeletionActivity::class.java, driver.top.javaClass)
        tickBeside(driver, "I understand and want to delete my account")
        // The settle of 2000 gives the deletion request time to return before the screen is
        // checked.
        driver.tap("Yes, delete my account").settle(2000)
        assertEquals(com.renrivio.guide.SplashActivity::class.java, driver.top.javaClass)
        assertEquals(null, app.memberDataSource.getMember())
        assertTrue(driver.texts().toString(), driver.texts().contains("Your account has been deleted"))
    }

    @Test
    fun accountDeletionFailureSaysSo() {
        val driver = openProfile(ProfileTab.Settings, "0498765433")
        driver.tap("Delete account")
        // Deleted elsewhere meanwhile: the server no longer finds the account.
        val contactId = app.memberDataSource.getMember()!!.contactId
        (java.net.URL(BackendStandIn.GATEWAY_URL + "membership/account/$contactId").openConnection() as java.net.HttpURLConnection)
            .apply { requestMethod = "DELETE" }.responseCode
        tickBeside(driver, "I understand and want to delete my account")
        driver.tap("Yes, delete my account").settle(2000)
        // When deletion fails, the deletion screen stays on top instead of moving on to the
        // splash.
        assertEquals(AccountDeletionActivity::class.java, driver.top.javaClass)
        assertTrue(driver.texts().toString(), driver.texts().contains("Something went wrong"))
    }
}
