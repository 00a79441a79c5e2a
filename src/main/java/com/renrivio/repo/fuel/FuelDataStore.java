/*
 * Adds writes to the fuel source: a station stored under a string key, and a fuel-type list.
 */
package com.renrivio.repo.fuel;

import com.renrivio.repo.fuel.model.FuelStation;
import com.renrivio.repo.fuel.model.FuelType;

import java.util.List;

public interface FuelDataStore extends FuelDataSource {

    void saveFuelStation(String p0, FuelStation p1);

    void saveFuelTypes(List<FuelType> p0);
}
