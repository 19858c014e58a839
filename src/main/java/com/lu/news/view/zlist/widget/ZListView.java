/*
 * A ListView with a pull-down header and a pull-up footer. While the first row shows, onTouchEvent
 * grows the header by the raw Y drag divided by 2.5; at the last row it raises the footer's bottom
 * margin the same way. On release, a header taller than its measured content height starts a
 * refresh through the listener. The header or footer then animates back with a Scroller driven by
 * computeScroll, and scrollTarget says which of the two moves. onInterceptTouchEvent lets mostly
 * horizontal drags reach children, and callers end work with stopRefresh and stopLoadMore.
 */
package com.lu.news.view.zlist.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.lu.news.R;

public class ZListView extends ListView {

    public final String TAG = getClass().getSimpleName();
    public float lastY;
    public float lastX;
    /**
     * Sums of absolute X and Y movement since the last down, used to tell horizontal drags from
     * vertical ones.
     */
    public float totalDy;
    public float totalDx;
    /**
     * Screen Y of the previous event seen by onTouchEvent, used for per-move deltas.
     */
    public float lastRawY;
    /**
     * 控制键head contentview的高度
     */
    public int headerContentHeight;

    // 用于在用户下拉或上拉时候，更新header和footer的布局
    public Scroller scroller;
    /**
     * 0 makes computeScroll animate the header height; any other value animates the footer's
     * bottom margin.
     */
    public int scrollTarget;
    /**
     * 用户下拉刷新是否正在加载数据
     */
    public boolean refreshing = false;
    /**
     * 用户是否允许下拉刷新
     */
    public boolean pullRefreshEnabled = true;
    /**
     * Makes the footer be added only once, on the first setAdapter call.
     */
    public boolean footerAdded = false;
    /**
     * 用户是否允许上拉刷新
     */
    public boolean pullLoadEnabled;
    /**
     * Count from getAdapter(), refreshed on each touch event and compared with
     * getLastVisiblePosition() to detect the last row.
     */
    public int totalItemCount;
    public boolean loadingMore;
    public ZListViewFooter footer;
    public ZListViewHeader header;
    /**
     * Header texts for the normal and ready states; while null or empty, the header shows its
     * default labels.
     */
    public String headNormalDesc;
    public String headReadyDesc;
    public ZListViewListener listener;
    public RelativeLayout headerContent;

    public ZListView(Context context) {
        super(context);
        init(context);
    }

