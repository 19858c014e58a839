/*
 * View contract for editing personal details: loading indicator, messages, closing, and a nickname
 * change success hook.
 */
package com.lu.ashionweather.inter;

public interface IPersonalInformationView {
    public void showLoading();
    public void dismissLoading();
    public void finish();
    public void moidifyNickNameSuccess();
    public void showMessage(String message);
}
