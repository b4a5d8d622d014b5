/*
 * Holds one shape to paint: its centre point, its half-extent in sizeFactor, its color and its
 * kind. ShapeMakerView creates these entries, moves the newest one on each touch and reads every
 * field when it draws. All fields are mutable through plain setters, with no checks.
 */
package com.renlano.coltengineering.imageeditor.shapemaker;

public class DrawingShape {
    /**
     * sizeFactor is a half-width for rectangles and a radius for circles, so a value of 50 covers
     * 100 pixels across.
     */
    private int x, y, sizeFactor;
    private int colorCode;
    private Shape shape;

    public DrawingShape(int x, int y, int sizeFactor, int colorCode, Shape shape) {
        this.x = x;
        this.y = y;
        this.sizeFactor = sizeFactor;
        this.colorCode = colorCode;
        this.shape = shape;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getSizeFactor() {
        return sizeFactor;
    }

    public void setSizeFactor(int sizeFactor) {
        this.sizeFactor = sizeFactor;
    }

    public int getColorCode() {
        return colorCode;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

}
