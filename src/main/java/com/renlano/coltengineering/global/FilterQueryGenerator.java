/*
 * Contract for objects that build a filter query string and can reset it.
 */
package com.renlano.coltengineering.global;

public interface FilterQueryGenerator {
    String getQuery();
    void clear();
}
