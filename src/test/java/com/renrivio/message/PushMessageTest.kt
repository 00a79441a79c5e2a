/*
 * Sends explicit broadcasts straight to the app's receivers in place of a real push. After signing
 * a member in, accepting terms and starting MainActivity, the receive broadcast stores the message
 * as unread. The rich-click broadcast then carries a link and the message's engagement id, which
 * brings MainActivity forward on tab 3 and marks that message read. statusOf reads the status from
 * Room on an io thread and blocks until it has the answer.
 */
package com.renrivio.message

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.room.Room
import com.evdenor.manager.EvdeNorManager
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.guide.startBackend
import com.renrivio.home.MainActivity
import com.renrivio.repo.common.database.AppDatabase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A push message arrives (the receiver's broadcast) and is stored; its rich click opens it and marks it read. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    companion object {
        /** The stand-in's certificate is trusted before the Application builds its HTTP client. */
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    @Test
    fun receivedMessageIsStoredAndOpenedFromItsRichClick() {
        // Animations off, as in a device's developer settings: Home's image shimmer repeats for ever.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // blockingGet finishes storing the member before MainActivity starts.
        app.memberDataSource.validateMember("12345678", "2000").blockingGet()
        app.mGlobalRepo.acceptTerms()
        // Turned on at every start, as SplashActivity.onStart does; Home registers the member with the push SDK.
        EvdeNorManager.getInstance(app).setMessageCenterEnabled(true)
        val driver = AppDriver().start(Intent(app, MainActivity::class.java)).settle(3000)
        // The explicit intent carries no data or extras and reaches the receiver by class alone.
        app.sendBroadcast(Intent().setClass(app, MessageReceiveBroadcastReceiver::class.java))
        driver.settle(3000)
        assertEquals("unread", statusOf("mc-20261214-fuel"))

        app.sendBroadcast(
            Intent().setClass(app, MessageRichClickBroadcastReceiver::class.java)
                .setData(Uri.parse("acmemobile://mobileapp/benefits"))
                .putExtra(EvdeNorManager.EVDENOR_ENGAGEMENTID_KEY, "mc-20261214-fuel")
        )
        driver.settle(3000)
        assertEquals(MainActivity::class.java, driver.top.javaClass)
        // The -1 default makes a missing main_tab extra fail instead of matching.
        assertEquals(3, driver.top.intent.getIntExtra("main_tab", -1))
        assertEquals("read", statusOf("mc-20261214-fuel"))
    }

    /** The message's status row in the app's nrma.db, read off the main thread as Room requires. */
    private fun statusOf(id: String): String? = Single.fromCallable {
        // A missing row or status reads as "none", so the unread and read checks fail on its value
        // instead of on a null.
        Room.databaseBuilder(app, AppDatabase::class.java, "nrma.db").build().getStatusDao().getStatusWithMessage(id)?.status ?: "none"
    }.subscribeOn(Schedulers.io()).blockingGet()
}
