/*
 * Decides whether a pull can start by finding the first list view anywhere under the layout, depth
 * first, and asking whether that list can still scroll up.
 */
package com.cylatra.biod.questagame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh around the comms message list. The list may sit deeper than the layout's
 * direct child, so the pull only starts once that list is scrolled to its top.
 */
public class SwipeListRefreshLayout extends SwipeRefreshLayout {

    public SwipeListRefreshLayout(Context context) {
        super(context);
    }

    public SwipeListRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        AbsListView list = findList(this);
        // A missing or hidden list falls back to SwipeRefreshLayout's own check on its target
        // child.
        if (list != null && list.isShown()) {
            // -1 asks about scrolling toward the top. It is true while rows are hidden above, and
            // that keeps the refresh from starting.
            return list.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    /**
     * Searches depth first in child order, so a list nested inside the first child is found before
     * a list that is a later direct child.
     */
    private static AbsListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            }
            if (child instanceof ViewGroup) {
                AbsListView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
