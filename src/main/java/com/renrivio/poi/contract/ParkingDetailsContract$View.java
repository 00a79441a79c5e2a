package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IView;
import com.renrivio.repo.parking.model.ParkingLocation;

import java.util.Calendar;

public interface ParkingDetailsContract$View extends BaseContract$IView {
    void showNoParking();

    /**
     * The same start and end window is passed back with the location.
     */
    void showParkingLocation(ParkingLocation parkingLocation, Calendar start, Calendar end);

    void showParkingMessage(String message);
}
