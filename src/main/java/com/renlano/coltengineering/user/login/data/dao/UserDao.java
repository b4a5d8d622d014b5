/*
 * Declares the Room operations on the users table: save a login response and replace any row with
 * a clashing key, delete all rows, and fetch one row by email.
 */
package com.renlano.coltengineering.user.login.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.renlano.coltengineering.user.login.data.response.LoginResponseModel;

@Dao
public interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(LoginResponseModel user);

    @Query("DELETE FROM users")
    void deleteUser();

    @Query("SELECT * FROM users WHERE email=:email")
    LoginResponseModel getUserByEmail(String email);

}
