/*
 * Supplies the default time zone and a new current Date on every call.
 */
package com.renrivio.repo.util

import java.util.Date
import java.util.TimeZone

class DateTimeImpl : DateTime {
    override fun getTimeZone(): TimeZone =
        TimeZone.getDefault()
    override fun getDate(): Date =
        Date()

}
