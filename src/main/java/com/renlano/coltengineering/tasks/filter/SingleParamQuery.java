package com.renlano.coltengineering.tasks.filter;

/**
 * Single header solr query builder for a single value filter
 *
 * sample: REQUEST_TYPE_s:POM
 */
public class SingleParamQuery implements FilterQuery {

    /**
     * Neither the header nor the value is escaped or encoded.
     */
    private String header;
    private String param;

    public SingleParamQuery(String header, String param) {
        this.header = header;
        this.param = param;
    }

    @Override
    public String getQuery() {
        // For example, ("REQUEST_TYPE_s", "POM") gives REQUEST_TYPE_s:POM.
        return header + ":" + param;
    }
}
