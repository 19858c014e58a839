/*
 * Lays out a row whose first child is the content and whose second child is a menu placed just off
 * its right edge, and lets the user drag horizontally to reveal the menu. onTouchEvent detects
 * taps and claims horizontal drags from the parent, then passes every event it handles to a
 * ViewDragHelper. The helper's callback clamps both children, moves each with the other and
 * settles them open or closed on release, with computeScroll driving the animation. Reaching fully
 * open or closed updates state and the shared SlideItemManager. While the manager is disabled, it
 * blocks drags and taps on other items.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.lu.base.BaseApplication;

import androidx.core.view.ViewCompat;

import app.ui.common.SlideItemManager;

/**
 * 可左滑显示菜单的条目布局
 */

public class SlideItemLayout extends FrameLayout {
    /**
     * 内容View的宽度
     */
    public int contentWidth;
    public int contentHeight;
    public int menuWidth;
    public int menuHeight;
    public ViewDragHelper dragHelper;
    public View contentView;
    public View menuView;

    public OnSlideItemClickListener slideItemClickListener;

    /**
     * Called on a short tap that stays within the touch slop; see onTouchEvent.
     */
    public interface OnSlideItemClickListener {
        void onSlideItemClick();
    }

    public SlideItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public SlideItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideItemLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        createDragHelper();  //创建托拽辅助类
    }

    /**
     * 初始化托拽辅助类
     */
    public final void createDragHelper() {
        // dragCallback is a field initializer, and those run before this constructor body, so the
        // helper receives a non-null callback.
        dragHelper = ViewDragHelper.create(this, dragCallback);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The content must be the first child; the menu is looked up as the second and may be null
        // for layout and sizing, which check it.
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Read before super.onLayout, which would put the content back at its FrameLayout position
        // and lose an open or half-dragged offset.
        int offset = contentView.getLeft();
        super.onLayout(changed, left, top, right, bottom);
        // This overrides FrameLayout's placement: the content keeps its current horizontal offset
        // and the menu waits just past its right edge. Widths come from onSizeChanged and are 0
        // until it has run.
        contentView.layout(offset, 0, offset + contentWidth, contentHeight);
        if (menuView != null) {
            menuView.layout(offset + contentWidth, 0, offset + contentWidth + menuWidth, menuHeight);
        }
    }

    /**
     * 当View的尺寸发生了改变的时候 执行
     * 获取View的宽高信息
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Uses the children's measured sizes rather than w and h, so the menu keeps its own
        // measured width.
        contentWidth = contentView.getMeasuredWidth();
        contentHeight = contentView.getMeasuredHeight();
        if (menuView != null) {
            menuWidth = menuView.getMeasuredWidth();
            menuHeight = menuView.getMeasuredHeight();
        }
    }

    /**
     * Start of the current gesture, recorded on ACTION_DOWN for the tap check on ACTION_UP and the
     * direction check on ACTION_MOVE.
     */
    public long downTime;
    public float downX;
    public float downY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(BaseApplication.isInitialized()) {
            Log.e("EDC", "!SlideItemManager.getInstance().getIsShouldSlideByOut()" + !SlideItemManager.getInstance().isEnabled());
            Log.e("EDC", "!SlideItemManager.getInstance().isShouldSlide(this)" + !SlideItemManager.getInstance().isCurrent(this));
        }
        // While the manager is disabled, every item but the open current one falls back to plain
        // FrameLayout handling with no drag or click.
        if (!SlideItemManager.getInstance().isEnabled()
                && (state != SlideState.open || !SlideItemManager.getInstance().isCurrent(this))) {
            return super.onTouchEvent(event);
        }

        // getAction is not masked, so secondary-pointer down and up events match no case and reach
        // only the drag helper.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // Tap rule: under 400 ms and less than the touch slop apart. A release 300 ms
                // after down and 5 px away counts with a slop of 8, but 500 ms or 10 px does not.
                // A tap still goes on to the drag helper below.
                if (System.currentTimeMillis() - downTime < 400 &&
                        distance(new PointF(downX, downY), new PointF(upX, upY))
                                < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {//手指按住放松的时间在400ms以内
                    if (slideItemClickListener != null) {
                        slideItemClickListener.onSlideItemClick();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float newX = event.getX();
                float newY = event.getY();
                float euox = newX - downX;
                float euoy = newY - downY;
                // A move more horizontal than vertical stops the parent, such as a scrolling list,
                // from intercepting for the rest of the gesture.
                if (Math.abs(euox) > Math.abs(euoy)) {
                    //左右滑动
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        dragHelper.processTouchEvent(event);      //将触摸事件传递给 ViewDragHelper，此操作必不可少

        // Consuming ACTION_DOWN is what keeps the rest of the gesture coming to this view.
        return true;             //是否对事件进行消耗
    }

    /**
     * Euclidean distance truncated to int: (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives 1.
     */
    public final int distance(PointF position1, PointF position2) {
        float x = position1.x - position2.x;
        float y = position1.y - position2.y;

        return (int) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

    }

    /**
     * 拖拽动画未结束时持续刷新
     */
    @Override
    public void computeScroll() {
        // True while the settle started by smoothSlideViewTo is still running; posting the next
        // frame calls computeScroll again until it ends.
        if (dragHelper.continueSettling(true)) {
            /*
             * 不断的刷新界面
             *
             * view和viewGroup不断的进行绘制 进行回调
             */
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Changes only when the content reaches an end position, or through setCurrentState.
     */
    public SlideState state = SlideState.close;

    /**
     * Sets the state alone, without moving the children or updating SlideItemManager.
     */
    public void setCurrentState(SlideState state) {
        this.state = state;
    }

    public SlideState getCurrentState() {
        return state;
    }

    /**
     * 触摸事件由ViewDragHelper进行处理的
     */
    public ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        /**
         * 尝试获取指定的View
         * @param child 当前用户触摸的孩子节点
         * @param pointerId 点的索引
         * @return 返回true 代表可做拖动操作
         */
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            /*
             * 当前用户触摸的是contentView或menuView时，可进行拖动操作
             */
            return child == contentView || child == menuView;
        }

        /**
         * 获取水平拖动的范围
         */
        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A positive range lets ViewDragHelper start a horizontal drag; it stays 0 until
            // onSizeChanged has measured the menu.
            return menuWidth;
        }

        /**
         * 用于对用户拖动的view进行校正和修改的
         * @param child 用户需要拖动的
         * @param left 原始的left  左边距离
         * @return      返回拖动时需要view的的左边距   left值变大时   向右拖动
         */
        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {

            /*
             * 横向的拖动修改
             *
             * left < -menuWidth     向左拖动超过了内菜单的长度时
             * 则left值修改为-menuWidth
             */
            if (child == contentView) {
                // The content stays between fully open and closed: with menuWidth 200, left -250
                // becomes -200 and 30 becomes 0.
                if (left < -menuWidth) {
                    left = -menuWidth;
                } else if (left > 0) {
                    left = 0;
                }
            } else if (child == menuView) {
                // The menu stays between its open and hidden positions: with contentWidth 1000 and
                // menuWidth 200, left is held within 800 to 1000.
                if (left < contentWidth - menuWidth) {
                    left = contentWidth - menuWidth;
                } else if (left > contentWidth) {
                    left = contentWidth;
                }

            }

            return left;
        }

        /**
         * 当view移动时进行回调 dx每次移动的距离
         */
        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx,
                                          int dy) {
            // Whichever child moved, the other shifts by the same dx, so the menu stays flush
            // against the content's right edge.
            if (changedView == contentView) {
                //固定menuView
                int newLeft = menuView.getLeft() + dx;
                menuView.layout(newLeft, 0, newLeft + menuWidth, menuHeight);
            }
            if (changedView == menuView) {
                //固定contentView
                int newLeft = contentView.getLeft() + dx;
                contentView.layout(newLeft, 0, newLeft + contentWidth, contentHeight);
            }
            // State flips only at the exact end positions, and positions in between keep the
            // previous state. Opening makes this the manager's current item and disables the
            // manager. Closing clears that and enables it again, unless the manager is locked.
            if (contentView.getLeft() == -menuWidth && state != SlideState.open) {
                state = SlideState.open;
                SlideItemManager.getInstance().setCurrent(SlideItemLayout.this);
                SlideItemManager.getInstance().setEnabled(false);
            } else if (contentView.getLeft() == 0
                    && state != SlideState.close) {
                state = SlideState.close;
                if (!SlideItemManager.getInstance().isLocked()) {
                    SlideItemManager.getInstance().clearCurrent();
                    SlideItemManager.getInstance().setEnabled(true);
                }
            }
        }

        /**
         * 当手指抬起时进行回调  用于判定contentView拖动的距离
         */
        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            /*
             * releasedChild 拖动完之后 最后松手时的View
             * xvel X  轴的速度
             * yvel Y  轴的速度
             */
            if (contentView.getLeft() < -menuWidth / 10) {
                //当需要将菜单打开时
                openItem();
            } else {
                // Reached when the content's left is -menuWidth / 10 or more, with integer
                // division: for menuWidth 200 a release at -15 closes and one at -25 opens.
                closeItem();
            }

        }
    };

    /**
     * 打开item  使得contentView左移menuWidth的长度
     * 使用动画完成
     */
    public void openItem() {
        //实现动画
        dragHelper.smoothSlideViewTo(contentView, -menuWidth, 0);

        /*
         * 引发ViewGroup 或者View 的重绘操作  重绘就导致刷新界面
         */
        ViewCompat.postInvalidateOnAnimation(this);     //触发computeScroll
    }

    /**
     * 关闭item 使得contentview右移到初始位置
     */
    public void closeItem() {
        //实现动画
        dragHelper.smoothSlideViewTo(contentView, 0, 0);

        /*
         * 引发ViewGroup 或者View 的重绘操作  重绘就导致刷新界面
         */
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * 设置条目的点击监听
     */
    public void setOnSlideItemLayoutClickListener(OnSlideItemClickListener listener) {
        this.slideItemClickListener = listener;
    }

    public enum SlideState {
        open,       //是否是打开的
        close      //是否是关闭的
    }
}
