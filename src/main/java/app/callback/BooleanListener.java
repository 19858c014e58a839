/*
 * Reports changes of two flags: playing state and like state.
 */
package app.callback;

public interface BooleanListener {
    void onPlayingChanged(boolean playing);

    void onLikeChanged(boolean like);
}
