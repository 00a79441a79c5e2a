/*
 * Adds helpers to AppDriver that read Compose semantics trees and the window manager, then drives
 * sign-in end to end against a backend started once per class. semanticNodes flattens every
 * visible Compose root in the top activity, and type, tapLast and touch pick nodes from that list,
 * while allTexts reads every window the app has, dialogs included. openSignIn leaves LoginActivity
 * on top of the splash, and returnTo hands the login result to the splash by hand, which must
 * happen before MainActivity can appear.
 */
package com.renrivio.login

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.guide.SplashActivity
import com.renrivio.guide.launchApp
import com.renrivio.guide.startBackend
import com.renrivio.guide.until
import com.renrivio.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Compose nodes of an activity's windows, for typing and tapping where AppDriver has no call. */
internal fun Activity.semanticNodes(): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    // Depth-first with each parent before its children, so the list follows tree order; tapLast
    // and touch rely on this to pick the last match.
    fun node(n: SemanticsNode) { out += n; n.children.forEach { node(it) } }
    fun view(v: View) {
        // A hidden view's whole subtree is skipped, so text inside a hidden container never
        // matches.
        if (v.visibility != View.VISIBLE) return
        // The unmerged tree keeps each text and action on its own node instead of folding them
        // into a clickable parent.
        if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
    }
    view(window.decorView)
    return out
}

/** Types [text] into the [index]th text field on screen. */
internal fun AppDriver.type(index: Int, text: String): AppDriver {
    // Only nodes offering SetText count as fields, in tree order: on the member form, index 0 is
    // the member number and index 1 is the postcode.
    val fields = top.semanticNodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
    // Runs the field's SetText action directly instead of sending keys; an index past the last
    // field throws.
    fields[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    return settle()
}

/** Taps the last clickable thing showing [text] (a title and its button may show the same text). */
internal fun AppDriver.tapLast(text: String, settle: Boolean = true): AppDriver {
    // A node matches when any of its text entries equals text exactly; the last match in tree
    // order is taken.
    val node = top.semanticNodes().lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        ?: error("Nothing shows \"$text\" on ${top.javaClass.simpleName}: ${texts()}")
    var target: SemanticsNode? = node
    // Text usually sits on a child of the clickable node, so the walk climbs parents until it
    // finds OnClick; if no ancestor has one, the !! below throws.
    while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
    target!!.config[SemanticsActions.OnClick].action!!()
    return if (settle) settle(3000) else this
}

/**
 * Touches the last thing showing [text] with a finger, down and up at its centre: for texts that
 * take taps through pointer input (ClickableText) and carry no click action.
 */
internal fun AppDriver.touch(text: String, settle: Boolean = true): AppDriver {
    val node = top.semanticNodes().lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        ?: error("Nothing shows \"$text\" on ${top.javaClass.simpleName}: ${texts()}")
    val centre = node.boundsInWindow.center
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        // Both events share downTime, and eventTime is time + 10 × action, so ACTION_DOWN (0)
        // lands at time and ACTION_UP (1) lands 10 ms later.
        val event = MotionEvent.obtain(time, time + 10L * action, action, centre.x, centre.y, 0)
        // Bounds are in window coordinates, matching a dispatch to this window's decor view.
        top.window.decorView.dispatchTouchEvent(event)
        event.recycle()
    }
    return if (settle) settle() else this
}

/** Texts of every window the app shows (dialogs have windows of their own), in screen order. */
internal fun allTexts(): List<String> {
    // WindowManagerGlobal is hidden API, reached by reflection; its mViews list holds the root
    // view of each window, so dialog windows are read too.
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
    val out = mutableListOf<String>()
    fun node(n: SemanticsNode) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
        n.children.forEach { node(it) }
    }
    fun view(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
        else if (v is android.widget.TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
    }
    views.filterIsInstance<View>().forEach { view(it) }
    return out
}

/** Fresh start → onboarding → Skip → Sign in: the login screen over the splash. */
internal fun openSignIn(): Pair<AppDriver, SplashActivity> {
    val driver = launchApp()
    val splash = driver.top as SplashActivity
    // Waits for "Sign in" to appear after Skip, then takes the last match, which is the button
    // rather than a title with the same words.
    driver.tap("Skip").until { "Sign in" in texts() }.tapLast("Sign in")
    assertTrue(driver.texts().toString(), driver.top is LoginActivity)
    return driver to splash
}

