/*
 * Callbacks a sprite forwards from its animation's lifecycle, each passing the sprite itself.
 */
package app.alert.heart;

public interface HeartListener {

    void onStart(FloatingSprite heartSprite);

    void onCancel(FloatingSprite heartSprite);

    void onEnd(FloatingSprite heartSprite);

    void onRepeat(FloatingSprite heartSprite);

    void onResume(FloatingSprite heartSprite);

    void onPause(FloatingSprite heartSprite);
}
