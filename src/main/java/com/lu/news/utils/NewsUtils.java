/*
 * Helpers for the news screens. They keep a process-wide map from a news URL to its last read
 * position in AppConstant.StaticVairable. They decide which WebView URLs the news pages filter
 * out, and they resolve news source settings from locally stored parameters through ParamUtils.
 * The map is created lazily by the save and read methods and set back to null by clearNewsRecord.
 * Map access swallows every exception.
 */
package com.lu.news.utils;

import android.text.TextUtils;

import com.lu.AppConstant;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.test.NewsControlDebug;

import java.util.HashMap;

public class NewsUtils {
    public static final String DOMAIN_BAIDU = "cpu.baidu.com";
    public static final String VALUE_TITLE_TOPIC = "\u4e13\u9898";
    public static final String TOPIC = "topic";
    public static final String DETAIL = "detail";

    /**
     * 保存新闻读取的记录
     *
     * @param url
     * @param position
     */
    public static void saveNewsReadRecord(String url, int position) {
        // Creates the shared map on first use, and a later put with the same url replaces the
        // earlier position.
        try {
            if (null == AppConstant.StaticVairable.recordReadLocation) {
                AppConstant.StaticVairable.recordReadLocation = new HashMap<>();
            }
            AppConstant.StaticVairable.recordReadLocation.put(url, position);
        } catch (Exception e) {
            //ignore
        }
    }

    public static int getNewsReadRecord(String url) {
        try {
            if (null == AppConstant.StaticVairable.recordReadLocation) {
                AppConstant.StaticVairable.recordReadLocation = new HashMap<>();
            }
            // Unboxing the Integer from get throws for a URL with no record, and the catch turns
            // that into 0. So an unknown URL reads as position 0.
            return AppConstant.StaticVairable.recordReadLocation.get(url);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Empties the map and then drops it, so the next save or read starts with a new map.
     */
    public static void clearNewsRecord() {
        try {
            if (null != AppConstant.StaticVairable.recordReadLocation) {
                AppConstant.StaticVairable.recordReadLocation.clear();
            }
            AppConstant.StaticVairable.recordReadLocation = null;
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * 是否能过滤掉webview 接着继续加载
     * @param url
     * @return
     */
    public static boolean isShouldOverrideUrlLoading(String url) {
        // Returns true for empty URLs, for the listed host's home, subscribe and search pages, and
        // for DOMAIN_BAIDU URLs that contain neither "topic" nor "detail". Everything else returns
        // false.
        if (TextUtils.isEmpty(url)){
            return true;
        }
        if (url.equals("http://toutiao.eastday.com/")
                || url.equals("http://toutiao.eastday.com")
                || url.equals("https://toutiao.eastday.com/")
                || url.equals("https://toutiao.eastday.com")
                || url.contains("toutiao.eastday.com/?")
                || url.contains("toutiao.eastday.com/subscribe.html")
                || url.contains("toutiao.eastday.com/search.html")) {
            return true;
        }
        //加载的不是详情和专题的都过滤掉
        if (url.contains(DOMAIN_BAIDU) && !url.contains(TOPIC) && !url.contains(DETAIL)) {
            return true;
        }
        return false;
    }

    /**
     * The V3 parameter uses its own key as the default, which marks it as absent. Example: V3
     * unset and V2 unset gives "uc". V3 set to "baidu" gives "baidu" on the non-V2 path, while the
     * V2 path still reads NEWS_URL_V2.
     */
    public static String getNewsFragmentNewsUrl(boolean isV2) {
        if (isV2) {
            return ParamUtils.getParamLocal(BaseApplication.getContext(), "NEWS_URL_V2", "uc");
        } else {
            if (ParamUtils.getParamLocal(BaseApplication.getContext(), "NEWS_URL_V3", "NEWS_URL_V3").equals("NEWS_URL_V3")) {
                return ParamUtils.getParamLocal(BaseApplication.getContext(), "NEWS_URL_V2", "uc");
            } else {
                return ParamUtils.getParamLocal(BaseApplication.getContext(), "NEWS_URL_V3", "NEWS_URL_V3");
            }
        }
        
    }

    public static String getWebFragmentUrl() {
        // Returns the stored NEWS_URL parameter, or the built-in URL when none is stored.
        return ParamUtils.getParamLocal(BaseApplication.getContext(), "NEWS_URL", "https://cpu.baidu.com/1032/YOUR_APP_ID");
    }

    /**
     * 主界面新闻显示UC
     * @return
     */
    public static boolean isNewsFragmentShowUcNews() {
        // True when either path resolves to "uc". With V3 unset both paths read NEWS_URL_V2, so
        // one value decides the result.
        return "uc".equals(getNewsFragmentNewsUrl(false)) ||
                "uc".equals(getNewsFragmentNewsUrl(true));
    }

    public static boolean isNewsFragmentShowBaiDuNews() {
        if (BaseApplication.isDebug()){
            //代码控制
            if (NewsControlDebug.isShowBaidu()) {
                return true;
            }else if (NewsControlDebug.isShowUC()){
                return false;
            }
        }

        // Uses only the non-V2 resolution. It is true for exactly "baidu" or any value starting
        // with "baidu_pure". For example, with V3 unset and V2 "baidu_pure_x", this returns true.
        String url = getNewsFragmentNewsUrl(false);
        if ("baidu".equals(url)) {
            return true;
        }
        return !TextUtils.isEmpty(url) && url.startsWith("baidu_pure");
    }

    public static boolean isHideNewsSpecialChannel(){
        return true;
    }
}
