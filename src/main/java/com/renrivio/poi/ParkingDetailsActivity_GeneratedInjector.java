/*
 * Declares the single call that injects a ParkingDetailsActivity instance.
 */
package com.renrivio.poi;

public interface ParkingDetailsActivity_GeneratedInjector {
    void injectParkingDetailsActivity(ParkingDetailsActivity activity);
}
