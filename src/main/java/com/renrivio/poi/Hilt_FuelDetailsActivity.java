/*
 * Overrides injectIfNeeded to inject FuelDetailsActivity through its own injector once, tracked by
 * injected5, after registering a triggering context listener.
 */
package com.renrivio.poi;

public abstract class Hilt_FuelDetailsActivity extends BasePoiActivity {
    public boolean injected5 = false;

    public Hilt_FuelDetailsActivity() {
        addOnContextAvailableListener(new Hilt_FuelDetailsActivity$1(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected5) {
            // Set first, so any later call skips injection.
            this.injected5 = true;
            ((FuelDetailsActivity_GeneratedInjector)generatedComponent()).injectFuelDetailsActivity((FuelDetailsActivity)this);
        }
    }
}
