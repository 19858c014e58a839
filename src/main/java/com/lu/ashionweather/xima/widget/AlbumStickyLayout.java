/*
 * Stacks a header NestedScrollView (child 0) over a container (child 1) laid out at the bottom,
 * with only stickyHeight pixels of it showing. Scrolling is split two ways: the layout scrolls
 * itself between 0 and the header height, and the container moves upward through translationY. As
 * the nested-scroll parent, it routes each scroll: drags from inside the header scroll the layout,
 * and drags from inside the container translate it, with any leftover passed back to the child.
 * onMeasure caches both children, so it must run before any scroll or touch callback uses the
 * fields.
 */
package com.lu.ashionweather.xima.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import app.util.DeviceUtils;

public class AlbumStickyLayout extends ViewGroup implements NestedScrollingParent2 {
    /**
     * Visible height of the container at the bottom, in pixels; it never goes below 76dp.
     */
    public int stickyHeight = DeviceUtils.dpToPx(76.0F);
    public NestedScrollView headerScrollView;
    public ViewGroup stickyContainer;
    /**
     * Becomes false when the layout is scrolled fully to the header height or the container
     * reaches its top translation limit.
     */
    public boolean view2CanScrollUp=true;
    public ScrollListener scrollListener;

    public AlbumStickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Walks the parent chain, and a view also counts as its own descendant.
     */
    public boolean isDescendantOf(View ancestor, View view) {
        if (ancestor == view) {
            return true;
        } else {
            ViewParent parent = view.getParent();
            while (parent != null && ancestor != parent) {
                parent = parent.getParent();
            }
            return ancestor == parent;
        }
    }

    /**
     * Clamps scrollY+dy into [0, header height] and returns the part of dy not applied. With
     * height 500, scrollY 450 and dy 100, the layout stops at 500 and 50 is returned. With scrollY
     * 30 and dy -50, it stops at 0 and -20 is returned.
     */
    public final int scrollHeaderBy(int dy) {
        int height = headerScrollView.getHeight(), scrollY = getScrollY();
        int newScacrollY = Math.max(0, Math.min(height, scrollY+dy));

        if(newScacrollY <= 0) {
            int oldY = scrollY;
            scrollTo(0, 0);
            view2CanScrollUp = true;
            return dy-(0-oldY);
        } else if(newScacrollY >= height) {
            int oldY = scrollY;
            scrollTo(0, height);
            view2CanScrollUp = false;
            return dy-(height-oldY);
        } else {
            view2CanScrollUp = true;
        }
        scrollBy(0, dy);
        return 0;
    }

    /**
     * Clamps the container translation to [minTranslationY, 0] and returns the unabsorbed dy.
     * Example: translation -100 and dy -150 give a new value of 0 and a move of -50. Because that
     * move is negative, the layout is scrolled back and any remainder goes to the header, so 0 is
     * returned.
     */
    public final int moveStickyView(int dy) {
        // The translation that brings the container's top up to the header's top in the currently
        // scrolled frame.
        int minTranslationY = headerScrollView.getTop()-stickyContainer.getTop()+getScrollY();
        float newTranslationY = Math.min(0, Math.max(minTranslationY, stickyContainer.getTranslationY()-dy));
        int move = (int)(dy - (stickyContainer.getTranslationY() - newTranslationY));
        stickyContainer.setTranslationY(newTranslationY);
        view2CanScrollUp = newTranslationY != minTranslationY;

        if(move < 0 && getScrollY() != 0) {
            int overallMove = scrollHeaderBy(move);
            if(overallMove != 0) {
                headerScrollView.scrollBy(0, overallMove);
            }
            move = 0;
        }
        return move;
    }

    /**
     * Requests a new layout because onMeasure and onLayout both use this height.
     */
    public int setStickyHeight(int stickyHeight) {
        this.stickyHeight = Math.max(stickyHeight, DeviceUtils.dpToPx(76.0F));
        requestLayout();
        return this.stickyHeight;
    }

