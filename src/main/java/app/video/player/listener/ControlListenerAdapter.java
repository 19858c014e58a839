/*
 * Gives empty defaults for four of the five control callbacks, so subclasses still have to
 * implement onRetry.
 */
package app.video.player.listener;

public abstract class ControlListenerAdapter implements PlayerControlListener {

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onPlay() {
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onStop() {
    }
}
