/*
 * Injection entry point that supplies the dependencies of an SzMapFragment instance.
 */
package com.renrivio.common.fragment;

public interface SzMapFragment_GeneratedInjector {
    void inject(SzMapFragment fragment);
}
