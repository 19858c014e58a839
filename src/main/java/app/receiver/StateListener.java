/*
 * Callback pair for something being shown and hidden.
 */
package app.receiver;

public interface StateListener{

    void onShow();

    void onHide();
}
