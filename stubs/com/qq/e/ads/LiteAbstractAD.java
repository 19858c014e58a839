package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/** Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: the base of its ads; none ever loads, so
 * there is no price to report and bidding notices go nowhere. */
public abstract class LiteAbstractAD {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs a listener callback on the main thread, after the call that asked for it returns. */
    protected static void post(Runnable callback) {
        MAIN.post(callback);
    }

    public int getECPM() {
        return -1;
    }

    public boolean isValid() {
        return false;
    }

    public void sendWinNotification(Map<String, Object> map) {
    }

    public void sendLossNotification(Map<String, Object> map) {
    }
}
