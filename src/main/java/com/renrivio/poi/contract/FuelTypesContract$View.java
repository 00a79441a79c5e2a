package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.repo.fuel.model.FuelType;

import java.util.List;

/**
 * Receives the full list in one call, typed as FuelType.
 */
public interface FuelTypesContract$View extends BaseContract$IView {
    void showFuelTypes(List<FuelType> fuelTypes);
}
