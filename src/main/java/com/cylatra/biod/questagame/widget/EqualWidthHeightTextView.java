/*
 * Makes a text view square by measuring it once normally and then once more at an exact size equal
 * to its larger measured side.
 */
package com.cylatra.biod.questagame.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that is always square: it takes the larger of its measured width and height for
 * both, so a round background behind a counter stays a circle.
 */
public class EqualWidthHeightTextView extends AppCompatTextView {

    public EqualWidthHeightTextView(Context context) {
        super(context);
    }

    public EqualWidthHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A 40 x 24 first measure gives a size of 40, so the second pass forces 40 x 40. Because
        // EXACTLY overrides the parent's limits, the result can exceed the width or height the
        // parent allowed.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        // Measured again at the square size so the text is laid out (and centred) for it.
        int squareSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(squareSpec, squareSpec);
    }
}
