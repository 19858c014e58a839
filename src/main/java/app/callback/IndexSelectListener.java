/*
 * Receives the integer index of a selected item.
 */
package app.callback;

public interface IndexSelectListener {
    void onIndexSelected(int index);
}
