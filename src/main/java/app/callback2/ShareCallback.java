/*
 * Listener for a share action: start, done, cancel, or error text.
 */
package app.callback2;

public interface ShareCallback {
    void onShareStart();
    void onShareDone();
    void onShareCancel();
    void onShareError(String error);
}
