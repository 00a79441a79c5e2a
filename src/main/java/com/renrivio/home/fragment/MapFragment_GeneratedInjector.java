/*
 * Declares the one call that injects members into a given MapFragment.
 */
package com.renrivio.home.fragment;

public interface MapFragment_GeneratedInjector {
    void injectMapFragment(MapFragment p0);
}
