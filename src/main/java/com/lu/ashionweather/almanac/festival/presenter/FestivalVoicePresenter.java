/*
 * Speaks a piece of text through TtsManager and tracks its progress in a three-state machine
 * (IDLE, LOADING, PLAYING) that is reported to the view. play moves from IDLE to LOADING and arms
 * a ten-second timeout. The TtsListener from createListener moves to PLAYING when speech begins,
 * back to LOADING on pause, and to IDLE on stop, completion or error. The timeout, the stop
 * methods and onDestroy share the main-thread handler and the single listener instance. Each path
 * that leaves LOADING cancels the pending timeout.
 */
package com.lu.ashionweather.almanac.festival.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lu.base.BasePresenter;

import app.speech.tts.TtsListener;
import app.speech.tts.TtsManager;
import app.calendar.callback.CalendarActionListener;
import com.lu.ashionweather.utils.WeatherUtils;
import app.player.AnnouncerManager;

public class FestivalVoicePresenter extends BasePresenter<CalendarActionListener> {

    /**
     * Created once in the constructor and added in play; stopSpeaking, stop, onTimeout and
     * onDestroy remove it, after which player events no longer reach this presenter.
     */
    public TtsListener listener;
    public TtsManager player;
    public VoiceState state = VoiceState.IDLE;
    /**
     * Bound to the main looper, so onTimeout runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutRunnable = this::onTimeout;
    /**
     * Ten seconds allowed in LOADING before onTimeout gives up.
     */
    private static final long TIMEOUT_MS = 10000;

    public enum VoiceState {
        IDLE, LOADING, PLAYING
    }

    public FestivalVoicePresenter(CalendarActionListener view, LifecycleOwner owner) {
        super(view, owner);
        player = TtsManager.getInstance();
        createListener();
    }

    /**
     * Unlike stop, this also halts the player, and it reports IDLE to the view even when already
     * IDLE.
     */
    public void stopSpeaking() {
        cancelTimeout();
        if (player != null) {
            if (listener != null) {
                player.removeListener(listener);
            }
            player.stopPlayback();
        }
        updateState(VoiceState.IDLE);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        cancelTimeout();
        if (player != null && listener != null) {
            player.removeListener(listener);
        }
        // Playback is halted only if this presenter had something in progress; destroying while
        // IDLE leaves the player untouched.
        if (player != null && state != VoiceState.IDLE) {
            player.stopPlayback();
        }
        super.onDestroy();
    }

    public boolean isLoading() {
        return state == VoiceState.LOADING;
    }

    public boolean isPlaying() {
        return state == VoiceState.PLAYING;
    }

    public final void cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Cancels first so repeated calls keep a single pending timeout, restarting the ten-second
     * window.
     */
    public final void startTimeout() {
        cancelTimeout();
        handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
    }

    public final void resetToIdle() {
        cancelTimeout();
        updateState(VoiceState.IDLE);
    }

    /**
     * The state is stored before the view check, so it stays correct with no view attached. IDLE
     * calls onPreviousMonth, LOADING calls onSettingsClick and PLAYING calls onNextMonth.
     */
    public final void updateState(VoiceState newState) {
        state = newState;
        if (view == null) return;
        switch (newState) {
            case IDLE:
                view.onPreviousMonth();
                break;
            case LOADING:
                view.onSettingsClick();
                break;
            case PLAYING:
                view.onNextMonth();
                break;
        }
    }

    public void play(Context context, String text) {
        // Ignored while LOADING or PLAYING, so a second request cannot restart speech.
        if (player == null || view == null) return;
        if (state != VoiceState.IDLE) return;
        // The network check comes before the empty-text check, so with no network even empty text
        // reports onToday.
        if (!WeatherUtils.isNetworkAvailable(context)) {
            view.onToday();
            return;
        }
        if (TextUtils.isEmpty(text)) return;

        // Stops whatever the player was doing and drops all its listeners before ours is added, so
        // only this presenter hears the coming events.
        player.notifyStopped();
        player.clearListeners();
        player.stopPlayback();

        String status = AnnouncerManager.getInstance().getStatus();
        if ("PLAYING".equals(status)) {
            AnnouncerManager.getInstance().refreshNotification(context);
        }

        player.setVoiceName(WeatherUtils.getDefaultVoicePersonName(context));
        player.playVoice(player.getVoiceName());
        player.addListener(listener);

        // LOADING is set and the timeout armed before speak, so a callback arriving from speak
        // already sees LOADING.
        updateState(VoiceState.LOADING);
        startTimeout();
        player.speak(text);
    }

    public void stop() {
        // Removes the listener without calling stopPlayback, so later player events are no longer
        // tracked here; does nothing when already IDLE.
        if (state == VoiceState.IDLE) return;
        cancelTimeout();
        if (player != null && listener != null) {
            player.removeListener(listener);
        }
        updateState(VoiceState.IDLE);
    }

    public final void stopAndNotify() {
        // Reached from onError and onPlayError: returns to IDLE, then reports onShareClick; does
        // nothing when already IDLE.
        if (state == VoiceState.IDLE) return;
        cancelTimeout();
        updateState(VoiceState.IDLE);
        if (view != null) {
            view.onShareClick();
        }
    }

    public final void onTimeout() {
        // Only a LOADING state times out; once PLAYING or IDLE, a stale timeout does nothing.
        if (state != VoiceState.LOADING) return;
        if (player != null) {
            if (listener != null) {
                player.removeListener(listener);
            }
            player.stopPlayback();
        }
        updateState(VoiceState.IDLE);
        if (view != null) {
            view.onShareClick();
        }
    }

    public final void createListener() {
        listener = new TtsListener() {
            @Override
            public void onStop() {
                resetToIdle();
            }

            @Override
            public void onError() {
                stopAndNotify();
            }

            @Override
            public void onCompleted() {
                resetToIdle();
            }

            @Override
            public void onSpeakBegin() {
                // 关键：一旦语音真正开始播放，立即取消超时逻辑！
                if (state == FestivalVoicePresenter.VoiceState.LOADING) {
                    cancelTimeout();
                }
                // 切到播放中状态，触发朗读中的UI效果
                updateState(FestivalVoicePresenter.VoiceState.PLAYING);
            }

            @Override
            public void onSpeakPaused() {
                // 暂停时回到加载状态
                if (state == FestivalVoicePresenter.VoiceState.PLAYING) {
                    updateState(FestivalVoicePresenter.VoiceState.LOADING);
                    startTimeout();
                }
            }

            @Override
            public void onSpeakResumed() {
                // 恢复播放时，移除超时逻辑
                cancelTimeout();
                // 切回播放中状态
                updateState(FestivalVoicePresenter.VoiceState.PLAYING);
            }

            @Override
            public void onPlayError() {
                stopAndNotify();
            }

            @Override
            public void onSpeakProgress(int currentProgress, int totalBufferProgress, int percent) {

            }

        };
    }

}
