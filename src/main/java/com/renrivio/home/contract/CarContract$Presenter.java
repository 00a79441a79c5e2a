package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

/**
 * Presenter for the car screen. The type argument ties it to CarContract$View, so it can only be
 * bound to that view.
 */
public interface CarContract$Presenter extends BaseContract$IPresenter<CarContract$View> {

    public abstract void loadFunctionalButtons();

    public abstract void handleLink(String link, String title);

    public abstract void checkRsaAvailability();

    public abstract void onRefresh();

    public abstract void onRoadsideTapped();

    /**
     * Takes the same registration and description pair as RecommendationContract's loader.
     */
    public abstract void loadRecommendations(String carRegistration, String vehicleDescription);

    public abstract void loadCar();

    public abstract void onFunctionalButtonTapped(int position);
}
