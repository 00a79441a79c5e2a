/*
 * Hilt base for EvWebViewActivity built on BaseActivity. The constructor registers a listener that
 * injects once, using the injected field and generatedComponent, both of which the listener
 * reaches directly. generatedComponent builds a single ActivityComponentManager on first use, and
 * the view-model factory is wrapped so Hilt view models resolve.
 */
package com.renrivio.ev.webView;

import androidx.lifecycle.ViewModelProvider;

import com.renrivio.basic.common.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_EvWebViewActivity extends BaseActivity implements GeneratedComponentManager {
	public volatile ActivityComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the volatile field lets the unlocked read see a fully built
		// manager, and the lock keeps two threads from creating separate ones.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	public Hilt_EvWebViewActivity() {
		super();
		addOnContextAvailableListener(new Hilt_EvWebViewActivity$1(this));
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps the default factory so view models are created through the activity's Hilt
		// component.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
