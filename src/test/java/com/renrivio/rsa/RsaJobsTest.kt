/*
 * Drives the roadside-assistance screens end to end under Robolectric: asking for help from the
 * map, choosing a service and a vehicle, tracking a patrol, reading job details and cancelling.
 * One backend is started for the whole class. Each test signs a member in through
 * memberDataSource, then AppDriver opens MainActivity on the Services tab, and its settle calls
 * let queued work finish before views are checked. Tests run in name order because jobs at the
 * backend last for the whole run. Activity results are handed back with receiveResult, because
 * Robolectric does not pass them between started activities by itself.
 */
package com.renrivio.rsa

import android.content.Intent
import android.provider.Settings
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.R
import com.renrivio.common.fragment.SzMapFragment
import com.renrivio.guide.startBackend
import com.renrivio.home.MainActivity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.m4b.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.appcompat.widget.SearchView
import com.renrivio.poi.laidOut
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import android.widget.EditText
import com.renrivio.DaggerNrmaApp_HiltComponents_SingletonC
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.rsa.model.Job
import com.renrivio.repo.rsa.model.ServiceRequest
import com.renrivio.repo.rsa.model.ServiceType
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import org.junit.BeforeClass
import org.junit.Test
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Roadside assistance from the Services tab, signed in as a member with RSA cover. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the stand-in keeps jobs for the run: the r2 tests' job is cancelled by r3TrackPatrolShowsTheJobCallsAndCancels before r3TrackPatrolWithNoActiveJobSaysSo
class RsaJobsTest {
    companion object {
        /**
         * This runs once before the first test, so every test shares the backend's job store.
         */
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    /**
     * The getter reads the application on each access, because Robolectric creates a new
     * application for every test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as NrmaApp

    private fun openServicesTab(withJob: Boolean = false, mobile: String = "0412345678"): AppDriver {
        // Uncaught exceptions on any thread are printed to stderr with the thread name instead of
        // going to the default handler.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("${t.name}: $e") }
        // With a duration scale of 0, animations end at once and settle has nothing to wait for.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val members = app.memberDataSource
        // Sign-in runs in order and blocks at each step: validate the mobile, confirm the fixed
        // SMS code, then fetch the CMS cookies, so the member is signed in before any screen
        // starts. The mobile number decides which member signs in.
        members.validateMobile(mobile).blockingAwait()
        val member = members.validateSms(mobile, "123456").blockingGet()
        members.getCmsCookies(member).blockingGet()
        // The job exists before MainActivity starts, so the screens find it on their first load.
        if (withJob) activeJob()
        // The main_tab extra of 1 opens the Services tab.
        return AppDriver().start(Intent(app, MainActivity::class.java).putExtra("main_tab", 1)).settle(3000)
    }

    /** Taps an item of the showing list dialog (its rows are not clickable views of their own). */
    private fun pick(item: String) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The row is matched by its adapter item's toString, so item must equal that text exactly;
        // first throws if no row matches.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == item }
        // performItemClick needs the row view, so the adapter builds one here because the row may
        // not be laid out.
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
    }

    @Test
    fun r1AddressUnderThePinThenHelpReasons() {
        val driver = openServicesTab().tap("Request assistance").settle(2000)
        val request = driver.top as NewRequestActivity
        val map = request.supportFragmentManager.findFragmentById(R.id.map_fragment) as SzMapFragment
        // The member drags the map until the pin sits on Town Hall.
        map.mapFragment.getMapAsync { it.dragTo(LatLng(-33.8731, 151.2062)) }
        driver.settle(4000)
        // Passing texts() as the message puts everything on screen into a failed assertion.
        assertTrue(driver.texts().toString(), driver.texts().contains("483 George St Sydney"))

        // Address search: two characters ask nothing, three list addresses; the picked one comes back.
        request.findViewById<View>(R.id.search_address_container).performClick()
        driver.settle()
        val search = driver.top
        assertTrue(search is RsaSearchActivity)
        // Two characters are too few to start a search, so no address rows appear.
        search.findViewById<SearchView>(R.id.search_view).setQuery("Ma", false)
        driver.settle()
        assertTrue(driver.texts().toString(), !driver.texts().contains("1 Macquarie St"))
        search.findViewById<SearchView>(R.id.search_view).setQuery("Macquarie", false)
        // Three or more characters list addresses; the laid-out result row is then tapped.
        driver.settle(2500).laidOut().tap("1 Macquarie St")
        // Picking an address finishes the search screen with its result.
        assertTrue(search.isFinishing)
        shadowOf(request).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        driver.settle(3000)
        assertTrue(driver.texts().toString(), driver.texts().contains("1 Macquarie St Sydney"))

        request.findViewById<View>(R.id.new_request_container).performClick()
        driver.settle()
        // The help choice is found through its fragment tag.
        val help = request.supportFragmentManager.findFragmentByTag("tag_request_dialog") as DialogFragment
        assertTrue(help.dialog!!.isShowing)
        // The unsafe choice leads to the call dialog, not to the service screen.
        help.requireView().findViewById<View>(R.id.unsafe_btn).performClick()
        driver.settle()
        val call = request.supportFragmentManager.findFragmentByTag("tag_request_call") as DialogFragment
        assertTrue(call.dialog!!.isShowing)
    }