    public ZListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * On each frame while the Scroller runs, applies its current Y as the header height or footer
     * margin and requests another frame; once it finishes nothing changes.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == 0) {
                header.setVisiableHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * 根据传入的高度刷新底部脚View的显示状态
     */
    public void updateFooter(int totalHeight, int curHeight, int itemHeight) {
        // Example: totalHeight 500 with curHeight -600 hides the footer, while curHeight -300
        // shows it and updates the hint.
        if (totalHeight == 0 || totalHeight < Math.abs(curHeight)) {
            footer.setVisibility(View.GONE);
        } else {
            footer.setVisibility(View.VISIBLE);
            updateFooterHint(totalHeight, curHeight, itemHeight);
        }
    }

    /**
     * 根据传入的高度，刷新底部脚View上面的提示文字
     */
    public void updateFooterHint(int totalHeight, int curHeight, int itemHeight) {
        // The complete hint shows when totalHeight equals one itemHeight or curHeight is 0;
        // otherwise the normal hint shows.
        if (totalHeight == itemHeight || curHeight == 0) {
            footer.getFootHintView()
                    .setText(R.string.zlistview_footer_hint_complete);
        } else {
            footer.getFootHintView()
                    .setText(R.string.zlistview_footer_hint_normal);
        }
    }

    public View getFootContentView() {
        return footer.getFootContentView();
    }

    public TextView getFootHintView() {
        return footer.getFootHintView();
    }

    public View getViewLine() {
        return footer.getViewLine();
    }

    /**
     * UNSPECIFIED specs give the view's desired height without a parent limit, so the result does
     * not depend on the current layout size, which for the header starts at 0.
     */
    public int measureViewHeight(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * 初始化数据， 添加上拉、下拉的View，以及动画器
     */
    public final void init(Context context) {
        // 初始化动画器
        scroller = new Scroller(context, new DecelerateInterpolator());

        // 添加下拉刷新时的View
        header = new ZListViewHeader(context);
        footer = new ZListViewFooter(context);
        headerContent = (RelativeLayout) header
                .findViewById(R.id.zlistview_header_content);
        // Measures the header content after layout; headerContentHeight is both the ready
        // threshold and the height a refreshing header settles at.
        header.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        headerContentHeight = measureViewHeight(headerContent);
                        getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });
        // The header is added at construction; the footer waits for setAdapter.
        addHeaderView(header);
    }

    /**
     * 刷新操作恢复上拉的操作
     */
    public final void resetFooterMargin() {
        int marginBottom = footer.getBottomMargin();
        // Animates the margin from its current value to 0 over 600 ms; a margin of 0 or less needs
        // no animation.
        if (marginBottom > 0) {
            scrollTarget = 1;
            scroller.startScroll(0, marginBottom, 0, -marginBottom, 600);
            invalidate();
        }
    }

    /**
     * 刷新操作恢复下拉的操作
     */
    public final void resetHeaderHeight(boolean pullRefresh) {
        // Example: refreshing with height 180 and content height 100 scrolls by -80 to 100. When
        // not refreshing it scrolls to 0. When refreshing at or below 100, or when the header is
        // hidden at height 0, nothing moves.
        int height = header.getVisiableHeight();
        if (refreshing && height <= headerContentHeight) {
            return;
        }
        if (height == 0) {// not visible.
            return;
        }

        int finalHeight = 0; // default:
        if (refreshing && height > headerContentHeight) {
            finalHeight = headerContentHeight;
        }
        scrollTarget = 0;
        scroller.startScroll(0, height, 0, finalHeight - height, 600);
        invalidate();
    }

    /**
     * 执行上拉footer操作
     */
    public final void startLoadMore() {
        // loadingMore and footer state 2 are set before the listener runs; stopLoadMore returns
        // both.
        loadingMore = true;
        footer.setState(2);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * 设置上拉时候footer显示的状态
     */
    public void setPullLoadEnable(boolean enabled) {
        // Enabling resets loadingMore and footer state 0 and makes a footer click start loading;
        // disabling hides the footer content and removes the click listener.
        pullLoadEnabled = enabled;
        if (!pullLoadEnabled) {
            footer.hideFootContent();
            footer.setOnClickListener(null);
        } else {
            loadingMore = false;
            footer.showFootContent();
            footer.setState(0);
            // 点击footer时加载更多
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * 是否允许下拉刷新
     */
    public void setPullRefreshEnable(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!pullRefreshEnabled) {
            header.hide();
        } else {
            // Enabling also clears refreshing and shows header state 0 with headNormalDesc.
            refreshing = false;
            header.show();
            header.setState(0, headNormalDesc);
        }
    }

    /**
     * 刷新结束
     */
    public void stopRefresh() {
        // Acts only while refreshing. Clearing the flag first lets resetHeaderHeight animate the
        // header all the way to 0 instead of keeping it at content height.
        if (refreshing) {
            refreshing = false;
            resetHeaderHeight(true);
        }
    }

    /**
     * 上拉结束
     */
    public void stopLoadMore() {
        if (loadingMore == true) {
            loadingMore = false;
            footer.setState(0);
        }
    }

    /**
     * 现实下拉后，向下移动的布局的高度设置
     */
    public final void updateHeaderHeight(float delta) {
        // delta is the drag already divided by 2.5, and the header clamps a negative total to 0.
        // The text is left alone while refreshing or with pull refresh disabled.
        header.setVisiableHeight((int) delta
                + header.getVisiableHeight());
        if (pullRefreshEnabled && !refreshing) {
            if (header.getVisiableHeight() > headerContentHeight) {
                header.setState(1, headReadyDesc);
            } else {
                header.setState(0, headNormalDesc);
            }
        }
    }

    /**
     * 显示上拉后，向上移动的布局的高度的设置
     */
    public final void updateFooterMargin(float delta) {
        // Adds delta to the current bottom margin with no lower bound applied here.
        int height = footer.getBottomMargin() + (int) delta;
        footer.setBottomMargin(height);
    }

    /**
     * 与之对应的数据的更改——刷新
     */
    public final void startRefresh() {
        // refreshing is set first, so later drags stop changing the header text and
        // resetHeaderHeight keeps the header at content height.
        refreshing = true;
        header.setState(2, null);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * 设置下拉时header在normal状态显示的文字
     */
    public void setHeadNormalDesc(String desc) {
        headNormalDesc = desc;
    }

    /**
     * 设置下拉时header在ready状态显示的文字
     */
    public void setHeadReadyDesc(String desc) {
        headReadyDesc = desc;
    }

    /**
     * 监听listView是否可以进入上拉刷新或者下拉刷新操作
     */
    public void setXListViewListener(ZListViewListener l) {
        listener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /*判断List上下拖动还是左右拖动，左右拖动时不拦截触摸事件*/
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "onInterceptTouchEvent MotionEvent.ACTION_DOWN");
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "onInterceptTouchEvent MotionEvent.ACTION_MOVE");
                float x = ev.getX();
                float y = ev.getY();
                // Example: moves of (10, 3) then (8, 4) give totalDx 18 and totalDy 7, so
                // interception is declined and a child can take the horizontal drag.
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                if (totalDx > totalDy) {//说明是左右滚动
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Refreshed on each event so the last-row test below uses the current count.
        if (getAdapter() != null) {
            totalItemCount = getAdapter().getCount();
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "onTouchEvent MotionEvent.ACTION_DOWN");
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "onTouchEvent MotionEvent.ACTION_MOVE");
                float lastOrigRawY = ev.getRawY();
                // dy is positive when the finger moves down the screen.
                float dy = lastOrigRawY - lastRawY;
                lastRawY = ev.getRawY();
                // At the first row, with the header already showing or the finger moving down, the
                // header grows by dy / 2.5; a 50 px drag adds 20 px.
                if (getFirstVisiblePosition() == 0
                        && (header.getVisiableHeight() > 0 || dy > 0
                        && lastRawY != dy)) {
                    updateHeaderHeight(dy / 2.5f);
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footer.getBottomMargin() > 0 || dy < 0)) {
                    updateFooterMargin(-dy / 2.5f);
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "MotionEvent.ACTION_UP");
                // A header pulled past headerContentHeight starts a refresh before the reset, so
                // resetHeaderHeight settles it at content height rather than 0.
                if (getFirstVisiblePosition() == 0) {
                    if (pullRefreshEnabled
                            && header.getVisiableHeight() > headerContentHeight) {
                        startRefresh();
                    }
                    resetHeaderHeight(false);
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    resetFooterMargin();
                }
                break;
            default:
                break;
        }

        // Every event still reaches ListView, so normal list scrolling continues alongside the
        // pull handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    /**
     * onRefresh comes from startRefresh after a release past the threshold, and onLoadMore from
     * startLoadMore on a footer click.
     */
    public interface ZListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }
}
