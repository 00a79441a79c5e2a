/*
 * Declares the single call that injects a FuelTypeSelectorActivity instance.
 */
package com.renrivio.poi;

public interface FuelTypeSelectorActivity_GeneratedInjector {
    void injectFuelTypeSelectorActivity(FuelTypeSelectorActivity activity);
}
