/*
 * Signs a member in through the data source, turns on the push SDK's message centre and starts
 * MainActivity, then opens the profile screen on its notifications tab through an ARouter path. It
 * checks that both messages are listed and that tapping each marks its Room row read. The fuel
 * message starts DeepLinkActivity with its link, and the summer message opens the rich-content
 * dialog with its body. statusOf builds its own Room instance for every read and closes it
 * afterwards.
 */
package com.renrivio.message

import android.provider.Settings
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.renrivio.guide.startBackend
import com.renrivio.home.MainActivity
import androidx.room.Room
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.deeplink.DeepLinkActivity
import com.evdenor.manager.EvdeNorManager
import com.renrivio.repo.common.database.AppDatabase
import com.renrivio.settings.ProfileActivity
import com.renrivio.settings.compose.ProfileTab
import com.renrivio.web.RichContentWebViewDialog
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The notifications tab lists the push SDK's message-centre messages, stored in Room with their read state. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    @Test
    fun messagesAreListedStoredAndOpened() {
        // An animator duration scale of zero makes running animations end at once, so settling can
        // finish.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // blockingGet waits until the member is stored before any screen starts.
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        // Turned on at every start, as SplashActivity.onStart does.
        EvdeNorManager.getInstance(app).setMessageCenterEnabled(true)
        // Home registers the member with the push SDK; its notifications entry opens the tab.
        val driver = AppDriver().start(Intent(app, MainActivity::class.java)).settle(3000)
        // ARouter starts the screen outside the driver, and the following settle brings it on top;
        // the Parcelable header_tab picks the Notifications tab.
        ARouter.getInstance().build("/app/profile").withParcelable("header_tab", ProfileTab.Notifications).navigation()
        driver.settle(3000)
        assertEquals(ProfileActivity::class.java, driver.top.javaClass)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Cheaper fuel near you", "Ready for the summer road trip?")))
        // A message that has not been opened yet starts unread.
        assertEquals("unread", statusOf("mc-20261214-fuel"))

        driver.tap("Cheaper fuel near you").settle(1500)
        assertEquals("read", statusOf("mc-20261214-fuel"))
        // driver.started keeps every started intent, and the first one aimed at DeepLinkActivity
        // carries the message's link.
        val link = driver.started.first { it.component?.className == DeepLinkActivity::class.java.name }
        assertTrue(link.dataString, link.dataString!!.startsWith("acmeapp://app/map/category?type=fuel"))

        // The profile screen is opened again because tapping the first message navigated away from
        // the list.
        ARouter.getInstance().build("/app/profile").withParcelable("header_tab", ProfileTab.Notifications).navigation()
        driver.settle(3000)
        driver.tap("Ready for the summer road trip?").settle(1500)
        assertEquals("read", statusOf("mc-20261208-summer"))
        // The dialog is found by its fragment tag on whatever activity is now on top; its content
        // argument holds the message body.
        val rich = (driver.top as FragmentActivity).supportFragmentManager.findFragmentByTag("tag_rich_content_webview_dialog") as RichContentWebViewDialog
        assertTrue(rich.requireArguments().getString("content")!!.contains("Summer road trip checklist"))
    }

    /** The message's status row in the app's nrma.db, read off the main thread as Room requires. */
    private fun statusOf(id: String): String? = Single.fromCallable {
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "nrma.db").build()
        // Gives "none" when there is no row or no status, and closes the extra database instance
        // even if the query throws.
        try { db.getStatusDao().getStatusWithMessage(id)?.status ?: "none" } finally { db.close() }
    }.subscribeOn(Schedulers.io()).blockingGet()
}
