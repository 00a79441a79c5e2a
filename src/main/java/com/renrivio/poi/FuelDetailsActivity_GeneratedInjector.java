/*
 * Declares the single call that injects a FuelDetailsActivity instance.
 */
package com.renrivio.poi;

public interface FuelDetailsActivity_GeneratedInjector {
    void injectFuelDetailsActivity(FuelDetailsActivity activity);
}
