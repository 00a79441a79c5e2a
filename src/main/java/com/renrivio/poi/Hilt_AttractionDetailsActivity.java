/*
 * Overrides injectIfNeeded so AttractionDetailsActivity's own injector runs, once, guarded by
 * injected2, and registers a context listener that triggers it when the activity gets a context.
 */
package com.renrivio.poi;

public abstract class Hilt_AttractionDetailsActivity extends BasePoiActivity {
    public boolean injected2 = false;

    public Hilt_AttractionDetailsActivity() {
        addOnContextAvailableListener(new Hilt_AttractionDetailsActivity$1(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected2) {
            // Marked before injecting, so any repeat call returns without injecting again.
            this.injected2 = true;
            ((AttractionDetailsActivity_GeneratedInjector)generatedComponent()).injectAttractionDetailsActivity((AttractionDetailsActivity)this);
        }
    }
}