    @Test
    fun r3TrackPatrolWithNoActiveJobSaysSo() {
        val driver = openServicesTab()
        // The track-patrol screen is opened through its ARouter path instead of through a card.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/rsa/track-patrol").navigation()
        driver.settle(3000)
        val track = driver.top
        assertTrue(track.javaClass.simpleName, track is TrackPatrolActivity)
        // With no open job, the screen shows the dialog tagged no_active_job_dialog.
        val dialog = (track as TrackPatrolActivity).supportFragmentManager.findFragmentByTag("no_active_job_dialog") as DialogFragment
        assertTrue(dialog.dialog!!.isShowing)
    }

    /** Request assistance at Town Hall, "help now", then the request details with Flat Tyre; on to Your vehicles. */
    private fun requestDetails(driver: AppDriver): Pair<NewRequestActivity, android.app.Activity> {
        driver.tap("Request assistance").settle(2000)
        val request = driver.top as NewRequestActivity
        val map = request.supportFragmentManager.findFragmentById(R.id.map_fragment) as SzMapFragment
        map.mapFragment.getMapAsync { it.dragTo(LatLng(-33.8731, 151.2062)) }
        driver.settle(4000)
        request.findViewById<View>(R.id.new_request_container).performClick()
        driver.settle()
        val help = request.supportFragmentManager.findFragmentByTag("tag_request_dialog") as DialogFragment
        // get_help_btn, unlike unsafe_btn, moves on to RsaServiceActivity.
        help.requireView().findViewById<View>(R.id.get_help_btn).performClick()
        driver.settle(3000)
        val service = driver.top
        assertTrue(service.javaClass.simpleName, service is RsaServiceActivity)
        service.findViewById<View>(R.id.service_type).performClick()
        driver.settle()
        // The service types appear in a list dialog, so the row is chosen through pick.
        pick("Flat Tyre")
        driver.settle().tap("Continue").settle(2000)
        // Both screens are returned so callers can hand results back from the service screen to
        // the request screen.
        return request to service
    }

    @Test
    fun r2RequestDetailsVehicleThenTrackPatrol() {
        val driver = openServicesTab()
        val (request, service) = requestDetails(driver)
        // The signed-in member's vehicle is offered by its rego.
        assertTrue(driver.texts().toString(), driver.texts().contains("ABC12D"))
        driver.tap("Call us to add a vehicle")
        // The call link starts a dial intent, and the check reads AppDriver's list of started
        // intents.
        assertEquals(Intent.ACTION_DIAL, driver.started.last().action)
        // Choosing the vehicle, submitting and confirming with Yes sends the request.
        driver.tap("Toyota Corolla").tap("Submit request").tap("Yes")
        assertTrue(service.isFinishing)
        // Handing the service result back makes the request screen open Track patrol.
        shadowOf(request).receiveResult(service.intent, shadowOf(service).resultCode, shadowOf(service).resultIntent)
        driver.settle(3000)
        assertTrue(driver.top.javaClass.simpleName, driver.top is TrackPatrolActivity)
        assertTrue(driver.texts().toString(), driver.texts().contains("Flat Tyre"))
    }

