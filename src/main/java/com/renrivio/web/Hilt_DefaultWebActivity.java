/*
 * Hooks injection to context availability: the constructor registers a listener, and inject()
 * casts the inherited component to DefaultWebActivity_GeneratedInjector and injects this activity
 * once.
 */
package com.renrivio.web;

import com.renrivio.web.activity.NrmaWebViewActivity;

public abstract class Hilt_DefaultWebActivity extends NrmaWebViewActivity {
    public boolean injected = false;

    public Hilt_DefaultWebActivity() {
        addOnContextAvailableListener(new Hilt_DefaultWebActivity$1(this));
    }

    @Override // com.renrivio.web.activity.Hilt_NrmaWebViewActivity
    public final void inject() {
        if (!injected) {
            // Setting the flag first turns every later call into a no-op.
            injected = true;
            ((DefaultWebActivity_GeneratedInjector) generatedComponent()).injectDefaultWebActivity((DefaultWebActivity) this);
        }
    }
}
