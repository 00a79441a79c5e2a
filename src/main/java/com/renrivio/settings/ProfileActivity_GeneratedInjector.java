/*
 * Hilt_ProfileActivity casts the activity component to this type to inject a ProfileActivity.
 */
package com.renrivio.settings;

public interface ProfileActivity_GeneratedInjector {
    void injectProfileActivity(ProfileActivity profileActivity);
}
