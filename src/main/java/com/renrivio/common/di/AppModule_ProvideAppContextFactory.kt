/*
 * Supplies a Context on request by handing the provided Application to the module's
 * provideAppContext.
 */
package com.renrivio.common.di

import android.app.Application
import android.content.Context
import javax.inject.Provider

class AppModule_ProvideAppContextFactory(
    val module: AppModule,
    val applicationProvider: Provider<Application>
) : Provider<Context> {

    /**
     * Nothing is cached, so each call queries the provider afresh.
     */
    override fun get(): Context {
        return module.provideAppContext(
            applicationProvider.get()
        )
    }
}
