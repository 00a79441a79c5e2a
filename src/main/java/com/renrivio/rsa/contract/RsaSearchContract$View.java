package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.repo.places.model.PlacePrediction;
import com.renrivio.repo.rsa.model.Address;

import java.util.List;

/**
 * Search view for place predictions and address results.
 */
public interface RsaSearchContract$View extends BaseContract$IView {

    /**
     * Lets the presenter query whether the field holds text.
     */
    boolean hasSearchText();

    void clearResults();

    /**
     * The clear flag tells the view whether to drop earlier predictions first.
     */
    void showPredictions(final List<PlacePrediction> predictions, boolean clear);

    void showAddressResult(final Address address);
}
