package com.umeng.message.api;

/** Stand-in for the Umeng push SDK, which no registry serves. */
public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
