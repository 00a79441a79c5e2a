package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.fuel.model.FuelOffer;
import com.renrivio.repo.fuel.model.FuelStation;

/**
 * loadStation and loadFuelOffers take no id, unlike loadStationDetails and loadFuelPrices.
 */
public interface FuelDetailsContract$Presenter extends BaseContract$IPresenter<FuelDetailsContract$View> {
    void selectOffer(FuelOffer offer);

    void loadFuelOffers();

    void loadFuelPrices(String id);

    void loadStation();

    void loadStationDetails(String id);

    void openStation(FuelStation station);

    void refresh();
}
