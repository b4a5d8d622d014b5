package com.renlano.coltengineering.tasks.data.model.response;

/**
 * One labelled detail of an installation job. The value may be text, a number or an object; type
 * is EMAIL, PHONE, HIDDEN or empty.
 */
public class InstallationTaskDetail {

    private String key;
    private String label;
    private String type;
    /**
     * Read untyped: text stays a String, a number becomes a Double and an object becomes a map.
     */
    private Object value;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
