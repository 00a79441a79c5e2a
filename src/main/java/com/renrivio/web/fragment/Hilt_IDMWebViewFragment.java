/*
 * Gives the fragment dependency injection and a wrapped context on top of NrmaWebViewFragment. On
 * attach it builds a FragmentContextWrapper once, then injects the fragment through the object
 * returned by generatedComponent(). A flag ensures injection happens only once per instance.
 * getContext and the layout inflater both hand out the wrapper, so inflated views and context
 * lookups see the fragment's component.
 */
package com.renrivio.web.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_IDMWebViewFragment extends NrmaWebViewFragment {
  /**
   * Built lazily by ensureContextWrapper and reused afterwards.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper2;

  public boolean contextFixEnabled2;

  public boolean injected11 = false;

  private void ensureContextWrapper() {
    if (this.contextWrapper2 == null) {
      this.contextWrapper2 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Flag read from FragmentGetContextFix when the wrapper is built. getContext uses it to
      // decide whether to return null once the fragment has no host context.
      this.contextFixEnabled2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(paramBundle);
    // Clones the inflater with a wrapper built around it, so views inflated by this fragment
    // resolve through the fragment's component.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void inject() {
    // Guard so that a repeated attach does not inject a second time.
    if (!this.injected11) {
      this.injected11 = true;
      ((IDMWebViewFragment_GeneratedInjector)generatedComponent()).injectIDMWebViewFragment((IDMWebViewFragment)this);
    } 
  }

  @Override
  public final Context getContext() {
    // With no host context and the flag false, null is returned instead of a wrapper.
    if (super.getContext() == null && !this.contextFixEnabled2) {
      return null;
    }
    ensureContextWrapper();
    return this.contextWrapper2;
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity paramActivity) {
    super.onAttach(paramActivity);
    // Fails if the fragment is attached again to a different activity than the one its existing
    // wrapper belongs to.
    Preconditions.checkState((this.contextWrapper2 == null || FragmentComponentManager.findActivity(this.contextWrapper2) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Called after super.onAttach so super.getContext() is non-null when the wrapper is built.
    // Injection follows, once the wrapper exists.
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public final void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    ensureContextWrapper();
    inject();
  }
}
