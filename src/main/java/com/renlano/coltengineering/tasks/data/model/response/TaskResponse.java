/*
 * Top-level Gson model for a task reply. The responseHeader object maps to TaskResponseHeader and
 * the response object to TaskDocResponse, and either stays null when its key is absent.
 */
package com.renlano.coltengineering.tasks.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskResponse {

    @SerializedName("responseHeader")
    @Expose
    private TaskResponseHeader responseHeader;
    @SerializedName("response")
    @Expose
    private TaskDocResponse response;

    public TaskResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(TaskResponseHeader responseHeader) {
        this.responseHeader = responseHeader;
    }

    public TaskDocResponse getResponse() {
        return response;
    }

    public void setResponse(TaskDocResponse response) {
        this.response = response;
    }

}
