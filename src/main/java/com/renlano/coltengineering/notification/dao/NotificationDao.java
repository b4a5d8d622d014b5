/*
 * Declares the Room queries on the "noifications" table: insert a row, mark one row opened by id,
 * delete all rows, and read back the newest rows.
 */
package com.renlano.coltengineering.notification.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.renlano.coltengineering.notification.model.NotificationModel;

import java.util.List;

@Dao
public interface NotificationDao {

    @Insert
    void insertNotification(NotificationModel notificationModel);

    @Query("UPDATE noifications SET has_opened=1 WHERE id=:id")
    void updateStatusToOpened(String id);

    @Query("DELETE FROM noifications")
    void deleteAllNotifications();

    /**
     * Returns the 20 most recent rows by received_time, whatever their has_opened value.
     */
    @Query("SELECT * FROM noifications ORDER BY received_time DESC LIMIT 20")
    List<NotificationModel> getUnOpenedNotifications();
}
