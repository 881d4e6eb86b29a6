/*
 * Paints a drawable as a horizontal divider under every child the RecyclerView has laid out. Each
 * constructor fixes the drawable once, and onDraw reuses it for every child by moving its bounds
 * before each draw.
 */
package com.cylatra.biod.questagame.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context) {
        // obtainStyledAttributes returns a pooled TypedArray, so the finally block recycles it
        // even if reading the drawable throws.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        try {
            mDivider = styledAttributes.getDrawable(0);
        } finally {
            styledAttributes.recycle();
        }
    }

    /**
     * Custom divider will be used
     */
    public DividerItemDecoration(Context context, int resId) {
        mDivider = ContextCompat.getDrawable(context, resId);
    }

    /**
     * Runs before the children draw, so dividers sit beneath item content. The parent must have a
     * layout manager attached.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        // The horizontal extent honours the parent's padding, so dividers span the content area
        // rather than the whole view.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            // The strip starts at the child's decorated bottom edge and is as tall as the
            // drawable's intrinsic height.
            final int top = parent.getLayoutManager().getDecoratedBottom(child);
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);

        }

    }

}
