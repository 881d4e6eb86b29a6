/* Stand-in for the html-textview library's HtmlTextView (not served here): a TextView that shows
 * an HTML string as styled text, with its links clickable. */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** TextView that renders HTML through {@link Html#fromHtml(String, int)}. */
public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows {@code html} as styled text; links in it open when tapped. A null string shows
     * nothing.
     */
    public void setHtml(String html) {
        if (html == null) {
            setText("");
            return;
        }
        // Plain platform Html parsing, without the library's own handling of list and code tags.
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
