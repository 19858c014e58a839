/*
 * Starts the download of a recommended app, either on a click or through download(). With no
 * network, the entity is added to NetworkConnectReceiver's static pendingApps list, which is
 * created on first use and skips duplicates, and a connect dialog is shown. With a network, a
 * "BannerAdClick" analytics event carrying the package name is logged and RecAppDownloadUtils
 * downloads the app.
 */
package com.lu.figerflyads;

import android.content.Context;
import android.view.View;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.downloadapp.entity.RecommendAppEntity;
import app.util.NetworkUtils;
import com.lu.downloadapp.utils.RecAppDownloadUtils;
import com.lu.figerflyads.receiver.NetworkConnectReceiver;
import com.lu.utils.Maps;

import java.util.ArrayList;
import java.util.HashMap;

public class FigerFlyAdsOnClickListener implements View.OnClickListener {
    private Context context;
    private RecommendAppEntity recommendAppEntity;

    public FigerFlyAdsOnClickListener(Context context, RecommendAppEntity recommendAppEntity) {
        this.context = context;
        this.recommendAppEntity = recommendAppEntity;
    }

    public void download() {
        // onClick never reads the View, so passing null is allowed.
        onClick(null);
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            if (NetworkConnectReceiver.pendingApps == null) {
                NetworkConnectReceiver.pendingApps = new ArrayList<RecommendAppEntity>();
            }
            // contains relies on RecommendAppEntity's equals, so repeated offline clicks queue the
            // entity only once.
            if (!NetworkConnectReceiver.pendingApps.contains(recommendAppEntity)) {
                NetworkConnectReceiver.pendingApps.add(recommendAppEntity);
            }
            NetworkUtils.connectNetworkDialog(context);
        } else {
            HashMap<String, String> hashMap = Maps.newHashMapWithExpectedSize(1);
            hashMap.put("包名", recommendAppEntity.getPackagename());
            UmengUtils.onEvent(context, "BannerAdClick", hashMap);
            new RecAppDownloadUtils(context, recommendAppEntity).downloadRecApp();
        }
    }
}
