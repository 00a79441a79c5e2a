/*
 * Hilt_AdditionalTermsActivity casts the activity component to this type to inject an
 * AdditionalTermsActivity.
 */
package com.renrivio.settings;

public interface AdditionalTermsActivity_GeneratedInjector {
    void injectAdditionalTermsActivity(AdditionalTermsActivity additionalTermsactivity);
}
