package com.handmark.pulltorefresh.library;

/** Stand-in for Android-PullToRefresh (this app's variant), which no registry serves. */
public interface ScrollViewListener {
    void onScrollChanged(PullToRefreshScrollView scrollView, int x, int y, int oldX, int oldY);
}
