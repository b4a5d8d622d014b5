package com.renlano.coltengineering.tasks.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The document block of a task search reply.
 */
public class TaskDocResponse {

    /**
     * The reply's key is docs; the name tasks exists in code only.
     */
    @SerializedName("docs")
    private List<TaskModel> tasks;

    public List<TaskModel> getTasks() {
        return tasks;
    }
}