/** The system hands the login screen's result back to the splash that asked for it (AppDriver does not). */
internal fun AppDriver.returnTo(splash: SplashActivity, login: Activity): AppDriver {
    // The login must already be finishing, or no result has been set yet.
    assertTrue("login still open: ${texts()}", login.isFinishing)
    // The login's own intent is passed as the request, with the result code and data read from its
    // shadow.
    shadowOf(splash).receiveResult(login.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
    return settle(3000)
}

/** Signing in from the onboarding's Sign in, by mobile and SMS code or by member number. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Read through a getter, so each access gets the current test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    companion object {
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    @Test
    fun mobileAndSmsCodeSignInReachesMain() {
        val (driver, splash) = openSignIn()
        val login = driver.top
        driver.type(0, "0412345678").tapLast("Send SMS code")
        assertTrue(driver.texts().toString(), "Enter SMS code" in driver.texts())
        driver.type(0, "123456")
        // The screen may finish by itself once the code is entered, so Confirm is tapped only if
        // the login is still open.
        if (!login.isFinishing) driver.tapLast("Confirm")
        driver.returnTo(splash, login)
        assertTrue(app.memberDataSource.getMember() != null)
        // A successful sign-in also leaves cookies in the WebView cookie store.
        assertTrue(CookieManager.getInstance().hasCookies())
        assertTrue(driver.top is MainActivity)
    }

    @Test
    fun wrongSmsCodeShowsErrorAndStays() {
        val (driver, _) = openSignIn()
        driver.type(0, "0412345678").tapLast("Send SMS code")
        driver.type(0, "000000")
        if (driver.top is LoginActivity && "Confirm" in driver.texts()) driver.tapLast("Confirm")
        // The error may be shown in a window of its own, which only allTexts can see.
        driver.until { "Incorrect code" in allTexts() }
        assertTrue(allTexts().toString(), driver.top is LoginActivity && "Incorrect code" in allTexts())
        assertNull(app.memberDataSource.getMember())
    }

    @Test
    fun memberNumberSignInReachesMain() {
        val (driver, splash) = openSignIn()
        val login = driver.top
        driver.touch("Sign in with member number instead").settle(1000)
        driver.type(0, "12345678").type(1, "2000").tapLast("Sign in")
        driver.returnTo(splash, login)
        assertEquals("12345678", app.memberDataSource.getMember()!!.number)
        assertTrue(driver.top is MainActivity)
    }

    @Test
    fun deletedAccountGoesBackToSplashWithItsError() {
        // A member of its own: the stand-in keeps the deletion for the rest of the run.
        val member = app.memberDataSource.validateMember("7654321", "2150").blockingGet()
        // The account is deleted by its contact id, and the stored member is then cleared so the
        // app starts signed out.
        app.memberDataSource.deleteAccount(member.contactId).blockingGet()
        app.memberDataSource.clearMember()
        val (driver, _) = openSignIn()
        driver.touch("Sign in with member number instead").settle(1000)
        driver.type(0, "7654321").type(1, "2150").tapLast("Sign in")
        // This failure leaves the login for SplashActivity instead of MainActivity, and the error
        // is read from every window.
        driver.until { top is SplashActivity && "Account deleted" in allTexts() }
        assertTrue(driver.top is SplashActivity)
        assertTrue(allTexts().toString(), "Account deleted" in allTexts())
    }

    @Test
    fun wrongPostcodeOpensSignInErrorDialog() {
        val (driver, _) = openSignIn()
        driver.touch("Sign in with member number instead").settle(1000)
        // Same member number as the passing test but a different postcode.
        driver.type(0, "12345678").type(1, "2999").tapLast("Sign in")
        assertTrue(driver.top is LoginActivity)
        driver.until { "Details not recognised" in allTexts() }
        assertTrue(allTexts().toString(), "Details not recognised" in allTexts())
        assertNull(app.memberDataSource.getMember())
    }
}
