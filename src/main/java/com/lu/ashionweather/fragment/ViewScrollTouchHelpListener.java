/*
 * Forwards vertical drags on a touched view to a pull-to-refresh scroll view. On down it records
 * the finger position and both scroll offsets. On a move past the touch slop it scrolls the inner
 * view and spills negative positions onto the outer view. On up without a drag it performs a
 * click. Every event is consumed.
 */
package com.lu.ashionweather.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lu.view.pullRefresh.PullToRefreshScrollView;

public class ViewScrollTouchHelpListener implements View.OnTouchListener {
    private PullToRefreshScrollView pullToRefreshScrollView;
    private boolean scrolling;
    private int orginY;

    public ViewScrollTouchHelpListener(PullToRefreshScrollView pullToRefreshScrollView) {
        this.pullToRefreshScrollView = pullToRefreshScrollView;
        // The platform's scaled touch slop is the minimum travel before a movement counts as a
        // drag rather than a tap.
        touchSlop = ViewConfiguration.get(pullToRefreshScrollView.getContext()).getScaledTouchSlop();
    }

    private int touchSlop ;
    private int pullToRefreshOrginScrollY;
    private int internalOrginScrollY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:{
                orginY = (int) event.getY();
                scrolling = false;
                // Both baselines are captured on each down, so every gesture scrolls relative to
                // the positions at its start rather than to the previous move.
                pullToRefreshOrginScrollY = pullToRefreshScrollView.getScrollY();
                internalOrginScrollY = pullToRefreshScrollView.getRefreshableView().getScrollY();
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                float y = event.getY();
                int offsetY = (int) (y - orginY);
                if(Math.abs(offsetY)>=touchSlop){
                    // A drag in either direction marks scrolling, so ACTION_UP does not call
                    // performClick.
                    if(!scrolling){
                        if(Math.abs(offsetY)>=touchSlop){
                            scrolling = true;
                        }
                    }
                    // Inner view at 100, drag down 150: scrollToY = -50, so the inner view goes to
                    // its top and the outer view scrolls to -50 to pull the header.
                    int scrollToY = internalOrginScrollY - offsetY;
                    if(scrollToY<=0){
                        pullToRefreshScrollView.getRefreshableView().scrollTo(0, 0);
                        pullToRefreshScrollView.scrollTo(0, scrollToY);
                    }else{
                        // For positions above zero, only the inner view moves, and the outer view
                        // keeps whatever offset it already had.
                        pullToRefreshScrollView.getRefreshableView().scrollTo(0, scrollToY);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:{
                if(!scrolling){
                    v.performClick();
                }
                break;
            }

        }
        // Returning true claims the whole gesture, so the view's own touch handling never runs;
        // performClick on up is what keeps taps working.
        return true;
    }

}
