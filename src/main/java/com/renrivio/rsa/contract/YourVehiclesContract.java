/*
 * Declares a vehicle list screen. The presenter receives a chosen vehicle, a chosen service option
 * or an add request. It answers by showing a vehicle with its rego, an empty state, or new button
 * state. ChildView stands apart from both halves and offers only getVehicle.
 */
package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.member.model.Vehicle;
import com.renrivio.repo.rsa.model.ServiceType;

public interface YourVehiclesContract {
    interface View extends BaseContract.IView {

        void showVehicleDetails(Vehicle v, String effectiveRego);

        void showEmptyVehicles();

        /**
         * The enabled flag and the showState flag are set together.
         */
        void setButtonsEnabled(boolean enabled, boolean showState);
    }

    /**
     * Lets a parent screen read the Vehicle from a child view.
     */
    interface ChildView {

        Vehicle getVehicle();
    }

    /**
     * Presenter for the vehicle list, bound to View.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

        void onVehicleSelected(Vehicle v);

        void onServiceOptionChosen(ServiceType.Option option);

        void onAddVehicle();

    }
}
