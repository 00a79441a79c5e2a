package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.places.model.PlacePrediction;

/**
 * Presenter for place search; typing and submitting arrive as separate callbacks.
 */
public interface RsaSearchContract$Presenter extends BaseContract$IPresenter<RsaSearchContract$View> {

    void onSearchTextChanged(final String text);

    void onSearchSubmitted(final String text);

    void onPredictionSelected(final PlacePrediction prediction);

    /**
     * Clearing has its own callback rather than arriving as empty text.
     */
    void onSearchCleared();
}
