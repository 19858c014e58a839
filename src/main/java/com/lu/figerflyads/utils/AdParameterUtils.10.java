package com.lu.figerflyads.utils;
import android.text.TextUtils;
import android.view.Gravity;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;

/**
 * Builds one AdParameter per ad slot. Each method fills in the slot's main positionId and the
 * per-network ids from named config keys, then sets the fallback network, layout type and ad tag
 * placement. The keys must match the names getAdValue resolves; if a key is renamed in one place
 * only, that slot loses its id.
 */
public class AdParameterUtils {
    /**************************************************
     ***************    日历页面     ********************
     ***************************************************/

    public static AdParameter getCalendarMoreFragmentPageCenterAdParameter(){
        // Each builder starts from getAdParameter with an app name and then overwrites the
        // slot-specific fields. Anything not set here keeps the value getAdParameter gives it.
        AdParameter adParameter = getAdParameter("爱尚日历");
        adParameter.positionId =  getAdValue("MEDIA_MANAGER_SET_FRAGMENT_CENTER_POSITION");

        adParameter.adBaiduNativePosId =getAdValue("ADID_NATIVE_BANNER_5_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_SET_FRAGMENT_AD_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_SET_FRAGMENT_CENTER_AD_POSID");
        // When no other choice applies, the Toutiao native ad is the default for every native slot
        // in this class.
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;

        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        // Gravity flags are bit masks combined with OR, anchoring the ad tag to the bottom-right
        // corner. The right and bottom margins below are measured from that corner.
        adParameter.adTagGravity =  Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(),16);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),50);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(),32);
        adParameter.locationName = "设置中心头条广告位";

        // The ids are logged only in debug builds, and only after every field has been assigned,
        // so the log reflects the final values.
        if (BaseApplication.isDebug()){
            LogUtil.i("设置中心头条广告位 倍业 主 id："+adParameter.positionId);
            LogUtil.i("设置中心头条广告位 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i("设置中心头条广告位 广点通 id："+adParameter.GDTposId);
            LogUtil.i("设置中心头条广告位 百度 id："+adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }
    public static AdParameter getCalendarFragmentPageCenterAdParameter(){
        AdParameter adParameter = getAdParameter("爱尚日历");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_POSITION2");

        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_HOME_BAIDU");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_POSID2");
        adParameter.GDTposId = getAdValue("AD_GDT_HOME_PAGE_BIG_POSID");

        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;

        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity =  Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(),16);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),50);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(),32);
        // Only the calendar home big-image slot enables isSupportBiding; the other slots leave
        // whatever getAdParameter provides.
        adParameter.isSupportBiding = true;
        adParameter.locationName = "日历首页大图广告位";


        if (BaseApplication.isDebug()){
            LogUtil.i("日历首页大图广告位 倍业 主 id："+adParameter.positionId);
            LogUtil.i("日历首页大图广告位 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i("日历首页大图广告位 广点通 id："+adParameter.GDTposId);
            LogUtil.i("日历首页大图广告位 百度 id："+adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**************************************************
     ***************    天气    ********************
     ***************************************************/
    public static AdParameter getWeatherLibTodayTommor2MultsdaycustAdParameter(){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_WEATHER_LIB_TODAY2DAYSCUST");

        adParameter.GDTposId = getAdValue("AD_GDT_24HOUR_MULTSDAYSCUST_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_WEATHER_LIB_TODAY2DAYSCUST_POSID");

        String adBaiduNativePosId = getAdValue("ADID_NATIVE_WEATHER_LIB_TODAY2DAYSCUST_BAIDU");
        // TextUtils.isEmpty is true for both null and "". So when the dedicated Baidu key yields
        // no value, the slot falls back to the shared ADID_NATIVE_BANNER_5_BAIDU id, which the
        // settings-page slot also uses.
        if (!TextUtils.isEmpty(adBaiduNativePosId)){
            adParameter.adBaiduNativePosId = adBaiduNativePosId;
        }else {
            adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_BANNER_5_BAIDU");
        }

        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        // The small-image weather slots set clickIsReload; the big-image slots do not.
        adParameter.clickIsReload =true;
        // Left-anchored tag, so adTagLeftMargin is the margin set here, not the right one.
        adParameter.adTagGravity =  Gravity.BOTTOM | Gravity.LEFT;
        adParameter.adTagLeftMargin = DeviceUtil.dip2px(BaseApplication.getContext(),5);
        adParameter.locationName = "首页原生小图0";


        if (BaseApplication.isDebug()){
            LogUtil.i("首页原生小图0 倍业 主 id："+adParameter.positionId);
            LogUtil.i("首页原生小图0 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i("首页原生小图0 广点通 id："+adParameter.GDTposId);
            LogUtil.i("首页原生小图0 百度 id："+adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }
    /**
     * Uses the same config keys, ids and locationName as
     * getWeatherLibTodayTommor2MultsdaycustAdParameter. Only the ad tag placement differs
     * (right-anchored, width-relative margin), so logs from the two cannot be told apart by name.
     */
    public static AdParameter getWeatherLibLightTodayTommor2MultsdaycustAdParameter(){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_WEATHER_LIB_TODAY2DAYSCUST");

        adParameter.GDTposId = getAdValue("AD_GDT_24HOUR_MULTSDAYSCUST_POSID");
        adParameter.touTiaoCodeId = getAdValue("AD_TOUTIAO_NATIVE_WEATHER_LIB_TODAY2DAYSCUST_POSID");

        String adBaiduNativePosId = getAdValue("ADID_NATIVE_WEATHER_LIB_TODAY2DAYSCUST_BAIDU");
        // Same Baidu fallback as the non-light variant; keep the two in step.
        if (!TextUtils.isEmpty(adBaiduNativePosId)){
            adParameter.adBaiduNativePosId = adBaiduNativePosId;
        }else {
            adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_BANNER_5_BAIDU");
        }

        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.clickIsReload =true;
        adParameter.adTagGravity =  Gravity.BOTTOM | Gravity.RIGHT;
        // Multiply before dividing so integer arithmetic keeps precision. On a 1080 px wide screen
        // this gives 1080*59/90 = 708 px. Writing 59/90 first would evaluate to 0. This ties the
        // tag position to screen width rather than to a dp offset.
        adParameter.adTagRightMargin = DeviceUtil.getScreenWidth(BaseApplication.getContext())*59/90;
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),14);
        adParameter.locationName = "首页原生小图0";


        if (BaseApplication.isDebug()){
            LogUtil.i("首页原生小图0 倍业 主 id："+adParameter.positionId);
            LogUtil.i("首页原生小图0 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i("首页原生小图0 广点通 id："+adParameter.GDTposId);
            LogUtil.i("首页原生小图0 百度 id："+adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * Side slot: only positionId is read, and no per-network ids or defaultAd are set. Simulated
     * data is enabled and related-ad reloading is turned off for this slot only.
     */
    public static AdParameter getWeatherPagerTopSetLeftAdParameter(){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_CALENDER_WEATHER_RIGHT_TOP_POSITION");

        adParameter.locationType = AdParameter.Location_Type.SIDE_AD;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.isSimulateData = true;
        adParameter.isReloadRelativeAd =false;
        adParameter.locationName = "天气界面右顶部广告位";
        return adParameter;
    }

    public static AdParameter getWeatherLibHourDownAdParameter(){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_WEATHER_LIB_HOURDOWN");

        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_BANNER_HOUR_DOWN_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_HOUR_DOWN_POSID");
        adParameter.touTiaoCodeId =  getAdValue("AD_TOUTIAO_NATIVE_WEATHER_LIB_HOURDOWN_POSID");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;

        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity =  Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(),16);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),50);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(),32);
        adParameter.locationName = "小时预报和今明天气中间广告位";

        if (BaseApplication.isDebug()){
            LogUtil.i("小时预报和今明天气中间广告位 倍业 主 id："+adParameter.positionId);
            LogUtil.i("小时预报和今明天气中间广告位 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i("小时预报和今明天气中间广告位 广点通 id："+adParameter.GDTposId);
            LogUtil.i("小时预报和今明天气中间广告位 百度 id："+adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }


    public static AdParameter getWeatherLibMultsdaycust2AqiAdParameter(){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_WEATHER_LIB_DAYSCUST2WEATHERINFO");

        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_BANNER_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_MULTSDAYSCUST_CURRENT_AQI_POSID");
        adParameter.touTiaoCodeId =  getAdValue("AD_TOUTIAO_NATIVE_WEATHER_LIB_DAYSCUST2WEATHERINFO_POSID");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;

        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity =  Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(),16);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),50);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(),32);
        adParameter.locationName = "首页原生大图1";

        if (BaseApplication.isDebug()){
            LogUtil.i("首页原生大图1广告位 倍业 主 id："+adParameter.positionId);
            LogUtil.i("首页原生大图1广告位 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i("首页原生大图1广告位 广点通 id："+adParameter.GDTposId);
            LogUtil.i("首页原生大图1广告位 百度 id："+adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }

    public static AdParameter getWeatherLibAqi2NewsAdParameter(){
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_WEATHER_LIB_LIVE2NEWS");

        adParameter.adBaiduNativePosId = getAdValue("ADID_NATIVE_BANNER_2_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_LIFEINDEX_NEWS_POSID");
        adParameter.touTiaoCodeId =  getAdValue("AD_TOUTIAO_NATIVE_WEATHER_LIB_LIVE2NEWS_POSID");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;

        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity =  Gravity.BOTTOM | Gravity.RIGHT;
        adParameter.adTagRightMargin = DeviceUtil.dip2px(BaseApplication.getContext(),16);
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),50);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(),32);
        adParameter.locationName = "首页原生大图2";

        if (BaseApplication.isDebug()){
            LogUtil.i("首页原生大图2广告位 倍业 主 id："+adParameter.positionId);
            LogUtil.i("首页原生大图2广告位 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i("首页原生大图2广告位 广点通 id："+adParameter.GDTposId);
            LogUtil.i("首页原生大图2广告位 百度 id："+adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }

    /**************************************************
     ***************  语音     ********************
     ***************************************************/
    public static AdParameter getVoiceDetailAdParameter(){
        // This voice page passes the same name to getAdParameter as the weather slots, not a
        // separate voice name.
        AdParameter adParameter = getAdParameter("天气预报");
        adParameter.positionId = getAdValue("MEDIA_MANAGER_WEATHER_VOICE_DETAIL_BIG_POSITION");

        adParameter.adBaiduNativePosId = getAdValue("ADID_VOICE_DETAIL_BIG_PIC_BAIDU");
        adParameter.GDTposId = getAdValue("AD_GDT_VOICE_DETAIL_POSID");
        adParameter.touTiaoCodeId =  getAdValue("AD_TOUTIAO_NATIVE_VOICE_DETAIL_POSID");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;

        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity =  Gravity.BOTTOM | Gravity.RIGHT;
        // The right margin is explicitly zero here. The bottom offset is a fractional dp (71.5)
        // and gets converted to pixels.
        adParameter.adTagRightMargin = 0;
        adParameter.adTagBottomMargin = DeviceUtil.dip2px(BaseApplication.getContext(),71.5f);
        adParameter.sidesDistance = DeviceUtil.dip2px(BaseApplication.getContext(),32);
        adParameter.locationName = "声音详情页大图广告";


        if (BaseApplication.isDebug()){
            LogUtil.i("声音详情页大图广告 倍业 主 id："+adParameter.positionId);
            LogUtil.i("声音详情页大图广告 头条 id："+adParameter.touTiaoCodeId);
            LogUtil.i("声音详情页大图广告 广点通 id："+adParameter.GDTposId);
            LogUtil.i("声音详情页大图广告 百度 id："+adParameter.adBaiduNativePosId);
        }

        return adParameter;
    }
}
