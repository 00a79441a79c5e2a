/*
 * Supplies a new SchedulerProvider on each get() call. Inside get(), the module passed in is only
 * checked for null, and a null module throws NullPointerException.
 */
package com.renrivio.common.di;

import com.renrivio.basic.util.SchedulerProvider;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideSchedulerFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    return new SchedulerProvider();
  }
}
