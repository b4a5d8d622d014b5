/*
 * Room implementation of TaskAttachmentsDao. The constructor builds two insertion adapters and six
 * reusable statements once, so each call only binds values and runs them. Attachment lists pass
 * through InstAttachmntConverter or MaintAttachmentConverter: fromOptionValuesList turns them into
 * one text column on write, and toOptionValuesList turns them back on read. When the converter
 * returns null, SQL NULL is stored. Every write runs inside its own transaction and returns its
 * statement in a finally block. Reads bind the id, map only the first cursor row, and return null
 * when there is none.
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

import com.renlano.coltengineering.tasks.data.dataconverter.InstAttachmntConverter;
import com.renlano.coltengineering.tasks.data.dataconverter.MaintAttachmentConverter;
import com.renlano.coltengineering.tasks.data.model.InstallationAttachments;
import com.renlano.coltengineering.tasks.data.model.MaintenanceAttachments;
import com.renlano.coltengineering.tasks.data.model.response.InstallationAttachment;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceAttachment;

import java.util.List;

@SuppressWarnings("unchecked")
public final class TaskAttachmentsDao_Impl implements TaskAttachmentsDao {
  /**
   * Database that every statement, query and transaction in this class runs through.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds INSERT OR REPLACE for installation rows; it is created once and reused on
   * each insert.
   */
  private final EntityInsertionAdapter<InstallationAttachments> __insertionAdapterOfInstallationAttachments;

  private final EntityInsertionAdapter<MaintenanceAttachments> __insertionAdapterOfMaintenanceAttachments;

  /**
   * Converter instances owned by this DAO. Writes call fromOptionValuesList and reads call
   * toOptionValuesList on the same class, so stored text and lists use one format.
   */
  private final InstAttachmntConverter __instAttachmntConverter = new InstAttachmntConverter();

  private final MaintAttachmentConverter __maintAttachmentConverter = new MaintAttachmentConverter();

  /**
   * Each shared statement wraps one fixed SQL string. acquire hands it out and release must follow
   * so it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateInstDownloaded;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInstUploaded;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMaintDownloaded;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMaintUploaded;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMaintAttachments;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInstAttachments;

  /**
   * All adapters and statements are created here, up front, and stay final for the DAO's lifetime.
   */
  public TaskAttachmentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInstallationAttachments = new EntityInsertionAdapter<InstallationAttachments>(__db) {
      @Override
      public String createQuery() {
        // Column order job_id, i_downloaded, i_uploaded must match bind indices 1, 2 and 3 below;
        // swapping them would store lists under the wrong column.
        return "INSERT OR REPLACE INTO `installation_attachments` (`job_id`,`i_downloaded`,`i_uploaded`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstallationAttachments value) {
        // A null id is bound with bindNull, because bindString does not accept null.
        if (value.getJobId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJobId());
        }
        final String _tmp;
        // Whatever text the converter returns for the downloaded list is stored as is; a null
        // result becomes NULL in column 2.
        _tmp = __instAttachmntConverter.fromOptionValuesList(value.getDownloaded());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __instAttachmntConverter.fromOptionValuesList(value.getUploaded());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    // Same shape as the installation adapter, but keyed by activity_id and writing the
    // m_downloaded and m_uploaded columns.
    this.__insertionAdapterOfMaintenanceAttachments = new EntityInsertionAdapter<MaintenanceAttachments>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `maintenance_attachments` (`activity_id`,`m_downloaded`,`m_uploaded`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaintenanceAttachments value) {
        if (value.getActivityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getActivityId());
        }
        final String _tmp;
        _tmp = __maintAttachmentConverter.fromOptionValuesList(value.getDownloaded());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __maintAttachmentConverter.fromOptionValuesList(value.getUploaded());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    // The new list is parameter 1 and the id is parameter 2; the update methods bind in exactly
    // that order.
    this.__preparedStmtOfUpdateInstDownloaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE installation_attachments SET i_downloaded=? WHERE job_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInstUploaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE installation_attachments SET i_uploaded=? WHERE job_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMaintDownloaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE maintenance_attachments SET m_downloaded=? WHERE activity_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMaintUploaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE maintenance_attachments SET m_uploaded=? WHERE activity_id=?";
        return _query;
      }
    };
    // Delete statements have no parameters and clear their whole table.
    this.__preparedStmtOfDeleteAllMaintAttachments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM maintenance_attachments";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllInstAttachments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM installation_attachments";
        return _query;
      }
    };
  }

  /**
   * assertNotSuspendingTransaction stops a blocking call inside a suspending Room transaction. The
   * insert commits only if setTransactionSuccessful is reached; if it throws, endTransaction rolls
   * it back.
   */
  @Override
  public void insertInstallationAttachments(final InstallationAttachments installationAttachments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInstallationAttachments.insert(installationAttachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMaintenanceAttachments(final MaintenanceAttachments maintenanceAttachments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMaintenanceAttachments.insert(maintenanceAttachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Converts the list, binds it to the SET parameter, and binds jobId to the WHERE parameter. The
   * count of changed rows from executeUpdateDelete is dropped, so a jobId such as "J1" with no row
   * updates 0 rows and raises no error.
   */
  @Override
  public void updateInstDownloaded(final String jobId, final List<InstallationAttachment> downloaded) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInstDownloaded.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __instAttachmntConverter.fromOptionValuesList(downloaded);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // Index 2 is the job_id placeholder in WHERE job_id=?.
    _argIndex = 2;
    if (jobId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, jobId);
    }
    // Binding happens before the transaction starts, so a converter failure throws before any
    // transaction is opened.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, in finally, so it goes back for
      // reuse even when the update throws.
      __preparedStmtOfUpdateInstDownloaded.release(_stmt);
    }
  }

  /**
   * Same steps as updateInstDownloaded, but only i_uploaded changes and the downloaded list stays
   * as stored.
   */
  @Override
  public void updateInstUploaded(final String jobId, final List<InstallationAttachment> uploaded) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInstUploaded.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __instAttachmntConverter.fromOptionValuesList(uploaded);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (jobId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, jobId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInstUploaded.release(_stmt);
    }
  }

  /**
   * Maintenance counterpart of updateInstDownloaded: it uses the maintenance converter and matches
   * rows on activity_id.
   */
  @Override
  public void updateMaintDownloaded(final String activityId,
      final List<MaintenanceAttachment> downloaded) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMaintDownloaded.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __maintAttachmentConverter.fromOptionValuesList(downloaded);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (activityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activityId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMaintDownloaded.release(_stmt);
    }
  }

  /**
   * Rewrites only m_uploaded for the matching activity; with no match, zero rows change and
   * nothing reports it.
   */
  @Override
  public void updateMaintUploaded(final String activityId,
      final List<MaintenanceAttachment> uploaded) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMaintUploaded.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __maintAttachmentConverter.fromOptionValuesList(uploaded);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (activityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activityId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMaintUploaded.release(_stmt);
    }
  }

  /**
   * Runs the parameterless delete in a transaction, removing every maintenance row.
   */
  @Override
  public void deleteAllMaintAttachments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMaintAttachments.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMaintAttachments.release(_stmt);
    }
  }

  /**
   * Same as the maintenance delete, but clears installation_attachments.
   */
  @Override
  public void deleteAllInstAttachments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInstAttachments.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllInstAttachments.release(_stmt);
    }
  }

  /**
   * Takes a pooled query with one argument slot and binds jobId to it, using NULL if jobId is
   * null. It is released in finally.
   */
  @Override
  public InstallationAttachments getInstAttachments(final String jobId) {
    final String _sql = "SELECT * FROM installation_attachments WHERE job_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null jobId the filter becomes job_id=NULL, which in SQL matches no row, so the result
    // is null.
    if (jobId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jobId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if a column is missing, rather than reading from a
      // wrong index.
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "i_downloaded");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "i_uploaded");
      final InstallationAttachments _result;
      // Only the first row is mapped; no row gives null, so callers must check before use.
      if(_cursor.moveToFirst()) {
        _result = new InstallationAttachments();
        _result.setJobId(_cursor.getString(_cursorIndexOfJobId));
        final List<InstallationAttachment> _tmp;
        final String _tmp_1;
        // A NULL column comes back from getString as null and is handed to the converter
        // unchanged.
        _tmp_1 = _cursor.getString(_cursorIndexOfDownloaded);
        _tmp = __instAttachmntConverter.toOptionValuesList(_tmp_1);
        _result.setDownloaded(_tmp);
        final List<InstallationAttachment> _tmp_2;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUploaded);
        _tmp_2 = __instAttachmntConverter.toOptionValuesList(_tmp_3);
        _result.setUploaded(_tmp_2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query are freed even if mapping or conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maintenance counterpart of getInstAttachments: it filters on activity_id, reads the m_ columns
   * and returns null when nothing matches.
   */
  @Override
  public MaintenanceAttachments getMaintAttachments(final String activityId) {
    final String _sql = "SELECT * FROM maintenance_attachments WHERE activity_id=?";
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
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "m_downloaded");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "m_uploaded");
      final MaintenanceAttachments _result;
      // One matching activity row maps to one object; further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new MaintenanceAttachments();
        _result.setActivityId(_cursor.getString(_cursorIndexOfActivityId));
        final List<MaintenanceAttachment> _tmp;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDownloaded);
        _tmp = __maintAttachmentConverter.toOptionValuesList(_tmp_1);
        _result.setDownloaded(_tmp);
        final List<MaintenanceAttachment> _tmp_2;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUploaded);
        _tmp_2 = __maintAttachmentConverter.toOptionValuesList(_tmp_3);
        _result.setUploaded(_tmp_2);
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
