/*
 * Overrides injectIfNeeded to inject PoiSearchActivity through its own injector once, tracked by
 * injected8, after registering a context listener.
 */
package com.renrivio.poi;

public abstract class Hilt_PoiSearchActivity extends BasePoiActivity {
    public boolean injected8 = false;

    public Hilt_PoiSearchActivity() {
        addOnContextAvailableListener(new Hilt_PoiSearchActivity$1(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected8) {
            // Set first, so repeat calls do nothing.
            this.injected8 = true;
            ((PoiSearchActivity_GeneratedInjector)generatedComponent()).injectPoiSearchActivity((PoiSearchActivity)this);
        }
    }
}
