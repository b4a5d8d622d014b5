/*
 * Extends the base colour and size item with a text field, using the same self-typed builder
 * pattern. The text is null unless text() is called before build().
 */
package com.renlano.coltengineering.custom.stateprogressbar.components;

/**
 * Contains fields of description item
 */

public class StateItemDescription extends BaseItem {

    private final String text;

    public static Builder<?> builder() {
        return new Builder2();
    }

    protected StateItemDescription(Builder<?> builder) {
        super(builder);
        text = builder.text;
    }

    public String getText() {
        return text;
    }

    private static class Builder2 extends Builder<Builder2> {
        @Override
        protected Builder2 self() {
            return this;
        }
    }

    /**
     * Inherits color() and size() from the base builder, and these return T, so a call such as
     * builder().color(c).text(s) type-checks in either order.
     */
    public static abstract class Builder<T extends Builder<T>> extends BaseItem.Builder<T> {

        private String text;

        public T text(String text) {
            this.text = text;
            return self();
        }

        /**
         * Overridden so that build() on this builder yields a StateItemDescription rather than a
         * plain BaseItem.
         */
        @Override
        public StateItemDescription build() {
            return new StateItemDescription(this);
        }
    }
}
