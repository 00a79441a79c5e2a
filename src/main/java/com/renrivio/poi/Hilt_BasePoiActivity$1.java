/*
 * On context availability calls injectIfNeeded, which dispatches to the most-derived override, so
 * subclasses swap in their own injector.
 */
package com.renrivio.poi;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_BasePoiActivity$1 implements OnContextAvailableListener {
    public final Hilt_BasePoiActivity activity;

    public Hilt_BasePoiActivity$1(Hilt_BasePoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
