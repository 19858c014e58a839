/*
 * Implements PlayerControl for the spoken weather forecast by driving the shared TtsManager rather
 * than a media file. start builds broadcast text for the primary or secondary city and speaks it.
 * The inner SpeakCallback turns TTS events into PlaybackListener calls, keeps position as a
 * percentage, and toggles VoicePlayService.isPlayVoice and the accompanying sound. The playing
 * flag tells start whether to speak anew or resume.
 */
package app.voice.forecast;

import android.content.Context;
import android.media.AudioManager;
import android.widget.Toast;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.service.announcer.forecast.ForecastAnnouncerInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.service.VoicePlayService;

import app.util.ToastWrapper;
import app.config.AppState;
import app.player.control.api.PlaybackListener;
import app.player.control.api.PlaybackSource;
import app.player.control.api.PlayerControl;
import app.player.AnnouncerManager;
import app.stat.AnalyticsUtil;
import app.speech.tts.TtsListener;
import app.speech.tts.TtsManager;
import app.weather.ui.SoundPlayer;
import app.weather.ui.WeatherTextUtils;
import com.lu.ashionweather.utils.WeatherUtils;

public class ForecastAnnouncer implements PlayerControl {

    /**
     * release clears this field, and speechEngine too, so the instance cannot be reused after
     * release.
     */
    private Context context;
    private final SpeakCallback speakCallback;
    private TtsManager speechEngine;
    private PlaybackListener listener;
    /**
     * Progress as a TTS percentage taken from onSpeakProgress and reset to 0 at each speech start.
     * getDuration reports 100 so the two match.
     */
    private int position;
    /**
     * True from a fresh speak until completion, stop, error or the engine's stop callback. start
     * reads it to choose between a new broadcast and resume.
     */
    private boolean playing;
    public ForecastAnnouncer(Context context) {
        this.context = context;
        speechEngine = TtsManager.getInstance();
        speakCallback = new SpeakCallback();
    }

    @Override
    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public boolean setSource(PlaybackSource source) {
        // The source is ignored because the text is always built from current weather data, so
        // setting a source only starts or resumes speech.
        start();
        return true;
    }

    private void showLowVolumeToast() {
        // Any failure while reading the volume or showing the toast is swallowed, so the
        // speech-start callback that calls this is not interrupted.
        try {
            AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            // Stream 3 is STREAM_MUSIC. For example, volume 1 of a maximum 15 gives 0.067, which
            // is at or below 0.1, so the toast shows. Volume 2 gives 0.133, so it does not.
            int maxVolume = audioManager.getStreamMaxVolume(3);
            int volume = audioManager.getStreamVolume(3);
            if ((float) volume / (float) maxVolume <= 0.1D) {
                ToastWrapper.makeText(this.context, this.context.getResources().getString(R.string.tts_low_volume), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public boolean pause() {
        speechEngine.pause();
        return true;
    }

    @Override
    public void release() {
        playing = false;
        context = null;
        speechEngine.removeListener(speakCallback);
        speechEngine.release();
        speechEngine = null;
    }

    @Override
    public boolean start() {
        if (!playing) {
            // The voice is reapplied from the saved default on each fresh start, so a changed
            // voice takes effect at the next broadcast.
            speechEngine.setVoiceName(WeatherUtils.getDefaultVoicePersonName(context));
            speechEngine.playVoice(speechEngine.getVoiceName());
            speechEngine.addListener(speakCallback);

            //播报内容
            WeatherInfo currentWeatherInfo = WeatherUtils.getWeatherInfoMap().get(WeatherUtils.getCityIdMap()
                    .get(AnnouncerManager.getInstance().getInitialPlayFlag() ? AppState.secondaryCityKey : AppState.primaryCityKey));
            // With the initial-play flag set, the secondary city key is used and the same flag
            // goes to buildBroadcast. Otherwise the primary key is used. The key maps to a city
            // id, and that id maps to cached WeatherInfo.
            String broadcastText = WeatherTextUtils.buildBroadcast(currentWeatherInfo,
                    AnnouncerManager.getInstance().getInitialPlayFlag());

            speechEngine.speak(broadcastText);
            // This is set only after speak is requested, so a later start call resumes rather than
            // rebuilding the text.
            playing = true;
        } else {
            speechEngine.resume();
        }
        return true;
    }

    @Override
    public boolean stop() {
        playing = false;
        speechEngine.stopPlayback();
        VoicePlayService.isPlayVoice = false;
        if (listener != null) {
            // The listener gets the last percentage reached, not the full length.
            listener.onPlayEnd(new ForecastAnnouncerInfo(position));
        }
        return true;
    }

    @Override
    public boolean seekTo(int position) {
        return true;
    }

    @Override
    public int getDuration() {
        // A fixed scale of 100 matches position, which is a percent.
        return 100;
    }

    private class SpeakCallback implements TtsListener {
        @Override
        public void onCompleted() {
            playing = false;
            VoicePlayService.isPlayVoice = false;
            SoundPlayer.stopSound();
            if (listener != null) {
                // Reports the full 100 and passes AnnouncerManager's auto-next setting, so the
                // listener can decide whether to advance.
                listener.onStateChanged(new ForecastAnnouncerInfo(100),
                        AnnouncerManager.getInstance().getAutoNext());
            }
        }

        @Override
        public void onStop() {
            playing = false;
            // Pauses the engine, then reuses onSpeakPaused to clear the voice flag, pause the
            // sound and send onPlayEnd.
            pause();
            onSpeakPaused();
        }

        @Override
        public void onError() {
            playing = false;
            SoundPlayer.stopSound();
            AnalyticsUtil.onEvent(context, "Voice_AudioRequestFailed");
        }

        @Override
        public void onSpeakBegin() {
            VoicePlayService.isPlayVoice = true;
            // The sound effect runs alongside the speech and is paused, resumed and stopped by the
            // other callbacks.
            SoundPlayer.playSound(R.raw.day_to_night);
            showLowVolumeToast();
            position = 0;
            if (listener != null) {
                listener.onPlayStart(new ForecastAnnouncerInfo(position));
            }
        }

        @Override
        public void onSpeakPaused() {
            VoicePlayService.isPlayVoice = false;
            SoundPlayer.pausePlayback();
            if (listener != null) {
                listener.onPlayEnd(new ForecastAnnouncerInfo(position));
            }
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            position = percent;
        }

        @Override
        public void onSpeakResumed() {
            VoicePlayService.isPlayVoice = true;
            SoundPlayer.resume();
            if (null != listener) {
                listener.onPlayStart(new ForecastAnnouncerInfo(position));
            }
        }
    }
}
