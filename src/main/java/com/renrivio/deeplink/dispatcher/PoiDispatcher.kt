/*
 * Routes poi deep links of five kinds to detail screens. canHandle accepts a path whose first
 * segment is poi in any case and whose second segment is one of the listed kinds, and dispatch
 * then reads the id query parameter and branches on that second segment. Fuel, food-and-drink and
 * parking each build an ARouter navigation carrying a model made from the id, a from_deep_link
 * flag and an origin pair of the Sydney coordinate and null. Accommodation and attraction hand
 * only the id to DeepLinkProxy.
 */
package com.renrivio.deeplink.dispatcher

import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.common.Constants
import com.renrivio.deeplink.DeepLinkProxy
import com.renrivio.poi.util.ParkingDateTimeHelper
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.parking.model.ParkingLocation

class PoiDispatcher(private val deepLinkProxy: DeepLinkProxy) : Dispatcher {
    
    companion object {
        private val poiTypes = arrayOf("fuel", "accommodation", "attraction", "food_and_drink", "parking")
    }

    override fun canHandle(uri: Uri): Boolean {
        if ("poi" != uri.pathSegments.firstOrNull()?.lowercase()) return false
        val type = uri.pathSegments.getOrNull(1)
        // Only the first segment is lowercased, so /POI/fuel passes but /poi/Fuel fails, because
        // the kind must match exactly.
        return type != null && type in poiTypes
    }

    override fun dispatch(uri: Uri) {
        uri.toString()
        // A link without an id query parameter opens no screen and raises no error.
        val id = uri.getQueryParameter("id") ?: return
        val type = uri.pathSegments[1] ?: return
        
        // There is no else branch, so a kind outside these five does nothing; canHandle keeps such
        // links from arriving here.
        when (type) {
            "fuel" -> {
                val fuelStation = FuelStation(id)
                ARouter.getInstance().build("/app/poi/fuel").apply {
                    withString("fuel_type", "")
                    withObject("fuel_station", fuelStation)

                    extras.putBoolean("from_deep_link", true)
                    withObject("origin_location", Pair(Constants.sydneyCoordinate, null))
                }.navigation()
            }
            "accommodation" -> {
                deepLinkProxy.openAccommodation(id)
            }
            "attraction" -> {
                deepLinkProxy.openAttraction(id)
            }
            "food_and_drink" -> {
                val foodAndDrink = FoodAndDrink(id)
                ARouter.getInstance().build("/app/poi/foodAndDrink").apply {
                    withObject("food_and_drink", foodAndDrink)

                    extras.putBoolean("from_deep_link", true)
                    withObject("origin_location", Pair(Constants.sydneyCoordinate, null))
                }.navigation()
            }
            "parking" -> {
                val fromStr = uri.getQueryParameter("from").orEmpty()
                val toStr = uri.getQueryParameter("to").orEmpty()

                // Missing or unparsable times fall back to the helper's defaults
                val arrival = ParkingDateTimeHelper.parseDateTime(fromStr) ?: ParkingDateTimeHelper.nextQuarterHour()
                // Departure falls back from the resolved arrival, so a link with a parsable from
                // and no to still gets a departure tied to that from.
                val departure = ParkingDateTimeHelper.parseDateTime(toStr) ?: ParkingDateTimeHelper.addThreeHours(arrival)
                val location = ParkingLocation(id)

                ARouter.getInstance().build("/app/poi/parking").apply {
                    withObject("parking_arrival", arrival)
                    withObject("parking_departure", departure)
                    withObject("parking_location", location)

                    extras.putBoolean("from_deep_link", true)
                    withObject("origin_location", Pair(Constants.sydneyCoordinate, null))
                }.navigation()
            }
        }
    }
}
