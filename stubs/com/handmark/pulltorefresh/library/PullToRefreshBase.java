package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for Android-PullToRefresh (this app's variant), which no registry serves: a vertical layout that holds the
 * refreshable view under a header that shows the pull label. A refresh is asked for through
 * setRefreshing (or a subclass's first refresh); it ends with onRefreshComplete. */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final TextView header;
    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private OnPullEventListener<T> onPullEventListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setVisibility(GONE);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Children given to this layout (e.g. from XML) go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                header.setText(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
            }

            @Override
            public void setLastUpdatedLabel(CharSequence label) {
            }
        };
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final State getState() {
        return state;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    /** Shows the header and asks the listener to refresh. */
    public final void setRefreshing() {
        if (isRefreshing() || mode == Mode.DISABLED) {
            return;
        }
        setState(State.MANUAL_REFRESHING);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    private void setState(State newState) {
        state = newState;
        header.setVisibility(isRefreshing() ? VISIBLE : GONE);
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, state, mode);
        }
    }

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }
}
