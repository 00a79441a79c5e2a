/*
 * Builds the UPDATE statement for status_table and binds a StatusEntity into it, rewriting the row
 * whose message_id equals the entity's own.
 */
package com.renrivio.repo.message.persistence.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renrivio.repo.message.persistence.entity.StatusEntity;

class StatusUpdateAdapter extends EntityDeletionOrUpdateAdapter<StatusEntity> {
  public StatusUpdateAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // OR ABORT undoes just this statement and throws when a constraint is violated.
    return "UPDATE OR ABORT `status_table` SET `message_id` = ?,`status` = ? WHERE `message_id` = ?";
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
    // The message id is bound again as the WHERE key in position 3; a null id matches no row,
    // since = NULL is never true in SQL.
    if (value.messageId == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.messageId);
    }
  }
}
