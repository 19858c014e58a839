/*
 * Static helpers that turn Toutiao ad outcomes into analytics events sent through
 * UmengUtils.onEvent with the application context. The outcomes are interstitial load failure,
 * show and click, and native show, click and load failure. Show and click helpers first report the
 * ad to AdServieReport and only then build a string map of ADType, Position or location fields for
 * the event. The class keeps no state. Each method wraps its whole body in a catch-all, so an
 * exception thrown while reporting is swallowed instead of reaching the ad callback that called
 * it.
 */
package com.lu.figerflyads.toutiao;

import android.content.Context;
import android.text.TextUtils;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdServieReport;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.utils.Utils;
import com.lu.utils.Maps;

import java.util.Map;

/**
 * 头条广告的事件
 **/
@SuppressWarnings("unused")
public class ToutiaoAdEvents {

    public static final String TABLESCREEN_TEMP = "插屏模板";// 插屏模板广告
    public static final String TABLESCREEN_NATIVE = "插屏自渲染";// 插屏自渲染广告
    public static final String TABLESCREEN_NATIVE_FEED = "插屏自渲染信息流广告";// 头条插屏FEEd广告

    /** 头条插屏广告加载失败 */
    public static void tableScreenAdError(String errorType, String adType, String position) {
        try {
            Map<String, String> map = Maps.newHashMapWithExpectedSize(3);
            map.put("ADType", adType);
            map.put("Position", position);
            // The position is repeated after two dots, so each reason is split per slot inside the
            // one field: errorType "timeout" with position "p1" gives "timeout..p1".
            map.put("ErrorType", errorType + ".." + position);
            UmengUtils.onEvent(BaseApplication.getContext(), "ScreenAD_TouTiao_LoadFailed", map);
        } catch (Exception e) {
        }
    }

    /** 头条插屏广告展示 */
    public static void tableScreenAdShow(
            String adType, MediaInfo info, AdParameter mAdParameter, String position
    ) {
        try {
            // The ad-service report and the analytics event share one try block, so if the report
            // throws, the show event below is skipped as well.
            AdServieReport.showReportBeiYe(info);
            Map<String, String> map = Maps.newHashMapWithExpectedSize(2);
            map.put("ADType", adType);
            // The template code id is used only when the caller passes a null or empty position;
            // if adParameter is also null, the event is sent with no Position key.
            if (TextUtils.isEmpty(position)) {
                if (mAdParameter != null) {
                    map.put("Position", mAdParameter.touTiaoTemplateCodeId);
                }
            } else {
                map.put("Position", position);
            }
            UmengUtils.onEvent(BaseApplication.getContext(), "ScreenAD_TouTiao_Show", map);
        } catch (Exception e) {
        }
    }

    /** 头条插屏广告被点击 */
    public static void tableScreenAdClick(
            String adType, MediaInfo info, AdParameter mAdParameter, String position
    ) {
        try {
            AdServieReport.clickReportBeiYe(info,
                    BeiYeReportPositionBean.createBean(mAdParameter));
            Map<String, String> map = Maps.newHashMapWithExpectedSize(2);
            map.put("ADType", adType);
            // Same Position fallback as in the show helper: the caller's position wins, then
            // touTiaoTemplateCodeId, then no Position key at all.
            if (TextUtils.isEmpty(position)) {
                if (mAdParameter != null) {
                    map.put("Position", mAdParameter.touTiaoTemplateCodeId);
                }
            } else {
                map.put("Position", position);
            }
            UmengUtils.onEvent(BaseApplication.getContext(), "ScreenAD_TouTiao_Click", map);
        } catch (Exception e) {
        }
    }

    /** 头条原生广告位展示 */
    public static void nativeAdShow(
            MediaInfo info, AdParameter adParameter, String adName) {
        try {
            Context context = BaseApplication.getContext();
            // With a null adParameter nothing is reported except the popularity counter at the
            // end, which runs for every call that does not throw first.
            if (adParameter != null) {
                AdServieReport.showReportBeiYe(info);
                Map<String, String> map = Maps.newHashMapWithExpectedSize(3);
                map.put("Position", adParameter.touTiaoCodeId);
                if (!TextUtils.isEmpty(adParameter.locationName)) {// toutiao_ad_location
                    map.put("toutiao_ad_location", adParameter.locationName);
                }
                // A per-slot event goes out in addition to NativeAdShow_toutiao only when both
                // adName and uMengShowId are non-empty. Because the same map is reused, the
                // generic event below also carries the uMengShowKey entry once it has been added.
                if (!TextUtils.isEmpty(adName)) {
                    if (!TextUtils.isEmpty(adParameter.uMengShowId)) {
                        if (!TextUtils.isEmpty(adParameter.uMengShowKey)) {
                            map.put(adParameter.uMengShowKey, adName);
                        }
                        UmengUtils.onEvent(context, adParameter.uMengShowId, map);
                    }
                }
                UmengUtils.onEvent(context, "NativeAdShow_toutiao", map);
            }
            Utils.addNativeAdUmCountPopularShow(context);
        } catch (Exception e) {
        }
    }

    /** 头条原生广告位点击 */
    public static void nativeAdClick(
            MediaInfo info, AdParameter adParameter, String adName) {
        try {
            Context context = BaseApplication.getContext();
            if (adParameter != null) {
                AdServieReport.clickReportBeiYe(info,
                        BeiYeReportPositionBean.createBean(adParameter));
                Map<String, String> map = Maps.newHashMapWithExpectedSize(3);
                map.put("Position", adParameter.touTiaoCodeId);
                if (!TextUtils.isEmpty(adParameter.locationName)) {// toutiao_ad_location
                    map.put("toutiao_ad_location", adParameter.locationName);
                }
                if (!TextUtils.isEmpty(adName)) {
                    // The event name comes from uMengClickId, but the map key for adName comes
                    // from uMengShowKey, the same key the show path uses.
                    if (!TextUtils.isEmpty(adParameter.uMengClickId)) {
                        if (!TextUtils.isEmpty(adParameter.uMengShowKey)) {
                            map.put(adParameter.uMengShowKey, adName);
                        }
                        UmengUtils.onEvent(context, adParameter.uMengClickId, map);
                    }
                }
                UmengUtils.onEvent(context, "NativeAdClick_toutiao", map);
            }
            // Counted on every call that does not throw, even when adParameter is null and no
            // event was sent.
            Utils.addNativeAdUmCountPopularClick(context);
        } catch (Exception e) {
        }
    }

    /** # <p>
     * 统计头条原生广告位 广告展示加载失败原因 <p>
     */
    public static
    void nativeAdError(String errorReason, AdParameter adParameter) {
        try {
            Map<String, String> map = Maps.newHashMapWithExpectedSize(2);
            if (adParameter != null) {
                map.put("Position", adParameter.touTiaoCodeId);
                // The code id is appended with no separator: reason "noFill" with id "945" gives
                // "noFill945". With a null adParameter the reason is sent unchanged and the map
                // has no Position.
                errorReason += adParameter.touTiaoCodeId;
            }
            map.put("头条原生广告位失败原因", errorReason);
            UmengUtils.onEvent(BaseApplication.getContext(), "ToutiaoAdLoadFailed", map);
        } catch (Exception e) {
        }
    }
}
