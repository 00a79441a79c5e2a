package com.renrivio.deeplink.di;

/**
 * Empty module class; it declares no bindings or state of its own.
 */
public final class DeepLinkModule {}
