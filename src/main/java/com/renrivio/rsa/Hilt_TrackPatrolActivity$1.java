/*
 * Injects the patrol tracking activity when its context first becomes available. The injected flag
 * is set before the component injects the activity, so any repeated callback leaves the activity
 * untouched.
 */
package com.renrivio.rsa;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_TrackPatrolActivity$1 implements OnContextAvailableListener {
    public final Hilt_TrackPatrolActivity activity;

    public Hilt_TrackPatrolActivity$1(Hilt_TrackPatrolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((TrackPatrolActivity_GeneratedInjector) this.activity.generatedComponent()).injectTrackPatrol((TrackPatrolActivity)this.activity);
        }
    }
}
