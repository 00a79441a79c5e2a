/*
 * Pairs a fuel-type list view with its presenter, with a load call on one side and a show call on
 * the other. No ids or filters are passed either way.
 */
package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.fuel.model.FuelType;
import java.util.List;

public interface FuelTypesContract {
    /**
     * Receives the full list in one call, typed as FuelType.
     */
    interface View extends BaseContract.IView {
        void showFuelTypes(List<FuelType> fuelTypes);
    }

    /**
     * Presenter bound to View; loadFuelTypes takes no arguments.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        void loadFuelTypes();
    }
}
