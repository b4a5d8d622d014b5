/*
 * Models one step of a step progress view. Each step holds its number, title, button icon, enabled
 * flags, current state, an optional custom view and its listeners. Steps link to their neighbours
 * through previousStep and nextStep, forming a doubly linked chain. Instances come only from
 * Builder. active() and completed() only notify the listeners, while the state itself changes only
 * through setCurrentState.
 */
package com.renlano.coltengineering.custom.stepprogressview;

import android.graphics.drawable.Drawable;
import android.view.View;

public class Step {


    private int stepNumber;

    private String title;

    private Drawable btnIcon;

    private OnActionActiveListener onActionActiveListener;

    private OnActionCompletedListener onActionCompletedListener;

    private View.OnClickListener onActionClickListener;

    /**
     * enable() always sets this, but disable() clears it only while canBeDisabled is true.
     */
    private boolean isEnabled = false;

    private boolean canBeDisabled = true;

    /**
     * Not copied from the Builder, so every new step starts with true; only setCanBeEnabled
     * changes it.
     */
    private boolean canBeEnabled = true;

    /**
     * The Builder has no state field, so every built step starts as IN_ACTIVE.
     */
    private StepState currentState = StepState.IN_ACTIVE;


    /**
     * Setting one link does not update the neighbour's reverse link, so callers must set both
     * sides to keep the chain consistent.
     */
    private Step previousStep;


    private Step nextStep;

    //custom view
    private StepCustomView customView;


    /**
     * Copies the builder's references as they are, so steps built from one builder share its
     * listeners, neighbours and custom view.
     */
    private Step(Builder builder) {
        this.stepNumber = builder.stepNumber;
        this.title = builder.title;
        this.btnIcon = builder.btnIcon;
        this.isEnabled = builder.isEnabled;
        this.previousStep = builder.previousStep;
        this.nextStep = builder.nextStep;
        this.customView = builder.customView;
        this.canBeDisabled = builder.canBeDisabled;
        this.onActionClickListener = builder.onActionClickListener;
        this.onActionActiveListener = builder.onActionActiveListener;
        this.onActionCompletedListener = builder.onActionCompletedListener;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getBtnIcon() {
        return btnIcon;
    }

    public void setBtnIcon(Drawable btnIcon) {
        this.btnIcon = btnIcon;
    }

    public void enable() {
        this.isEnabled = true;
    }

    /**
     * For example, a step built with canBeDisabled(false) stays enabled after this call.
     */
    public void disable() {
        if (canBeDisabled)
            this.isEnabled = false;
    }

    public Step getPreviousStep() {
        return previousStep;
    }

    public void setPreviousStep(Step previousStep) {
        this.previousStep = previousStep;
    }

    public Step getNextStep() {
        return nextStep;
    }

    public void setNextStep(Step nextStep) {
        this.nextStep = nextStep;
    }

    public StepCustomView getCustomView() {
        return customView;
    }

    public void setCustomView(StepCustomView customView) {
        this.customView = customView;
    }


    public OnActionActiveListener getOnActionActiveListener() {
        return onActionActiveListener;
    }

    public void setOnActionActiveListener(OnActionActiveListener onActionActiveListener) {
        this.onActionActiveListener = onActionActiveListener;
    }

    public OnActionCompletedListener getOnActionCompletedListener() {
        return onActionCompletedListener;
    }

    public void setOnActionCompletedListener(OnActionCompletedListener onActionCompletedListener) {
        this.onActionCompletedListener = onActionCompletedListener;
    }

    public View.OnClickListener getOnActionClickListener() {
        return onActionClickListener;
    }

    public void setOnActionClickListener(View.OnClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    /**
     * Notifies the listener without touching currentState; callers set ACTIVE through
     * setCurrentState themselves.
     */
    public void active() {
        if (onActionActiveListener != null)
            onActionActiveListener.onStarted(this);
    }

    /**
     * Like active(), this leaves currentState unchanged and does nothing when no listener is set.
     */
    public void completed() {
        if (onActionCompletedListener != null)
            onActionCompletedListener.onCompleted(this);
    }

    public boolean canBeDisabled() {
        return canBeDisabled;
    }

    public void setCanBeDisabled(boolean canBeDisabled) {
        this.canBeDisabled = canBeDisabled;
    }

    public StepState getCurrentState() {
        return currentState;
    }

    /**
     * Changes the state silently; no listener is called here.
     */
    public void setCurrentState(StepState currentState) {
        this.currentState = currentState;
    }

    public boolean isCanBeEnabled() {
        return canBeEnabled;
    }

    public void setCanBeEnabled(boolean canBeEnabled) {
        this.canBeEnabled = canBeEnabled;
    }


    /**
     * Unset options keep their defaults: disabled, allowed to be disabled, no links, no listeners
     * and no custom view.
     */
    public static class Builder {
        private int stepNumber;

        private String title;

        private Drawable btnIcon;

        private View.OnClickListener onActionClickListener;

        private OnActionActiveListener onActionActiveListener;

        private OnActionCompletedListener onActionCompletedListener;

        private boolean isEnabled = false;

        private boolean canBeDisabled = true;

        private Step previousStep;

        private Step nextStep;

        //custom view
        private StepCustomView customView;


        public Builder() {

        }

        public Builder stepNumber(int stepNumber) {
            this.stepNumber = stepNumber;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder btnIcon(Drawable btnIcon) {
            this.btnIcon = btnIcon;
            return this;
        }

        public Builder isEnabled(boolean isEnabled) {
            this.isEnabled = isEnabled;
            return this;
        }


        public Builder previousStep(Step previousStep) {
            this.previousStep = previousStep;
            return this;
        }

        public Builder nextStep(Step nextStep) {
            this.nextStep = nextStep;
            return this;
        }

        public Builder canBeDisabled(boolean canBeDisabled) {
            this.canBeDisabled = canBeDisabled;
            return this;
        }

        public Builder customView(StepCustomView customView) {
            this.customView = customView;
            return this;
        }


        public Builder onActionClickListener(View.OnClickListener onActionClickListener) {
            this.onActionClickListener = onActionClickListener;
            return this;
        }

        /**
         * The name differs from the field, but the listener given here is the one active() calls.
         */
        public Builder onActionStartedListener(OnActionActiveListener onActionStartedListener) {
            this.onActionActiveListener = onActionStartedListener;
            return this;
        }


        public Builder onActionCompletedListener(OnActionCompletedListener onActionCompletedListener) {
            this.onActionCompletedListener = onActionCompletedListener;
            return this;
        }


        /**
         * Each call creates a new Step from the builder's current values, so one builder can
         * produce several steps.
         */
        public Step build() {
            return new Step(this);
        }
    }
}
