/*
 * Injects the job details activity once its context becomes available. The first callback sets the
 * injected flag and then asks the activity's component to inject it. Any later callback sees the
 * flag and does nothing.
 */
package com.renrivio.rsa;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_JobDetailsActivity$1 implements OnContextAvailableListener {

    public final Hilt_JobDetailsActivity activity;

    public Hilt_JobDetailsActivity$1(Hilt_JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((JobDetailsActivity_GeneratedInjector) this.activity.generatedComponent()).injectJobDetails((JobDetailsActivity)this.activity);
        }
    }
}
