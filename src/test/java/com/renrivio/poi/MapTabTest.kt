/*
 * Robolectric tests that walk the Map tab end to end: openMapTab validates the member and opens
 * MainActivity on tab 2, laidOut measures the window at 1080 by 1920 so lists bind their rows, and
 * the tests chain AppDriver calls such as tap and settle. Markers are read through getMapAsync on
 * the fragment tagged "map", and each marker's tag holds the POI model for its pin, which the
 * tests use to pick pins by name. Screens that return a choice (fuel type, cuisine, place search)
 * are completed with returnResult, and links that leave the app are caught as intents by
 * clickForIntent. The backend is started once for the class in the companion.
 */
package com.renrivio.poi

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.widget.SearchView
import com.renrivio.guide.startBackend
import com.renrivio.poi.dialog.FoodAndDrinkRedeemConfirmDialog
import com.renrivio.poi.dialog.ParkingDateTimePickerDialog
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.poi.fragment.ParkingDateTimeFragment
import com.google.android.m4b.maps.model.Marker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.renrivio.AppDriver
import com.renrivio.NrmaApp
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.home.MainActivity
import com.renrivio.home.fragment.MapFragment
import com.renrivio.R
import com.renrivio.repo.accommodation.model.Accommodation
import com.renrivio.repo.attraction.model.Attraction
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.parking.model.ParkingLocation
import com.renrivio.repo.RepoGraph
import com.renrivio.repo.poi.PoiConfigRepository
import com.renrivio.settings.ProfileActivity
import com.renrivio.web.DefaultWebActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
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
    // Animations off, as in a device's developer settings: a shimmer that repeats for ever would
    // keep the main looper busy.
    Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    // The three blocking steps run in this order: membership first, then the mobile number, then
    // the SMS code for that same number; MainActivity starts only once all three have completed.
    app.memberDataSource.validateMember("12345678", "2000").blockingGet()
    app.memberDataSource.validateMobile("0412345678").blockingAwait()
    app.memberDataSource.validateSms("0412345678", "123456").blockingGet()
    // main_tab 2 selects the Map tab; start returns the driver, so callers can chain on it.
    return driver.start(Intent(app, MainActivity::class.java).putExtra("main_tab", 2))
}

/** Lays the screen out, so lists (RecyclerView) bind the rows a user sees. */
fun AppDriver.laidOut(): AppDriver {
    // The decor view of the driver's top activity, measured EXACTLY at 1080 by 1920 pixels so its
    // size does not depend on its content.
    val decor = top.window.decorView
    decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    // Layout must follow measure; RecyclerView creates and binds its rows during layout, which is
    // when their texts become readable.
    decor.layout(0, 0, 1080, 1920)
    return this
}

/** The markers on the Map tab's map. */
fun AppDriver.markers(): List<Marker> {
    // getMapAsync hands the map to a callback, so the list starts empty and is filled only once
    // settle lets the callback run; if it never runs, an empty list is returned.
    var markers = emptyList<Marker>()
    mapFragment().mMapFragment.mapFragment.getMapAsync { markers = it.markers }
    settle(200)
    return markers
}

/**
 * Finds the MapFragment by its tag "map"; the casts fail if the top activity is not a
 * FragmentActivity or no fragment carries that tag.
 */
fun AppDriver.mapFragment(): MapFragment =
    (top as FragmentActivity).supportFragmentManager.findFragmentByTag("map") as MapFragment

@RunWith(RobolectricTestRunner::class)
class MapTabTest {
    companion object {
        /** Trust in the stand-in must stand before the Application builds its HTTP client. */
        @JvmStatic @BeforeClass fun backend() = startBackend()
    }

