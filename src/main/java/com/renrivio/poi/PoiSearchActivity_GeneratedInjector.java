/*
 * Declares the single call that injects a PoiSearchActivity instance.
 */
package com.renrivio.poi;

public interface PoiSearchActivity_GeneratedInjector {
    void injectPoiSearchActivity(PoiSearchActivity activity);
}
