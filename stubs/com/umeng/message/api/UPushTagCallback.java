package com.umeng.message.api;

/** Stand-in for the Umeng push SDK, which no registry serves. */
public interface UPushTagCallback<T> {
    void onMessage(boolean isSuccess, T result);
}
