/*
 * Keeps the older entry points to the web screen, taking 5, 6, 7, 9 or 17 arguments. Each one
 * forwards its arguments to a single WebLauncher method.
 */
package com.lu.ashionweather.utils;

import android.content.Context;

import app.weather.ui.WebLauncher;

/**
 * Opens WebActivity, as the older screens call it; WebLauncher builds the intent.
 */
public class StartWebActivityUtils {

    public static void startWebActivity(Context context, String url, String title, String shareTitle, String imgUrl) {
        WebLauncher.openWeb(context, url, title, shareTitle, imgUrl);
    }

    public static void startWebActivity(Context context, String url, String title, String shareTitle, String imgUrl, boolean isHideAd) {
        WebLauncher.openWebHideAd(context, url, title, shareTitle, imgUrl, isHideAd);
    }

    public static void startWebActivity(Context context, String url, String title, String shareTitle, String imgUrl, boolean isHideAd, boolean showingTitleListenter) {
        WebLauncher.openWebWithTitleOptions(context, url, title, shareTitle, imgUrl, isHideAd, showingTitleListenter);
    }

    /**
     * isFilterAd goes in as the last argument, after isShowTitleClose; this overload has no
     * isShowTitleHide.
     */
    public static void startWebActivity(Context context, String url, String title, String shareTitle, String imgUrl, boolean isHideAd, boolean showingTitleListenter, boolean isShowTitleClose, boolean isFilterAd) {
        WebLauncher.openWebWithShareOptions(context, url, title, shareTitle, imgUrl, isHideAd, showingTitleListenter, isShowTitleClose, isFilterAd);
    }

    public static void startWebActivity(Context context, String url, String title, String shareTitle, String imgUrl, boolean isHideAd, boolean showingTitleListenter, boolean isShowTitleClose, boolean isShowTitleHide, String content, String dialogTitle, String cancelText, String okText, String helpUrl, String helpTitle, boolean isOpenReadModel, boolean isShare) {
        // Inserts a fixed false after isShowTitleHide and passes null as the last argument, so
        // callers of this form cannot set either one.
        WebLauncher.startWebActivityWithListener(context, url, title, shareTitle, imgUrl, isHideAd, showingTitleListenter, isShowTitleClose, isShowTitleHide, false, content, dialogTitle, cancelText, okText, helpUrl, helpTitle, isOpenReadModel, isShare, null);
    }
}
