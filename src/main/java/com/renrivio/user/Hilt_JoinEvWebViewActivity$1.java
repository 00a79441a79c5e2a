/*
 * Listener that forwards the context-available callback to the owning activity's inject(), whose
 * own flag stops repeated callbacks from injecting twice.
 */
package com.renrivio.user;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_JoinEvWebViewActivity$1 implements OnContextAvailableListener {
    public final Hilt_JoinEvWebViewActivity activity;

    public Hilt_JoinEvWebViewActivity$1(Hilt_JoinEvWebViewActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
