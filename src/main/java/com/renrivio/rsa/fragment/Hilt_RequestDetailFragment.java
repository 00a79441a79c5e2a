/*
 * Injects RequestDetailFragment with Hilt. When the fragment attaches, it wraps the host context
 * once, lazily builds the fragment component, and, on the first attach only, injects through
 * RequestDetailFragment_GeneratedInjector. It also replaces the context, layout inflater and
 * default ViewModel factory with Hilt-aware versions tied to that component. Injection depends on
 * onAttach having run, and one instance must stay with one activity.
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

public abstract class Hilt_RequestDetailFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Filled in by generatedComponent. volatile keeps the lock-free fast path consistent across
   * threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Tells getContext whether a wrapper may be returned after the host context is gone.
   */
  public boolean contextFixed;

  /**
   * Ensures the injector runs a single time, although onAttach(Context) and onAttach(Activity) may
   * both fire.
   */
  public boolean injected = false;

  public ContextWrapper contextWrapper;

  /**
   * Only the first call creates the wrapper and reads the fix flag from the current host context.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The inner null test under the lock stops a second thread from replacing a manager that was
    // just built.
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
    // On re-attach, the existing wrapper's activity must match the new one, or the call fails.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((RequestDetailFragment_GeneratedInjector) generatedComponent()).injectRequestDetailFragment((RequestDetailFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so views inflated for this fragment can reach its Hilt component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((RequestDetailFragment_GeneratedInjector) generatedComponent()).injectRequestDetailFragment((RequestDetailFragment) this);
    }
  }

  @Override
  public final Context getContext() {
    // Returns null once detached, unless contextFixed keeps the wrapper available.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Swaps in a Hilt factory so injected view models can be created for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
