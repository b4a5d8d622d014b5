/*
 * Two task request kinds whose texts, POM and SBL, serve as the REQUEST_TYPE_s values in task type
 * filter queries.
 */
package com.renlano.coltengineering.tasks.enums;

public enum TaskRequestType {

    INSTALLATION("POM"),
    MAINTENANCE("SBL");

    private String typeText;

    TaskRequestType(String typeText) {
        this.typeText = typeText;
    }

    public String getValue() {
        return typeText;
    }

}
