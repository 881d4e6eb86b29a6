/*
 * An AppCompatImageButton with only the code and XML constructors. It adds no behaviour, so its
 * taps go to whatever click handling it is given.
 */
package com.cylatra.biod.questagame.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Image button used as the handle of a sliding drawer on the dashboard; the drawer itself
 * reacts to its taps.
 */
public class DrawerImageButton extends AppCompatImageButton {

    public DrawerImageButton(Context context) {
        super(context);
    }

    public DrawerImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
