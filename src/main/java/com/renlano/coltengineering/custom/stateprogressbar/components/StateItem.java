package com.renlano.coltengineering.custom.stateprogressbar.components;

/**
 * One state of the progress bar: the circle (color and radius from BaseItem), its number, its
 * description and whether it is the current state.
 */
public class StateItem extends BaseItem {

    /**
     * These stay null unless set on the builder. isCurrentState defaults to false.
     */
    private final StateItemNumber stateItemNumber;
    private final StateItemDescription stateItemDescription;
    private final boolean isCurrentState;

    /**
     * Hides BaseItem.builder() so chained calls build a StateItem.
     */
    public static Builder<?> builder() {
        // The concrete builder is private, so callers only ever see it as Builder<?> and chain
        // through self().
        return new Builder2();
    }

    protected StateItem(Builder<?> builder) {
        super(builder);
        stateItemNumber = builder.stateItemNumber;
        stateItemDescription = builder.stateItemDescription;
        isCurrentState = builder.isCurrentState;
    }

    public StateItemNumber getStateItemNumber() {
        return stateItemNumber;
    }

    public StateItemDescription getStateItemDescription() {
        return stateItemDescription;
    }

    public boolean isCurrentState() {
        return isCurrentState;
    }

    /**
     * Closes the recursive type parameter so that self() can return a concrete builder.
     */
    private static class Builder2 extends Builder<Builder2> {
        @Override
        protected Builder2 self() {
            return this;
        }
    }

    /**
     * Adds the number, description and current flag to the inherited color and size setters.
     */
    public static abstract class Builder<T extends Builder<T>> extends BaseItem.Builder<T> {

        private StateItemNumber stateItemNumber;
        private StateItemDescription stateItemDescription;
        private boolean isCurrentState;

        public T stateItemNumber(StateItemNumber stateItemNumber) {
            this.stateItemNumber = stateItemNumber;
            return self();
        }

        public T stateItemDescription(StateItemDescription stateItemDescription) {
            this.stateItemDescription = stateItemDescription;
            return self();
        }

        public T isCurrentState(boolean isCurrentState) {
            this.isCurrentState = isCurrentState;
            return self();
        }

        @Override
        public StateItem build() {
            // build() can be called with any field left unset; the item is built with the
            // defaults.
            return new StateItem(this);
        }
    }
}