    public boolean getView2CanScrollUp() {
        return view2CanScrollUp;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.onNestedScrollAccepted(child, target, axes);
        }

    }

    @Override
    public void onStopNestedScroll(View target,int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.onStopNestedScroll(target);
        }

    }

    /**
     * With a null consumed array nothing happens, and the scroll listener is not notified either.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if(consumed == null)
            return;
        else if(isDescendantOf(headerScrollView, target)) {
            // While the layout is scrolled away from 0, it takes the whole dy. On reaching either
            // end, it stops the header's non-touch (type 1) nested scroll so a fling does not
            // continue past it.
            if(getScrollY() > 0) {
                consumed[1] = dy;
                int currentScrollY = getScrollY();
                scrollHeaderBy(dy);
                if(dy > 0) {
                    if(getScrollY() == headerScrollView.getHeight()) {
                        headerScrollView.scrollBy(0, 0);
                        ViewCompat.stopNestedScroll(headerScrollView, 1);
                    }
                } else {
                    if(getScrollY() == 0) {
                        headerScrollView.scrollBy(0, 0);
                        ViewCompat.stopNestedScroll(headerScrollView, 1);
                    }
                }
            }
            // A drag from the header always puts the container back at zero translation.
            stickyContainer.setTranslationY(0);
        } else if(isDescendantOf(stickyContainer, target)) {
            // Consumed is the part of dy that moveStickyView absorbed.
            consumed[1] = dy - moveStickyView(dy);
        }

        if(scrollListener != null) {
            scrollListener.onScrolled();
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Only the header itself, not its descendants, passes its unconsumed scroll on to the
        // layout.
        if(target == headerScrollView) {
            scrollHeaderBy(dyUnconsumed);
        }

        if(scrollListener != null) {
            scrollListener.onScrolled();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A new touch stops nested scrolling in the header and in the container's first child,
        // which must be a NestedScrollView or the cast fails; the event itself is never
        // intercepted here.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            headerScrollView.scrollBy(0, 0);
            headerScrollView.stopNestedScroll(0);
            NestedScrollView stickBody = (NestedScrollView)stickyContainer.getChildAt(0);
            stickBody.stopNestedScroll(0);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        headerScrollView.layout(0, 0, r-l, headerScrollView.getMeasuredHeight());
        // The container's top sits stickyHeight above the bottom edge, so its remaining height
        // lies below the visible area until it is translated or scrolled.
        int childTop = b-t-stickyHeight;
        stickyContainer.layout(0, childTop,r-l, childTop+stickyContainer.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        headerScrollView = (NestedScrollView)getChildAt(0);
        stickyContainer = (ViewGroup)getChildAt(1);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The header's height is exactly the parent height minus stickyHeight, while the container
        // is measured with the parent's full spec.
        measureChild(headerScrollView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize-stickyHeight, MeasureSpec.EXACTLY));
        measureChild(stickyContainer, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return super.onNestedFling(target, velocityX, velocityY, consumed);
        } else {
            return false;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return super.onNestedPreFling(target, velocityX, velocityY);
        } else {
            return false;
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0; // 只关心竖直方向滚动
    }

    public interface ScrollListener {
        void onScrolled();
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Takes a fraction of the header height, clamped to [0, 1]; 0.5 with a 600px header gives a
     * translation of -300. Before the header has a height, the call is re-posted until layout has
     * happened.
     */
    public void setView2TranslationY(float translationY) {
        if(headerScrollView == null || headerScrollView.getHeight() == 0) {
            post(() -> stickyAlbumView(translationY));
            return;
        }
        float clampedTranslationY = Math.min(1, Math.max(0, translationY));
        int move = headerScrollView.getHeight();
        stickyContainer.setTranslationY(-clampedTranslationY*move);
    }

    private void stickyAlbumView(float translationY) {
        setView2TranslationY(translationY);
    }
}
