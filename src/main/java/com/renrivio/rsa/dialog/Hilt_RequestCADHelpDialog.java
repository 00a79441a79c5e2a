/*
 * Adds Hilt injection to a RequestCADHelpDialog: on first attach it wraps the host context, lazily
 * builds a fragment component, and injects the dialog through
 * RequestCADHelpDialog_GeneratedInjector. getContext, the layout inflater and the default
 * ViewModel factory are all routed through Hilt wrappers, so views and view models reach the
 * fragment's component. The instance must actually be a RequestCADHelpDialog, or the cast at
 * injection fails, and it may only ever attach to one activity.
 */
package com.renrivio.rsa.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_RequestCADHelpDialog extends BaseRequestHelpDialog implements GeneratedComponentManager {
  /**
   * Built under componentLock in generatedComponent. It is volatile so the unlocked null check
   * sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * When true, getContext still returns the wrapper after the host context has become null.
   */
  public boolean contextFixed;

  /**
   * Set before the injector call, so the two onAttach overloads, which can both run during one
   * attach, inject only once.
   */
  public boolean injected = false;

  public ContextWrapper contextWrapper;

  /**
   * The wrapper and the flag are both taken from the host context on the first call only; later
   * calls keep them.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer test skips the lock once a manager exists, and the inner
    // test stops two threads from each building one.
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
    // Passes on a first attach, when no wrapper exists yet, or on a re-attach to the same
    // activity. A different activity makes it fail.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((RequestCADHelpDialog_GeneratedInjector) generatedComponent()).injectRequestCADHelpDialog((RequestCADHelpDialog) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a Hilt wrapper so views inflated here can find this fragment's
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
      ((RequestCADHelpDialog_GeneratedInjector) generatedComponent()).injectRequestCADHelpDialog((RequestCADHelpDialog) this);
    }
  }

  @Override
  public final Context getContext() {
    // Before attach or after detach the host context is null, and null is returned unless the fix
    // flag kept the old wrapper usable.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt view models get their dependencies from this fragment's
    // component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
