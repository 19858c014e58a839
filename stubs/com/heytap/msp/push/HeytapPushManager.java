package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

/** Stand-in for the OPPO (HeyTap) push SDK, which no registry serves: the device has no HeyTap push service,
 * so push is not supported and a registration answers onError. */
public class HeytapPushManager {
    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onError(-1, "push is not supported", context.getPackageName(), ""));
        }
    }
}
