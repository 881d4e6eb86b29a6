/*
 * A ViewPager that has only the two standard constructors and adds no behaviour of its own, so
 * layouts can name it in place of the framework pager.
 */
package com.cylatra.biod.questagame.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the tabbed screens (shop, leaderboard, clans, quests...), driven by a tab
 * indicator.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
