/*
 * Contract for reporting the platform SDK version and the app version, both as strings.
 */
package com.renrivio.common;

public interface SystemInfo {
    String getSdkVersion();

    String getAppVersion();
}
