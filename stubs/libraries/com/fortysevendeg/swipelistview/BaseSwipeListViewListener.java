/* Stand-in for the SwipeListView library's BaseSwipeListViewListener (not served here): the
 * listener a SwipeListView tells about its rows' swipes; its methods do nothing until overridden. */
package com.fortysevendeg.swipelistview;

/** Receives the swipe events of a {@link SwipeListView}. */
public class BaseSwipeListViewListener {

    /**
     * Called when the user starts swiping a closed row open.
     *
     * @param position the row's adapter position
     * @param action   what the swipe does; a SwipeListView swipe always reveals the back view (0)
     * @param right    true when the row is swiped to the right
     */
    public void onStartOpen(int position, int action, boolean right) {
    }
}
