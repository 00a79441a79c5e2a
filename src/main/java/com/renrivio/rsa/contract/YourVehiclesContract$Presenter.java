package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.member.model.Vehicle;
import com.renrivio.repo.rsa.model.ServiceType;

/**
 * Presenter for the vehicle list, bound to YourVehiclesContract$View.
 */
public interface YourVehiclesContract$Presenter extends BaseContract$IPresenter<YourVehiclesContract$View> {

    void onVehicleSelected(Vehicle v);

    void onServiceOptionChosen(ServiceType.Option option);

    void onAddVehicle();

}
