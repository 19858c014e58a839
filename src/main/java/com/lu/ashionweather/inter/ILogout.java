/*
 * View contract for logging out: success or failure, a toast message and a loading indicator pair.
 */
package com.lu.ashionweather.inter;

public interface ILogout {
    public void logoutSuccess();
    public void logoutFailed();
    public void showToast(String message);
    public void showLoading();
    public void dismissLoading();
}
