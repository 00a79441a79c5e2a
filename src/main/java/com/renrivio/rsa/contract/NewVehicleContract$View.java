package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.repo.member.model.Vehicle;

/**
 * Also a YourVehiclesContract$ChildView, so a parent can read the vehicle from this form through
 * getVehicle().
 */
public interface NewVehicleContract$View extends BaseContract$IView, YourVehiclesContract$ChildView {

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
