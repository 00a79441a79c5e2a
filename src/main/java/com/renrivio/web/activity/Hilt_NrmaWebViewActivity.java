/*
 * Base activity that lazily builds a Hilt activity component and injects itself once a Context is
 * available. The constructor registers a listener that calls inject(); inject() obtains the
 * component through generatedComponent(), which creates the ActivityComponentManager on first use
 * under a lock, and hands this activity to the Nrma injector. The default ViewModel factory is
 * also routed through Hilt.
 */
package com.renrivio.web.activity;

import androidx.lifecycle.ViewModelProvider;

import com.renrivio.basic.common.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NrmaWebViewActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * volatile so a manager assigned inside the lock is visible to the unlocked read.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The outer check avoids locking after creation; the inner check keeps two racing threads
        // from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public Hilt_NrmaWebViewActivity() {
        addOnContextAvailableListener(new Hilt_NrmaWebViewActivity$1(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Left non-final so subclasses can replace it; the flag is set first, so repeated calls return
     * without injecting again.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            NrmaWebViewActivity_GeneratedInjector injector = (NrmaWebViewActivity_GeneratedInjector) generatedComponent();
            NrmaWebViewActivity activity = (NrmaWebViewActivity) this;
            injector.injectNrmaWebViewActivity(activity);
        }
    }
}
