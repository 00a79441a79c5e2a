package com.renrivio

import android.content.Intent
import android.net.Uri
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.guide.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start command (README): the backend stand-in, the real Application, then the launcher
 * activity or the deep link given as -Dlink=...; prints what the screen shows.
 * Not a test: surefire runs it only when named, `mvn -B -q test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val link = System.getProperty("link").orEmpty()
        val intent = if (link.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, SplashActivity::class.java)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, DeepLinkActivity::class.java)
        }
        val app = AppDriver().start(intent).settle((System.getProperty("seconds") ?: "4").toLong() * 1000)
        println("== ${app.top.javaClass.simpleName}")
        app.texts().forEach { println(it) }
    }
}
