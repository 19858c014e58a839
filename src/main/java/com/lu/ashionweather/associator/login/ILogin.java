/*
 * Callbacks a login flow offers to its wx, phone and one-tap helpers; UM_LOGIN_SUCCESS is the
 * event-bus key posted after a wx or one-tap login succeeds.
 */
package com.lu.ashionweather.associator.login;

public interface ILogin {

    String UM_LOGIN_SUCCESS = "UM_LOGIN_SUCCESS";

    void wxLogin();

    void wxLoginSuccess();

    void wxLoginFailer();

    void showMessage(String message);

    void phoneLogin();

    /**
     * 友盟环境验证一键登录
     */
    void uMLogin();

    /**
     * 提示弹窗重调一键登录失败的回调处理
     */
    void uMLoginDialogFailer();

    /**
     * 一键登录失败回调处理
     */
     void umLoginFailer();

    /**
     * 一键登录成功
     */
    void umLoginSuccess();

}
