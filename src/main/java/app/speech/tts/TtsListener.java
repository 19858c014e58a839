/*
 * Callbacks for playback events; onPlayError has an empty default, so implementers may leave it
 * out.
 */
package app.speech.tts;

public interface TtsListener {
    void onCompleted();

    void onError();

    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onSpeakResumed();

    void onStop();

    default void onPlayError() {
    }
}
