/* Stand-in for the AndroidSwipeLayout library's SwipeLayout (not served here): a row whose top
 * (surface) view can be dragged sideways to reveal the view beneath it, and snaps open or shut. */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * FrameLayout with two children: the last is the surface, the one before it is the bottom view.
 * The bottom view sits at the edge given by its {@code layout_gravity} (start/left, otherwise
 * right). Dragging the surface away from that edge reveals up to the drag distance (the bottom
 * view's width unless {@link #setDragDistance(int)} sets it); on release it snaps open or shut.
 */
public class SwipeLayout extends FrameLayout {

    /** How the bottom view appears while the surface moves. */
    public enum ShowMode {
        /** The bottom view stays in place beneath the surface. */
        LayDown,
        /** The bottom view moves in with the surface, attached to its edge. */
        PullOut
    }

    private final ViewDragHelper mDragHelper;
    private ShowMode mShowMode = ShowMode.PullOut;
    private int mDragDistance = -1;
    /** How far the surface is moved from its closed place; negative when it moves left. */
    private int mSurfaceOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
        requestLayout();
    }

    /** Sets how far, in pixels, the surface can be dragged; 0 stops the row from opening. */
    public void setDragDistance(int max) {
        // The value is kept as pixels in this stub; the library's setDragDistance takes dp and
        // converts it to pixels.
        mDragDistance = Math.max(0, max);
        if (Math.abs(mSurfaceOffset) > mDragDistance) {
            mSurfaceOffset = 0;
        }
        requestLayout();
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
    }

    /** True when the bottom view is at the left edge, so the surface is dragged to the right. */
    private boolean isLeftEdge() {
        View bottom = getBottomView();
        if (bottom == null) {
            return false;
        }
        int gravity = ((LayoutParams) bottom.getLayoutParams()).gravity;
        int absolute = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this));
        // Only left and right are told apart here, so top or bottom gravity counts as the right
        // edge; the library also drags the surface vertically toward a bottom view with top or
        // bottom gravity.
        return (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
    }

    private int getEffectiveDragDistance() {
        if (mDragDistance >= 0) {
            return mDragDistance;
        }
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        if (surface != null && mSurfaceOffset != 0) {
            surface.offsetLeftAndRight(mSurfaceOffset);
        }
        placeBottomView();
    }

    /** Positions the bottom view for the show mode and the surface's current place. */
    private void placeBottomView() {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface == null || bottom == null) {
            return;
        }
        int width = bottom.getMeasuredWidth();
        int newLeft;
        if (mShowMode == ShowMode.PullOut) {
            newLeft = isLeftEdge() ? surface.getLeft() - width : surface.getRight();
        } else {
            newLeft = isLeftEdge() ? getPaddingLeft() : getWidth() - getPaddingRight() - width;
        }
        bottom.offsetLeftAndRight(newLeft - bottom.getLeft());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getSurfaceView() == null) {
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getSurfaceView() == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Keeps the stream of events coming so a drag can start from an empty spot.
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView() && getBottomView() != null
                    && getEffectiveDragDistance() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getEffectiveDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int closed = getPaddingLeft();
            int distance = getEffectiveDragDistance();
            if (isLeftEdge()) {
                return Math.max(closed, Math.min(closed + distance, left));
            }
            return Math.max(closed - distance, Math.min(closed, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mSurfaceOffset = left - getPaddingLeft();
            placeBottomView();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int closed = getPaddingLeft();
            int distance = getEffectiveDragDistance();
            int openLeft = isLeftEdge() ? closed + distance : closed - distance;
            float velocityTowardsOpen = isLeftEdge() ? xvel : -xvel;
            float shown = Math.abs(releasedChild.getLeft() - closed);
            boolean open;
            if (Math.abs(xvel) > mDragHelper.getMinVelocity()) {
                open = velocityTowardsOpen > 0;
            } else {
                // In this stub the cut-off is always half the distance; the library opens a closed
                // row once a quarter of it is shown, and keeps an open row open only while more
                // than three quarters stay shown.
                open = shown > distance / 2f;
            }
            mDragHelper.settleCapturedViewAt(open ? openLeft : closed, releasedChild.getTop());
            invalidate();
        }
    }
}
