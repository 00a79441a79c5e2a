/*
 * Hilt base for AccountDeletionActivity: the constructor registers a listener that injects the
 * activity once its context exists, generatedComponent() lazily creates the activity component,
 * and the default ViewModel factory is wrapped so Hilt can supply ViewModels.
 */
package com.renrivio.settings;

import androidx.lifecycle.ViewModelProvider;

import com.renrivio.basic.common.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AccountDeletionActivity extends BaseActivity implements GeneratedComponentManager {

    // Generated Component
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards creation of componentManager so that only one is ever built per activity.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Set by the context-available listener to stop a second injection.
     */
    public boolean injected;

    @Override
    public final Object generatedComponent(){
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under the lock stops two threads each creating one.
        if ( this.componentManager == null) {
            synchronized(componentManagerLock) {
                if ( componentManager == null ) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    public Hilt_AccountDeletionActivity() {
        super();
        this.injected = false;
        // The listener injects only after a context exists, which is after construction has
        // finished.
        addOnContextAvailableListener(new Hilt_AccountDeletionActivity$1(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
