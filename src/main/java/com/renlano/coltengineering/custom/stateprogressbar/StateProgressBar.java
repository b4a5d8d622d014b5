/*
 * Draws a step indicator on a Canvas. The width is split into equal cells, one per state, with a
 * circle centred in each, lines between neighbouring centres, a white number inside each circle
 * and a description below it. onDraw builds a StateItem for every state on each pass and colours
 * it by comparison with the current state. drawDescription may wrap the text onto a second line,
 * and onMeasure reserves that height using the same paint and size. The setters keep the current
 * state within 1..max and trigger a redraw.
 */
package com.renlano.coltengineering.custom.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.stateprogressbar.components.StateItem;
import com.renlano.coltengineering.custom.stateprogressbar.components.StateItemDescription;
import com.renlano.coltengineering.custom.stateprogressbar.components.StateItemNumber;

/**
 * A row of numbered circles joined by a line, with a description under each. States up to the
 * current one are drawn in the primary colour, later ones in grey. State numbers start at 1.
 */
public class StateProgressBar extends View {

    /**
     * Because setMaxStateNumber takes this enum, the maximum can only be 1 to 6.
     */
    public enum StateNumber {
        ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5), SIX(6);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Defaults to five states with state 1 current.
     */
    private int mMaxStateNumber = StateNumber.FIVE.getValue();
    private int mCurrentStateNumber = 1;
    /**
     * Entry i describes state i + 1; states past the array's length get no text.
     */
    private String[] mStateDescriptionData = new String[0];

    private int mForegroundColor;
    private int mBackgroundColor;
    private float mStateRadius;
    private float mLineThickness;
    private float mStateNumberSize;
    private float mStateDescriptionSize;
    private float mDescriptionTopSpacing;

    /**
     * The paints are reused on every draw; colour and size are set just before each use.
     */
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDescriptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StateProgressBar(Context context) {
        super(context);
        init(context);
    }

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mForegroundColor = ContextCompat.getColor(context, R.color.colorPrimary);
        mBackgroundColor = ContextCompat.getColor(context, R.color.colorGrey);
        // For example, at density 2 this gives a 24 px radius, a 6 px line and a 12 px gap.
        mStateRadius = dpToPx(12);
        mLineThickness = dpToPx(3);
        mDescriptionTopSpacing = dpToPx(6);
        mStateNumberSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        mStateDescriptionSize = mStateNumberSize;
        mNumberPaint.setTextAlign(Paint.Align.CENTER);
        mNumberPaint.setFakeBoldText(true);
        mDescriptionPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * @param stateDescriptionSize text size of the descriptions in pixels
     */
    public void setStateDescriptionSize(float stateDescriptionSize) {
        mStateDescriptionSize = stateDescriptionSize;
        // requestLayout is needed because onMeasure's height depends on the description size.
        requestLayout();
        invalidate();
    }

    public void setMaxStateNumber(StateNumber maxStateNumber) {
        mMaxStateNumber = maxStateNumber.getValue();
        // Lowering the maximum below the current state pulls the current state down, so current 5
        // with max THREE becomes 3.
        if (mCurrentStateNumber > mMaxStateNumber) {
            mCurrentStateNumber = mMaxStateNumber;
        }
        invalidate();
    }

    public void setStateDescriptionData(String[] stateDescriptionData) {
        mStateDescriptionData = stateDescriptionData;
        requestLayout();
        invalidate();
    }

