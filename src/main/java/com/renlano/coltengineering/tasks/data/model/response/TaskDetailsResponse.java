package com.renlano.coltengineering.tasks.data.model.response;

import java.util.List;

/**
 * The gateway's reply with an installation job's details, also the Room row of table
 * installation_details (job id and details). The job id is not in the reply; the repository sets
 * it.
 */
public class TaskDetailsResponse {

    /**
     * Not in the reply, so Gson leaves it null; set it before storing, as it keys the table row.
     */
    private String jobId;
    private List<InstallationTaskDetail> jobDetails;
    /**
     * Has no setter, so it holds only what the reply gave.
     */
    private List<TaskDetailsParam> eventParameterPair;
    private List<InstallationAttachment> attachment;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public List<InstallationTaskDetail> getJobDetails() {
        return jobDetails;
    }

    public void setJobDetails(List<InstallationTaskDetail> jobDetails) {
        this.jobDetails = jobDetails;
    }

    public List<TaskDetailsParam> getEventParameterPair() {
        return eventParameterPair;
    }

    public List<InstallationAttachment> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<InstallationAttachment> attachment) {
        this.attachment = attachment;
    }
}
