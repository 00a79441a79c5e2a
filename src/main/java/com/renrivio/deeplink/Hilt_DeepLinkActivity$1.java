/*
 * Listener that runs once the activity's context is available: it gets the activity's component,
 * casts it to the injector and injects the activity.
 */
package com.renrivio.deeplink;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_DeepLinkActivity$1 implements OnContextAvailableListener {
  	public final Hilt_DeepLinkActivity activity;

  	public Hilt_DeepLinkActivity$1(Hilt_DeepLinkActivity activity) {
  		this.activity = activity;
  	}

  	@Override
  	public final void onContextAvailable(Context context) {
  		Hilt_DeepLinkActivity activity = this.activity;
  		// Setting the flag before injecting keeps later context callbacks from injecting this
  		// instance a second time.
  		if (!activity.injected) {
  			activity.injected = true;
  			((DeepLinkActivity_GeneratedInjector) activity.generatedComponent()).inject((DeepLinkActivity) activity);
  		}
  	}
}
