/*
 * Recognises quick-app deeplinks and text and hands out rotating test landing URLs for splash,
 * native and tab ads. The deeplink check compares fixed scheme and host prefixes, while the text
 * check looks for a fixed substring. Three static counters, one per ad type, each step on their
 * own through the same five URLs.
 */
package com.lu.figerflyads.utils;

import android.text.TextUtils;

public class QuickAppUtils {

    public static boolean isQuickDeeplink(String deeplink) {
        if (!TextUtils.isEmpty(deeplink)) {
            if (deeplink.startsWith("hap://app/")) {
                return true;
            }
            if (deeplink.startsWith("https://hapjs.org/app/")) {
                return true;
            }
            if (deeplink.startsWith("http://hapjs.org/app/")) {
                return true;
            }
            if (deeplink.startsWith("hnquickapp://app/")) {
                return true;
            }
            if (deeplink.startsWith("hwfastapp://")) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when text is non-null and contains the fixed phrase. Null returns false without
     * dereferencing.
     */
    public static boolean isQuickText(String text) {
        return !(text == null || !text.contains("快应用"));
    }

    /**
     * The counters start at zero but are incremented before use, so successive calls yield indices
     * 1, 2, 3, 4, 0, 1 and so on.
     */
    private static int splashAdIndex = 0;
    private static int nativeAdIndex = 0;
    private static int tabAdIndex = 0;

    // Each ad type cycles through the test URLs 0..4 on successive calls
    public static String getSplashAdTestUrl() {
        // The increment comes before the comparison: from 4, ++ gives 5, which exceeds 4, so the
        // index resets to 0.
        splashAdIndex = ++splashAdIndex > 4 ? 0 : splashAdIndex;
        return getTestUrl(splashAdIndex);
    }

    public static String getNativeAdTestUrl() {
        nativeAdIndex = ++nativeAdIndex > 4 ? 0 : nativeAdIndex;
        return getTestUrl(nativeAdIndex);
    }

    public static String getTabAdTestUrl() {
        tabAdIndex = ++tabAdIndex > 4 ? 0 : tabAdIndex;
        return getTestUrl(tabAdIndex);
    }

    /**
     * Any index outside 0..4 falls through to the same URL as index 3.
     */
    private static String getTestUrl(int index) {
        if (index == 0) {
            return "https://landing-one.example/router/landing.html?pkg=com.example.quickapp.one&company=example&adp=true&channel=examplechannel&bookId=BOOK_ID&lbid=1_0_2-08&tid=TRACKING_ID_ONE&pageId=1200110212&cFlags=0&shakesd=25000&shakest=3000";
        }
        if (index == 1) {
            return "https://bookstore.example/allianceQuickapp.html?packagename=com.example.quickapp.two&market_name=KUAISHOU&jumpPage=newWelfareTwo&channelCode=CHANNEL_CODE_ONE&QUICK_APP_ST_CHANNEL=CHANNEL_CODE_ONE&callback=CALLBACK_TOKEN_ONE&sxh=0&mkt_sid=MKT_SID_ONE&mkt_ad1=MKT_AD1_ONE&mkt_ad2=MKT_AD2_ONE&mkt_ad3=MKT_AD3_ONE&mkt_ad4=MKT_AD4_ONE&company=examplecompany&arguments_ad=exampleargs&s1=1&cFlags=0";
        }
        if (index == 2) {
            return "https://landing-two.example/manage/html/landing/oppo-amjb-public.html?strategy=3&media=ks&callback=CALLBACK_TOKEN_TWO&channelId=CHANNEL_ID&cFlags=0";
        }
        if (index == 3) {
            return "https://landing-three.example/appraise/guide/appraise_oppo.html?sip=ou5&cid=115&csid=7984&mid=1166&mtp=tpltxt_question&ownerId=OWNER_ID&lbid=1_0_5-08&tid=TRACKING_ID_TWO&pageId=1200104974&cFlags=0&shakesd=25000&shakest=3000";
        }
        if (index == 4) {
            return "https://bookstore.example/pullAllianceAuickapp.html?packagename=com.example.quickapp.two&market_name=KUAISHOU&jumpPage=newWelfareTwo&bookId=BOOK_ID_TWO&channelCode=CHANNEL_CODE_TWO&QUICK_APP_ST_CHANNEL=CHANNEL_CODE_TWO&company=examplecompany&callback=CALLBACK_TOKEN_THREE&kwPullType=bp&mkt_sid=MKT_SID_TWO&mkt_ad1=MKT_AD1_TWO&mkt_ad2=MKT_AD2_TWO&mkt_ad3=MKT_AD3_TWO&mkt_ad4=MKT_AD4_TWO&s1=1&cFlags=0";
        }
        return "https://landing-three.example/appraise/guide/appraise_oppo.html?sip=ou5&cid=115&csid=7984&mid=1166&mtp=tpltxt_question&ownerId=OWNER_ID&lbid=1_0_5-08&tid=TRACKING_ID_TWO&pageId=1200104974&cFlags=0&shakesd=25000&shakest=3000";
    }
}
