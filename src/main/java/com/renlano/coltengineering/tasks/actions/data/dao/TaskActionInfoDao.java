/*
 * Declares three Room operations on TaskActionInfo rows: a bulk insert, a lookup by category and a
 * wipe of the whole table.
 */
package com.renlano.coltengineering.tasks.actions.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.renlano.coltengineering.tasks.actions.data.model.TaskActionInfo;

import java.util.List;

/**
 * Storage for the actions offered per task category.
 */
@Dao
public interface TaskActionInfoDao {

    /**
     * A row whose key already exists is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInfos(TaskActionInfo... infos);

    @Query("SELECT * FROM TaskActionInfo WHERE Category = :category")
    List<TaskActionInfo> getAll(String category);

    @Query("DELETE FROM TaskActionInfo")
    void deleteAll();
}
