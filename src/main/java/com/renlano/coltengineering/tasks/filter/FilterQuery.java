/*
 * Contract for filter parts that render themselves as query text.
 */
package com.renlano.coltengineering.tasks.filter;

public interface FilterQuery {

    String getQuery();
}
