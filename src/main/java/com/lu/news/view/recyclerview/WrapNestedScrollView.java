/*
 * A NestedScrollView that coordinates vertical nested scrolling with a RecyclerView or
 * MultiSwipeRefreshLayout child, letting the child keep an upward scroll while it or its refresh
 * layout can still move up. During a fling it passes each pre-scroll straight to its own
 * ancestors. If they consume nothing and the child is already at that edge, it stops the child's
 * fling. It never intercepts touches: a finger down stops its nested scrolls, and a finger up
 * starts a vertical non-touch nested scroll.
 */
package com.lu.news.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.view.practicalRecyclerview.MultiSwipeRefreshLayout;

/**
 * 设置嵌套到NestedScrollView中的RecyclerView的滑动事件
 */
public class WrapNestedScrollView extends NestedScrollView implements NestedScrollingParent2 {

    public WrapNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Halts a RecyclerView target's ongoing scroll before the base class records the newly
     * accepted nested scroll.
     */
    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = ((RecyclerView) target);
            recyclerView.stopScroll();
        }
        super.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        super.onStopNestedScroll(target, type);
    }

    /**
     * 子View滑动前，根据滑动类型和方向决定是否先交给父容器处理
     */
    @Override
    public void onNestedPreScroll(final View target, int dx, int dy, int[] consumed, int type) {

        // Fling branch. dy < 0 means scrolling toward the top, and each early return leaves dy
        // unconsumed so the child keeps the distance.
        if (type == ViewCompat.TYPE_NON_TOUCH) {//惯性滑动
            if (target instanceof MultiSwipeRefreshLayout) {
                //刷新控件还能向上滚动时不处理
                if (dy < 0 && ((MultiSwipeRefreshLayout) target).canParentScrollUp()) {
                    return;
                }
            }else if (target instanceof RecyclerView) {//target是recycler
                //外层刷新控件还能向上滚动时不处理
                View swipeRefreshLayout = (View) target.getParent().getParent().getParent();
                // The view three parents above the RecyclerView is treated as the enclosing
                // refresh layout; while it can still scroll up, an upward fling stays with the
                // child.
                if (swipeRefreshLayout instanceof MultiSwipeRefreshLayout && dy < 0 && ((MultiSwipeRefreshLayout) swipeRefreshLayout).canParentScrollUp()) {
                    return;
                }
                //如果recycle是自上而下的拖
                if (dy < 0 && target.canScrollVertically(-1)) {
                    return;
                }
            }
            // Hands the pre-scroll to this view's own ancestors, which fill consumed; this view
            // takes none of a fling itself, and consumed[1] afterwards shows whether they took any
            // vertical distance.
            dispatchNestedPreScroll(dx, dy, consumed, null, ViewCompat.TYPE_NON_TOUCH);
            if (target instanceof MultiSwipeRefreshLayout) {
                // The ancestors took nothing of an upward fling and the refresh layout is at its
                // top, so the target's non-touch nested scroll is ended.
                if (dy<0 && consumed[1]==0 && !((MultiSwipeRefreshLayout) target).canParentScrollUp()){
                    ViewCompat.stopNestedScroll(target,ViewCompat.TYPE_NON_TOUCH);
                    target.scrollBy(0,0);
                }
            }
            else if (target instanceof RecyclerView) {
                // Example: an upward fling with dy = -30 while the list shows its first row and
                // consumed[1] is still 0 stops the fling here instead of letting it run with
                // nowhere to go.
                if (dy < 0 && !target.canScrollVertically(-1) && consumed[1] == 0) {
                    //父容器未消费时，停止recycler的惯性滑动
                    ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
                    target.scrollBy(0, 0);
                    ((RecyclerView) target).stopScroll();

                }
                // The same stop applies to a downward fling while the list sits at its bottom and the
                // ancestors consumed nothing.
                if (dy > 0 && !target.canScrollVertically(1) && consumed[1] == 0) {
                    //父容器未消费时，停止recycler的惯性滑动
                    ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
                    target.scrollBy(0, 0);
                    ((RecyclerView) target).stopScroll();
                }
            }
        }else {//触摸造成的滑动
            // Touch branch: the same upward checks as the fling branch, but the parent chain is
            // read for any target type, and remaining cases go to the base NestedScrollView
            // handling.
            if (target instanceof MultiSwipeRefreshLayout) {
                //刷新控件还能向上滚动时不处理
                if (dy < 0 && ((MultiSwipeRefreshLayout) target).canParentScrollUp()) {
                    return;
                }
            }
            //外层刷新控件还能向上滚动时不处理
            View swipeRefreshLayout = (View) target.getParent().getParent().getParent();
            if (swipeRefreshLayout instanceof MultiSwipeRefreshLayout && dy < 0 && ((MultiSwipeRefreshLayout) swipeRefreshLayout).canParentScrollUp()) {
                return;
            }
            //recycler自身还能向上滚动时交给recycler处理
            if (target instanceof RecyclerView && dy < 0 && target.canScrollVertically(-1)) {
                return;
            }
            super.onNestedPreScroll(target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    /**
     * Returns false for every event, so children receive each gesture and this view moves only
     * through nested scrolling callbacks.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //手指按下时，停止正在进行的嵌套滚动和惯性滚动
            ViewCompat.stopNestedScroll(this);
            // Both the touch and the non-touch nested scrolls are stopped, so a fling left from
            // the previous gesture ends at the new touch.
            ViewCompat.stopNestedScroll(this,ViewCompat.TYPE_NON_TOUCH);
            stopNestedScroll(ViewCompat.TYPE_TOUCH);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            //手指抬起时，开始竖直方向的非触摸嵌套滚动
            ViewCompat.startNestedScroll(this, ViewCompat.SCROLL_AXIS_VERTICAL,ViewCompat.TYPE_NON_TOUCH);
        }

        return false;
    }

    /**
     * Accepts any nested scroll with a vertical component, of either touch or non-touch type; a
     * purely horizontal one is refused.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

}
