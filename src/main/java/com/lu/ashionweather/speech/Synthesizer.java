/*
 * Contract for a text-to-speech engine. It is initialised with a string config map; it can speak,
 * pause, resume, stop and release; and it notifies registered SpeechListeners, with integer
 * callback codes that take the distinct values 1 to 7.
 */
package com.lu.ashionweather.speech;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface Synthesizer {
    int ON_ERROR_CODE = 1;
    int ON_AUDITION_INTERRUPT_CODE = 2;
    int ON_SPEAK_BEGIN = 3;
    int ON_SPEAK_PAUSED = 4;
    int ON_SPEAK_RESUMED = 5;

    int ON_SPEAK_PROGRESS = 6;

    int ON_SPEECH_FINISH = 7;

    /**
     * An interface field is implicitly public static final, so this one list is shared by every
     * implementation.
     */
    List<SpeechListener> speechListeners = new ArrayList<>();

    void initialTts(Context context, Map<String, String> speechConfig);

    void addSpeechListener(SpeechListener listener);

    void removeAllListener();

    void removeSingleListener(SpeechListener listener);

    void auditionInterrupt();

    void stop();

    void speakText(String speakContent);

    boolean isPlaying();

    void pause();

    void resume();

    void onListenerCallback(int codeType);

    void release();
}
