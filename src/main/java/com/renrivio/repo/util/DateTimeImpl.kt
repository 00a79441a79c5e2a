package com.renrivio.repo.util

import java.util.Date
import java.util.TimeZone

class DateTimeImpl : DateTime {
    override val timeZone: TimeZone
        get() = TimeZone.getDefault()
    /**
     * Both getters read afresh on each access, never cached.
     */
    override val date: Date
        get() = Date()

}
