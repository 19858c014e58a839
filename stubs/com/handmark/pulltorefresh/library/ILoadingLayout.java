package com.handmark.pulltorefresh.library;

/** Stand-in for Android-PullToRefresh (this app's variant), which no registry serves: the texts the pull header shows. */
public interface ILoadingLayout {
    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setLastUpdatedLabel(CharSequence label);
}
