package com.renrivio.poi.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

import java.util.Calendar;

public interface ParkingDetailsContract$Presenter extends BaseContract$IPresenter<ParkingDetailsContract$View> {
    void bookParking(String id, String value);

    void loadParkingLocation(String id);

    /**
     * The search window is given as a start and an end Calendar.
     */
    void searchParking(String id, Calendar start, Calendar end);
}
