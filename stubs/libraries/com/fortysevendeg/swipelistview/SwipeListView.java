/* Stand-in for the SwipeListView library's SwipeListView (not served here): a ListView whose rows
 * can be swiped sideways, sliding each row's front view away to reveal the back view beneath. */
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ListView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * ListView with swipe-to-reveal rows. In each row the view with the id named
 * {@code swipelist_frontview} in the app's resources slides; what lies beneath it shows. A swipe
 * to the left slides the front view left by the left offset, a swipe to the right slides it right
 * by the right offset; the swipe mode says which directions are allowed. On release a row snaps
 * open when dragged past half its distance (or flung), otherwise shut. Open rows stay open as
 * the list scrolls, until swiped back or closed with {@link #closeOpenedItems()}.
 */
public class SwipeListView extends ListView {
    private static final int SWIPE_MODE_NONE = 0;
    private static final int SWIPE_MODE_BOTH = 1;
    private static final int SWIPE_MODE_RIGHT = 2;
    private static final int SWIPE_MODE_LEFT = 3;
    private static final int SWIPE_ACTION_REVEAL = 0;
    private static final long ANIMATION_MS = 200;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mFrontViewId;
    private int mSwipeMode = SWIPE_MODE_BOTH;
    private float mOffsetLeft;
    private float mOffsetRight;
    private BaseSwipeListViewListener mListener;

    /** Adapter position of each open row, with the translation it is open at. */
    private final Map<Integer, Float> mOpened = new HashMap<>();

    private float mDownX;
    private float mDownY;
    private int mDownPosition = INVALID_POSITION;
    private View mDownFront;
    private float mStartTranslation;
    private boolean mSwiping;
    private boolean mScrollingVertically;
    private VelocityTracker mVelocityTracker;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
        // An id that cannot be found leaves every row unswipeable in this stub; the library reads
        // the front and back view ids from its XML attributes first, falls back to these default
        // names, and throws a RuntimeException when neither gives an id.
        mFrontViewId = getResources().getIdentifier("swipelist_frontview", "id",
                context.getPackageName());
    }

    /** Sets how far, in pixels, a row's front view slides when the row is swiped to the left. */
    public void setOffsetLeft(float offsetLeft) {
        mOffsetLeft = offsetLeft;
    }

    /** Sets how far, in pixels, a row's front view slides when the row is swiped to the right. */
    public void setOffsetRight(float offsetRight) {
        mOffsetRight = offsetRight;
    }

    /** Sets the allowed swipes: 0 none, 1 both directions, 2 right only, 3 left only. */
    public void setSwipeMode(int swipeMode) {
        mSwipeMode = swipeMode;
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        mListener = listener;
    }

    /** Slides every open row shut. */
    public void closeOpenedItems() {
        Set<Integer> positions = new HashSet<>(mOpened.keySet());
        mOpened.clear();
        for (int position : positions) {
            View front = getFrontView(position);
            if (front != null) {
                front.animate().translationX(0).setDuration(ANIMATION_MS);
            }
        }
    }

    private View getFrontView(int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) {
            return null;
        }
        return mFrontViewId == 0 ? null : row.findViewById(mFrontViewId);
    }

    /** Most the front view may be moved to the left (a negative number) or right. */
    private float getMinTranslation() {
        // In this stub the offset is the distance the front view slides; in the library a row
        // swiped left moves by its width minus the left offset, so the offset is how much of the
        // front view stays in sight, and likewise on the right.
        return mSwipeMode == SWIPE_MODE_BOTH || mSwipeMode == SWIPE_MODE_LEFT ? -mOffsetLeft : 0f;
    }

    private float getMaxTranslation() {
        return mSwipeMode == SWIPE_MODE_BOTH || mSwipeMode == SWIPE_MODE_RIGHT ? mOffsetRight : 0f;
    }

    @Override
    protected void layoutChildren() {
        // By default the library closes every open row as soon as the list starts scrolling; here
        // open rows are restored on each layout instead.
        super.layoutChildren();
        // Recycled rows take the open or shut state of the position they now show.
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View front = mFrontViewId == 0 ? null : getChildAt(i).findViewById(mFrontViewId);
            if (front != null && front != mDownFront) {
                Float translation = mOpened.get(first + i);
                front.animate().cancel();
                front.setTranslationX(translation == null ? 0f : translation);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (handleSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (handleSwipe(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Tracks a possible row swipe; returns true while a swipe owns the touch. */
    private boolean handleSwipe(MotionEvent ev) {
        if (mSwipeMode == SWIPE_MODE_NONE || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down that no row consumed comes here twice: through onInterceptTouchEvent
                // and then onTouchEvent. Either way tracking starts afresh.
                resetTouch();
                mDownX = ev.getX();
                mDownY = ev.getY();
                mScrollingVertically = false;
                mDownPosition = pointToPosition((int) mDownX, (int) mDownY);
                mDownFront = mDownPosition == INVALID_POSITION ? null : getFrontView(mDownPosition);
                if (mDownFront != null) {
                    mStartTranslation = mDownFront.getTranslationX();
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(ev);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mDownFront == null || mScrollingVertically) {
                    return false;
                }
                mVelocityTracker.addMovement(ev);
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (!mSwiping) {
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        mScrollingVertically = true;
                        return false;
                    }
                    if (Math.abs(dx) <= mTouchSlop || !canMove(dx)) {
                        return false;
                    }
                    startSwipe(ev, dx);
                }
                float translation = Math.max(getMinTranslation(),
                        Math.min(getMaxTranslation(), mStartTranslation + dx));
                mDownFront.setTranslationX(translation);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasSwiping = mSwiping;
                if (mSwiping) {
                    mVelocityTracker.addMovement(ev);
                    finishSwipe(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                resetTouch();
                return wasSwiping;
            default:
                return mSwiping;
        }
    }

    /** True when moving by dx from the row's starting place goes somewhere the mode allows. */
    private boolean canMove(float dx) {
        float target = mStartTranslation + dx;
        return Math.max(getMinTranslation(), Math.min(getMaxTranslation(), target))
                != mStartTranslation;
    }

    private void startSwipe(MotionEvent ev, float dx) {
        mSwiping = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // The list's own press and scroll handling for this touch is stopped.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        if (mStartTranslation == 0f && mListener != null) {
            mListener.onStartOpen(mDownPosition, SWIPE_ACTION_REVEAL, dx > 0);
        }
    }

    private void finishSwipe(boolean released) {
        float translation = mDownFront.getTranslationX();
        float target = 0f;
        if (released) {
            mVelocityTracker.computeCurrentVelocity(1000);
            float velocity = mVelocityTracker.getXVelocity();
            float limit = translation < 0 ? getMinTranslation() : getMaxTranslation();
            if (Math.abs(velocity) > mMinFlingVelocity) {
                // A fling opens towards its direction and shuts against it.
                target = Math.signum(velocity) == Math.signum(limit) ? limit : 0f;
            } else if (limit != 0f && Math.abs(translation) > Math.abs(limit) / 2) {
                target = limit;
            }
        }
        if (target == 0f) {
            mOpened.remove(mDownPosition);
        } else {
            mOpened.put(mDownPosition, target);
        }
        mDownFront.animate().translationX(target).setDuration(ANIMATION_MS);
    }

    private void resetTouch() {
        mSwiping = false;
        mDownFront = null;
        mDownPosition = INVALID_POSITION;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
