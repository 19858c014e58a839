/*
 * Replays queued app clicks once connectivity returns. On any broadcast where the network is
 * available, each entity in the static pendingApps list gets a BannerClickListener click, and then
 * the list is set to null so the replay happens only once.
 */
package com.lu.figerflyads.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lu.downloadapp.entity.RecommendAppEntity;

import java.util.List;

import app.util.NetworkUtils;
import ads.common.BannerClickListener;

public class NetworkConnectReceiver extends BroadcastReceiver {

    public static List<RecommendAppEntity> pendingApps;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);
        if (networkAvailable) {
            if (pendingApps != null) {
                for (RecommendAppEntity app : pendingApps) {
                    new BannerClickListener(context, app).triggerClick();
                }
                pendingApps = null;
            }

        }
    }
}
