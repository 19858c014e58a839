/*
 * Sends Umeng analytics events for Huawei interstitial and native ads at error, show and click
 * time. Show and click calls first report to AdServieReport, then build a small string map and
 * pass it to UmengUtils.onEvent. Most maps carry the channel name from SystemConfigure, and ad
 * position details are added only when present. Every method except nativeAdError wraps its body
 * in a try that drops any exception, so a reporting failure does not reach the ad code that calls
 * it.
 */
package com.lu.figerflyads.huawei;

import android.content.Context;
import android.text.TextUtils;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdServieReport;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.utils.Utils;
import com.lu.utils.SystemConfigure;

import java.util.HashMap;
import java.util.Map;

public class HuaweiAdEvents {

    public static final String TABLESCREEN_NATIVE = "插屏自渲染";

    /*插屏error*/
    public static void tableScreenAdError(String type,String adType,String error,String locationName) {
        try {
            Map<String, String> params = new HashMap<String, String>(4);
            params.put("ADType", adType);
            if (!TextUtils.isEmpty(locationName)) {
                params.put("ADPosition", locationName);
            }
            // ErrorType joins the two parts with "..", so type "load" and error "3" give
            // "load..3".
            params.put("ErrorType", type + ".." + error); //类型+华为error
            params.put("UM_Channel", SystemConfigure.getInstance().getChannelName(com.lu.base.BaseApplication.getContext()));
            UmengUtils.onEvent(com.lu.base.BaseApplication.getContext(), "ScreenAd_Huawei_LoadFailed", params);
        }catch (Exception e){}
    }
    /**
     * 插屏广告展示上报
     */
    public static void tableScreenAdShow(String adType, MediaInfo mediaInfo, String locationName, boolean switchType){
        try {
            // The external report runs first inside the same try, so if it throws, the Umeng event
            // below is not sent.
            AdServieReport.showReportBeiYe(mediaInfo);
            Map<String, String> params = new HashMap<String, String>(4);
            params.put("ADType", adType);
            // switchType picks one of the two Type labels; the same mapping is used in every show
            // and click method here.
            params.put("Type", switchType?"下载":"拉活");
            if (!TextUtils.isEmpty(locationName)) {
                params.put("ADPosition", locationName);
            }
            params.put("UM_Channel", SystemConfigure.getInstance().getChannelName(com.lu.base.BaseApplication.getContext()));
            UmengUtils.onEvent(com.lu.base.BaseApplication.getContext(), "ScreenAD_Huawei_Show", params);
        }catch (Exception ignore){}
    }

    /*插屏广告点击上报 */
    public static void tableScreenAdClick(String adType,MediaInfo mediaInfo, AdParameter adParameter,String locationName, boolean switchType){
        try {
            AdServieReport.clickReportBeiYe(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            Map<String, String> params = new HashMap<String, String>(3);
            params.put("Type", switchType?"下载":"拉活");
            params.put("ADType", adType);
            // Position comes from locationName when it is non-empty; otherwise it falls back to
            // huaweiPosId, and is left out when adParameter is also null.
            if (TextUtils.isEmpty(locationName)){
                if (adParameter != null)
                    params.put("Position", adParameter.huaweiPosId);
            }else {
                params.put("Position", locationName);
            }
            UmengUtils.onEvent(com.lu.base.BaseApplication.getContext(),"ScreenAD_Huawei_Click", params);
        }catch (Exception ignore){}
    }



    /**
     * 原生广告 点击上报
     */
    public static void nativeAdClick(MediaInfo mediaInfo, AdParameter adParameter,String number,boolean switchType) {
        try {
            AdServieReport.clickReportBeiYe(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            Context context = BaseApplication.getContext();
            Map<String, String> params = new HashMap<String, String>(5);
            params.put("UM_Channel", SystemConfigure.getInstance().getChannelName(context));
            params.put("Type", switchType?"下载":"拉活");
            if (adParameter != null) {
                params.put("Position", adParameter.huaweiPosId);
                if (!TextUtils.isEmpty(adParameter.locationName)) {
                    params.put("ADPosition", adParameter.locationName); //广告展示类型
                }
                // The second, configurable event is sent only when both number and uMengClickId
                // are non-empty. Because the number is put into the shared map, the
                // NativeAdClick_Huawei event below also carries it under uMengClickKey.
                if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(adParameter.uMengClickId)) {
                    if (!TextUtils.isEmpty(adParameter.uMengClickKey)) {
                        params.put(adParameter.uMengClickKey, number);
                    }
                    UmengUtils.onEvent(context, adParameter.uMengClickId, params);
                }
            }
            // The generic click event is always sent, whether or not adParameter is null, followed
            // by a click counter update.
            UmengUtils.onEvent(context, "NativeAdClick_Huawei", params);
            Utils.addNativeAdUmCountPopularClick(context);
        }catch (Exception ignore){}
    }

    /**
     * 原生广告 展示上报
     */
    public static void nativeAdShow(MediaInfo mediaInfo, AdParameter adParameter,String number,boolean switchType) {
        try {
            Context context = BaseApplication.getContext();
            Map<String, String> params = new HashMap<String, String>(5);
            params.put("UM_Channel", SystemConfigure.getInstance().getChannelName(context));
            params.put("Type", switchType?"下载":"拉活");
            if (adParameter != null) {
                // Unlike nativeAdClick, the external show report runs only when adParameter is
                // non-null.
                AdServieReport.showReportBeiYe(mediaInfo);
                params.put("Position", adParameter.huaweiPosId);
                if (!TextUtils.isEmpty(adParameter.locationName)) {
                    params.put("ADPosition", adParameter.locationName); //广告展示类型
                }
                // Same two-event pattern as the click path: the show number is added under
                // uMengShowKey and also appears in NativeAdShow_Huawei.
                if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(adParameter.uMengShowId)) {
                    if (!TextUtils.isEmpty(adParameter.uMengShowKey)) {
                        params.put(adParameter.uMengShowKey, number);
                    }
                    UmengUtils.onEvent(context, adParameter.uMengShowId, params);
                }
            }

            UmengUtils.onEvent(context, "NativeAdShow_Huawei",params);
            Utils.addNativeAdUmCountPopularShow(context);
        }catch (Exception ignore){}
    }

    /**
     * 原生广告 加载失败上报
     */
    public static void nativeAdError(String type, AdParameter adParameter) {
        // No try block here, so an exception from the context, config or Umeng calls reaches the
        // caller.
        Context context = BaseApplication.getContext();
        Map<String, String> params = new HashMap<String, String>(3);
        if (adParameter != null) {
            if (!TextUtils.isEmpty(adParameter.locationName)) {
                params.put("ADPosition", adParameter.locationName); //广告展示类型
            }
            // The position id is appended with no separator, so type "noFill" and id "p1" become
            // "noFillp1"; with a null adParameter the type is sent unchanged.
            type = type+adParameter.huaweiPosId;
        }
        params.put("ErrorType", type);
        params.put("UM_Channel", SystemConfigure.getInstance().getChannelName(context));
        UmengUtils.onEvent(com.lu.base.BaseApplication.getContext(), "NativeAdLoadFailed_Huawei", params);
    }
}
