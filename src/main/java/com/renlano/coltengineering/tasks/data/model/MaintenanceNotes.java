package com.renlano.coltengineering.tasks.data.model;

import com.renlano.coltengineering.tasks.data.model.response.MaintenanceNote;

import java.util.List;

/**
 * Room row of table maintenance_notes: the notes last loaded for one maintenance activity.
 */
public class MaintenanceNotes {

    /**
     * Room cannot store the list directly; MaintNotesConverter turns the notes into one JSON text
     * column.
     */
    private String activityId;
    private List<MaintenanceNote> notes;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public List<MaintenanceNote> getNotes() {
        return notes;
    }

    public void setNotes(List<MaintenanceNote> notes) {
        this.notes = notes;
    }
}
