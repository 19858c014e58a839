/*
 * No-argument completion hook; PlayQueue runs it only after a load returns tracks.
 */
package app.callback;

public interface SuccessCallback {
    void onSuccess();
}
