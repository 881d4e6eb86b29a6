/* Stand-in for the ViewPagerIndicator library's CirclePageIndicator (not served here): a row of
 * dots, one per page of a ViewPager, with the dot of the current page filled; it follows the
 * pager as it scrolls and passes the pager's page events on to a listener. */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Draws one circle per page of the bound {@link ViewPager}, centred horizontally. The filled
 * circle slides between two pages while the pager is being scrolled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private static final float RADIUS_DP = 4f;
    private static final float STROKE_DP = 1f;

    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    private float mPageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * Reads none of the library's styled attributes, such as radius, colours or snap; size and
     * colours are fixed here, while the library takes them from the layout and theme.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = RADIUS_DP * density;
        mPagePaint.setStyle(Paint.Style.FILL);
        mPagePaint.setColor(0x80888888);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(STROKE_DP * density);
        mStrokePaint.setColor(0xFF666666);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(0xFFFFFFFF);
    }

    /**
     * Binds the indicator to a pager; the dots then follow that pager's page changes, and their
     * number is read from its adapter each time they are drawn.
     */
    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        // Unlike the library, which throws IllegalStateException when the pager has no adapter,
        // this stub binds anyway, and the dots count zero pages until an adapter is set and the
        // view is laid out again.
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        mPageOffset = 0f;
        requestLayout();
        invalidate();
    }

    /** Sets a listener that receives the bound pager's scroll, selection and state events. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /** Redraws the dots after the adapter's page count has changed. */
    public void notifyDataSetChanged() {
        if (mViewPager != null) {
            mCurrentPage = mViewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        float stroke = mStrokePaint.getStrokeWidth();
        // Dots are two radii wide with one diameter of space between neighbours.
        int wantedWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + count * 2 * mRadius + Math.max(0, count - 1) * 2 * mRadius + stroke * 2);
        int wantedHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom()
                + 2 * mRadius + stroke * 2);
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        if (mCurrentPage >= count) {
            mCurrentPage = count - 1;
        }
        float step = 4 * mRadius;
        float rowWidth = (count - 1) * step;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float firstX = getPaddingLeft() + contentWidth / 2f - rowWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;

        for (int i = 0; i < count; i++) {
            float cx = firstX + i * step;
            canvas.drawCircle(cx, cy, mRadius, mPagePaint);
            canvas.drawCircle(cx, cy, mRadius, mStrokePaint);
        }
        float selectedX = firstX + (mCurrentPage + mPageOffset) * step;
        canvas.drawCircle(selectedX, cy, mRadius, mFillPaint);
        canvas.drawCircle(selectedX, cy, mRadius, mStrokePaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mPageOffset == 0f) {
            mCurrentPage = position;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && mViewPager != null) {
            mCurrentPage = mViewPager.getCurrentItem();
            mPageOffset = 0f;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
