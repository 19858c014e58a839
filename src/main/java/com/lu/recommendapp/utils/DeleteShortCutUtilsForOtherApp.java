/*
 * Asks installed apps from two fixed package lists to run their own shortcut-removal service. Each
 * public method picks a list and a tag. deleteShortCut walks the installed packages, and for each
 * whose name matches a list entry, ignoring case, startService sends an explicit intent to that
 * package's service. The service class name depends on the tag. A failed start for one package is
 * printed and skipped, while any other failure ends the walk silently.
 */
package com.lu.recommendapp.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class DeleteShortCutUtilsForOtherApp {
    /**
     * Tags only choose the service class in startService; any tag other than NEWS_TAG goes to the
     * weather service.
     */
    private static final String NEWS_TAG = "news_tag";
    private static final String WEATHER_TAG = "weather_tag";

    private static final String newsServiceName = "com.lu.news.service.DeleteShortCutService";
    private static final String weatherServiceName = "com.lu.ashionweather.service.DeleteShortCutService";


    public static void deleteNewsShortCut(Context context) {
        ArrayList<String> packages = getCreateNewsShortCutPacakges();
        deleteShortCut(context, packages, NEWS_TAG);
    }

    public static void deleteWeatherShortCut(Context context) {
        ArrayList<String> packages = getCreateWeatherShortCutPacakges();
        deleteShortCut(context, packages, WEATHER_TAG);
    }

    private static void deleteShortCut(Context context, ArrayList<String> packages, String tag) {
        // A null context or an empty list returns before the package manager is queried.
        if (null == context || null == packages || packages.size() == 0) {
            return;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            // Flag 0 asks for basic PackageInfo only; just packageName is read.
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            if (null == packageInfos || packageInfos.size() == 0) {
                return;
            }

            // The outer loop runs over installed packages and the inner one over the list, so each
            // installed match starts its service once, in installed-list order.
            for (PackageInfo packageInfo : packageInfos) {
                for (String packageName : packages) {
                    if (packageInfo.packageName.equalsIgnoreCase(packageName)) {
                        // This per-package catch keeps one start that throws from stopping the
                        // remaining matches.
                        try {
                            startService(context, packageName, tag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private static void startService(Context context, String packageName, String tag) {
        Intent intent = new Intent();
        if (NEWS_TAG.equals(tag)) {
            intent.setComponent(new ComponentName(packageName, newsServiceName));
        } else {
            intent.setComponent(new ComponentName(packageName, weatherServiceName));
        }
        intent.setPackage(ContextUtil.getPackageName());
        context.startService(intent);
    }


    /**
     * 需要启动资讯删除快捷方式服务的应用包名
     */
    private static ArrayList<String> getCreateNewsShortCutPacakges() {
        ArrayList<String> packageNames = new ArrayList<String>();
        packageNames.add("com.lu.ashionweather");
        packageNames.add("com.lu.ashionweatherbanner");
        packageNames.add("com.lu.weatherforecast");
        return packageNames;
    }

    /**
     * 需要启动天气删除快捷方式服务的应用包名
     */
    private static ArrayList<String> getCreateWeatherShortCutPacakges() {
        ArrayList<String> packageNames = new ArrayList<String>();
        packageNames.add("com.lu.flashlightla");
        packageNames.add("com.lu.flashlightbanner");
        packageNames.add("com.lu.flashlightbannera");
        packageNames.add("com.lu.flashlightlu");
        packageNames.add("com.lu.flashlightgp");
        packageNames.add("com.lu.barcodescannerbanner");
        packageNames.add("com.lu.barcodescannermulw");
        packageNames.add("com.lu.barcodescannerlfs");
        packageNames.add("com.lu.barcodescannerlu");
        packageNames.add("com.lu.bsharris");
        return packageNames;
    }
}
