package com.handmark.pulltorefresh.library;

/** Stand-in for Android-PullToRefresh, which no registry serves. */
public interface ScrollViewListener {
}
