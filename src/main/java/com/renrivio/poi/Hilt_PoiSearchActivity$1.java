/*
 * Forwards context availability to injectIfNeeded, so Hilt_PoiSearchActivity's override decides
 * what gets injected.
 */
package com.renrivio.poi;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PoiSearchActivity$1 implements OnContextAvailableListener {
    public final Hilt_PoiSearchActivity activity;

    public Hilt_PoiSearchActivity$1(Hilt_PoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
