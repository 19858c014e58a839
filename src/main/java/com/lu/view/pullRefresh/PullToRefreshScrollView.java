/*
 * Supplies a ScrollView as the refreshable content and passes its scroll changes, the layout
 * passes and the touches to optional listeners. A pull may begin only when the ScrollView sits at
 * its top. The inner onScrollChanged also fires the bottom listener, guarded by isBottom, so it
 * runs once until the caller calls setIsBottom(false). One flag, disableIntercept, turns off
 * interception in both the outer layout and the inner ScrollView.
 */
package com.lu.view.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView, which tells its listeners about scrolling, reaching the
 * bottom, layout and touches. With intercept disabled neither layer takes touches from the
 * content, so a scrolling view inside gets them all.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public interface ScrollViewListener {
        void onScrollChanged(PullToRefreshScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    public interface OnScrollBottomListener {
        void onScrollBottom();
    }

    public interface OnLayoutListener {
        void onLayout(boolean changed, int left, int top, int right, int bottom);
    }

    public interface OnTouchEventListener {
        boolean onTouchEvent(MotionEvent event);
    }

    private ScrollViewListener scrollViewListener;
    private OnScrollBottomListener onScrollBottomListener;
    private OnLayoutListener onLayoutListener;
    private OnTouchEventListener onTouchEventListener;
    private boolean disableIntercept;
    /**
     * Set on the first scroll that reaches the bottom; nothing in this class clears it, so callers
     * reset it through setIsBottom.
     */
    private boolean isBottom;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollChanged(PullToRefreshScrollView.this, l, t, oldl, oldt);
                }
                // The flag changes only while a listener is set; scrolls to the bottom made before
                // the listener is set leave isBottom false.
                if (onScrollBottomListener != null && !isBottom && isScrolledToBottom()) {
                    isBottom = true;
                    onScrollBottomListener.onScrollBottom();
                }
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // With interception disabled, the ScrollView never takes a gesture away from a
                // child that received the down event.
                return !disableIntercept && super.onInterceptTouchEvent(ev);
            }
        };
        scrollView.setId(android.R.id.list);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPull() {
        // Only the top edge counts: any vertical offset above 0 blocks the pull.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isInterceptEnabled() {
        return !disableIntercept;
    }

    public boolean isScrolledToBottom() {
        // canScrollVertically(1) is false when there is no more content below.
        return !getRefreshableView().canScrollVertically(1);
    }

    public void setDisableIntercept(boolean disableIntercept) {
        this.disableIntercept = disableIntercept;
    }

    /** The same as setDisableIntercept, under the name the older screens use. */
    public void setIsIntercept(boolean isIntercept) {
        // The argument is passed on unchanged: true disables interception.
        setDisableIntercept(isIntercept);
    }

    /** Reaching the bottom is told once; set false to have it told again. */
    public void setIsBottom(boolean isBottom) {
        this.isBottom = isBottom;
    }

    /** The first refresh when the page opens. */
    public void firstRefreshing() {
        setRefreshing();
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setOnScrollBottomListener(OnScrollBottomListener onScrollBottomListener) {
        this.onScrollBottomListener = onScrollBottomListener;
    }

    public void setOnLayoutListener(OnLayoutListener onLayoutListener) {
        this.onLayoutListener = onLayoutListener;
    }

    public void setOnTouchEventListener(OnTouchEventListener onTouchEventListener) {
        this.onTouchEventListener = onTouchEventListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (onLayoutListener != null) {
            // Runs after the children are laid out, with the same arguments.
            onLayoutListener.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A listener that returns true consumes the event before this layout, its pull handling
        // and the ScrollView see it.
        if (onTouchEventListener != null && onTouchEventListener.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
