/*
 * Groups a titled list of DelayReason items with a selection flag and a free-text comment. The
 * class is Serializable, so these fields are serialized together. The reasons list is stored as
 * given and grown in place by addDelayReason.
 */
package com.renlano.coltengineering.tasks.data.model;

import java.io.Serializable;
import java.util.List;

public class DelayCategory implements Serializable {

    private String title;
    private List<DelayReason> reasons;
    private boolean isSelected;
    /**
     * Starts as an empty string rather than null, so reading it before any set still returns a
     * String.
     */
    private String commmentText = "";

    public DelayCategory(String title, List<DelayReason> reasons) {
        this.title = title;
        this.reasons = reasons;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DelayReason> getReasons() {
        return reasons;
    }

    public void setReasons(List<DelayReason> reasons) {
        this.reasons = reasons;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCommmentText() {
        return commmentText;
    }

    public void setCommmentText(String commmentText) {
        this.commmentText = commmentText;
    }

    /**
     * Appends to the same list object given to the constructor or setReasons, so anyone holding
     * that list sees the new entry. An unmodifiable list throws UnsupportedOperationException, and
     * a null list throws NullPointerException.
     */
    public void addDelayReason(DelayReason r) {
        this.reasons.add(r);
    }
}
