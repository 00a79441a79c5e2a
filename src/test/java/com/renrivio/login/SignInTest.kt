package com.renrivio.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.airbnb.lottie.LottieAnimationView
import com.renrivio.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.time.Duration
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
import com.renrivio.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Compose nodes of an activity's windows, for typing and tapping where AppDriver has no call. */
internal fun Activity.semanticNodes(): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun node(n: SemanticsNode) { out += n; n.children.forEach { node(it) } }
    fun view(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
    }
    view(window.decorView)
    return out
}

/** Types [text] into the [index]th text field on screen. */
internal fun AppDriver.type(index: Int, text: String): AppDriver {
    val fields = top.semanticNodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
    fields[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    return settle()
}

/** Taps the last clickable thing showing [text] (a title and its button may show the same text). */
internal fun AppDriver.tapLast(text: String, settle: Boolean = true): AppDriver {
    val node = top.semanticNodes().last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    var target: SemanticsNode? = node
    while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
    target!!.config[SemanticsActions.OnClick].action!!()
    return if (settle) settle(3000) else this
}

/**
 * Starts the app from the launcher. The main looper's clock is moved on as well, so the welcome
 * animation (which runs on the clock AppDriver.settle doesn't advance) comes to its end.
 */
internal fun launchApp(): AppDriver {
    RxJavaPlugins.setErrorHandler { it.printStackTrace() }
    val app = RuntimeEnvironment.getApplication()
    val driver = AppDriver().start(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
    )
    repeat(8) {
        // Robolectric never tells the welcome animation that its window is shown, as a device does.
        driver.top.findViewById<LottieAnimationView?>(R.id.animation_view)?.let {
            if (!it.isAnimating && it.progress < 1f) it.onVisibilityAggregated(true)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        driver.settle(400)
    }
    return driver
}

/** Fresh start → onboarding → Skip → Sign in: the login screen over the splash. */
internal fun openSignIn(): Pair<AppDriver, SplashActivity> {
    val driver = launchApp()
    val splash = driver.top as SplashActivity
    driver.tap("Skip").settle(1000).tap("Sign in").settle(2000)
    assertTrue(driver.texts().toString(), driver.top is LoginActivity)
    return driver to splash
}

/** Hands the login screen's result back to the splash that asked for it (AppDriver does not). */
internal fun AppDriver.returnTo(splash: SplashActivity, login: Activity): AppDriver {
    assertTrue("login still open: ${texts()}", login.isFinishing)
    shadowOf(splash).receiveResult(login.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
    return settle(3000)
}

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    @Test
    fun mobileAndSmsCodeSignInReachesMain() {
        val (driver, splash) = openSignIn()
        val login = driver.top
        driver.type(0, "0412345678").tapLast("Send SMS code").settle(2000)
        assertTrue(driver.texts().toString(), "Enter SMS code" in driver.texts())
        driver.type(0, "123456").settle(3000)
        if (!login.isFinishing) driver.tapLast("Confirm")
        driver.returnTo(splash, login)
        assertTrue(app.memberDataSource.getMember() != null)
        assertTrue(CookieManager.getInstance().hasCookies())
        assertTrue(driver.top is MainActivity)
    }

    @Test
    fun memberNumberSignInReachesMain() {
        val (driver, splash) = openSignIn()
        val login = driver.top
        driver.tap("Sign in with member number instead").settle(1000)
        driver.type(0, "12345678").type(1, "2000").tapLast("Sign in")
        driver.returnTo(splash, login)
        assertEquals("12345678", app.memberDataSource.getMember()!!.number)
        assertTrue(driver.top is MainActivity)
    }

    @Test
    fun wrongPostcodeShowsErrorAndStays() {
        val (driver, _) = openSignIn()
        driver.tap("Sign in with member number instead").settle(1000)
        driver.type(0, "12345678").type(1, "2999").tapLast("Sign in")
        assertTrue(driver.top is LoginActivity)
        assertNull(app.memberDataSource.getMember())
    }
}
