/*
 * Holds two delay records of a task, one for reaching the site and one for the job, and converts
 * each between its DelayCategory form and its text form through one shared DelayContentParser. The
 * set*DelayText methods parse incoming text and keep the raw value. The create*DelayText methods
 * serialize the current category into the text that the getters return.
 */
package com.renlano.coltengineering.tasks.taskhandlers;

import com.renlano.coltengineering.tasks.data.model.DelayCategory;

import java.io.Serializable;

public class DelayManager implements Serializable {

    private OnSubmitDelayListener submitDelayListener;
    private DelayContentParser parser;

    private String reachSiteText;
    private String jobText;

    private DelayCategory delaysReachingSite;
    private DelayCategory delaysDuringJob;

    /**
     * Raw text exactly as last passed to the set*DelayText methods, kept apart from the
     * regenerated text.
     */
    private String oldReachSiteText;
    private String oldJobText;

    public DelayManager() {
        parser = new DelayContentParser();

    }

    public void setReachDelayText(String delayText) {
        oldReachSiteText = delayText;
        delaysReachingSite = parser.getCategory(delayText);
    }

    public void setJobDelayText(String delayText) {
        oldJobText = delayText;
        delaysDuringJob = parser.getCategory(delayText);
    }

    /**
     * delaysReachingSite must be non-null here because the parser reads its reasons;
     * setReachDelayText leaves it null for text without ":".
     */
    public void createReachDelayText() {
        reachSiteText = parser.createDelayText(delaysReachingSite);
    }

    /**
     * Same precondition for delaysDuringJob, which setJobDelayText also leaves null for text
     * without ":".
     */
    public void createJobDelayText() {
        jobText = parser.createDelayText(delaysDuringJob);
    }

    public String getReachSiteText() {
        return reachSiteText;
    }

    public String getJobText() {
        return jobText;
    }

    public void setDelaysReachingSite(DelayCategory delaysReachingSite) {
        this.delaysReachingSite = delaysReachingSite;
    }

    public void setDelaysDuringJob(DelayCategory delaysDuringJob) {
        this.delaysDuringJob = delaysDuringJob;
    }

    public void setSubmitDelayListener(OnSubmitDelayListener submitDelayListener) {
        this.submitDelayListener = submitDelayListener;
    }

    public DelayCategory getDelaysReachingSite() {
        return delaysReachingSite;
    }

    public DelayCategory getDelaysDuringJob() {
        return delaysDuringJob;
    }


}
