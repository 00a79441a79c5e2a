/*
 * Provides Hilt injection for YourVehiclesFragment. onAttach wraps the host context, builds the
 * FragmentComponentManager at most once using double-checked locking, and injects the fragment a
 * single time through YourVehiclesFragment_GeneratedInjector. getContext, the layout inflater and
 * the default ViewModel factory are then served through Hilt wrappers bound to that component.
 * Retaining the fragment across activities trips the attach check.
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

public abstract class Hilt_YourVehiclesFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Created lazily, once, under componentLock. volatile publishes it safely to threads that skip
   * the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Lets getContext keep handing out the wrapper after the host context becomes null.
   */
  public boolean contextFixed;

  /**
   * Makes injection happen once, even when both attach overloads run.
   */
  public boolean injected = false;

  public ContextWrapper contextWrapper;

  /**
   * Builds the wrapper on the first call. After that it is a no-op.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The outer check avoids locking on every call, and the inner check stops duplicate managers.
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
    // Rejects an attach to an activity other than the one the existing wrapper was built around.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((YourVehiclesFragment_GeneratedInjector) generatedComponent()).injectYourVehiclesFragment((YourVehiclesFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater wraps its context so inflated views can find this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((YourVehiclesFragment_GeneratedInjector) generatedComponent()).injectYourVehiclesFragment((YourVehiclesFragment) this);
    }
  }

  @Override
  public final Context getContext() {
    // With no host context and no fix flag, the result is null, as in a plain detached fragment.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles injected view models and falls back to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
