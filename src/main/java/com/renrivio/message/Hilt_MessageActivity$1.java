/*
 * Injects its Hilt_MessageActivity once a context is available. It uses the activity's shared
 * injected flag and the activity's component.
 */
package com.renrivio.message;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MessageActivity$1 implements OnContextAvailableListener {
    public final Hilt_MessageActivity activity;

    public Hilt_MessageActivity$1(Hilt_MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Both casts below need the activity to be a MessageActivity and its component to
        // implement MessageActivity_GeneratedInjector; otherwise they throw ClassCastException.
        Hilt_MessageActivity activity = this.activity;
        // The flag is set before injecting, so repeated context callbacks inject at most once.
        if (!activity.injected) {
            activity.injected = true;
            ((MessageActivity_GeneratedInjector)activity.generatedComponent()).injectMessageActivity((MessageActivity)activity);
        }
    }
}
