/*
 * Pairs a recommendation view with its presenter. loadRecommendation receives a registration and a
 * vehicle description. The view gets a title built from that same pair, then either one
 * Recommendation or the empty state.
 */
package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.reco.model.Recommendation;

public interface RecommendationContract {
    interface View extends BaseContract.IView {

        public abstract void showRecommendationTitle(String carRegistration, String vehicleDescription);

        public abstract void showRecommendation(Recommendation recommendation);

        /**
         * Has no argument. The non-empty case goes through showRecommendation instead.
         */
        public abstract void showRecommendationEmpty();
    }

    interface Presenter extends BaseContract.IPresenter<View> {

        /**
         * Taps are reported by an int index, not by the Recommendation object.
         */
        public abstract void onRecommendationTapped(int index);

        /**
         * Same argument pair as showRecommendationTitle on the paired view.
         */
        public abstract void loadRecommendation(String carRegistration, String vehicleDescription);
    }
}
