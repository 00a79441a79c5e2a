/*
 * Room row for status_table; message_id is both the primary key and a foreign key to
 * message_table.id, so a message has at most one status, and a status needs an existing message.
 */
package com.renrivio.repo.message.persistence.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "status_table",
    foreignKeys = [
        ForeignKey(entity = MessageEntity::class, parentColumns = ["id"], childColumns = ["message_id"], onDelete = ForeignKey.NO_ACTION) 
    ]
)
class StatusEntity constructor(
    @JvmField @ColumnInfo(name="message_id") @PrimaryKey var messageId: String,
    @JvmField var status: String
)
