package com.renlano.coltengineering.tasks.actions.data.model.request;

/**
 * An action on an installation job, sent to the server and echoed back with status and details.
 */
public class InstallationAction extends TaskAction {

    /**
     * Only jobId can be read back here. taskId and jobReference have setters only and no getters.
     */
    private String taskId;
    private String jobId;
    private String jobReference;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setJobReference(String jobReference) {
        this.jobReference = jobReference;
    }
}
