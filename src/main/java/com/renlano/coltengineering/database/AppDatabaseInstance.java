/*
 * Keeps a second lazily built AppDatabase on the same file, made with Room's default builder,
 * without AppDatabase's migration or main-thread option; destroy only forgets it.
 */
package com.renlano.coltengineering.database;

import android.content.Context;

import androidx.room.Room;

public class AppDatabaseInstance {
    private static AppDatabase appDatabase;


    public static AppDatabase getInstance(Context context) {
        if (appDatabase == null) {
            synchronized (AppDatabaseInstance.class) {
                appDatabase = Room.databaseBuilder(context, AppDatabase.class, "field_experts_db").build();
            }
        }
        return appDatabase;

    }

    public void destroy() {
        appDatabase = null;
    }
}
