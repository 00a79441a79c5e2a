/*
 * Lazily creates a Hilt component for LoginActivity and injects the activity once its context
 * becomes available. The constructor registers Hilt_LoginActivity$1, which checks and sets the
 * shared injected flag, and view models get their factory through DefaultViewModelFactories.
 */
package com.renrivio.login;

import androidx.lifecycle.ViewModelProvider;

import com.renrivio.basic.common.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LoginActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    public Hilt_LoginActivity() {
        this.injected = false;
        // Registered in the constructor so the listener is in place before the context becomes
        // available; it shares the injected flag with this class so injection runs once.
        this.addOnContextAvailableListener(new Hilt_LoginActivity$1(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
