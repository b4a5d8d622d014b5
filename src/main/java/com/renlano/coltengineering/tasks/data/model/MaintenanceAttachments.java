/*
 * Tracks the attachments of one maintenance activity in two lists, downloaded and uploaded. The
 * constructor fills both with empty ArrayLists, so the getters return a non-null list until a
 * setter replaces it. The activity id has no default and stays null until setActivityId is called.
 */
package com.renlano.coltengineering.tasks.data.model;

import com.renlano.coltengineering.tasks.data.model.response.MaintenanceAttachment;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceAttachments {

    private String activityId;
    private List<MaintenanceAttachment> downloaded;
    private List<MaintenanceAttachment> uploaded;

    public MaintenanceAttachments() {
        this.downloaded = new ArrayList<>();
        this.uploaded = new ArrayList<>();
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public List<MaintenanceAttachment> getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(List<MaintenanceAttachment> downloaded) {
        this.downloaded = downloaded;
    }

    public List<MaintenanceAttachment> getUploaded() {
        return uploaded;
    }

    public void setUploaded(List<MaintenanceAttachment> uploaded) {
        this.uploaded = uploaded;
    }
}
