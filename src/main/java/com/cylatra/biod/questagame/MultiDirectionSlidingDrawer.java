/*
 * Lays out a handle and a content child along one axis and animates a single open fraction between
 * 0 and 1. Measuring gives the content all the room the handle leaves on the sliding axis. Layout
 * derives both children's positions from the fraction, so an animation frame only changes the
 * fraction and re-places the children, with no new measure pass. A handle tap or a public call
 * starts animateTo, which cancels any running animation. The open state and the close callback
 * change only when an animation finishes without being cancelled.
 */
package com.cylatra.biod.questagame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A drawer like Android's old SlidingDrawer that can open in any of four directions. It holds
 * two children, named by {@code app:handle} and {@code app:content}; {@code app:direction}
 * (topToBottom, bottomToTop, leftToRight, rightToLeft) is the way the content slides out. When
 * closed only the handle shows, at the edge the drawer opens from; when open the content fills
 * the drawer beside the handle. A tap on the handle opens or closes it, unless it is
 * {@link #lock() locked}.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {

    /** Told when the drawer has finished closing. */
    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }

    /**
     * The integer read from app:direction is compared with these four values; any other value
     * falls to the bottom-to-top branch in positionChildren.
     */
    private static final int DIRECTION_TOP_TO_BOTTOM = 0;
    private static final int DIRECTION_BOTTOM_TO_TOP = 1;
    private static final int DIRECTION_LEFT_TO_RIGHT = 2;
    private static final int DIRECTION_RIGHT_TO_LEFT = 3;

    /** Duration (ms) of a full open or close. */
    private static final int ANIMATION_DURATION = 300;

    /**
     * Child ids read from the attributes in the constructor and resolved to views in
     * onFinishInflate; 0 when the attribute is missing.
     */
    private final int mHandleId;
    private final int mContentId;
    private final int mDirection;

    private View mHandle;
    private View mContent;

    /** How far the drawer is open: 0 closed, 1 open. */
    private float mOpenFraction;
    /**
     * Flips only when an animation completes, so a tap during an animation decides its direction
     * from the state before that animation started.
     */
    private boolean mExpanded;
    private boolean mLocked;
    /**
     * The running animation, or null when idle; kept so that a new open or close can cancel it
     * first.
     */
    private ValueAnimator mAnimator;
    private OnDrawerCloseListener mOnDrawerCloseListener;

    public MultiDirectionSlidingDrawer(Context context) {
        this(context, null);
    }

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled attributes must be recycled once read, which happens right after the three
        // values are taken.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer);
        mHandleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, 0);
        mContentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, 0);
        // Without app:direction the drawer opens upward from the bottom edge.
        mDirection = a.getInt(R.styleable.MultiDirectionSlidingDrawer_direction,
                DIRECTION_BOTTOM_TO_TOP);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the children exist; failing here with a clear message beats a null child later
        // in measure, layout or the click listener.
        mHandle = findViewById(mHandleId);
        if (mHandle == null) {
            throw new IllegalArgumentException(
                    "The handle attribute must refer to an existing child.");
        }
        mContent = findViewById(mContentId);
        if (mContent == null) {
            throw new IllegalArgumentException(
                    "The content attribute must refer to an existing child.");
        }
        // The listener goes on the handle only, so taps on the content never toggle the drawer.
        mHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocked) {
                    return;
                }
                if (mExpanded) {
                    animateClose();
                } else {
                    animateOpen();
                }
            }
        });
    }

    private boolean isVertical() {
        return mDirection == DIRECTION_TOP_TO_BOTTOM || mDirection == DIRECTION_BOTTOM_TO_TOP;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Before onFinishInflate has found both children, the drawer just takes the size it was
        // offered.
        if (mHandle == null || mContent == null) {
            setMeasuredDimension(width, height);
            return;
        }
        // The handle keeps its own wanted size within the drawer's bounds; only the content is
        // forced to an exact size.
        measureChild(mHandle, widthMeasureSpec, heightMeasureSpec);
        // The content takes all the room the handle leaves along the sliding axis.
        if (isVertical()) {
            // Example: height 800 and a handle 100 high give content 700 high. Math.max keeps a
            // handle taller than the drawer from producing a negative size.
            int contentHeight = Math.max(0, height - mHandle.getMeasuredHeight());
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        } else {
            int contentWidth = Math.max(0, width - mHandle.getMeasuredWidth());
            mContent.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The given bounds are not used; positionChildren reads the drawer's current size itself,
        // so layout and animation frames share one code path.
        positionChildren();
    }

    /** Places the handle and the content for the current {@link #mOpenFraction}. */
    private void positionChildren() {
        // Layout can run before the children are found, and then there is nothing to place.
        if (mHandle == null || mContent == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int handleWidth = mHandle.getMeasuredWidth();
        int handleHeight = mHandle.getMeasuredHeight();
        int contentWidth = mContent.getMeasuredWidth();
        int contentHeight = mContent.getMeasuredHeight();

        int handleLeft;
        int handleTop;
        switch (mDirection) {
            case DIRECTION_TOP_TO_BOTTOM:
                // Closed: handle at the top. Open: content above the handle, handle at the bottom.
                handleLeft = (width - handleWidth) / 2;
                // Example: content 700 high at fraction 0.5 puts the handle top at 350 and the
                // content from -350 to 350, so half of it shows above the handle.
                handleTop = Math.round(contentHeight * mOpenFraction);
                mContent.layout(0, handleTop - contentHeight, contentWidth, handleTop);
                break;
            case DIRECTION_LEFT_TO_RIGHT:
                // Mirrors the top-to-bottom case on the x axis: content 900 wide at fraction 1
                // puts the handle at 900 and the content from 0 to 900.
                handleLeft = Math.round(contentWidth * mOpenFraction);
                handleTop = (height - handleHeight) / 2;
                mContent.layout(handleLeft - contentWidth, 0, handleLeft, contentHeight);
                break;
            case DIRECTION_RIGHT_TO_LEFT:
                // Example: width 1000, handle 100 and content 900 give handleLeft 900 when closed
                // and 0 when fully open, with the content from 100 to 1000.
                handleLeft = width - handleWidth - Math.round(contentWidth * mOpenFraction);
                handleTop = (height - handleHeight) / 2;
                mContent.layout(handleLeft + handleWidth, 0, handleLeft + handleWidth + contentWidth,
                        contentHeight);
                break;
            case DIRECTION_BOTTOM_TO_TOP:
            default:
                // Closed: handle at the bottom. Open: handle at the top, content below it.
                handleLeft = (width - handleWidth) / 2;
                // Example: height 800, handle 100 and content 700 give handleTop 700 at fraction
                // 0, with the content off the bottom edge from 800 to 1500, and handleTop 0 at
                // fraction 1.
                handleTop = height - handleHeight - Math.round(contentHeight * mOpenFraction);
                mContent.layout(0, handleTop + handleHeight, contentWidth,
                        handleTop + handleHeight + contentHeight);
                break;
        }
        // The handle is always centred across the sliding axis and is placed last, from the values
        // the switch chose.
        mHandle.layout(handleLeft, handleTop, handleLeft + handleWidth, handleTop + handleHeight);
    }

    /** Whether the drawer is open (it becomes so when its opening animation ends). */
    public boolean isOpened() {
        // Stays false during an opening animation and true during a closing one, until each one
        // ends.
        return mExpanded;
    }

    /** Slides the drawer open. */
    public void animateOpen() {
        animateTo(true);
    }

    /** Slides the drawer closed, then tells the {@link OnDrawerCloseListener}. */
    public void animateClose() {
        animateTo(false);
    }

    /** Stops taps on the handle from opening or closing the drawer; code still can. */
    public void lock() {
        mLocked = true;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        mOnDrawerCloseListener = listener;
    }

    private void animateTo(final boolean open) {
        // A cancelled animation's end callback sees its own cancelled flag and returns, so neither
        // mExpanded nor the close listener is touched by the animation being replaced.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        float target = open ? 1f : 0f;
        // Starts from the current fraction, so reversing halfway continues from where the drawer
        // is instead of jumping.
        mAnimator = ValueAnimator.ofFloat(mOpenFraction, target);
        // The duration scales with the distance left. Example: opening from 0.4 takes 0.6 × 300 =
        // 180 ms, and a drawer already at its target gets 0 ms and ends at once.
        mAnimator.setDuration((long) (ANIMATION_DURATION * Math.abs(target - mOpenFraction)));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated fraction and re-places the children directly,
                // without requesting a new layout.
                mOpenFraction = (Float) animation.getAnimatedValue();
                positionChildren();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // One flag per animation, because cancel() calls onAnimationCancel and then
            // onAnimationEnd on the same listener.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCancelled) {
                    return;
                }
                // Cleared before the state changes, so a listener that opens or closes the drawer
                // from its callback starts a fresh animation rather than cancelling this finished
                // one.
                mAnimator = null;
                // Snaps to the exact end value in case the last frame stopped short of 0 or 1.
                mOpenFraction = open ? 1f : 0f;
                positionChildren();
                invalidate();
                mExpanded = open;
                // Only a completed close notifies; opening has no callback.
                if (!open && mOnDrawerCloseListener != null) {
                    mOnDrawerCloseListener.onDrawerClosed();
                }
            }
        });
        mAnimator.start();
    }
}
