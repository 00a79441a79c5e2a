package com.renrivio.common.di;

/**
 * Empty module; AppModule_ProvideSchedulerFactory still requires a non-null instance of it.
 */
public final class AppModule {}
