/*
 * Single-method interface through which a HomeFragment instance is handed over for member
 * injection.
 */
package com.renrivio.home.fragment;

public interface HomeFragment_GeneratedInjector {
    void injectHomeFragment(HomeFragment p0);
}