    @Test
    fun fuelCategoryShowsNearbyStationsAsMarkers() {
        val app = openMapTab()
        app.laidOut().tap("Fuel").settle(3000)
        val markers = app.markers()
        // The message reports the marker count when none arrived after choosing Fuel.
        assertTrue("markers: ${markers.size}", markers.isNotEmpty())
        assertTrue(markers.all { it.tag is FuelStation })
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Taps a marker on the Map tab's map, as a finger on the pin does. */
    private fun AppDriver.clickMarker(marker: Marker): AppDriver {
        // The click runs inside getMapAsync, where the map object is at hand; the 3000 ms settle
        // gives the screen it opens time to load.
        mapFragment().mMapFragment.mapFragment.getMapAsync { it.clickMarker(marker) }
        return settle(3000)
    }

    /** Hands the result of the finished top activity back to the activity that asked for it. */
    private fun AppDriver.returnResult(from: Activity, to: Activity): AppDriver {
        // receiveResult delivers the finished activity's result code and data to the activity that
        // asked for them, matched by the finished one's intent, which triggers the requester's
        // onActivityResult.
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        return settle(3000)
    }

    /** Clicks a view and returns the intent it started (an outside app, which the driver does not follow). */
    private fun AppDriver.clickForIntent(id: Int, wait: Long = 0): Intent? {
        // A browser, so the maps link resolves.
        val browser = ComponentName("com.android.browser", "com.android.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        // Clicks, waits wait ms, then idles the main looper so posted work runs before the started
        // intent is read; the result is null when the click started nothing.
        top.findViewById<View>(id).performClick()
        Thread.sleep(wait)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun eachCategoryListsNearbyPoisAndOpensDetails() {
        val driver = openMapTab()
        driver.laidOut().tap("Parking").settle(3000).laidOut()
        val map = driver.mapFragment()
        // The list under the map has exactly as many rows as there are markers.
        assertEquals(driver.markers().size, map.mRecyclerView.adapter!!.itemCount)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Wilson Parking The Rocks", "Domain Car Park")))
        // list/map toggle: the categories come back, and a second tap returns to the list
        driver.tap("Categories").laidOut()
        assertTrue(driver.texts().contains("Food and drink"))
        driver.tap("Categories").laidOut()
        assertTrue(driver.texts().contains("Wilson Parking The Rocks"))
        // The marker is picked by the ParkingLocation in its tag, not by position, so the result
        // order does not matter.
        driver.clickMarker(driver.markers().first { (it.tag as ParkingLocation).name == "Domain Car Park" })
        assertTrue(driver.top is ParkingDetailsActivity)
        assertTrue(driver.texts().contains("Domain Car Park"))
    }

    @Test
    fun fuelTypeSelectorThenStationDetailsRedeemAndDirections() {
        val driver = openMapTab()
        // Tapping the current fuel type, Unleaded 91, opens FuelTypeSelectorActivity; choosing LPG
        // finishes it, and its result is then handed back by hand.
        driver.laidOut().tap("Fuel").settle(3000).laidOut().tap("Unleaded 91")
        val selector = driver.top
        assertTrue(selector is FuelTypeSelectorActivity)
        driver.laidOut().tap("LPG")
        assertTrue(selector.isFinishing)
        driver.returnResult(selector, driver.top).laidOut()
        val stations = driver.markers().map { it.tag as FuelStation }
        assertTrue(stations.isNotEmpty())
        // After the LPG choice, every station shown has a price whose fuel type code is LPG.
        assertTrue(stations.all { s -> s.prices.any { it.fuelType?.code == "LPG" } })
        assertTrue(driver.texts().toString(), driver.texts().contains("LPG"))

        driver.clickMarker(driver.markers().first())
        assertTrue(driver.top is FuelDetailsActivity)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Prices", "LPG")))
        // The directions button starts an outside VIEW intent, which resolves only through the
        // browser clickForIntent registers.
        val directions = driver.clickForIntent(R.id.get_directions)!!
        assertEquals(Intent.ACTION_VIEW, directions.action)
        assertTrue(directions.dataString!!.startsWith("https://www.google.com/maps/dir/"))
        // Redeem leads to ProfileActivity; the extra 2000 ms settle lets the wallet cards load
        // before their texts are read.
        driver.top.findViewById<View>(R.id.redeem_action).performClick()
        driver.settle(3000)
        assertTrue(driver.top.javaClass.simpleName, driver.top is ProfileActivity)
        // On its wallet tab, the fuel discount card among the cards.
        assertTrue(driver.settle(2000).laidOut().texts().containsAll(listOf("Membership card", "Fuel discount")))
    }

    @Test
    fun attractionDetailsAndAccommodationLink() {
        val driver = openMapTab()
        driver.laidOut().tap("Attractions").settle(3000)
        // The attraction is picked by name from the Attraction tags.
        driver.clickMarker(driver.markers().first { (it.tag as Attraction).name == "Royal Botanic Garden Sydney" })
        assertTrue(driver.top.javaClass.simpleName, driver.top is AttractionDetailsActivity)
        driver.laidOut()
        // Texts as bound after layout: the name, the description, the facility line with its
        // bullet prefix, the price text and the link.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Royal Botanic Garden Sydney",
            "Thirty hectares of gardens on the harbour, open every day of the year.", "• Cafe", "Free",
            "https://myclub.example/see/royal-botanic-garden")))
        // The directions URL carries the attraction's coordinates as
        // destination=latitude,longitude.
        assertTrue(driver.clickForIntent(R.id.get_directions)!!.dataString!!.contains("destination=-33.8642,151.2166"))
        // Finishing the details returns to the Map tab; Categories then shows the category list,
        // where Accommodation is chosen.
        driver.top.finish()
        driver.settle(500).laidOut().tap("Categories").tap("Accommodation").settle(3000)
        driver.clickMarker(driver.markers().first { (it.tag as Accommodation).name == "Central Park Hotel" })
        // An accommodation pin opens DefaultWebActivity with the place's link in its url extra.
        assertTrue(driver.top is DefaultWebActivity)
        assertEquals("https://myclub.example/stay/central-park-hotel", driver.top.intent.getStringExtra("url"))
    }

