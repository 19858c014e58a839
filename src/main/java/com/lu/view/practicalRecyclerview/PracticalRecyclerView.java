/*
 * Wraps a RecyclerView in a MultiSwipeRefreshLayout and stacks a progress bar and four text panels
 * over it in one FrameLayout, and showOnly keeps one of these six views visible at a time. An
 * adapter data observer switches between the list and the empty panel whenever items are changed,
 * inserted or removed, and clears the waiting and load-more flags. A swipe, a tap on the error
 * panel and (unless disabled) a tap on the no-network panel all reach the refresh listener.
 * Scrolling down to the end calls the load-more listener, and it is not called again until a data
 * change, stopLoadMore or one of the status methods clears loadingMore.
 */
package com.lu.view.practicalRecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;

/**
 * A RecyclerView with pull-to-refresh, load-more at the end of the list, and loading, empty,
 * error, no-location and no-network states shown in its place.
 */
public class PracticalRecyclerView extends FrameLayout {

    /**
     * Called for a user swipe and for startRefresh or refresh; the spinner keeps turning until
     * stopRefresh or a display method other than displayLoadingAndResetStatus turns it off.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface RefreshListener extends OnRefreshListener {
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface LoadMoreListener extends OnLoadMoreListener {
    }

    private final MultiSwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final View loadingView;
    private final TextView emptyView;
    private final TextView errorView;
    private final TextView noLocationView;
    private final TextView noNetView;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Remembered so that setCanScrollDown and resolveSwipeConflicts can only narrow it: they never
     * turn a refresh back on after setRefreshEnabled(false).
     */
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean autoLoadMore = true;
    /**
     * Stops onLoadMore from being called again while a page is loading; set by loadMore and
     * cleared by data changes, stopLoadMore and the reset methods.
     */
    private boolean loadingMore;
    /**
     * Set by showNoMoreIfEnabled and cleared only by resumeLoadMoreIfEnabled and the display
     * methods that call it; a data change leaves it as it is.
     */
    private boolean noMore;
    private boolean listEnabled = true;
    /**
     * Applies only to the no-network panel; taps on the error panel always retry.
     */
    private boolean clickNoNetView = true;
    /**
     * True from setAdapterWithLoading until the first data change, so that setAdapter does not
     * swap the loading view for the list.
     */
    private boolean waitingForData;

    /**
     * Only onChanged, insert and remove are overridden; item-changed and moved notifications keep
     * the default empty handlers, so they never change the shown state.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public PracticalRecyclerView(Context context) {
        this(context, null);
    }

    public PracticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new MultiSwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // The list fills the refresh layout, and the refresh layout fills this frame; the panels
        // added after it are stacked above it in the frame.
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = addStateText(R.string.empty);
        errorView = addStateText(R.string.load_failed);
        // The no-location panel shows the same text as the empty panel, and the no-network panel
        // the same text as the error panel; only showOnly tells them apart.
        noLocationView = addStateText(R.string.empty);
        noNetView = addStateText(R.string.load_failed);
        noNetView.setId(R.id.netInfoLayout);
        OnClickListener retry = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any view other than noNetView always retries; noNetView retries only while
                // clickNoNetView is true.
                if (v != noNetView || clickNoNetView) {
                    refresh();
                }
            }
        };
        errorView.setOnClickListener(retry);
        noNetView.setOnClickListener(retry);
        refreshLayout.setOnRefreshListener(new androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                } else {
                    // With no listener the spinner started by the swipe is turned off at once;
                    // otherwise it would keep turning, because nothing else is told to stop it.
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dy > 0 keeps this to downward scrolls, and canScrollVertically(1) is false once
                // the end is reached; every such scroll event calls loadMore, and its loadingMore
                // check lets only the first one through.
                if (autoLoadMore && dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        showOnly(refreshLayout);
    }

    private TextView addStateText(int textId) {
        TextView view = new TextView(getContext());
        view.setText(textId);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Every state view other than shown becomes GONE; passing a view that is not in the array
     * hides all six.
     */
    private void showOnly(View shown) {
        View[] views = {refreshLayout, loadingView, emptyView, errorView, noLocationView, noNetView};
        for (View view : views) {
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
    }

    private void onDataChanged() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        waitingForData = false;
        loadingMore = false;
        // A null adapter, or one with any items, shows the list, and zero items shows the empty
        // panel; for example, removing the last item leaves a count of 0 and switches to
        // emptyView.
        showOnly(adapter == null || adapter.getItemCount() > 0 ? refreshLayout : emptyView);
    }

