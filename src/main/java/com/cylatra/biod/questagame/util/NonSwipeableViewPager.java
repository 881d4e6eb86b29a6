/*
 * Blocks user paging on a ViewPager by refusing every touch, both at the intercept stage and at
 * the handling stage. Paging from code still works.
 */
package com.cylatra.biod.questagame.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipe gestures; pages change only through setCurrentItem, for example
 * from attached tabs.
 */
public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never steal touches from the page, so its own views keep working.
        return false;
    }

    /**
     * Returning false also means that a touch no page view consumes falls through to the pager's
     * parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Never start a drag.
        return false;
    }
}
