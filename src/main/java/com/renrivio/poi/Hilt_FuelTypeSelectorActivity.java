/*
 * Overrides injectIfNeeded so FuelTypeSelectorActivity's injector runs a single time under
 * injected6, and registers a context listener that triggers it.
 */
package com.renrivio.poi;

public abstract class Hilt_FuelTypeSelectorActivity extends BasePoiActivity {
    public boolean injected6 = false;

    public Hilt_FuelTypeSelectorActivity() {
        addOnContextAvailableListener(new Hilt_FuelTypeSelectorActivity$1(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected6) {
            // Flag flips before injecting so repeat calls return immediately.
            this.injected6 = true;
            ((FuelTypeSelectorActivity_GeneratedInjector)generatedComponent()).injectFuelTypeSelectorActivity((FuelTypeSelectorActivity)this);
        }
    }
}
