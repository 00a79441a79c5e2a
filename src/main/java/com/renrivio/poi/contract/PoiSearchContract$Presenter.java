package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.places.model.PlacePrediction;

/**
 * onQueryChanged and searchPlaces each take the query text as their own argument.
 */
public interface PoiSearchContract$Presenter extends BaseContract$IPresenter<PoiSearchContract$View> {
    void clearSearch();

    void onQueryChanged(String query);

    void searchPlaces(String query);

    void selectPrediction(PlacePrediction prediction);
}
