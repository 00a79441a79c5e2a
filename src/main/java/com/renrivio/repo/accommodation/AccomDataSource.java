/*
 * Contract for loading accommodations, either a single one by id or a list around a coordinate
 * within a radius, given the current location and a SortType.
 */
package com.renrivio.repo.accommodation;

import com.renrivio.repo.accommodation.model.Accommodation;
import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.common.model.SortType;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface AccomDataSource {
    Observable<Accommodation> getAccommodationById(String id);

    Observable<List<Accommodation>> searchNearby(Coordinate coordinate, int radius, Coordinate currentLocation, SortType sortType);
}
