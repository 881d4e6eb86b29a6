/*
 * Subclass of TabPageIndicator that adds no behaviour; both constructors pass straight to the
 * library class.
 */
package com.cylatra.biod.questagame.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.viewpagerindicator.TabPageIndicator;

/**
 * The tab strip of the app's tabbed screens; screens use it through the TabPageIndicator API
 * (setViewPager, setCurrentItem, notifyDataSetChanged...).
 */
public class AppTabPageIndicator extends TabPageIndicator {

    public AppTabPageIndicator(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor.
     */
    public AppTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
