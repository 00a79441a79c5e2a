/*
 * Wires NewVehicleFragment into Hilt. Attaching wraps the host context and, the first time only,
 * obtains the fragment component from a lazily built FragmentComponentManager and calls
 * injectNewVehicleFragment on it. The same wrapper backs getContext, and the inflater and
 * ViewModel factory are swapped for Hilt versions, so everything created for the fragment shares
 * one component. Re-attaching to a different activity is rejected.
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

public abstract class Hilt_NewVehicleFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Assigned once under componentLock. volatile lets readers skip the lock once it is set.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * When true, getContext keeps returning the wrapper even if the host context is null.
   */
  public boolean contextFixed;

  /**
   * Flipped before injecting, so a second onAttach overload in the same attach does not inject
   * again.
   */
  public boolean injected = false;

  public ContextWrapper contextWrapper;

  /**
   * The first call fixes both the wrapper and the flag, and later calls change neither.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking builds a single manager, even if several threads race on the first
    // call.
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
    // Fails if this fragment was already wrapped for one activity and is now attaching to another.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((NewVehicleFragment_GeneratedInjector) generatedComponent()).injectNewVehicleFragment((NewVehicleFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapper that resolves to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((NewVehicleFragment_GeneratedInjector) generatedComponent()).injectNewVehicleFragment((NewVehicleFragment) this);
    }
  }

  @Override
  public final Context getContext() {
    // A null host context yields null here, unless the fix flag keeps the wrapper in use.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt supply view models for this fragment while keeping the default factory as
    // fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
