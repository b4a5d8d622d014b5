package com.renlano.coltengineering.imageeditor.shapemaker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the shape chooser: the shape kind, its outline icon and whether it is selected.
 */
public class ShapeModel {

    private final Shape shape;
    private final Drawable drawable;
    private boolean isSelected;

    ShapeModel(Shape shape, Drawable drawable) {
        this.shape = shape;
        this.drawable = drawable;
    }

    /**
     * One model per shape kind, in enum order, each with a white outline icon; the first is
     * selected, matching ShapeMakerView's default shape.
     */
    public static List<ShapeModel> createShapeModels(Context context) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                context.getResources().getDisplayMetrics());
        int stroke = Math.max(1, size / 12);
        List<ShapeModel> models = new ArrayList<>();
        for (Shape shape : Shape.values()) {
            GradientDrawable icon = new GradientDrawable();
            icon.setShape(shape == Shape.CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            icon.setStroke(stroke, Color.WHITE);
            icon.setSize(size, size);
            models.add(new ShapeModel(shape, icon));
        }
        models.get(0).setSelected(true);
        return models;
    }

    public Shape getShape() {
        return shape;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
