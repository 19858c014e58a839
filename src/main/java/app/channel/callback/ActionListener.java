/*
 * Single-method callback fired once an action has completed.
 */
package app.channel.callback;

public interface ActionListener {
    void onComplete();
}
