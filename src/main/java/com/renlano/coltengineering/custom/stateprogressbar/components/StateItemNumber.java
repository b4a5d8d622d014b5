/*
 * Extends the base colour and size item with an integer number, built through the same self-typed
 * builder pattern. The number is 0 unless number() is called before build().
 */
package com.renlano.coltengineering.custom.stateprogressbar.components;

/**
 * Contains fields of number items
 */

public class StateItemNumber extends BaseItem {

    private int number;

    public static Builder<?> builder() {
        return new Builder2();
    }

    protected StateItemNumber(Builder<?> builder) {
        super(builder);
        number = builder.number;
    }

    public int getNumber() {
        return number;
    }

    private static class Builder2 extends Builder<Builder2> {
        @Override
        protected Builder2 self() {
            return this;
        }
    }

    public static abstract class Builder<T extends Builder<T>> extends BaseItem.Builder<T> {

        private int number;

        /**
         * Returns self() rather than this, so a chain that starts with builder() keeps the
         * concrete builder type.
         */
        public T number(int number) {
            this.number = number;
            return self();
        }

        @Override
        public StateItemNumber build() {
            return new StateItemNumber(this);
        }
    }
}
