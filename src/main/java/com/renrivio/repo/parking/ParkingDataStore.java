/*
 * Adds a write operation to the parking source, storing a location list under its search
 * coordinate and time window.
 */
package com.renrivio.repo.parking;

import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.parking.model.ParkingLocation;

import java.util.Date;
import java.util.List;

public interface ParkingDataStore extends ParkingDataSource {

    void saveParkingLocations(Coordinate coordinate, Date from, Date to, List<ParkingLocation> list);
}
