/*
 * Adapts the places web API to PlacesDataSource, turning each response into the app's own model
 * types inside a Single map. Two lookups call getDetails on the same place id and keep different
 * parts of its result. Reverse geocoding builds a "lat,lng" query and leaves the choice of result
 * to the response's findPlace. No state is held beyond the api, so the calls can be made in any
 * order.
 */
package com.renrivio.repo.places.remote

import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.places.PlaceSearchType
import com.renrivio.repo.places.PlacesDataSource
import com.renrivio.repo.places.model.PlacePrediction
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.source.nat.model.GeocodePlace
import io.reactivex.rxjava3.core.Single

class PlacesRemoteSource(
    private val api: PlacesApi
) : PlacesDataSource {

    override fun getPlaceAddress(placeId: String): Single<Address> {
        return api.getDetails(placeId)
            .map {
                // A missing route, street number or locality becomes an empty string, so these
                // Address fields are never null.
                Address("").apply {
                    streetName = it.result.route ?: ""
                    streetNumber = it.result.streetNumber ?: ""
                    suburb = it.result.locality ?: ""
                    coordinate = it.result.coordinate
                }
            }
    }

    override fun getPlaceCoordinate(placeId: String): Single<Coordinate> {
        return api.getDetails(placeId)
            .map {
                val location = it.result.geometry.location
                Coordinate(location.lat, location.lng)
            }
    }

    override fun getGeocodePlace(coordinate: Coordinate): Single<GeocodePlace> {
        // For example lat -33.86 and lng 151.2 give "-33.86,151.2". The pipe-separated type string
        // asks only for street address and locality results, which findPlace then chooses between.
        val latlng = "${coordinate.lat},${coordinate.lng}"
        return api.reverseGeocode(latlng, "street_address|locality")
            .map { it.findPlace(coordinate) }
    }

    override fun getPlacePredictions(query: String, type: PlaceSearchType): Single<List<PlacePrediction>> {
        // "country:au" limits predictions to Australia. Each prediction keeps its placeId so
        // getPlaceAddress or getPlaceCoordinate can resolve it later.
        return api.autoComplete(query, "country:au", type.value)
            .map {
                it.predictions.map { prediction ->
                    PlacePrediction(prediction.placeId).apply {
                        description = prediction.description
                        mainText = prediction.structuredFormatting.mainText
                        secondaryText = prediction.structuredFormatting.secondaryText
                    }
                }
            }
    }
}
