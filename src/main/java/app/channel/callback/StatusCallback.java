/*
 * Callback pair signalling that an operation has started and stopped.
 */
package app.channel.callback;

public interface StatusCallback {
    void onStart();

    void onStop();
}
