package com.umeng.umverify.listener;

/** Stand-in for the Umeng one-tap sign-in (verify) SDK, which no registry serves. */
public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
