package com.renrivio.common.di;

import android.app.Application;
import android.content.Context;

/**
 * Supplies the application as the app context; AppModule_ProvideSchedulerFactory still requires a
 * non-null instance of it.
 */
public final class AppModule {

    public Context provideAppContext(Application app) {
        return app;
    }
}
