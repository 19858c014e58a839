package com.vivo.push.listener;

/** Stand-in for the vivo push SDK, which no registry serves. */
public interface IPushQueryActionListener {
    void onSuccess(String result);

    void onFail(Integer errorCode);
}
