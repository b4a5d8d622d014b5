/*
 * Maps each filter kind to the Solr field or parameter name placed before its value;
 * TaskFilteryQueryMgr builds its date ranges on the NEXT_DAYS field.
 */
package com.renlano.coltengineering.tasks.filter;

public enum FilterHeader {

    REQUEST_TYPE("REQUEST_TYPE_s"),
    STATUS("STATUS_s"),
    DATE("START_TIME_s"),
    NEXT_DAYS("START_TIMESTAMP_dt"),
    SORT("sort");

    private String filterText;

    FilterHeader(String filterText) {
        this.filterText = filterText;
    }

    public String getValue() {
        return filterText;
    }

}
