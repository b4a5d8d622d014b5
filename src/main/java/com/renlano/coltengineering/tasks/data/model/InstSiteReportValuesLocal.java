/*
 * Keeps two lists of InstSiteReportValue, one for success and one for failure, tied to a task id
 * given at construction. The constructor sets only the id, so both lists stay null until their
 * setters run. Callers must check for null before iterating either list.
 */
package com.renlano.coltengineering.tasks.data.model;

import com.renlano.coltengineering.tasks.data.model.response.InstSiteReportValue;

import java.util.List;

public class InstSiteReportValuesLocal {

    private List<InstSiteReportValue> successValues;
    private List<InstSiteReportValue> failureValues;
    private String taskId;

    public InstSiteReportValuesLocal(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<InstSiteReportValue> getSuccessValues() {
        return successValues;
    }

    public void setSuccessValues(List<InstSiteReportValue> successValues) {
        this.successValues = successValues;
    }

    public List<InstSiteReportValue> getFailureValues() {
        return failureValues;
    }

    public void setFailureValues(List<InstSiteReportValue> failureValues) {
        this.failureValues = failureValues;
    }
}
