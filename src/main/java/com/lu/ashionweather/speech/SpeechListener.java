/*
 * Callbacks for speech playback events; progress reports an engine id, the current position and
 * the total text length.
 */
package com.lu.ashionweather.speech;

public interface SpeechListener {
    void onAuditionInterrupt();

    void onError();

    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeechFinish();

    void onSpeakProgress(int engine, int currentPosition, int allTextLength);
}
