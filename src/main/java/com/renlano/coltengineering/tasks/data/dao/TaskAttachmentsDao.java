/*
 * Room DAO for per-task attachment lists kept in two tables. Installation rows are keyed by job_id
 * and maintenance rows by activity_id, and each row holds a downloaded list and an uploaded list
 * stored as text. Inserts replace any conflicting row. The update methods rewrite one list column
 * of the row with the given id. Reads return that row or null.
 */
package com.renlano.coltengineering.tasks.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.renlano.coltengineering.tasks.data.model.InstallationAttachments;
import com.renlano.coltengineering.tasks.data.model.MaintenanceAttachments;
import com.renlano.coltengineering.tasks.data.model.response.InstallationAttachment;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceAttachment;

import java.util.List;

@Dao
public interface TaskAttachmentsDao {
    /**
     * REPLACE deletes a row that conflicts on a key and writes the new one, so both lists come
     * from the object passed in.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertInstallationAttachments(InstallationAttachments installationAttachments);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertMaintenanceAttachments(MaintenanceAttachments maintenanceAttachments);

    /**
     * Overwrites only the downloaded list. The uploaded list is left alone, and if no row has this
     * jobId nothing changes, so insert the row first.
     */
    @Query("UPDATE installation_attachments SET i_downloaded=:downloaded WHERE job_id=:jobId")
    public void updateInstDownloaded(String jobId, List<InstallationAttachment> downloaded);

    @Query("UPDATE installation_attachments SET i_uploaded=:uploaded WHERE job_id=:jobId")
    public void updateInstUploaded(String jobId, List<InstallationAttachment> uploaded);
    @Query("UPDATE maintenance_attachments SET m_downloaded=:downloaded WHERE activity_id=:activityId")
    public void updateMaintDownloaded(String activityId, List<MaintenanceAttachment> downloaded);
    @Query("UPDATE maintenance_attachments SET m_uploaded=:uploaded WHERE activity_id=:activityId")
    public void updateMaintUploaded(String activityId, List<MaintenanceAttachment> uploaded);


    /**
     * Removes every maintenance row, whatever its activity.
     */
    @Query("DELETE  FROM maintenance_attachments")
    public void deleteAllMaintAttachments();

    @Query("DELETE  FROM installation_attachments")
    public void deleteAllInstAttachments();


    /**
     * Returns null when no row has this jobId.
     */
    @Query("SELECT * FROM installation_attachments WHERE job_id=:jobId")
    public InstallationAttachments getInstAttachments(String jobId);

    @Query("SELECT * FROM maintenance_attachments WHERE activity_id=:activityId")
    public MaintenanceAttachments getMaintAttachments(String activityId);



}
