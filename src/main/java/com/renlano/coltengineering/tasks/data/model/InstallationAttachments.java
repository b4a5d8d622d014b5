/*
 * Tracks the attachments of one job in two lists, downloaded and uploaded. The constructor fills
 * both with empty ArrayLists, so the getters return a non-null list until a setter replaces it.
 * The job id has no default and stays null until setJobId is called.
 */
package com.renlano.coltengineering.tasks.data.model;

import com.renlano.coltengineering.tasks.data.model.response.InstallationAttachment;

import java.util.ArrayList;
import java.util.List;

public class InstallationAttachments {

    private String jobId;
    private List<InstallationAttachment> downloaded;
    private List<InstallationAttachment> uploaded;

    public InstallationAttachments() {
        this.downloaded = new ArrayList<>();
        this.uploaded = new ArrayList<>();
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public List<InstallationAttachment> getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(List<InstallationAttachment> downloaded) {
        this.downloaded = downloaded;
    }

    public List<InstallationAttachment> getUploaded() {
        return uploaded;
    }

    public void setUploaded(List<InstallationAttachment> uploaded) {
        this.uploaded = uploaded;
    }
}
