package com.renlano.coltengineering.imageeditor.shapemaker;

/**
 * One row of the size chooser: its title and the size factor (half the side or the radius, in
 * pixels) it gives ShapeMakerView.
 */
public class SizeFactorModel {

    private final String title;
    private final int sizeFactor;
    private boolean isSelected;

    public SizeFactorModel(String title, int sizeFactor) {
        this.title = title;
        this.sizeFactor = sizeFactor;
    }

    public String getTitle() {
        return title;
    }

    public int getSizeFactor() {
        return sizeFactor;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
