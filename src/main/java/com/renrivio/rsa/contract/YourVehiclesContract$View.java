package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.repo.member.model.Vehicle;

public interface YourVehiclesContract$View extends BaseContract$IView {

    void showVehicleDetails(Vehicle v, String effectiveRego);

    void showEmptyVehicles();

    /**
     * The enabled flag and the showState flag are set together.
     */
    void setButtonsEnabled(boolean enabled, boolean showState);
}
