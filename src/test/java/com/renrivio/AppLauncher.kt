/*
 * Runs the app from a JUnit entry point: it can sign a member in, starts either the launcher
 * screen or a deep link through the driver, then for a set number of seconds prints the top
 * activity and its texts whenever they change.
 */
package com.renrivio

import android.content.Intent
import android.net.Uri
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.guide.SplashActivity
import com.renrivio.guide.startBackend
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start command (README): the backend stand-in, the real Application, then the launcher
 * activity or the deep link given as -Dlink=...; prints what each screen shows.
 * -Dmember=12345678/2000 starts as that member, signed in before.
 * Not a test: surefire runs it only when named, `mvn -B -q test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    companion object {
        /** The stand-in starts, and shakes hands once, before the Application builds its HTTP client. */
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The value must hold a slash: 12345678/2000 gives number 12345678 and postcode 2000;
        // without a slash the destructuring throws.
        System.getProperty("member")?.split("/")?.let { (number, postcode) ->
            val app = context as NrmaApp
            // blockingGet waits for the validation, so the refresh runs only after it has
            // finished.
            app.memberDataSource.validateMember(number, postcode).blockingGet()
            app.mGlobalRepo.refresh()
        }
        val link = System.getProperty("link").orEmpty()
        val intent = if (link.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, SplashActivity::class.java)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, DeepLinkActivity::class.java)
        }
        val app = AppDriver().start(intent)
        var shown = emptyList<String>()
        // -Dseconds sets the run time, 6 by default; the screen is polled after every 500 ms of
        // settle.
        val end = System.currentTimeMillis() + (System.getProperty("seconds") ?: "6").toLong() * 1000
        while (System.currentTimeMillis() < end) {
            val now = listOf("== ${app.top.javaClass.simpleName}") + app.texts()
            if (now != shown) now.forEach { println(it) }
            shown = now
            app.settle(500)
        }
    }
}
