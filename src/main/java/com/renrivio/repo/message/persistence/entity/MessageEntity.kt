package com.renrivio.repo.message.persistence.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.renrivio.repo.common.database.DateConverter
import java.util.Date

/**
 * Column names must match StatusWithMessageEntity so that joined query results map onto it. Dates
 * are stored through DateConverter.
 */
@Entity(tableName = "message_table")
@TypeConverters(DateConverter::class)
class MessageEntity constructor(
    @PrimaryKey var id: String,
    var subject: String,
    var message: String,
    @ColumnInfo(name="icon_url") var iconUrl: String?,
    @ColumnInfo(name="message_center_name") var messageCenterName: String,
    @ColumnInfo(name="deeplink_url") var deeplinkUrl: String?,
    @ColumnInfo(name="rich_message_html") var richMessageHtml: String?,
    @ColumnInfo(name="rich_message_url") var richMessageUrl: String?,
    @ColumnInfo(name="sent_timestamp") var sentTimestamp: Date?,
    @ColumnInfo(name="expiry_timestamp") var expiryTimestamp: Date?
)
