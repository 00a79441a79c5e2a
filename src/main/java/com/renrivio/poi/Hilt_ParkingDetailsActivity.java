/*
 * Overrides injectIfNeeded so ParkingDetailsActivity's injector runs only once, guarded by
 * injected7, and registers a context listener that triggers it.
 */
package com.renrivio.poi;

public abstract class Hilt_ParkingDetailsActivity extends BasePoiActivity {
    public boolean injected7 = false;

    public Hilt_ParkingDetailsActivity() {
        addOnContextAvailableListener(new Hilt_ParkingDetailsActivity$1(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected7) {
            // Marked before injecting so later calls skip the injector.
            this.injected7 = true;
            ((ParkingDetailsActivity_GeneratedInjector)generatedComponent()).injectParkingDetailsActivity((ParkingDetailsActivity)this);
        }
    }
}
