/*
 * Builds the INSERT OR IGNORE statement for status_table and binds a StatusEntity's message id and
 * status into it, NULL where a field is null.
 */
package com.renrivio.repo.message.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renrivio.repo.message.persistence.entity.StatusEntity;

class StatusInsertionAdapter extends EntityInsertionAdapter<StatusEntity> {
  public StatusInsertionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // A row that would break a uniqueness constraint is skipped without error, keeping the stored
    // row.
    return "INSERT OR IGNORE INTO `status_table` (`message_id`,`status`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, StatusEntity value) {
    if (value.messageId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.messageId);
    }
    if (value.status == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.status);
    }
  }
}
