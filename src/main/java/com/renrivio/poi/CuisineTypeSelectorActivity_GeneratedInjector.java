/*
 * Declares the single call that injects a CuisineTypeSelectorActivity instance.
 */
package com.renrivio.poi;

public interface CuisineTypeSelectorActivity_GeneratedInjector {
    void injectCuisineTypeSelectorActivity(CuisineTypeSelectorActivity activity);
}
