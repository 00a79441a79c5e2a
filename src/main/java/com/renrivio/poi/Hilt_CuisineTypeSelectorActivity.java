/*
 * Overrides injectIfNeeded to run CuisineTypeSelectorActivity's injector a single time, tracked by
 * injected3, and registers a context listener that triggers it.
 */
package com.renrivio.poi;

public abstract class Hilt_CuisineTypeSelectorActivity extends BasePoiActivity {
    public boolean injected3 = false;

    public Hilt_CuisineTypeSelectorActivity() {
       addOnContextAvailableListener(new Hilt_CuisineTypeSelectorActivity$1(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected3) {
            // Flag flips first, so a later call finds it true and skips injection.
            this.injected3 = true;
            ((CuisineTypeSelectorActivity_GeneratedInjector)generatedComponent()).injectCuisineTypeSelectorActivity((CuisineTypeSelectorActivity)this);
        }
    }
}
