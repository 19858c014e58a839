/*
 * Sends analytics events for native and screen ads. For each click, show or load failure it builds
 * a small string map of position, ad type and error fields and passes it to AnalyticsUtil under a
 * fixed event name. The click and show reporters first forward to ads.beiye.AdReporter, and the
 * native variants can add a second event whose name and key come from the AdParameter. All methods
 * are static and keep no state, and every reporter except reportAdLoadFailed swallows any
 * exception.
 */
package ads.tencent.display;

import android.content.Context;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;

import java.util.Map;

import app.stat.AnalyticsUtil;
import app.util.MapUtils;
import ads.control.AdHelper;

public class AdReporter {

  /**
   * The ads.beiye click is sent only when mediainfo is present, while the analytics events need
   * param; if both are null, only AdHelper.logCustomEvent4 runs.
   */
  public static void reportAdClick(MediaInfo mediainfo, AdParameter param, String adId) {
    try {
      if (mediainfo != null) {
        BeiYeReportPositionBean beiyeBean = BeiYeReportPositionBean.createBean(param);
        ads.beiye.AdReporter.reportClick(mediainfo, beiyeBean);
      }
      Context appContext = BaseApplication.getAppContext();
      if (null != param) {
        Map<String, String> map = MapUtils.createHashMap(3);
        map.put("Position", param.GDTposId);
        if (!TextUtils.isEmpty(param.locationName)) {
          map.put("ADPosition", param.locationName);
        }
        // The custom event fires only when adId and param.uMengClickId are both non-empty, and the
        // adId entry is added only if uMengClickKey is also set. The same map is reused
        // afterwards, so NativeAdClick_Tencent carries that entry too.
        if (!(TextUtils.isEmpty(adId) || TextUtils.isEmpty(param.uMengClickId))) {
          if (!TextUtils.isEmpty(param.uMengClickKey)) {
            map.put(param.uMengClickKey, adId);
          }
          AnalyticsUtil.onEventWithMap(appContext, param.uMengClickId, map);
        }
        AnalyticsUtil.onEventWithMap(appContext, "NativeAdClick_Tencent", map);
      }
      AdHelper.logCustomEvent4(appContext);
    } catch (Exception ignore) {
    }
  }

  /**
   * There is no try block here, so an exception from building the map or from the analytics call
   * reaches the caller.
   */
  public static void reportAdLoadFailed(String errorCode, AdParameter adParameter){
    Map<String,String> map = MapUtils.createHashMap(2);
    if(null != adParameter){
      if (!TextUtils.isEmpty(adParameter.locationName)) {
        map.put("ADPosition" , adParameter.locationName);
      }
      // The position id is appended with no separator: errorCode "5004" and GDTposId "123" give
      // ErrorType "5004123".
      errorCode = errorCode + adParameter.GDTposId;
    }
    map.put("ErrorType",errorCode);
    AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(),"NativeAdLoadFailed_Tencent",map);
  }


  public static void reportAdShow(MediaInfo mediainfo, AdParameter param, String adId) {
    try {
      Context appContext = BaseApplication.getAppContext();
      // Unlike reportAdClick, the ads.beiye show report here depends on param being non-null, not
      // on mediainfo.
      if (null != param) {
        ads.beiye.AdReporter.reportShow(mediainfo);
        Map<String, String> map = MapUtils.createHashMap(3);
        map.put("Position", param.GDTposId);
        if (!TextUtils.isEmpty(param.locationName)) {
          map.put("ADPosition", param.locationName);
        }
        if (!(TextUtils.isEmpty(adId) || TextUtils.isEmpty(param.uMengShowId))) {
          if (!TextUtils.isEmpty(param.uMengShowKey)) {
            map.put(param.uMengShowKey, adId);
          }
          AnalyticsUtil.onEventWithMap(appContext, param.uMengShowId, map);
        }
        AnalyticsUtil.onEventWithMap(appContext, "NativeAdShow_Tencent", map);
      }
      AdHelper.logCustomEvent3(appContext);
    } catch (Exception ignore) {
    }
  }




  public static void reportScreenAdClick(String adType, MediaInfo mediainfo, AdParameter param, String adId) {
    try {
      BeiYeReportPositionBean beiyeBean = BeiYeReportPositionBean.createBean(param);
      ads.beiye.AdReporter.reportClick(mediainfo, beiyeBean);
      Map<String, String> map = MapUtils.createHashMap(2);
      map.put("ADType",adType);
      if (TextUtils.isEmpty(adId)){
        if (null != param){
          // Position prefers the adId argument. Only when adId is empty is the template position
          // id from param used instead, and with a null param no Position is sent.
          map.put("Position",param.GdtTemplatePosId);
        }
      }else{
        map.put("Position",adId);
      }
      AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(),"ScreenAD_Tencent_Click",map);
    } catch (Exception ignore) {
    }
  }

  public static void reportScreenAdLoadFailed(String reportName, String adType,
      String errorCode, String adId){
    try {
      Map<String,String> map = MapUtils.createHashMap(3);
      map.put("ADType",adType);
      if (!TextUtils.isEmpty(adId)){
        map.put("ADPosition",adId);
      }
      // The two parts are joined with two dots: "loadAd" and "4011" give "loadAd..4011".
      map.put("ErrorType",reportName + ".." + errorCode);
      AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(),"ScreenAD_Tencent_LoadFailed",map);
    } catch (Exception ignore) {
    }
  }

  public static void reportScreenAdShow(String adType, MediaInfo mediainfo, String adId, String uuid) {
    try {
        ads.beiye.AdReporter.reportShow(mediainfo);
        Map<String, String> map = MapUtils.createHashMap(3);
        // The "adId" key holds the uuid argument, while the adId argument goes under ADPosition.
        map.put("adId" , uuid);
        map.put("ADType", adType);
        if (!TextUtils.isEmpty(adId)) {
          map.put("ADPosition", adId);
        }
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "ScreenAD_Tencent_Show", map);

    } catch (Exception ignore) {
    }
  }



}