    @Test
    fun parkingPeriodPickerThenDetailsAndBookNow() {
        val driver = openMapTab()
        driver.laidOut().tap("Parking").settle(3000)
        // The period picker is a child fragment of the map fragment; tapping its departure
        // container shows ParkingDateTimePickerDialog under its tag in that fragment's child
        // manager.
        val period = driver.mapFragment().childFragmentManager.findFragmentById(R.id.parking_date_time) as ParkingDateTimeFragment
        period.requireView().findViewById<View>(R.id.parking_departure_container).performClick()
        driver.settle(500)
        val picker = period.childFragmentManager.findFragmentByTag("parking_date_time_picker_dialog") as ParkingDateTimePickerDialog
        val wheels = picker.requireView().findViewById<ViewGroup>(R.id.date_time_picker)
        // The third wheel holds minutes in quarter-hour steps, shown as 00, 15, 30 and 45.
        val minutes = wheels.getChildAt(2) as NumberPicker
        assertEquals(listOf("00", "15", "30", "45"), minutes.displayedValues.toList())
        // Departure a day later: the day wheel turns by one.
        val day = wheels.getChildAt(0) as NumberPicker
        // Setting value does not notify the listener, so the change is passed to onValueChange by
        // hand, with the old value one below the new.
        day.value = day.value + 1
        shadowOf(day).onValueChangeListener.onValueChange(day, day.value - 1, day.value)
        picker.requireView().findViewById<View>(R.id.search_button).performClick()
        driver.settle(3000).laidOut()
        // The three-hour default stretched by one day gives 27 hours, shown as 1.1 days (27 / 24 =
        // 1.125), beside the price for that period.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("1.1\ndays", "$101")))
        // A fresh PoiConfigRepository reads the stored range back: 27 * 60 = 1620 minutes from
        // arrival to departure.
        val (arrival, departure) = PoiConfigRepository(app).dateRange!!
        assertEquals(27 * 60, ((departure.timeInMillis - arrival.timeInMillis) / 60000).toInt())

        driver.clickMarker(driver.markers().first { (it.tag as ParkingLocation).name == "Wilson Parking The Rocks" })
        assertTrue(driver.top is ParkingDetailsActivity)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Pricing", "Opening hours", "Book now", "Get directions")))
        // Waits 1200 ms before idling, so the booking link is ready when the started intent is
        // read.
        val booking = driver.clickForIntent(R.id.redeem_action, 1200)!!
        assertTrue(booking.dataString, booking.dataString!!.startsWith("https://www.wilsonparking.com.au/park/2004_The-Rocks?arrival="))
    }

    @Test
    fun cuisineFilterThenDetailsBenefitRulesAndRedeem() {
        val driver = openMapTab()
        // Food and drink opens with its filter row; Filter by Cuisine starts
        // CuisineTypeSelectorActivity, whose Asian choice comes back through returnResult.
        driver.laidOut().tap("Food and drink").settle(3000).laidOut().tap("Filter by Cuisine")
        val selector = driver.top
        assertTrue(selector is CuisineTypeSelectorActivity)
        driver.settle(2000).laidOut().tap("Asian")
        driver.returnResult(selector, driver.top).laidOut()
        val venues = driver.markers().map { it.tag as FoodAndDrink }
        // Only the two Asian venues remain, in this order.
        assertEquals(listOf("Darling Harbour Thai", "Chinatown Noodle House"), venues.map { it.name })
        assertTrue(driver.texts().contains("Asian"))

        driver.clickMarker(driver.markers().first { (it.tag as FoodAndDrink).name == "Darling Harbour Thai" }).laidOut()
        assertTrue(driver.top is FoodAndDrinkDetailsActivity)
        // View details shows the benefit rules in the dialog tagged
        // food_and_drink_benefit_detail_dialog; it is dismissed before Redeem now adds the confirm
        // dialog to the same fragment manager.
        driver.tap("View details")
        val fm = (driver.top as FragmentActivity).supportFragmentManager
        val rules = fm.findFragmentByTag("food_and_drink_benefit_detail_dialog") as DialogFragment
        assertTrue(rules.dialog!!.isShowing)
        rules.dismiss()
        driver.tap("Redeem now")
        val confirm = fm.findFragmentByTag("food_and_drink_redeem_confirm_dialog_tag") as FoodAndDrinkRedeemConfirmDialog
        // Confirming redeems the offer and opens FoodAndDrinkRedeemActivity, which shows the
        // offer, its code label and the member number.
        confirm.requireView().findViewById<View>(R.id.redeem_ready_button).performClick()
        driver.settle(3000)
        assertTrue(driver.top.javaClass.simpleName, driver.top is FoodAndDrinkRedeemActivity)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Free entree", "Offer code", "Member number: 12345678")))
    }

