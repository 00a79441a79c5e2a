/*
 * Context-available listener that injects a MainActivity at most once, passing the activity to its
 * component's injector; the cast throws ClassCastException if the host is not a MainActivity.
 */
package com.renrivio.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MainActivity$1 implements OnContextAvailableListener {
	public final Hilt_MainActivity activity;

	@Override
	public final void onContextAvailable(Context context) {
		if (!this.activity.injected) {
			this.activity.injected = true;
			((MainActivity_GeneratedInjector) this.activity.generatedComponent()).injectMainActivity((MainActivity) this.activity);
		}
	}

	public Hilt_MainActivity$1(Hilt_MainActivity activity) {
		this.activity = activity;
	}
}
