/*
 * Adapts fuel API responses into the repository's FuelStation and FuelType models behind
 * FuelDataSource. Each method passes its arguments to one FuelApi call and maps the emitted
 * response inside the Observable, so conversion runs wherever that stream is subscribed. Offers
 * and prices go through the convertOffers and convertPrices extensions. The class keeps no state
 * beyond the api reference, so its methods can be called in any order.
 */
package com.renrivio.repo.fuel.remote

import com.renrivio.R
import com.renrivio.basic.net.ErrorCode
import com.renrivio.basic.net.NetException
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.fuel.FuelDataSource
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.fuel.model.FuelType
import io.reactivex.rxjava3.core.Observable
import kotlin.math.max
import kotlin.math.min

class FuelRemoteSource(mApiClient: FuelApi): FuelDataSource {
    private val api : FuelApi = mApiClient
    override fun getFuelStation(id: String): Observable<FuelStation> {
        return api.getStationDetails(id).map {
            val res = it.station
            val station = FuelStation(res.code)
            station.brand = res.brand
            station.stationName = res.name
            station.address = res.address
            // The model coordinate is built from the response location's latitude and longitude.
            station.coordinate = Coordinate(res.location.latitude, res.location.longitude)
            station.provider = res.provider
            station.locationFeatures = res.locationFeatures
            // A null offers or prices list becomes an empty list through the converters, never
            // null.
            station.offers = res.offers.convertOffers()
            station.prices = res.prices.convertPrices()
            station
        }
    }

    override fun getFuelStations(
        coordinate: Coordinate,
        limit: Int,
        type: FuelType,
        pinTarget: Coordinate,
        sortType: SortType
    ): Observable<List<FuelStation>> {
        // Clamps the requested count into 1..200 before the request, e.g. 0 becomes 1, 500 becomes
        // 200 and 50 stays 50.
        val intLimit = min(max(limit, 1), 200)
        // The fuel type is sent by its code and the sort order by its enum name.
        return api.getStations(coordinate.lat, coordinate.lng, intLimit, type.code, sortType.name).map{
            // Throwing inside map makes the Observable emit onError tagged NO_RESULT_ERROR with a
            // user-facing message, so subscribers get an error rather than an empty list when
            // nothing is found.
            if(it.stations.isEmpty()) {
                val e = NetException("No fuel stations")
                e.errorCode = ErrorCode.NO_RESULT_ERROR
                e.messageRes = R.string.error_no_result
                throw e
            }
            val list = ArrayList<FuelStation>()
            it.stations.forEach{ res ->
                val station = FuelStation(res.code)
                station.brand = res.brand
                station.stationName = res.name
                station.address = res.address
                station.coordinate = Coordinate(res.location.latitude, res.location.longitude)
                station.provider = res.provider
                station.locationFeatures = res.locationFeatures
                station.offers = res.offers.convertOffers()
                station.prices = res.prices.convertPrices()
                station.hasOffer = res.hasOffer
                list.add(station)
            }
            list
        }
    }

    /**
     * Orders the server's fuel types so those whose codes appear in FuelType.allFuelTypes come
     * first, in that list's order, followed by the remaining server types in server order; e.g.
     * defaults [A,B] and server [C,B,A] give [A,B,C].
     */
    override fun getFuelTypes(): Observable<List<FuelType>> {
        return api.getFuelTypes().map{
            val list = ArrayList<FuelType>()
            val defaultFuelTypes = FuelType.allFuelTypes
            //consume mainly used fuel types
            for (deffuel in defaultFuelTypes){
                // The break keeps only the first server entry for each default code, and a default
                // code the server does not return is skipped.
                for(type in it){
                    if(deffuel.code == type.code){
                        // The name comes from the server entry, not from the default list.
                        list.add(FuelType(type.code, type.name))
                        break
                    }
                }
            }
            // The second pass runs only when some server entries did not match a default code.
            if(it.size > list.size){
                //there are more new fuel types
                for(type in it){
                    var existing = false
                    for(defafuel in defaultFuelTypes){
                        if(defafuel.code == type.code){
                            existing = true
                            break
                        }
                    }
                    if(!existing){
                        list.add(FuelType(type.code, type.name))
                    }
                }
            }
            list
        }
    }
}
