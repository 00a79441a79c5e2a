/*
 * Hooks PreLoginFragment into Hilt. On first attach it lazily builds a FragmentComponentManager
 * and injects the fragment once, and it swaps the fragment's context and layout inflater for
 * wrappers bound to this fragment. getContext and both onAttach overloads go through
 * initContextWrapper, which builds the wrapper at most once. generatedComponent guards component
 * creation with double-checked locking on componentLock. The view-model factory is wrapped so that
 * Hilt-provided view models resolve alongside the default ones.
 */
package com.renrivio.guide.fragment;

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

public abstract class Hilt_PreLoginFragment extends BaseFragment implements GeneratedComponentManager {
	/**
	 * Set once by initContextWrapper around the first base context; getContext returns it from
	 * then on.
	 */
	public ViewComponentManager.FragmentContextWrapper contextWrapper;
	public boolean contextWrapperReady;
	/**
	 * Declared volatile so that the unsynchronized null check in generatedComponent sees a manager
	 * fully published by another thread.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	/**
	 * Never reset, so a later attach of this same instance skips injection.
	 */
	public boolean injected = false;

	/**
	 * Builds the wrapper only once. Later calls keep the first base context and the first
	 * contextWrapperReady value.
	 */
	public final void initContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// When the getContext fix is disabled, getContext keeps returning the wrapper even
			// after the base context becomes null.
			contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			// The second null check, made under componentLock, stops two threads that both saw
			// null from each building a manager.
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
		// The check passes on the first attach, when no wrapper exists yet, and when the same
		// activity attaches again; a different activity throws IllegalStateException. It runs
		// before initContextWrapper so that it compares against the wrapper from the earlier
		// attach.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
				+ "Hilt Fragments should not be retained.");
		initContextWrapper();
		// Both onAttach overloads share this flag, so injection happens once, whichever overload
		// runs first.
		if (!injected) {
			injected = true;
			// The first call to generatedComponent also creates the component manager.
			PreLoginFragment_GeneratedInjector injector = (PreLoginFragment_GeneratedInjector) generatedComponent();
			// fails fast if this is not a PreLoginFragment
			PreLoginFragment fragment = (PreLoginFragment) this;
			injector.injectPreLoginFragment(fragment);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Each call wraps a fresh fragment-bound context around the inflater, so views inflated
		// through it see this fragment.
		return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@CallSuper
	@Override
	public final void onAttach(Context context) {
		// Unlike the Activity overload, this path does not check that a re-attach uses the same
		// activity.
		super.onAttach(context);
		initContextWrapper();
		if (!injected) {
			injected = true;
			PreLoginFragment_GeneratedInjector injector = (PreLoginFragment_GeneratedInjector) generatedComponent();
			// fails fast if this is not a PreLoginFragment
			PreLoginFragment fragment = (PreLoginFragment) this;
			injector.injectPreLoginFragment(fragment);
		}
	}

	/**
	 * Once the fragment is attached, every caller of getContext receives the wrapper, not the base
	 * context.
	 */
	@Override
	public final Context getContext() {
		// Returns null only when there is no base context and the wrapper was never marked ready.
		if (super.getContext() == null && !contextWrapperReady) {
			return null;
		}
		// Reached with a null base context only when contextWrapperReady is true, which means the
		// wrapper already exists.
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Same fallback as the activities: the default factory serves view models Hilt does not
		// provide.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
