/*
 * View contract for a login screen: separate login and general loading indicators, a failure hook,
 * a countdown start, messages and closing.
 */
package com.lu.ashionweather.inter;

public interface ILoginView {
    public void finish();
    public void showLoginLoading();
    public void dismissLoginLoading();
    public void onLoginFailed();//登录失败
    public void startDownTimer();
    public void showPrivacyToast(String message);
    public void showMessage(String message);
    public void showLoading();
    public void dismissLoading();
}
