/*
 * Pairs the existing-vehicles screen with its presenter: the presenter loads vehicles, tracks the
 * selected one and the chosen colour, and drives the view's loading, empty, colour, subscription
 * and call-us states.
 */
package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.member.model.Subscription;
import com.renrivio.repo.member.model.Vehicle;
import java.util.List;

public interface ExistingVehiclesContract {
    /**
     * Also a YourVehiclesContract.ChildView, so a parent can read the chosen vehicle through
     * getVehicle() without knowing this screen.
     */
    interface View extends BaseContract.IView, YourVehiclesContract.ChildView {

        void showLoading();

        void hideLoading();

        void showNoVehicles();

        /**
         * Colour choices are plain strings here, and onColourChanged likewise reports a colour as
         * a String.
         */
        void showColourOptions(String[] strings);

        /**
         * The selected vehicle is passed with the list so the view can relate subscriptions to it.
         */
        void showSubscriptions(List<Subscription> subscriptions, Vehicle selectedVehicle);

        /**
         * showCallUsToAdd and callUs are view calls; the contract gives the presenter no matching
         * callback.
         */
        void showCallUsToAdd();

        void callUs();
    }

    /**
     * Presenter for the existing-vehicles screen; the generic parameter binds it to
     * View.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

        void loadVehicles();

        /**
         * Returns the vehicle most recently passed to selectVehicle, if the implementation keeps it.
         */
        Vehicle getSelectedVehicle();

        void onColourChanged(final String colour);

        void onContinue();

        void selectVehicle(Vehicle v);
    }
}
