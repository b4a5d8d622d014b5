/*
 * Stores and reads back three kinds of task detail records through Room: installation details
 * keyed by job id, maintenance details keyed by activity id, and site report values keyed by task
 * id. Each insert goes through an insertion adapter whose INSERT OR REPLACE statement overwrites
 * any row it clashes with on a unique constraint. Before writing, list- or object-valued fields
 * are turned into strings by one of three converter instances. Each lookup runs a one-parameter
 * SELECT and rebuilds an object from the first matching row, using the same converter to turn
 * those strings back. Two delete methods empty the installation and maintenance tables; no method
 * here deletes site report values. Every write runs in its own transaction, and every method first
 * asserts it is not inside a suspending transaction.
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

import com.renlano.coltengineering.tasks.data.dataconverter.InstDetailConverter;
import com.renlano.coltengineering.tasks.data.dataconverter.InstSiteReportValueConverter;
import com.renlano.coltengineering.tasks.data.dataconverter.TaskObjectConverter;
import com.renlano.coltengineering.tasks.data.model.InstSiteReportValuesLocal;
import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskMaintenanceDetails;

/**
 * The constructor builds one insertion adapter per table and one reusable delete statement per
 * cleared table, and every DAO method reuses them.
 */
@SuppressWarnings("unchecked")
public final class TaskDetailsDao_Impl implements TaskDetailsDao {
  /**
   * The database that every adapter, shared statement, query and transaction in this class runs
   * against; it is fixed in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes a TaskDetailsResponse as a single installation_details row, with its whole job details
   * list packed into one string column.
   */
  private final EntityInsertionAdapter<TaskDetailsResponse> __insertionAdapterOfTaskDetailsResponse;

  /**
   * Writes all 26 maintenance_details columns; the bind order in its bind method must match the
   * column list in its query.
   */
  private final EntityInsertionAdapter<TaskMaintenanceDetails> __insertionAdapterOfTaskMaintenanceDetails;

  /**
   * Writes one inst_site_report_values_local row holding the success and failure value lists as
   * two separate string columns.
   */
  private final EntityInsertionAdapter<InstSiteReportValuesLocal> __insertionAdapterOfInstSiteReportValuesLocal;

  /**
   * Compiled once and reused across calls; each acquire must be paired with a release, which
   * deleteAllMaintDetails does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMaintDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInstDetails;

  /**
   * Each converter lives as long as this DAO, and the same instance both writes and reads its
   * columns, so the stored string format round-trips.
   */
  private final InstDetailConverter __instDetailConverter = new InstDetailConverter();

  private final TaskObjectConverter __taskObjectConverter = new TaskObjectConverter();

  private final InstSiteReportValueConverter __instSiteReportValueConverter = new InstSiteReportValueConverter();

