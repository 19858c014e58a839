/*
 * Builds its layout in code: a black cover holding a centred message and a retry label. showStatus
 * picks the message for a status and shows the view, hideStatus sets the status back to 0 and
 * hides the view, and a retry click passes the current status to the listener so it can tell which
 * case was retried.
 */
package com.lu.videoplay.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.video.player.listener.PlayerControlListener;

/**
 * Covers the video with an error message and a retry button. Status 1: playing failed, 2: no
 * network, 3: on mobile data, 4: network lost; 0: hidden. Retry hands the status to the listener.
 */
public class VideoErrorView extends FrameLayout {
    /**
     * Holds the last status shown and is 0 while hidden; the constructor's hide() leaves it 0
     * until the first showStatus.
     */
    private int curStatus = 0;
    private final TextView messageView;
    private PlayerControlListener onVideoControlListener;

    public VideoErrorView(Context context) {
        this(context, null);
    }

    public VideoErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        TextView retryView = new TextView(context);
        retryView.setText("重试");
        retryView.setTextColor(Color.WHITE);
        retryView.setBackgroundColor(Color.parseColor("#FF3D7BE8"));
        retryView.setPadding(40, 16, 40, 16);
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a retry click does nothing.
                if (onVideoControlListener != null) {
                    onVideoControlListener.onRetry(curStatus);
                }
            }
        });
        box.addView(messageView);
        box.addView(retryView);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts hidden, so adding the view to a layout shows nothing until a status is shown.
        hide();
    }

    public void setOnVideoControlListener(PlayerControlListener onVideoControlListener) {
        this.onVideoControlListener = onVideoControlListener;
    }

    public int getCurStatus() {
        return curStatus;
    }

    /**
     * show and showStatus behave the same, as do hide and hideStatus.
     */
    public void show(int status) {
        showStatus(status);
    }

    public void showStatus(int status) {
        curStatus = status;
        switch (status) {
            case 2:
                messageView.setText("网络未连接，请检查网络设置");
                break;
            case 3:
                messageView.setText("正在使用移动网络，播放将消耗流量");
                break;
            case 4:
                messageView.setText("网络连接已断开");
                break;
            // Status 1 and any other unlisted value, 0 included, show the load-failure message.
            default:
                messageView.setText("视频加载失败");
                break;
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        hideStatus();
    }

    public void hideStatus() {
        curStatus = 0;
        setVisibility(GONE);
    }
}
