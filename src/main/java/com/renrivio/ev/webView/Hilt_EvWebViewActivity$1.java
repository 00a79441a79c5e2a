/*
 * Listener that Hilt_EvWebViewActivity's constructor registers to run member injection when the
 * activity's context first becomes available. The shared injected flag turns later callbacks into
 * no-ops, and injection goes through the activity's component cast to
 * EvWebViewActivity_GeneratedInjector.
 */
package com.renrivio.ev.webView;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_EvWebViewActivity$1 implements OnContextAvailableListener {
	public final Hilt_EvWebViewActivity activity;

	@Override
	public final void onContextAvailable(Context context) {
		if (!activity.injected) {
			// The flag is set before injecting, so a repeated callback skips injection.
			activity.injected = true;
			EvWebViewActivity_GeneratedInjector injector = (EvWebViewActivity_GeneratedInjector) activity.generatedComponent();
			// fails fast if the host is not an EvWebViewActivity
			EvWebViewActivity host = (EvWebViewActivity) activity;
			injector.injectEvWebViewActivity();
		}
	}

	public Hilt_EvWebViewActivity$1(Hilt_EvWebViewActivity activity) {
		this.activity = activity;
	}
}
