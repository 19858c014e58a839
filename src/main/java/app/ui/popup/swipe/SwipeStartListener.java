/*
 * Declares a single callback for the start of a swipe on a ZSwipeItem.
 */
package app.ui.popup.swipe;

import com.lu.news.view.zlist.widget.ZSwipeItem;

public interface SwipeStartListener {
    void onSwipeStart(ZSwipeItem layout);
}
