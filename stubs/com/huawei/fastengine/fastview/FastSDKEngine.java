package com.huawei.fastengine.fastview;

/** Stand-in for the Huawei quick app engine, which no registry serves. */
public class FastSDKEngine {
    public interface LaunchCallback {
        void onSuccess();

        void onFail(int errorCode, String errorMsg);
    }
}
