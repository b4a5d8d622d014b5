package com.renlano.coltengineering.tasks.actions.data.model.response;

/**
 * An action of an installation job as listed in the job's action history.
 */
public class InstallationActionRes {

    /**
     * There are no setters. InstExecutionAdapter turns the whole object into JSON as execution
     * data, so actionName and timeStamp are kept too.
     */
    private int actionId;
    private String actionName;
    private String content;
    private String timeStamp;
    private String timestamp2;

    public int getActionId() {
        return actionId;
    }

    public String getContent() {
        return content;
    }

    /**
     * "dd-MM-yyyy HH:mm:ss", UTC.
     */
    public String getTimestamp2() {
        return timestamp2;
    }
}
