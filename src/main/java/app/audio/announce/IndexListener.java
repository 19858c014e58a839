/*
 * Callback that receives a selected index.
 */
package app.audio.announce;

public interface IndexListener {
    void onIndexSelected(int index);
}
