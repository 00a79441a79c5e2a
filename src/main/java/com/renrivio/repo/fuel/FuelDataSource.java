/*
 * Reactive contract for fuel: one station by string id, stations by two coordinates, an int, a
 * fuel type and a sort order, and the list of fuel types, each as an Observable.
 */
package com.renrivio.repo.fuel;

import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.common.model.SortType;
import com.renrivio.repo.fuel.model.FuelStation;
import com.renrivio.repo.fuel.model.FuelType;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface FuelDataSource {

    Observable<FuelStation> getFuelStation(String p0);

    Observable<List<FuelStation>> getFuelStations(Coordinate p0, int p1, FuelType p2, Coordinate p3, SortType p4);

    Observable<List<FuelType>> getFuelTypes();
}
