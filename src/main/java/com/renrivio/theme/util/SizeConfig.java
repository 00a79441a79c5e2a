/*
 * Holds process-wide scaling values as mutable static fields, all starting at 1 so unscaled use
 * stays neutral.
 */
package com.renrivio.theme.util;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class SizeConfig {
    public static int designHeight = 1;
    public static int designWidth = 1;
    public static float dpScale = 1.0f;
    public static float spScale = 1.0f;
}