    @Test
    fun r2Free2goMemberAddsAVehicleThroughTheSelector() {
        // A Free2go member names the vehicle for the request: its details are picked in the vehicle info selector.
        val driver = openServicesTab(mobile = "0423456789")
        val (_, service) = requestDetails(driver)
        service.findViewById<EditText>(R.id.rego_number).setText("NEW12X")
        // Submitted before the five details are picked, the form names no vehicle: nothing is asked.
        driver.tap("Submit request")
        // The missing "Yes" shows that no confirmation was asked for.
        assertTrue(driver.texts().toString(), "Yes" !in driver.texts())
        // Each field opens VehicleInfoSelectorActivity. The item is tapped there and the result
        // handed back before the next field.
        for ((field, item) in listOf(R.id.rego_state to "New South Wales", R.id.make to "Toyota", R.id.model to "Corolla", R.id.year to "2025", R.id.colour to "White")) {
            service.findViewById<View>(field).performClick()
            val selector = driver.settle(2000).top
            assertTrue(selector.javaClass.simpleName, selector is VehicleInfoSelectorActivity)
            driver.tap(item)
            shadowOf(service).receiveResult(selector.intent, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
            driver.settle()
        }
        driver.tap("Submit request").tap("Yes").settle(2000)
        // The finished service screen returns the job as a string extra, and the typed rego inside
        // it shows the new vehicle went with the request.
        val job = shadowOf(service).resultIntent?.getStringExtra("job")
        assertTrue(job.toString(), service.isFinishing && job!!.contains("NEW12X"))
    }

    /** The member's active job at Town Hall, made through the app's own RSA data source as the wizard does. */
    private fun activeJob(): Job {
        // The data source comes from the app's generated Hilt component, so the job is made
        // through the same instance the screens use.
        val rsa = (app.generatedComponent() as DaggerNrmaApp_HiltComponents_SingletonC.SingletonCImpl).rsaDataSourceProvider.get()
        val member = app.memberDataSource.member!!
        // !! fails the test at once if no provider or address is found for the point.
        val (provider, address) = rsa.getProviderWithAddress(Coordinate(-33.8731, 151.2062)).blockingGet()!!
        // Built as the wizard builds it, with the member's first subscription supplying the
        // vehicle and the subscription number.
        val request = ServiceRequest(ServiceType.Option.ROAD_ASSIST).apply {
            this.provider = provider
            this.address = address
            memberNumber = member.number
            postcode = member.postcode
            contactName = "Alex Nguyen"
            contactPhone = "0412345678"
            serviceType = ServiceType("FLT", "Flat tyre")
            vehicle = member.subscriptions[0].vehicle
            subscriptionNumber = member.subscriptions[0].number
        }
        // If addJob throws for any reason, the member's first open job is taken instead, and first
        // throws when there is none.
        return runCatching { rsa.addJob(request).blockingGet() }.getOrNull()
            ?: rsa.getJobsByMembership(member.number).blockingGet().first { !it.isClosed }
    }

    @Test
    fun r3TrackPatrolShowsTheJobCallsAndCancels() {
        // Through the Home card (MainScreenTest taps the Services card).
        val driver = openServicesTab(withJob = true).tap("Home").settle(2000).tap("Track your patrol").settle(4000)
        val track = driver.top as TrackPatrolActivity
        val eta = track.findViewById<TextView>(R.id.track_request_eta)
        // An ETA text is shown while the job is open.
        assertTrue(driver.texts().toString(), eta.isShown && eta.text.isNotBlank())
        track.findViewById<View>(R.id.call_button).performClick()
        driver.settle()
        // Any dial intent started since launch passes, not only the last one.
        assertTrue(driver.started.any { it.action == Intent.ACTION_DIAL })
        // Cancel with a reason: the job is cancelled at the stand-in and the cancelled dialog shows.
        track.findViewById<View>(R.id.cancel_button).performClick()
        // A reason is picked before the cancel is confirmed.
        driver.settle().tap("I fixed the problem").tap("Cancel request").settle(3000)
        assertTrue(driver.texts().toString(), driver.texts().contains("Your request has been cancelled"))
    }

    @Test
    fun r4JobDetailsEditLocationThenCancel() {
        val driver = openServicesTab(withJob = true).tap("Home").settle(2000).tap("Track your patrol").settle(4000)
        val track = driver.top as TrackPatrolActivity
        // The details screen opens from the Track patrol menu.
        shadowOf(track).clickMenuItem(R.id.menu_details)
        var details = driver.settle(2000).top
        // The details list the job's location and the vehicle's rego with its make and model.
        assertTrue(driver.texts().toString(), details is JobDetailsActivity && driver.texts().containsAll(listOf("483 George St Sydney", "ABC12D Toyota Corolla")))

        // Edit location: back on Track patrol, the member moves the map and confirms the new spot.
        details.findViewById<View>(R.id.edit_location).performClick()
        driver.settle()
        // Handing back the details result puts Track patrol into location editing.
        shadowOf(track).receiveResult(details.intent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        val map = track.supportFragmentManager.findFragmentById(R.id.map_fragment) as SzMapFragment
        map.mapFragment.getMapAsync { it.dragTo(LatLng(-33.8688, 151.2093)) }
        driver.settle(2000)
        // Confirming sends the new spot for the job, and the details opened next show the new
        // address.
        track.findViewById<View>(R.id.confirm_location_container).performClick()
        driver.settle(3000)
        shadowOf(track).clickMenuItem(R.id.menu_details)
        details = driver.settle(2000).top
        assertTrue(driver.texts().toString(), driver.texts().contains("100 Market St Sydney"))

        // Cancel with a reason: job_cancelled goes back to Track patrol.
        details.findViewById<View>(R.id.cancel_request).performClick()
        driver.settle().tap("The wait is too long").tap("Cancel request").settle(3000)
        // The details screen finishes with job_cancelled set and the chosen reason as
        // job_cancel_reason.
        assertTrue(details.isFinishing && shadowOf(details).resultIntent.getBooleanExtra("job_cancelled", false))
        assertTrue(shadowOf(details).resultIntent.getStringExtra("job_cancel_reason") == "The wait is too long")
        // Only once this result arrives does Track patrol show the cancelled message.
        shadowOf(track).receiveResult(details.intent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        driver.settle(2000)
        assertTrue(driver.texts().toString(), driver.texts().contains("Your request has been cancelled"))
    }
}
