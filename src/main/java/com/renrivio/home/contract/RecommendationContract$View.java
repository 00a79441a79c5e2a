package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.repo.reco.model.Recommendation;

public interface RecommendationContract$View extends BaseContract$IView {

    public abstract void showRecommendationTitle(String carRegistration, String vehicleDescription);

    public abstract void showRecommendation(Recommendation recommendation);

    /**
     * Has no argument. The non-empty case goes through showRecommendation instead.
     */
    public abstract void showRecommendationEmpty();
}
