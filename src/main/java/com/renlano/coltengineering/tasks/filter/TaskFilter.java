/*
 * Contract for a filter that exposes an id and its query text.
 */
package com.renlano.coltengineering.tasks.filter;

public interface TaskFilter {
    String getId();
    String getQuery();
}
