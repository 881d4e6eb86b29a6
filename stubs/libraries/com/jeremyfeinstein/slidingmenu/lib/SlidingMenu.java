/* Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib, not served here): a side menu behind the content. */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a menu ("behind" view) on the left and the content above it. Showing the menu slides the
 * content to the right until only the behind offset of it is still visible; a tap on that visible
 * strip slides it back. Both views are children of this one, so {@link #findViewById} finds views
 * in either.
 */
public class SlidingMenu extends FrameLayout {

    private static final long SLIDE_DURATION_MS = 250;

    private final FrameLayout behind;
    private final FrameLayout above;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        behind.setVisibility(INVISIBLE);
        above = new FrameLayout(context);
        // The content needs an opaque background so the menu does not show through it.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        above.setBackground(a.getDrawable(0));
        a.recycle();
        addView(behind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Replaces the menu with the given view. */
    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, layoutParamsOf(view));
    }

    /** Replaces the content with the given view. */
    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view, layoutParamsOf(view));
    }

    /** The frame that holds the content, as a parent for inflating content layouts. */
    public ViewGroup getContentFrame() {
        return above;
    }

    private static ViewGroup.LayoutParams layoutParamsOf(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params != null ? params : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** How much of the content (in pixels) stays visible at the right while the menu shows. */
    public void setBehindOffset(int offset) {
        LayoutParams params = (LayoutParams) behind.getLayoutParams();
        params.rightMargin = offset;
        behind.setLayoutParams(params);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    /** Shows the menu if the content is showing, and the content otherwise. */
    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    /** Slides the content aside to show the menu. */
    public void showMenu() {
        // The content always slides to the right, as in the library's default left mode; this stub
        // has no setMode for a menu on the right.
        menuShowing = true;
        behind.setVisibility(VISIBLE);
        above.animate().cancel();
        above.animate().translationX(menuWidth()).setDuration(SLIDE_DURATION_MS);
    }

    /** Slides the content back over the menu. */
    public void showContent() {
        menuShowing = false;
        above.animate().cancel();
        above.animate().translationX(0).setDuration(SLIDE_DURATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!menuShowing) {
                    behind.setVisibility(INVISIBLE);
                }
            }
        });
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - ((LayoutParams) behind.getLayoutParams()).rightMargin);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && menuShowing) {
            above.animate().cancel();
            above.setTranslationX(menuWidth());
        }
    }

    /** While the menu shows, touches on the visible strip of content go to this view. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a tap closes the menu here. There is no swipe to open it and no drag to close it,
        // both of which the SlidingMenu library offers.
        return menuShowing && ev.getX() >= above.getTranslationX();
    }

    /** A tap on the visible strip of content closes the menu. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!menuShowing) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            showContent();
        }
        return true;
    }
}
