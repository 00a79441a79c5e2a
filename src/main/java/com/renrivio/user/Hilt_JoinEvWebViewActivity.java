/*
 * Hooks injection to context availability: the constructor registers a listener, and inject()
 * casts the inherited generatedComponent() to the JoinEv injector and runs it at most once per
 * instance.
 */
package com.renrivio.user;

import com.renrivio.web.activity.NrmaWebViewActivity;

public abstract class Hilt_JoinEvWebViewActivity extends NrmaWebViewActivity {
    public boolean injected = false;

    public Hilt_JoinEvWebViewActivity() {
        addOnContextAvailableListener(new Hilt_JoinEvWebViewActivity$1(this));
    }

    @Override // com.renrivio.web.activity.Hilt_NrmaWebViewActivity
    public final void inject() {
        if (!injected) {
            // Set before injecting, so any later callback returns without injecting again.
            injected = true;
            JoinEvWebViewActivity_GeneratedInjector injector = (JoinEvWebViewActivity_GeneratedInjector) generatedComponent();
            JoinEvWebViewActivity activity = (JoinEvWebViewActivity) this;
            injector.inject();
        }
    }
}
