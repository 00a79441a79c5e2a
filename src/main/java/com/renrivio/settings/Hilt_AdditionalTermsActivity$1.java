/*
 * Registered by the Hilt_AdditionalTermsActivity constructor, this listener runs when the
 * activity's context becomes available and injects the activity's dependencies through its Hilt
 * activity component.
 */
package com.renrivio.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AdditionalTermsActivity$1 implements OnContextAvailableListener {

    public final Hilt_AdditionalTermsActivity activity;

    public Hilt_AdditionalTermsActivity$1(Hilt_AdditionalTermsActivity activity) {
        this.activity = activity;
    }

    @Override  /* androidx.activity.contextaware.OnContextAvailableListener */
    public final void onContextAvailable(Context context) {
        Hilt_AdditionalTermsActivity activity = this.activity;
        // The injected flag turns any later context-available callback into a no-op, so injection
        // happens once per instance.
        if ( activity.injected ) { return; }

        activity.injected = true;
        // generatedComponent() builds the component on first use; both casts rely on the component
        // implementing the injector and on the runtime object being an AdditionalTermsActivity.
        AdditionalTermsActivity_GeneratedInjector injector = (AdditionalTermsActivity_GeneratedInjector) (activity.generatedComponent());
        AdditionalTermsActivity additionalTermsActivity = (AdditionalTermsActivity) activity;

        injector.injectAdditionalTermsActivity (additionalTermsActivity);
    }
}
