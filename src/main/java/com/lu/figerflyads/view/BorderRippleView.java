/*
 * Draws a translucent rounded rectangle inset by the view's padding, and around it a ripple
 * outline that grows outward, thickens and fades as a progress value goes from 0 to 1. A 1000 ms
 * ValueAnimator writes progress and invalidates the view on each frame. When a pass ends while
 * running is true, the end listener posts rippleRunnable on the main-thread handler after
 * rippleInterval ms, and that runnable starts the animator again, forming a loop. start2 clears
 * earlier state through stop and then turns the loop on. stop and detaching turn the loop off and
 * reset progress, so only the background is drawn.
 */
package com.lu.figerflyads.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import app.util.DeviceUtils;

/**
 * 自定义边框圆角矩形水波纹动画控件
 * 功能：
 * - 显示带圆角的矩形
 * - 播放边框水波纹动画（内→外扩散，渐隐且变粗）
 * - 支持设置背景色、水波纹颜色、间隔时间
 * - 支持开始/停止动画
 */
public class BorderRippleView extends View {
    public Context context;
    // 画笔：用于绘制填充背景
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 画笔：用于绘制水波纹边框
    public final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 视图绘制区域
    public final RectF bounds = new RectF();

    // 圆角半径
    public float cornerRadius;

    // 动画进度（0~1）
    public float progress = 0f;

    // 水波纹单次开始之间的间隔（毫秒）
    public int rippleInterval = 500;

    // 是否正在循环播放动画
    public boolean running = false;
    /**
     * The padding in pixels set by initView. onDraw uses it as the largest stroke width, so at
     * full progress the ripple reaches the view's outer edge.
     */
    public int padding;

    public final Handler handler = new Handler(Looper.getMainLooper());

    // 水波纹动画执行器
    public ValueAnimator animator;

    // 用于控制水波纹循环播放的 Runnable
    public final Runnable rippleRunnable = new Runnable() {
        @Override
        public void run() {
            // 如果仍处于循环状态，则重新开始动画
            if (running) {
                // Each start replays the pass from progress 0.
                animator.start();
            }
        }
    };

    public BorderRippleView(Context context) {
        this(context, null);
    }

    public BorderRippleView(Context context, AttributeSet attrs) {
        super(context);
        this.context = context;
        // 初始化默认属性
        initView();
    }

    // 初始化视图参数（颜色、圆角、动画等）
    public final void initView() {
        // 设置默认背景颜色
        fillPaint.setColor(Color.parseColor("#80000000"));

        // 设置圆角半径
        cornerRadius = DeviceUtils.dipToPxWithDensity(context, 16.0F);

        // 设置内边距，让水波纹扩散更明显
        int padding = DeviceUtils.dipToPxWithDensity(context, 16.0F);
        this.padding=padding;
        setPadding(padding, padding, padding, padding);

        // 初始化默认水波纹颜色
        initRippleColor();

        // 设置绘制为描边样式
        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setStrokeWidth(1);

        // 创建动画
        createAnimator();
    }

    public final void initRippleColor(){
        ripplePaint.setColor(Color.parseColor("#FFFFFF"));
    }

    // 创建 ValueAnimator 动画，控制 progress 从 0 → 1 的变化
    public final void createAnimator() {

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        // Plays one pass as soon as the view is built. running is still false then, so the end of
        // that pass does not schedule another.
        animator.start();

        // 设置监听：动画结束后，如果仍需循环，则延时重新开始
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (running) {
                    // The delay counts from the end of one pass, so successive ripples start
                    // duration plus interval apart: 1000 + 500 = 1500 ms with the defaults.
                    handler.postDelayed(rippleRunnable, rippleInterval);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 开始循环播放水波纹动画
     */
    public void start2() {
        // stop drops any pending restart and cancels a pass in flight, so calling start2 twice
        // does not leave two restarts queued.
        stop();
        running = true;
        animator.start();
    }

    /**
     * 停止动画并重置状态
     */
    public void stop() {
        // running is cleared before the cancel because cancelling fires onAnimationEnd, whose
        // running check would otherwise post another restart.
        running = false;
        handler.removeCallbacks(rippleRunnable);
        if (animator != null) {
            animator.cancel();
        }
        progress = 0f;
        invalidate();
    }

    /**
     * 当 View 从窗口分离时，停止动画并清理资源
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
        // Clears every callback and message still queued on this handler, not just rippleRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 核心绘制逻辑
     * 1. 绘制圆角矩形背景
     * 2. 若 progress > 0，根据 progress 绘制动态水波纹边框
     *    - 透明度随 progress 增大而减小
     *    - 边框宽度随 progress 增大而线性增加
     *    - 扩散距离同样随 progress 线性增加
     */
    @Override
    public void onDraw(Canvas canvas) {

        // 1. 绘制圆角矩形背景
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);

        // 2. 绘制水波纹（仅当 progress > 0 时）
        if (progress > 0f) {
            // 计算透明度（渐隐）
            int alpha = (int) (255 * (1 - progress));
            ripplePaint.setAlpha(alpha);

            // 增加水波纹宽度
            float currentStrokeWidth = padding * progress; // 随 progress 变粗
            // The stroke is centred on its path, so expanding the rectangle by half the width
            // keeps the inner edge on bounds and puts the outer edge progress*padding outside it.
            // Example: padding 48 and progress 0.5 give alpha 127, stroke 24, expansion 12, an
            // outer edge 24 px out, and a corner radius of cornerRadius+24.
            ripplePaint.setStrokeWidth(currentStrokeWidth);

            // 计算扩散距离（基于原始 bounds 向外扩展）
            float expandDistance = currentStrokeWidth / 2f; // 随 progress 线性增加

            // 创建扩展后的 RectF，向外扩散
            RectF expandedBounds = new RectF(
                    bounds.left - expandDistance,
                    bounds.top - expandDistance,
                    bounds.right + expandDistance,
                    bounds.bottom + expandDistance
            );

            // 绘制扩散的圆角矩形
            canvas.drawRoundRect(expandedBounds,
                    cornerRadius + currentStrokeWidth,
                    cornerRadius + currentStrokeWidth,
                    ripplePaint);
        }
    }

    /**
     * bounds are recomputed from the current padding on each size change, so a padding change made
     * later takes effect only at the next size change.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 更新绘制区域（考虑 padding）
        bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only the fill paint changes. The superclass is not called, so the View's background
        // drawable is left as it is.
        fillPaint.setColor(color);
        invalidate();
    }

    public void setRippleColor(int color) {
        ripplePaint.setColor(color);
        invalidate();
    }

    public void setRippleInterval(int interval) {
        // The interval is read when a pass ends, so a new value applies from the next gap on.
        rippleInterval = interval;
    }
}
