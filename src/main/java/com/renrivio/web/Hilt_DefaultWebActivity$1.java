/*
 * Listener registered by Hilt_DefaultWebActivity's constructor that forwards the context-available
 * callback to the activity's inject().
 */
package com.renrivio.web;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_DefaultWebActivity$1 implements OnContextAvailableListener {
    public final Hilt_DefaultWebActivity activity;

    public Hilt_DefaultWebActivity$1(Hilt_DefaultWebActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
