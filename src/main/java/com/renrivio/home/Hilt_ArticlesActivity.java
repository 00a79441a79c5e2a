/*
 * Hilt base for ArticlesActivity on BaseActivity. Its constructor adds the one-time injection
 * listener, which relies on the injected field and on generatedComponent. The component manager is
 * created lazily under a lock, and the view-model factory is wrapped so Hilt view models resolve.
 */
package com.renrivio.home;

import androidx.lifecycle.ViewModelProvider;

import com.renrivio.basic.common.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ArticlesActivity extends BaseActivity implements GeneratedComponentManager {
	public volatile ActivityComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		// Fast path without locking; volatile guarantees that a non-null value seen here refers to
		// a fully constructed manager.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	public Hilt_ArticlesActivity() {
		super();
		addOnContextAvailableListener(new Hilt_ArticlesActivity$1(this));
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Delegates to Hilt's activity factory, keeping the superclass factory as its fallback
		// argument.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
