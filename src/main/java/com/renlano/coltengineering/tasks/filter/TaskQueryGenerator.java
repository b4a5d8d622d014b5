/*
 * Accumulates filter queries into one string that starts as "fq=", and clear resets it to that
 * prefix so the generator can be reused.
 */
package com.renlano.coltengineering.tasks.filter;

import java.util.List;

public class TaskQueryGenerator {
    private String query = "";
    private List<String> filterITems;

    private String POM = "REQUEST_TYPE_s:POM";
    private String SBL = "REQUEST_TYPE_s:SBL";

    private String LAST_10_DAYS;
    private String STATUS_IN_PROGRESS;
    private String STATUS_DONE;
    private String START_DATE;

    public TaskQueryGenerator() {
        query = "fq=";
    }

    public void addFilter(TaskFilter filter) {
        // Each filter adds its text plus a trailing "&", so filters with queries "A" and "B" give
        // "fq=A&B&", with the separator left at the end.
        query += filter.getQuery() + "&";
    }

    public String getQuery() {
        return query;
    }

    public void clear() {
        this.query = "fq=";
    }
}
