/*
 * A ViewPager that steers its parent's interception in dispatchTouchEvent before the normal
 * dispatch runs. It remembers the down point and compares each later move against it.
 */
package com.cylatra.biod.questagame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * An image pager that sits inside scrolling detail screens. It keeps its parents from stealing a
 * gesture until the gesture turns out to be mostly vertical, so horizontal swipes page through
 * the images and vertical ones still scroll the screen.
 */
public class SmartViewPager extends ViewPager {

    /**
     * The distance in pixels a move must exceed before it counts as a vertical drag, taken from
     * the system's scaled touch slop.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public SmartViewPager(Context context) {
        this(context, null);
    }

    public SmartViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    // Stops every ancestor from intercepting, so the gesture starts out belonging
                    // to the pager.
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(ev.getX() - mDownX);
                    float dy = Math.abs(ev.getY() - mDownY);
                    // A move counts as vertical only past the slop and when it exceeds the
                    // horizontal travel. With a slop of 16, dx 5 and dy 30 release the parent,
                    // while dx 40 and dy 30 keep it blocked.
                    if (dy > mTouchSlop && dy > dx) {
                        // A vertical gesture: let the scrolling parent take it.
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clears the block at the end of each gesture so the next one starts fresh.
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
