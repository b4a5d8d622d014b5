/*
 * Implements the user DAO on a Room database. An insert binds each LoginResponseModel field to a
 * numbered parameter of a prepared INSERT OR REPLACE statement. A delete reuses one shared DELETE
 * statement, and a lookup copies a cursor row onto a new model. The two list fields pass through
 * DataConverter as JSON text in both directions. Each write runs in a transaction that commits
 * only once the statement has run. Each method first checks that it is not running inside a
 * suspending transaction.
 */
package com.renlano.coltengineering.user.login.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renlano.coltengineering.user.login.data.response.LoginResponseModel;

public final class UserDao_Impl implements UserDao {
  /**
   * This database runs every statement and opens and ends the transactions.
   */
  private final RoomDatabase __db;

  /**
   * Builds the INSERT OR REPLACE statement and binds one model's fields into it. It is created
   * once in the constructor and reused for each insert.
   */
  private final EntityInsertionAdapter<LoginResponseModel> __insertionAdapterOfLoginResponseModel;

  /**
   * Used both when binding and when reading, so the JSON written to ocn_list and role_list is
   * parsed back by the same rules.
   */
  private final DataConverter __dataConverter = new DataConverter();

  /**
   * Shared DELETE statement. Each acquire must be paired with a release so that later calls can
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginResponseModel = new EntityInsertionAdapter<LoginResponseModel>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indexes in bind: msg is 1, ocn_list is 10,
        // role_list is 12 and email is 21. A new column must be added in both places. REPLACE
        // removes a row that clashes on a key before it writes the new one.
        return "INSERT OR REPLACE INTO `users` (`msg`,`country`,`last_name`,`preferred_language`,`telephone_number`,`auth`,`och_id`,`only_cc`,`account_type`,`ocn_list`,`mobile`,`role_list`,`static_content`,`token`,`is_partner`,`first_name`,`employee_type`,`success`,`locked_by_intruder`,`partner_type`,`email`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginResponseModel value) {
        if (value.getMsg() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsg());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountry());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getPreferredLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPreferredLanguage());
        }
        if (value.getTelephoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTelephoneNumber());
        }
        if (value.getAuth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuth());
        }
        if (value.getOchId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOchId());
        }
        if (value.getOnlyCC() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOnlyCC());
        }
        if (value.getAccountType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAccountType());
        }
        // The OCN list becomes a JSON array string. For example, a list of A and B binds as
        // ["A","B"]. A null list converts to null and binds as NULL.
        final String _tmp = __dataConverter.fromOptionValuesList(value.getOCNList());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getMobile() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMobile());
        }
        // The role list goes through the same conversion for parameter 12.
        final String _tmp_1 = __dataConverter.fromOptionValuesList(value.getRoleList());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        // The getter name differs from the column: this value is stored in static_content.
        if (value.getViewStaticContent() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getViewStaticContent());
        }
        if (value.getToken() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getToken());
        }
        if (value.getIsPartner() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIsPartner());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFirstName());
        }
        if (value.getEmployeeType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEmployeeType());
        }
        if (value.getSuccess() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSuccess());
        }
        if (value.getLockedByIntruder() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLockedByIntruder());
        }
        if (value.getPartnerType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPartnerType());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEmail());
        }
      }
    };
    // The statement text never changes, so one compiled statement can serve every deleteUser call.
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final LoginResponseModel user) {
    // Throws if called from within a suspending transaction. The check runs before any database
    // work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoginResponseModel.insert(user);
      // Marking the transaction successful lets endTransaction commit the insert. If insert
      // throws, this line is skipped and endTransaction rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUser() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only in the finally block. It
    // therefore returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in users, because the statement has no WHERE clause.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public LoginResponseModel getUserByEmail(final String email) {
    // Takes a query object with one argument slot from Room's pool. It must be released once the
    // cursor has been read.
    final String _sql = "SELECT * FROM users WHERE email=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email binds NULL. Because email=NULL is never true in SQL, the query then matches no
    // row and the method returns null.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag asks for no cursor copy, and no cancellation signal is passed. The cursor is
    // read and closed within this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up by name before any value is read. A missing column throws
      // here instead of producing a wrongly filled model.
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfPreferredLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_language");
      final int _cursorIndexOfTelephoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "telephone_number");
      final int _cursorIndexOfAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
      final int _cursorIndexOfOchId = CursorUtil.getColumnIndexOrThrow(_cursor, "och_id");
      final int _cursorIndexOfOnlyCC = CursorUtil.getColumnIndexOrThrow(_cursor, "only_cc");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
      final int _cursorIndexOfOCNList = CursorUtil.getColumnIndexOrThrow(_cursor, "ocn_list");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfRoleList = CursorUtil.getColumnIndexOrThrow(_cursor, "role_list");
      final int _cursorIndexOfViewStaticContent = CursorUtil.getColumnIndexOrThrow(_cursor, "static_content");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfIsPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partner");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfEmployeeType = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_type");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfLockedByIntruder = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_by_intruder");
      final int _cursorIndexOfPartnerType = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_type");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final LoginResponseModel _result;
      // Only the first matching row is read, so other rows with the same email are ignored. When
      // nothing matches, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new LoginResponseModel();
        _result.setMsg(_cursor.getString(_cursorIndexOfMsg));
        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _result.setPreferredLanguage(_cursor.getString(_cursorIndexOfPreferredLanguage));
        _result.setTelephoneNumber(_cursor.getString(_cursorIndexOfTelephoneNumber));
        _result.setAuth(_cursor.getString(_cursorIndexOfAuth));
        _result.setOchId(_cursor.getString(_cursorIndexOfOchId));
        _result.setOnlyCC(_cursor.getString(_cursorIndexOfOnlyCC));
        _result.setAccountType(_cursor.getString(_cursorIndexOfAccountType));
        // The JSON text in each list column is parsed back into a list, and a NULL column gives a
        // null list.
        final String _tmpOCNList = _cursor.getString(_cursorIndexOfOCNList);
        _result.setOCNList(__dataConverter.toOptionValuesList(_tmpOCNList));
        _result.setMobile(_cursor.getString(_cursorIndexOfMobile));
        final String _tmpRoleList = _cursor.getString(_cursorIndexOfRoleList);
        _result.setRoleList(__dataConverter.toOptionValuesList(_tmpRoleList));
        _result.setViewStaticContent(_cursor.getString(_cursorIndexOfViewStaticContent));
        _result.setToken(_cursor.getString(_cursorIndexOfToken));
        _result.setIsPartner(_cursor.getString(_cursorIndexOfIsPartner));
        _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _result.setEmployeeType(_cursor.getString(_cursorIndexOfEmployeeType));
        _result.setSuccess(_cursor.getString(_cursorIndexOfSuccess));
        _result.setLockedByIntruder(_cursor.getString(_cursorIndexOfLockedByIntruder));
        _result.setPartnerType(_cursor.getString(_cursorIndexOfPartnerType));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to the pool, even when reading a value
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
