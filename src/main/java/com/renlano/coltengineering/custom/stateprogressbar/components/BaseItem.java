/*
 * An immutable colour and size pair, created through a builder whose type parameter is the
 * concrete builder itself. That self type lets builders of subclasses chain the inherited color()
 * and size() setters and still return their own type. Any field left unset stays at zero.
 */
package com.renlano.coltengineering.custom.stateprogressbar.components;

/**
 * Contains basic item fields
 */

public class BaseItem {

    private final int color;
    private final float size;

    /**
     * Returns the private concrete builder, since the generic Builder is abstract and needs a
     * self() implementation.
     */
    public static Builder<?> builder() {
        return new Builder2();
    }

    protected BaseItem(Builder<?> builder) {
        color = builder.color;
        size = builder.size;
    }

    public int getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }

    private static class Builder2 extends Builder<Builder2> {
        @Override
        protected Builder2 self() {
            return this;
        }
    }

    public static abstract class Builder<T extends Builder<T>> {

        private int color;
        private float size;

        public T color(int color) {
            this.color = color;
            return self();
        }

        public T size(float size) {
            this.size = size;
            return self();
        }

        public BaseItem build() {
            return new BaseItem(this);
        }

        /**
         * Each concrete builder returns itself here, so chained setters keep the subclass builder
         * type.
         */
        protected abstract T self();
    }
}
