/*
 * Draws a horizontal divider below each visible RecyclerView item and reserves matching space
 * under it. getItemOffsets adds the divider's intrinsic height as a bottom inset. onDraw then
 * paints the divider into that gap, spanning the list's width inside its padding.
 */
package com.renlano.coltengineering.global;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    /**
     * Theme attribute holding the platform list divider, read by the one-argument constructor.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public VerticalSpaceItemDecoration(Context context){
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // Recycling returns the TypedArray for reuse; the drawable fetched before it remains
        // usable.
        a.recycle();
    }

    public VerticalSpaceItemDecoration(Context context,  int resId){
        divider = ContextCompat.getDrawable(context, resId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
         // Left and right come from the parent's padding, so every divider has the same width
         // whatever the child's own width.
         int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starting below the bottom margin places the divider in the reserved inset. For
            // example, a child ending at 300 with an 8-pixel margin and a 2-pixel divider paints
            // from 308 to 310.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only a bottom inset is set, so the last item also gets space and a divider below it.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

}
