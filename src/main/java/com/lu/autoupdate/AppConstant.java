/*
 * Holds constants and shared mutable statics for app self-update. They cover the MIME type and
 * file suffixes for downloaded packages, a relative download directory, and paired primary and
 * backup update-descriptor addresses for three variants. They also hold a one-day notification
 * interval, preference key strings, and notification channel names with their IDs. The non-final
 * statics are process-wide state that any class can read or reassign.
 */
package com.lu.autoupdate;

import com.lu.autoupdate.entity.AppInfoEntity;
import com.lu.feedback.bean.FeedBackBean;

import java.util.List;

public class AppConstant {

    public static final String MIME_TYPE_APP = "application/vnd.android.package-archive";

    public final static String APP_FILE_TYPE = ".apk";

    public final static String APP_FILE_TEMP = ".temp";

    /**
     * Relative path ending in a slash, so a file name can be appended directly.
     */
    public static final String APP_DOWNLOAD_PATH = "appVendor/app/downloads/";

    /**
     * These flags start false in each new process and change only when other code assigns them.
     */
    public static boolean isSilienceDowning = false;

    public static boolean isSilienceDownOver = false;

    public static boolean isClickDownload = false;
    /**
     * Descriptors come in pairs, a primary address and a _BACK alternative, for the ZHCN, GP and
     * plain variants.
     */
    public static final String AUTO_UPDATE_XML_URL_ZHCN = "http://www.app-host.example/backgrounds/update_zhcn.xml";
    public static final String AUTO_UPDATE_XML_URL_ZHCN_BACK = "http://backup-host.example/update_zhcn.xml";
    public static final String AUTO_UPDATE_XML_URL_GP = "http://www.app-host.example/backgrounds/update_gp.xml";
    public static final String AUTO_UPDATE_XML_URL_GP_BACK = "http://backup-host.example/update_gp.xml";
    public static final String AUTO_UPDATE_XML_URL = "http://www.app-host.example/backgrounds/update.xml";
    public static final String AUTO_UPDATE_XML_URL_BACK = "http://backup-host.example/update.xml";

    /**
     * Works out to 24 * 60 * 60 * 1000 = 86,400,000 ms, one day. The operands are int, but the
     * product stays below Integer.MAX_VALUE, so it does not overflow before widening to long.
     */
    public static final long NOTI_UPDATE_INTERVAL = 24 * 60 * 60 * 1000;// 通知栏显示间隔

    public static final String NEW_VERSION = "new_version";

    /**
     * Null until some code assigns it, so readers must handle null.
     */
    public static AppInfoEntity appInfoEntity = null;

    public static String UPDATEBEGINTIME = "updatebegintime";

    public final static String WXMINIPROGRAM = "wxminiprogram://";//微信小程序跳转地址


    /**
     * Has no initializer, so it stays null until assigned.
     */
    public static ApplicationType applicationType;

    // services上发的问题反馈
    public static List<FeedBackBean> serviceFeedBackDatas = null;
    public static boolean isShowFeedBacKHot = false;


    /**
     * Each display-name constant pairs with an ID constant of the same prefix, and all IDs share
     * one package-style prefix.
     */
    public interface NotificationChannel {
        String WEATHER_CHANNEL = "常驻通知栏天气";
        String SPORT_CHANNEL = "运动通知";
        String HELP_CHANNEL = "辅助通知";
        String DOWNLOAD_CHANNEL = "下载通知";
        String ALARMS_CHANNEL = "恶劣天气预警和提醒";
        String WEATHER_CHANNEL_ID = "com.lu.aweather_weather";
        String SPORT_CHANNEL_ID = "com.lu.aweather_sport";
        String HELP_CHANNEL_ID = "com.lu.aweather_help";
        String DOWNLOAD_CHANNEL_ID = "com.lu.aweather_download";
        String ALARMS_CHANNEL_ID = "com.lu.aweather_alarms";

    }

}
