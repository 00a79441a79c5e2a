/*
 * Registered by the Hilt_AccountDeletionActivity constructor, this listener runs when the
 * activity's context becomes available and injects the activity's dependencies through its Hilt
 * activity component.
 */
package com.renrivio.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AccountDeletionActivity$1 implements OnContextAvailableListener {

    public final Hilt_AccountDeletionActivity activity;

    public Hilt_AccountDeletionActivity$1(Hilt_AccountDeletionActivity activity) {
        this.activity = activity;
    }

    @Override  /* androidx.activity.contextaware.OnContextAvailableListener */
    public final void onContextAvailable(Context context) {
        Hilt_AccountDeletionActivity activity = this.activity;
        // The injected flag turns any later context-available callback into a no-op, so injection
        // happens once per instance.
        if ( activity.injected ) { return; }

        activity.injected = true;
        // generatedComponent() builds the component on first use; both casts rely on the component
        // implementing the injector and on the runtime object being an AccountDeletionActivity.
        AccountDeletionActivity_GeneratedInjector injector = (AccountDeletionActivity_GeneratedInjector) (activity.generatedComponent());
        AccountDeletionActivity accountDeletionActivity = (AccountDeletionActivity) activity;

        injector.injectAccountDeletionActivity (accountDeletionActivity);
    }
}