  public TaskDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's statement binds job_id as parameter 1 and the converted details as parameter
    // 2.
    this.__insertionAdapterOfTaskDetailsResponse = new EntityInsertionAdapter<TaskDetailsResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `installation_details` (`job_id`,`details_params`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskDetailsResponse value) {
        // Each nullable value is tested first, so a null reaches SQLite as NULL instead of being
        // passed to bindString.
        if (value.getJobId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJobId());
        }
        final String _tmp;
        // Converts the job details list to one string; if the converter returns null,
        // details_params is stored as NULL.
        _tmp = __instDetailConverter.fromOptionValuesList(value.getJobDetails());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__insertionAdapterOfTaskMaintenanceDetails = new EntityInsertionAdapter<TaskMaintenanceDetails>(__db) {
      @Override
      public String createQuery() {
        // Placeholder position N binds the Nth listed column. Adding or moving a column means
        // changing this list, the placeholder count, the bind indices and getMaintenanceDetails
        // together.
        return "INSERT OR REPLACE INTO `maintenance_details` (`activity_id`,`activity_type`,`ticket_number`,`company_name`,`ocn`,`circuit_id`,`service_id_ops`,`ticket_type`,`priority`,`group_name`,`owner`,`reported_by`,`email_address`,`comments`,`critical_care`,`status`,`city`,`country`,`external_comments`,`order_number`,`created_on`,`eta`,`customer_comments`,`start_date`,`end_date`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskMaintenanceDetails value) {
        if (value.getActivityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getActivityId());
        }
        if (value.getActivityType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivityType());
        }
        if (value.getTicketNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTicketNumber());
        }
        // Company name is an object-typed field stored through fromOptionValue. Circuit id,
        // service id, ticket type, owner, reported by, city, order number and description follow
        // the same path, nine columns in all; the other seventeen are plain strings.
        final String _tmp;
        _tmp = __taskObjectConverter.fromOptionValue(value.getCompanyName());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getOcn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOcn());
        }
        final String _tmp_1;
        _tmp_1 = __taskObjectConverter.fromOptionValue(value.getCircuitId());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __taskObjectConverter.fromOptionValue(value.getServiceIdOps());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __taskObjectConverter.fromOptionValue(value.getTicketType());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getPriority() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPriority());
        }
        if (value.getGroupname() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupname());
        }
        final String _tmp_4;
        _tmp_4 = __taskObjectConverter.fromOptionValue(value.getOwner());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __taskObjectConverter.fromOptionValue(value.getReportedBy());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        if (value.getEmailAddr() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEmailAddr());
        }
        if (value.getComments() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getComments());
        }
        if (value.getCriticalCare() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCriticalCare());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStatus());
        }
        final String _tmp_6;
        _tmp_6 = __taskObjectConverter.fromOptionValue(value.getCity());
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_6);
        }
        if (value.getCountry() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCountry());
        }
        if (value.getExternalComments() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExternalComments());
        }
        final String _tmp_7;
        _tmp_7 = __taskObjectConverter.fromOptionValue(value.getOrderNumber());
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_7);
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCreatedOn());
        }
        if (value.getEta() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEta());
        }
        if (value.getCustomerComments() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCustomerComments());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getEndDate());
        }
        final String _tmp_8;
        _tmp_8 = __taskObjectConverter.fromOptionValue(value.getDescription());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
      }
    };
    this.__insertionAdapterOfInstSiteReportValuesLocal = new EntityInsertionAdapter<InstSiteReportValuesLocal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `inst_site_report_values_local` (`task_id`,`success_values`,`failure_values`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstSiteReportValuesLocal value) {
        if (value.getTaskId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskId());
        }
        final String _tmp;
        // Success and failure lists go through the same converter method but are stored
        // independently, so either can be NULL while the other holds data.
        _tmp = __instSiteReportValueConverter.fromOptionValuesList(value.getSuccessValues());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __instSiteReportValueConverter.fromOptionValuesList(value.getFailureValues());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    // One statement that removes every maintenance_details row at once, with no filter.
    this.__preparedStmtOfDeleteAllMaintDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM maintenance_details";
        return _query;
      }
    };
    // One statement that removes every installation_details row; notes and site report values live
    // in other tables and are untouched.
    this.__preparedStmtOfDeleteAllInstDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM installation_details";
        return _query;
      }
    };
  }

  @Override
  public void insertInstallationDetails(final TaskDetailsResponse taskDetailsResponse) {
    // Refuses to run this blocking call from inside a coroutine-based Room transaction on this
    // thread, where it could block that transaction.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert does not throw, so a failed insert is
    // rolled back by endTransaction in the finally block.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskDetailsResponse.insert(taskDetailsResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMaintenanceDetails(final TaskMaintenanceDetails taskMaintenanceDetails) {
    // Same guard and transaction pattern as insertInstallationDetails; one call replaces at most
    // the rows that clash with the new activity's unique keys.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskMaintenanceDetails.insert(taskMaintenanceDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertInstSiteReportQuestions(final InstSiteReportValuesLocal instSiteReportValuesLocal) {
    // A later insert for the same task id replaces the earlier lists only if task_id is under a
    // unique constraint, since that is what INSERT OR REPLACE acts on.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInstSiteReportValuesLocal.insert(instSiteReportValuesLocal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMaintDetails() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // the shared statement is handed back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMaintDetails.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded here; an empty
      // table simply deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMaintDetails.release(_stmt);
    }
  }

  @Override
  public void deleteAllInstDetails() {
    __db.assertNotSuspendingTransaction();
    // Mirrors deleteAllMaintDetails but for installation_details, with its own shared statement so
    // the two deletes never share a compiled query.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInstDetails.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllInstDetails.release(_stmt);
    }
  }

  @Override
  public TaskDetailsResponse getInstallationDetails(final String jobId) {
    // The only bound value is the job id; SELECT * relies on the column names looked up below
    // rather than on column positions.
    final String _sql = "SELECT * FROM installation_details WHERE job_id=?";
    // Takes a pooled query object sized for one argument; it is returned to the pool in the
    // finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null jobId binds NULL, and job_id = NULL is never true in SQL, so a null argument always
    // yields no row and a null result.
    if (jobId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jobId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly without being copied, and no cancellation signal is passed, so
    // the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved before any row is read, so a table lacking one of these
      // columns throws even when there is no matching row.
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int _cursorIndexOfJobDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details_params");
      final TaskDetailsResponse _result;
      // Only the first matching row is used. With no match the method returns null, so callers
      // must check for null before use.
      if (_cursor.moveToFirst()) {
        _result = new TaskDetailsResponse();
        final String _tmpJobId;
        _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
        _result.setJobId(_tmpJobId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfJobDetails);
        // details_params is parsed back into a list by the same converter that wrote it; how a
        // NULL column comes back depends on that converter.
        _result.setJobDetails(__instDetailConverter.toOptionValuesList(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TaskMaintenanceDetails getMaintenanceDetails(final String activityId) {
    // Same single-key lookup as getInstallationDetails, here on activity_id; a null activityId
    // also returns null.
    final String _sql = "SELECT * FROM maintenance_details WHERE activity_id=?";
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
      // All 26 indices are resolved up front, in the same column order used when inserting.
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type");
      final int _cursorIndexOfTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_number");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
      final int _cursorIndexOfOcn = CursorUtil.getColumnIndexOrThrow(_cursor, "ocn");
      final int _cursorIndexOfCircuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "circuit_id");
      final int _cursorIndexOfServiceIdOps = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id_ops");
      final int _cursorIndexOfTicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_type");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfGroupname = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfReportedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "reported_by");
      final int _cursorIndexOfEmailAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "email_address");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final int _cursorIndexOfCriticalCare = CursorUtil.getColumnIndexOrThrow(_cursor, "critical_care");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfExternalComments = CursorUtil.getColumnIndexOrThrow(_cursor, "external_comments");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
      final int _cursorIndexOfCustomerComments = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_comments");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final TaskMaintenanceDetails _result;
      // The row is copied field by field through setters, so a NULL column becomes a null String
      // on the result.
      if (_cursor.moveToFirst()) {
        _result = new TaskMaintenanceDetails();
        final String _tmpActivityId;
        _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
        _result.setActivityId(_tmpActivityId);
        final String _tmpActivityType;
        _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
        _result.setActivityType(_tmpActivityType);
        final String _tmpTicketNumber;
        _tmpTicketNumber = _cursor.getString(_cursorIndexOfTicketNumber);
        _result.setTicketNumber(_tmpTicketNumber);
        // Each of the nine object-typed columns is read as a String and passed through
        // toOptionValue, reversing the fromOptionValue call used on insert.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCompanyName);
        _result.setCompanyName(__taskObjectConverter.toOptionValue(_tmp));
        final String _tmpOcn;
        _tmpOcn = _cursor.getString(_cursorIndexOfOcn);
        _result.setOcn(_tmpOcn);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCircuitId);
        _result.setCircuitId(__taskObjectConverter.toOptionValue(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServiceIdOps);
        _result.setServiceIdOps(__taskObjectConverter.toOptionValue(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTicketType);
        _result.setTicketType(__taskObjectConverter.toOptionValue(_tmp_3));
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        _result.setPriority(_tmpPriority);
        final String _tmpGroupname;
        _tmpGroupname = _cursor.getString(_cursorIndexOfGroupname);
        _result.setGroupname(_tmpGroupname);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfOwner);
        _result.setOwner(__taskObjectConverter.toOptionValue(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfReportedBy);
        _result.setReportedBy(__taskObjectConverter.toOptionValue(_tmp_5));
        final String _tmpEmailAddr;
        _tmpEmailAddr = _cursor.getString(_cursorIndexOfEmailAddr);
        _result.setEmailAddr(_tmpEmailAddr);
        final String _tmpComments;
        _tmpComments = _cursor.getString(_cursorIndexOfComments);
        _result.setComments(_tmpComments);
        final String _tmpCriticalCare;
        _tmpCriticalCare = _cursor.getString(_cursorIndexOfCriticalCare);
        _result.setCriticalCare(_tmpCriticalCare);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCity);
        _result.setCity(__taskObjectConverter.toOptionValue(_tmp_6));
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountry(_tmpCountry);
        final String _tmpExternalComments;
        _tmpExternalComments = _cursor.getString(_cursorIndexOfExternalComments);
        _result.setExternalComments(_tmpExternalComments);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfOrderNumber);
        _result.setOrderNumber(__taskObjectConverter.toOptionValue(_tmp_7));
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _result.setCreatedOn(_tmpCreatedOn);
        final String _tmpEta;
        _tmpEta = _cursor.getString(_cursorIndexOfEta);
        _result.setEta(_tmpEta);
        final String _tmpCustomerComments;
        _tmpCustomerComments = _cursor.getString(_cursorIndexOfCustomerComments);
        _result.setCustomerComments(_tmpCustomerComments);
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        _result.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        _result.setEndDate(_tmpEndDate);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(__taskObjectConverter.toOptionValue(_tmp_8));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InstSiteReportValuesLocal getInstReportQuestions(final String taskId) {
    // Looks up site report values by task_id; as with the other lookups, a null argument or no
    // match yields null.
    final String _sql = "SELECT * FROM inst_site_report_values_local WHERE task_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfSuccessValues = CursorUtil.getColumnIndexOrThrow(_cursor, "success_values");
      final int _cursorIndexOfFailureValues = CursorUtil.getColumnIndexOrThrow(_cursor, "failure_values");
      final InstSiteReportValuesLocal _result;
      // Unlike the other lookups, the task id goes through the constructor rather than a setter,
      // and the two lists are set afterwards.
      if (_cursor.moveToFirst()) {
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _result = new InstSiteReportValuesLocal(_tmpTaskId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSuccessValues);
        // Each list is decoded on its own, so one NULL column does not affect the other.
        _result.setSuccessValues(__instSiteReportValueConverter.toOptionValuesList(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFailureValues);
        _result.setFailureValues(__instSiteReportValueConverter.toOptionValuesList(_tmp_1));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the pooled query frees both, even when a converter or
      // getString throws.
      _cursor.close();
      _statement.release();
    }
  }
}
