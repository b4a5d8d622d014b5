package com.renlano.coltengineering.tasks.actions.data.model;

/**
 * One action carried out on a task, the Room row of table TaskActionExecution. A row is keyed by
 * task id, action id and execution time ("dd-MM-yyyy HH:mm:ss", column ExecutionId). data holds
 * the action as JSON, the request until the server accepts it and the server's reply after;
 * content is the text the action carries, such as a delay reason.
 */
public class TaskActionExecution {

    private String taskId;
    private int actionId;
    private String executionTime;
    private String content;
    private String data;
    private String taskType;
    private boolean synced;

    /**
     * content and taskType start null and synced starts false. Callers such as the execution
     * adapters set them after construction.
     */
    public TaskActionExecution(String taskId, int actionId, String executionTime, String data) {
        this.taskId = taskId;
        this.actionId = actionId;
        this.executionTime = executionTime;
        this.data = data;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getActionId() {
        return actionId;
    }

    public String getExecutionTime() {
        return executionTime;
    }

    /**
     * The execution time is part of the row key, so changing it makes this object stand for a
     * different row.
     */
    public void setExecutionTime(String executionTime) {
        this.executionTime = executionTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }
}
