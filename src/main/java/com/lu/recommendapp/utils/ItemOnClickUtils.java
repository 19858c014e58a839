/*
 * Handles a click on a recommended app: it logs an analytics event, then opens a store link,
 * installs or downloads the APK, or opens a web page. One lazily created instance keeps the latest
 * click's context and entity in fields that later steps read. downLoaAappName holds package names
 * with a download in progress, so repeated clicks start nothing new, and each download callback
 * removes its entry. A listener can take over install and download, and a WebActivityEntity routes
 * to WebActivity instead of WebDowloadActivity.
 */
package com.lu.recommendapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lu.activity.WebDowloadActivity;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.bean.WebActivityEntity;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.downloadapp.utils.AppDownloadUtils;
import com.lu.ashionweather.utils.FileUtils;
import com.lu.feedback.util.MarketUtil;
import com.lu.recommendapp.R;
import com.lu.recommendapp.activity.WebActivity;
import com.lu.utils.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ItemOnClickUtils {

    private static ItemOnClickUtils itemOnClickUtils;
    private Context context;
    private RecommendAppEntity recommendAppEntity;

    private ArrayList<String> downLoaAappName = new ArrayList<>();

    /**
     * synchronized keeps concurrent first calls from creating two instances.
     */
    public synchronized static ItemOnClickUtils obtainInstance() {
        if (null == itemOnClickUtils) {
            itemOnClickUtils = new ItemOnClickUtils();
        }
        return itemOnClickUtils;
    }

    public void onClick(Context context, RecommendAppEntity recommendAppEntity) {
        onClick(context, recommendAppEntity, null);
    }

    public void onClick(Context context, RecommendAppEntity recommendAppEntity, OnDownLoaderInterceptListener listener) {
        onClick(context, recommendAppEntity, listener, null);
    }


    public void onClick(Context context, RecommendAppEntity recommendAppEntity, OnDownLoaderInterceptListener listener, WebActivityEntity webActivityEntity) {
        this.context = context;
        this.recommendAppEntity = recommendAppEntity;
        HashMap<String, String> map = new HashMap<>();
        map.put("包名", recommendAppEntity.getPackagename());
        // The event is sent before any branch, even when the click ends in a web page.
        UmengUtils.onEvent(context, "AdWallClick", map);

        // Per-entity path: for example, id 42 gives SDPATH + "fingerFly/app/downloads/42/42.apk".
        String saveFilePath = FileUtils.SDPATH + "fingerFly/app/downloads/" + recommendAppEntity.getId() + "/" + recommendAppEntity.getId() + ".apk";

        File file = new File(saveFilePath);

        String downloadUrl = recommendAppEntity.getApkDownloadUrl();
        String downloadBakUrl = recommendAppEntity.getApkBakDownloadUrl();

        // Store links open through MarketUtil with the backup URL; if that throws, the click falls
        // back to the download path.
        if (!TextUtils.isEmpty(downloadUrl) && (downloadUrl.startsWith("samsungapps") || downloadUrl.startsWith("market"))) {
            try {
                MarketUtil.LinkToMarket(context, downloadUrl, downloadBakUrl);
            } catch (Exception e) {
                downloadApkHttpIntercept(file, saveFilePath, listener);
            }
        } else if (!TextUtils.isEmpty(downloadUrl) && (downloadUrl.endsWith(".apk") || downloadUrl.contains(".apk?"))) {
            downloadApkHttpIntercept(file, saveFilePath, listener);
        } else {
            // With a null URL, startWebDowloadActivity receives the entity instead.
            loadWebActivity(null, recommendAppEntity, webActivityEntity);
        }
    }


    /**
     * The local file is checked before the URL type, so a valid saved APK installs even for a
     * store link; this overload sends no analytics event and takes no listener.
     */
    public void onClick(Context context, String downloadUrl) {
        this.context = context;
        this.recommendAppEntity = new RecommendAppEntity();
        recommendAppEntity.setId(FileUtils.getFileNameByUrl(downloadUrl));
        recommendAppEntity.setApkDownloadUrl(downloadUrl);
        String saveFilePath = FileUtils.SDPATH + "fingerFly/app/downloads/" + downloadUrl;

        File file = new File(saveFilePath);

        if (file.exists() && isApkCanInstall(saveFilePath)) {
            AppDownloadUtils.installApk(context, file);
        } else {
            if (downloadUrl.startsWith("samsungapps") || downloadUrl.startsWith("market")) {
                try {
                    MarketUtil.LinkToMarket(context, downloadUrl, "");
                } catch (Exception e) {
                    downloadApkHttp(file);
                }
            } else if (downloadUrl.endsWith(".apk") || downloadUrl.contains(".apk?")) {
                downloadApkHttp(file);
            } else {
                loadWebActivity(downloadUrl, null, null);
            }
        }
    }


    private void loadWebActivity(String downloadUrl, RecommendAppEntity recommendAppEntity, WebActivityEntity webActivityEntity) {
        if (null != webActivityEntity) {
            startWebActivity(webActivityEntity);
        } else {
            startWebDowloadActivity(downloadUrl, recommendAppEntity);
        }
    }


    private void startWebActivity(WebActivityEntity webActivityEntity) {
        if (null != webActivityEntity) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("URL", webActivityEntity.getNewsUrl());
            intent.putExtra("Title", webActivityEntity.getNewsTitle());
            // A zero color counts as unset, and its extra is left out.
            if (webActivityEntity.getTitleBgColor() != 0) {
                intent.putExtra("titleBgColor", webActivityEntity.getTitleBgColor());
            }
            if (webActivityEntity.getBtnBackPressColor() != 0) {
                intent.putExtra("btnBackPressColor", webActivityEntity.getBtnBackPressColor());
            }
            intent.putExtra("isShare", webActivityEntity.isShare());
            intent.putExtra("appName", webActivityEntity.getAppName());
            intent.putExtra("applogo", webActivityEntity.getAppLogId());
            intent.putExtra("shreTitle", webActivityEntity.getShareTitle());
            intent.putExtra("wXAppKeyId", webActivityEntity.getwXAppKeyId());
            intent.putExtra("deeplink_url", webActivityEntity.getDeeplink());
            intent.putExtra("backBtnResId", webActivityEntity.getBackBtnResId());
            intent.putExtra("titleColor", webActivityEntity.getTitleColor());
            intent.putExtra("is_hide_ad", webActivityEntity.isHideAd());
            intent.putExtra("is_show_title_close", webActivityEntity.isShowClose());

            context.startActivity(intent);
        }

    }

    private void startWebDowloadActivity(String downloadUrl, RecommendAppEntity recommendAppEntity) {
        Intent intent = new Intent(context, WebDowloadActivity.class);
        // The entity extra takes precedence; the URL extra is sent only when there is no entity.
        if (null != recommendAppEntity) {
            intent.putExtra("entity", recommendAppEntity);
        } else {
            intent.putExtra("URL", downloadUrl);
        }
        context.startActivity(intent);
    }

    private boolean isApkCanInstall(String saveFilePath) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // An archive PackageManager can parse counts as installable; otherwise, or on any
            // exception, the file is deleted so the next attempt downloads again.
            if (null != packageManager.getPackageArchiveInfo(saveFilePath, PackageManager.GET_ACTIVITIES)) {
                return true;
            }
            File file = new File(saveFilePath);
            file.delete();
            return false;
        } catch (Exception e) {
            File file = new File(saveFilePath);
            file.delete();
            return false;
        }
    }


    /**
     * With a listener, both branches hand it the entity, but an existing file that fails the check
     * is still deleted first.
     */
    public void downloadApkHttpIntercept(File file, String saveFilePath, OnDownLoaderInterceptListener listener) {
        if (file.exists() && isApkCanInstall(saveFilePath)) {
            if (null == listener) {
                AppDownloadUtils.installApk(context, file);
            } else {
                listener.downLoaderIntercept(recommendAppEntity);
            }
        } else {
            if (null == listener) {
                downloadApkHttp(file);
            } else {
                listener.downLoaderIntercept(recommendAppEntity);
            }
        }
    }

    private void downloadApkHttp(File file) {
        // A package already in progress returns silently, with no toast.
        if (downLoaAappName.contains(recommendAppEntity.getPackagename())) {
            return;
        }

        Toast.makeText(context, R.string.download_start, Toast.LENGTH_SHORT).show();

        // The package is marked before the download starts, so a click arriving meanwhile is
        // rejected.
        downLoaAappName.add(recommendAppEntity.getPackagename());
        // Callbacks use this final copy, so they clear the right package even after a later click
        // replaces the field.
        final RecommendAppEntity entity = recommendAppEntity;

        AppDownloadUtils.downloadApk(context, recommendAppEntity, new AppDownloadUtils.DownLoadListener() {
            @Override
            public void onDownLoadFail() {
                downLoaAappName.remove(entity.getPackagename());
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onDownLoadSuccess() {
                HashMap<String, String> map = new HashMap<>();
                map.put("包名", entity.getPackagename());
                UmengUtils.onEvent(context, "AdWallDownloadSuccess", map);
                String packageName = entity.getPackagename();
                // Clearing the mark lets the same package be downloaded again later.
                downLoaAappName.remove(packageName);
            }

            @Override
            public void onDownLoadCancel() {
                downLoaAappName.remove(entity.getPackagename());
            }
        });
    }


    /**
     * Receives the entity from the most recent click when a caller handles install or download
     * itself.
     */
    public interface OnDownLoaderInterceptListener {
        public void downLoaderIntercept(RecommendAppEntity recommendAppEntity);
    }

}
