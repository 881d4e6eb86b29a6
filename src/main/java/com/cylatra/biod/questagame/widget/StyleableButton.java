/*
 * A plain AppCompatButton subclass with only the code and XML constructors, adding no behaviour of
 * its own.
 */
package com.cylatra.biod.questagame.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button; layouts style it through the usual Button attributes and styles.
 */
public class StyleableButton extends AppCompatButton {

    public StyleableButton(Context context) {
        super(context);
    }

    public StyleableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