    private void loadMore() {
        // All four must hold: loading more is on, no page is loading, the end has not been
        // reported, and a listener is set.
        if (loadMoreEnabled && !loadingMore && !noMore && loadMoreListener != null) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    public RecyclerView get() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer moves from the old adapter to the new one, so changes in a replaced adapter
        // no longer switch states; passing null leaves no adapter observed.
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // While a loading screen is waiting for first data it stays; otherwise the list is shown
        // at once, even if the adapter is empty.
        if (!waitingForData) {
            showOnly(refreshLayout);
        }
    }

    /**
     * Shows the loading state until the adapter's data first changes.
     */
    public void setAdapterWithLoading(RecyclerView.Adapter adapter) {
        // Set before setAdapter so that its waitingForData check keeps the loading view visible.
        waitingForData = true;
        showOnly(loadingView);
        setAdapter(adapter);
    }

    public void setAdapter(RecyclerView.Adapter adapter, boolean withLoading) {
        if (withLoading) {
            setAdapterWithLoading(adapter);
        } else {
            setAdapter(adapter);
        }
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void selectPage(int position) {
        scrollToPosition(position);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        refreshLayout.setEnabled(enabled);
    }

    /**
     * Whether the list may be pulled down (to refresh).
     */
    public void setCanScrollDown(boolean canScrollDown) {
        // The result is combined with refreshEnabled: with refresh disabled, passing true still
        // leaves the layout disabled.
        refreshLayout.setEnabled(refreshEnabled && canScrollDown);
    }

    public void setLoadMoreViewEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setAutoLoadEnable(boolean enabled) {
        autoLoadMore = enabled;
    }

    /**
     * A disabled list takes no touches.
     */
    public void setListEnabled(boolean enabled) {
        listEnabled = enabled;
    }

    public void setEnableClickNoNetView(boolean enabled) {
        clickNoNetView = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the list is disabled this frame intercepts every touch, and onTouchEvent consumes
        // it, so neither the list nor the panels receive it.
        return !listEnabled || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !listEnabled || super.onTouchEvent(event);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void stopLoadMore() {
        // Only the flag changes; the next scroll to the end may call onLoadMore again.
        loadingMore = false;
    }

    /**
     * Shows the refresh spinner and asks the listener to refresh.
     */
    public void startRefresh() {
        // Switches to the list first, so the spinner can be seen even when the error or empty
        // panel was showing.
        showOnly(refreshLayout);
        refreshLayout.setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    public void refresh() {
        startRefresh();
    }

    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    public void finishRefresh() {
        stopRefresh();
    }

    public void finishRefreshing() {
        stopRefresh();
    }

    void displayLoadingAndResetStatus() {
        // Unlike the other display methods, this one leaves the refresh spinner as it is.
        showOnly(loadingView);
        resumeLoadMoreIfEnabled();
    }

    void displayEmptyAndResetStatus() {
        stopRefresh();
        showOnly(emptyView);
        resumeLoadMoreIfEnabled();
    }

    void displayContentAndResetStatus() {
        stopRefresh();
        showOnly(refreshLayout);
        resumeLoadMoreIfEnabled();
    }

    void displayErrorAndResetStatus() {
        stopRefresh();
        showOnly(errorView);
        resumeLoadMoreIfEnabled();
    }

    void displayNoLocationAndResetStatus() {
        stopRefresh();
        showOnly(noLocationView);
        resumeLoadMoreIfEnabled();
    }

    void displayNoNetAndResetStatus() {
        stopRefresh();
        showOnly(noNetView);
        resumeLoadMoreIfEnabled();
    }

    void resolveSwipeConflicts(boolean enabled) {
        // Same rule as setCanScrollDown: it can only disable refresh, never enable it past
        // setRefreshEnabled.
        refreshLayout.setEnabled(refreshEnabled && enabled);
    }

    void showNoMoreIfEnabled() {
        // No view changes here; only the flags do, and loadMore stays blocked until a reset.
        loadingMore = false;
        noMore = true;
    }

    void showLoadMoreFailedIfEnabled() {
        // Clears only the busy flag, so the next scroll to the end tries again.
        loadingMore = false;
    }

    void resumeLoadMoreIfEnabled() {
        loadingMore = false;
        noMore = false;
    }

    void autoLoadMoreIfEnabled() {
        // Changes only the scroll trigger; loadMore still checks its own conditions.
        autoLoadMore = true;
    }

    void manualLoadMoreIfEnabled() {
        autoLoadMore = false;
    }
}
