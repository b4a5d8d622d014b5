/*
 * Wraps a list of TaskPropertyHeader that is supplied to the constructor. The list is kept by
 * reference, so later changes to the caller's list show through getTaskProperties.
 */
package com.renlano.coltengineering.tasks.data.model;

import java.util.List;

public class TaskHeaderList {

    private List<TaskPropertyHeader> taskProperties;

    public TaskHeaderList(List<TaskPropertyHeader> taskProperties) {
        this.taskProperties = taskProperties;
    }

    public List<TaskPropertyHeader> getTaskProperties() {
        return taskProperties;
    }

    public void setTaskProperties(List<TaskPropertyHeader> taskProperties) {
        this.taskProperties = taskProperties;
    }
}
