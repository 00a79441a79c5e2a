package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IView;

import java.util.List;

public interface VehicleInfoSelectorContract$View extends BaseContract$IView {

    /**
     * Takes a list of any element type, so one view can show makes, years, models or colours.
     */
    void showItems(final List<?> items);

    void showSelectedItem(final Object item);
}
