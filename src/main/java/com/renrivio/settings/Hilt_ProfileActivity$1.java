/*
 * Registered by the Hilt_ProfileActivity constructor, this listener injects the activity through
 * its Hilt activity component when the context becomes available.
 */
package com.renrivio.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ProfileActivity$1 implements OnContextAvailableListener {

    public final Hilt_ProfileActivity activity;

    public Hilt_ProfileActivity$1(Hilt_ProfileActivity activity) {
        this.activity = activity;
    }

    @Override  /* androidx.activity.contextaware.OnContextAvailableListener */
    public final void onContextAvailable(Context context) {
        Hilt_ProfileActivity activity = this.activity;
        // The injected flag turns any later context-available callback into a no-op, so injection
        // happens once per instance.
        if ( activity.injected ) { return; }

        activity.injected = true;
        // Both casts rely on the component implementing ProfileActivity_GeneratedInjector and on
        // the runtime object being a ProfileActivity.
        ProfileActivity_GeneratedInjector injector = (ProfileActivity_GeneratedInjector) (activity.generatedComponent());
        ProfileActivity profileActivity = (ProfileActivity) activity;

        injector.injectProfileActivity (profileActivity);
    }
}
