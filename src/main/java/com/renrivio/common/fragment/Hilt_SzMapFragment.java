/*
 * Base class that connects SzMapFragment to Hilt dependency injection. On attach it wraps the host
 * context in a component-aware ContextWrapper, then injects the subclass through the lazily built
 * FragmentComponentManager; the injected flag stops a second injection. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups from the fragment and its views reach
 * its component. The default ViewModel factory is routed through Hilt's fragment factory.
 */
package com.renrivio.common.fragment;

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

public abstract class Hilt_SzMapFragment extends BaseFragment implements GeneratedComponentManager<Object> {
   /**
    * Wrapper around the host context. ensureContextWrapper builds it once, and it is kept across
    * later attaches to the same activity.
    */
   public ContextWrapper componentContext;
   /**
    * Holds what FragmentGetContextFix reports as disabled for the host context. getContext returns
    * null for a fragment without a base context only while this is false.
    */
   public boolean contextFixApplied;
   /**
    * Volatile so the double-checked creation in generatedComponent publishes a fully constructed
    * manager to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set before inject is called, so the two onAttach overloads together inject at most once per
    * instance.
    */
   public boolean injected = false;

   /**
    * Reads super.getContext, so it must run after super.onAttach has given the fragment its base
    * context. The null check keeps later calls from replacing the wrapper.
    */
   public final void ensureContextWrapper() {
      if (this.componentContext == null) {
         Context curContext = super.getContext();
         this.componentContext = FragmentComponentManager.createContextWrapper(curContext, this);
         this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      // The unlocked check skips the lock once the manager exists. The second check, under the
      // lock, stops two threads from each creating one.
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
   @MainThread
   @CallSuper
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // A null wrapper means this is the first attach and counts as the same activity. Otherwise
      // the activity found behind the wrapper must be the one now passed in.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // A fragment reattached to a different activity fails here with this message, because its
      // wrapper and component still belong to the first activity.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((SzMapFragment_GeneratedInjector) this.generatedComponent()).inject((SzMapFragment) this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater around a wrapper of its own context, so views inflated for this
      // fragment resolve to the fragment's component.
      LayoutInflater cloned = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
      return cloned;
   }

   @Override
   @CallSuper
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((SzMapFragment_GeneratedInjector) this.generatedComponent()).inject((SzMapFragment) this);
      }
   }

   @Override
   public final Context getContext() {
      // With no base context this returns null, as a plain Fragment would, unless the flag is set.
      // Otherwise the wrapper from ensureContextWrapper is returned.
      if (super.getContext() == null && !this.contextFixApplied) {
         return null;
      }
      this.ensureContextWrapper();
      return this.componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so ViewModels created for this fragment can receive Hilt
      // injection.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
