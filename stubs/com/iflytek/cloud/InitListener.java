package com.iflytek.cloud;

/** Stand-in for the iFlytek speech SDK, which no registry serves. */
public interface InitListener {
    void onInit(int code);
}
