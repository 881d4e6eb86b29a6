/* Stand-in for SlidingMenu's SlidingActivity (com.jeremyfeinstein.slidingmenu.lib, not served here): an AppCompat activity with a sliding side menu. */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * An {@link AppCompatActivity} whose window content is a {@link SlidingMenu}: the layout given to
 * setContentView becomes the sliding content and the one given to {@link #setBehindContentView}
 * the menu behind it. Both are in the window from onCreate on, so findViewById finds views of
 * either.
 */
public class SlidingActivity extends AppCompatActivity {

    private SlidingMenu slidingMenu;

    /**
     * The menu is attached here with no check that one was set; the library's SlidingActivity
     * throws IllegalStateException after onCreate when setBehindContentView was never called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        super.setContentView(slidingMenu);
    }

    /** Puts the layout in the sliding content. */
    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, slidingMenu.getContentFrame(), false));
    }

    /** Puts the view in the sliding content. */
    @Override
    public void setContentView(View view) {
        slidingMenu.setContent(view);
    }

    /** Makes the layout the menu behind the content. */
    public void setBehindContentView(int layoutResID) {
        setBehindContentView(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
    }

    /** Makes the view the menu behind the content. */
    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
