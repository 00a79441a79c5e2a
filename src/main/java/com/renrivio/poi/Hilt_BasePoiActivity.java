/*
 * Base for the POI activities that wires them into Hilt. The constructor registers a context
 * listener calling injectIfNeeded, which subclasses may override. generatedComponent lazily builds
 * one ActivityComponentManager shared by every injection path, and view models come from Hilt's
 * activity factory.
 */
package com.renrivio.poi;

import androidx.lifecycle.ViewModelProvider;

import com.renrivio.basic.common.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BasePoiActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Volatile read plus a locked recheck, so at most one manager is created even under
        // concurrent first calls.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public Hilt_BasePoiActivity() {
        super();
        addOnContextAvailableListener(new Hilt_BasePoiActivity$1(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default one.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Public and overridable: subclasses replace it to call their own injector, and the listener
     * reaches the override by virtual dispatch.
     */
    public void injectIfNeeded() {
        if (!injected) {
            // Set before injecting so repeat calls return early.
            injected = true;
            ((BasePoiActivity_GeneratedInjector)generatedComponent()).injectBasePoiActivity((BasePoiActivity)this);
        }
    }
}
