package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: every feed load answers "no ad" through
 * FeedAdListener.onNoAd. */
public class BaiduNativeManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public BaiduNativeManager(Context context, String adPlaceId) {
    }

    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onNoAd(NativeCPUManager.NO_AD, "no ad"));
        }
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
