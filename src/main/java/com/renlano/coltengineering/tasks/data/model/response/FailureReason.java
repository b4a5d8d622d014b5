/*
 * Carries three plain strings for one reason entry: a code, a title and a description. None has a
 * default, so each stays null until its setter runs. The setters store values without checks,
 * including null or empty strings.
 */
package com.renlano.coltengineering.tasks.data.model.response;

public class FailureReason {

    private String subcAsyncCode;
    private String subcAsyncTitle;
    private String subcAsyncDescription;

    public String getSubcAsyncCode() {
        return subcAsyncCode;
    }

    public void setSubcAsyncCode(String subcAsyncCode) {
        this.subcAsyncCode = subcAsyncCode;
    }

    public String getSubcAsyncTitle() {
        return subcAsyncTitle;
    }

    public void setSubcAsyncTitle(String subcAsyncTitle) {
        this.subcAsyncTitle = subcAsyncTitle;
    }

    public String getSubcAsyncDescription() {
        return subcAsyncDescription;
    }

    public void setSubcAsyncDescription(String subcAsyncDescription) {
        this.subcAsyncDescription = subcAsyncDescription;
    }
}
