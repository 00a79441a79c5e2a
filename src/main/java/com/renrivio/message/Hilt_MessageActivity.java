/*
 * Base class of MessageActivity that connects it to Hilt. The constructor registers a listener
 * that waits for a context. The listener then calls generatedComponent, which builds the
 * ActivityComponentManager on first use, and injects the activity through it. The public injected
 * flag, shared with that listener, keeps injection to one pass. The default ViewModel factory goes
 * through the same component.
 */
package com.renrivio.message;

import com.renrivio.basic.common.BaseFragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MessageActivity extends BaseFragmentActivity implements GeneratedComponentManager {
    /**
     * Stays null until the first generatedComponent call, then is reused for every later call.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // With the volatile field and the lock, only one ActivityComponentManager is built, even
        // with concurrent callers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public Hilt_MessageActivity() {
        super();
        // Injection waits until a context is available, because the component is built from the
        // activity.
        addOnContextAvailableListener(new Hilt_MessageActivity$1(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models are resolved through this activity's
        // component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
