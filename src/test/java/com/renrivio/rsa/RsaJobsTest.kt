package com.renrivio.rsa

import android.content.Intent
import android.provider.Settings
import backend.BackendStandIn
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.R
import com.renrivio.common.fragment.SzMapFragment
import com.renrivio.home.MainActivity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.m4b.maps.model.LatLng
import org.junit.Assert.assertTrue
import androidx.appcompat.widget.SearchView
import com.renrivio.poi.laidOut
import org.robolectric.Shadows.shadowOf
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** R1–R4: roadside assistance from the Services tab, signed in as a member with RSA cover. */
@RunWith(RobolectricTestRunner::class)
class RsaJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            BackendStandIn.ensureStarted()
            runCatching { java.net.URL(BackendStandIn.BASE_URL).openStream().close() }
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    private fun openServicesTab(): AppDriver {
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("${t.name}: $e") }
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val members = app.memberDataSource
        members.validateMobile("0412345678").blockingAwait()
        val member = members.validateSms("0412345678", "123456").blockingGet()
        members.getCmsCookies(member).blockingGet()
        return AppDriver().start(Intent(app, MainActivity::class.java).putExtra("main_tab", 1)).settle(3000)
    }

    @Test
    fun r1AddressUnderThePinThenHelpReasons() {
        val driver = openServicesTab().tap("Request assistance").settle(2000)
        val request = driver.top as NewRequestActivity
        val map = request.supportFragmentManager.findFragmentById(R.id.map_fragment) as SzMapFragment
        // The member drags the map until the pin sits on Town Hall.
        map.mapFragment.getMapAsync { it.dragTo(LatLng(-33.8731, 151.2062)) }
        driver.settle(4000)
        assertTrue(driver.texts().toString(), driver.texts().contains("483 George St Sydney"))

        // Address search: two characters ask nothing, three list addresses; the picked one comes back.
        request.findViewById<View>(R.id.search_address_container).performClick()
        driver.settle()
        val search = driver.top
        assertTrue(search is RsaSearchActivity)
        search.findViewById<SearchView>(R.id.search_view).setQuery("Ma", false)
        driver.settle()
        assertTrue(driver.texts().toString(), !driver.texts().contains("1 Macquarie St"))
        search.findViewById<SearchView>(R.id.search_view).setQuery("Macquarie", false)
        driver.settle(2500).laidOut().tap("1 Macquarie St")
        assertTrue(search.isFinishing)
        shadowOf(request).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        driver.settle(3000)
        assertTrue(driver.texts().toString(), driver.texts().contains("1 Macquarie St Sydney"))

        request.findViewById<View>(R.id.new_request_container).performClick()
        driver.settle()
        val help = request.supportFragmentManager.findFragmentByTag("tag_request_dialog") as DialogFragment
        assertTrue(help.dialog!!.isShowing)
        help.requireView().findViewById<View>(R.id.unsafe_btn).performClick()
        driver.settle()
        val call = request.supportFragmentManager.findFragmentByTag("tag_request_call") as DialogFragment
        assertTrue(call.dialog!!.isShowing)
    }

    @Test
    fun r3TrackPatrolWithNoActiveJobSaysSo() {
        val driver = openServicesTab()
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/rsa/track-patrol").navigation()
        driver.settle(3000)
        val track = driver.top
        assertTrue(track.javaClass.simpleName, track is TrackPatrolActivity)
        val dialog = (track as TrackPatrolActivity).supportFragmentManager.findFragmentByTag("no_active_job_dialog") as DialogFragment
        assertTrue(dialog.dialog!!.isShowing)
    }
}
