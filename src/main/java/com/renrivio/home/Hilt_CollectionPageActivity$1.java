/*
 * Listener that Hilt_CollectionPageActivity's constructor registers to inject the activity when
 * its context becomes available. The injected flag on the activity limits this to one run, and the
 * component returned by generatedComponent is cast to the CollectionPageActivity injector.
 */
package com.renrivio.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_CollectionPageActivity$1 implements OnContextAvailableListener {
	public final Hilt_CollectionPageActivity activity;

	@Override
	public final void onContextAvailable(Context context) {
		if (!activity.injected) {
			activity.injected = true;
			CollectionPageActivity_GeneratedInjector injector = (CollectionPageActivity_GeneratedInjector) activity.generatedComponent();
			// fails fast if the host is not a CollectionPageActivity
			CollectionPageActivity host = (CollectionPageActivity) activity;
			// Injects into the cast host, which is the same object as the listener's activity.
			injector.injectCollectionPageActivity(host);
		}
	}

	public Hilt_CollectionPageActivity$1(Hilt_CollectionPageActivity activity) {
		this.activity = activity;
	}
}
