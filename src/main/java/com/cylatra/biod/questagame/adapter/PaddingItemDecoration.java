/*
 * Sets the offsets around each item of a RecyclerView so spacing grows with its orientation. Both
 * spacings are converted from dp to pixels once, when the decoration is built. Each call to
 * getItemOffsets then places spacing from the item's adapter position and the current item count.
 * Only the leading side and the trailing side of each item are set.
 */
package com.cylatra.biod.questagame.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.util.AppUtil;

/**
 * Spacing for a linear list: neighbouring items are one padding apart, and the edge padding sits
 * before the first and after the last item. Follows the list's orientation.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap before every item except the first, in pixels.
     */
    private final int padding;
    /**
     * Gap before the first item and after the last one, in pixels.
     */
    private final int edgePadding;

    public PaddingItemDecoration(Context context, int paddingDp, int edgePaddingDp) {
        this.padding = AppUtil.dpToPx(context, paddingDp);
        this.edgePadding = AppUtil.dpToPx(context, edgePaddingDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        // Any layout manager that is not a vertical LinearLayoutManager gets left and right
        // offsets, as if it were horizontal.
        boolean vertical = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL;

        // Example with padding 8 px, edge 16 px and three items: the first gets 16 before, the
        // second 8, and the third 8 before and 16 after.
        int start = position == 0 ? edgePadding : padding;
        int end = position == itemCount - 1 ? edgePadding : 0;
        if (vertical) {
            outRect.top = start;
            outRect.bottom = end;
        } else {
            outRect.left = start;
            outRect.right = end;
        }
    }
}
