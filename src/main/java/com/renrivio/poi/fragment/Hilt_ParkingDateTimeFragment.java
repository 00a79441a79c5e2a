/*
 * Connects ParkingDateTimeFragment to Hilt. On attach it wraps the host context once, creates a
 * FragmentComponentManager lazily, and injects the fragment through
 * ParkingDateTimeFragment_GeneratedInjector no more than once. The same wrapper is returned by
 * getContext and used for layout inflation, and view models are built through a Hilt factory. The
 * injection cast succeeds only if the instance really is a ParkingDateTimeFragment.
 */
package com.renrivio.poi.fragment;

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

public abstract class Hilt_ParkingDateTimeFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Volatile, so a reader that sees this non-null also sees the manager's finished construction.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Makes injection happen once even if both onAttach overloads run or the fragment is attached
     * again.
     */
    public boolean injected = false;

    public ContextWrapper componentContext;
    public boolean disableGetContextFix;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the outer test avoids the lock after creation, and the inner
        // test keeps concurrent callers from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Until the first attach disableGetContextFix is false, so an unattached fragment returns
        // null. If the fix is disabled, the cached wrapper is still returned after detach, since
        // componentContext is never cleared here.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        // Setting the flag first means an inject call that throws is not attempted again on a
        // later attach.
        this.injected = true;
        ((ParkingDateTimeFragment_GeneratedInjector) generatedComponent()).inject((ParkingDateTimeFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the wrapper from an earlier attach points at a different activity than this
        // one.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ParkingDateTimeFragment_GeneratedInjector) generatedComponent()).inject((ParkingDateTimeFragment) this);
    }

    // Lazily wraps the host context once and remembers whether the getContext() fix is disabled.
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Must use super.getContext(). The overridden getContext would re-enter this method
            // with componentContext still null.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
