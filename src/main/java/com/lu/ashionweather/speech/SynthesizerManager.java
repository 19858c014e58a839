/*
 * Holds the app's voice settings and forwards playback commands to one speech synthesizer. The
 * constructor loads the stored voice name, speed and pitch, and reads the music stream's maximum
 * volume, which later scales speed and pitch in the engine config. initialTts must run before the
 * other commands, because each of them does nothing, or returns false, while no synthesizer is
 * set. The manager also keeps lists of image and text views registered for audio display, and it
 * remembers the voice chosen for the last reward ad so it can be restored into stored settings.
 */
package com.lu.ashionweather.speech;

import com.lu.utils.LanguageUtils;
import android.content.Context;
import android.media.AudioManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.FileManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.speech.xunfei.XunFeiSynthesizer;
import com.lu.ashionweather.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SynthesizerManager {
    private static SynthesizerManager synthesizerManager;
    /**
     * Field initialisers run before the constructor body, so this context is ready when the
     * constructor reads the stored settings.
     */
    private Context mContext = MyApplication.getContextObject();

    Synthesizer synthesizer;
    private String playName;
    private int playSpeed;
    private int playPitch;
    private ArrayList<ImageView> audioPics;

    private ArrayList<TextView> soundBubbles;

    AudioManager mAudioManager;
    /**
     * Divisor for both speed and pitch when the engine config is built.
     */
    int maxVolume;

    public SynthesizerManager() {
        setPlayName(Utils.readDefaultVoiceName(mContext));
        setPlaySpeed(Utils.readDefaultVoiceSpeed(mContext));
        setPlayPitch(Utils.readDefaultVoicePitch(mContext));
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Synchronized lazy creation gives a single shared manager.
     */
    public synchronized static SynthesizerManager getInstance() {
        if (synthesizerManager == null) {
            synthesizerManager = new SynthesizerManager();
        }
        return synthesizerManager;
    }

    /**
     * The voice comes from the argument, not from playName. "duxiaoyao" is swapped for "xiaofeng"
     * before the config is built, and every other name passes through unchanged.
     */
    public void initialTts(String speakName) {
        String speaker = speakName;
        if ("duxiaoyao".equals(speakName)) {
            speaker = "xiaofeng";
        }
        synthesizer = XunFeiSynthesizer.getInstance();
        synthesizer.initialTts(mContext, getXunFeiSpeechConfig(speaker));
    }

    /**
     * Builds every setting as a string; the cloud engine type, volume "50", wav output and the
     * audio file path are fixed.
     */
    protected Map<String, String> getXunFeiSpeechConfig(String name) {
        final Map<String, String> speechConfig = new HashMap<String, String>();
        speechConfig.put("engine_type", "cloud");
        speechConfig.put("voice_name", name);
        // When this check returns false, the fixed voice "catherine" replaces the name argument.
        if (!LanguageUtils.isChinaContainsTWUser()) {
            speechConfig.put("voice_name", "catherine");
        }
        speechConfig.put("volume", "50");
        float playSpeed = getPlaySpeed();
        // Speed is scaled against the maximum stream volume. With maxVolume 15, a stored speed of
        // 9 gives 9/15*100 = 60, which is written as "60". Any negative speed gives the default
        // "50". Pitch on the next lines uses the same rule.
        speechConfig.put("speed", "" + (int) ((playSpeed < 0 ? 50 : (playSpeed / maxVolume) * 100f)));
        float playPitch = getPlayPitch();
        speechConfig.put("pitch", "" + (int) ((playPitch < 0 ? 50 : (playPitch / maxVolume) * 100f)));
        speechConfig.put("stream_type", "" + AudioManager.STREAM_MUSIC);
        speechConfig.put("request_audio_focus", "true");
        speechConfig.put("audio_format", "wav");
        speechConfig.put("tts_audio_path", FileManager.getInstance().getAppRootPath() + "msc/tts.wav");
        return speechConfig;
    }

    public void addSpeechSynthesizerListener(SpeechListener listener) {
        if (synthesizer != null) {
            synthesizer.addSpeechListener(listener);
        }
    }

    public void removeAllListener() {
        if (synthesizer != null) {
            synthesizer.removeAllListener();
        }
    }

    public void removeSingleListener(SpeechListener listener) {
        if (synthesizer != null) {
            synthesizer.removeSingleListener(listener);
        }
    }

    public void auditionInterrupt() {
        if (synthesizer != null) {
            synthesizer.auditionInterrupt();
        }
    }

    public boolean isPlaying() {
        if (synthesizer != null) {
            return synthesizer.isPlaying();
        }
        return false;
    }

    public void speak(String speakContent) {
        if (synthesizer != null) {
            synthesizer.speakText(speakContent);
        }
    }

    public void pause() {
        if (synthesizer != null) {
            synthesizer.pause();
        }
    }

    public void resume() {
        if (synthesizer != null) {
            synthesizer.resume();
        }
    }

    public void stop() {
        if (synthesizer != null) {
            synthesizer.stop();
        }
    }

    public void release() {
        if (synthesizer != null) {
            synthesizer.release();
        }
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public int getPlaySpeed() {
        return playSpeed;
    }

    public void setPlaySpeed(int playSpeed) {
        this.playSpeed = playSpeed;
    }

    public int getPlayPitch() {
        return playPitch;
    }

    public void setPlayPitch(int playPitch) {
        this.playPitch = playPitch;
    }

    /**
     * Each view is kept once, in a list created on the first add; getAudioPices returns null until
     * then.
     */
    public void addVoicePic(ImageView pic) {
        if (audioPics == null) {
            audioPics = new ArrayList<ImageView>(3);
        }
        if (!audioPics.contains(pic)) {
            this.audioPics.add(pic);
        }
    }

    public void removeVoicePic(ImageView pic) {
        if (audioPics != null && audioPics.contains(pic)) {
            this.audioPics.remove(pic);
        }
    }

    public ArrayList<ImageView> getAudioPices() {
        return audioPics;
    }

    /**
     * Same rules as addVoicePic: the list is created on the first add, duplicates are skipped, and
     * getSoundBubbles returns null before the first add.
     */
    public void addSoundBubble(TextView soundBubble) {
        if (soundBubbles == null) {
            soundBubbles = new ArrayList<TextView>(3);
        }
        if (!soundBubbles.contains(soundBubble)) {
            this.soundBubbles.add(soundBubble);
        }
    }

    public void removeSoundBubble(TextView soundBubble) {
        if (soundBubbles != null && soundBubbles.contains(soundBubble)) {
            this.soundBubbles.remove(soundBubble);
        }
    }

    public ArrayList<TextView> getSoundBubbles() {
        return soundBubbles;
    }


    /**
     * Both names are set together by setLastRewardAdVoiceParam and are never cleared here, so a
     * later recover call writes the same values again.
     */
    private String lastRewardAdUserName;
    private String lastRewardAdVoiceName;

    public void setLastRewardAdVoiceParam(String lastRewardAdUserName, String lastRewardAdVoiceName) {
        this.lastRewardAdUserName = lastRewardAdUserName;
        this.lastRewardAdVoiceName = lastRewardAdVoiceName;
    }

    public String getLastRewardAdVoiceName() {
        return lastRewardAdVoiceName;
    }

    public String getLastRewardAdUserName() {
        return lastRewardAdUserName;
    }

    /**
     * Does nothing unless both names are set. Otherwise it writes them as the default voice name
     * and user name, then posts "VOICE_ASSISTANT_CONFIG_CHANGE" on the "KEY_APP_CONFIG_STATUS"
     * channel so observers of that key learn the config changed. This manager's own playName is
     * not updated.
     */
    public void recoverLastRewardAdVoiceForAppConfig(Context context) {
        if (lastRewardAdUserName == null || lastRewardAdVoiceName == null) return;
        Utils.writeDefaultVoiceName(context, getLastRewardAdVoiceName());
        Utils.writeDefaultUserName(context, getLastRewardAdUserName());

        LiveEventBus
                .get("KEY_APP_CONFIG_STATUS")
                .post("VOICE_ASSISTANT_CONFIG_CHANGE");
    }
}
