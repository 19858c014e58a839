/*
 * Receives the page number after a page change.
 */
package app.callback;

public interface PageChangeListener {
    void onPageChanged(int page);
}
