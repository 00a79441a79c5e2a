/*
 * Injects MessageHandlerActivity's dependencies once, the first time the activity reports a
 * context.
 */
package com.renrivio.message;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MessageHandlerActivity$1 implements OnContextAvailableListener {
    public final Hilt_MessageHandlerActivity activity;

    public Hilt_MessageHandlerActivity$1(Hilt_MessageHandlerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_MessageHandlerActivity activity = this.activity;
        // The flag is set before injecting, so a repeat callback returns at once; the casts expect
        // the component to implement MessageHandlerActivity_GeneratedInjector and the activity to
        // be a MessageHandlerActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((MessageHandlerActivity_GeneratedInjector)activity.generatedComponent()).injectMessageHandlerActivity((MessageHandlerActivity)activity);
        }
    }
}
