/*
 * Pairs the parking details view with its presenter. The presenter loads a location by id,
 * searches by id over a Calendar window, and books with an id and a value String. The view
 * receives a location, a message, or the no-parking state.
 */
package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract;
import com.renrivio.repo.parking.model.ParkingLocation;
import java.util.Calendar;

public interface ParkingDetailsContract {
    interface View extends BaseContract.IView {
        void showNoParking();

        /**
         * The same start and end window is passed back with the location.
         */
        void showParkingLocation(ParkingLocation parkingLocation, Calendar start, Calendar end);

        void showParkingMessage(String message);
    }

    interface Presenter extends BaseContract.IPresenter<View> {
        void bookParking(String id, String value);

        void loadParkingLocation(String id);

        /**
         * The search window is given as a start and an end Calendar.
         */
        void searchParking(String id, Calendar start, Calendar end);
    }
}
