package com.handmark.pulltorefresh.library;

/** Stand-in for Android-PullToRefresh, which no registry serves. */
public class PullToRefreshScrollView {
    public static interface OnScrollBottomListener {
    }
}
