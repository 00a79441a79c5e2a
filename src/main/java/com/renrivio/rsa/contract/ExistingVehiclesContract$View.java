package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.repo.member.model.Subscription;
import com.renrivio.repo.member.model.Vehicle;

import java.util.List;

/**
 * Also a YourVehiclesContract$ChildView, so a parent can read the chosen vehicle through
 * getVehicle() without knowing this screen.
 */
public interface ExistingVehiclesContract$View extends BaseContract$IView, YourVehiclesContract$ChildView {

    void showLoading();

    void hideLoading();

    void showNoVehicles();

    void showRegoOptions(String[] strings);

    /**
     * The selected vehicle is passed with the list so the view can relate subscriptions to it.
     */
    void showSubscriptions(List<Subscription> subscriptions, Vehicle selectedVehicle);
}