    @Test
    fun parkAndFlyBookNowCarriesTheMembersDetails() {
        val driver = openMapTab()
        // A link straight to parking PK-2006 through DeepLinkActivity, with the Map tab already
        // open beneath it.
        driver.start(Intent(Intent.ACTION_VIEW, Uri.parse("acmemobile://mobileapp/poi/parking?id=PK-2006"))
            .setClass(app, DeepLinkActivity::class.java)).settle(3000).laidOut()
        assertTrue(driver.top.javaClass.simpleName, driver.top is ParkingDetailsActivity)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Airport Parking Mascot", "Free shuttle (2 km)", "Book now")))
        val booking = driver.clickForIntent(R.id.redeem_action, 1200)!!.dataString!!
        assertTrue(booking, booking.startsWith("https://www.sydneyairport.com.au/parking?arrival="))
        // The booking link ends with the affilateNumber and the member's name, postcode, mobile
        // and rego taken from the signed-in member.
        assertTrue(booking, booking.endsWith("&affilateNumber=12345678&firstName=Alex&lastName=Nguyen&postCode=2000&mobile=0412345678&rego=ABC12D"))
    }

    @Test
    fun venueFromALinkThenRedeemOfAnOfferSpentMeanwhileSaysOfferUnavailable() {
        val driver = openMapTab()
        driver.start(Intent(Intent.ACTION_VIEW, Uri.parse("acmemobile://mobileapp/poi/food_and_drink?id=FD-5002"))
            .setClass(app, DeepLinkActivity::class.java)).settle(3000).laidOut()
        assertTrue(driver.top.javaClass.simpleName, driver.top is FoodAndDrinkDetailsActivity)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Chinatown Noodle House", "Free dumplings")))
        // The member spends the offer on another phone while these details are open.
        RepoGraph().poiRepository.getFoodAndDrinkRedeem("OF-9002", "FD-5002").blockingFirst()
        driver.tap("Redeem now")
        val fm = (driver.top as FragmentActivity).supportFragmentManager
        val confirm = fm.findFragmentByTag("food_and_drink_redeem_confirm_dialog_tag") as FoodAndDrinkRedeemConfirmDialog
        confirm.requireView().findViewById<View>(R.id.redeem_ready_button).performClick()
        driver.settle(3000)
        // The failed redeem leaves the details screen on top, closes the confirm dialog and shows
        // the Offer unavailable toast.
        assertTrue(driver.top.javaClass.simpleName, driver.top is FoodAndDrinkDetailsActivity)
        // dialog may be null once the fragment is dismissed, so either case counts as closed.
        assertTrue(confirm.dialog == null || !confirm.dialog!!.isShowing)
        assertEquals("Offer unavailable", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun placeSearchMovesTheMapAndReloads() {
        val driver = openMapTab()
        driver.laidOut().tap("Accommodation").settle(3000)
        // Tapping the search text opens PoiSearchActivity; the query is set without submitting,
        // and Bondi Beach is chosen from the list it shows.
        driver.top.findViewById<View>(R.id.search_text).performClick()
        driver.settle()
        val search = driver.top
        assertTrue(search is PoiSearchActivity)
        search.findViewById<SearchView>(R.id.search_view).setQuery("Bondi", false)
        driver.settle(2000).laidOut().tap("Bondi Beach")
        // The chosen place comes back as a result; the camera target must then lie within 0.001
        // degrees of its coordinates and the accommodation list reloads around it.
        driver.returnResult(search, driver.top).laidOut()
        var target: com.google.android.m4b.maps.model.LatLng? = null
        // Read through getMapAsync like the markers, then settled so the callback runs before the
        // target is checked.
        driver.mapFragment().mMapFragment.mapFragment.getMapAsync { target = it.cameraPosition.target }
        driver.settle(200)
        assertEquals(-33.8908, target!!.latitude, 0.001)
        assertEquals(151.2743, target!!.longitude, 0.001)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Bondi Beach", "Bondi Beach Motor Inn")))
    }
}
