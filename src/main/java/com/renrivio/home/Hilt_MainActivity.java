/*
 * Hilt base for MainActivity on BaseActivity. Its constructor attaches the one-time injection
 * listener, which reads and sets injected and calls generatedComponent. The
 * ActivityComponentManager is built lazily and then reused.
 */
package com.renrivio.home;

import androidx.lifecycle.ViewModelProvider;

import com.renrivio.basic.common.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManager {
	public volatile ActivityComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the volatile read skips the lock once the manager exists, and
		// the second check inside it prevents a duplicate manager.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	public Hilt_MainActivity() {
		super();
		addOnContextAvailableListener(new Hilt_MainActivity$1(this));
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hands view-model creation to Hilt's activity factory, with the superclass factory as its
		// fallback argument.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
