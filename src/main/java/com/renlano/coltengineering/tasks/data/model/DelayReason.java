/*
 * Holds one delay reason's title plus its on-screen state. Only the title comes from the
 * constructor, so every flag starts false and the free text starts null until the setters run.
 */
package com.renlano.coltengineering.tasks.data.model;

import java.io.Serializable;

/**
 * One delay reason, shown as a choice. A reason with other options also takes free text.
 */
public class DelayReason implements Serializable {

    private String title;
    /**
     * Set by callers, not the constructor. When it is true, otherOptions carries the typed text
     * for this reason.
     */
    private boolean hasOtherOptions;
    private String otherOptions;
    /**
     * The locked and selected flags are independent, and this class enforces no relation between
     * them.
     */
    private boolean locked;
    private boolean selected;

    public DelayReason(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasOtherOptions() {
        return hasOtherOptions;
    }

    public void setHasOtherOptions(boolean hasOtherOptions) {
        this.hasOtherOptions = hasOtherOptions;
    }

    public String getOtherOptions() {
        return otherOptions;
    }

    public void setOtherOptions(String otherOptions) {
        this.otherOptions = otherOptions;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
