/*
 * Handles a tap on a recommended app: it logs an analytics event, then opens a store link,
 * downloads or installs an APK under a per-id path, or opens a web page. handleAppClick stores the
 * context and entity in shared fields that startDownload, downloadOrInstall, isApkValid and the
 * open methods read later, so it must run before them. pendingPackages holds package names whose
 * download is in flight, so a repeated tap does nothing until the download callback reports
 * success, cancel or error.
 */
package app.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.lu.activity.WebDowloadActivity;
import com.lu.bean.WebActivityEntity;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.recommendapp.R;
import com.lu.recommendapp.activity.WebActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.helper.MarketLauncher;
import app.recommend.download.AppUpdater;
import com.lu.ashionweather.utils.FileUtils;
import app.stat.AnalyticsUtil;
import app.util.ToastWrapper;

public class AppDownloader {

    /**
     * Created on the first getInstance call and returned by later calls while it stays non-null.
     */
    public static AppDownloader instance; // 实例
    /**
     * Overwritten by every handleAppClick call; a new tap replaces what earlier taps stored.
     */
    public Context context; // 上下文
    public RecommendAppEntity appEntity; // 实体类

    /**
     * A package is added in startDownload and removed in each of the three download callbacks, so
     * it can be requested again once its download ends.
     */
    public ArrayList<String> pendingPackages = new ArrayList<>();

    /**
     * synchronized so that two threads calling at once cannot both see null and create separate
     * instances.
     */
    public static synchronized AppDownloader getInstance() {
        if (instance == null) {
            instance = new AppDownloader();
        }
        return instance;
    }

