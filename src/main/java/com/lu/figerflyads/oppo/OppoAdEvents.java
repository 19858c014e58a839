/*
 * Reports when native, table-screen and splash ads are shown or clicked, or fail to load, to
 * ad-service reporting and to analytics. The show and click methods first hand the MediaInfo to
 * AdServieReport, with clicks also passing a BeiYeReportPositionBean built from the AdParameter.
 * They then log a UmengUtils event with the position ID, but only when an AdParameter is present.
 * The error methods log a failure event whose map holds the position ID and the error type with
 * that ID appended. Every method catches and drops any Exception, so a reporting failure never
 * reaches the caller.
 */
package com.lu.figerflyads.oppo;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdServieReport;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.utils.Maps;

import java.util.Map;

/**
 * Nine static methods in three groups of show, click and error, one group per ad form; they differ
 * only in the analytics event name.
 */
class OppoAdEvents {
    public static void nativeAdShow(MediaInfo mediaInfo, AdParameter adParameter) {
        try {
            // Runs even when adParameter is null; only the analytics event below depends on it.
            AdServieReport.showReportBeiYe(mediaInfo);
            if (adParameter != null) {
                UmengUtils.onEvent(BaseApplication.getContext(), "NativeAdShow_OPPO", "Position", adParameter.oppoPosId);
            }
        } catch (Exception e) {
        }
    }

    public static void nativeAdClick(MediaInfo mediaInfo, AdParameter adParameter) {
        try {
            // createBean receives adParameter even when it is null; the null check below guards
            // only the analytics event.
            AdServieReport.clickReportBeiYe(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            if (adParameter != null) {
                UmengUtils.onEvent(BaseApplication.getContext(), "NativeAdClick_OPPO", "Position", adParameter.oppoPosId);
            }
        } catch (Exception e) {
        }
    }

    public static void nativeAdError(String errType, AdParameter adParameter) {
        try {
            // Sized for the two keys this method can put: Position and ErrorType.
            Map<String, String> map = Maps.newHashMapWithExpectedSize(2);
            if (adParameter != null) {
                map.put("Position", adParameter.oppoPosId);
                // The position ID is appended so each position counts as its own error value; for
                // example "timeout" with ID "123" becomes "timeout123". With a null adParameter
                // the map holds only ErrorType, unchanged.
                errType = errType + adParameter.oppoPosId;
            }
            map.put("ErrorType", errType);
            // This overload sends the whole map instead of a single key/value pair.
            UmengUtils.onEvent(BaseApplication.getContext(), "NativeAdLoadFailed_OPPO", map);
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as nativeAdShow, under the table-screen event name.
     */
    public static void tableScreenAdShow(MediaInfo mediaInfo, AdParameter adParameter) {
        try {
            AdServieReport.showReportBeiYe(mediaInfo);
            if (adParameter != null) {
                UmengUtils.onEvent(BaseApplication.getContext(), "ScreenAD_OPPO_Show", "Position", adParameter.oppoPosId);
            }
        } catch (Exception e) {
        }
    }

    public static void tableScreenAdClick(MediaInfo mediaInfo, AdParameter adParameter) {
        try {
            AdServieReport.clickReportBeiYe(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            if (adParameter != null) {
                UmengUtils.onEvent(BaseApplication.getContext(), "ScreenAD_OPPO_Click", "Position", adParameter.oppoPosId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as nativeAdError; only the event name differs.
     */
    public static void tableScreenAdError(String errType, AdParameter adParameter) {
        try {
            Map<String, String> map = Maps.newHashMapWithExpectedSize(2);
            if (adParameter != null) {
                map.put("Position", adParameter.oppoPosId);
                errType = errType + adParameter.oppoPosId;
            }
            map.put("ErrorType", errType);
            UmengUtils.onEvent(BaseApplication.getContext(), "ScreenAd_OPPO_LoadFailed", map);
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as nativeAdShow, under the splash event names.
     */
    public static void splashAdShow(MediaInfo mediaInfo, AdParameter adParameter) {
        try {
            AdServieReport.showReportBeiYe(mediaInfo);
            if (adParameter != null) {
                UmengUtils.onEvent(BaseApplication.getContext(), "OPPO_OpenScreenAD_Show", "Position", adParameter.oppoPosId);
            }
        } catch (Exception e) {
        }
    }

    public static void splashAdClick(MediaInfo mediaInfo, AdParameter adParameter) {
        try {
            AdServieReport.clickReportBeiYe(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            if (adParameter != null) {
                UmengUtils.onEvent(BaseApplication.getContext(), "OPPO_OpenScreenAD_Click", "Position", adParameter.oppoPosId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as nativeAdError, using the splash load-failure event name.
     */
    public static void splashAdError(String errType, AdParameter adParameter) {
        try {
            Map<String, String> map = Maps.newHashMapWithExpectedSize(2);
            if (adParameter != null) {
                map.put("Position", adParameter.oppoPosId);
                errType = errType + adParameter.oppoPosId;
            }
            map.put("ErrorType", errType);
            UmengUtils.onEvent(BaseApplication.getContext(), "OPPO_OpenScreenAD_LoadFailed", map);
        } catch (Exception e) {
        }
    }
}
