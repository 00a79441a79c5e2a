/*
 * Serves place lookups by forwarding every call unchanged to the remote source, which it holds
 * through the PlacesDataSource interface. Geocoding, search predictions, address lookup and
 * coordinate lookup all return the remote source's Single as is, with no caching or
 * transformation.
 */
package com.renrivio.repo.places

import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.places.model.PlacePrediction
import com.renrivio.repo.places.remote.PlacesRemoteSource
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.source.nat.model.GeocodePlace
import io.reactivex.rxjava3.core.Single

class PlacesRepository(remoteSource: PlacesRemoteSource) : PlacesDataSource {
    private val dataSource: PlacesDataSource = remoteSource

    override fun getGeocodePlace(coordinate: Coordinate): Single<GeocodePlace> =
        dataSource.getGeocodePlace(coordinate)

    override fun getPlacePredictions(
        query: String,
        type: PlaceSearchType,
    ): Single<List<PlacePrediction>> = dataSource.getPlacePredictions(query, type)

    override fun getPlaceAddress(placeId: String): Single<Address> =
        dataSource.getPlaceAddress(placeId)

    override fun getPlaceCoordinate(placeId: String): Single<Coordinate> =
        dataSource.getPlaceCoordinate(placeId)
}
