/*
 * Builds one header:(v1+v2...) clause by joining the given values with + inside parentheses,
 * keeping the order in which they were passed.
 */
package com.renlano.coltengineering.tasks.filter;

/**
 * Single header solr query builder for multiple value filters
 *
 * sample: header:(value1+value2)
 */
public class MultipleParamQuery implements FilterQuery {

    private String header;
    private String[] params;

    public MultipleParamQuery(String header, String... params) {
        this.header = header;
        this.params = params;
    }

    @Override
    public String getQuery() {
        String paramSet = "";
        for (int i = 0; i < params.length; i++) {
            if (i == 0) {
                paramSet = params[i];
            } else {
                paramSet += "+" + params[i];
            }
        }
        // Example: header STATUS_s with values New and Planned gives STATUS_s:(New+Planned); no
        // values gives STATUS_s:().
        return header + ":(" + paramSet + ")";
    }
}
