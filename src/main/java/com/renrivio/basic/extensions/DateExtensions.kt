/*
 * Date helpers for display: cutting a date to local midnight, printing it as day/month/year in the
 * default locale, and describing how long ago it was, with the printed date for anything older
 * than the last threshold.
 */
package com.renrivio.basic.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Midnight at the start of this date's day, in the device's time zone. */
val Date.startOfDay: Date
    get() = Calendar.getInstance().apply {
        time = this@startOfDay
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

fun Date.formatDate(): String = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(this)

/** How long ago this date was: minutes within the hour, then hours, days, weeks, months, or the date. */
fun Date.timeSpanStringRepresentation(now: Date = Date()): String {
    // A date after now gives a negative gap, which is clamped to 0 so it reads as Just now;
    // milliseconds become whole seconds, e.g. 90500 ms gives 90.
    val seconds = ((now.time - time) / 1000).coerceAtLeast(0).toInt()
    return when {
        seconds < 60 -> "Just now"
        seconds < TimeUnit.hourSeconds -> "${seconds / 60}m ago"
        seconds < TimeUnit.daySeconds -> "${seconds / TimeUnit.hourSeconds}h ago"
        seconds < TimeUnit.weekSeconds -> "${seconds / TimeUnit.daySeconds}d ago"
        seconds < TimeUnit.monthSeconds -> "${seconds / TimeUnit.weekSeconds}w ago"
        else -> formatDate()
    }
}
