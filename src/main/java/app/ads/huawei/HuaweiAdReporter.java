/*
 * Sends Huawei ad events to analytics: native click and show, native load failure, and splash or
 * interstitial click, show and load failure. Each method builds a fresh string map and posts it
 * under a fixed event name through AnalyticsUtil. Click and show methods also pass the media info
 * to AdReporter; reportAdShow does so only when adParameter is set. All methods except
 * reportLoadFailed swallow any exception, so a reporting error does not reach the caller.
 */
package app.ads.huawei;

import android.content.Context;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;

import java.util.HashMap;
import java.util.Map;

import ads.beiye.AdReporter;
import ads.control.AdHelper;
import app.stat.AnalyticsUtil;
import app.util.DeviceInfoCache;

public class HuaweiAdReporter {
    /**
     * 华为广告 友盟事件统计
     * 原生广告点击事件
     *
     * @param extData 额外上传的参数
     */
    public static void reportAdClick(MediaInfo mediaInfo, AdParameter adParameter,
                                     String extData, boolean isDownload) {
        try {
            // The AdReporter click goes out first, even when adParameter is null, before the
            // analytics map is built.
            AdReporter.reportClick(mediaInfo,
                    BeiYeReportPositionBean.createBean(adParameter));
            Context appContext = BaseApplication.getAppContext();

            final String typeStr = "Type";
            Map<String, String> paramsMap = new HashMap<>(5);
            // UM_Channel is filled with the value returned by getAndroidId.
            paramsMap.put("UM_Channel", DeviceInfoCache.getInstance().getAndroidId(appContext));
            paramsMap.put(typeStr, isDownload ? "下载" : "拉活");
            if (adParameter != null) {
                paramsMap.put("Position", adParameter.huaweiPosId);
                if (!TextUtils.isEmpty(adParameter.locationName)) {
                    paramsMap.put("ADPosition", adParameter.locationName);
                }

                // The per-position event fires only when extData and uMengClickId are both
                // non-empty. uMengClickKey only decides whether extData is added to the map.
                if (!TextUtils.isEmpty(extData)) {
                    if (!TextUtils.isEmpty(adParameter.uMengClickId)) {
                        // 额外参数放在广告位配置的键下，并单独上报广告位的点击事件
                        if (!TextUtils.isEmpty(adParameter.uMengClickKey)) {
                            paramsMap.put(adParameter.uMengClickKey, extData);
                        }
                        // The same map is reused for the generic event below, so any uMengClickKey
                        // entry added here is sent there too.
                        AnalyticsUtil.onEventWithMap(appContext, adParameter.uMengClickId, paramsMap);
                    }
                }
            }
            // The generic event always fires; with a null adParameter it carries only UM_Channel
            // and Type.
            AnalyticsUtil.onEventWithMap(appContext, "NativeAdClick_Huawei", paramsMap);
            AdHelper.logCustomEvent4(appContext);
        } catch (Exception ignored){
        }
    }

