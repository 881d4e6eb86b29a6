/*
 * Sets grid gaps around each item. The horizontal spacing is split so that every pair of
 * neighbouring columns is separated by the full spacing, every item gets that spacing above it,
 * and the first row gets the extra edge gap on top as well.
 */
package com.cylatra.biod.questagame.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.MyApplication;
import com.cylatra.biod.questagame.util.AppUtil;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount; // Column count
    private int spacing; // Space in pixels
    private int spacingEdge;

    public GridSpacingItemDecoration(int spanCount, int spacingInDps, int spacingEdgeInDps) {
        this.spanCount = spanCount;
        this.spacing = AppUtil.dpToPx(MyApplication.getContext(), spacingInDps);
        this.spacingEdge = AppUtil.dpToPx(MyApplication.getContext(), spacingEdgeInDps);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount; // Item column

        // With spanCount 3 and spacing 12, the columns get left/right offsets of 0/8, 4/4 and 8/0,
        // so each inner gap totals 12 and the outer sides get none.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        outRect.top = spacing;
        // Adapter positions below spanCount are exactly the first row.
        if (position < spanCount) { // top edge
            outRect.top += spacingEdge;
        }
    }
}
