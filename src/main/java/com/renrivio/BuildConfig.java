package com.renrivio;

/**
 * The app's build values, as the Android build would generate them. This build makes release
 * builds only.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
