package com.renlano.coltengineering.tasks.filter;

/**
 * solr query builder for header=param parameters such as sorting
 *
 * sample: sort=START_TIME_s%20desc
 */
public class UrlParamQuery implements FilterQuery {
    /**
     * Builds a "key=value" parameter. The value must already be URL-encoded, as in "%20desc".
     */
    private String header;
    private String param;

    public UrlParamQuery(String header, String param) {
        this.header = header;
        this.param = param;
    }

    @Override
    public String getQuery() {
        // Nothing is encoded here: ("sort", "START_TIME_s%20desc") gives
        // "sort=START_TIME_s%20desc".
        return header + "="+ param;
    }
}
