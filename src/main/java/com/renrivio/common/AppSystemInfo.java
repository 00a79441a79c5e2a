/*
 * Reports device and app versions through SystemInfo. The SDK level comes from
 * Build.VERSION.SDK_INT as a decimal string, and the app version name is read through Utils using
 * the held context.
 */
package com.renrivio.common;

import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renrivio.basic.util.Utils;

@StabilityInferred(parameters = 0)
public final class AppSystemInfo implements SystemInfo {

    public final Context context;

    public AppSystemInfo(Context context) {
        this.context = context;
    }

    @Override
    public final String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @Override
    public final String getAppVersion() {
        return Utils.getVersionName(context);
    }

}
