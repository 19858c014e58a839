package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.listener.IPushQueryActionListener;

/** Stand-in for the vivo push SDK, which no registry serves: the device has no vivo push service, so
 * turning push on and asking for the id both answer "not supported". */
public class PushClient {
    /** The SDK's code for "the system does not support push". */
    public static final int NOT_SUPPORTED = 101;

    private static final PushClient INSTANCE = new PushClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize(PushConfig config) {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onStateChanged(NOT_SUPPORTED));
        }
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onFail(NOT_SUPPORTED));
        }
    }
}
