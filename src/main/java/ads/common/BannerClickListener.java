/*
 * Handles a tap on a recommended-app banner. When the device is offline, it queues the app on
 * NetworkConnectReceiver.pendingApps and calls NetworkUtils.onNetworkUnavailable. When it is
 * online, it logs a BannerAdClick event with the package name and starts the download through
 * RecommendAppDownloader.
 */
package ads.common;

import android.content.Context;
import android.view.View;

import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.figerflyads.receiver.NetworkConnectReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.NetworkUtils;
import app.recommend.download.RecommendAppDownloader;
import app.stat.AnalyticsUtil;
import app.util.MapUtils;

public class BannerClickListener implements View.OnClickListener {

    public Context context;
    public RecommendAppEntity appEntity;

    public BannerClickListener(Context context, RecommendAppEntity appEntity) {
        this.context = context;
        this.appEntity = appEntity;
    }

    /**
     * Runs the same path as a real tap without needing a view, since onClick never reads its
     * argument.
     */
    public void triggerClick() {
        onClick(null);
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            // remember the app so it can be handled once the network is back
            if (NetworkConnectReceiver.pendingApps == null) {
                // The shared list is created on first use, and the contains check, which relies on
                // RecommendAppEntity equality, keeps an app from being queued twice.
                NetworkConnectReceiver.pendingApps = new ArrayList<>();
            }
            if (!NetworkConnectReceiver.pendingApps.contains(appEntity)) {
                NetworkConnectReceiver.pendingApps.add(appEntity);
            }
            NetworkUtils.onNetworkUnavailable(context);
        } else {
            HashMap<String, String> map = MapUtils.createHashMap(1);
            map.put("包名", appEntity.getPackagename());
            AnalyticsUtil.onEventWithMap(context, "BannerAdClick", map);
            // A new downloader is built for this entity on every online click.
            RecommendAppDownloader downloader = new RecommendAppDownloader(context, appEntity);
            downloader.handleDownload();
        }
    }
}
