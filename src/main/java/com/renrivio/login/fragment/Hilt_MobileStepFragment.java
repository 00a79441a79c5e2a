/*
 * Lazily builds a Hilt component for MobileStepFragment, injects the fragment on first attach and
 * substitutes a FragmentContextWrapper for the host context. Both onAttach overloads share one
 * order: build the wrapper, then inject behind the injected flag. The inflater and getContext both
 * hand out wrapped contexts, and view models are created through DefaultViewModelFactories.
 */
package com.renrivio.login.fragment;

import android.app.Activity;
import android.content.Context;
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

public abstract class Hilt_MobileStepFragment extends BaseFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFixApplied;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped to true just before the first injection; nothing in this class clears it, so
     * injection runs at most once per instance.
     */
    public boolean injected;

    public Hilt_MobileStepFragment() {
        this.injected = false;
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The activity comparison runs only when a wrapper already exists: on a second attach the
        // wrapper's activity must be the one passed in, otherwise checkState fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // The casts need the component to implement MobileStepFragment_GeneratedInjector and this
        // object to be a MobileStepFragment; otherwise they throw ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((MobileStepFragment_GeneratedInjector) this.generatedComponent()).injectMobileStepFragment((MobileStepFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext returns a new inflater, so the superclass inflater keeps its own context
        // while this fragment's views get the wrapper.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MobileStepFragment_GeneratedInjector) this.generatedComponent()).injectMobileStepFragment((MobileStepFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Example: before any attach, super.getContext() is null and contextFixApplied is still
        // false, so null comes back; after an attach that read the flag as true, the wrapper comes
        // back even once the host context is null.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
