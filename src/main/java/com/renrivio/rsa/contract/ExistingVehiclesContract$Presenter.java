package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.member.model.Vehicle;

/**
 * Presenter for the existing-vehicles screen; the generic parameter binds it to
 * ExistingVehiclesContract$View.
 */
public interface ExistingVehiclesContract$Presenter extends BaseContract$IPresenter<ExistingVehiclesContract$View> {

    void loadVehicles();

    /**
     * Returns the vehicle most recently passed to selectVehicle, if the implementation keeps it.
     */
    Vehicle getSelectedVehicle();

    void onRegoChanged(final String regoStr);

    void onContinue();

    void selectVehicle(Vehicle v);
}
