/*
 * Listener for an action's stages: start, error, done, message text and finish.
 */
package app.callback2;

public interface ActionCallback {
    void onActionStart();
    void onActionError();
    void onActionDone();
    void onActionMessage(String msg);
    void finish();
}
