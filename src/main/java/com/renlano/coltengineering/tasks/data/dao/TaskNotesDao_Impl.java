/*
 * Writes, reads and clears cached note lists for each installation job and each maintenance
 * activity. An insert binds the id and the converter's JSON text into an INSERT OR REPLACE inside
 * a transaction. A read binds the id, maps the first matching row back through the same converter,
 * and returns null when nothing matches. The two delete methods each empty one table through a
 * reusable shared statement, and every method runs synchronously on the caller's thread.
 */
package com.renlano.coltengineering.tasks.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renlano.coltengineering.tasks.data.dataconverter.InstNotesConverter;
import com.renlano.coltengineering.tasks.data.dataconverter.MaintNotesConverter;
import com.renlano.coltengineering.tasks.data.model.InstallationNotes;
import com.renlano.coltengineering.tasks.data.model.MaintenanceNotes;

/**
 * Room implementation of TaskNotesDao over the installation_notes and maintenance_notes tables.
 * Each row holds one job's or activity's note list as JSON; a new list replaces the stored one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskNotesDao_Impl implements TaskNotesDao {
  // Every method runs its statements and transactions on this one database.
  private final RoomDatabase __db;

  // Built once in the constructor. Its insert prepares the statement from createQuery, fills it
  // through bind and executes it.
  private final EntityInsertionAdapter<InstallationNotes> __insertionAdapterOfInstallationNotes;

  private final EntityInsertionAdapter<MaintenanceNotes> __insertionAdapterOfMaintenanceNotes;

  // Each DAO owns its converter instances. They keep no state and create a new Gson for each call.
  private final InstNotesConverter __instNotesConverter = new InstNotesConverter();

  private final MaintNotesConverter __maintNotesConverter = new MaintNotesConverter();

  // Reusable DELETE statements. acquire hands out a statement, and release must return it, which
  // the delete methods do in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInstNotes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMaintNotes;

  public TaskNotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInstallationNotes = new EntityInsertionAdapter<InstallationNotes>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a key is deleted and this one is written, so
        // inserting a job's notes again updates them instead of failing.
        return "INSERT OR REPLACE INTO `installation_notes` (`job_id`,`notes`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstallationNotes value) {
        // bindString does not accept null, so a null id is bound explicitly as SQL NULL.
        if (value.getJobId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJobId());
        }
        final String _tmp;
        // A null notes list converts to null and is stored as NULL. An empty list becomes the JSON
        // text "[]".
        _tmp = __instNotesConverter.fromOptionValuesList(value.getNotes());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // Mirrors the installation adapter for the maintenance_notes table, with activity_id in place
    // of job_id.
    this.__insertionAdapterOfMaintenanceNotes = new EntityInsertionAdapter<MaintenanceNotes>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `maintenance_notes` (`activity_id`,`notes`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaintenanceNotes value) {
        if (value.getActivityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getActivityId());
        }
        final String _tmp;
        _tmp = __maintNotesConverter.fromOptionValuesList(value.getNotes());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAllInstNotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM installation_notes";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMaintNotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM maintenance_notes";
        return _query;
      }
    };
  }

  @Override
  public void insertInstNotes(final InstallationNotes installationNotes) {
    // Fails fast when called inside a suspending Room transaction, which these blocking calls must
    // not join.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert atomic. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInstallationNotes.insert(installationNotes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMaintNotes(final MaintenanceNotes maintenanceNotes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMaintenanceNotes.insert(maintenanceNotes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllInstNotes() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInstNotes.acquire();
    __db.beginTransaction();
    try {
      // There is no WHERE clause, so every row of the table is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllInstNotes.release(_stmt);
    }
  }

  @Override
  public void deleteAllMaintNotes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMaintNotes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMaintNotes.release(_stmt);
    }
  }

  @Override
  public InstallationNotes getInstNotesByJobId(final String jobId) {
    // The cursor's column indexes are looked up by name below, so the column order of SELECT *
    // does not matter.
    final String _sql = "SELECT * FROM installation_notes WHERE job_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, job_id=NULL is never true, so a null jobId matches no row and the method returns
    // null.
    if (jobId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jobId);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument means the result is not copied into an in-memory cursor, and null means
    // no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the column is missing, so a schema mismatch fails loudly
      // instead of reading wrong data.
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final InstallationNotes _result;
      // Only the first row is mapped and any further rows are ignored. An empty result gives null.
      if (_cursor.moveToFirst()) {
        _result = new InstallationNotes();
        _result.setJobId(_cursor.getString(_cursorIndexOfJobId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfNotes);
        // A NULL column becomes a null list, while JSON text is parsed by Gson, so "[]" gives an
        // empty list.
        _result.setNotes(__instNotesConverter.toOptionValuesList(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MaintenanceNotes getMaintNotesByActivityId(final String activityId) {
    // Same shape as getInstNotesByJobId. A null activityId likewise matches no row and yields
    // null.
    final String _sql = "SELECT * FROM maintenance_notes WHERE activity_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final MaintenanceNotes _result;
      if (_cursor.moveToFirst()) {
        _result = new MaintenanceNotes();
        _result.setActivityId(_cursor.getString(_cursorIndexOfActivityId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(__maintNotesConverter.toOptionValuesList(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
