/*
 * Makes the first occurrence of a substring in a TextView's text tappable. clickify finds the
 * substring, covers it with a ClickSpan and switches the view to LinkMovementMethod so touches
 * reach the span, and the span then calls a no-argument listener.
 */
package com.cylatra.biod.questagame.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class ClickifyUtil {

    public static void clickify(TextView view, final String clickableText,
                                final ClickSpan.OnClickListener listener) {
        CharSequence text = view.getText();
        String string = text.toString();

        ClickSpan clickSpan = new ClickSpan(listener);
        // Only the first match is used. For the text "Read the terms" and the substring "terms",
        // start is 9 and end is 14; if the substring is missing, the method returns and leaves the
        // text untouched.
        int start = string.indexOf(clickableText);
        int end = start + clickableText.length();
        if (start == -1) return;

        if (text instanceof Spannable) {
            ((Spannable) text).setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SpannableString s = SpannableString.valueOf(text);
            s.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(s);
        }

        MovementMethod m = view.getMovementMethod();
        // LinkMovementMethod is what routes touches on the text to ClickableSpan.onClick.
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static class ClickSpan extends ClickableSpan {

        private OnClickListener mListener;

        public ClickSpan(OnClickListener listener) {
            mListener = listener;
        }

        public interface OnClickListener {
            void onClick();
        }

        @Override
        public void onClick(View widget) {
            // With a null listener, a tap does nothing.
            if (mListener != null) mListener.onClick();
        }
    }
}
