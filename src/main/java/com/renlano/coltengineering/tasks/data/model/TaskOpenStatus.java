package com.renlano.coltengineering.tasks.data.model;

/**
 * Room row of table task_open_status, keyed by task id: whether the accept and the self-assign
 * questions have already been asked for the task. Both flags start false.
 */
public class TaskOpenStatus {

    /**
     * The key has no setter, so a row's task id is fixed when it is built.
     */
    private String taskId;
    private boolean askedForAccept;
    /**
     * Renaming this field renames its Room column unless a column name is given, which changes the
     * schema.
     */
    private boolean askedForSelfAsigned;

    public TaskOpenStatus(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isAskedForAccept() {
        return askedForAccept;
    }

    public void setAskedForAccept(boolean askedForAccept) {
        this.askedForAccept = askedForAccept;
    }

    public boolean isAskedForSelfAsigned() {
        return askedForSelfAsigned;
    }

    public void setAskedForSelfAsigned(boolean askedForSelfAsigned) {
        this.askedForSelfAsigned = askedForSelfAsigned;
    }
}
