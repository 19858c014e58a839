package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

/** Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: every load answers "no ad" through
 * NativeADUnifiedListener.onNoAD. */
public class NativeUnifiedAD extends LiteAbstractAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener);
    }

    public void loadData(int count) {
        if (listener != null) {
            post(() -> listener.onNoAD(AdError.noAd()));
        }
    }
}
