package com.renrivio.rsa.contract;

import com.renrivio.repo.member.model.Vehicle;

/**
 * Lets a parent screen read the Vehicle from a child view.
 */
public interface YourVehiclesContract$ChildView {

    Vehicle getVehicle();
}
