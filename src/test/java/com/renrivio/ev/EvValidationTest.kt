/*
 * Drives the EV validation screen through ARouter after a member signs in, and checks which EV
 * account calls the app sends and which screen ends on top. A handler on the root
 * java.util.logging logger scrapes HTTP request lines for ev-charger/users paths into evCalls, so
 * a test can compare the exact call sequence. startBackend runs once per class, before any test.
 * Each test signs in first, through signInByMobile or validateMember, and only then opens the
 * screen through openEv, which routes and then settles. The error test passes an error code as an
 * extra and expects that code's message together with a Call button.
 */
package com.renrivio.ev

import android.provider.Settings
import backend.BackendStandIn
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.ev.validation.EvValidationActivity
import com.renrivio.ev.webView.EvWebViewActivity
import com.renrivio.guide.startBackend
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.Assert.assertEquals
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** EV validation, opened as Home and Services open it, signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EvValidationTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    /**
     * This is a getter, not a stored value, because Robolectric builds a fresh Application for
     * each test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    /** The EV account calls the app makes, as its HTTP log shows them ("POST .../ev-charger/users"). */
    private val evCalls = mutableListOf<String>()
    private val httpLog = object : Handler() {
        override fun publish(record: LogRecord) {
            // Only request-start lines ("--> METHOD url") whose path contains ev-charger/users are
            // kept. For example, a PUT to a URL ending in /ev-charger/users/2345678 is stored as
            // "PUT ev-charger/users/2345678". A null message, or a line that does not match,
            // returns without recording anything.
            val m = Regex("--> (GET|POST|PUT) \\S*/(ev-charger/users\\S*)").find(record.message ?: return) ?: return
            // publish may be called from whichever thread does the logging, so every append holds
            // the list's lock.
            synchronized(evCalls) { evCalls += m.groupValues[1] + " " + m.groupValues[2] }
        }
        override fun flush() {}
        override fun close() {}
    }

    private fun signInByMobile(mobile: String) {
        // A zero animator scale stops endlessly repeating animations, so settling the main looper
        // can finish.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val members = app.memberDataSource
        // The mobile step must complete before the SMS step, and both block until the backend
        // answers. As a result, the member is stored before any screen opens.
        members.validateMobile(mobile).blockingAwait()
        members.validateSms(mobile, "123456").blockingGet()
    }

    private fun openEv(driver: AppDriver, error: String? = null): AppDriver {
        // The ev_error_content extra is added only when an error code is given. Without it, the
        // screen runs its normal account check.
        ARouter.getInstance().build("/app/ev/validation").apply { if (error != null) withString("ev_error_content", error) }.navigation()
        return driver.settle(3000)
    }

    @Test
    fun accountIsCreatedWhenAbsentAndUpdatedWhenItDiffers() {
        // The handler sits on the root logger so that records from every logger reach it. The
        // finally block removes it, so later tests in the same JVM stop feeding evCalls.
        Logger.getLogger("").addHandler(httpLog)
        try {
            // 2345678 has no EV account yet: terms consent, then the account is created.
            signInByMobile("0423456789")
            val driver = AppDriver()
            openEv(driver)
            assertEquals(EvValidationActivity::class.java, driver.top.javaClass)
            assertTrue(driver.texts().toString(), "I agree" in driver.texts())
            driver.tap("I agree").settle(2000)
            // On the first open, the GET finds no account. Consent then leads to exactly one POST,
            // and the two calls come in that order.
            assertEquals(listOf("GET ev-charger/users/2345678", "POST ev-charger/users"), evCalls.toList())
            assertEquals(EvWebViewActivity::class.java, driver.top.javaClass)

            // Opened again, the account matches the member: straight to the EV web view.
            evCalls.clear()
            driver.top.finish()
            openEv(driver)
            assertEquals(listOf("GET ev-charger/users/2345678"), evCalls.toList())
            assertEquals(EvWebViewActivity::class.java, driver.top.javaClass)

            // The account holds another mobile: it is updated.
            val put = java.net.URL(BackendStandIn.GATEWAY_URL + "ev-charger/users/2345678").openConnection() as java.net.HttpURLConnection
            put.requestMethod = "PUT"
            put.doOutput = true
            put.setRequestProperty("Content-Type", "application/json")
            put.outputStream.use { it.write("""{"firstName":"Priya","lastName":"Sharma","mobile":"0400000000"}""".toByteArray()) }
            assertEquals(200, put.responseCode)
            evCalls.clear()
            driver.top.finish()
            openEv(driver)
            // A mismatch gives a GET followed by a PUT to the same account, with no POST. The flow
            // still ends on the web view.
            assertEquals(listOf("GET ev-charger/users/2345678", "PUT ev-charger/users/2345678"), evCalls.toList())
            assertEquals(EvWebViewActivity::class.java, driver.top.javaClass)
        } finally {
            Logger.getLogger("").removeHandler(httpLog)
        }
    }

    @Test
    fun memberNotSignedInByMobileConfirmsMobileAndCode() {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // This signs the member in by member number and postcode rather than by mobile, which is
        // why the screen first asks to confirm a mobile.
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        val driver = openEv(AppDriver())
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Confirm your mobile number", "Send SMS code")))
        type(driver, "0412345678")
        driver.tap("Send SMS code").settle(2000)
        assertTrue(driver.texts().toString(), "Confirm" in driver.texts())
        type(driver, "123456")
        driver.tap("Confirm").settle(4000)
        // Confirmed by code, the member goes on to the EV account and the EV web view.
        assertTrue(app.memberDataSource.isMemberValid())
        // The terms step appears only for a member with no EV account, so it is tapped only when
        // it is shown.
        if (driver.top is EvValidationActivity && "I agree" in driver.texts()) driver.tap("I agree").settle(2000)
        assertEquals(EvWebViewActivity::class.java, driver.top.javaClass)
    }

    /** Types [text] into the first text field on the screen, as the keyboard does. */
    private fun type(driver: AppDriver, text: String) {
        // The search is depth-first. Compose roots are walked through their unmerged semantics
        // tree, other view groups through their children in order, and the first node offering
        // SetText wins.
        fun find(v: android.view.View): androidx.compose.ui.semantics.SemanticsNode? = (v as? androidx.compose.ui.platform.ViewRootForTest)?.let { root ->
            fun walk(n: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? =
                if (n.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.SetText) != null) n else n.children.firstNotNullOfOrNull(::walk)
            walk(root.semanticsOwner.unmergedRootSemanticsNode)
        } ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // SetText takes an AnnotatedString, as Compose text fields do. The !! makes the test fail
        // when no editable field is shown, and the short settle lets the field recompose with the
        // new text.
        find(driver.top.window.decorView)!!.config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!
            .invoke(androidx.compose.ui.text.AnnotatedString(text))
        driver.settle(300)
    }

    @Test
    fun eachAccountErrorHasItsScreen() {
        signInByMobile("0412345678")
        val driver = AppDriver()
        // Each error code is mapped to the message its screen must show. Every one of these
        // screens must also offer Call.
        val shown = mapOf(
            "EV_GENERIC_ERROR" to "Something went wrong setting up EV charging. Please try again.",
            "EV_EMAIL_ERROR" to "We need an email address on your account to set up EV charging.",
            "EV_MOBILE_ERROR" to "We need a mobile number on your account to set up EV charging.",
        )
        for ((code, message) in shown) {
            openEv(driver, code)
            assertTrue(driver.texts().toString(), message in driver.texts() && "Call" in driver.texts())
            // The error screen is finished before the next code opens, so the next check reads the
            // newly opened screen.
            driver.top.finish()
        }
    }
}
