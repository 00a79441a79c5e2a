package com.renrivio.poi

import android.content.Intent
import android.view.View
import com.google.android.m4b.maps.model.Marker
import androidx.fragment.app.FragmentActivity
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.home.MainActivity
import com.renrivio.home.fragment.MapFragment
import com.renrivio.repo.fuel.model.FuelStation
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import backend.BackendStandIn
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Signs in as the app does (membership, then mobile and SMS code) and opens the Map tab. */
fun openMapTab(): AppDriver {
    val app = RuntimeEnvironment.getApplication() as NrmaApp
    val driver = AppDriver()
    // Firebase Installations' background threads cannot reach Google from this host; their
    // failure must not end the test JVM.
    Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("${t.name}: $e") }
    app.memberDataSource.validateMember("12345678", "2000").blockingGet()
    app.memberDataSource.validateMobile("0412345678").blockingAwait()
    app.memberDataSource.validateSms("0412345678", "123456").blockingGet()
    return driver.start(Intent(app, MainActivity::class.java).putExtra("main_tab", 2))
}

/** Lays the screen out, so lists (RecyclerView) bind the rows a user sees. */
fun AppDriver.laidOut(): AppDriver {
    val decor = top.window.decorView
    decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    decor.layout(0, 0, 1080, 1920)
    return this
}

/** The markers on the Map tab's map. */
fun AppDriver.markers(): List<Marker> {
    var markers = emptyList<Marker>()
    mapFragment().mMapFragment.mapFragment.getMapAsync { markers = it.markers }
    settle(200)
    return markers
}

fun AppDriver.mapFragment(): MapFragment =
    (top as FragmentActivity).supportFragmentManager.findFragmentByTag("map") as MapFragment

@RunWith(RobolectricTestRunner::class)
class MapTabTest {
    companion object {
        /** Trust in the stand-in must stand before the Application builds its HTTP client. */
        @JvmStatic @BeforeClass fun backend() {
            BackendStandIn.ensureStarted()
            // One JDK TLS call here sets up the JDK's TLS classes before Firebase's threads do.
            runCatching { java.net.URL(BackendStandIn.BASE_URL).openStream().close() }
        }
    }

    @Test
    fun fuelCategoryShowsNearbyStationsAsMarkers() {
        val app = openMapTab()
        app.laidOut().tap("Fuel").settle(3000)
        val markers = app.markers()
        assertTrue("markers: ${markers.size}", markers.isNotEmpty())
        assertTrue(markers.all { it.tag is FuelStation })
    }
}
