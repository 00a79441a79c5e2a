/*
 * Asynchronous parking lookups: a list of locations around a coordinate for a from/to window, or
 * one location by ID for a window.
 */
package com.renrivio.repo.parking;

import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.common.model.SortType;
import com.renrivio.repo.parking.model.ParkingLocation;

import io.reactivex.rxjava3.core.Observable;

import java.util.Date;
import java.util.List;

public interface ParkingDataSource {

    /**
     * Origin and sort type travel beside the search coordinate; the list arrives as one emitted
     * value.
     */
    Observable<List<ParkingLocation>> getParkingLocations(Coordinate coordinate, Date from, Date to, Coordinate origin, SortType sortType);

    Observable<ParkingLocation> getParkingLocation(String id, Date from, Date to);
}
