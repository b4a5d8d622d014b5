/*
 * Three site choices, each carrying a text value; BOTH carries BOTH_END rather than its own
 * constant name.
 */
package com.renlano.coltengineering.tasks.enums;

public enum SiteType {

    A_END("A_END"),
    B_END("B_END"),
    BOTH("BOTH_END");

    private String value;

    SiteType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
