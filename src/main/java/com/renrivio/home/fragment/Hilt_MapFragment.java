/*
 * Base class for MapFragment that connects it to Hilt dependency injection. When attached, it
 * wraps the host context with ensureContextWrapper and lazily builds the fragment component in
 * generatedComponent. It then casts that component to MapFragment_GeneratedInjector and injects
 * the fragment once, as the injected flag enforces. Wrapped contexts from getContext and
 * onGetLayoutInflater tie lookups to this fragment, and the view model factory is wrapped by
 * Hilt's fragment factory.
 */
package com.renrivio.home.fragment;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MapFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Built once by ensureContextWrapper and kept afterwards; onAttach(Activity) uses it to reject a
   * different host activity.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * Volatile so that the null check outside the lock in generatedComponent never observes a
   * half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Marked true before injection, so repeated or overlapping onAttach calls inject only once.
   */
  public boolean injected = false;

  // Wraps the host context once so injected views get the fragment's component.
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer test avoids locking after creation, and the inner test
    // keeps concurrent callers from building two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  @MainThread
  @CallSuper
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // The first attach passes because no wrapper exists yet; a later attach to another activity
    // fails in checkState.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((MapFragment_GeneratedInjector) generatedComponent())
          .injectMapFragment((MapFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a context wrapped around this fragment, so views it inflates can
    // find the fragment component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((MapFragment_GeneratedInjector) generatedComponent())
          .injectMapFragment((MapFragment) this);
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only for a missing host context when contextFixApplied is false; otherwise it
    // returns the wrapper, creating it on demand.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    } else {
      ensureContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