    /**
     * @param currentStateNumber from 1 to the max state number
     */
    public void setCurrentStateNumber(int currentStateNumber) {
        // Clamps to 1..max: with max 5, an input of 0 gives 1 and 9 gives 5.
        mCurrentStateNumber = Math.max(1, Math.min(currentStateNumber, mMaxStateNumber));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The text size is set here because onMeasure can run before onDraw has set up this paint.
        mDescriptionPaint.setTextSize(mStateDescriptionSize);
        Paint.FontMetrics fm = mDescriptionPaint.getFontMetrics();
        // Room for two lines of description under the circles.
        float height = getPaddingTop() + 2 * mStateRadius + mDescriptionTopSpacing
                + 2 * (fm.descent - fm.ascent) + getPaddingBottom();
        // Width takes what the parent offers. For height, a 24 px radius, 12 px gap, 30 px line
        // and no padding give 48 + 12 + 60 = 120 px, which resolveSize then limits.
        setMeasuredDimension(width, resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    private StateItem createStateItem(int stateNumber) {
        // States up to and including the current one take the foreground colour.
        int color = stateNumber <= mCurrentStateNumber ? mForegroundColor : mBackgroundColor;
        // Index stateNumber - 1 is used because state numbers start at 1.
        String text = stateNumber <= mStateDescriptionData.length ? mStateDescriptionData[stateNumber - 1] : "";
        return StateItem.builder()
                .color(color)
                .size(mStateRadius)
                .stateItemNumber(StateItemNumber.builder().color(Color.WHITE).size(mStateNumberSize).number(stateNumber).build())
                .stateItemDescription(StateItemDescription.builder().color(color).size(mStateDescriptionSize).text(text).build())
                .isCurrentState(stateNumber == mCurrentStateNumber)
                .build();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        // For example, 500 px, no padding and 5 states give 100 px cells centred at 50, 150, 250,
        // 350 and 450.
        float cellWidth = (getWidth() - left - getPaddingRight()) / (float) mMaxStateNumber;
        float centerY = getPaddingTop() + mStateRadius;

        mLinePaint.setStrokeWidth(mLineThickness);
        // There are max - 1 segments. Segment k joins the centres of states k and k + 1 and is
        // coloured only when k is below the current state, so current 3 colours segments 1 and 2.
        for (int state = 1; state < mMaxStateNumber; state++) {
            mLinePaint.setColor(state < mCurrentStateNumber ? mForegroundColor : mBackgroundColor);
            canvas.drawLine(left + cellWidth * (state - 0.5f), centerY,
                    left + cellWidth * (state + 0.5f), centerY, mLinePaint);
        }

        for (int state = 1; state <= mMaxStateNumber; state++) {
            StateItem item = createStateItem(state);
            float centerX = left + cellWidth * (state - 0.5f);

            mCirclePaint.setColor(item.getColor());
            // The current state's circle is drawn 15% larger.
            canvas.drawCircle(centerX, centerY, item.isCurrentState() ? item.getSize() * 1.15f : item.getSize(), mCirclePaint);

            StateItemNumber number = item.getStateItemNumber();
            mNumberPaint.setColor(number.getColor());
            mNumberPaint.setTextSize(number.getSize());
            // ascent is negative, so subtracting half of descent + ascent centres the digits
            // vertically on centerY.
            canvas.drawText(String.valueOf(number.getNumber()), centerX,
                    centerY - (mNumberPaint.descent() + mNumberPaint.ascent()) / 2, mNumberPaint);

            StateItemDescription description = item.getStateItemDescription();
            // The text starts below the unenlarged radius plus the gap, and cellWidth is the width
            // allowed before wrapping.
            drawDescription(canvas, description, centerX, centerY + mStateRadius + mDescriptionTopSpacing, cellWidth);
        }
    }

    /**
     * A description wider than its cell is split at the space nearest its middle onto two lines.
     */
    private void drawDescription(Canvas canvas, StateItemDescription description, float centerX, float top, float cellWidth) {
        String text = description.getText();
        if (text == null || text.isEmpty()) return;
        mDescriptionPaint.setColor(description.getColor());
        mDescriptionPaint.setTextSize(description.getSize());
        float lineHeight = mDescriptionPaint.descent() - mDescriptionPaint.ascent();
        // ascent is negative, so the first line's top lands at top.
        float baseline = top - mDescriptionPaint.ascent();

        int split = -1;
        // Only text wider than its cell is split; a single word without spaces stays on one line
        // even if it overflows.
        if (mDescriptionPaint.measureText(text) > cellWidth) {
            int middle = text.length() / 2;
            for (int i = 0; i < text.length(); i++) {
                // Picks the space nearest the middle, keeping the earlier one on a tie. "Site
                // survey done" has length 16 and middle 8, with spaces at 4 and 11 (distances 4
                // and 3), so it splits at 11.
                if (text.charAt(i) == ' ' && (split < 0 || Math.abs(i - middle) < Math.abs(split - middle))) {
                    split = i;
                }
            }
        }
        if (split < 0) {
            canvas.drawText(text, centerX, baseline, mDescriptionPaint);
        } else {
            canvas.drawText(text.substring(0, split), centerX, baseline, mDescriptionPaint);
            // The second line sits one line height lower and skips the space itself.
            canvas.drawText(text.substring(split + 1), centerX, baseline + lineHeight, mDescriptionPaint);
        }
    }
}
