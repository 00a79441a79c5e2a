/*
 * Base class for the redeem-confirm dialog that wires Hilt dependency injection into the fragment
 * lifecycle. When either onAttach overload runs, it wraps the host context and lazily builds a
 * component manager under double-checked locking. It then casts that manager's component to the
 * injector interface and injects the dialog once, guarded by the injected flag. getContext and
 * onGetLayoutInflater hand out wrapped contexts so that lookups and inflated views see the
 * fragment's component, and the default ViewModel factory is routed through Hilt's fragment
 * factory.
 */
package com.renrivio.poi.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.renrivio.basic.common.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_FoodAndDrinkRedeemConfirmDialog extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initContextWrapper() {
        // The wrapper is built only once; both onAttach overloads and getContext call this method,
        // so later calls reuse the first wrapper and the flag read alongside it.
        if(contextWrapper == null)
        {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unsynchronized check see a fully
        // built manager, and the lock stops concurrent first calls from creating two managers.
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
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper localContextWrapper = contextWrapper;
        // A repeat attach is allowed only from the same activity that the existing wrapper belongs
        // to; otherwise checkState throws with this message.
        Preconditions.checkState(localContextWrapper == null || FragmentComponentManager.findActivity(localContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag is set before inject, so only whichever onAttach overload runs first performs
        // the injection.
        if (!injected) {
            injected = true;
            ((FoodAndDrinkRedeemConfirmDialog_GeneratedInjector) generatedComponent()).inject((FoodAndDrinkRedeemConfirmDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapping context so that views inflated for the dialog can
        // reach the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FoodAndDrinkRedeemConfirmDialog_GeneratedInjector) generatedComponent()).inject((FoodAndDrinkRedeemConfirmDialog) this);
        }
    }

    @Override
    public final Context getContext() {
        // While detached, this returns null unless the fix is disabled; in every other case it
        // returns the cached wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
