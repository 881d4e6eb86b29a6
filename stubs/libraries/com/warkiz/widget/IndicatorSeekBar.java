/* Stand-in for the IndicatorSeekBar library's IndicatorSeekBar (not served here): a seek bar
 * with whole-number steps from 0 to its max that shows its value in a bubble above the thumb and
 * reports changes to an OnSeekChangeListener. */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Horizontal seek bar: a track, the filled part up to the thumb, the thumb, and a bubble above
 * the thumb holding the progress. Dragging or tapping moves the thumb to the nearest whole value.
 */
public class IndicatorSeekBar extends View {
    private static final int TRACK_COLOR = 0xFFD7D7D7;
    private static final int PROGRESS_COLOR = 0xFF4CAF50;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBubble = new RectF();
    private final float mThumbRadius;
    private final float mBubblePadding;
    private final float mBubbleGap;

    private float mMax = 100f;
    private int mProgress;
    private OnSeekChangeListener mListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Reads none of the library's isb_ layout attributes, such as max, min or progress; values
     * come only from setMax and setProgress, and the colours are fixed.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 9 * density;
        mBubblePadding = 4 * density;
        mBubbleGap = 4 * density;
        mTrackPaint.setColor(TRACK_COLOR);
        mTrackPaint.setStrokeWidth(3 * density);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(PROGRESS_COLOR);
        mProgressPaint.setStrokeWidth(3 * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    /** Sets the highest value; the progress is brought down to it if it was higher. */
    public void setMax(float max) {
        // The floor is 0 because this stub has no minimum, where the library keeps max at or above
        // a min that can be set.
        mMax = Math.max(0f, max);
        if (mProgress > mMax) {
            setProgressInternal(mProgress);
        }
        requestLayout();
        invalidate();
    }

    /** Moves the thumb to {@code progress}, rounded and kept within 0..max. */
    public void setProgress(float progress) {
        setProgressInternal(progress);
    }

    public int getProgress() {
        return mProgress;
    }

    private void setProgressInternal(float value) {
        // Always a whole number; the library can keep fractional progress when its float-progress
        // option is on.
        int progress = Math.round(Math.max(0f, Math.min(mMax, value)));
        if (progress > mMax) {
            // Rounding went past a fractional max.
            progress = (int) mMax;
        }
        if (progress == mProgress) {
            return;
        }
        mProgress = progress;
        invalidate();
        if (mListener != null) {
            // Sent for changes made in code too, with no way to tell them apart; the library's
            // SeekParams says through fromUser whether the user made the change.
            mListener.onSeeking(new SeekParams(mProgress));
        }
    }

    private float getBubbleHeight() {
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        return metrics.descent - metrics.ascent + 2 * mBubblePadding;
    }

    private float getTrackStart() {
        return getPaddingLeft() + Math.max(mThumbRadius, getBubbleHalfWidth());
    }

    private float getTrackEnd() {
        return getWidth() - getPaddingRight() - Math.max(mThumbRadius, getBubbleHalfWidth());
    }

    /** Half the width of the bubble for the widest value, so it stays inside the view. */
    private float getBubbleHalfWidth() {
        String widest = String.valueOf((int) Math.floor(mMax));
        return mTextPaint.measureText(widest) / 2 + 2 * mBubblePadding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + getBubbleHeight()
                + mBubbleGap + 2 * mThumbRadius);
        int wantedWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + 2 * getBubbleHalfWidth() + 8 * mThumbRadius);
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = getTrackStart();
        float end = getTrackEnd();
        float bubbleHeight = getBubbleHeight();
        float trackY = getPaddingTop() + bubbleHeight + mBubbleGap + mThumbRadius;
        float fraction = mMax > 0 ? mProgress / mMax : 0f;
        float thumbX = start + (end - start) * fraction;

        canvas.drawLine(start, trackY, end, trackY, mTrackPaint);
        canvas.drawLine(start, trackY, thumbX, trackY, mProgressPaint);
        canvas.drawCircle(thumbX, trackY, mThumbRadius, mProgressPaint);

        String text = String.valueOf(mProgress);
        float halfWidth = mTextPaint.measureText(text) / 2 + 2 * mBubblePadding;
        float top = getPaddingTop();
        mBubble.set(thumbX - halfWidth, top, thumbX + halfWidth, top + bubbleHeight);
        canvas.drawRoundRect(mBubble, mBubblePadding, mBubblePadding, mProgressPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        canvas.drawText(text, thumbX, top + mBubblePadding - metrics.ascent, mTextPaint);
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
                setPressed(true);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    trackTouch(event.getX());
                }
                setPressed(false);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void trackTouch(float x) {
        float start = getTrackStart();
        float end = getTrackEnd();
        if (end <= start) {
            return;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - start) / (end - start)));
        setProgressInternal(fraction * mMax);
    }
}
