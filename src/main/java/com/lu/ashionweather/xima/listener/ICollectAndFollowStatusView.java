/*
 * Tells a view whether an item is collected and whether it is followed.
 */
package com.lu.ashionweather.xima.listener;

public interface ICollectAndFollowStatusView {
    void isCollected(boolean collected);
    void isFollowed(boolean followed);
}
