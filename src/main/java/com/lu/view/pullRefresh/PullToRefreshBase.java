/*
 * Lays out a fixed-height header TextView above the view that the subclass creates, and keeps the
 * header hidden behind a negative top padding equal to its height. Interception starts a drag once
 * a downward move passes the touch slop while the subclass reports isReadyForPull. onTouchEvent
 * then scrolls the layout by half the finger distance and switches between PULL_TO_REFRESH and
 * RELEASE_TO_REFRESH. Letting go in RELEASE_TO_REFRESH calls setRefreshing, and the header stays
 * out until onRefreshComplete scrolls back; every state change is reported to the pull-event
 * listener.
 */
package com.lu.view.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout that puts a header above one refreshable view. Pulling down while that view
 * is at its start shows the header; letting go past the header's height starts a refresh, which
 * lasts until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    /** The header's label. */
    public interface ILoadingLayout {
        void setPullLabel(CharSequence pullLabel);
    }

    /**
     * The finger distance is divided by this: a 192 px drag pulls the header 96 px into view.
     */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final TextView headerView;
    private final int touchSlop;
    /**
     * 48 dp in pixels, for example 144 px at density 3.0; it is also the pull needed to reach
     * RELEASE_TO_REFRESH.
     */
    private final int headerHeight;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private OnPullEventListener<T> onPullEventListener;
    /**
     * Y of the down event; every pull is measured from here.
     */
    private float initialY;
    private float lastY;
    private boolean beingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        // super.addView is used because this class's addView forwards to the refreshable view,
        // which is still null at this point.
        super.addView(headerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Goes through the override below, which forces the top padding to -headerHeight.
        setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
    }

    /** The header stays hidden above the top, whatever top padding the callers give. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The negative top padding shifts both children up by headerHeight, so the header sits
        // above the visible area until scrollTo moves the content down.
        super.setPadding(left, -headerHeight, right, bottom);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view is at its start, so a pull may begin. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** Children added from a layout file go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        // Each call returns a new proxy, and every proxy writes to the same header view.
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                headerView.setText(pullLabel);
            }
        };
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    public boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /** True while the header is being pulled out. */
    public boolean isPulling() {
        return beingDragged;
    }

    /**
     * Shows the header and starts a refresh as if the user had pulled: the listener is told, and
     * the header stays out until onRefreshComplete.
     */
    public void setRefreshing() {
        // The state is set before the listener runs, so isRefreshing is already true inside
        // onRefresh and touches are ignored from then on.
        setState(State.REFRESHING);
        // Scrolls by the full header height, so the whole header is shown.
        scrollTo(0, -headerHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        setState(State.RESET);
        scrollTo(0, 0);
    }

    /** False when this layout must leave every touch to its children. */
    protected boolean isInterceptEnabled() {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // No drag starts while disabled or refreshing, and subclasses can switch interception off.
        if (mode == Mode.DISABLED || isRefreshing() || !isInterceptEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture records its start point and cancels any earlier drag.
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement from the down point that is greater than the slop counts;
                // with a slop of 24 px, 25 px is needed, and upward moves never start a drag.
                float dy = event.getY() - initialY;
                if (dy > touchSlop && isReadyForPull()) {
                    lastY = event.getY();
                    beingDragged = true;
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the drag.
                beingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child, so the next events arrive
        // at onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                // Claims the gesture only while the content is at its start.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    // The pull is clamped at 0 and halved: with a 144 px header, a 300 px drag
                    // gives 150 and RELEASE_TO_REFRESH, while 280 px gives 140 and
                    // PULL_TO_REFRESH.
                    int pull = (int) (Math.max(0, lastY - initialY) / FRICTION);
                    scrollTo(0, -pull);
                    setState(pull >= headerHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Letting go past the threshold starts a refresh; otherwise the header jumps
                    // back at once and the state returns to RESET.
                    if (state == State.RELEASE_TO_REFRESH) {
                        setRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void setState(State newState) {
        // Repeated moves within the same state do not notify the listener again.
        if (state != newState) {
            state = newState;
            if (onPullEventListener != null) {
                onPullEventListener.onPullEvent(this, newState, mode);
            }
        }
    }
}
