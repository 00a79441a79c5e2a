/*
 * Room row for message_table keyed by id, with Date columns stored through DateConverter and
 * snake_case names where ColumnInfo gives them.
 */
package com.renrivio.repo.message.persistence.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.renrivio.repo.common.database.DateConverter
import java.util.Date

@Entity(tableName = "message_table")
@TypeConverters(DateConverter::class)
class MessageEntity constructor(
    @JvmField @PrimaryKey var id: String,
    @JvmField var subject: String,
    @JvmField var message: String,
    @JvmField @ColumnInfo(name="icon_url") var iconUrl: String?,
    @JvmField @ColumnInfo(name="message_center_name") var messageCenterName: String,
    @JvmField @ColumnInfo(name="deeplink_url") var deeplinkUrl: String?,
    @JvmField @ColumnInfo(name="rich_message_html") var richMessageHtml: String?,
    @JvmField @ColumnInfo(name="rich_message_url") var richMessageUrl: String?,
    @JvmField @ColumnInfo(name="sent_timestamp") var sentTimestamp: Date?,
    @JvmField @ColumnInfo(name="expiry_timestamp") var expiryTimestamp: Date?
)
