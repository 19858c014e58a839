/*
 * Sends Toutiao ad show, click and load-failure events to analytics, and sends shows and clicks to
 * AdReporter as well. Native events are keyed by the code id and an optional location name, with
 * an extra event under the placement's own event id when a category is given. Screen events are
 * keyed by ad type and a position. Each method swallows every exception, so a reporting error
 * never reaches the caller.
 */
package ads.toutiao;

import android.content.Context;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;

import java.util.Map;

import app.stat.AnalyticsUtil;
import app.util.MapUtils;
import ads.beiye.AdReporter;
import ads.control.AdHelper;

public class ToutiaoAdReporter {
    /**
     * A null adParameter skips every report except the custom event at the end.
     */
    public static void reportNativeClick(MediaInfo data,AdParameter adParameter,String category){
        try {
            Context context = BaseApplication.getAppContext();
            if(adParameter != null) {
                AdReporter.reportClick(data, BeiYeReportPositionBean.createBean(adParameter));
                //给友盟上报
                Map<String,String> hashMap = MapUtils.createHashMap(3);
                hashMap.put("Position",adParameter.touTiaoCodeId);
                if (!TextUtils.isEmpty(adParameter.locationName)) {
                    hashMap.put("toutiao_ad_location",adParameter.locationName);
                }
                // The placement event fires only when both a category and a click event id are
                // set. The category is stored under uMengShowKey, and the same map then also goes
                // to the generic click event.
                if(!TextUtils.isEmpty(category) && !TextUtils.isEmpty(adParameter.uMengClickId)){
                    if (!TextUtils.isEmpty(adParameter.uMengShowKey)) {
                        hashMap.put(adParameter.uMengShowKey,category);
                    }
                    app.stat.AnalyticsUtil.onEventWithMap(context,adParameter.uMengClickId,hashMap);
                }
                app.stat.AnalyticsUtil.onEventWithMap(context,"NativeAdClick_toutiao",hashMap);
            }
            AdHelper.logCustomEvent4(context);
        }catch (Exception ex){ }
    }

    public static void reportNativeLoadFailed(String errorCode,AdParameter adParameter){
        try {
            Map<String,String> hashMap = MapUtils.createHashMap(2);
            if(adParameter != null) {
                hashMap.put("Position",adParameter.touTiaoCodeId);
                // The id is appended with no separator, so error "40001" with code id "9876" is
                // sent as "400019876".
                errorCode += adParameter.touTiaoCodeId;
            }
            hashMap.put("头条原生广告位失败原因",errorCode);
            app.stat.AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "ToutiaoAdLoadFailed", hashMap);
        }catch (Exception ex){ }
    }

    public static void reportNativeShow(MediaInfo data,AdParameter adParameter,String category){
        try {
            Context context = BaseApplication.getAppContext();
            if(adParameter != null) {
                AdReporter.reportShow(data);
                Map<String,String> hashMap = MapUtils.createHashMap(3);
                hashMap.put("Position",adParameter.touTiaoCodeId);
                if (!TextUtils.isEmpty(adParameter.locationName)) {
                    hashMap.put("toutiao_ad_location",adParameter.locationName);
                }
                //给友盟上报
                if(!TextUtils.isEmpty(category) && !TextUtils.isEmpty(adParameter.uMengShowId)){
                    if (!TextUtils.isEmpty(adParameter.uMengShowKey)) {
                        hashMap.put(adParameter.uMengShowKey,category);
                    }
                    app.stat.AnalyticsUtil.onEventWithMap(context,adParameter.uMengShowId,hashMap);
                }
                app.stat.AnalyticsUtil.onEventWithMap(context,"NativeAdShow_toutiao",hashMap);
            }
           AdHelper.logCustomEvent3(context);
        }catch (Exception ex){ }
    }


    //满屏视频广告-头条 reportClick
    public static void reportScreenClick(String adType,MediaInfo mediaInfo,AdParameter adParameter,String source){
        try {
            // Unlike the native methods, there is no null check here, so a null adParameter goes
            // straight to createBean, and a throw there skips the analytics event.
            AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            Map<String,String> hashMap = MapUtils.createHashMap(2);
            hashMap.put("ADType",adType);
            // A non-empty source replaces the template code id as Position; with no source and no
            // adParameter, Position is left out.
            if(TextUtils.isEmpty(source)) {
                if(adParameter != null) {
                    hashMap.put("Position", adParameter.touTiaoTemplateCodeId);
                }
            }else{
                hashMap.put("Position", source);
            }
            app.stat.AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "ScreenAD_TouTiao_Click", hashMap);
        }catch (Exception ex){ }
    }

    //满屏视频广告-头条 加载失败
    public static void reportScreenLoadFailed(String errorCode,String adType,String posId){
        try {
            Map<String,String> hashMap = MapUtils.createHashMap(3);
            hashMap.put("ADType",adType);
            hashMap.put("Position",posId);
            // For example, "40001" for position "9876" becomes "40001..9876" under ErrorType.
            errorCode += ".." +posId;
            hashMap.put("ErrorType",errorCode);
            app.stat.AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "ScreenAD_TouTiao_LoadFailed", hashMap);
        }catch (Exception ex){ }
    }

    //满屏视频广告-头条 reportShow
    public static void reportScreenShow(String adType, MediaInfo mediaInfo, AdParameter adParameter,String source){
        try {
            // Uses the same Position rule as reportScreenClick.
            AdReporter.reportShow(mediaInfo);
            Map<String,String> hashMap = MapUtils.createHashMap(2);
            hashMap.put("ADType",adType);
            if(TextUtils.isEmpty(source)) {
                if(adParameter != null) {
                    hashMap.put("Position", adParameter.touTiaoTemplateCodeId);
                }
            }else{
                hashMap.put("Position", source);
            }
            app.stat.AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "ScreenAD_TouTiao_Show", hashMap);
        }catch (Exception ex){ }
    }

}
