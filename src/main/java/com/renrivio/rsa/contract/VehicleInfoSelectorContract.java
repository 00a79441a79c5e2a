/*
 * Declares a one-list picker. The view shows any list and marks one selected item. The presenter
 * receives a selection, a clear, or a change of make with its position. Because items travel as
 * Object or List<?>, the implementations must do the type checks.
 */
package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract;
import java.util.List;
import com.renrivio.repo.member.model.Vehicle;

public interface VehicleInfoSelectorContract {
    interface View extends BaseContract.IView {

        /**
         * Takes a list of any element type, so one view can show makes, years, models or colours.
         */
        void showItems(final List<?> items);

        void showSelectedItem(final Object item);
    }

    interface Presenter extends BaseContract.IPresenter<View> {

        void onClear();

        /**
         * The item is an Object, so the implementation must check its type.
         */
        void onItemSelected(final Object obj);

        /**
         * The position is passed next to the new make.
         */
        void onMakeChanged(int position, final Vehicle.Make newMake);
    }
}
