/*
 * Contract for a speech engine that speaks text, pauses, resumes and stops, and reports playback
 * events to registered listeners.
 */
package app.speech.tts;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface TtsEngine {
    /**
     * Interface fields are implicitly static and final, so every implementation shares this one
     * list.
     */
    List<TtsListener> listeners = new ArrayList();

    void addListener(TtsListener listener);

    void clearListeners();

    void init2(Context context, Map<String, String> params);

    boolean isPlaying();

    void notifyStopped();

    void pause();

    void release();

    void removeListener(TtsListener listener);

    void resume();

    void speak(String text);

    void stop();
}
