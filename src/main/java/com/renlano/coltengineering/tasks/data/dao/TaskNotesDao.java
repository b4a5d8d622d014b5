/*
 * Declares insert, lookup-by-key and delete-all operations for installation notes keyed by job id
 * and for maintenance notes keyed by activity id.
 */
package com.renlano.coltengineering.tasks.data.dao;

import com.renlano.coltengineering.tasks.data.model.InstallationNotes;
import com.renlano.coltengineering.tasks.data.model.MaintenanceNotes;

public interface TaskNotesDao {

    void insertInstNotes(InstallationNotes installationNotes);

    InstallationNotes getInstNotesByJobId(String jobId);

    void deleteAllInstNotes();

    void insertMaintNotes(MaintenanceNotes maintenanceNotes);

    MaintenanceNotes getMaintNotesByActivityId(String activityId);

    void deleteAllMaintNotes();
}
