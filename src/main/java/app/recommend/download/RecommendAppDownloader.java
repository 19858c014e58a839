/*
 * Chooses how to fetch a recommended app from its download URL. Store-scheme URLs go to
 * MarketLauncher, with a direct download as fallback if that throws. Direct APK links go through
 * AppUpdater, and other URLs open WebDowloadActivity with the entity. startDownload casts the
 * context to Activity, so those paths need an Activity context.
 */
package app.recommend.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lu.activity.WebDowloadActivity;
import com.lu.autoupdate.R;
import com.lu.downloadapp.entity.RecommendAppEntity;

import java.util.HashMap;

import app.helper.MarketLauncher;
import app.stat.AnalyticsUtil;
import app.util.ToastWrapper;

public class RecommendAppDownloader {
    public Context context;
    public RecommendAppEntity entity;
    public String apkUrl;
    public String backupApkUrl;

    public RecommendAppDownloader(Context context, RecommendAppEntity entity) {
        this.context = context;
        this.entity = entity;
        // Both URLs are read once here; handleDownload does not see later changes to the entity.
        this.apkUrl = entity.getApkDownloadUrl();
        this.backupApkUrl = entity.getApkBakDownloadUrl();
    }

    public final void startDownload() {

        // The cast throws ClassCastException for a non-Activity context. Success records an
        // analytics event and cancel does nothing.
        AppUpdater.installOrDownloadSimple((Activity) context, entity, new AppUpdater.DownloadCallback() {
            @Override
            public void onSuccess() {
                try {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The event map carries the app's package name under a single key.
                    map.put("包名", entity.getPackagename());
                    AnalyticsUtil.onEventWithMap(context, "AdWallDownloadSuccess",
                             map);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError() {
                try {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastWrapper.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    public void handleDownload() {
        // 检查下载地址的有效性
        if (apkUrl == null || apkUrl.length() == 0) {
            return;
        }
        // Prefix match on the store schemes; if the launcher throws, the code falls back to a
        // direct download.
        if (apkUrl.startsWith("samsungapps") || apkUrl.startsWith("market")) {
            try {
                MarketLauncher.openSamsungOrMarket(context, apkUrl, backupApkUrl);
            } catch (Exception e) {
                startDownload();
            }
        } else {
            // Accepts a path ending in .apk or one followed by a query, e.g. .../app.apk?v=2;
            // anything else goes to the web page.
            if (apkUrl.endsWith(".apk") || apkUrl.contains(".apk?")) {
                startDownload();
            } else {
                Intent intent = new Intent(context, WebDowloadActivity.class);
                intent.putExtra("entity", entity);
                context.startActivity(intent);
            }
        }
    }
}
