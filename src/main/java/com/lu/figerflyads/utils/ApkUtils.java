/*
 * Hands APK URLs to RecAppDownloadUtils as a RecommendAppEntity for download, launches an
 * installed app by package name, and checks whether a package is installed through PackageManager.
 */
package com.lu.figerflyads.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.ashionweather.utils.FileUtils;
import com.lu.downloadapp.utils.RecAppDownloadUtils;

public class ApkUtils {

    public static void downloadApkHttp(Context context,String url) {
        // The entity id is the file name taken from the URL. This one-URL version also uses the
        // same URL as the backup.
        RecommendAppEntity currEntity = new RecommendAppEntity();
        currEntity.setId(FileUtils.getFileNameByUrl(url));
        currEntity.setApkDownloadUrl(url);
        currEntity.setApkBakDownloadUrl(url);
        RecAppDownloadUtils mRecAppDownloadUtils = new RecAppDownloadUtils(context, currEntity);
        mRecAppDownloadUtils.downloadRecApp();
    }

    /**
     * Same as the one-URL version, but uses the given bakUrl as the backup.
     */
    public static void downloadApkHttp(Context context,String url,String bakUrl) {

        RecommendAppEntity currEntity = new RecommendAppEntity();
        currEntity.setId(FileUtils.getFileNameByUrl(url));
        currEntity.setApkDownloadUrl(url);
        currEntity.setApkBakDownloadUrl(bakUrl);
        RecAppDownloadUtils mRecAppDownloadUtils = new RecAppDownloadUtils(context, currEntity);
        mRecAppDownloadUtils.downloadRecApp();
    }

    /**
     * 打开app
     * @param context
     * @param packageName
     */
    public static void startApp(Context context,String packageName){
        try {
            // getLaunchIntentForPackage returns null when the package has no launcher activity or
            // is absent, and then nothing starts.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // NEW_TASK is required when the context is not an Activity. Any exception from
                // starting is swallowed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 是否安装了app
     * @param context
     * @param pckName
     * @return true:安装，false:没有安装
     */
    public static boolean isAppInstalled(Context context, String pckName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which the catch
            // turns into false.
            packageManager.getPackageInfo(pckName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    public static boolean isWxInstalled(Context context){
        // Checks one fixed package name through isAppInstalled.
        return isAppInstalled(context,"com.tencent.mm");
    }


}
