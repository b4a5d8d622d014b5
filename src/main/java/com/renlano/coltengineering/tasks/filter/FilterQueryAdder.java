/*
 * Combines several filter parts into one fq parameter: the getQuery text of each part is joined
 * with & in array order, and fq= is put in front once.
 */
package com.renlano.coltengineering.tasks.filter;

import java.util.List;

/**
 * Solr Query builder for filters with multiple values
 */
public class FilterQueryAdder implements FilterQuery {

    private String engineerId;
    private FilterQuery[] queries;

    public FilterQueryAdder(FilterQuery... queries) {
        this.queries = queries;
    }

    /**
     * The list is copied into a new array, so later changes to the list do not affect this adder.
     */
    public FilterQueryAdder(String endId, List<FilterQuery> queries) {
        this.engineerId = endId;
        this.queries = queries.toArray(new FilterQuery[queries.size()]);
    }

    @Override
    public String getQuery() {
        String params = "";
        for (int i = 0; i < queries.length; i++) {
            if (i == 0) {
                //first
                params = queries[i].getQuery();
            } else {
                params += "&" + queries[i].getQuery();
            }
        }
        // Example: parts rendering A:1 and B:2 give fq=A:1&B:2, while an empty set of parts gives
        // just fq=.
        return "fq=" + params;
    }


}
