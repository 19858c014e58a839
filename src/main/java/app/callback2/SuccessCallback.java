/*
 * Single no-argument callback that signals success.
 */
package app.callback2;

public interface SuccessCallback {
    void onSuccess();
}
