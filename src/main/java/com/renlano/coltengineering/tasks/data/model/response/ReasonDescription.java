package com.renlano.coltengineering.tasks.data.model.response;

/**
 * One failure reason of a category: its title, description and code.
 */
public class ReasonDescription {

    private String title;
    private String description;
    private String subcAsyncCode;

    public String getTitle() {
        return title;
    }

    /**
     * Only the title can change after parsing; description and code stay as received.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getSubcAsyncCode() {
        return subcAsyncCode;
    }
}
