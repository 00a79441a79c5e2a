package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

public interface RecommendationContract$Presenter extends BaseContract$IPresenter<RecommendationContract$View> {

    public abstract void onRecommendationTapped(int index);

    /**
     * Same argument pair as showRecommendationTitle on the paired view.
     */
    public abstract void loadRecommendation(String carRegistration, String vehicleDescription);
}
