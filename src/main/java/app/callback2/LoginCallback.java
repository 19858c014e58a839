/*
 * Listener for a login flow's stages: start, success, cancel, error, done, exit, finish, plus
 * message and toast text.
 */
package app.callback2;

public interface LoginCallback {
    void onLoginStart();
    void onLoginSuccess();
    void onLoginCancel();
    void onLoginError();
    void onLoginDone();
    void onLoginMessage(String msg);
    void finish();
    void onLoginExit();
    void onLoginToast(String msg);
}
