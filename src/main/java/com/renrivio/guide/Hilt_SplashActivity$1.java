/*
 * Context-available listener that injects a SplashActivity at most once, passing the activity to
 * its component's injector; the cast throws ClassCastException if the host is not a
 * SplashActivity.
 */
package com.renrivio.guide;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SplashActivity$1 implements OnContextAvailableListener {
	public final Hilt_SplashActivity activity;

	@Override
	public final void onContextAvailable(Context context) {
		if (!this.activity.injected) {
			this.activity.injected = true;
			((SplashActivity_GeneratedInjector) this.activity.generatedComponent()).injectSplashActivity((SplashActivity) this.activity);
		}
	}

	public Hilt_SplashActivity$1(Hilt_SplashActivity activity) {
		this.activity = activity;
	}
}
