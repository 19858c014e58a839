/*
 * Speaks the weather forecast through the shared SynthesizerManager and exposes it to the
 * controller as an Announcer. start() either begins a new utterance or resumes a paused one,
 * chosen by the renewable flag. A new utterance picks the saved voice, initialises TTS, registers
 * the inner SpeechListener, and speaks text built from the selected city's WeatherInfo. The
 * listener turns synthesizer callbacks into progress, the static VoicePlayService.isPlayVoice
 * flag, the MediaPlayerUtil background sound and AnnouncerListener events. release() nulls the
 * synthesizer, so methods that use it fail afterward.
 */
package com.lu.ashionweather.audio.service.announcer.forecast;

import android.content.Context;
import android.media.AudioManager;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.service.announcer.base.Announcer;
import app.player.control.api.PlaybackSource;
import com.lu.ashionweather.audio.service.announcer.base.AnnouncerListener;
import com.lu.ashionweather.audio.service.announcer.base.controller.AnnouncerController;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.service.VoicePlayService;
import com.lu.ashionweather.speech.SynthesizerManager;
import com.lu.weather.utils.MediaPlayerUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.utils.Toast;

public class ForecastAnnouncer implements Announcer {

    /**
     * One instance for the object's life, so release() removes exactly the listener that start()
     * registered.
     */
    private final SpeechListener speechListener;
    private SynthesizerManager synthesizerManager;
    private Context context;
    private AnnouncerListener listener;
    /**
     * True once an utterance has begun and has not yet finished, stopped, failed or been
     * interrupted; false makes the next start() speak from the beginning instead of resuming.
     */
    private boolean renewable;
    /**
     * Last percent from onSpeakProgress, reset to 0 on speak begin; paired with getDuration()
     * returning 100, position reads as a percentage.
     */
    private int progress;
    private static final String BURYING_POINT_FORECAST_ERROR = "Voice_AudioRequestFailed";


    public ForecastAnnouncer(Context context) {
        this.context = context;
        synthesizerManager = SynthesizerManager.getInstance();
        speechListener = new SpeechListener();
    }

    @Override
    public boolean start() {
        // 每次换一个人讲话都要重新设置一下
        if (!renewable) {
            synthesizerManager.setPlayName(Utils.readDefaultVoiceName(context));
            synthesizerManager.initialTts(synthesizerManager.getPlayName());
            // 设置监听
            synthesizerManager.addSpeechSynthesizerListener(speechListener);
            // A widget launch reads the default city index, otherwise the currently shown city;
            // the index selects a city name whose WeatherInfo is then looked up.
            WeatherInfo weatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AnnouncerController.get().isFromWidget() ? AppConstant.StaticVariable.defaultCityIndex : AppConstant.StaticVariable.currentCityIndex));
            synthesizerManager.speak(WeatherUtils.getWeatherVoice(weatherInfo, AnnouncerController.get().isFromWidget()));
            renewable = true;
        } else {
            // Resumes where the synthesizer paused; no new text is built.
            synthesizerManager.resume();
        }
        return true;
    }


    @Override
    public boolean pause() {
        synthesizerManager.pause();
        return true;
    }

    @Override
    public boolean stop() {
        // Clearing renewable means the next start() re-speaks the whole forecast; listeners get
        // onPause, not a stop event, with the last progress.
        renewable = false;
        synthesizerManager.stop();
        VoicePlayService.isPlayVoice = false;
        if (listener != null) {
            listener.onPause(new ForecastAnnouncerInfo(progress));
        }
        return true;
    }

    @Override
    public boolean seek(int position) {
        // Synthesized speech has no seekable position, so seeking does nothing and still reports
        // success.
        return true;
    }

    @Override
    public boolean load(PlaybackSource loadInfo) {
        // The source is ignored; if an utterance is still renewable this resumes rather than
        // restarting.
        start();
        return true;
    }

    @Override
    public void release() {
        renewable = false;
        context = null;
        // Listener must be removed before release() and the null assignment, while the manager is
        // still reachable.
        synthesizerManager.removeSingleListener(speechListener);
        synthesizerManager.release();
        synthesizerManager = null;
    }

    @Override
    public void setAnnouncerListener(AnnouncerListener announcerListener) {
        listener = announcerListener;
    }

    @Override
    public ForecastAnnouncerInfo getCurrent() {
        return new ForecastAnnouncerInfo(progress);
    }

    @Override
    public int getPosition() {
        return progress;
    }

    @Override
    public int getDuration() {
        // Fixed so that progress (0–100) can be shown as a fraction of duration.
        return 100;
    }

    // 声音太小
    private void showVolumeLowToast() {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Example: volume 1 of max 15 gives 0.067, which is at most 0.1, so the toast shows; 2
            // of 15 gives 0.133 and nothing shows.
            float rate = (float) volume / maxVolume;//获取当前音量百分比 0.1 0.2 0.3 .... 1.0
            if (rate <= 0.1) {
                Toast.makeText(context, context.getResources().getString(R.string.increase_volume), 0).show();
            }
        } catch (Exception ignored) {

        }
    }

    public class SpeechListener implements com.lu.ashionweather.speech.SpeechListener {

        // 语音播报完成后，重置状态并回调
        @Override
        public void onSpeechFinish() {
            // Clearing renewable makes the next start() speak the forecast anew.
            renewable = false;
            VoicePlayService.isPlayVoice = false;
            MediaPlayerUtil.onStop();
            if (listener != null) {
                // Completion always reports 100 whatever progress last was; whether the controller
                // moves on to the next URL is left to isContinuePlayUrl().
                listener.onCompleted(new ForecastAnnouncerInfo(100), AnnouncerController.get().isContinuePlayUrl());
            }
        }

        @Override
        public void onSpeakBegin() {
            VoicePlayService.isPlayVoice = true;
            // Starts the background sound that accompanies the speech; the pause, continue and
            // stop callbacks keep it in step.
            MediaPlayerUtil.onPlay(R.raw.sun);
            showVolumeLowToast();
            progress = 0;
            if (listener != null) {
                listener.onStart(new ForecastAnnouncerInfo(progress));
            }
        }

        @Override
        public void onSpeakPaused() {
            VoicePlayService.isPlayVoice = false;
            MediaPlayerUtil.onPause();
            if (listener != null) {
                listener.onPause(new ForecastAnnouncerInfo(progress));
            }
        }

        @Override
        public void onSpeakResumed() {
            VoicePlayService.isPlayVoice = true;
            MediaPlayerUtil.onContinue();
            if (listener != null) {
                // A resume is reported to listeners as a start, with the progress kept from before
                // the pause.
                listener.onStart(new ForecastAnnouncerInfo(progress));
            }
        }

        @Override
        public void onSpeakProgress(int percent, int startIndex, int endIndex) {
            // Only the percent is kept; the text indexes are ignored.
            progress = percent;
        }

        @Override
        public void onError() {
            // Clearing renewable makes the next start() try a fresh utterance; the failure is
            // logged under the BURYING_POINT_FORECAST_ERROR event name.
            renewable = false;
            MediaPlayerUtil.onStop();
            UmengUtils.onEvent(context, BURYING_POINT_FORECAST_ERROR);
        }

        @Override
        public void onAuditionInterrupt() {
            // renewable is cleared first, so the next start() speaks again from the beginning
            // instead of resuming; the paused callback is then fired by hand so listeners and the
            // background sound see a pause.
            renewable = false;
            pause();
            onSpeakPaused();
        }
    }
}
