package com.renlano.coltengineering.tasks.data.model;

import com.renlano.coltengineering.tasks.data.model.response.InstallationNote;

import java.util.List;

/**
 * Room row of table installation_notes: the notes last loaded for one installation job.
 */
public class InstallationNotes {

    /**
     * Room cannot store a list directly; InstNotesConverter turns the notes into one JSON text
     * column.
     */
    private String jobId;
    private List<InstallationNote> notes;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public List<InstallationNote> getNotes() {
        return notes;
    }

    public void setNotes(List<InstallationNote> notes) {
        this.notes = notes;
    }
}
