/*
 * Fires ad tracking URLs taken from a MediaInfo for impression, click, download, install and
 * deeplink events. Impression URLs get their time and price macros filled in, and click URLs get
 * position and time macros. Every URL is sent as its own request through AdApiServiceHelper with
 * the default user agent. Failures reach analytics only when the key is SHOW_REPORT or
 * CLICK_REPORT. A showReported flag limits impression reporting to once per MediaInfo.
 */
package com.lu.figerflyads.adService;

import android.text.TextUtils;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApiServiceHelper;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adnet.AdApiServiceHelper;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.utils.EncryptUtils;
import com.lu.utils.LogUtil;
import com.lu.utils.SystemConfigure;

import java.util.ArrayList;
import java.util.Random;

import okhttp3.ResponseBody;

public class AdServieReport {
    /**
     * Both keys are compared with equals in requestUrl to decide which failure event, if any, is
     * logged.
     */
    public static String SHOW_REPORT = "SHOW_REPORT";
    public static String CLICK_REPORT = "CLICK_REPORT";

    //可见上报
    public static void showReportBeiYe(MediaInfo mediaInfo) {
        // A readyTime of 0 makes the report build its ready time itself.
        showReportBeiYe(mediaInfo, 0);
    }

    //可见上报
    public static void showReportBeiYe(MediaInfo mediaInfo, long readyTime) {
        if (mediaInfo != null && !mediaInfo.isShowReported()) {
            // The flag is set before the URL list is checked, so a MediaInfo without impression
            // URLs still counts as reported.
            mediaInfo.setShowReported(true);
            ArrayList<String> imptk = mediaInfo.getImptk();
            if (imptk != null && imptk.size() > 0) {
                showReportBeiYe(imptk, readyTime, mediaInfo.getResponseTimer(), mediaInfo.getPrice());
            }
        }
    }

    private static void showReportBeiYe(ArrayList<String> imptk, long readyTime, long responseTimer, float price) {
        long currentTimer = System.currentTimeMillis();
        Random random = new Random(); // 创建随机数对象
        // A missing ready time becomes now minus a random 0 to 699 ms, and falls back to now if
        // that lands before a known response time. Example: now 10000, random 500 gives 9500; with
        // responseTimer 9800 it becomes 10000.
        if (readyTime < 1) {
            readyTime = currentTimer - random.nextInt(700);
            //防止返回时间小于响应时间
            if (responseTimer > 1 && readyTime < responseTimer) {
                readyTime = currentTimer;
            }
        }
        if (responseTimer < 1) {
            // A missing response time is built as the ready time minus a random 0 to 699 ms.
            responseTimer = readyTime - random.nextInt(700);
        }
        for (String url : imptk) {
            String urlReplace = showReplace(url, currentTimer, readyTime, responseTimer, price);
            //如果是竞价广告就进行特殊处理
            String muKey = price > 0 ? SHOW_REPORT : "";
            requestUrl(urlReplace, "可见上报", muKey);
        }
    }

    //点击上报
    public static void clickReportBeiYe(MediaInfo mediaInfo, BeiYeReportPositionBean clickPosition) {
        // The default empty key means click report failures are not logged to analytics.
        clickReportBeiYe(mediaInfo, clickPosition, "");
    }

    public static void clickReportBeiYe(MediaInfo mediaInfo, BeiYeReportPositionBean clickPosition, String umengkey) {
        if (mediaInfo != null) {
            ArrayList<String> clicktk = mediaInfo.getClicktk();
            if (clicktk != null && clicktk.size() > 0) {
                clickReportBeiYe(clicktk, clickPosition, umengkey);
            }
        }
    }

    private static void clickReportBeiYe(ArrayList<String> clicktk, BeiYeReportPositionBean clickPosition, String umengkey) {
        for (String url : clicktk) {
            String urlReplace = clickReplace(url, clickPosition);
            requestUrl(urlReplace, "点击上报", umengkey);
        }
    }

