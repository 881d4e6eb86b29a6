/*
 * A PopupWindow that inflates a card layout once, when it is built. Because the popup is not
 * focusable and not outside-touchable, touches outside the card go on to the screen below.
 * showOnAnchor measures the content against the window size, takes the anchor's window position
 * and shifts it by the chosen vertical and horizontal rule. It then shows the popup at the shifted
 * point.
 */
package com.cylatra.biod.questagame.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cylatra.biod.questagame.R;

/**
 * A card shown over a map next to a tapped marker: the quest request card
 * ({@code info_window_layout}). The caller fills {@link #getContentView()} and then shows it
 * with {@link #showOnAnchor(View, int, int)}. The map stays usable while it shows.
 */
public class InfoCardPopup extends PopupWindow {

    /** Vertical positions of the card for {@link #showOnAnchor(View, int, int)}. */
    private static final int VERTICAL_CENTER = 0;
    private static final int VERTICAL_ABOVE = 1;
    private static final int VERTICAL_BELOW = 2;
    private static final int VERTICAL_ALIGN_TOP = 3;
    private static final int VERTICAL_ALIGN_BOTTOM = 4;

    /** Horizontal positions of the card for {@link #showOnAnchor(View, int, int)}. */
    private static final int HORIZONTAL_CENTER = 0;
    private static final int HORIZONTAL_LEFT = 1;
    private static final int HORIZONTAL_RIGHT = 2;
    private static final int HORIZONTAL_ALIGN_LEFT = 3;
    private static final int HORIZONTAL_ALIGN_RIGHT = 4;

    public InfoCardPopup(Activity activity) {
        this(activity, R.layout.info_window_layout);
    }

    /** A card with the given content layout. */
    protected InfoCardPopup(Activity activity, int layoutRes) {
        super(activity.getLayoutInflater().inflate(layoutRes, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not outside-touchable and, on the next line, not focusable: the card takes no keys, and
        // the map underneath keeps getting the touches around it.
        setOutsideTouchable(false);
        setFocusable(false);
    }

    /**
     * Shows the card by {@code anchor}. {@code vertPos}: 0 centred on the anchor, 1 above it,
     * 2 below it, 3 aligned with its top, 4 aligned with its bottom. {@code horizPos}: 0 centred,
     * 1 left of it, 2 right of it, 3 aligned with its left edge, 4 aligned with its right edge.
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos) {
        View content = getContentView();
        int maxWidth = anchor.getRootView().getWidth();
        int maxHeight = anchor.getRootView().getHeight();
        // AT_MOST with the root view's size lets the card wrap its content without measuring
        // larger than the window. The width and height read below are therefore the card's real
        // size before it shows.
        content.measure(
                View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();

        int[] location = new int[2];
        // Window coordinates match showAtLocation, which places the popup from the top-start
        // corner of the anchor's window.
        anchor.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];

        switch (vertPos) {
            case VERTICAL_ABOVE:
                // The card's bottom meets the anchor's top. An anchor at y 300 and a 120 px card
                // give y 180.
                y -= height;
                break;
            case VERTICAL_BELOW:
                y += anchor.getHeight();
                break;
            case VERTICAL_ALIGN_BOTTOM:
                y += anchor.getHeight() - height;
                break;
            case VERTICAL_CENTER:
                // Integer halving of the difference. A 40 px anchor at y 300 and a 120 px card
                // give 300 + (40 - 120) / 2 = 260, so the card overhangs both of the anchor's
                // edges equally.
                y += (anchor.getHeight() - height) / 2;
                break;
            case VERTICAL_ALIGN_TOP:
            // Unknown values fall back to aligning with the anchor's top, which is the position
            // the unshifted location already gives.
            default:
                break;
        }
        switch (horizPos) {
            case HORIZONTAL_LEFT:
                x -= width;
                break;
            case HORIZONTAL_RIGHT:
                x += anchor.getWidth();
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                x += anchor.getWidth() - width;
                break;
            case HORIZONTAL_CENTER:
                // The same centring applied horizontally; a card wider than the anchor gets a
                // negative offset.
                x += (anchor.getWidth() - width) / 2;
                break;
            case HORIZONTAL_ALIGN_LEFT:
            // Unknown values align the card's left edge with the anchor's left edge.
            default:
                break;
        }
        // With this gravity, x and y are offsets from the top-start corner of the window.
        showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
    }
}
