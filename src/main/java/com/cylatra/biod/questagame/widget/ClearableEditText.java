/*
 * An AppCompatEditText that puts a clear icon in its right compound-drawable slot while it holds
 * text and removes the icon when it is empty. A TextWatcher calls updateClearIcon after each edit,
 * and one call at the end of construction covers any starting text. onTouchEvent treats a touch
 * over the icon's horizontal span as a clear tap: it empties the text and notifies the
 * ClearTextListener.
 */
package com.cylatra.biod.questagame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An edit text with a clear ("x") icon at its right end while it holds text. Tapping the icon
 * empties the field and tells the {@link ClearTextListener}. Icons the screen puts on the other
 * sides are kept.
 */
public class ClearableEditText extends AppCompatEditText {

    /** Told when the user empties the field with the clear icon. */
    public interface ClearTextListener {
        void onTextCleared();
    }

    /**
     * Null when the platform icon cannot be loaded. In that case the field never shows a clear
     * icon and touches behave as in a plain edit text.
     */
    private Drawable mClearDrawable;
    /**
     * Optional; while it is null, a clear tap only empties the field.
     */
    private ClearTextListener mClearTextListener;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context,
                android.R.drawable.ic_menu_close_clear_cancel);
        if (mClearDrawable != null) {
            // Sized to one line of text so the field keeps its height.
            int size = getLineHeight();
            mClearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    public void setClearTextListener(ClearTextListener listener) {
        mClearTextListener = listener;
    }

    private boolean isClearIconShown() {
        // Compares by identity on the end slot, so the icon counts as shown only when this exact
        // drawable sits there, not just any drawable a screen set.
        return mClearDrawable != null && getCompoundDrawables()[2] == mClearDrawable;
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        boolean show = getText() != null && getText().length() > 0;
        // Returns early when the icon is already in the wanted state, so typing further characters
        // does not set the drawables again on each keystroke.
        if (show == isClearIconShown()) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // Slots 0, 1 and 3 (left, top, bottom) are passed back unchanged, so icons the screen set
        // on those sides stay.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null,
                drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClearIconShown()) {
            // Left edge of the icon in view coordinates. For a 400 px wide view with 16 px right
            // padding and a 48 px icon, touches at x >= 336 hit the icon.
            int iconStart = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= iconStart) {
                // Only the release clears the text. Every event in the icon area still returns
                // true below, so the down event is consumed and the matching up event comes back
                // here.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // setText fires the TextWatcher, which removes the icon because the text is
                    // now empty.
                    setText("");
                    if (mClearTextListener != null) {
                        mClearTextListener.onTextCleared();
                    }
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
