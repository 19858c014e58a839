/*
 * Stores and reads a debug switch choosing which news ad source to show, kept as an int in shared
 * preferences.
 */
package com.lu.figerflyads.test;

import com.lu.base.BaseApplication;
import com.lu.utils.SharedPreferenceUtils_Pref;

public class NewsControlDebug {

    public static final int NEWS_ACTUAL = 0; //实际情况
    public static final int NEWS_BAIDU = 1; //百度广告
    public static final int NEWS_UC = 2; //uc广告
    private static final String NEWS_DEBUG_CONFIG = "NEWS_DEBUG_CONFIG";//新闻调试配置

    public static int getNewsDebugConfig() {

        // Read from preferences on every call; defaults to NEWS_ACTUAL when nothing has been
        // saved.
        return SharedPreferenceUtils_Pref.getInt(BaseApplication.getContext(),NEWS_DEBUG_CONFIG,NEWS_ACTUAL);
    }

    public static void saveNewsDebugConfig(int i) {
        // Any int is stored unchecked; a value other than NEWS_BAIDU or NEWS_UC makes both isShow
        // checks return false.
        SharedPreferenceUtils_Pref.saveInt(BaseApplication.getContext(),NEWS_DEBUG_CONFIG,i);

    }


    public static boolean isShowBaidu(){
        return NEWS_BAIDU == getNewsDebugConfig();
    }
    public static boolean isShowUC(){
        return NEWS_UC == getNewsDebugConfig();
    }


}
