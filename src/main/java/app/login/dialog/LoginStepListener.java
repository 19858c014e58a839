package app.login.dialog;

/**
 * The steps a login reports back: one-key login (UmLogin), WeChat login (WXLogin) and the switch
 * from the one-key page to WeChat (OneKeyLoginPage).
 */
public interface LoginStepListener {

    void onUmLoginSuccess();

    /** One-key login failed after its page was shown. */
    void onLoginFailed();

    /** One-key login is not available here. */
    void onVerifyFailed();

    void showMessage(String message);

    void startWeixin();

    void onWxLoginSuccess();

    void onWxLoginFailed();
}
