/*
 * Draws the news-video controls over a NiceVideoPlayer and keeps them in step with the play states
 * the player reports. Clicks on the play button pause, resume or start playback depending on the
 * current state, and the full-screen button switches the player's mode. State changes show or hide
 * the cover, the loading view and the play button, start or stop the base class's progress timer,
 * and pass ready, completion and stop events to two optional listeners. All clicks and callbacks
 * use the player field, so a player must be bound through setNiceVideoPlayer before the controller
 * is used.
 */
package com.lu.videoplay.newVideo.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.videoplay.newVideo.videoPlayer.NiceVideoPlayer;
import com.lu.videoplay.view.VideoCardAdView;
import com.lu.videoplay.view.VideoErrorView;

import app.video.player.listener.ControlListenerAdapter;
import app.video.player.listener.PlaybackCallback;

/***
 * 新闻视频的播放控制器：封面、标题、播放/暂停、进度、全屏、出错重试，以及播放结束后的视频贴片广告
 */
public class CommonVideoPlayerController extends NiceVideoPlayerBaseController implements View.OnClickListener {

    public ImageView cover;
    public TextView titleView;
    public View loadingView;
    public View playButton;
    public SeekBar seekBar;
    public View fullScreenButton;
    public VideoErrorView errorView;
    public VideoCardAdView videoCardAdView;
    /**
     * Told onReady when the player reaches PREPARED and onCompletion when it reaches COMPLETED;
     * while null, nobody is told.
     */
    public PlaybackCallback completionListener;
    /**
     * Told onPlay when a click goes to player.start(), and onStop on completion or error; while
     * null, nobody is told.
     */
    public OnPlayActionListener playActionListener;

    public interface OnPlayActionListener {
        void onPlay(NiceVideoPlayer niceVideoPlayer);

        void onStop(NiceVideoPlayer niceVideoPlayer);
    }

    public CommonVideoPlayerController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.common_video_player_controller, this, true);
        cover = (ImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        loadingView = findViewById(R.id.v_loading);
        playButton = findViewById(R.id.center_start);
        seekBar = (SeekBar) findViewById(R.id.seek);
        fullScreenButton = findViewById(R.id.full_screen);
        errorView = (VideoErrorView) findViewById(R.id.includeErrorView);
        videoCardAdView = (VideoCardAdView) findViewById(R.id.video_card_ad);
        playButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        // The retry type the error view passes is ignored. The error view is hidden first so it
        // does not cover the new attempt, and after an error player.restart() resets the
        // MediaPlayer and opens the same url again.
        errorView.setOnVideoControlListener(new ControlListenerAdapter() {
            @Override
            public void onRetry(int type) {
                errorView.hide();
                player.restart();
            }
        });
    }

    public void setOnPlayActionListener(OnPlayActionListener listener) {
        this.playActionListener = listener;
    }

    public void setVideoOnCompletionListener(PlaybackCallback listener) {
        this.completionListener = listener;
    }

    public ImageView getCoverView() {
        return cover;
    }

    public VideoCardAdView getVideoCardAdView() {
        return videoCardAdView;
    }

    @Override
    public void setNiceVideoPlayer(NiceVideoPlayer player) {
        super.setNiceVideoPlayer(player);
        // The card ad view is given the same player right after the base class stores it.
        videoCardAdView.setINiceVideoPlayer(player);
    }

    @Override
    public void onClick(View v) {
        // Playing or buffering-while-playing pauses; paused or buffering-while-paused resumes. Any
        // other state calls start(), which only begins playback from STATE_IDLE, and the listener
        // then gets onPlay.
        if (v == playButton) {
            if (player.isPlaying() || player.isBufferingPlaying()) {
                player.pause();
            } else if (player.isPaused() || player.isBufferingPaused()) {
                player.restart();
            } else {
                player.start();
                if (playActionListener != null) {
                    playActionListener.onPlay(player);
                }
            }
        } else if (v == fullScreenButton) {
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                player.enterFullScreen();
            }
        }
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setImage(int resId) {
        cover.setImageResource(resId);
    }

    @Override
    public void setLenght(long duration) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case NiceVideoPlayer.STATE_PREPARING:
                videoCardAdView.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                break;
            case NiceVideoPlayer.STATE_PREPARED:
                // The timer starts at PREPARED and reposts itself every second until COMPLETED,
                // ERROR or reset cancels it.
                startUpdateProgressTimer();
                if (completionListener != null) {
                    completionListener.onReady();
                }
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                loadingView.setVisibility(View.GONE);
                cover.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                loadingView.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                break;
            // Both buffering states only show the loading view; the play button and cover keep
            // whatever visibility they had.
            case NiceVideoPlayer.STATE_BUFFERING_PLAYING:
            case NiceVideoPlayer.STATE_BUFFERING_PAUSED:
                loadingView.setVisibility(View.VISIBLE);
                break;
            // Progress updates stop first, then completionListener is told before
            // playActionListener.
            case NiceVideoPlayer.STATE_COMPLETED:
                cancelUpdateProgressTimer();
                cover.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
                if (playActionListener != null) {
                    playActionListener.onStop(player);
                }
                break;
            case NiceVideoPlayer.STATE_ERROR:
                cancelUpdateProgressTimer();
                loadingView.setVisibility(View.GONE);
                // Status 1 makes the error view show its load-failure message.
                errorView.show(1);
                if (playActionListener != null) {
                    playActionListener.onStop(player);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayModeChanged(int playMode) {
    }

    @Override
    public void reset() {
        // The player calls this from setController and release, so the controls go back to their
        // look before the first play.
        cancelUpdateProgressTimer();
        seekBar.setProgress(0);
        loadingView.setVisibility(View.GONE);
        errorView.hide();
        cover.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateProgress() {
        // getDuration stays 0 until PREPARED, and the check keeps the division from running on 0.
        // For example, at 30000 ms of 120000 ms the bar gets 30000 * 100 / 120000 = 25.
        long duration = player.getDuration();
        if (duration > 0) {
            seekBar.setProgress((int) (player.getCurrentPosition() * 100 / duration));
        }
    }

    @Override
    public void showChangePosition(long time, int progress) {
        seekBar.setProgress(progress);
    }

    @Override
    public void hideChangePosition() {
    }

    @Override
    public void showChangeVolume(int percent) {
    }

    @Override
    public void hideChangeVolume() {
    }

    @Override
    public void showChangeBrightness(int percent) {
    }

    @Override
    public void hideChangeBrightness() {
    }
}
