/* Stand-in for the DiscreteScrollView library's DiscreteScrollView (not served here): a
 * RecyclerView laid out horizontally that snaps so one item sits in the middle, and reports which
 * item that is. */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal RecyclerView showing one item at a time. A fling or drag settles on a single item;
 * {@link #smoothScrollToPosition(int)} moves to an item and makes it the current one.
 */
public class DiscreteScrollView extends RecyclerView {
    private final LinearLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private int mCurrentItem;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always horizontal, with a plain LinearLayoutManager and PagerSnapHelper; the library
        // instead lays items out with its own layout manager and lets the orientation be set.
        mLayoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
        mSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    // After a drag or fling the item that was snapped to becomes the current one.
                    View snapView = mSnapHelper.findSnapView(mLayoutManager);
                    if (snapView != null) {
                        int position = getChildAdapterPosition(snapView);
                        if (position != NO_POSITION) {
                            mCurrentItem = position;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        mCurrentItem = 0;
    }

    /**
     * Returns the adapter position of the item shown in the middle, or -1 when there are no
     * items.
     */
    public int getCurrentItem() {
        Adapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return NO_POSITION;
        }
        return Math.min(Math.max(mCurrentItem, 0), count - 1);
    }

    /** Scrolls until item {@code position} sits in the middle, and makes it the current item. */
    @Override
    public void smoothScrollToPosition(int position) {
        mCurrentItem = position;
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                    int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        mLayoutManager.startSmoothScroll(scroller);
    }
}
