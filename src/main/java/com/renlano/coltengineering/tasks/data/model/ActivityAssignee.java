package com.renlano.coltengineering.tasks.data.model;

/**
 * One engineer in an assign request, sent as JSON: the engineer's email, the task id and the role
 * ("primary" or "secondary").
 */
public class ActivityAssignee {

    private String email;
    private String taskId;
    private String role;

    /**
     * There are no getters; Gson writes these fields by reflection, so their names are the JSON
     * keys.
     */
    public ActivityAssignee(String email, String taskId, String role) {
        this.email = email;
        this.taskId = taskId;
        this.role = role;
    }
}
