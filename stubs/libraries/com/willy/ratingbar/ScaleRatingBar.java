/* Stand-in for the SimpleRatingBar library's ScaleRatingBar (not served here): a row of stars
 * that shows a rating, lets the user set it by tapping or dragging, and reports it back. */
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Star rating bar. The number of stars, the starting rating and the step come from the layout's
 * {@code android:numStars}, {@code android:rating} and {@code android:stepSize} (5, 0 and 1 when
 * absent). Touching the bar sets the rating to the star under the finger.
 */
public class ScaleRatingBar extends View {
    private static final int FILLED_COLOR = 0xFFFFC107;
    private static final int EMPTY_COLOR = 0xFFBDBDBD;
    private static final float STAR_SIZE_DP = 32f;
    private static final float STAR_SPACING_DP = 4f;

    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFilledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final float mStarSize;
    private final float mSpacing;

    private int mNumStars = 5;
    private float mStepSize = 1f;
    private float mRating;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Reads the platform's numStars, rating and stepSize; the library's own srb_numStars,
     * srb_rating, srb_stepSize and star drawable attributes are ignored, so layouts that use them
     * get the defaults.
     */
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = STAR_SIZE_DP * density;
        mSpacing = STAR_SPACING_DP * density;
        mEmptyPaint.setColor(EMPTY_COLOR);
        mFilledPaint.setColor(FILLED_COLOR);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {
                    android.R.attr.numStars, android.R.attr.rating, android.R.attr.stepSize});
            mNumStars = Math.max(1, a.getInt(0, mNumStars));
            float step = a.getFloat(2, mStepSize);
            mStepSize = step > 0 ? step : 1f;
            mRating = clampRating(a.getFloat(1, 0f));
            a.recycle();
        }
    }

    /** Shows {@code rating}, rounded to the step and kept within 0..number of stars. */
    public void setRating(float rating) {
        // No listener is told; the library's bar reports each change through an
        // OnRatingChangeListener, which this stub gives no way to set.
        mRating = clampRating(rating);
        invalidate();
    }

    public float getRating() {
        return mRating;
    }

    private float clampRating(float rating) {
        float stepped = Math.round(rating / mStepSize) * mStepSize;
        return Math.max(0f, Math.min(mNumStars, stepped));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + mNumStars * mStarSize + (mNumStars - 1) * mSpacing);
        int wantedHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + mStarSize);
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    /** Width given to one star, shrunk evenly when the view is narrower than it wants. */
    private float getStarSlot() {
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.min(mStarSize + mSpacing, (available + mSpacing) / mNumStars);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getStarSlot();
        float size = Math.min(slot - mSpacing,
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < mNumStars; i++) {
            float left = getPaddingLeft() + i * slot;
            // Stars are drawn here as paths in fixed colours; the library draws its empty and
            // filled star drawables and scales them with an animation on touch.
            buildStar(left, top, size);
            canvas.drawPath(mStarPath, mEmptyPaint);
            float fill = Math.max(0f, Math.min(1f, mRating - i));
            if (fill > 0f) {
                // A partly earned star is filled from the left by its fraction.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(mStarPath, mFilledPaint);
                canvas.restore();
            }
        }
    }

    /** Puts a five-pointed star filling the square (left, top, size) into mStarPath. */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2 + size * 0.05f;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int point = 0; point < 10; point++) {
            float radius = point % 2 == 0 ? outer : inner;
            double angle = Math.toRadians(-90 + point * 36);
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (point == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                rateAt(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                rateAt(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                rateAt(event.getX());
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Sets the rating from a touch at {@code x}: the star under it and all before it count. */
    private void rateAt(float x) {
        float slot = getStarSlot();
        if (slot <= 0) {
            return;
        }
        float position = (x - getPaddingLeft()) / slot;
        // Any touch inside a star earns the step that reaches it.
        float rating = (float) Math.ceil(position / mStepSize) * mStepSize;
        setRating(rating);
    }
}
