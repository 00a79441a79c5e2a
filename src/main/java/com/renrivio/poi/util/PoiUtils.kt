package com.renrivio.poi.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import com.google.android.m4b.maps.SupportMapFragment
import com.google.android.m4b.maps.model.Marker
import com.renrivio.R
import com.renrivio.basic.util.Utils
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.GeoPoint
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.fuel.model.FuelType
import com.renrivio.repo.parking.model.ParkingLocation
import app.map.poi.PoiMarkerCallback

object PoiUtils {

    /**
     * @param context - Context to launch an Intent
     * @param origin - Starting location
     * @param destination - End location
     */
    fun launchNavigation(context: Context, origin: Pair<Coordinate, String>, destination: Coordinate) {
        // Construct the base Google Maps URL
        val mapsUrl = "https://www.google.com/maps/dir/"

        // Add origin and destination parameters
        val urlWithDestination = "$mapsUrl?api=1&origin=${origin.first.lat},${origin.first.lng}&destination=${destination.lat},${destination.lng}"

        // Add travel mode parameter to enable turn-by-turn navigation
        val urlWithTravelMode = "$urlWithDestination&travelmode=driving"

        // Create the intent to open the Google Maps app with turn-by-turn navigation
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlWithTravelMode))

        // Start the activity to open the Google Maps app
        Utils.startActivityIfResolvable(context, intent)
    }

    /**
     * A price for this fuel type decides the special by its discount alone. The station's offer
     * counts only when no price exists.
     */
    fun showFuelMarker(mapFragment: SupportMapFragment, station: FuelStation, fuelType: FuelType?) {
        val markerCallback = PoiMarkerCallback(
            R.drawable.ic_fuel_map_icon,
            mapFragment,
            station,
            hasOfferFormula = {
                val price = station.findPrice(fuelType)
                price?.let {
                    // has a special price if the discountPrice is available
                    (it.discountedPrice != null)
                } ?: run {
                    //if the station has an offer
                    station.hasOffer
                }
            },
            labelFunction = {
                val price = station.findPrice(fuelType)
                price?.formatPrice(mapFragment.requireContext()) // get the price linked to fuel type

            }
        )
        // Markers are added once the map is ready. requireContext in the label functions throws if
        // the fragment is detached by then.
        mapFragment.getMapAsync(markerCallback)
    }

    /**
     * The labels use findPrice(null), so no fuel type is chosen here.
     */
    fun showFuelMarkers(
        mapFragment: SupportMapFragment,
        data: List<GeoPoint>,
        poiMarkers: ArrayList<Marker>
    ) {
        showIconMarkers(
            R.drawable.ic_fuel_map_icon, mapFragment, poiMarkers, data
        ) { geoPoint ->
            if (geoPoint is FuelStation) {
                val price = geoPoint.findPrice(null)
                price?.formatPrice(mapFragment.requireContext())
            } else {
                null
            }
        }
    }

    /**
     * A single parking marker uses ic_category_parking, while the list uses ic_parking_map_icon.
     */
    fun showParkingMarker(
        mapFragment: SupportMapFragment,
        parking: ParkingLocation
    ) {
        val markerCallback = PoiMarkerCallback(
            R.drawable.ic_category_parking,
            mapFragment,
            parking,
            hasOfferFormula = {
                parking.hasOffer
            },
            labelFunction = {
                parking.getPriceText(mapFragment.requireContext())
            }
        )
        mapFragment.getMapAsync(markerCallback)
    }

    fun showParkingMarkers(
        mapFragment: SupportMapFragment,
        data: List<GeoPoint>,
        poiMarkers: ArrayList<Marker>
    ) {
        showIconMarkers(
            R.drawable.ic_parking_map_icon, mapFragment, poiMarkers, data
        ) { geoPoint ->
            if (geoPoint is ParkingLocation) {
                geoPoint.getPriceText(mapFragment.requireContext())
            } else {
                null
            }
        }
    }

    /**
     * Shared by the fuel and parking lists, and by the map's icon-only markers (no label function).
     * Points of the other type get a null label.
     */
    fun showIconMarkers(
        @DrawableRes icon: Int,
        fragment: SupportMapFragment,
        poiMarkers: ArrayList<Marker>,
        data: List<GeoPoint>,
        labelFunction: ((GeoPoint) -> String?)?
    ) {

        val markerCallback = PoiMarkerCallback(
            icon,
            fragment,
            poiMarkers,
            data,
            labelFunction
        )
        fragment.getMapAsync(markerCallback)
    }
}
