/*
 * The request settings and loadAd's page, channel and ad flag are all ignored here, while the SDK
 * uses them to choose what content to load.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: every content load answers "no ad" through
 * CPUAdListener.onAdError. */
public class NativeCPUManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The SDK's code for "no ad to show". */
    public static final int NO_AD = 200000;

    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int millis) {
    }

    public void loadAd(int pageIndex, int channelId, boolean isShowAd) {
        if (listener != null) {
            MAIN.post(() -> listener.onAdError("no ad", NO_AD));
        }
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int errorCode);

        void onDisLikeAdClick(int position, String reason);

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener listener);

        void onExitLp();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public interface DataPostBackListener {
        void postback(org.json.JSONObject data);
    }
}
