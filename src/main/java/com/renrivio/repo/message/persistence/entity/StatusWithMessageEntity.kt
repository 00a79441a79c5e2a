/*
 * Has no @Entity, so it has no table of its own; Room fills it from a query's result columns
 * matched by the names given here, combining a message's columns with its status text, which
 * toMessage and the Status constructor then split apart.
 */
package com.renrivio.repo.message.persistence.entity

import androidx.room.ColumnInfo
import androidx.room.TypeConverters
import com.renrivio.repo.common.database.DateConverter
import java.util.Date

@TypeConverters(DateConverter::class)
class StatusWithMessageEntity constructor(
    var id: String,
    var subject: String,
    var message: String,
    @ColumnInfo(name="icon_url") var iconUrl: String?,
    @ColumnInfo(name="message_center_name") var messageCenterName: String,
    @ColumnInfo(name="deeplink_url") var deeplinkUrl: String?,
    @ColumnInfo(name="rich_message_html") var richMessageHtml: String?,
    @ColumnInfo(name="rich_message_url") var richMessageUrl: String?,
    @ColumnInfo(name="sent_timestamp") var sentTimestamp: Date?,
    @ColumnInfo(name="expiry_timestamp") var expiryTimestamp: Date?,
    var status: String
)
