package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.member.model.Vehicle;

/**
 * Presenter for the new-vehicle form; getNewVehicle exposes the Vehicle being built.
 */
public interface NewVehicleContract$Presenter extends BaseContract$IPresenter<NewVehicleContract$View> {

    void onLoadMakes();

    void onMakeSelected(final Vehicle.Make make);

    void onYearSelected(final Vehicle.Year year);

    void onModelSelected(final Vehicle.Model model);

    void onColourSelected(final Vehicle.Colour colour);

    /**
     * Takes a CharSequence rather than a String, so text can come straight from an input field.
     */
    void onRegoRetrieve(final CharSequence retrievedString);

    void onRegoLookup();

    void onRegoStateSelected(final Vehicle.RegoState regoState);

    void onFormReset();

    void onSaveVehicle();

    void onInfoRequested();

    Vehicle getNewVehicle();
}