    /**
     * 统计华为广告错误
     *
     * @param errorMessage 错误信息
     */
    public static void reportLoadFailed(String errorMessage, AdParameter adParameter) {
        // This method has no try block, so an exception from the context, cache or analytics calls
        // propagates to the caller.
        Context appContext = BaseApplication.getAppContext();
        Map<String, String> paramsMap = new HashMap<>(3);
        if (adParameter != null) {
            if (!TextUtils.isEmpty(adParameter.locationName)) {
                paramsMap.put("ADPosition", adParameter.locationName);
            }
            // The position ID is appended with no separator, e.g. "timeout" and "123" give
            // "timeout123", and a null message gives "null123". Without adParameter the message is
            // sent as given.
            errorMessage += adParameter.huaweiPosId;
        }
        paramsMap.put("ErrorType", errorMessage);
        paramsMap.put("UM_Channel", DeviceInfoCache.getInstance()
                .getAndroidId(appContext));
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(),
                "NativeAdLoadFailed_Huawei", paramsMap);
    }

    /**
     * 华为广告 友盟事件统计
     * 原生广告展示事件
     *
     * @param extData 额外上传的参数
     */
    public static void reportAdShow(MediaInfo mediaInfo, AdParameter adParameter,
                                    String extData, boolean isDownload) {
        try {
            Context appContext = BaseApplication.getAppContext();
            Map<String, String> paramsMap = new HashMap<>(5);
            final String typeStr = "Type";
            paramsMap.put("UM_Channel", DeviceInfoCache.getInstance().getAndroidId(appContext));
            paramsMap.put(typeStr, isDownload ? "下载" : "拉活");

            if (adParameter != null) {
                // Show is reported to AdReporter only when adParameter is non-null, unlike the
                // click method, which always reports.
                AdReporter.reportShow(mediaInfo);

                paramsMap.put("Position", adParameter.huaweiPosId);
                if (!TextUtils.isEmpty(adParameter.locationName)) {
                    paramsMap.put("ADPosition", adParameter.locationName);
                }

                // Mirrors the click path using uMengShowId and uMengShowKey, so the extra key also
                // ends up in the generic show event.
                if (!TextUtils.isEmpty(extData)) {
                    if (!TextUtils.isEmpty(adParameter.uMengShowId)) {
                        // 额外参数放在广告位配置的键下，并单独上报广告位的展示事件
                        if (!TextUtils.isEmpty(adParameter.uMengShowKey)) {
                            paramsMap.put(adParameter.uMengShowKey, extData);
                        }
                        AnalyticsUtil.onEventWithMap(appContext, adParameter.uMengShowId, paramsMap);
                    }
                }
            }

            AnalyticsUtil.onEventWithMap(appContext, "NativeAdShow_Huawei", paramsMap);
            AdHelper.logCustomEvent3(appContext);
        } catch (Exception ignored){
        }
    }

    /**
     * 华为 单独开屏广告 友盟事件统计
     * 开屏和插屏广告点击事件
     *
     * @param type       ADType
     */
    public static void reportScreenAdClick(String type, MediaInfo mediaInfo,
                                           AdParameter adParameter, String posStr,
                                           boolean isDownload) {
        try {
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            Map<String, String> paramsMap = new HashMap<>(3);
            paramsMap.put("Type", isDownload ? "下载" : "拉活");
            paramsMap.put("ADType", type);
            // A non-empty posStr wins over adParameter.huaweiPosId. With neither, Position is left
            // out.
            if (TextUtils.isEmpty(posStr)) {
                if (adParameter != null) {
                    paramsMap.put("Position", adParameter.huaweiPosId);
                }
            } else {
                paramsMap.put("Position", posStr);
            }
            // This event carries no UM_Channel, unlike the screen-ad show and load-failed events.
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(),
                    "ScreenAD_Huawei_Click", paramsMap);
        } catch (Exception ignored) {
        }
    }

    /**
     * 华为 单独开屏广告 友盟事件统计
     * 开屏和插屏广告拉取失败事件
     *
     * @param className     渠道 类名
     * @param type          ADType
     * @param message       错误信息
     */
    public static void reportScreenAdLoadFailed(String className, String type, String message,
                                                String adPosition) {
        try {
            Map<String, String> paramsMap = new HashMap<>(4);
            paramsMap.put("ADType", type);
            if (!TextUtils.isEmpty(adPosition)) {
                paramsMap.put("ADPosition", adPosition);
            }
            // e.g. className "Splash" and message "no fill" give "Splash..no fill"; a null part
            // appears as "null".
            paramsMap.put("ErrorType", className + ".." + message);
            paramsMap.put("UM_Channel", DeviceInfoCache.getInstance()
                    .getAndroidId(BaseApplication.getAppContext()));
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(),
                    "ScreenAd_Huawei_LoadFailed", paramsMap);
        } catch (Exception ignored) {
        }
    }

    /**
     * 华为 单独开屏广告 友盟事件统计
     * 开屏和插屏广告展示事件
     *
     * @param type       ADType
     */
    public static void reportScreenAdShow(String type, MediaInfo mediaInfo, String adPosition,
                                          boolean isDownload) {
        try {
            // AdReporter gets the show before the map is built and without a position bean, unlike
            // the screen click path.
            AdReporter.reportShow(mediaInfo);
            Map<String, String> paramsMap = new HashMap<>(4);
            paramsMap.put("ADType", type);
            paramsMap.put("Type", isDownload ? "下载" : "拉活");
            if (!TextUtils.isEmpty(adPosition)) {
                paramsMap.put("ADPosition", adPosition);
            }
            paramsMap.put("UM_Channel", DeviceInfoCache.getInstance()
                    .getAndroidId(BaseApplication.getAppContext()));
            AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(),
                    "ScreenAD_Huawei_Show", paramsMap);
        } catch (Exception ignored) {
        }
    }
}
