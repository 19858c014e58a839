/*
 * Decides whether a click URL belongs to the app's own ad by checking it against two fixed
 * prefixes.
 */
package com.lu.figerflyads.selfad;

import android.text.TextUtils;

/**
 * 自家广告工具，用于判断是否去加载自家广告
 */

public class SelfAdUtils {
    private static String SELF_AD_TAG = "http://market://details?id=";
    private static String SELF_AD_TAGS = "https://market://details?id=";

    /**
     * 根据自家广告的click url来判断是否需要下载自家广告
     */
    public static boolean isLoadSelfAd(String click){
        boolean isLoadAd = false;
        // A null or empty click returns false; both prefixes already contain '=', so the contains
        // check passes whenever a prefix matches.
        if(!TextUtils.isEmpty(click) && (click.startsWith(SELF_AD_TAG) || click.startsWith(SELF_AD_TAGS)) && click.contains("=")){
            isLoadAd = true;
        }
        return isLoadAd;
    }
}
