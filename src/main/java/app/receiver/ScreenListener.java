/*
 * Callback pair for the screen switching on and off.
 */
package app.receiver;

public interface ScreenListener{

    void onScreenOn();

    void onScreenOff();
}
