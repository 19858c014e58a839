package com.handmark.pulltorefresh.library;

/** Stand-in for Android-PullToRefresh, which no registry serves. */
public class PullToRefreshBase {
    public static class Mode {
    }
    public static interface OnRefreshListener {
    }
}
