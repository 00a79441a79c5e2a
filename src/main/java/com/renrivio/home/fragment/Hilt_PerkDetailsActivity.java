/*
 * Base activity for PerkDetailsActivity. Its constructor registers a listener that injects the
 * activity once a context is available. It also creates the activity component lazily under a lock
 * and routes view model creation through Hilt's activity factory.
 */
package com.renrivio.home.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.renrivio.basic.common.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PerkDetailsActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked check in generatedComponent sees only a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Shared with the context listener, which sets it before injecting so that injection happens
   * once.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: at most one ActivityComponentManager is created per activity, and
    // once it exists no lock is taken.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public Hilt_PerkDetailsActivity() {
    // Injection happens once the activity has a context.
    addOnContextAvailableListener(new Hilt_PerkDetailsActivity$1(this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
