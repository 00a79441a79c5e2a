/*
 * Injects the search activity once its context is available. A check on the injected flag, set
 * before injecting, makes injection happen at most once per activity instance, even if the
 * callback fires again.
 */
package com.renrivio.rsa;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_RsaSearchActivity$1 implements OnContextAvailableListener {
    public final Hilt_RsaSearchActivity activity;

    public Hilt_RsaSearchActivity$1(Hilt_RsaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((RsaSearchActivity_GeneratedInjector) this.activity.generatedComponent()).injectRsaSearch((RsaSearchActivity)this.activity);
        }
    }
}
