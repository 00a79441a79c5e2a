/*
 * Overrides injectIfNeeded so FoodAndDrinkDetailsActivity's injector runs only once, guarded by
 * injected4, and registers a context listener that triggers it.
 */
package com.renrivio.poi;

public abstract class Hilt_FoodAndDrinkDetailsActivity extends BasePoiActivity {
    public boolean injected4 = false;

    public Hilt_FoodAndDrinkDetailsActivity() {
        addOnContextAvailableListener(new Hilt_FoodAndDrinkDetailsActivity$1(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected4) {
            // Raised before the injector is called, so repeat calls do nothing.
            this.injected4 = true;
            ((FoodAndDrinkDetailsActivity_GeneratedInjector)generatedComponent()).injectFoodAndDrinkDetailsActivity((FoodAndDrinkDetailsActivity)this);
        }
    }
}
