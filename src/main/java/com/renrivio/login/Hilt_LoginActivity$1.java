/*
 * Context-available callback for Hilt_LoginActivity: on its first firing it sets the activity's
 * injected flag and injects the activity through its component, and any later firing finds the
 * flag set and does nothing.
 */
package com.renrivio.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LoginActivity$1 implements OnContextAvailableListener {
    public final Hilt_LoginActivity activity;

    @Override
    public final void onContextAvailable(final Context context) {
        Hilt_LoginActivity activity = Hilt_LoginActivity$1.this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ((LoginActivity_GeneratedInjector) activity.generatedComponent()).injectLoginActivity((LoginActivity) activity);
        }
    }

    public Hilt_LoginActivity$1(Hilt_LoginActivity activity) {
        this.activity = activity;
    }
}
