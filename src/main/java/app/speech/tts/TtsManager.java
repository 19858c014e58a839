/*
 * Holds the app's speech settings and forwards playback calls to the current engine. The singleton
 * reads the default voice, speed and pitch when it is constructed. playVoice then picks the XunFei
 * engine and hands it parameters built from those settings. Until playVoice runs, engine is null,
 * so every forwarding method does nothing and isPlaying reports false. The class also keeps lists
 * of image and text views that callers register, without duplicates.
 */
package app.speech.tts;

import android.content.Context;
import android.media.AudioManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.config.CacheDirHolder;
import app.speech.tts.xunfei.XunFeiSynthesizer;
import com.lu.ashionweather.utils.WeatherUtils;
import app.util.LocaleUtils;

public class TtsManager {
    public static TtsManager instance;
    public Context context;
    public TtsEngine engine;
    public String localVoice;
    public ArrayList<ImageView> mImageViews;
    public ArrayList<TextView> mTextViews;
    /**
     * Maximum volume of stream 3 (STREAM_MUSIC), used in buildParams as the top of the scale for
     * speed and pitch.
     */
    public int maxVolume;
    public int pitch;
    public String serverVoice;
    public int speed;
    public AudioManager um;
    public String voiceName;

    public TtsManager() {
        Context appContext2 = MyApplication.getAppContext2();
        this.context = appContext2;
        setVoiceName(WeatherUtils.getDefaultVoicePersonName(appContext2));
        setSpeed(WeatherUtils.getDefaultVoiceSpeed(this.context));
        setPitch(WeatherUtils.getDefaultVoicePitch(this.context));
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.um = audioManager;
        this.maxVolume = audioManager.getStreamMaxVolume(3);
    }

    /**
     * Creates the shared instance on the first call under the class lock, so concurrent first
     * calls still get one object.
     */
    public static synchronized TtsManager getInstance() {
        TtsManager ttsManager;
        synchronized (TtsManager.class) {
            if (instance == null) {
                instance = new TtsManager();
            }
            ttsManager = instance;
        }
        return ttsManager;
    }

    /**
     * Does nothing until playVoice has set an engine.
     */
    public void speak(String text) {
        TtsEngine ttsEngine = this.engine;
        if (ttsEngine != null) {
            ttsEngine.speak(text);
        }
    }

    public void stopPlayback() {
        TtsEngine ttsEngine = this.engine;
        if (ttsEngine != null) {
            ttsEngine.stop();
        }
    }

    /**
     * The list is created on first use with room for three, and a view already present is not
     * added again.
     */
    public void addTextView(TextView textView) {
        if (this.mTextViews == null) {
            this.mTextViews = new ArrayList<>(3);
        }
        if (!this.mTextViews.contains(textView)) {
            this.mTextViews.add(textView);
        }
    }

    public void addListener(TtsListener listener) {
        TtsEngine ttsEngine = this.engine;
        if (ttsEngine != null) {
            ttsEngine.addListener(listener);
        }
    }

    public void addImageView(ImageView imageView) {
        if (this.mImageViews == null) {
            this.mImageViews = new ArrayList<>(3);
        }
        if (!this.mImageViews.contains(imageView)) {
            this.mImageViews.add(imageView);
        }
    }

    public void notifyStopped() {
        TtsEngine ttsEngine = this.engine;
        if (ttsEngine != null) {
            ttsEngine.notifyStopped();
        }
    }

    public ArrayList<ImageView> getImageViews() {
        return this.mImageViews;
    }

    public String getLocalVoice() {
        return this.localVoice;
    }

    public String getServerVoice() {
        return this.serverVoice;
    }

    public String getVoiceName() {
        return this.voiceName;
    }

    public int getPitch() {
        return this.pitch;
    }

    public int getSpeed() {
        return this.speed;
    }

    public ArrayList<TextView> getTextViews() {
        return this.mTextViews;
    }

