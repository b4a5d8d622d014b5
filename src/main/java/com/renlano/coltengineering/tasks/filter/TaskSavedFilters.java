/*
 * Holds one list of date filter types and one of sort filter types. The constructor sets both, and
 * each can be replaced on its own through its setter. The lists are stored as passed, not copied.
 */
package com.renlano.coltengineering.tasks.filter;

import java.util.List;

public class TaskSavedFilters {
    private List<FilterType> sortFilters;
    private List<FilterType> dateFilters;

    /**
     * Takes the date list first and the sort list second, the reverse of the field order.
     */
    public TaskSavedFilters(List<FilterType> dateFilters, List<FilterType> sortFilters) {
        this.dateFilters = dateFilters;
        this.sortFilters = sortFilters;
    }

    public List<FilterType> getSortFilters() {
        return sortFilters;
    }

    public void setSortFilters(List<FilterType> sortFilters) {
        this.sortFilters = sortFilters;
    }

    public List<FilterType> getDateFilters() {
        return dateFilters;
    }

    public void setDateFilters(List<FilterType> dateFilters) {
        this.dateFilters = dateFilters;
    }
}
