/*
 * Reports installs of advertised apps once the system announces a newly added package. On its
 * first use, register creates one shared receiver for ACTION_PACKAGE_ADDED on the package scheme,
 * and every call queues the ad's MediaInfo in pendingInstalls. When a broadcast arrives, onReceive
 * extracts the package name and onPackageInstalled asks takePendingByPackage for the matching
 * entry, which is removed. Any matched entry is passed to AdReporter.reportInstalled.
 */
package com.lu.figerflyads.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.lu.figerflyads.bean.MediaInfo;

import java.util.ArrayList;

import app.util.Logger;
import ads.beiye.AdReporter;

public class ApkInstallCompleteReceiver extends BroadcastReceiver {
    public static ApkInstallCompleteReceiver instance;
    /**
     * Holds at most one entry per non-empty package name, while entries with an empty name are all
     * kept.
     */
    public ArrayList<MediaInfo> pendingInstalls = new ArrayList<MediaInfo>();

    public static void register(Context context, MediaInfo nativeInfo) {
        IntentFilter filter = new IntentFilter();
        filter.addDataScheme("package");
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Only the first call creates and registers the receiver, using the application context.
        // Later calls only queue the ad.
        if (instance == null) {
            instance = new ApkInstallCompleteReceiver();
            context.getApplicationContext().registerReceiver(instance, filter);
        }
        instance.addPending(nativeInfo);
    }

    /**
     * Replaces any earlier entry with the same package name, so the newest MediaInfo wins.
     * Removing inside the for-each avoids a ConcurrentModificationException only because the loop
     * breaks right after the removal.
     */
    public final void addPending(MediaInfo nativeInfo) {
        String pname = nativeInfo.getPackage_name();
        if (!TextUtils.isEmpty(pname)) {
            for (MediaInfo v : pendingInstalls) {
                if (pname.equals(v.getPackage_name())) {
                    pendingInstalls.remove(v);
                    break;
                }
            }
        }
        pendingInstalls.add(nativeInfo);
    }


    /**
     * Returns null when the list is empty, the name is empty or nothing matches. A match is
     * removed, so each queued ad is reported as installed at most once.
     */
    public final MediaInfo takePendingByPackage(String packageName) {
        MediaInfo result = null;
        if (pendingInstalls != null && pendingInstalls.size() > 0 && !TextUtils.isEmpty(packageName)) {
            for (MediaInfo info : pendingInstalls) {
                if (packageName.equals(info.getPackage_name())) {
                    result = info;
                    pendingInstalls.remove(info);
                    break;
                }
            }
        }
        return result;
    }

    public final void onPackageInstalled(String packageName) {
        MediaInfo nativeInfo = takePendingByPackage(packageName);
        if (nativeInfo != null) {
            Logger.info("倍业下载类广告 安装成功回调");
            AdReporter.reportInstalled(nativeInfo);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) && !TextUtils.isEmpty(intent.getDataString())) {
            String dataString = intent.getDataString();
            // strip the leading "package:" scheme
            if (dataString != null && dataString.length() > 8) {
                onPackageInstalled(dataString.substring(8));
            }
        }
    }
}
