/*
 * Listener fired when the validation activity's context is available; it fetches the activity's
 * component and injects the activity through EvValidationActivity_GeneratedInjector.
 */
package com.renrivio.ev.validation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_EvValidationActivity$1 implements OnContextAvailableListener {
  	public final Hilt_EvValidationActivity activity;

  	public Hilt_EvValidationActivity$1(Hilt_EvValidationActivity activity) {
  		this.activity = activity;
  	}

  	@Override
  	public final void onContextAvailable(Context context) {
  		Hilt_EvValidationActivity activity = this.activity;
  		// Setting the flag before the call means repeated context callbacks inject this instance
  		// only once.
  		if (!activity.injected) {
  			activity.injected = true;
  			((EvValidationActivity_GeneratedInjector) activity.generatedComponent()).injectEvValidationActivity((EvValidationActivity) activity);
  		}
  	}
}
