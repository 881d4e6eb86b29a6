/* Stand-in for the ViewPagerIndicator library's TabPageIndicator (not served here): a horizontally
 * scrolling strip with one tab per page of a ViewPager, titled by the adapter's getPageTitle; the
 * selected tab is underlined, tapping a tab shows its page, and the strip follows the pager. */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip bound to a {@link ViewPager}. Tabs share the width when they fit and scroll when they
 * do not; the selected tab is kept in view.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final float TAB_PADDING_DP = 16f;
    private static final float TAB_HEIGHT_DP = 48f;
    private static final float UNDERLINE_DP = 3f;

    private final TabStrip mTabLayout;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mSelectedTabIndex;

    private final OnClickListener mTabClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only moves the pager; the library's click handler also calls an
            // OnTabReselectedListener when the tapped tab is already current, a hook this stub
            // does not offer.
            int index = (Integer) view.getTag();
            if (mViewPager != null) {
                mViewPager.setCurrentItem(index);
            }
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    /**
     * The strip is set up in code and no style is read; the library styles its tabs from the
     * theme's vpiTabPageIndicatorStyle, which this stub ignores.
     */
    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabLayout = new TabStrip(context);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Binds the indicator to a pager, which must already have its adapter, and builds the tabs. */
    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Binds the indicator to a pager and shows the page at {@code initialPosition}. */
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    /** Sets a listener that receives the bound pager's scroll, selection and state events. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /** Rebuilds the tabs from the adapter's current pages and titles. */
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        if (mViewPager == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Titles only; the library also puts an icon on each tab when the adapter is an
        // IconPagerAdapter.
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        if (mSelectedTabIndex >= count) {
            mSelectedTabIndex = Math.max(0, count - 1);
        }
        setCurrentItem(mViewPager.getCurrentItem());
        requestLayout();
    }

    private void addTab(int index, CharSequence text) {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (TAB_PADDING_DP * density);
        TextView tab = new TextView(getContext());
        tab.setTag(index);
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(padding, 0, padding, 0);
        tab.setMinHeight((int) (TAB_HEIGHT_DP * density));
        tab.setFocusable(true);
        tab.setOnClickListener(mTabClickListener);
        mTabLayout.addView(tab, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
    }

    /** Shows page {@code item} in the pager and selects its tab. */
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mSelectedTabIndex = item;
        if (mViewPager.getCurrentItem() != item) {
            mViewPager.setCurrentItem(item);
        }
        int count = mTabLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) mTabLayout.getChildAt(i);
            boolean selected = i == item;
            tab.setSelected(selected);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            if (selected) {
                scrollToTab(tab);
            }
        }
        mTabLayout.invalidate();
    }

    /** Scrolls so the tab sits in the middle of the strip, once it has been laid out. */
    private void scrollToTab(final View tab) {
        post(new Runnable() {
            @Override
            public void run() {
                int scrollX = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
                smoothScrollTo(scrollX, 0);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    /** Row of tabs that draws a bar under the selected one in the tabs' text colour. */
    private class TabStrip extends LinearLayout {
        private final Paint mUnderlinePaint = new Paint();

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selected = getChildAt(mSelectedTabIndex);
            if (selected == null) {
                return;
            }
            float height = UNDERLINE_DP * getResources().getDisplayMetrics().density;
            mUnderlinePaint.setColor(((TextView) selected).getCurrentTextColor());
            // The library draws no bar itself; its tabs show the selection through their styled
            // background.
            canvas.drawRect(selected.getLeft(), getHeight() - height, selected.getRight(),
                    getHeight(), mUnderlinePaint);
        }
    }
}
