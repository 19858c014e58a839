/*
 * Callback pair announcing that some action has started and stopped.
 */
package app.receiver;

public interface ActionListener {

    void onStart();

    void onStop();
}
