/*
 * Pairs the new-vehicle form with its presenter. The view reports picks of make, year, model,
 * colour and registration state, registration text and lookup, and reset, save and info taps. The
 * presenter answers by showing option lists, chosen values, a cleared form or save success.
 */
package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.member.model.Vehicle;

public interface NewVehicleContract {
    /**
     * Also a YourVehiclesContract.ChildView, so a parent can read the vehicle from this form through
     * getVehicle().
     */
    interface View extends BaseContract.IView, YourVehiclesContract.ChildView {

        /**
         * Each option-list call passes the current selection along with the request.
         */
        void showMakeOptions(final Vehicle.Make selected);

        void showYear(final Vehicle.Year year);

        void showMake(final Vehicle.Make make);

        void showModel(final Vehicle.Model model);

        void showColour(final Vehicle.Colour colour);

        void clearForm();

        void showSaveSuccess();

        void showRegoState(final Vehicle.RegoState state);

        void showColourOptions(final Vehicle.Colour selected);

        /**
         * The model list depends on the make, so the make is passed together with the current
         * selection.
         */
        void showModelsForMake(final Vehicle.Model selected, final Vehicle.Make make);

        void showRegoStateOptions(final Vehicle.RegoState selected);

        /**
         * Year and make are shown together in one call.
         */
        void showYearAndMake(final Vehicle.Year year, final Vehicle.Make make);
    }

    /**
     * Presenter for the new-vehicle form; getNewVehicle exposes the Vehicle being built.
     */
    interface Presenter extends BaseContract.IPresenter<View> {

        /**
         * Takes no argument; the make picked later comes back through onMakeSelected.
         */
        void onLoadMakes();

        void onMakeSelected(final Vehicle.Make make);

        void onYearSelected(final Vehicle.Year year);

        void onModelSelected(final Vehicle.Model model);

        void onColourSelected(final Vehicle.Colour colour);

        /**
         * Takes a CharSequence rather than a String, so text can come straight from an input field.
         */
        void onRegoRetrieve(final CharSequence retrievedString);

        /**
         * Takes no argument; onRegoRetrieve is the call that passes registration text in.
         */
        void onRegoLookup();

        void onRegoStateSelected(final Vehicle.RegoState regoState);

        void onFormReset();

        void onSaveVehicle();

        void onInfoRequested();

        /**
         * Unlike the other presenter methods here, this one returns a value rather than void.
         */
        Vehicle getNewVehicle();
    }
}
