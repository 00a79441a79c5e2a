/*
 * Declares the single call that injects an AttractionDetailsActivity instance.
 */
package com.renrivio.poi;

public interface AttractionDetailsActivity_GeneratedInjector {
    void injectAttractionDetailsActivity(AttractionDetailsActivity activity);
}
