/*
 * Holds the fields of an installation site report: a job status, a failure code, category and
 * comment, a delay value and a list of InstSiteReportValue entries. It is Serializable, so the
 * report can be passed or stored as one object. Java serialization then needs the list's runtime
 * class and its elements to be serializable as well.
 */
package com.renlano.coltengineering.tasks.data.model;

import com.renlano.coltengineering.tasks.data.model.response.InstSiteReportValue;

import java.io.Serializable;
import java.util.List;

public class InstallationSiteReport implements Serializable {

    private String jobStatus;
    private String failureCode;
    private String failureCategory;
    private String delay;
    /**
     * Has no default, so it is null until setValues is called; the getter hands back this same
     * list, not a copy.
     */
    private List<InstSiteReportValue> values;
    private String failureComment;

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public List<InstSiteReportValue> getValues() {
        return values;
    }

    public void setValues(List<InstSiteReportValue> values) {
        this.values = values;
    }

    public String getFailureCode() {
        return failureCode;
    }

    public void setFailureCode(String failureCode) {
        this.failureCode = failureCode;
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
}
