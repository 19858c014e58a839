/*
 * Checks whether a URL contains any entry of the adBlockUrl string-array resource as a substring.
 * The array is loaded on the first check and cached in a static field until clearAdUrls drops it,
 * so the next check reloads it from resources.
 */
package com.lu.figerflyads.utils;

import android.content.Context;
import android.content.res.Resources;

import com.lu.figerflyads.R;

/**
 * 广告过滤类
 */

public class ADFilterTool {

    private static String[] adUrls;

    /**
     * 是否包含广告地址
     * @param context
     * @param url
     * @return
     */
    public static boolean hasAd(Context context, String url){
        Resources res = context.getResources();
        if(adUrls==null){
            adUrls = res.getStringArray(R.array.adBlockUrl);
        }
        boolean ad = false;
        for(String adUrl:adUrls){
            // Any entry found anywhere in the URL counts as a match, not only whole-URL equality.
            if(url.contains(adUrl)){
                ad = true;
                break;
            }
        }

        return ad;
    }

    /**
     * 清除缓存 AdUrl
     */
    public static void clearAdUrls(){
        adUrls = null;
    }
}
