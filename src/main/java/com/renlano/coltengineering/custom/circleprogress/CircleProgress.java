/*
 * Draws a circular progress gauge: a pie wedge whose angle is the count's share of the total, an
 * outlined ring, a white inner disc, and the whole count in the centre. Nothing is sized until the
 * first global layout, when the view's width becomes the diameter. After that, setCount and
 * updateAngle recompute sweepAngle and invalidate, and onDraw reads the shared fields diameter,
 * sweepAngle, swipeCount and color.
 */
package com.renlano.coltengineering.custom.circleprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.renlano.coltengineering.R;

public class CircleProgress extends View {
    private Context context;
    private CircleProgress currentView;
    private float totalCount = 100;
    private float swipeCount = 0;
    private float diameter = 0;
    private float sweepAngle = 0;
    private int color;

    public CircleProgress(Context context) {
        super(context);
        init();
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
            // Attributes are read by position in the CircleProgress styleable array; a missing
            // total falls back to 0 and replaces the field default of 100, and the total must be
            // nonzero for a finite angle.
            totalCount = a.getFloat(3, 0.0f);
            swipeCount = a.getFloat(1, 0.0f);
            color = a.getColor(0, Color.parseColor("#000000"));
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        init();
    }

    private void init() {
        currentView = this;

        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered and fires on every layout pass, so this guard
                // takes the width only once. If the width is still 0, it tries again on the next
                // pass, and then redraws with the count already stored.
                if (diameter == 0) {
                    diameter = currentView.getWidth();
                    updateAngle(swipeCount);
                }
            }
        });
    }

    /**
     * The total is stored before updateAngle runs, so the new angle uses the new total.
     */
    public void setCount(int totalCount, int swipeCount) {
        this.totalCount = totalCount;

        updateAngle(swipeCount);
    }

    public void updateAngle(float swipeCount) {
        this.swipeCount = swipeCount;
        sweepAngle = calculateSweepAngle(swipeCount);

        invalidate();
    }

    private float calculateSweepAngle(float swipeCount) {
        // For example, a count of 25 with a total of 100 gives 0.25 * 360 = 90 degrees, a quarter
        // wedge.
        return (swipeCount / totalCount) * 360;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A single Paint is reused and restyled in order: FILL_AND_STROKE for the wedge, STROKE
        // for the ring, then FILL for the disc and the text.
        Paint paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        paint.setColor(color);
        // With a width of 200 the bounds run from 4 to 168, so the centre is at 86 (0.43 *
        // diameter) and the radius is 0.41 * diameter. A start of -90 is twelve o'clock, and
        // useCenter true makes a pie slice.
        canvas.drawArc(new RectF(
                        diameter * 0.02f,
                        diameter * 0.02f,
                        diameter * 0.84f,
                        diameter * 0.84f
                ),
                -90,
                sweepAngle,
                true,
                paint
        );

        // Draw Circle
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The ring radius of 0.39 and the white disc radius of 0.375 share the wedge's centre. The
        // disc hides the middle of the wedge, so the arc shows only in the band out to 0.41.
        canvas.drawCircle(diameter * 0.43f, diameter * 0.43f, diameter * 0.39f, paint);

        // Draw Inner Circle
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(diameter * 0.43f, diameter * 0.43f, diameter * 0.375f, paint);

        // Draw Inner Numeric Text
        paint.setColor(Color.BLACK);
        paint.setTextSize(diameter * 0.16f);
        paint.setFakeBoldText(true);
        // The cast truncates the count, so 7.9 is shown as 7; x and the baseline are fixed
        // fractions of the diameter.
        canvas.drawText("" + (int) swipeCount, diameter * 0.33f, diameter * 0.5f, paint);
    }
}
