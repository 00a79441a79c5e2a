/*
 * Mutable read state of a message; both flags recheck the date against the clock on each access,
 * and a null date never expires.
 */
package com.renrivio.repo.message.model

import java.util.Date

class Status constructor(
    val id: String,
    var status: String = "new",
    private val date: Date? = null
) {
    val isExpired: Boolean
        get() = (date?.before(Date()) ?: false)

    val isUnread: Boolean
        get() = (status == "unread" && !isExpired)
}
