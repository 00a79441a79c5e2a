/*
 * Invokes injectIfNeeded on context availability; Hilt_FuelDetailsActivity's override determines
 * which injector is used.
 */
package com.renrivio.poi;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_FuelDetailsActivity$1 implements OnContextAvailableListener {
    public final Hilt_FuelDetailsActivity activity;

    public Hilt_FuelDetailsActivity$1(Hilt_FuelDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
