package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** Stand-in for Android-PullToRefresh (this app's variant), which no registry serves: a ScrollView that can be
 * refreshed, reporting its scrolling and its reaching the bottom. */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
    private ScrollViewListener scrollViewListener;
    private OnScrollBottomListener onScrollBottomListener;
    private boolean isBottom;
    private boolean isIntercept;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context);
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (scrollViewListener != null) {
                scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
            }
            if (!isBottom && onScrollBottomListener != null && scrollView.getChildCount() > 0
                    && y + scrollView.getHeight() >= scrollView.getChildAt(0).getHeight()) {
                isBottom = true;
                onScrollBottomListener.onScrollBottom();
            }
        });
        return scrollView;
    }

    /** The first refresh when the page opens. */
    public void firstRefreshing() {
        setRefreshing();
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    public void setOnScrollBottomListener(OnScrollBottomListener listener) {
        onScrollBottomListener = listener;
    }

    /** Whether the bottom has been reported; set false to have it reported again. */
    public void setIsBottom(boolean bottom) {
        isBottom = bottom;
    }

    public void setIsIntercept(boolean intercept) {
        isIntercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        return isIntercept && super.onInterceptTouchEvent(ev);
    }

    public interface OnScrollBottomListener {
        void onScrollBottom();
    }
}
