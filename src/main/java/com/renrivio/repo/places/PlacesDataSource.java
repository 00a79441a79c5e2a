/*
 * Asynchronous place lookups: text predictions filtered by a search type, reverse geocoding a
 * coordinate, and resolving a place ID to an address or coordinate.
 */
package com.renrivio.repo.places;

import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.places.model.PlacePrediction;
import com.renrivio.repo.rsa.model.Address;
import com.renrivio.repo.rsa.source.nat.model.GeocodePlace;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface PlacesDataSource {

    Single<List<PlacePrediction>> getPlacePredictions(String query, PlaceSearchType placeSearchType);

    Single<GeocodePlace> getGeocodePlace(Coordinate coordinate);

    Single<Address> getPlaceAddress(String placeId);

    Single<Coordinate> getPlaceCoordinate(String placeId);
}
