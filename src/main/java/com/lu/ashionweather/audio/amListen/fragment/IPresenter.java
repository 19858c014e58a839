/*
 * Contract for a presenter whose only method starts a data load.
 */
package com.lu.ashionweather.audio.amListen.fragment;

public interface IPresenter {
    void requestData();
}
