/*
 * Decides whether a click on a self-rendered ad should open a web page, using static state driven
 * by activity callbacks. setWebUrl stores the target. setOnPause records the paused activity's
 * class name. If setOnResume then arrives for that same class while a URL is set, PrivacyActivity
 * opens with the URL and startWeb becomes true. setOnStart and setOnStop clear the pending state,
 * so a stop between the pause and the resume cancels the page.
 */
package com.lu.figerflyads.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.utils.LogUtil;

/**
 * 自渲染点击UI响应工具类
 */

public class AdSelfRenderResponseHelp {
    private static String onPauseActivityName;
    private static boolean startWeb;
    private static String url;
    private static String adType;
    private static String adId;

    public static void setOnStart(Activity activity) {
        onPauseActivityName = null;
        startWeb = false;
        url= null;
    }

    /**
     * 广告响应回调
     * @param activity
     */
    public static void setOnResume(Activity activity) {
        if (BaseApplication.isDebug()){
            LogUtil.i("界面获取到焦点回调 "+activity.getClass().getName());
        }
        // Requires both a pending URL and a resume of the same activity class that was last
        // paused.
        if (!TextUtils.isEmpty(url)&&onPauseActivityName!=null&& onPauseActivityName.equals(activity.getClass().getName())) {
            //打开网页
            PrivacyActivity.startPageWithExtras(BaseApplication.getContext(),"",url,adType,adId);
           startWeb = true;
        } else {
           startWeb = false;
        }
        // One-shot: the pending URL is dropped after each resume, whether or not the page opened.
        onPauseActivityName = null;
        url= null;

    }

    public static void setOnPause(Activity activity) {
        onPauseActivityName =activity.getClass().getName();
        if (BaseApplication.isDebug()){
            LogUtil.i("界面失去焦点回调 "+onPauseActivityName);
        }

    }

    /**
     * Clears startWeb too, so isStartWeb reports false after the activity becomes invisible.
     */
    public static void setOnStop(Activity activity){
        onPauseActivityName = null;
        startWeb = false;
        url= null;
        if (BaseApplication.isDebug()){
            LogUtil.i("界面不可见回调 "+activity.getClass().getName());
        }
    }

    public static void setWebUrl(String url,String adType,String adId) {
        AdSelfRenderResponseHelp.url =url;
        AdSelfRenderResponseHelp.adType = adType;
        AdSelfRenderResponseHelp.adId = adId;
    }

    /**
     * 判断是否是广告响应
     * @return
     */
    public static boolean isStartWeb() {
        // Reflects only the most recent resume, or false after a start or stop.
        return startWeb;
    }
}
