/*
 * Receives an integer index after it has changed.
 */
package app.callback;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}
