/*
 * Pairs a place-search screen with its presenter: the presenter takes query text, chosen
 * predictions and clear requests, and answers through the view with a list of PlacePrediction and
 * a completeness flag.
 */
package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.places.model.PlacePrediction;
import java.util.List;

public interface PoiSearchContract {
    /**
     * Besides display calls, this view answers hasQuery with a boolean.
     */
    interface View extends BaseContract.IView {
        boolean hasQuery();

        void showEmptyResults();

        void showPredictions(List<PlacePrediction> predictions, boolean complete);

        /**
         * Carries the selection flag together with the prediction it applies to.
         */
        void updatePrediction(boolean selected, PlacePrediction prediction);
    }

    /**
     * onQueryChanged and searchPlaces each take the query text as their own argument.
     */
    interface Presenter extends BaseContract.IPresenter<View> {
        void clearSearch();

        void onQueryChanged(String query);

        void searchPlaces(String query);

        void selectPrediction(PlacePrediction prediction);
    }
}