    public static void startDownLoadReportBeiYe(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            ArrayList<String> downloadtk = mediaInfo.getDownloadtk();
            if (downloadtk != null && downloadtk.size() > 0) {
                // Download, install and deeplink URLs are sent as they are, without macro
                // substitution.
                threadRequest(downloadtk, "下载类广告开始下载", "");
            }
        }
    }

    public static void downLoadComplateReportBeiYe(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            ArrayList<String> downloadedtk = mediaInfo.getDownloadedtk();
            if (downloadedtk != null && downloadedtk.size() > 0) {
                threadRequest(downloadedtk, "下载类广告下载完成", "");
            }
        }
    }

    public static void startInstallReportBeiYe(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            ArrayList<String> installtk = mediaInfo.getInstalltk();
            if (installtk != null && installtk.size() > 0) {
                threadRequest(installtk, "下载类广告开始安装", "");
            }
        }
    }

    public static void inStallReportBeiYe(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            ArrayList<String> installedtk = mediaInfo.getInstalledtk();
            if (installedtk != null && installedtk.size() > 0) {
                threadRequest(installedtk, "下载类广告安装成功", "");
            }
        }
    }

    public static void deeplinkReportBeiYe(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            ArrayList<String> deeplinktk = mediaInfo.getDeeplinktk();
            if (deeplinktk != null && deeplinktk.size() > 0) {
                threadRequest(deeplinktk, "响应 deeplink", "");
            }
        }
    }

    private static void threadRequest(ArrayList<String> tkList, String platformTag, String umengkey) {
        for (String url : tkList) {
            requestUrl(url, platformTag, umengkey);
        }
    }

    /**
     * Success is logged only in debug builds. The response body is never read.
     */
    private static void requestUrl(String url, String tag, String umengkey) {
        String userAgent = SystemConfigure.getInstance().getDefaultUserAgent();
        AdApiServiceHelper.get().reportBeiYe(userAgent, url, new BaseApiServiceHelper.NetCallback<ResponseBody>() {
            @Override
            public void success(ResponseBody responseBody) {
                if (BaseApplication.isDebug()) {
                    LogUtil.i(tag + " 倍业上报成功");
                }
            }

            @Override
            public void fail(String errorMessage) {
                if (SHOW_REPORT.equals(umengkey)) {
                    UmengUtils.onEvent(BaseApplication.getContext(), "BeiyeSDK_See_Report_Failed", "error", errorMessage);
                } else if (CLICK_REPORT.equals(umengkey)) {
                    UmengUtils.onEvent(BaseApplication.getContext(), "BeiyeSDK_Click_Report_Failed", "error", errorMessage);
                }

                if (BaseApplication.isDebug()) {
                    LogUtil.i(tag + " 倍业上报失败");
                }
            }
        });
    }

    /**
     * Position macros are replaced only when clickPosition is non-null; otherwise they stay in the
     * URL as literal text. __CLICK_TIME__ is always replaced with the current time in
     * milliseconds.
     */
    private static String clickReplace(String urlReplace, BeiYeReportPositionBean clickPosition) {
        if (clickPosition != null) {
            urlReplace = urlReplace
                    .replace("__DOWN_X__", "" + clickPosition.getDown_x())
                    .replace("__DOWN_Y__", "" + clickPosition.getDown_y())
                    .replace("__UP_X__", "" + clickPosition.getUp_x())
                    .replace("__UP_Y__", "" + clickPosition.getUp_y())
                    .replace("__WIDTH__", "" + clickPosition.getWidth())
                    .replace("__HEIGHT__", "" + clickPosition.getHeight());
        }
        urlReplace = urlReplace.replace("__CLICK_TIME__", "" + System.currentTimeMillis());
        return urlReplace;
    }

    private static String showReplace(String urlReplace, long currentTimer, long readyTime, long responseTimer, float price) {
        // An empty URL is returned unchanged.
        if (!TextUtils.isEmpty(urlReplace)) {
            urlReplace = urlReplace.replace("__READY_TIME__", "" + readyTime)
                    .replace("__RESPONSE_TIME__", "" + responseTimer)
                    .replace("__SHOW_TIME__", "" + currentTimer);
            //处理倍业竞价广告回传金额
            if (price > 0 && urlReplace.contains("__WIN_PRICE__")) {
                String pricestr = EncryptUtils.encryptAES(String.valueOf(price), "YOUR_PRICE_KEY__", false);
                urlReplace = urlReplace.replace("__WIN_PRICE__", pricestr);
                if (BaseApplication.isDebug()) {
                    LogUtil.i("倍业bidding广告 上报价格" + pricestr);
                    LogUtil.i("倍业bidding广告 " + urlReplace);
                }
            }
        }
        return urlReplace;
    }
}
