/*
 * Reports a changed integer index through a single method.
 */
package app.callback2;

public interface IndexCallback {
    void onIndexChanged(int index);
}
