/*
 * Hilt_ServicesFragment casts its component to this type to inject a ServicesFragment once.
 */
package com.renrivio.home.fragment;

public interface ServicesFragment_GeneratedInjector {
    void injectServicesFragment(ServicesFragment p0);
}