    /**
     * Builds the cloud engine settings from the stored speed and pitch. Each is scaled to 0–100
     * against maxVolume and truncated, and a negative value maps to the middle value 50. For
     * example, speed 7 with maxVolume 15 gives 7/15*100 = 46.66, sent as "46".
     */
    public Map<String, String> buildParams(String voiceName) {
        Map<String, String> params = new HashMap<>();
        params.put("engine_type", "cloud");
        params.put("voice_name", voiceName);
        // Outside a Chinese locale the requested voice is replaced, so the passed name only
        // applies for Chinese.
        if (!LocaleUtils.isChinese()) {
            params.put("voice_name", "catherine");
        }
        params.put("volume", "50");
        float speed = getSpeed();
        params.put("speed", "" + ((int) (speed < 0.0f ? 50.0f : (speed / this.maxVolume) * 100.0f)));
        float pitch = getPitch();
        params.put("pitch", "" + ((int) (pitch < 0.0f ? 50.0f : (pitch / this.maxVolume) * 100.0f)));
        params.put("stream_type", "3");
        params.put("request_audio_focus", "true");
        params.put("audio_format", "wav");
        // Synthesized audio is also written as WAV under the cache directory's msc folder.
        params.put("tts_audio_path", CacheDirHolder.getInstance().getCachePath() + "msc/tts.wav");
        return params;
    }

    /**
     * Maps the name "duxiaoyao" to "xiaofeng", makes the XunFei singleton the engine and
     * initialises it with freshly built params. Call it before speak so the other methods have an
     * engine to forward to.
     */
    public void playVoice(String name) {
        if ("duxiaoyao".equals(name)) {
            name = "xiaofeng";
        }
        this.engine = XunFeiSynthesizer.getInstance();
        this.engine.init2(this.context, buildParams(name));
    }

    public boolean isPlaying() {
        TtsEngine ttsEngine = this.engine;
        return ttsEngine != null && ttsEngine.isPlaying();
    }

    public void pause() {
        TtsEngine ttsEngine = this.engine;
        if (ttsEngine != null) {
            ttsEngine.pause();
        }
    }

    /**
     * Persists the voices and broadcasts a config-change event only when both the local and the
     * server voice are set; otherwise nothing is saved or posted.
     */
    public void saveConfig(Context context) {
        if (this.localVoice != null && this.serverVoice != null) {
            WeatherUtils.setDefaultVoicePersonName(context, getServerVoice());
            WeatherUtils.setDefaultVoiceUserName(context, getLocalVoice());
            LiveEventBus.get("KEY_APP_CONFIG_STATUS").post("VOICE_ASSISTANT_CONFIG_CHANGE");
        }
    }

    /**
     * Releases the engine's synthesizer, but engine stays set, so a later speak is ignored by the
     * engine until playVoice initialises it again.
     */
    public void release() {
        TtsEngine ttsEngine = this.engine;
        if (ttsEngine != null) {
            ttsEngine.release();
        }
    }

    /**
     * Clears the list shared by all engines, not just the current engine's listeners.
     */
    public void clearListeners() {
        TtsEngine ttsEngine = this.engine;
        if (ttsEngine != null) {
            ttsEngine.clearListeners();
        }
    }

    public void removeListener(TtsListener listener) {
        TtsEngine ttsEngine = this.engine;
        if (ttsEngine != null) {
            ttsEngine.removeListener(listener);
        }
    }

    /**
     * Removes the view only if it was registered; an unregistered view or a list that was never
     * created leaves everything unchanged.
     */
    public void removeTextView(TextView textView) {
        ArrayList<TextView> arrayList = this.mTextViews;
        if (arrayList != null && arrayList.contains(textView)) {
            this.mTextViews.remove(textView);
        }
    }

    public void removeImageView(ImageView imageView) {
        ArrayList<ImageView> arrayList = this.mImageViews;
        if (arrayList != null && arrayList.contains(imageView)) {
            this.mImageViews.remove(imageView);
        }
    }

    public void resume() {
        TtsEngine ttsEngine = this.engine;
        if (ttsEngine != null) {
            ttsEngine.resume();
        }
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
