/*
 * Marker interface with no methods, whose instances the player only collects and clears.
 */
package app.player.callback;

public interface TagListener {
}
