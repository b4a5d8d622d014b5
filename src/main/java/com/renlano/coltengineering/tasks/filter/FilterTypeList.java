package com.renlano.coltengineering.tasks.filter;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for a list of filter types
 */
public class FilterTypeList implements Serializable {

    /**
     * Holds the caller's list itself, not a copy.
     */
    List<FilterType> filterTypes;

    public FilterTypeList(List<FilterType> filterTypes) {
        this.filterTypes = filterTypes;
    }

    public List<FilterType> getFilterTypes() {
        return filterTypes;
    }
}
