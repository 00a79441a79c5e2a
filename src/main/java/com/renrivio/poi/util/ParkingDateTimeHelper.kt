package com.renrivio.poi.util

import com.renrivio.basic.extensions.logError
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object ParkingDateTimeHelper {

    /**
     * One shared instance backs every parseDateTime call; SimpleDateFormat keeps internal state,
     * so parses must not overlap across threads.
     */
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US)

    /**
     * Returns a day label for the given Calendar.
     *
     * If the Date is Today, Return "Today"
     * If the Date is within the next 7 days, return Day of Week (i.e Tue, Wed, Fri)
     * If the Date is later than that, return Day of Month (i.e 2 Jun, 5 Jul)
     */
    fun formatDayLabel(date: Calendar): String {
        val now = Calendar.getInstance()

        // This clone is moved to midnight and then stepped forward to mark each boundary, so now
        // stays unchanged.
        val todayStart = now.clone() as Calendar
        todayStart.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val dateInMillis = date.timeInMillis
        val todayStartInMillis = todayStart.timeInMillis
        todayStart.add(Calendar.DAY_OF_YEAR, 1)
        val tomorrowStartInMillis = todayStart.timeInMillis
        // The weekday range covers the 7 days after today: on a Monday, Tuesday through the
        // following Monday get "EEE".
        todayStart.add(Calendar.DAY_OF_YEAR, 7)
        val nextWeekStartInMillis = todayStart.timeInMillis

        // Past dates fall outside both ranges and get "d MMM".
        return when (dateInMillis) {
            in todayStartInMillis..tomorrowStartInMillis - 1L -> "Today"
            in tomorrowStartInMillis..nextWeekStartInMillis - 1L -> {
                SimpleDateFormat("EEE", Locale.US).format(date.time)
            }
            else -> SimpleDateFormat("d MMM", Locale.US).format(date.time)
        }
    }

    /**
     * Returns Formatted time to the given Calendar, i.e 9:00am, 10:30pm
     */
    fun formatTime(date: Calendar): String {
        // Locale.US gives "AM"/"PM", which is lowercased, so 21:30 becomes "9:30pm".
        return SimpleDateFormat("h:mmaa", Locale.US).format(date.time)
            .replace("AM", "am")
            .replace("PM", "pm")
    }

    /**
     * Returns a default arrival time to the next quarter of the hour using Calendar.
     *
     * If the hour's minute is between 45-59, it'll round up to the next hour. i.e 9:50PM -> 10:00PM
     */
    fun nextQuarterHour(): Calendar {
        val now = Calendar.getInstance()
        val minute = now.get(Calendar.MINUTE)
        // This is the index of the next quarter, from 1 to 4. Minute 0 gives 15, 30 gives 45, and
        // 50 gives 4, which rolls over to the next hour.
        val offset = minute / 15 + 1

        val nextQuarterHour = when {
            offset > 3 -> {
                // Calendar.add carries over the date, so 23:50 becomes 00:00 the next day.
                now.add(Calendar.HOUR_OF_DAY, 1)
                0
            }
            else -> offset
        }

        return now.apply {
            set(Calendar.MINUTE, nextQuarterHour * 15)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    /**
     * Returns a calendar with 3 hours added to the given calendar's hour.
     */
    fun addThreeHours(calendar: Calendar): Calendar {
        return (calendar.clone() as Calendar).apply {
            add(Calendar.HOUR_OF_DAY, 3)
        }
    }

    /**
     * Returns a calendar of a 3 hour window to the next quarter of the hour.
     */
    fun defaultTimeRange(): Pair<Calendar, Calendar> {

        val startTime = nextQuarterHour()
        val endTime = addThreeHours(startTime)

        return Pair(startTime, endTime)
    }

    /**
     * Takes the minute difference from the given durationInMillis. Then, adds them to the initial calendar.
     *
     * Example: durationInMillis is 60000, it will add 1 minute to the calendar.
     */
    fun addMinutes(calendar: Calendar, durationInMillis: Long): Calendar {
        return (calendar.clone() as Calendar).apply {
            // Integer division drops partial minutes: 90000 ms adds 1 minute and 59999 ms adds
            // none.
            add(Calendar.MINUTE, (durationInMillis / 1000 / 60).toInt())
        }
    }

    fun addThirtyMinutes(calendar: Calendar): Calendar {
        return (calendar.clone() as Calendar).apply {
            add(Calendar.MINUTE, 30)
        }
    }

    fun parseDateTime(dateTime: String): Calendar? {
        return try {

            // The pattern has no zone, so the text is read in the default time zone. A parse
            // failure is logged and returns null.
            val date = dateTimeFormat.parse(dateTime)
            val calendar = Calendar.getInstance()
            calendar.time = date!!
            calendar
        } catch (e: Exception) {
            logError(this, "Invalid date format $dateTime")
            null
        }
    }

}
