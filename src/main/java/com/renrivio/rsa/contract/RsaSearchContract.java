/*
 * Declares a place-search screen. The presenter receives text changes, submits, clears and a
 * chosen prediction. It answers through View calls that show predictions or one address result,
 * and it can ask the view whether predictions are still loading.
 */
package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.places.model.PlacePrediction;
import com.renrivio.repo.rsa.model.Address;
import java.util.List;

public interface RsaSearchContract {
    /**
     * Search view for place predictions and address results.
     */
    interface View extends BaseContract.IView {

        /**
         * Lets the presenter ask whether predictions are still loading.
         */
        boolean isLoading();

        /**
         * Takes no arguments, so the view decides which result counts as first.
         */
        void selectFirstResult();

        /**
         * The clear flag tells the view whether to drop earlier predictions first.
         */
        void showPredictions(final List<PlacePrediction> predictions, boolean clear);

        void showAddressResult(final Address address);
    }

    /**
     * Presenter for place search; typing and submitting arrive as separate callbacks.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

        /**
         * Submitted text and changed text arrive through separate callbacks that take the same
         * String.
         */
        void onSearchSubmitted(final String text);

        void onSearchTextChanged(final String text);

        void onPredictionSelected(final PlacePrediction prediction);

        /**
         * Clearing has its own callback rather than arriving as empty text.
         */
        void onSearchCleared();
    }
}
