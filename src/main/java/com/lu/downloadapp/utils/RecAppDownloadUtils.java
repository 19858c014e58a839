/*
 * Routes a recommended app's download by the form of its primary URL. Store links go to MarketUtil
 * together with the backup URL, and direct APK URLs go through AppDownloadUtils. Other pages open
 * in WebDowloadActivity, and an empty URL does nothing. Both URLs are read once, in the
 * constructor.
 */
package com.lu.downloadapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lu.activity.WebDowloadActivity;
import com.lu.autoupdate.R;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.feedback.util.MarketUtil;
import com.lu.utils.Toast;

import java.util.HashMap;

public class RecAppDownloadUtils {

    private Context context;
    private RecommendAppEntity recommendAppEntity;
    private String url;
    private String urlBak;

    public RecAppDownloadUtils(Context context, RecommendAppEntity recommendAppEntity) {
        this.context = context;
        this.recommendAppEntity = recommendAppEntity;
        url = recommendAppEntity.getApkDownloadUrl();
        urlBak = recommendAppEntity.getApkBakDownloadUrl();
    }

    public void downloadRecApp() {
        // A null or empty URL takes no action.
        if (url == null || url.length() == 0) {

        } else if (url.startsWith("samsungapps") || url.startsWith("market")) {
            // If the store cannot be opened, the code falls back to HTTP. AppDownloadUtils then
            // fetches the backup URL, because the primary URL carries a store prefix.
            try {
                MarketUtil.LinkToMarket(context, url, urlBak);
            } catch (Exception e) {
                downloadApkHttp();
            }
        } else if (url.endsWith(".apk") || url.contains(".apk?")) {
            downloadApkHttp();
        } else {//以h5方式进行展示
            Intent intent = new Intent(context, WebDowloadActivity.class);
            // The whole entity is passed as the "entity" extra, which putExtra accepts only for
            // Serializable or Parcelable types.
            intent.putExtra("entity", recommendAppEntity);
            context.startActivity(intent);
        }
    }

    private void downloadApkHttp() {

        // Casts context to Activity, so this path needs an Activity-constructed instance. Passing
        // an Activity also lets AppDownloadUtils show its mobile-data dialog when the entity asks
        // for one.
        AppDownloadUtils.downloadApk((Activity) context, recommendAppEntity, new AppDownloadUtils.DownLoadListener() {
            @Override
            public void onDownLoadSuccess() {

                try {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("包名", recommendAppEntity.getPackagename());
                    // Logs an analytics event carrying the app's package name.
                    UmengUtils.onEvent(context, "AdWallDownloadSuccess", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onDownLoadFail() {

                try {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onDownLoadCancel() {

            }
        });

    }
}
