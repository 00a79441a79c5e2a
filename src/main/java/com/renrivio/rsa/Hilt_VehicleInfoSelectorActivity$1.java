/*
 * Injects the vehicle info selector activity when its context becomes available. The first
 * callback sets the injected flag and asks the activity's component to inject it. Later callbacks
 * see the flag and return without injecting again.
 */
package com.renrivio.rsa;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_VehicleInfoSelectorActivity$1 implements OnContextAvailableListener {
    public final Hilt_VehicleInfoSelectorActivity activity;

    public Hilt_VehicleInfoSelectorActivity$1(Hilt_VehicleInfoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((VehicleInfoSelectorActivity_GeneratedInjector) this.activity.generatedComponent()).injectVehicleInfoSelector((VehicleInfoSelectorActivity)this.activity);
        }
    }
}
