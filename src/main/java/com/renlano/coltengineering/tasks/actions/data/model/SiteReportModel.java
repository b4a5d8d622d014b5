package com.renlano.coltengineering.tasks.actions.data.model;

import java.io.Serializable;

/**
 * The site report of a task, the Room row of table sitereports, keyed by task id (column SiteId).
 * data holds the report's answers as JSON; time is when it was saved, in milliseconds; synced
 * tells whether its questions were answered and it may be sent.
 */
public class SiteReportModel implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping any member makes reports serialized before the change unreadable.
     */
    private String taskId;
    private String data;
    private String jobStatus;
    private String delayReason;
    /**
     * The time stays 0 until set, so 0 means no save time was recorded.
     */
    private long time;
    private boolean demarcationNotAllowed;
    private String failureComment;
    private String failureCategory;
    /**
     * A new report starts with synced false until it is marked answered.
     */
    private boolean synced;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getDelayReason() {
        return delayReason;
    }

    public void setDelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isDemarcationNotAllowed() {
        return demarcationNotAllowed;
    }

    public void setDemarcationNotAllowed(boolean demarcationNotAllowed) {
        this.demarcationNotAllowed = demarcationNotAllowed;
    }

    public String getFailureComment() {
        return failureComment;
    }

    public void setFailureComment(String failureComment) {
        this.failureComment = failureComment;
    }

    public String getFailureCategory() {
        return failureCategory;
    }

    public void setFailureCategory(String failureCategory) {
        this.failureCategory = failureCategory;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }
}
