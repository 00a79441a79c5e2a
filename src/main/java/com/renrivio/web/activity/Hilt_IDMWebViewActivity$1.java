/*
 * Performs the IDM activity's one-time injection itself when a Context becomes available, reading
 * and setting the activity's injected flag directly.
 */
package com.renrivio.web.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_IDMWebViewActivity$1 implements OnContextAvailableListener {
    public final Hilt_IDMWebViewActivity activity;

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        // After the first callback sets the flag, any later callback returns here.
        if (this.activity.injected) {
            return;
        }
        this.activity.injected = true;
        // generatedComponent() builds the component manager on its first call, so this call may
        // create it.
        IDMWebViewActivity_GeneratedInjector injector = (IDMWebViewActivity_GeneratedInjector) this.activity.generatedComponent();
        IDMWebViewActivity idmActivity = (IDMWebViewActivity) this.activity;
        injector.inject();
    }

    public Hilt_IDMWebViewActivity$1(Hilt_IDMWebViewActivity activity) {
        this.activity = activity;
    }
}
