/*
 * A ViewPager whose touch interception never lets an IllegalArgumentException escape from the
 * framework's dispatch.
 */
package com.cylatra.biod.questagame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager of zoomable photos. ViewPager can throw IllegalArgumentException ("pointerIndex out of
 * range") when a pinch on a PhotoView page ends; this pager swallows it and does not intercept
 * that event.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the child page, so the pinch finishes on the
            // photo and the pager does not page for that event.
            return false;
        }
    }
}
