/*
 * Keeps the task filter selections in one lazily created shared instance. Two groups of lists are
 * held: the active task type and status filters, and the dialog's task type, status, sort, date
 * and search selections. The constructor seeds the dialog date list with TODAY and the sort list
 * with SORT_BY_START_DATE_DESC. destroy drops the instance, so the next getInstance starts again
 * from these defaults.
 */
package com.renlano.coltengineering.tasks.filter;

import java.util.ArrayList;
import java.util.List;

public class TaskFilterManager {

    /**
     * Created on the first getInstance call and set back to null by destroy.
     */
    private static TaskFilterManager INSTANCE;

    //active filter properties
    private List<FilterType> taskTypeFilters = new ArrayList<>();
    private List<FilterType> statusFilters = new ArrayList<>();

    //dialog filter properties
    private List<FilterType> dialogTaskTypeFilters = new ArrayList<>();
    private List<FilterType> dialogStatusFilters = new ArrayList<>();
    private List<FilterType> dialogSortFilters = new ArrayList<>();
    private List<FilterType> dialogDateFilters = new ArrayList<>();
    private List<FilterType> dialogSearchFilters = new ArrayList<>();


    /**
     * Returns the same object on every call until destroy runs.
     */
    public static TaskFilterManager getInstance() {

        if (INSTANCE == null) {
            INSTANCE = new TaskFilterManager();
        }

        return INSTANCE;
    }

    /**
     * Callers still holding the old instance keep using it and its lists; only later getInstance
     * calls receive a fresh one.
     */
    public void destroy() {
        INSTANCE = null;
    }

    private TaskFilterManager() {

        //by default list tasks of day
        dialogDateFilters.add(FilterType.TODAY);

        //by default sort tasks by start date (descending order)
        dialogSortFilters.add(FilterType.SORT_BY_START_DATE_DESC);

    }

    /**
     * Getters return the stored list itself rather than a copy, so adding to or clearing it
     * changes the manager's state directly.
     */
    public List<FilterType> getDialogTaskTypeFilters() {
        return dialogTaskTypeFilters;
    }

    /**
     * Setters replace the list reference outright, so a list passed in is shared with the caller
     * and a null is stored as given.
     */
    public void setDialogTaskTypeFilters(List<FilterType> dialogTaskTypeFilters) {
        this.dialogTaskTypeFilters = dialogTaskTypeFilters;
    }

    public List<FilterType> getTaskTypeFilters() {
        return taskTypeFilters;
    }

    public void setTaskTypeFilters(List<FilterType> taskTypeFilters) {
        this.taskTypeFilters = taskTypeFilters;
    }

    public List<FilterType> getDialogStatusFilters() {
        return dialogStatusFilters;
    }

    public void setDialogStatusFilters(List<FilterType> dialogStatusFilters) {
        this.dialogStatusFilters = dialogStatusFilters;
    }

    public List<FilterType> getDialogSortFilters() {
        return dialogSortFilters;
    }

    public void setDialogSortFilters(List<FilterType> dialogSortFilters) {
        this.dialogSortFilters = dialogSortFilters;
    }

    public List<FilterType> getDialogDateFilters() {
        return dialogDateFilters;
    }

    public void setDialogDateFilters(List<FilterType> dialogDateFilters) {
        this.dialogDateFilters = dialogDateFilters;
    }

    public List<FilterType> getDialogSearchFilters() {
        return dialogSearchFilters;
    }

    public void setDialogSearchFilters(List<FilterType> dialogSearchFilters) {
        this.dialogSearchFilters = dialogSearchFilters;
    }

    public List<FilterType> getStatusFilters() {
        return statusFilters;
    }

    public void setStatusFilters(List<FilterType> statusFilters) {
        this.statusFilters = statusFilters;
    }
}
