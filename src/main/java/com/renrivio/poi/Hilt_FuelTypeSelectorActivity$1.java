/*
 * Relays context availability to injectIfNeeded, letting the override in
 * Hilt_FuelTypeSelectorActivity pick the injector.
 */
package com.renrivio.poi;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_FuelTypeSelectorActivity$1 implements OnContextAvailableListener {
    public final Hilt_FuelTypeSelectorActivity activity;

    public Hilt_FuelTypeSelectorActivity$1(Hilt_FuelTypeSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
