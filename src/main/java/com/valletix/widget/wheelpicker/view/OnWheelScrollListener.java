/*
 * Two callbacks, each given the WheelView, for scrolling start and finish.
 */
package com.valletix.widget.wheelpicker.view;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
