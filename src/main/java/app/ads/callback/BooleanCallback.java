/*
 * Callback with one method that receives a single boolean result, named isVip.
 */
package app.ads.callback;

public interface BooleanCallback {
    void onResult(boolean isVip);
}
