/*
 * Forwards the context-available callback to the activity's inject(); because that method is not
 * final, a subclass override runs in its place.
 */
package com.renrivio.web.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_NrmaWebViewActivity$1 implements OnContextAvailableListener {
    public final Hilt_NrmaWebViewActivity activity;

    public Hilt_NrmaWebViewActivity$1(Hilt_NrmaWebViewActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
