/*
 * Listener that Hilt_ArticlesActivity registers so that injection runs once the activity's context
 * is available. It sets the shared injected flag first, so later callbacks do nothing, and then
 * hands the activity to its component's ArticlesActivity injector.
 */
package com.renrivio.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ArticlesActivity$1 implements OnContextAvailableListener {
	public final Hilt_ArticlesActivity activity;

	@Override
	public final void onContextAvailable(Context context) {
		if (!activity.injected) {
			activity.injected = true;
			ArticlesActivity_GeneratedInjector injector = (ArticlesActivity_GeneratedInjector) activity.generatedComponent();
			// fails fast if the host is not an ArticlesActivity
			ArticlesActivity host = (ArticlesActivity) activity;
			// The checked host is passed as the injection target, so fields are filled on this
			// same instance.
			injector.injectArticlesActivity(host);
		}
	}

	public Hilt_ArticlesActivity$1(Hilt_ArticlesActivity activity) {
		this.activity = activity;
	}
}
