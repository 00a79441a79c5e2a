package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

/**
 * Presenter bound to FuelTypesContract$View; loadFuelTypes takes no arguments.
 */
public interface FuelTypesContract$Presenter extends BaseContract$IPresenter<FuelTypesContract$View> {
    void loadFuelTypes();
}
