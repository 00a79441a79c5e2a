/*
 * Declares the single call that injects a BasePoiActivity instance.
 */
package com.renrivio.poi;

public interface BasePoiActivity_GeneratedInjector {
    void injectBasePoiActivity(BasePoiActivity activity);
}
