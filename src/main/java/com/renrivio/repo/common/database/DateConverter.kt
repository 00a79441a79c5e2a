/*
 * Room pairs these two functions to map a Date field onto an INTEGER column.
 */
package com.renrivio.repo.common.database

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores dates as epoch milliseconds; null stays null both ways.
 */
class DateConverter {
    /**
     * Example: 1000 becomes one second past the epoch, and turns back into 1000.
     */
    @TypeConverter
    fun toDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time
}
