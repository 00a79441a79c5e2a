package com.renrivio;

/**
 * The app's build values, as the Android build would generate them. This build is the debug
 * build that the tests and the start command run.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
