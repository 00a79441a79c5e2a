package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.repo.places.model.PlacePrediction;

import java.util.List;

/**
 * Besides display calls, this view answers hasQuery with a boolean.
 */
public interface PoiSearchContract$View extends BaseContract$IView {
    boolean hasQuery();

    void showEmptyResults();

    void showPredictions(List<PlacePrediction> predictions, boolean complete);

    void updatePrediction(boolean selected, PlacePrediction prediction);
}
