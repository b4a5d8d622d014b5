package com.renlano.coltengineering.tasks.filter;

import java.io.Serializable;

/**
 * The parts of a task list request: user filter, request type, status, date, sort, search and an
 * ending parameter. Every part starts as "" and is never null, so callers can compare and join
 * them directly. Serializable so it can travel in the search intent's app data.
 */
public class FilterQueryString implements Serializable {

    private String userFilter = "";
    private String requestType = "";
    private String status = "";
    private String date = "";
    private String sort = "";
    private String search = "";
    private String endParam = "";

    public FilterQueryString() {
    }

    /**
     * Passing null here breaks the never-null rule; pass "" for no user filter.
     */
    public FilterQueryString(String userFilter) {
        this.userFilter = userFilter;
    }

    /**
     * Parts not named here, status, date and endParam, keep "".
     */
    public FilterQueryString(String requestType, String sort, String search, String userFilter) {
        this.requestType = requestType;
        this.sort = sort;
        this.search = search;
        this.userFilter = userFilter;
    }

    public String getUserFilter() {
        return userFilter;
    }

    /**
     * Setters store what they get, so the never-null rule holds only if callers pass "" rather
     * than null.
     */
    public void setUserFilter(String userFilter) {
        this.userFilter = userFilter;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getEndParam() {
        return endParam;
    }

    public void setEndParam(String endParam) {
        this.endParam = endParam;
    }
}
