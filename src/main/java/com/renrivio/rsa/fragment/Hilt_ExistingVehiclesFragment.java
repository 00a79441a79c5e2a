/*
 * Gives ExistingVehiclesFragment Hilt injection. On the first onAttach it wraps the host context,
 * creates a FragmentComponentManager lazily and thread-safely, and casts the resulting component
 * to ExistingVehiclesFragment_GeneratedInjector to inject the fragment once. After that,
 * getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory hand out Hilt-aware
 * wrappers, so child views and view models use the same component. The fragment must not be
 * retained and re-attached to another activity.
 */
package com.renrivio.rsa.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.renrivio.basic.common.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ExistingVehiclesFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Lazily created in generatedComponent. volatile makes the first, unlocked null check reliable
   * across threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Read by getContext to decide whether the wrapper outlives a null host context.
   */
  public boolean contextFixed;

  /**
   * Guards against double injection when both onAttach overloads run for the same attach.
   */
  public boolean injected = false;

  public ContextWrapper contextWrapper;

  /**
   * Runs once: later calls see a non-null wrapper and leave both fields unchanged.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Checked twice, outside and inside the lock, so at most one manager is ever built, and later
    // calls take no lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper that already exists must belong to the activity now attaching. Otherwise the check
    // fails with the quoted message.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ExistingVehiclesFragment_GeneratedInjector) generatedComponent()).injectExistingVehiclesFragment((ExistingVehiclesFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper that exposes this fragment's component to inflated
    // views.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ExistingVehiclesFragment_GeneratedInjector) generatedComponent()).injectExistingVehiclesFragment((ExistingVehiclesFragment) this);
    }
  }

  @Override
  public final Context getContext() {
    // Returns null while detached, unless contextFixed says to keep returning the wrapper.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates to Hilt so view models created for this fragment are built with injected
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
