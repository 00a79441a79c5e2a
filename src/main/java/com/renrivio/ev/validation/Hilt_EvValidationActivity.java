/*
 * Base for the validation activity, built on BaseActivity. Its constructor registers a listener
 * that injects the activity on first context availability. generatedComponent creates one
 * ActivityComponentManager under componentLock and reuses it afterwards. The default view model
 * factory is routed through Hilt.
 */
package com.renrivio.ev.validation;

import androidx.lifecycle.ViewModelProvider;

import com.renrivio.basic.common.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_EvValidationActivity extends BaseActivity implements GeneratedComponentManager {
	public volatile ActivityComponentManager componentManager;
	public final Object componentLock;
	public boolean injected;
	
	public Hilt_EvValidationActivity()
	{
	  	componentLock = new Object();
		injected = false;
		addOnContextAvailableListener(new Hilt_EvValidationActivity$1(this));
	}

    @Override
    public final Object generatedComponent() {
    	// The outer check avoids locking after creation. The inner check under the lock keeps
    	// racing threads from each creating a manager. The volatile field publishes the reference
    	// safely between threads.
    	if (componentManager == null) {
      		synchronized (componentLock) {
        		if (componentManager == null) {
        			componentManager = new ActivityComponentManager(this);
        		}
      		}
    	}
    	return componentManager.generatedComponent();
  	}

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    	// The inherited factory stays in use as the fallback for view models Hilt does not supply.
    	return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  	}
}
