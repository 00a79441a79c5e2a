/*
 * Holds one shared formatter that writes the day without padding, the full English month name and
 * a four-digit year.
 */
package com.renrivio.common.util;

import androidx.compose.runtime.internal.StabilityInferred;

import java.text.SimpleDateFormat;
import java.util.Locale;

@StabilityInferred(parameters = 0)
public final class DateUtils {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.US);
}
