/*
 * The vehicle info selector activity casts its generatedComponent result to this type and calls it
 * to inject itself.
 */
package com.renrivio.rsa;

public interface VehicleInfoSelectorActivity_GeneratedInjector {
    void injectVehicleInfoSelector(VehicleInfoSelectorActivity activity);
}
