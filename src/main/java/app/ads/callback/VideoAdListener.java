/*
 * Listener with two no-argument hooks, one for a video error and one for video completion.
 */
package app.ads.callback;

public interface VideoAdListener {
    void onVideoError();

    void onVideoComplete();
}
