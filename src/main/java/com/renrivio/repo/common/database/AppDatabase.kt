/*
 * Declares the Room database over the message and status entities at schema version 1;
 * DateConverter applies to every entity and DAO in it, and AppDatabase_Impl supplies the concrete
 * DAO getters.
 */
package com.renrivio.repo.common.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.renrivio.repo.message.persistence.dao.MessageDao
import com.renrivio.repo.message.persistence.dao.StatusDao
import com.renrivio.repo.message.persistence.entity.MessageEntity
import com.renrivio.repo.message.persistence.entity.StatusEntity

/**
 * The app's Room database ("nrma.db"): messages and their read status.
 */
@Database(entities = [MessageEntity::class, StatusEntity::class], version = 1, exportSchema = false)
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getMessageDao(): MessageDao

    abstract fun getStatusDao(): StatusDao
}
