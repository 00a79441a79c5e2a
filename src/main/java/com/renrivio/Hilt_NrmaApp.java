/*
 * Application base class that gets the Hilt singleton component through
 * ApplicationComponentManager. It injects the app in onCreate before calling super, so injected
 * fields are already set when BaseApp.onCreate runs. onCreate casts this to NrmaApp, so the
 * concrete subclass must be that class.
 */
package com.renrivio;

import androidx.annotation.CallSuper;

import com.renrivio.basic.BaseApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NrmaApp extends BaseApp implements GeneratedComponentManager<Object> {
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final Object get() {
            new DaggerNrmaApp_HiltComponents_SingletonC.Builder();
            // The module gives the component this application as its context; the manager calls
            // this supplier when the component is first requested.
            ApplicationContextModule module = new ApplicationContextModule(Hilt_NrmaApp.this);
            return new DaggerNrmaApp_HiltComponents_SingletonC.SingletonCImpl(module);
        }
    });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        // The flag stops a repeated onCreate call from injecting a second time.
        if (!this.injected) {
            this.injected = true;
            ((NrmaApp_GeneratedInjector) generatedComponent()).injectNrmaApp((NrmaApp) this);
        }
        super.onCreate();
    }
}
