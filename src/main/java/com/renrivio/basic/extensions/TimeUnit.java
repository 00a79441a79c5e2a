/*
 * Second counts for time spans: hour 3600, day 86400, week 604800, and a fixed 30-day month of
 * 2592000.
 */
package com.renrivio.basic.extensions;

public final class TimeUnit {
    public static final int hourSeconds = 60 * 60;
    public static final int daySeconds = hourSeconds * 24;
    public static final int weekSeconds = daySeconds * 7;
    public static final int monthSeconds = daySeconds * 30;
}
