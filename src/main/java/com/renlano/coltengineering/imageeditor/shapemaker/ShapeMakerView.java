/*
 * Custom view that paints rectangles and circles over a background image wherever the user
 * touches. It keeps a list of DrawingShape entries; the last one, currentShape, follows the finger
 * on down, move and up events and takes the view's current kind, color and size each time, while
 * earlier entries stay where they were. addShape leaves the current entry in place and appends a
 * new one at the last touch point, which becomes the one that moves. Nothing is painted until the
 * first touch arrives.
 */
package com.renlano.coltengineering.imageeditor.shapemaker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * ShapeMakerView is responsible for drawing shapes at the place where user's finger touched on screen.
 * ShapeMakerView takes an image as its background.
 * Its only responsibility:
 * To draw shapes anywhere user touches on screen
 */

public class ShapeMakerView extends View {

    private Paint paint;
    private Context context;

    // Shape's initial size factor
    private int sizeFactor = 50;
    // Border width of a shape
    private float borderWidth = 10;
    // Shapes border color
    private int borderColor = Color.WHITE;
    private Shape shape = Shape.RECTANGLE;

    // Check if user has touched a screen
    private boolean hasTouched = false;

    /**
     * Every entry is painted on each draw in insertion order, so later shapes lie on top of
     * earlier ones.
     */
    private List<DrawingShape> shapes;
    /**
     * Always the last element of shapes, since init and addShape both assign it and append it
     * together.
     */
    private DrawingShape currentShape;

    /**
     * Last touch point in view pixels; it starts at 0,0, so the entry made in init sits at the
     * top-left corner until a touch moves it.
     */
    private int x, y;

    public ShapeMakerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ShapeMakerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);

        paint = new Paint();
        paint.setColor(borderColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);

        shapes = new ArrayList<>();

        // Seeding one entry here means onTouchEvent always has a currentShape to update.
        currentShape = new DrawingShape(x, y, sizeFactor, borderColor, shape);

        shapes.add(currentShape);
    }

    // Set background image
    public void setImage(Drawable drawable) {
        setBackground(drawable);
    }

    // Set shape's size factor
    public void setShapeSizeFactor(int shapeSizeFactor) {
        // Takes effect on the next touch event, which copies it into currentShape; shapes already
        // placed keep their size.
        this.sizeFactor = shapeSizeFactor;
    }


    // Set shapes border width, default is 10
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;

        // One Paint is shared by all shapes, so the new width applies to every shape, earlier ones
        // included, on the next redraw.
        changePaintStrokeWidth();
    }

    // Set shapes border color
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        // onDraw sets the paint color from each shape before drawing, so the new color shows only
        // once a touch copies it into currentShape.
        changePaintColor();

    }

    // Set Shape from the given list of enum
    public void setShape(Shape shape) {
        // Like the size, the kind reaches the drawing only through the next touch event.
        this.shape = shape;
    }

    private void changePaintColor() {
        paint.setColor(borderColor);
    }

    private void changePaintStrokeWidth() {
        paint.setStrokeWidth(borderWidth);
    }


    // Add a new shape onto the canvas,previous shape remains intact
    public void addShape() {
        // The new entry starts at the last touch point with the current settings, drawn exactly
        // over the previous one until a touch moves it; no redraw is requested here.
        currentShape = new DrawingShape(x, y, sizeFactor, borderColor, shape);
        shapes.add(currentShape);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips all drawing until the first touch, so the seed entry at 0,0 is never shown before
        // that.
        if (!hasTouched) return;

        for (int i = 0; i < shapes.size(); i++) {
            DrawingShape s = shapes.get(i);
            paint.setColor(s.getColorCode());

            switch (s.getShape()) {
                case RECTANGLE: {

                    // sizeFactor is half the side: with centre 200,300 and size 50, the square
                    // spans 150,250 to 250,350.
                    Rect rect = new Rect(s.getX() - s.getSizeFactor(), s.getY() - s.getSizeFactor(),
                            s.getX() + s.getSizeFactor(), s.getY() + s.getSizeFactor());
                    canvas.drawRect(rect, paint);
                }
                break;

                case CIRCLE: {

                    // Here sizeFactor is the radius, so a size of 50 gives a circle 100 pixels
                    // wide, the same width as the matching square.
                    canvas.drawCircle(s.getX(), s.getY(), s.getSizeFactor(), paint);

                }
                break;
            }

        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hasTouched = true;

        // getAction is compared without masking, so multi-touch pointer actions and cancel fall to
        // the default branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                x = (int) event.getX();
                y = (int) event.getY();
                break;
            case MotionEvent.ACTION_DOWN:
                x = (int) event.getX();
                y = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                x = (int) event.getX();
                y = (int) event.getY();
                break;
            default:
                // Other actions are consumed without moving the shape or redrawing.
                return true;
        }

        x = (int) event.getX();
        y = (int) event.getY();

        // Copying every current setting on each event is what lets the setters above reach the
        // drawing.
        currentShape.setX(x);
        currentShape.setY(y);
        currentShape.setShape(shape);
        currentShape.setColorCode(borderColor);
        currentShape.setSizeFactor(sizeFactor);

        invalidate();

        // Returning true keeps the move and up events of this gesture coming to the view.
        return true;
    }
}