    // 下载
    public final void startDownload(final File apkFile) {

        // 已提交下载请求
        if (pendingPackages.contains(appEntity.getPackagename())) return;

        // The toast comes after the duplicate check, so a repeated tap on a pending package shows
        // nothing.
        ToastWrapper.makeTextRes(context, R.string.download_start, Toast.LENGTH_SHORT).show();

        // 标记下载
        pendingPackages.add(appEntity.getPackagename());
        // Copies the fields into finals because the callbacks may run after a later tap has
        // replaced appEntity and context. The callbacks then remove the package that was actually
        // added.
        final RecommendAppEntity entity = appEntity;
        final Context ctx = context;
        // AppUpdater receives the context and entity and reports the outcome through one of the
        // three callbacks below.
        AppUpdater.installOrDownloadSimple(ctx, entity, new AppUpdater.DownloadCallback() {

            @Override
            public void onSuccess() {
                HashMap<String, String> hashMapAdClick = new HashMap<String, String>();
                hashMapAdClick.put("包名", entity.getPackagename());
                // Logs AdWallDownloadSuccess keyed by package name, then clears the pending mark.
                AnalyticsUtil.onEventWithMap(ctx, "AdWallDownloadSuccess", hashMapAdClick);
                pendingPackages.remove(entity.getPackagename());
            }

            @Override
            public void onCancel() {
                pendingPackages.remove(entity.getPackagename());
            }

            @Override
            public void onError() {
                // 下载失败，移除标记
                pendingPackages.remove(entity.getPackagename());

                // ctx must be an Activity for this cast; runOnUiThread shows the toast on the UI
                // thread whatever thread onError runs on.
                Activity activity = (Activity) ctx;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastWrapper.makeText(ctx, ctx.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    // APK更新与下载
    public void downloadOrInstall(final File apkFile, final String url, DownloadCallback callback) {

        // handleAppClick passes the save path as url, so the same file is both checked and
        // installed. Without a callback, a parseable existing APK is installed and anything else
        // starts a download. With a callback, both cases only pass appEntity to onReady and leave
        // the next step to the caller.
        if (apkFile.exists() && isApkValid(url)) {
            if (callback == null) {
                AppUpdater.installApk(context, apkFile);
            } else {
                callback.onReady(appEntity);
            }
        } else {
            if (callback == null) {
                startDownload(apkFile);
            } else {
                callback.onReady(appEntity);
            }
        }
    }

    //APK状态是否可用
    public final boolean isApkValid(String path) {
        try {
            // getPackageArchiveInfo returns null for a file it cannot parse as a package. In that
            // case, or if the call throws, the file is deleted, so the next tap finds no file and
            // downloads again.
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                return true;
            }
            new File(path).delete();
        } catch (Exception e) {
            new File(path).delete();
        }
        return false;
    }

    //打开位置
    public final void openTarget(String url, RecommendAppEntity entity, WebActivityEntity webEntity) {
        // A web entity takes priority; otherwise the download page is opened with the entity, or
        // with the url when entity is null.
        if (webEntity != null) {
            openWebEntity(webEntity);
        } else {
            openDownloadPage(url, entity);
        }
    }

    /**
     * Without a callback, a valid local APK installs directly and a missing one starts
     * downloading.
     */
    public void onAppClick(Context context, RecommendAppEntity entity) {
        onAppClickWithCallback(context, entity, null);
    }

    public void onAppClickWithCallback(Context context, RecommendAppEntity entity, DownloadCallback callback) {
        handleAppClick(context, entity, callback, null);
    }

    public void handleAppClick(Context context, RecommendAppEntity appEntity, final DownloadCallback callback, WebActivityEntity webEntity) {
        this.context = context;
        this.appEntity = appEntity;

        // 下载点击
        HashMap<String, String> hashMapAdClick = new HashMap<String, String>();
        hashMapAdClick.put("包名", appEntity.getPackagename());
        AnalyticsUtil.onEventWithMap(context, "AdWallClick", hashMapAdClick);

        // Example: id 42 gives SDPATH + fingerFly/app/downloads/42/42.apk, one folder per app id.
        String savePath = FileUtils.SDPATH
                + "fingerFly/app/downloads/"
                + appEntity.getId() + "/"
                + appEntity.getId() + ".apk";
        File apkFile = new File(savePath);

        String apkDownloadUrl = appEntity.getApkDownloadUrl();
        String getApkBakDownloadUrl = appEntity.getApkBakDownloadUrl();
        // For URLs with the store prefixes checked here, MarketLauncher gets the backup URL too.
        // If launching throws, the APK path is used instead.
        if (!TextUtils.isEmpty(apkDownloadUrl) && (apkDownloadUrl.startsWith("samsungapps") || apkDownloadUrl.startsWith("market"))) {
            try {
                MarketLauncher.openSamsungOrMarket(context, apkDownloadUrl, getApkBakDownloadUrl);
            } catch (Exception e) {
                downloadOrInstall(apkFile, savePath, callback);
            }
        } else if (!TextUtils.isEmpty(apkDownloadUrl) && (apkDownloadUrl.endsWith(".apk") || apkDownloadUrl.contains(".apk?"))) {
            // Accepts direct APK links, including ones with a query after the extension, such as
            // x.apk?v=2.
            downloadOrInstall(apkFile, savePath, callback);
        } else {
            // Any other URL, including an empty one, opens a page; url is null here, so
            // openDownloadPage receives the entity.
            openTarget(null, appEntity, webEntity);
        }
    }

    // 打开Intent
    public final void openWebEntity(WebActivityEntity webEntity) {
        if (webEntity != null) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("URL", webEntity.getNewsUrl());
            intent.putExtra("Title", webEntity.getNewsTitle());
            // A color of 0 counts as unset, and that extra is left out.
            if (webEntity.getTitleBgColor() != 0)
                intent.putExtra("titleBgColor", webEntity.getTitleBgColor());
            if (webEntity.getBtnBackPressColor() != 0)
                intent.putExtra("btnBackPressColor", webEntity.getBtnBackPressColor());

            intent.putExtra("isShare", webEntity.isShare());
            intent.putExtra("appName", webEntity.getAppName());
            intent.putExtra("applogo", webEntity.getAppLogId());
            intent.putExtra("shreTitle", webEntity.getShareTitle());
            intent.putExtra("wXAppKeyId", webEntity.getwXAppKeyId());
            intent.putExtra("deeplink_url", webEntity.getDeeplink());
            intent.putExtra("backBtnResId", webEntity.getBackBtnResId());
            intent.putExtra("titleColor", webEntity.getTitleColor());
            intent.putExtra("is_hide_ad", webEntity.isHideAd());
            intent.putExtra("is_show_title_close", webEntity.isShowClose());
            context.startActivity(intent);
        }
    }

    /**
     * The entity extra is sent when present; the raw URL is sent only when entity is null.
     */
    public final void openDownloadPage(String url, RecommendAppEntity entity) {
        Intent intent = new Intent(context, WebDowloadActivity.class);
        if (entity != null) {
            intent.putExtra("entity", entity);
        } else {
            intent.putExtra("URL", url);
        }
        context.startActivity(intent);
    }

    /**
     * Lets the caller take over where the code would install or download; onReady receives the
     * entity stored by handleAppClick.
     */
    public interface DownloadCallback {
        void onReady(RecommendAppEntity appEntity);
    }
}
