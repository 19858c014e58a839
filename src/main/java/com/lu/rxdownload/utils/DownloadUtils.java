/*
 * Estimates download speed from the received-byte counter. Each getNetSpeed call compares the
 * counter and the clock with the previous call and posts the bytes-per-second result to the
 * handler one second later.
 */
package com.lu.rxdownload.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

public class DownloadUtils {
    private Context mContext;

    public DownloadUtils(Context context) {
        mContext = context;
    }

    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;

    public void getNetSpeed(Handler handler, int what) {
        if (handler == null) return;
        long nowTotalRxBytes = getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        // The byte difference per millisecond is scaled by 1000. For example, 500000 bytes over
        // 2000 ms gives 250000. On the first call both last values are zero.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));//毫秒转换
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = speed;
        handler.sendMessageDelayed(msg, 1000);
    }

    public long getTotalRxBytes() {
        // Support is checked with this app's uid counter, but the value returned is the
        // device-wide total. The result is 0 when the counter is unsupported.
        return TrafficStats.getUidRxBytes(mContext.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes());
    }

}
