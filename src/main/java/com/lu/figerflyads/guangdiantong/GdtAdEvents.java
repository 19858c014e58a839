/*
 * Static helpers that report GDT interstitial and native ad load failures, impressions and clicks
 * to analytics through UmengUtils.onEvent. The show and click helpers also send a report through
 * AdServieReport. Each helper builds a small string map of attributes, adding position fields only
 * when they are non-empty, and posts it under a fixed event name. Every method except
 * nativeAdError runs inside a catch-all, so a reporting error cannot reach the ad flow;
 * nativeAdError has no such guard.
 */
package com.lu.figerflyads.guangdiantong;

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

public class GdtAdEvents {
    /**
     * ADType values for interstitial events, telling self-rendered interstitials from template
     * ones.
     */
    public static final String TABLESCREEN_NATIVE = "插屏自渲染";
    public static final String TABLESCREEN_TEMP = "插屏模板";

    /**
     * Posts ScreenAD_Tencent_LoadFailed with ErrorType built as pro + ".." + error; for example,
     * pro "load" and error "timeout" give "load..timeout".
     */
    public static void tableScreenAdError(String pro, String type, String error, String pos) {
        try {
            Map<String, String> nativeUm = Maps.newHashMapWithExpectedSize(3);
            nativeUm.put("ADType", type);
            if (!TextUtils.isEmpty(pos)) {
                nativeUm.put("ADPosition", pos);
            }
            nativeUm.put("ErrorType", pro + ".." + error);
            UmengUtils.onEvent(BaseApplication.getContext(), "ScreenAD_Tencent_LoadFailed", nativeUm);
        } catch (Exception e) {
        }
    }

    /**
     * The impression goes to AdServieReport first, then the analytics event is posted with adIndex
     * under adId.
     */
    public static void tableScreenAdShow(String type, MediaInfo mediaInfo, String pos, String adIndex) {
        try {
            AdServieReport.showReportBeiYe(mediaInfo);
            Map<String, String> nativeUm = Maps.newHashMapWithExpectedSize(3);
            nativeUm.put("adId", adIndex);
            nativeUm.put("ADType", type);
            if (!TextUtils.isEmpty(pos)) {
                nativeUm.put("ADPosition", pos);
            }
            UmengUtils.onEvent(BaseApplication.getContext(), "ScreenAD_Tencent_Show", nativeUm);
        } catch (Exception e) {
        }
    }

    public static void tableScreenAdClick(String type, MediaInfo mediaInfo, AdParameter adParameter, String param) {
        try {
            // The click report to AdServieReport is sent before the analytics map is built.
            AdServieReport.clickReportBeiYe(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            Map<String, String> nativeUm = Maps.newHashMapWithExpectedSize(2);
            nativeUm.put("ADType", type);
            // Position prefers the caller's param; when param is empty it falls back to the
            // template position id, and with no AdParameter the key is left out.
            if (TextUtils.isEmpty(param)) {
                if (adParameter != null) {
                    nativeUm.put("Position", adParameter.GdtTemplatePosId);
                }
            } else {
                nativeUm.put("Position", param);
            }
            UmengUtils.onEvent(BaseApplication.getContext(), "ScreenAD_Tencent_Click", nativeUm);
        } catch (Exception e) {
        }
    }

    public static void nativeAdClick(MediaInfo mediaInfo, AdParameter adParameter, String um) {
        try {
            // A null mediaInfo skips only the AdServieReport click report; the analytics steps
            // below still run.
            if (mediaInfo != null) {
                AdServieReport.clickReportBeiYe(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            }
            Context ac = BaseApplication.getContext();
            // With no AdParameter no analytics event is posted, but the popular-click counter call
            // below still runs.
            if (adParameter != null) {
                Map<String, String> nativeUm = Maps.newHashMapWithExpectedSize(3);
                nativeUm.put("Position", adParameter.GDTposId);
                if (!TextUtils.isEmpty(adParameter.locationName)) {
                    nativeUm.put("ADPosition", adParameter.locationName);
                }
                // The custom click event is posted only when both um and uMengClickId are
                // non-empty; um is added under uMengClickKey only if that key is set. That same
                // map, with the extra key if added, is then reused for the generic
                // NativeAdClick_Tencent event.
                if (!TextUtils.isEmpty(um) && !TextUtils.isEmpty(adParameter.uMengClickId)) {
                    if (!TextUtils.isEmpty(adParameter.uMengClickKey)) {
                        nativeUm.put(adParameter.uMengClickKey, um);
                    }
                    UmengUtils.onEvent(ac, adParameter.uMengClickId, nativeUm);
                }
                UmengUtils.onEvent(ac, "NativeAdClick_Tencent", nativeUm);
            }
            Utils.addNativeAdUmCountPopularClick(ac);
        } catch (Exception e) {
        }
    }

    public static void nativeAdShow(MediaInfo mediaInfo, AdParameter adParameter, String um) {
        try {
            Context ac = BaseApplication.getContext();
            if (adParameter != null) {
                // Here the impression report depends on adParameter rather than on mediaInfo,
                // unlike the click path.
                AdServieReport.showReportBeiYe(mediaInfo);
                Map<String, String> nativeUm = Maps.newHashMapWithExpectedSize(3);
                nativeUm.put("Position", adParameter.GDTposId);
                if (!TextUtils.isEmpty(adParameter.locationName)) {
                    nativeUm.put("ADPosition", adParameter.locationName);
                }
                // Mirrors the click rule: the custom show event needs both um and uMengShowId, and
                // its extra key then also appears in NativeAdShow_Tencent.
                if (!TextUtils.isEmpty(um) && !TextUtils.isEmpty(adParameter.uMengShowId)) {
                    if (!TextUtils.isEmpty(adParameter.uMengShowKey)) {
                        nativeUm.put(adParameter.uMengShowKey, um);
                    }
                    UmengUtils.onEvent(ac, adParameter.uMengShowId, nativeUm);
                }
                UmengUtils.onEvent(ac, "NativeAdShow_Tencent", nativeUm);
            }
            Utils.addNativeAdUmCountPopularShow(ac);
        } catch (Exception e) {
        }
    }

    /**
     * The GDT position id is appended to proError with no separator; for example, "err" and "123"
     * give "err123". A null adParameter leaves proError unchanged.
     */
    public static void nativeAdError(String proError, AdParameter adParameter) {
        Map<String, String> nativeUm = Maps.newHashMapWithExpectedSize(2);
        if (adParameter != null) {
            if (!TextUtils.isEmpty(adParameter.locationName)) {
                nativeUm.put("ADPosition", adParameter.locationName);
            }
            proError = proError + adParameter.GDTposId;
        }
        nativeUm.put("ErrorType", proError);
        UmengUtils.onEvent(BaseApplication.getContext(), "NativeAdLoadFailed_Tencent", nativeUm);
    }
}
