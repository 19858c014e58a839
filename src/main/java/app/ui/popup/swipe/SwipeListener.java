/*
 * Declares the callbacks a swipe listener receives, each given the ZSwipeItem involved.
 */
package app.ui.popup.swipe;

import com.lu.news.view.zlist.widget.ZSwipeItem;

public interface SwipeListener {

    void onSwipeStart(ZSwipeItem layout);

    /**
     * Scroll passes two int values, while drag passes two float values.
     */
    void onSwipeScroll(ZSwipeItem layout, int xvelocity, int yvelocity);

    void onSwipeReset(ZSwipeItem layout);

    void onSwipeOpen(ZSwipeItem layout);

    void onSwipeClose(ZSwipeItem layout);

    void onSwipeDrag(ZSwipeItem layout, float xvelocity, float yvelocity);

}
