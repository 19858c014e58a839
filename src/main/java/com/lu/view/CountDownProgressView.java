/*
 * Second-by-second countdown shown as a number beside a skip label, driven by a Handler. Message 1
 * is a tick: it lowers remainingSeconds, updates the text, notifies the listener and schedules the
 * next tick. Message 3 restarts ticking. restartCountDown starts the ticks and stopCountDown
 * cancels them; the listener gets onProgress for each second above zero and onFinish when the
 * count reaches exactly zero. startClickCheck posts message 3 a second later, and losing window
 * focus cancels it.
 */
package com.lu.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;

import app.util.Logger;

public class CountDownProgressView extends LinearLayout {

    public View countDownView;
    public TextView countDownText, jumpText;
    public int initialSeconds = 3;//设定预计的秒
    /**
     * Starts at 3, because field initializers run in order and initialSeconds is already set.
     */
    public int remainingSeconds = initialSeconds;//剩余秒数
    public int intervalMillis = 1000;//每隔时间 默认一秒 暂时不进行设置

    public boolean showNumber = true;//数字是否显示
    public CountDownListener listener;

    /** 是否需要检测开屏自定义按钮点击响应异常*/
    public boolean clickPending;

    public interface CountDownListener {
        /** 当前进度 */
        void onProgress(int remainingSeconds);

        /** 倒计时结束*/
        void onFinish();
    }

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void markClickResponded() {
        clickPending = false;
    }

    public final void initView() {
        // Inflated without a parent, so the fixed width and height from dimension resources below
        // decide its size; it stays invisible until showCountDownView is called.
        countDownView = LayoutInflater.from(getContext()).inflate(R.layout.layout_countdown_view, null);
        jumpText = countDownView.findViewById(R.id.tv_jump);
        countDownText = countDownView.findViewById(R.id.tv_count_down_tim);
        countDownText.setText(getCountDownTime());
        LayoutParams layoutParams = new LayoutParams((int) getResources().getDimension(R.dimen.countdownview_width), (int) getResources().getDimension(R.dimen.countdownview_heigh));
        addView(countDownView, layoutParams);
        countDownView.setVisibility(INVISIBLE);
    }

    public boolean isClickPending() {
        return clickPending;
    }

    public void startClickCheck() {
        clickPending = true;
        Logger.info("开屏 自定义跳过按钮 发送消息判断点击响应是否正常");
        // Message 3 fires after a second and restarts the countdown; the handler does not read
        // clickPending, so only onWindowFocusChanged(false) removes it.
        handler.sendEmptyMessageDelayed(3, 1000);
    }

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread creating the
     * view, which must have one.
     */
    public Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what){
                case 1:
                    countDownStep();
                    break;
                case 3:
                    Logger.info("开屏 自定义跳过按钮 点击响应异常继续倒计时");
                    restartCountDown();
                    break;
            }
        }
    };

    public final void countDownStep() {
        // Drops any queued tick so that a step never leaves two ticks pending.
        handler.removeMessages(1);
        int nextSeconds = remainingSeconds - 1;
        remainingSeconds = nextSeconds;
        // Trace from 3: the first two ticks give 2 and 1, each with onProgress and a new tick; the
        // next gives 0, calls onFinish and schedules nothing more. Values below zero do nothing.
        if (remainingSeconds > 0) {

            // The number is made visible only in the last three seconds, and only while showNumber
            // is set.
            if (remainingSeconds <= 3 && showNumber) {
                showNumberText();
            }
            countDownText.setText(getCountDownTime());
            if (listener != null) {
                listener.onProgress(remainingSeconds);
            }
            handler.sendEmptyMessageDelayed(1, intervalMillis);
        } else if (nextSeconds == 0) {
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    private String getCountDownTime() {
        return remainingSeconds + "";
    }

    /**
     * 显示view
     */
    public void showCountDownView() {
        setVisibility(VISIBLE);
        countDownView.setVisibility(VISIBLE);
    }

    /**
     * 显示数字
     */
    public void showNumberText() {
        if (countDownText != null) {
            if (countDownText.getVisibility() != VISIBLE) {
                countDownText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 隐藏数字，指显示跳过
     */
    public void showJumpOnly() {
        // The cast below requires jumpText's layout params to be RelativeLayout.LayoutParams; the
        // label is centered only when numbers are turned off.
        countDownText.setVisibility(GONE);
        if (!showNumber) {
            ((RelativeLayout.LayoutParams) jumpText.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        showCountDownView();
    }

    /**
     *  重启倒计时
     */
    public void restartCountDown() {
        // The view becomes visible only once three or fewer seconds remain; with 5 left it stays
        // hidden, and the first tick a second later shows 4.
        if (remainingSeconds <= 3) {
            showCountDownView();
        }
        countDownText.setText(getCountDownTime());
        // Removing the queued tick before posting keeps a single chain of ticks, even when restart
        // is called while ticking.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, intervalMillis);
    }

    /**
     *  停止倒计时
     */
    public void stopCountDown() {
        handler.removeMessages(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Logger.info("开屏 自定义跳过按钮 焦点状态变化 " + hasWindowFocus);
        // Losing focus cancels a pending click check, so that check cannot restart the countdown.
        if (!hasWindowFocus) {
            Logger.info("开屏 自定义跳过按钮 发送消息移除判断");
            handler.removeMessages(3);
        }
    }

    public void setIsShowNumber(boolean isShowNumber) {
        this.showNumber = isShowNumber;
    }

    public void setProgressListener(CountDownListener progressListener) {
        this.listener = progressListener;
    }

    /**
     * Resets both counts and the shown text, but neither starts nor stops ticking.
     */
    public void setTimeSecond(int timeSecond) {
        initialSeconds = timeSecond;
        remainingSeconds = initialSeconds;
        if (null != countDownText) {
            countDownText.setText(getCountDownTime());
        }
    }
}
