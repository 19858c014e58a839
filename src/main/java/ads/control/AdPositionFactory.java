/*
 * Builds AdParameter objects, one per ad slot. Each object holds the position ids for the several
 * ad sources, the show type and location type, the default source to load and where the ad tag is
 * placed. Most create methods start from createBaseAdParameter, either directly or through another
 * factory, which fills the app-wide ids. They then read slot ids from one SharedPreferences file
 * through getAdConfigString or getAdConfigStringOrDefault, which open that file lazily through
 * getPrefs and cache it in the static prefs field. Several methods call another factory and
 * overwrite a few fields, and some use a key chain where the first non-empty value wins. When
 * BaseApplication reports it is initialized, some methods let TestAdConfig values replace
 * configured ids, and most log the final ids.
 */
package ads.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.AdParameter.Ad_Show_Type;
import com.lu.figerflyads.bean.AdParameter.Ad_Type;
import com.lu.figerflyads.bean.AdParameter.Location_Type;
import com.lu.figerflyads.bean.ReforceAdBean;
import app.config.AppState;
import app.splash.ad.AdReportUtil;
import ad.testconfig.TestAdConfig;
import app.stat.AppTypeChecker;
import app.util.DeviceUtils;
import app.util.Logger;

/**
 * 广告位信息工厂类
 */

public class AdPositionFactory {
    /**
     * Holds the SharedPreferences instance that getPrefs opens on first use; it starts null.
     * Because the field is public and static, any instance assigned to it is what every config
     * lookup in this class reads from then on.
     */
    public static SharedPreferences prefs;

    /*********************************************** 日历界面 *********************************************************/
    public static AdParameter createCalendarBigAd(String appName, boolean userBackAd) {
        AdParameter adParameter = createBaseAdParameter(appName);
        // Each source id comes from its own preference key and is assigned unconditionally. The
        // lookup returns the empty default for an absent key, so an unconfigured source holds an
        // empty string here, never null, and the base baidu id from createBaseAdParameter is
        // replaced even then.
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_WEATHER_CALENDER_BIG_PIC_POSID");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_WEATHER_CALENDER_BIG_PIC_BAIDU");
        adParameter.GDTposId = getAdConfigString("AD_GDT_WEATHER_CALENDER_BIG_PIC_POSITION");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_WEATHER_CALENDER_BIG_PIC_POSID");
        adParameter.defaultAd = AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
        // With userBackAd only gravity and the bottom margin are written, so adTagRightMargin
        // keeps whatever AdParameter starts with. The else branch writes gravity plus both right
        // and bottom margins.
        if (userBackAd) {
            adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 8);
        } else {
            adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
            adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 15);
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 50.0f);
        }
        adParameter.isResetBigImgHeight = !userBackAd;
        // sidesDistance is set for both layouts from a 30 dp value passed through
        // DeviceUtils.dipToPxWithDensity with the application context.
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 30);
        adParameter.locationName = "日历界面大图广告位";
        // Logging waits until BaseApplication reports it is initialized. Every id is already
        // assigned at this point, so the logged values are exactly the ones returned.
        if (BaseApplication.isInitialized()) {
            Logger.info("日历界面大图广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("日历界面大图广告位 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("日历界面大图广告位 广点通 id：" + adParameter.GDTposId);
            Logger.info("日历界面大图广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }


    /**
     * 天气底部新闻大图
     */
    public static AdParameter createWeatherBottomNewsBigAd(String appName) {
        // A null or empty appName falls back to the fixed default name. TextUtils.isEmpty treats
        // null and an empty string alike, so both take the fallback before createBaseAdParameter
        // stores the name.
        AdParameter adParameter = createBaseAdParameter(TextUtils.isEmpty(appName) ?
                "晴空资讯" : appName);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_LIST_BIG_POSITION");
        adParameter.GDTposId = getAdConfigString("AD_GDT_NEWS_LIST_BIG_POSID");
        // The toutiao id uses a two-key chain. The big-picture list key wins when non-empty,
        // otherwise the general list key is read. For example, an empty
        // AD_TOUTIAO_NATIVE_LIST_BIG_PIC_POSID with AD_TOUTIAO_NATIVE_LIST_POSID set yields the
        // second value, the same id createNewsThreeImgAd and createNewsListSmallAd use.
        String toutiaoPosId = getAdConfigString("AD_TOUTIAO_NATIVE_LIST_BIG_PIC_POSID");
        adParameter.touTiaoCodeId = TextUtils.isEmpty(toutiaoPosId) ?
                getAdConfigString("AD_TOUTIAO_NATIVE_LIST_POSID") : toutiaoPosId;

        // In the flashlight branch the list key is assigned unconditionally, replacing the base
        // baidu id even when empty. In the other branch the list key is tried first, then
        // ADID_NATIVE_BANNER_3_BAIDU, and the base value from createBaseAdParameter survives only
        // when both are empty.
        if (AppTypeChecker.isFlashlight()) {
            adParameter.adBaiduNativePosId = getAdConfigString("ADID_BANNER_POS_BAIDU_LIST");
        } else {
            String baiduPosId = getAdConfigString("ADID_BANNER_POS_BAIDU_LIST");
            if (TextUtils.isEmpty(baiduPosId)) {
                baiduPosId = getAdConfigString("ADID_NATIVE_BANNER_3_BAIDU");
            }
            if (!TextUtils.isEmpty(baiduPosId)) {
                adParameter.adBaiduNativePosId = baiduPosId;
            }
        }
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
        // isUseAdCache is paired with userAdCacheKey copied from positionId. Any other slot built
        // with the same positionId therefore ends up with the same cache key.
        adParameter.isUseAdCache = true;
        adParameter.userAdCacheKey = adParameter.positionId;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 40.0f);
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 30);

        // isNewListAd is set true only by the list factories in this class: this one,
        // createNewsThreeImgAd, createNewsListSmallAd, createNewsTabBigAd and
        // createVideoNewsListBigAd, plus createNewsListBigNewsLibAd through the last of these.
        adParameter.isNewListAd = true;
        adParameter.locationName = "天气底部新闻大图广告位";
        if (BaseApplication.isInitialized()) {
            // These log lines build their prefix from locationName, so renaming the slot above
            // also changes the log text. Other factories use a fixed literal prefix instead.
            Logger.info(adParameter.locationName + " 倍业 主 id：" + adParameter.positionId);
            Logger.info(adParameter.locationName + " 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info(adParameter.locationName + " 广点通 id：" + adParameter.GDTposId);
            Logger.info(adParameter.locationName + " 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 资讯大图 新闻库
     */
    public static AdParameter createNewsListBigNewsLibAd(String appName) {
        // Starts from the video news list big slot, so positionId, cache key, layout and the GDT
        // and baidu ids come from there. Since userAdCacheKey was copied from the same positionId,
        // this slot and that one share a cache key.
        AdParameter adParameter = createVideoNewsListBigAd(appName);
        // touTiaoCodeId is replaced unconditionally, so an absent news-lib key leaves it at the
        // empty default. createVideoNewsListBigAd has already logged by now, so its log line shows
        // the replaced video-list id, not this one.
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_NATIVE_LIST_BIG_PIC_NEWS_LIB_POSID");
        return adParameter;
    }

    /**
     * 推荐位小图
     */
    public static AdParameter createDefaultDetailRecommendSmallAd(String appName) {
        // Delegates with isNewsLib false. The toutiao id therefore changes only when
        // AD_TOUTIAO_NATIVE_DETAIL_SMALL_POSITION is non-empty, and otherwise stays the one
        // createDetailBaseAd read.
        return createDetailRecommendSmallAd(appName, false);
    }

    /**
     * 详情页 推荐位小图
     */
    public static AdParameter createDetailRecommendSmallAd(String appName, boolean isNewsLib) {
        // createDetailBaseAd supplies the detail positionId, toutiao id, optional baidu id,
        // default source and the two type values. The lines below then overwrite positionId
        // outright and the other ids under their own rules.
        AdParameter adParameter = createDetailBaseAd(appName, AdParameter.Location_Type.NATIVE_SMALL_IMG,
                Ad_Show_Type.NATIVE_AD);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_DETAIL_RECOMMEND_LIST_SMALL_PIC_POSITION");
        // The branches treat an empty key differently. The news-lib branch assigns
        // unconditionally, so it can clear the id inherited from createDetailBaseAd. The other
        // branch keeps the inherited id unless its key holds a value.
        if (isNewsLib) {
            adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_NATIVE_DETAIL_SMALL_NEWS_LIB_POSITION");
        } else {
            String touTiaoAD = getAdConfigString("AD_TOUTIAO_NATIVE_DETAIL_SMALL_POSITION");
            if (!TextUtils.isEmpty(touTiaoAD)) {
                adParameter.touTiaoCodeId = touTiaoAD;
            }
        }
        // GDT id chain: the detail small key first, then the detail top small key.
        // createDetailBaseAd sets no GDT id, so if both keys are empty the field is left empty.
        adParameter.GDTposId = getAdConfigString(
                "AD_GDT_UCNEWS_DETAIL_SMALL_POSID");
        if (TextUtils.isEmpty(adParameter.GDTposId)) {
            adParameter.GDTposId = getAdConfigString(
                    "AD_GDT_UCNEWS_DETAIL_TOP_SMALL_POSID");
        }
        // The baidu id is replaced only when the second-page small key is non-empty. Otherwise the
        // value from createDetailBaseAd remains, which is either the detail key or the base
        // ADID_NATIVE_BANNER_BAIDU value.
        String bd = getAdConfigString("ADID_SECONDPAGE_SMALL_PIC_BAIDU");
        if (!TextUtils.isEmpty(bd)) {
            adParameter.adBaiduNativePosId = bd;
        }
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 40);
        adParameter.locationName = "推荐位小图";
        if (BaseApplication.isInitialized()) {
            Logger.info("资讯详情页推荐位小图广告 倍业 主 id：" + adParameter.positionId);
            Logger.info("资讯详情页推荐位小图广告 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("资讯详情页推荐位小图广告 广点通 id：" + adParameter.GDTposId);
            Logger.info("资讯详情页推荐位小图广告 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 新闻详情页大图广告
     */
    public static AdParameter createDetailBigAd(String appName) {
        // Unlike the recommend slot, positionId is not replaced here and stays the one
        // createDetailBaseAd read from MEDIA_MANAGER_DETAIL_POSITION.
        AdParameter adParameter = createDetailBaseAd(appName, AdParameter.Location_Type.NATIVE_BIG_IMG,
                Ad_Show_Type.NATIVE_AD);
        // GDTposId is assigned unconditionally. The toutiao and baidu ids below replace their
        // inherited values only when their keys are non-empty, so an empty big-picture key keeps
        // the detail id from createDetailBaseAd.
        adParameter.GDTposId = getAdConfigString("AD_GDT_UCNEWS_DETAIL_BIG_POSID");
        String ad = getAdConfigString("AD_TOUTIAO_NATIVE_DETAIL_BIG_PIC_POSID");
        if (!TextUtils.isEmpty(ad)) {
            adParameter.touTiaoCodeId = ad;
        }
        String bd = getAdConfigString("ADID_NATIVE_BANNER_4_BAIDU");
        if (!TextUtils.isEmpty(bd)) {
            adParameter.adBaiduNativePosId = bd;
        }

        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        // ivDefaultId refers to a drawable resource; createVideoPlayCardAd calls this method and
        // then resets the field to 0.
        adParameter.ivDefaultId = R.drawable.loading_uc_news_big_default_weather_news;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 16);
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 50.0f);
        // The tag sits right-bottom with 16 dp right and 50 dp bottom margins, and sidesDistance
        // is 32 dp. createDetailNewsLibBigAd and createVideoPlayCardAd start from these values.
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 32.0f);
        adParameter.locationName = "详情页大图";
        if (BaseApplication.isInitialized()) {
            Logger.info("详情页大图广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("详情页大图广告位 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("详情页大图广告位 广点通 id：" + adParameter.GDTposId);
            Logger.info("详情页大图广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 新闻库详情页大图广告
     */
    public static AdParameter createDetailNewsLibBigAd(String appName) {
        // Same as the detail big slot except touTiaoCodeId, which is always replaced by the
        // news-lib key, even when that key is empty.
        AdParameter adParameter = createDetailBigAd(appName);
        // createDetailBigAd has already logged before this replacement, so the log shows the
        // detail big toutiao id rather than the one returned.
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_NATIVE_DETAIL_NEWS_LIB_POSID");
        return adParameter;
    }

    /**
     * 视频播放页 视频卡片广告
     */
    public static AdParameter createVideoPlayCardAd(String appName) {
        // Reuses createDetailBigAd, then swaps positionId, toutiao and GDT ids for the video card
        // keys. The baidu id, sidesDistance, locationName and the earlier log output are still
        // those of the detail big slot.
        AdParameter adParameter = createDetailBigAd(appName);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_VIDEOPLAYACTIVITY_VIDEO_CARD_POSITION");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_VIDEOPLAYACTIVITY_VIDEO_CARD_POSITION");
        adParameter.GDTposId = getAdConfigString("AD_GDT_VIDEOPLAYACTIVITY_VIDEO_CARD_POSITION");
        // Setting ivDefaultId to 0 clears the drawable that createDetailBigAd assigned.
        adParameter.ivDefaultId = 0;
        // The tag moves to left-bottom. The right margin inherited from createDetailBigAd is set
        // to 0, a 16 dp left margin is added, and the bottom margin drops from the inherited 50 dp
        // to 10 dp.
        adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
        adParameter.adTagLeftMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 16);
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 10);
        adParameter.adTagRightMargin = 0;
        return adParameter;
    }

    /**
     * Exit-app feed slot under a fixed app name. It sets a right-bottom tag with a zero right
     * margin, writes no bottom margin, and gives sidesDistance the literal -1 instead of a dp
     * conversion.
     */
    public static AdParameter createAppExitBigAd() {
        AdParameter adParameter = createBaseAdParameter("天气预报");
        adParameter.positionId = getAdConfigString("BEIYE_APP_EXIT_FEED");
        adParameter.adBaiduNativePosId = getAdConfigString("BAIDU_APP_EXIT_FEED");
        adParameter.GDTposId = getAdConfigString("GDT_APP_EXIT_FEED");
        adParameter.touTiaoCodeId = getAdConfigString("TOUTIAO_APP_EXIT_FEED");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        // A fresh ReforceAdBean is attached and isAddCache is set. Only this factory and the two
        // table-screen factories set these two fields.
        adParameter.reforceAdBean = new ReforceAdBean();
        adParameter.isAddCache = true;
        adParameter.adTagRightMargin = 0;
        adParameter.sidesDistance = -1;
        adParameter.locationName = "退出app大图广告位";
        if (BaseApplication.isInitialized()) {
            Logger.info("退出app大图广告位  倍业主 id：" + adParameter.positionId);
            Logger.info("退出app大图广告位  头条广告 id：" + adParameter.touTiaoCodeId);
            Logger.info("退出app大图广告位  百度广告 id：" + adParameter.adBaiduNativePosId);
            Logger.info("退出app大图广告位  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }

    /**
     * 详情页广告基础参数
     */
    public static AdParameter createDetailBaseAd(String appName, AdParameter.Location_Type locationType,
                                                 Ad_Show_Type showType) {
        // Shared base for the detail slots. It reads the detail positionId and toutiao id,
        // optionally a detail baidu id, and stores the location and show types the caller passes
        // in. It sets no GDT id and no tag layout; callers add those.
        AdParameter adParameter = createBaseAdParameter(TextUtils.isEmpty(appName) ? "晴空资讯" : appName);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_DETAIL_POSITION");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_NATIVE_DETAIL_POSID");
        // ADID_BANNER_POS_BAIDU_DETAIL overrides only when non-empty. For example, with that key
        // empty, adBaiduNativePosId keeps the ADID_NATIVE_BANNER_BAIDU value written by
        // createBaseAdParameter.
        String bd = getAdConfigString("ADID_BANNER_POS_BAIDU_DETAIL");
        if (!TextUtils.isEmpty(bd)) {
            adParameter.adBaiduNativePosId = bd;
        }

        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = locationType;
        adParameter.showType = showType;
        return adParameter;
    }

    /*********************************************** 二级界面 *********************************************************/

    /**
     * 二级界面 - 新闻列表中大图
     */
    public static AdParameter createSecondPageBigListAd(String appName) {
        // appName is passed through without the empty-name fallback the news factories use, so a
        // null name is stored as null by createBaseAdParameter.
        AdParameter adParameter = createBaseAdParameter(appName);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_SECONDPAGE_BIG_PIC_POSID");
        // All four source ids are assigned unconditionally, so the base baidu id is replaced even
        // when ADID_SECONDPAGE_BIG_PIC_BAIDU is empty. createSecondPageFirstBigAd reads the same
        // three source keys.
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_SECONDPAGE_BIG_PIC_BAIDU");
        adParameter.GDTposId = getAdConfigString("AD_GDT_SECONDPAGE_BIG_PIC_POSITION");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_SECONDPAGE_BIG_PIC_POSID");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 40.0f);
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 30.0f);
        adParameter.locationName = "二级界面新闻列表中大图广告位";
        if (BaseApplication.isInitialized()) {
            Logger.info(adParameter.locationName + " 倍业 主 id：" + adParameter.positionId);
            Logger.info(adParameter.locationName + " 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info(adParameter.locationName + " 广点通 id：" + adParameter.GDTposId);
            Logger.info(adParameter.locationName + " 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 资讯列表 三图广告
     */
    public static AdParameter createNewsThreeImgAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(TextUtils.isEmpty(appName) ?
                "晴空资讯" : appName);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_LIST_THREE_POSITION");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_NATIVE_LIST_POSID");
        adParameter.GDTposId = getAdConfigString("AD_GDT_NEWS_LIST_THREE_POSID");
        // GDT chain from the three-image key to the small list key. For example, with
        // AD_GDT_NEWS_LIST_THREE_POSID empty and AD_GDT_NEWS_LIST_SMALL_POSID set, this slot and
        // createNewsListSmallAd end up with the same GDT id.
        if (TextUtils.isEmpty(adParameter.GDTposId)) {
            adParameter.GDTposId = getAdConfigString("AD_GDT_NEWS_LIST_SMALL_POSID");
        }

        // In the flashlight branch this factory reads ADID_NATIVE_BANNER_3_BAIDU unconditionally,
        // while createWeatherBottomNewsBigAd reads the list key there. The non-flashlight chain,
        // list key then banner-3 key then the base value, is identical in all three list
        // factories.
        if (AppTypeChecker.isFlashlight()) {
            adParameter.adBaiduNativePosId = getAdConfigString("ADID_NATIVE_BANNER_3_BAIDU");
        } else {
            String baiduPosId = getAdConfigString("ADID_BANNER_POS_BAIDU_LIST");
            if (TextUtils.isEmpty(baiduPosId)) {
                baiduPosId = getAdConfigString("ADID_NATIVE_BANNER_3_BAIDU");
            }
            if (!TextUtils.isEmpty(baiduPosId)) {
                adParameter.adBaiduNativePosId = baiduPosId;
            }
        }
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        // NATIVE_THREE_SMALL_IMG selects the three-image layout; the tag margins that follow match
        // the small list slot's values of 15 dp right and 40 dp bottom.
        adParameter.locationType = AdParameter.Location_Type.NATIVE_THREE_SMALL_IMG;
        adParameter.isUseAdCache = true;
        // The cache key is the positionId read from MEDIA_MANAGER_LIST_THREE_POSITION, distinct
        // from the small list key unless both preferences hold the same value.
        adParameter.userAdCacheKey = adParameter.positionId;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 40.0f);

        adParameter.isNewListAd = true;
        adParameter.locationName = "资讯三图";
        if (BaseApplication.isInitialized()) {
            Logger.info("资讯三小图广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("资讯三小图广告位 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("资讯三小图广告位 广点通 id：" + adParameter.GDTposId);
            Logger.info("资讯三小图广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 资讯列表小图
     */
    public static AdParameter createNewsListSmallAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(TextUtils.isEmpty(appName) ?
                "晴空资讯" : appName);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_LIST_SMALL_POSITION");
        // The toutiao id comes from the same list key as the three-image slot, so both slots carry
        // the same toutiao id unless one is changed afterwards.
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_NATIVE_LIST_POSID");
        adParameter.GDTposId = getAdConfigString("AD_GDT_NEWS_LIST_SMALL_POSID");

        if (AppTypeChecker.isFlashlight()) {
            adParameter.adBaiduNativePosId = getAdConfigString("ADID_NATIVE_BANNER_3_BAIDU");
        } else {
            String baiduPosId = getAdConfigString("ADID_BANNER_POS_BAIDU_LIST");
            if (TextUtils.isEmpty(baiduPosId)) {
                baiduPosId = getAdConfigString("ADID_NATIVE_BANNER_3_BAIDU");
            }
            if (!TextUtils.isEmpty(baiduPosId)) {
                adParameter.adBaiduNativePosId = baiduPosId;
            }
        }
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = AdParameter.Location_Type.NATIVE_SMALL_IMG;
        adParameter.isUseAdCache = true;
        // isLoadListAd is assigned false only in this factory; every other slot keeps the value
        // AdParameter is constructed with.
        adParameter.isLoadListAd = false;
        adParameter.userAdCacheKey = adParameter.positionId;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 40.0f);

        adParameter.isNewListAd = true;
        adParameter.locationName = "资讯小图";
        if (BaseApplication.isInitialized()) {
            Logger.info("资讯列表小图广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("资讯列表小图广告位 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("资讯列表小图广告位 广点通 id：" + adParameter.GDTposId);
            Logger.info("资讯列表小图广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 二级界面小图
     */
    public static AdParameter createSecondPageSmallAd(String appName) {
        // Base for createSecondPageSmallLeftAd and createSecondPageThreeSmallAd, which call it and
        // then adjust the layout. Its log lines run before their changes, so they show this slot's
        // name and ids.
        AdParameter adParameter = createBaseAdParameter(appName);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_SECONDPAGE_SMALL_PIC_POSID");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_SECONDPAGE_SMALL_PIC_BAIDU");
        adParameter.GDTposId = getAdConfigString("AD_GDT_SECONDPAGE_SMALL_PIC_POSITION");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_SECONDPAGE_SMALL_PIC_POSID");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 40.0f);
        adParameter.locationName = "二级界面小图广告位";
        if (BaseApplication.isInitialized()) {
            Logger.info("二级界面小图广告位  倍业主 id：" + adParameter.positionId);
            Logger.info("二级界面小图广告位  头条广告 id：" + adParameter.touTiaoCodeId);
            Logger.info("二级界面小图广告位  百度广告 id：" + adParameter.adBaiduNativePosId);
            Logger.info("二级界面小图广告位  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }

    /*********************************************** 天气界面 *********************************************************/
    /**
     * 天气界面顶部Banner广告
     */
    public static AdParameter createWeatherTopBannerAd() {
        // The fixed app name here is the same literal createMoonTopFeedAd passes; other
        // home-screen slots pass a different literal.
        AdParameter adParameter = createBaseAdParameter("晴空气象");
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_WEATHER_TOP_NO_PIC_POSITION_NEW");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_BAIDU_WEATHER_TOP_BANNER");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_WEATHER_TOP_BANNER_POSITION");
        adParameter.GDTposId = getAdConfigString("AD_GDT_WEATHER_TOP_NO_PIC_POSID");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        // ivDefaultId points at the small default drawable, the same resource createMoonTopFeedAd
        // assigns.
        adParameter.ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;
        // 设置广告tag位置
        adParameter.locationType = Location_Type.NATIVE_SMALL_IMG;
        // Left-bottom tag with an offset of 73 converted by DeviceUtils.dpToPx, a different helper
        // from the dipToPxWithDensity calls elsewhere. No bottom margin is set, so that field
        // keeps its initial value.
        adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
        adParameter.adTagLeftMargin = DeviceUtils.dpToPx(73);
        adParameter.locationName = "首页顶部Banner广告";
        // isSupportBiding is switched on here and in createMultiDayCurrentAqiAd, createHour24BigAd
        // and createHomeNativeBigAd. Only createNewsTabTableScreenAd ever writes false, and only
        // under a test override.
        adParameter.isSupportBiding = true;
        if (BaseApplication.isInitialized()) {
            Logger.info("首页顶部Banner广告 倍业 主 id：" + adParameter.positionId);
            Logger.info("首页顶部Banner广告 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("首页顶部Banner广告 广点通 id：" + adParameter.GDTposId);
            Logger.info("首页顶部Banner广告 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 天气界面右中部全屏视频广告位
     *
     * @param appName
     * @param adTypeString 决定默认加载的全屏视频广告类型
     */
    public static AdParameter createHomeRightMiddleFullVideoAd(String appName, String adTypeString) {
        AdParameter adParameter = createBaseAdParameter(appName);
        // Only full-screen video ids are read. positionId and the native toutiao and GDT ids are
        // never assigned in this method.
        adParameter.touTiaofullScreenVideoCodeId = getAdConfigString("TOUTIAO_HOME_RIGHT_MIDDLE_FULLSCREENVIDEO");
        adParameter.touTiaoFullMdId = getAdConfigString("TOUTIAO_HOME_RIGHT_MIDDLE_FULLSCREENVIDEO_MB");
        adParameter.touTiaoFullMdBottomId = getAdConfigString("TOUTIAO_HOME_RIGHT_MIDDLE_FULLSCREENVIDEO_MB_BOTTOM");
        adParameter.GDTFullScreenposId = getAdConfigString("AD_GDT_FULLSCREEN_HOME_RIGHT_MIDDLE_POSITION");
        // adTypeString chooses the default source and its failure fallbacks. equals is called on
        // the literal, so a null adTypeString does not throw; it matches nothing and reaches the
        // final else.
        if ("aishangtianqi_toutiao_fullscreen".equals(adTypeString)) {
            adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD;
            // TOUTIAO_FULLVIDEO_LOAD_ERROR holds the type to load when the toutiao full video
            // fails, here the template full video.
            adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR = Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        } else if ("aishangtianqi_toutiao_fullscreen_muban".equals(adTypeString)) {
            adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        } else if ("aishangtianqi_tencent_fullscreen".equals(adTypeString)) {
            adParameter.defaultAd = Ad_Type.LOAD_GDT_FULLVIDEO_AD;
            // The tencent branch sets both failure fields to the template full video, so a failure
            // from either source leads to the same fallback type.
            adParameter.GDT_FULLVIDEO_LOAD_ERROR = Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
            adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR = Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        } else {
            // Ids are swapped only for the exact string "aishangtianqi_" with a non-empty bottom
            // id. For example, MB = "a" and MB_BOTTOM = "b" give touTiaoFullMdId = "b" and
            // touTiaoFullMdBottomId = null, so the later log shows null for the bottom id.
            if ("aishangtianqi_".equals(adTypeString) && !TextUtils.isEmpty(adParameter.touTiaoFullMdBottomId)) {
                adParameter.touTiaoFullMdId = adParameter.touTiaoFullMdBottomId;
                adParameter.touTiaoFullMdBottomId = null;
            }
            // Any value reaching this else, including null and unrecognised strings, uses the
            // template full video as default with no fallback fields set.
            adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        }
        // isNeedRequestBeiye is written only in this factory; every other slot keeps AdParameter's
        // initial value.
        adParameter.isNeedRequestBeiye = false;
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.locationName = "天气右中部全屏视频广告位";
        if (BaseApplication.isInitialized()) {
            Logger.info("天气右中部全屏视频广告位 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            Logger.info("天气右中部全屏视频广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            Logger.info("天气右中部全屏视频广告位 头条全屏模板打底 id：" + adParameter.touTiaoFullMdBottomId);
            Logger.info("天气右中部全屏视频广告位 广点通激励视频 id：" + adParameter.GDTposId);
            Logger.info("天气右中部全屏视频广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    /**
     * 首页右中部模拟数据广告位
     */
    public static AdParameter createHomeRightMiddleSimulatedAd() {
        // Sets only positionId, layout, and two flags: isSimulateData true and isReloadRelativeAd
        // false. There are no source ids beyond the base ones, no tag layout, no locationName and
        // no logging.
        AdParameter adParameter = createBaseAdParameter("天气预报");
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_HOME_RIGHT_MIDDLE_POSITION1");
        adParameter.locationType = Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.isSimulateData = true;
        adParameter.isReloadRelativeAd = false;
        return adParameter;
    }


    /**
     * 天气右上角ICON广告位
     */
    public static AdParameter createHomeRightTopIconAd() {
        AdParameter adParameter = createBaseAdParameter("天气预报");
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_HOME_RIGHT_TOP_POSITION");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_NATIVE_HOME_RIGHT_TOP_BAIDU");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_NATIVE_HOME_RIGHT_TOP_POSITION");
        adParameter.GDTposId = getAdConfigString("AD_GDT_HOME_RIGHT_TOP_POSID");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        // SIDE_AD is used by this factory alone. The tag gets only a 7 dp top margin, and its
        // gravity keeps AdParameter's initial value.
        adParameter.locationType = Location_Type.SIDE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.adTagTopMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 7.0f);
        adParameter.locationName = "首页右上角ICON";
        if (BaseApplication.isInitialized()) {
            Logger.info("首页右上角ICON广告 倍业 主 id：" + adParameter.positionId);
            Logger.info("首页右上角ICON广告 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("首页右上角ICON广告 广点通 id：" + adParameter.GDTposId);
            Logger.info("首页右上角ICON广告 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 多天预报详情界面广告位
     */
    public static AdParameter createMultiDayForecastDetailAd(boolean userBackAd) {
        AdParameter adParameter = createBaseAdParameter("天气预报");
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_MULTI_DAY_WEATHER_DETAIL_POSID");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_NATIVE_MULTI_DAY_WEATHER_DETAIL_FORECAST_BAIDU");
        adParameter.GDTposId = getAdConfigString("AD_GDT_MULTI_DAY_WEATHER_DETAIL_POSITION");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_MULTI_DAY_WEATHER_DETAIL_POSID");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        // Same userBackAd rule as the calendar slot, but the else branch uses a 16 dp right margin
        // instead of 15, and sidesDistance is 32 dp instead of 30.
        if (userBackAd) {
            adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 8);

        } else {
            adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
            adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 16);
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 50.0f);
        }
        adParameter.isResetBigImgHeight = !userBackAd;
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 32.0f);
        adParameter.locationName = "多天预报详情界面广告位";
        if (BaseApplication.isInitialized()) {
            Logger.info("多天预报详情界面广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("多天预报详情界面广告位 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("多天预报详情界面广告位 广点通 id：" + adParameter.GDTposId);
            Logger.info("多天预报详情界面广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    //获取默认首页资讯类型广告，默认头条
    public static AdParameter.Ad_Type getDefaultWeatherNewsAdType() {
        // The "toutiao" default applies only when the key is absent. A key stored as an empty
        // string is returned as is, and parseAdType then yields null.
        String adType = getAdConfigStringOrDefault("WEATHER_INFORMATION_NEWS_DEFAULT_AD", "toutiao");
        return parseAdType(adType);
    }

    /**
     * Maps a source name to a native load type. Null or empty input returns null before the
     * switch, which would otherwise throw on a null String.
     */
    public static AdParameter.Ad_Type parseAdType(String adType) {
        if (TextUtils.isEmpty(adType)) {
            return null;
        }

        switch (adType) {
            case "toutiao":
                return Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
            case "baidu":
                return Ad_Type.LOAD_BAIDU_NATIVE_AD;
            // default is placed ahead of the "tencent" case and both return the GDT type. Matching
            // is case-sensitive, so any unknown or differently cased name, e.g. "Baidu", maps to
            // LOAD_GDT_NATIVE_AD.
            default:
            case "tencent":
                return Ad_Type.LOAD_GDT_NATIVE_AD;
        }
    }

    /**
     * 多天预报和当前气象信息之间广告位
     *
     * @param locationName 广告位名称
     */
    public static AdParameter createMultiDayCurrentAqiAd(String locationName, boolean userBackAd) {
        AdParameter adParameter = createBaseAdParameter("天气预报");
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_POSITION1");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_NATIVE_BANNER_BAIDU");
        adParameter.GDTposId = getAdConfigString("AD_GDT_MULTSDAYSCUST_CURRENT_AQI_POSID");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_NATIVE_POSID1");
        // When AppState.isPermissionGranted is true, a non-empty
        // AD_TOUTIAO_NATIVE_POSID1_VIDEO_NOPLAY value replaces the toutiao id. With the flag false
        // or that key empty, AD_TOUTIAO_NATIVE_POSID1 stays.
        if (AppState.isPermissionGranted) {
            String no_play_ad = getAdConfigString("AD_TOUTIAO_NATIVE_POSID1_VIDEO_NOPLAY");
            if (!TextUtils.isEmpty(no_play_ad)) {
                adParameter.touTiaoCodeId = no_play_ad;
            }
        }
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        if (userBackAd) {
            adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 8);
        } else {
            adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
            adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 16);
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 50.0f);
        }

        adParameter.isResetBigImgHeight = !userBackAd;
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 32.0f);
        // locationName comes from the caller instead of a literal. The log lines below use a fixed
        // prefix, so they do not show it.
        adParameter.locationName = locationName;
        adParameter.isSupportBiding = true;
        if (BaseApplication.isInitialized()) {
            Logger.info("多天预报和 当前气象信息之间广告 倍业 主 id：" + adParameter.positionId);
            Logger.info("多天预报和 当前气象信息之间广告 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("多天预报和 当前气象信息之间广告 广点通 id：" + adParameter.GDTposId);
            Logger.info("多天预报和 当前气象信息之间广告 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 24小时和多天预报之间 轮播广告位，替换百度、头条、广点通id
     */
    public static void applyHour24CarouselAd(AdParameter adParameter) {
        // Changes the given parameter in place and returns nothing. The three source ids are
        // overwritten unconditionally, even with empty values, while positionId and the rest stay
        // as the caller's factory set them. A null argument throws NullPointerException at this
        // first assignment.
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_NATIVE_24HOUR_MULTSDAYSCUST_CAROUSEL_BAIDU");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_24HOUR_MULTSDAYSCUST_CAROUSEL_POSID");
        adParameter.GDTposId = getAdConfigString("AD_GDT_24HOUR_MULTSDAYSCUST_CAROUSEL_POSID");
        // Only the bottom margin changes, to 55 dp; gravity, side margins and sidesDistance keep
        // the caller's values.
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 55);
        adParameter.locationName = "24小时底部轮播广告位";
        if (BaseApplication.isInitialized()) {
            Logger.info("首页24小时和多天预报之间广告 需要展示轮播广告样式 需要替换 百度，头条，广点通id");
            Logger.info("首页24小时和多天预报之间轮播广告位 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("首页24小时和多天预报之间轮播广告位 广点通 id：" + adParameter.GDTposId);
            Logger.info("首页24小时和多天预报之间轮播广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
    }

    /**
     * 天气Tab 插屏广告
     */
    public static AdParameter createWeatherTabTableScreenAd() {
        AdParameter adParameter = createBaseAdParameter("天气预报");
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_TABLE_SCREEN_AD_WEATHER");
        // Table-screen slots read nine keys, each assigned unconditionally: positionId, four
        // toutiao ids (template, table, feed, new template), two GDT ids (template, feed) and two
        // baidu ids (table screen, native).
        adParameter.GdtTemplatePosId = getAdConfigString("AD_GDT_TABLE_SCREEN_POSITION_WEATHER");
        adParameter.GDTposId = getAdConfigString("AD_GDT_CUSTOM_TABLE_SCREEN_POSITION_WEATHER");
        adParameter.touTiaoTemplateCodeId = getAdConfigString("AD_TOUTIAO_TABLE_SCREEN_WEATHER");
        adParameter.touTiaoTableCodeId = getAdConfigString("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_WEATHER");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_WEATHER_FEED");
        adParameter.touTiaoFullMdId = getAdConfigString("AD_TOUTIAO_TABLE_SCREEN_NEW_WEATHER");
        adParameter.adBaiDuTableScreenPosId = getAdConfigString("ADID_TABLE_SCREEN_BAIDU_WEATHER");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_CUSTOM_TABLE_SCREEN_BAIDU_WEATHER");
        adParameter.showType = Ad_Show_Type.TABLE_SPLASH_AD;
        // defaultAd is CUSTOM_TABLE_SPLASH_AD_GDT here, instead of the native GDT type used by the
        // feed slots, alongside showType TABLE_SPLASH_AD.
        adParameter.defaultAd = Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        // The toutiao table-screen width and height are plain literals of 320 each, not dp
        // conversions like the margins.
        adParameter.toutiaoTableScreenWidth = 320;
        adParameter.toutiaoTableScreenHeight = 320;
        adParameter.reforceAdBean = new ReforceAdBean();
        adParameter.isAddCache = true;
        // pageName is set only by the two table-screen factories: "WEATHER_TABLE" here and
        // "NEWS_TABLE" in createNewsTabTableScreenAd.
        adParameter.pageName = "WEATHER_TABLE";
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        // The tag sits right-top with a 215 dp top margin; no side margin is set.
        adParameter.adTagTopMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 215);
        adParameter.locationName = "天气Tab贴片广告";
        if (BaseApplication.isInitialized()) {
            Logger.info("天气Tab 插屏广告 倍业 id：" + adParameter.positionId);
            Logger.info("天气Tab 插屏广告 头条新模板插屏广告 id：" + adParameter.touTiaoFullMdId);
            Logger.info("天气Tab 插屏广告 头条模板插屏广告 id：" + adParameter.touTiaoTemplateCodeId);
            Logger.info("天气Tab 插屏广告 头条自渲染插屏广告 id：" + adParameter.touTiaoTableCodeId);
            Logger.info("天气Tab 插屏广告 头条信息流插屏广告 id：" + adParameter.touTiaoCodeId);
            Logger.info("天气Tab 插屏广告 广点通模板插屏 头条广告 id：" + adParameter.GdtTemplatePosId);
            Logger.info("天气Tab 插屏广告 广点通信息流插屏广告 头条广告 id：" + adParameter.GDTposId);
            Logger.info("天气Tab 插屏广告 百度插屏广告 头条广告 id：" + adParameter.adBaiDuTableScreenPosId);
            Logger.info("天气Tab 插屏广告 百度信息流插屏广告 头条广告 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /*********************************************** tab - 新闻界面 *********************************************************/

    /**
     * 新闻Tab 大图
     */
    public static AdParameter createNewsTabBigAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(
                TextUtils.isEmpty(appName) ? "晴空资讯" : appName);
        // All four source ids are assigned unconditionally, and the cache key is this slot's own
        // positionId.
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_WEATHER_HOTNEWS_LIST_BIG_POSITION");
        adParameter.GDTposId = getAdConfigString("AD_GDT_WEATHER_HOTNEWS_LIST_BIG_POSID");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_WEATHER_HOTNEWS_LIST_BIG_POSID");
        adParameter.adBaiduNativePosId = getAdConfigString("AD_WEATHER_HOTNEWS_LIST_BIG_BAIDU");

        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.isUseAdCache = true;
        adParameter.userAdCacheKey = adParameter.positionId;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 40);
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 30);
        adParameter.isNewListAd = true;
        adParameter.locationName = "新闻Tab大图广告位";
        if (BaseApplication.isInitialized()) {
            Logger.info(adParameter.locationName + " 倍业 主 id：" + adParameter.positionId);
            Logger.info(adParameter.locationName + " 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info(adParameter.locationName + " 广点通 id：" + adParameter.GDTposId);
            Logger.info(adParameter.locationName + " 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 新闻Tab 插屏广告
     */
    public static AdParameter createNewsTabTableScreenAd() {
        AdParameter adParameter = createBaseAdParameter("天气预报");
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_TABLE_SCREEN_AD_NEWS");
        adParameter.GdtTemplatePosId = getAdConfigString("AD_GDT_TABLE_SCREEN_POSITION_NEWS");
        adParameter.GDTposId = getAdConfigString("AD_GDT_CUSTOM_TABLE_SCREEN_POSITION_NEWS");
        adParameter.touTiaoTemplateCodeId = getAdConfigString("AD_TOUTIAO_TABLE_SCREEN_NEWS");
        adParameter.touTiaoTableCodeId = getAdConfigString("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_NEWS");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_CUSTOM_TABLE_SCREEN_NEWS_FEED");
        adParameter.touTiaoFullMdId = getAdConfigString("AD_TOUTIAO_TABLE_SCREEN_NEW_NEWS");
        adParameter.adBaiDuTableScreenPosId = getAdConfigString("ADID_TABLE_SCREEN_BAIDU_NEWS");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_CUSTOM_TABLE_SCREEN_BAIDU_NEWS");
        adParameter.showType = Ad_Show_Type.TABLE_SPLASH_AD;
        adParameter.defaultAd = Ad_Type.CUSTOM_TABLE_SPLASH_AD_GDT;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.toutiaoTableScreenWidth = 320;
        adParameter.toutiaoTableScreenHeight = 320;
        adParameter.reforceAdBean = new ReforceAdBean();
        adParameter.isAddCache = true;
        adParameter.pageName = "NEWS_TABLE";
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        adParameter.adTagTopMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 215);
        adParameter.locationName = "新闻Tab贴片广告";
        // The TestAdConfig overrides sit inside the initialized check. Before initialization the
        // configured ids are returned unchanged and nothing is logged.
        if (BaseApplication.isInitialized()) {
            // 测试配置的广告id覆盖线上配置，且不参与竞价
            String touTiaoTemplate = TestAdConfig.getTabScreenCsj();
            if (!TextUtils.isEmpty(touTiaoTemplate)) {
                adParameter.isSupportBiding = false;
                adParameter.touTiaoTemplateCodeId = touTiaoTemplate;
            }
            String touTiaoFullMd = TestAdConfig.getTabScreenCsjNew();
            if (!TextUtils.isEmpty(touTiaoFullMd)) {
                adParameter.isSupportBiding = false;
                adParameter.touTiaoFullMdId = touTiaoFullMd;
            }
            String touTiaoFeed = TestAdConfig.getTabScreenCsjNative();
            if (!TextUtils.isEmpty(touTiaoFeed)) {
                adParameter.isSupportBiding = false;
                adParameter.touTiaoCodeId = touTiaoFeed;
            }
            String gdtTemplate = TestAdConfig.getTabScreenGdt();
            if (!TextUtils.isEmpty(gdtTemplate)) {
                adParameter.isSupportBiding = false;
                adParameter.GdtTemplatePosId = gdtTemplate;
            }
            String gdtFeed = TestAdConfig.getTabScreenGdtNative();
            if (!TextUtils.isEmpty(gdtFeed)) {
                adParameter.isSupportBiding = false;
                adParameter.GDTposId = gdtFeed;
            }
            String bdTable = TestAdConfig.getTabScreenBaidu();
            if (!TextUtils.isEmpty(bdTable)) {
                adParameter.isSupportBiding = false;
                adParameter.adBaiDuTableScreenPosId = bdTable;
            }
            String bdFeed = TestAdConfig.getTabScreenBaiduNative();
            if (!TextUtils.isEmpty(bdFeed)) {
                adParameter.isSupportBiding = false;
                adParameter.adBaiduNativePosId = bdFeed;
            }
            // Logging comes after the overrides, so these lines show the ids actually returned.
            Logger.info("新闻Tab 插屏广告 倍业 id：" + adParameter.positionId);
            Logger.info("新闻Tab 插屏广告 头条新模板插屏广告 id：" + adParameter.touTiaoFullMdId);
            Logger.info("新闻Tab 插屏广告 头条模板插屏广告 id：" + adParameter.touTiaoTemplateCodeId);
            Logger.info("新闻Tab 插屏广告 头条自渲染插屏广告 id：" + adParameter.touTiaoTableCodeId);
            Logger.info("新闻Tab 插屏广告 头条信息流插屏广告 id：" + adParameter.touTiaoCodeId);
            Logger.info("新闻Tab 插屏广告 广点通模板插屏 头条广告 id：" + adParameter.GdtTemplatePosId);
            Logger.info("新闻Tab 插屏广告 广点通信息流插屏广告 头条广告 id：" + adParameter.GDTposId);
            Logger.info("新闻Tab 插屏广告 百度插屏广告 头条广告 id：" + adParameter.adBaiDuTableScreenPosId);
            Logger.info("新闻Tab 插屏广告 百度信息流插屏广告 头条广告 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 开屏广告
     */
    public static AdParameter createOpenScreenAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(appName);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_OPEN_SCREEN_AD_POSITION");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_OPEN_SCREEN_POSID");
        adParameter.touTiaoCodeSplashIdCheck = getAdConfigString("AD_TOUTIAO_OPEN_SCREEN_POSID_CHECK");
        adParameter.touTiaoCodeSplashIdClickTips = getAdConfigString("AD_TOUTIAO_OPEN_SCREEN_POSID_CLICKTIPS");
        adParameter.touTiaoFeedSplashId = getAdConfigString("TOUTIAO_SPLASH_FEED");

        adParameter.GDTposId = getAdConfigString("AD_GDT_OPEN_SCREEN_POSID");
        adParameter.GDTNativeSplashId = getAdConfigString("GDT_SPLASH_NATIVE");

        adParameter.adBaiDuSplashId = getAdConfigString("ADID_OPEN_SCREEN_BAIDU");
        adParameter.adBaiduNativePosId = getAdConfigString("BAIDU_SPLASH_NATIVE");

        adParameter.GDTFullScreenposId = getAdConfigString("GDT_SPLASH_FULLSCREENVIDEO");
        adParameter.touTiaoFullMdId = getAdConfigString("TOUTIAO_SPLASH_FULLSCREENVIDEO_TEMPLATE");
        // defaultAd is taken from AdReportUtil.getAdType() each time this runs instead of being a
        // fixed type.
        adParameter.defaultAd = AdReportUtil.getAdType();
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = Ad_Show_Type.OPEN_SCREEN_AD;
        // isReloadRelativeAd is true when AD_SPLASH_BACKUP is absent or exactly "on". Any other
        // stored value, including "ON" or an empty string, makes it false.
        adParameter.isReloadRelativeAd = "on".equals(getAdConfigStringOrDefault("AD_SPLASH_BACKUP", "on"));
        // 开屏广告动态设置底部边距
        adParameter.SplashAdIsDynamicSetMargin = true;
        adParameter.splashAdMarginBottom = AdReportUtil.splashMargin();
        adParameter.locationName = "开屏广告";

        // The content background is set to white only when AppTypeChecker.isWeather() is true;
        // otherwise splashAdContentBgColor keeps its initial value.
        if (AppTypeChecker.isWeather()) {
            adParameter.splashAdContentBgColor = "#ffffff";
        }

        if (BaseApplication.isInitialized()) {
            // Eight test overrides, each applied only when non-empty. Unlike the news tab table
            // screen they leave isSupportBiding alone, and the check and click-tips toutiao ids
            // have no override.
            String touTiao = TestAdConfig.getSplashCsj();
            if (!TextUtils.isEmpty(touTiao)) {
                adParameter.touTiaoCodeId = touTiao;
            }
            String touTiaoSplashIdFeed = TestAdConfig.getSplashCsjNative();
            if (!TextUtils.isEmpty(touTiaoSplashIdFeed)) {
                adParameter.touTiaoFeedSplashId = touTiaoSplashIdFeed;
            }
            String touTiaoFullMdId = TestAdConfig.getSplashCsjMbFullVideo();
            if (!TextUtils.isEmpty(touTiaoFullMdId)) {
                adParameter.touTiaoFullMdId = touTiaoFullMdId;
            }

            String gdt = TestAdConfig.getSplashGdt();
            if (!TextUtils.isEmpty(gdt)) {
                adParameter.GDTposId = gdt;
            }
            String gdtNativeSplashId = TestAdConfig.getSplashGdtNative();
            if (!TextUtils.isEmpty(gdtNativeSplashId)) {
                adParameter.GDTNativeSplashId = gdtNativeSplashId;
            }
            String gdtFullScreenposId = TestAdConfig.getSplashGdtFullVideo();
            if (!TextUtils.isEmpty(gdtFullScreenposId)) {
                adParameter.GDTFullScreenposId = gdtFullScreenposId;
            }

            String bd = TestAdConfig.getSplashBaidu();
            if (!TextUtils.isEmpty(bd)) {
                adParameter.adBaiDuSplashId = bd;
            }
            String bdSplashId = TestAdConfig.getSplashBaiduNative();
            if (!TextUtils.isEmpty(bdSplashId)) {
                adParameter.adBaiduNativePosId = bdSplashId;
            }

            Logger.info("开屏广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("开屏广告位 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("开屏广告位 头条信息流开屏 id：" + adParameter.touTiaoFeedSplashId);
            Logger.info("开屏广告位 头条广告 合规 id：" + adParameter.touTiaoCodeSplashIdCheck);
            Logger.info("开屏广告位 头条广告 自定义合规 id：" + adParameter.touTiaoCodeSplashIdClickTips);
            Logger.info("开屏广告位 头条模板全屏视频广告 id：" + adParameter.touTiaoFullMdId);
            Logger.info("开屏广告位 广点通 id：" + adParameter.GDTposId);
            Logger.info("开屏广告位 广点通信息流开屏 id：" + adParameter.GDTNativeSplashId);
            Logger.info("开屏广告位 广点通全屏视频广告 id：" + adParameter.GDTFullScreenposId);
            Logger.info("开屏广告位 百度 id：" + adParameter.adBaiDuSplashId);
            Logger.info("开屏广告位 百度信息流开屏 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 历史上的今天广告位
     */
    public static AdParameter createTodayInHistoryAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(appName);
        adParameter.positionId = getAdConfigString("BEIYE_TODAYHISTORY_FEED");
        adParameter.adBaiduNativePosId = getAdConfigString("BAIDU_TODAYHISTORY_FEED");
        adParameter.GDTposId = getAdConfigString("GDT_TODAYHISTORY_FEED");
        adParameter.touTiaoCodeId = getAdConfigString("TOUTIAO_TODAYHISTORY_FEED");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        // Left-bottom tag with an offset of 100 through dpToPx and a 14 dp bottom margin, the same
        // values createSecondPageSmallLeftAd applies.
        adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
        adParameter.adTagLeftMargin = DeviceUtils.dpToPx(100);
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 14);
        adParameter.locationName = "历史上的今天广告位";
        if (BaseApplication.isInitialized()) {
            Logger.info("历史上的今天广告位  倍业主 id：" + adParameter.positionId);
            Logger.info("历史上的今天广告位  头条广告 id：" + adParameter.touTiaoCodeId);
            Logger.info("历史上的今天广告位  百度广告 id：" + adParameter.adBaiduNativePosId);
            Logger.info("历史上的今天广告位  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }

    /**
     * 负一屏小图广告位
     */
    public static AdParameter createNegativeScreenFeedAd() {
        AdParameter adParameter = createBaseAdParameter("天气预报");
        adParameter.positionId = getAdConfigString("BEIYE_NEGATIVE_SCREEN_FEED");
        adParameter.adBaiduNativePosId = getAdConfigString("BAIDU_NEGATIVE_SCREEN_FEED");
        adParameter.GDTposId = getAdConfigString("GDT_NEGATIVE_SCREEN_FEED");
        adParameter.touTiaoCodeId = getAdConfigString("TOUTIAO_NEGATIVE_SCREEN_FEED");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_SMALL_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
        // Left offset of 76 through dpToPx. No bottom margin is written, so it keeps AdParameter's
        // initial value.
        adParameter.adTagLeftMargin = DeviceUtils.dpToPx(76);
        adParameter.locationName = "负一屏小图广告位";
        if (BaseApplication.isInitialized()) {
            Logger.info("负一屏小图广告位  倍业主 id：" + adParameter.positionId);
            Logger.info("负一屏小图广告位  头条广告 id：" + adParameter.touTiaoCodeId);
            Logger.info("负一屏小图广告位  百度广告 id：" + adParameter.adBaiduNativePosId);
            Logger.info("负一屏小图广告位  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }

    /*********************************************** 其他界面 *********************************************************/
    public static AdParameter createMoonTopFeedAd() {
        // Repeats createWeatherTopBannerAd's layout (small default drawable, left-bottom tag,
        // offset 73) with moon feed keys, but does not turn on isSupportBiding.
        AdParameter adParameter = createBaseAdParameter("晴空气象");
        adParameter.positionId = getAdConfigString("BEIYE_MOON_TOP_FEED");
        adParameter.adBaiduNativePosId = getAdConfigString("BAIDU_MOON_TOP_FEED");
        adParameter.touTiaoCodeId = getAdConfigString("TOUTIAO_MOON_TOP_FEED");
        adParameter.GDTposId = getAdConfigString("GDT_MOON_TOP_FEED");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;
        // 设置广告tag位置
        adParameter.locationType = Location_Type.NATIVE_SMALL_IMG;
        adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
        adParameter.adTagLeftMargin = DeviceUtils.dpToPx(73);
        adParameter.locationName = "月相顶部Banner广告";
        if (BaseApplication.isInitialized()) {
            Logger.info("月相顶部Banner广告 倍业 主 id：" + adParameter.positionId);
            Logger.info("月相顶部Banner广告 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("月相顶部Banner广告 广点通 id：" + adParameter.GDTposId);
            Logger.info("月相顶部Banner广告 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 查看白话文下方大图广告位
     */
    public static AdParameter createWhiteTalkBigAd(boolean userBackAd) {
        AdParameter adParameter = createBaseAdParameter("天气预报");
        adParameter.positionId = getAdConfigString("BEIYE_ALMANAC_BIG_FEED");
        adParameter.adBaiduNativePosId = getAdConfigString("BAIDU_ALMANAC_BIG_FEED");
        adParameter.GDTposId = getAdConfigString("GDT_ALMANAC_BIG_FEED");
        adParameter.touTiaoCodeId = getAdConfigString("TOUTIAO_ALMANAC_BIG_FEED");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        if (userBackAd) {
            adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 8);
        } else {
            adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
            adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 16);
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 50);
        }
        // isResetBigImgHeight is the negation of userBackAd, as in every factory here that takes
        // that flag.
        adParameter.isResetBigImgHeight = !userBackAd;
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 32.0f);
        adParameter.locationName = "查看白话文下方大图广告位";
        if (BaseApplication.isInitialized()) {
            Logger.info("查看白话文下方大图广告位  倍业主 id：" + adParameter.positionId);
            Logger.info("查看白话文下方大图广告位  头条广告 id：" + adParameter.touTiaoCodeId);
            Logger.info("查看白话文下方大图广告位  百度广告 id：" + adParameter.adBaiduNativePosId);
            Logger.info("查看白话文下方大图广告位  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }

    /**
     * 首页24小时和多天预报之间 大图广告
     */
    public static AdParameter createHour24BigAd(boolean userBackAd) {
        // Home slot between the 24-hour and multi-day sections. If applyHour24CarouselAd is later
        // applied to the result, it swaps the three source ids and the bottom margin but keeps
        // this positionId.
        AdParameter adParameter = createBaseAdParameter("天气预报");
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_24HOUR_MULTSDAYSCUST_BIG_POSID");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_NATIVE_24HOUR_MULTSDAYSCUST_BIG_BAIDU");
        adParameter.GDTposId = getAdConfigString("AD_GDT_24HOUR_MULTSDAYSCUST_BIG_POSID");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_24HOUR_MULTSDAYSCUST_BIG_POSID");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        if (userBackAd) {
            adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 8);
        } else {
            adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
            adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 16);
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 50);
        }
        adParameter.isResetBigImgHeight = !userBackAd;
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 32.0f);
        adParameter.locationName = "首页24小时和多天预报之间大图广告位";
        // Bidding is enabled for this slot, unlike the other big-image slots that take userBackAd,
        // except createMultiDayCurrentAqiAd and createHomeNativeBigAd.
        adParameter.isSupportBiding = true;
        if (BaseApplication.isInitialized()) {
            Logger.info("首页24小时和多天预报之间广告 倍业 主 id：" + adParameter.positionId);
            Logger.info("首页24小时和多天预报之间广告 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("首页24小时和多天预报之间广告 广点通 id：" + adParameter.GDTposId);
            Logger.info("首页24小时和多天预报之间广告 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * Same userBackAd layout as the other big slots with 16 dp and 50 dp margins. No locationName
     * is assigned here, so it keeps AdParameter's initial value.
     */
    public static AdParameter createCityManageBottomAd(boolean userBackAd) {
        AdParameter adParameter = createBaseAdParameter("天气预报");
        adParameter.positionId = getAdConfigString("BEIYE_CITY_MANAGE_BOTTOM");
        adParameter.adBaiduNativePosId = getAdConfigString("BAIDU_CITY_MANAGE_BOTTOM");
        adParameter.GDTposId = getAdConfigString("GDT_CITY_MANAGE_BOTTOM");
        adParameter.touTiaoCodeId = getAdConfigString("TOUTIAO_CITY_MANAGE_BOTTOM");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        if (userBackAd) {
            adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 8);
        } else {
            adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
            adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 16);
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 50);
        }
        adParameter.isResetBigImgHeight = !userBackAd;
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 32.0f);
        if (BaseApplication.isInitialized()) {
            Logger.info("城市管理界面广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("城市管理界面广告位 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("城市管理界面广告位 广点通 id：" + adParameter.GDTposId);
            Logger.info("城市管理界面广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }


    /**
     * 我的界面广告位
     */
    public static AdParameter createMyPageAd(boolean userBackAd) {
        AdParameter adParameter = createBaseAdParameter("天气预报");
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_SET_FRAGMENT_CENTER_POSITION");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_AUDIO_SET_FRAGMENT");
        adParameter.GDTposId = getAdConfigString("AD_GDT_SET_FRAGMENT_AD_POSID");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_SET_FRAGMENT_CENTER_AD_POSID");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        if (userBackAd) {
            adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 8);
        } else {
            adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
            adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 16);
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 50);
        }
        adParameter.isResetBigImgHeight = !userBackAd;
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 32.0f);
        if (BaseApplication.isInitialized()) {
            // Three test ids are read first and then applied one by one when non-empty.
            // isSupportBiding is not touched, and positionId has no override.
            String touTiao = TestAdConfig.getMyPageCsj();
            String gdt = TestAdConfig.getMyPageGdt();
            String bd = TestAdConfig.getMyPageBaidu();
            if (!TextUtils.isEmpty(touTiao)) {
                adParameter.touTiaoCodeId = touTiao;
            }
            if (!TextUtils.isEmpty(gdt)) {
                adParameter.GDTposId = gdt;
            }
            if (!TextUtils.isEmpty(bd)) {
                adParameter.adBaiduNativePosId = bd;
            }
            Logger.info("我的界面广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("我的界面广告位 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("我的界面广告位 广点通 id：" + adParameter.GDTposId);
            Logger.info("我的界面广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }


    /**
     * Builds a bare native parameter without createBaseAdParameter, so no preference is read and
     * every id keeps AdParameter's initial value. createEmptyNativeAd builds an identical object.
     */
    public static AdParameter createBlankNativeAd() {
        AdParameter adParameter = new AdParameter();
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        return adParameter;
    }

    public static AdParameter createEmptyNativeAd() {
        AdParameter adParameter = new AdParameter();
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        return adParameter;
    }

    /**
     * Same bare object as createEmptyNativeAd but with the BANNER_AD show type.
     */
    public static AdParameter createEmptyBannerAd() {
        AdParameter adParameter = new AdParameter();
        adParameter.showType = Ad_Show_Type.BANNER_AD;
        return adParameter;
    }

    /*********************************************** 音频 *********************************************************/

    /**
     * 音频推荐顶部焦点大图
     */
    public static AdParameter createAudioBannerBigAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(TextUtils.isEmpty(appName) ? "晴空资讯" : appName);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_AUDIO_BANNER_BIG_AD_POSID");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_AUDIO_BANNER_BIG_AD_POSID");
        adParameter.GDTposId = getAdConfigString("AD_GDT_AUDIO_BANNER_BIG_AD_POSID");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_AUDIO_BANNER_BIG");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        // Only gravity is set for the tag. Margins and sidesDistance keep AdParameter's initial
        // values.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.locationName = "音频推荐顶部焦点大图";
        if (BaseApplication.isInitialized()) {
            Logger.info("音频推荐顶部焦点大图 倍业 主 id：" + adParameter.positionId);
            Logger.info("音频推荐顶部焦点大图 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("音频推荐顶部焦点大图 广点通 id：" + adParameter.GDTposId);
            Logger.info("音频推荐顶部焦点大图 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 音频列表小图
     */
    public static AdParameter createAudioListSmallAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(TextUtils.isEmpty(appName) ? "晴空资讯" : appName);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_AUDIO_LIST_AD_POSID");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_AUDIO_LIST_AD_POSID");
        adParameter.GDTposId = getAdConfigString("AD_GDT_AUDIO_LIST_AD_POSID");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_AUDIO_LIST");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_SMALL_IMG;
        // Gravity is Gravity.LEFT with no vertical component. This is the only slot here that sets
        // both a left and a top margin, each from the same 75 dp value.
        adParameter.adTagGravity = Gravity.LEFT;
        adParameter.adTagLeftMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 75);
        adParameter.adTagTopMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 75);
        adParameter.locationName = "音频列表小图";
        if (BaseApplication.isInitialized()) {
            Logger.info("音频列表小图 倍业 主 id：" + adParameter.positionId);
            Logger.info("音频列表小图 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("音频列表小图 广点通 id：" + adParameter.GDTposId);
            Logger.info("音频列表小图 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 音频列表大图
     */
    public static AdParameter createAudioListBigAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(TextUtils.isEmpty(appName) ? "晴空资讯" : appName);
        adParameter.positionId = getAdConfigString("BEIYE_AUDIO_LIST_BIG_FEED");
        adParameter.touTiaoCodeId = getAdConfigString("TOUTIAO_AUDIO_LIST_BIG_FEED");
        adParameter.GDTposId = getAdConfigString("GDT_AUDIO_LIST_BIG_FEED");
        adParameter.adBaiduNativePosId = getAdConfigString("BAIDU_AUDIO_LIST_BIG_FEED");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        // Wider spacing than the news list big slots: a 31 dp right margin and a 56 dp
        // sidesDistance, against 15 and 30 there.
        adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 31);
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 40);
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 56);
        adParameter.locationName = "音频列表大图";
        if (BaseApplication.isInitialized()) {
            Logger.info("音频列表大图 倍业 主 id：" + adParameter.positionId);
            Logger.info("音频列表大图 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("音频列表大图 广点通 id：" + adParameter.GDTposId);
            Logger.info("音频列表大图 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /*********************************************** 详情页 *********************************************************/

    public static AdParameter createVoiceDetailBigAd() {
        AdParameter adParameter = createBaseAdParameter("天气预报");
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_WEATHER_VOICE_DETAIL_BIG_POSITION");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_VOICE_DETAIL_BIG_PIC_BAIDU");
        adParameter.GDTposId = getAdConfigString("AD_GDT_VOICE_DETAIL_POSID");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_NATIVE_VOICE_DETAIL_POSID");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        // The right margin is zero and the bottom margin is the fractional 71.5 dp, the largest
        // bottom margin set in this class.
        adParameter.adTagRightMargin = 0;
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 71.5f);
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 32.0f);
        adParameter.locationName = "声音详情页大图广告";
        if (BaseApplication.isInitialized()) {
            Logger.info("声音详情页大图广告 倍业 主 id：" + adParameter.positionId);
            Logger.info("声音详情页大图广告 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("声音详情页大图广告 广点通 id：" + adParameter.GDTposId);
            Logger.info("声音详情页大图广告 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    public static AdParameter createHomeNativeBigAd(boolean userBackAd) {
        AdParameter adParameter = createBaseAdParameter("天气预报");
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_POSITION2");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_NATIVE_BANNER_2_BAIDU");
        adParameter.GDTposId = getAdConfigString("AD_GDT_LIFEINDEX_NEWS_POSID");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_NATIVE_POSID2");
        // Same permission rule as createMultiDayCurrentAqiAd, with the POSID2 key pair: a
        // non-empty no-play value replaces the toutiao id only when AppState.isPermissionGranted
        // is true.
        if (AppState.isPermissionGranted) {
            String no_play_ad = getAdConfigString("AD_TOUTIAO_NATIVE_POSID2_VIDEO_NOPLAY");
            if (!TextUtils.isEmpty(no_play_ad)) {
                adParameter.touTiaoCodeId = no_play_ad;
            }
        }
        // This is the only factory whose default source comes from getDefaultWeatherNewsAdType.
        // With the key absent it is LOAD_TOUTIAO_NATIVE_AD; with the key stored empty it is null.
        adParameter.defaultAd = getDefaultWeatherNewsAdType();
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        if (userBackAd) {
            adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 8);
        } else {
            adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
            adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 16);
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 50);
        }
        adParameter.isResetBigImgHeight = !userBackAd;
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 32.0f);
        adParameter.locationName = "首页原生大图2";
        adParameter.isSupportBiding = true;
        if (BaseApplication.isInitialized()) {
            Logger.info("首页原生大图2 倍业 主 id：" + adParameter.positionId);
            Logger.info("首页原生大图2 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("首页原生大图2 广点通 id：" + adParameter.GDTposId);
            Logger.info("首页原生大图2 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 声音播放详情界面广告位
     */
    public static AdParameter createAudioPlayDetailAd() {
        AdParameter adParameter = createBaseAdParameter("天气预报");
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_AUDIO_PLAY_DETAIL_POSID");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_NATIVE_AUDIO_PLAY_DETAIL_FORECAST_BAIDU");
        adParameter.GDTposId = getAdConfigString("ADID_GDT_AUDIO_PLAY_DETAIL_POSITION");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_AUDIO_PLAY_DETAIL_POSID");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        // Unlike most big-image slots this one takes no userBackAd flag, so the right-bottom
        // layout with 16, 50 and 32 dp values is always used.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 16);
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 50.0f);
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 32.0f);
        adParameter.locationName = "声音播放详情界面广告位";
        if (BaseApplication.isInitialized()) {
            Logger.info("声音播放详情界面广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("声音播放详情界面广告位 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("声音播放详情界面广告位 广点通 id：" + adParameter.GDTposId);
            Logger.info("声音播放详情界面广告位 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /*********************************************** 二级页面 常用工具和福利社里面 *********************************************************/
    public static AdParameter createToolsFullScreenVideoAd(String appName, String positionId) {
        AdParameter adParameter = createBaseAdParameter(appName);
        adParameter.touTiaofullScreenVideoCodeId = getAdConfigString("AD_TOUTIAO_FULLVIDEO_WIDGE_SKIN_POSITION");
        adParameter.touTiaoFullMdId = getAdConfigString("AD_TOUTIAO_MD_FULLVIDEO_WIDGE_SKIN_POSITION");
        // Full-video id chain: AD_TOUTIAO_FULLVIDEO_TOOLS_POSITION wins when non-empty, otherwise
        // the widget-skin key read two lines up stays. The template full-video id always comes
        // from the widget-skin key.
        String ad = getAdConfigString("AD_TOUTIAO_FULLVIDEO_TOOLS_POSITION");
        if (!TextUtils.isEmpty(ad)) {
            adParameter.touTiaofullScreenVideoCodeId = ad;
        }
        adParameter.GDTFullScreenposId = getAdConfigString("GDT_TOOLS_FULLSCREENVIDEO");
        // positionId comes from the caller rather than from preferences, and a null argument is
        // stored as null.
        adParameter.positionId = positionId;
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
        adParameter.locationName = "常用工具和福利社全屏视频广告位";
        if (BaseApplication.isInitialized()) {
            Logger.info("常用工具和福利社全屏视频广告位 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            Logger.info("常用工具和福利社全屏视频广告位 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            Logger.info("常用工具和福利社全屏视频广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            Logger.info("常用工具和福利社全屏视频广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    public static AdParameter createVideoNewsListBigAd(String appName) {
        // Base for createNewsListBigNewsLibAd. All ids are read unconditionally here, and the
        // cache key is this slot's positionId, which the news-lib slot inherits.
        AdParameter adParameter = createBaseAdParameter(TextUtils.isEmpty(appName) ?
                "晴空资讯" : appName);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_VIDEO_LIST_BIG_POSITION");
        adParameter.GDTposId = getAdConfigString("AD_GDT_VIDEO_NEWS_LIST_BIG_POSID");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_NATIVE_VIDEO_LIST_BIG_PIC_POSID");
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_BANNER_POS_BAIDU_VIDEO_LIST_GIG");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.isUseAdCache = true;
        adParameter.userAdCacheKey = adParameter.positionId;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 40.0f);
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 30);

        adParameter.isNewListAd = true;
        adParameter.locationName = "资讯大图";
        if (BaseApplication.isInitialized()) {
            Logger.info("视频新闻列表大图广告 倍业 主 id：" + adParameter.positionId);
            Logger.info("视频新闻列表大图广告 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("视频新闻列表大图广告 广点通 id：" + adParameter.GDTposId);
            Logger.info("视频新闻列表大图广告 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 二级界面小图 标签居左
     */
    public static AdParameter createSecondPageSmallLeftAd(String appName) {
        AdParameter adParameter = createSecondPageSmallAd(appName);
        // Only gravity and the left and bottom margins change. The 15 dp right margin set by
        // createSecondPageSmallAd stays, and so do its locationName and its earlier log lines.
        adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
        adParameter.adTagLeftMargin = DeviceUtils.dpToPx(100);
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 14);
        return adParameter;
    }

    /**
     * 二级界面三小图
     */
    public static AdParameter createSecondPageThreeSmallAd(String appName) {
        AdParameter adParameter = createSecondPageSmallAd(appName);
        // locationType switches to the three-image layout. The tag values that follow restate
        // createSecondPageSmallAd's right-bottom layout with 15 dp right and 40 dp bottom.
        adParameter.locationType = AdParameter.Location_Type.NATIVE_THREE_SMALL_IMG;
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
        adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 15);
        adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 40);
        // The new name is set after createSecondPageSmallAd has logged. Two sets of log lines
        // therefore appear, first under the small-image name and then under this one.
        adParameter.locationName = "二级界面三个小图广告位";
        if (BaseApplication.isInitialized()) {
            Logger.info("二级界面三个小图广告位  倍业主 id：" + adParameter.positionId);
            Logger.info("二级界面三个小图广告位  头条广告 id：" + adParameter.touTiaoCodeId);
            Logger.info("二级界面三个小图广告位  百度广告 id：" + adParameter.adBaiduNativePosId);
            Logger.info("二级界面三个小图广告位  广点通广告 id：" + adParameter.GDTposId);
        }
        return adParameter;
    }

    /**
     * 二级界面第一个大图
     */
    public static AdParameter createSecondPageFirstBigAd(String appName, boolean userBackAd) {
        AdParameter adParameter = createBaseAdParameter(appName);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_SECONDPAGE_FIRST_BIG_PIC_POSID");
        // The baidu, GDT and toutiao keys are the same ones createSecondPageBigListAd reads. Only
        // positionId and the userBackAd-dependent layout differ.
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_SECONDPAGE_BIG_PIC_BAIDU");
        adParameter.GDTposId = getAdConfigString("AD_GDT_SECONDPAGE_BIG_PIC_POSITION");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_SECONDPAGE_BIG_PIC_POSID");
        adParameter.defaultAd = Ad_Type.LOAD_GDT_NATIVE_AD;
        adParameter.locationType = Location_Type.NATIVE_BIG_IMG;
        adParameter.showType = Ad_Show_Type.NATIVE_AD;
        if (userBackAd) {
            adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 8);
        } else {
            adParameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
            adParameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 15);
            adParameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 50.0f);
        }
        adParameter.isResetBigImgHeight = !userBackAd;
        adParameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 30);
        adParameter.locationName = "二级界面第一个大图广告位";
        if (BaseApplication.isInitialized()) {
            Logger.info(adParameter.locationName + " 倍业 主 id：" + adParameter.positionId);
            Logger.info(adParameter.locationName + " 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info(adParameter.locationName + " 广点通 id：" + adParameter.GDTposId);
            Logger.info(adParameter.locationName + " 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 查看40日天气
     */
    public static AdParameter createFortyDayRewardAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(appName);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_REWARDVIDEO_WATCH_FORTY_WEATHER_POSID");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_REWARDVIDEO_WATCH_FORTY_WEATHER_POSITION");
        // Reward slots fill several ids per source: for toutiao a reward, template reward,
        // template fallback, full-screen and template full-screen id, and for GDT a reward and
        // full-screen id. No baidu key is read, so adBaiduNativePosId keeps the base value.
        adParameter.touTiaoRewardMdId = getAdConfigString("AD_TOUTIAO_MD_REWARDVIDEO_WATCH_FORTY_WEATHER_POSITION");
        adParameter.touTiaoRewardMdBottomId = getAdConfigString("TOUTIAO_WATCH_FORTY_WEATHER_REWARDVIDEO_MB_BOTTOM");
        adParameter.touTiaofullScreenVideoCodeId = getAdConfigString("AD_TOUTIAO_FULLVIDEO_WATCH_FORTY_WEATHER_POSITION");
        adParameter.touTiaoFullMdId = getAdConfigString("AD_TOUTIAO_MD_FULLVIDEO_WATCH_FORTY_WEATHER_POSITION");
        adParameter.GDTposId = getAdConfigString("AD_GDT_REWARDVIDEO_WATCH_FORTY_WEATHER_POSITION");
        adParameter.GDTFullScreenposId = getAdConfigString("AD_GDT_FULLSCREEN_FORTY_DAY_POSITION");
        adParameter.showType = Ad_Show_Type.REWARD_VIDEO_AD;
        // Every reward factory here starts with the toutiao template reward video as default, and
        // none sets a location type or tag layout.
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "查看40日天气";
        if (BaseApplication.isInitialized()) {
            Logger.info("查看40日天气广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("查看40日天气广告位 头条激励模板广告id：" + adParameter.touTiaoRewardMdId);
            Logger.info("查看40日天气广告位 头条激励模板广告打底id：" + adParameter.touTiaoRewardMdBottomId);
            Logger.info("查看40日天气广告位 头条激励视频 id：" + adParameter.touTiaoCodeId);
            Logger.info("查看40日天气广告位 头条全屏广告id：" + adParameter.touTiaofullScreenVideoCodeId);
            Logger.info("查看40日天气广告位 头条全屏模板广告id：" + adParameter.touTiaoFullMdId);
            Logger.info("查看40日天气广告位 广点通激励视频 id：" + adParameter.GDTposId);
            Logger.info("查看40日天气广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);

        }
        return adParameter;
    }

    /**
     * 查看15日天气
     */
    public static AdParameter createMultiDayRewardAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(appName);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_REWARDVIDEO_WATCH_MORE_WEATHER_POSID");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_REWARDVIDEO_WATCH_MORE_WEATHER_POSITION");
        adParameter.touTiaoRewardMdId = getAdConfigString("AD_TOUTIAO_MD_REWARDVIDEO_WATCH_MORE_WEATHER_POSITION");
        adParameter.touTiaoRewardMdBottomId = getAdConfigString("TOUTIAO_WATCH_MORE_WEATHER_REWARDVIDEO_MB_BOTTOM");
        adParameter.touTiaofullScreenVideoCodeId = getAdConfigString("AD_TOUTIAO_FULLVIDEO_WATCH_MORE_WEATHER_POSITION");
        adParameter.touTiaoFullMdId = getAdConfigString("AD_TOUTIAO_MD_FULLVIDEO_WATCH_MORE_WEATHER_POSITION");
        adParameter.GDTposId = getAdConfigString("AD_GDT_REWARDVIDEO_WATCH_MORE_WEATHER_POSITION");
        adParameter.GDTFullScreenposId = getAdConfigString("AD_GDT_FULLSCREEN_MULTI_DAY_POSITION");
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "查看15日天气";
        if (BaseApplication.isInitialized()) {
            // Six test overrides, each applied when non-empty, cover the full-video, template
            // full-video, reward and template reward toutiao ids and both GDT ids. The template
            // fallback id and positionId have no override.
            String fullVideo = TestAdConfig.getFullVideoCsj();
            if (!TextUtils.isEmpty(fullVideo)) {
                adParameter.touTiaofullScreenVideoCodeId = fullVideo;
            }
            String fullVideoMd = TestAdConfig.getFullVideoCsjMb();
            if (!TextUtils.isEmpty(fullVideoMd)) {
                adParameter.touTiaoFullMdId = fullVideoMd;
            }
            String csj = TestAdConfig.getRewardVideoCsj();
            if (!TextUtils.isEmpty(csj)) {
                adParameter.touTiaoCodeId = csj;
            }
            String csjMd = TestAdConfig.getRewardVideoCsjMb();
            if (!TextUtils.isEmpty(csjMd)) {
                adParameter.touTiaoRewardMdId = csjMd;
            }
            String fullGdt = TestAdConfig.getFullVideoGdt();
            if (!TextUtils.isEmpty(fullGdt)) {
                adParameter.GDTFullScreenposId = fullGdt;
            }
            String gdt = TestAdConfig.getRewardVideoGdt();
            if (!TextUtils.isEmpty(gdt)) {
                adParameter.GDTposId = gdt;
            }
            Logger.info("查看15日天气广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("查看15日天气广告位 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            Logger.info("查看15日天气广告位 头条模板激励视频打底 id：" + adParameter.touTiaoRewardMdBottomId);
            Logger.info("查看15日天气广告位 头条激励视频 id：" + adParameter.touTiaoCodeId);
            Logger.info("查看15日天气广告位 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            Logger.info("查看15日天气广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            Logger.info("查看15日天气广告位 广点通激励视频 id：" + adParameter.GDTposId);
            Logger.info("查看15日天气广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    //查看雷达天气
    public static AdParameter createRadarWeatherRewardAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(appName);
        // Neither touTiaoCodeId nor touTiaofullScreenVideoCodeId is read from preferences here;
        // they get values only from non-empty test overrides below.
        adParameter.positionId = getAdConfigString("BEIYE_CONTROL_RADAR_WEATHER_REWARD_VIDEO_AD");
        adParameter.touTiaoRewardMdId = getAdConfigString("AD_TOUTIAO_MD_REWARDVIDEO_WATCH_RADAR_WEATHER_POSITION");
        adParameter.touTiaoRewardMdBottomId = getAdConfigString("TOUTIAO_WATCH_RADAR_WEATHER_REWARDVIDEO_MB_BOTTOM");
        adParameter.touTiaoFullMdId = getAdConfigString("AD_TOUTIAO_MD_FULLVIDEO_WATCH_RADAR_WEATHER_POSITION");
        adParameter.GDTposId = getAdConfigString("AD_GDT_REWARDVIDEO_WATCH_RADAR_WEATHER_POSITION");
        adParameter.GDTFullScreenposId = getAdConfigString("AD_GDT_FULLSCREEN_RADAR_DAY_POSITION");
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "查看雷达天气";
        if (BaseApplication.isInitialized()) {
            // This override block is the same as in createMultiDayRewardAd and
            // creatHourWeatherRewardAd, so one TestAdConfig value changes all three reward slots
            // at once.
            String fullVideo = TestAdConfig.getFullVideoCsj();
            if (!TextUtils.isEmpty(fullVideo)) {
                adParameter.touTiaofullScreenVideoCodeId = fullVideo;
            }
            String fullVideoMd = TestAdConfig.getFullVideoCsjMb();
            if (!TextUtils.isEmpty(fullVideoMd)) {
                adParameter.touTiaoFullMdId = fullVideoMd;
            }
            String csj = TestAdConfig.getRewardVideoCsj();
            if (!TextUtils.isEmpty(csj)) {
                adParameter.touTiaoCodeId = csj;
            }
            String csjMd = TestAdConfig.getRewardVideoCsjMb();
            if (!TextUtils.isEmpty(csjMd)) {
                adParameter.touTiaoRewardMdId = csjMd;
            }
            String fullGdt = TestAdConfig.getFullVideoGdt();
            if (!TextUtils.isEmpty(fullGdt)) {
                adParameter.GDTFullScreenposId = fullGdt;
            }
            String gdt = TestAdConfig.getRewardVideoGdt();
            if (!TextUtils.isEmpty(gdt)) {
                adParameter.GDTposId = gdt;
            }
            Logger.info("查看雷达天气广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("查看雷达天气广告位 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            Logger.info("查看雷达天气广告位 头条模板激励视频打底 id：" + adParameter.touTiaoRewardMdBottomId);
            Logger.info("查看雷达天气广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            Logger.info("查看雷达天气广告位 广点通激励视频 id：" + adParameter.GDTposId);
            Logger.info("查看雷达天气广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    //查看小时天气
    public static AdParameter creatHourWeatherRewardAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(appName);
        // Same structure as createRadarWeatherRewardAd with hour keys. The toutiao reward and
        // full-video ids come only from the test overrides.
        adParameter.positionId = getAdConfigString("BEIYE_CONTROL_HOUR_WEATHER_REWARD_VIDEO_AD");
        adParameter.touTiaoRewardMdId = getAdConfigString("AD_TOUTIAO_MD_REWARDVIDEO_WATCH_HOUR_WEATHER_POSITION");
        adParameter.touTiaoRewardMdBottomId = getAdConfigString("TOUTIAO_WATCH_HOUR_WEATHER_REWARDVIDEO_MB_BOTTOM");
        adParameter.touTiaoFullMdId = getAdConfigString("AD_TOUTIAO_MD_FULLVIDEO_WATCH_HOUR_WEATHER_POSITION");
        adParameter.GDTposId = getAdConfigString("AD_GDT_REWARDVIDEO_WATCH_HOUR_WEATHER_POSITION");
        adParameter.GDTFullScreenposId = getAdConfigString("AD_GDT_FULLSCREEN_HOUR_DAY_POSITION");
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "查看小时天气";
        if (BaseApplication.isInitialized()) {
            String fullVideo = TestAdConfig.getFullVideoCsj();
            if (!TextUtils.isEmpty(fullVideo)) {
                adParameter.touTiaofullScreenVideoCodeId = fullVideo;
            }
            String fullVideoMd = TestAdConfig.getFullVideoCsjMb();
            if (!TextUtils.isEmpty(fullVideoMd)) {
                adParameter.touTiaoFullMdId = fullVideoMd;
            }
            String csj = TestAdConfig.getRewardVideoCsj();
            if (!TextUtils.isEmpty(csj)) {
                adParameter.touTiaoCodeId = csj;
            }
            String csjMd = TestAdConfig.getRewardVideoCsjMb();
            if (!TextUtils.isEmpty(csjMd)) {
                adParameter.touTiaoRewardMdId = csjMd;
            }
            String fullGdt = TestAdConfig.getFullVideoGdt();
            if (!TextUtils.isEmpty(fullGdt)) {
                adParameter.GDTFullScreenposId = fullGdt;
            }
            String gdt = TestAdConfig.getRewardVideoGdt();
            if (!TextUtils.isEmpty(gdt)) {
                adParameter.GDTposId = gdt;
            }
            Logger.info("查看小时天气广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("查看小时天气广告位 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            Logger.info("查看小时天气广告位 头条模板激励视频打底 id：" + adParameter.touTiaoRewardMdBottomId);
            Logger.info("查看小时天气广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            Logger.info("查看小时天气广告位 广点通激励视频 id：" + adParameter.GDTposId);
            Logger.info("查看小时天气广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    //天气背景
    public static AdParameter creatWeatherBackgroundRewardAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(appName);
        adParameter.positionId = getAdConfigString("BEIYE_VIP_WEATHER_BG_REWARDVIDEO");
        // No template fallback id and no toutiao reward id are read; touTiaoCodeId is never
        // assigned in this method and there is no test override block.
        adParameter.touTiaoRewardMdId = getAdConfigString("TOUTIAO_WEATHER_BG_REWARDVIDEO_MB");
        adParameter.touTiaoFullMdId = getAdConfigString("TOUTIAO_WEATHER_BG_FULLSCREENVIDEO_MB");
        adParameter.touTiaofullScreenVideoCodeId = getAdConfigString("TOUTIAO_VIP_WEATHER_BG_FULLSCREENVIDEO");
        adParameter.GDTposId = getAdConfigString("GDT_VIP_WEATHER_BG_REWARDVIDEO");
        adParameter.GDTFullScreenposId = getAdConfigString("GDT_VIP_WEATHER_BG_FULLSCREENVIDEO");
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "天气背景";
        if (BaseApplication.isInitialized()) {
            Logger.info("天气背景广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("天气背景广告位 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            Logger.info("天气背景广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            Logger.info("天气背景广告位 头条激励视频 id：" + adParameter.touTiaoCodeId);
            Logger.info("天气背景广告位 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            Logger.info("天气背景广告位 广点通激励视频 id：" + adParameter.GDTposId);
            Logger.info("天气背景广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    /**
     * 桌面皮肤激励视频
     */
    public static AdParameter createWidgetSkinRewardAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(appName);
        // These keys are shared. createDrawLotsRewardAd reads the same toutiao reward, full-video,
        // template full-video and both GDT keys, and createToolsFullScreenVideoAd reads both
        // toutiao full-video keys.
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_REWARDVIDEO_WIDGE_SKIN_POSID");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_REWARDVIDEO_WIDGE_SKIN_POSITION");
        adParameter.touTiaoRewardMdId = getAdConfigString("AD_TOUTIAO_MD_REWARDVIDEO_WIDGE_SKIN_POSITION");
        adParameter.touTiaofullScreenVideoCodeId = getAdConfigString("AD_TOUTIAO_FULLVIDEO_WIDGE_SKIN_POSITION");
        adParameter.touTiaoFullMdId = getAdConfigString("AD_TOUTIAO_MD_FULLVIDEO_WIDGE_SKIN_POSITION");
        adParameter.GDTposId = getAdConfigString("AD_GDT_REWARDVIDEO_WIDGE_SKIN_POSITION");
        adParameter.GDTFullScreenposId = getAdConfigString("AD_GDT_FULLSCREEN_WIDGET_SKIN_POSITION");
        adParameter.locationName = "桌面皮肤";
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        if (BaseApplication.isInitialized()) {
            Logger.info("桌面皮肤广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("桌面皮肤广告位 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            Logger.info("桌面皮肤广告位 头条激励视频 id：" + adParameter.touTiaoCodeId);
            Logger.info("桌面皮肤广告位 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            Logger.info("桌面皮肤广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            Logger.info("桌面皮肤广告位 广点通激励视频 id：" + adParameter.GDTposId);
            Logger.info("桌面皮肤广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    /**
     * 原生 横幅广告
     */
    public static AdParameter createBannerAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(TextUtils.isEmpty(appName) ? "晴空资讯" : appName);
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_BANNER_DETAIL_POSITION");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_BANNER_DETAIL_POSID");
        adParameter.GDTposId = getAdConfigString("AD_GDT_BOTTOM_BANNER_POSID");
        // The banner uses baiduBannerId rather than adBaiduNativePosId. adBaiduNativePosId
        // therefore keeps the ADID_NATIVE_BANNER_BAIDU value from createBaseAdParameter, and that
        // is the baidu value the log below prints.
        adParameter.baiduBannerId = getAdConfigString("ADID_BANNER_POS_BAIDU");
        adParameter.locationType = Location_Type.BANNER_SMALL_IMG;
        adParameter.showType = Ad_Show_Type.BANNER_AD;
        adParameter.adTagGravity = Gravity.LEFT | Gravity.BOTTOM;
        // defaultAd is the toutiao native type here, unlike the GDT default of most feed slots.
        // The tag gets left-bottom gravity but no margins.
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
        adParameter.locationName = "横幅";
        if (BaseApplication.isInitialized()) {
            Logger.info("横幅广告 倍业 主 id：" + adParameter.positionId);
            Logger.info("横幅广告 头条 id：" + adParameter.touTiaoCodeId);
            Logger.info("横幅广告 广点通 id：" + adParameter.GDTposId);
            Logger.info("横幅广告 百度 id：" + adParameter.adBaiduNativePosId);
        }
        return adParameter;
    }

    /**
     * 隐藏广告
     */
    public static AdParameter createHideAdRewardAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(appName);
        // Structured like createWidgetSkinRewardAd with close-ad keys, including both GDT ids, and
        // has no test override block.
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_REWARDVIDEO_AD_CLOSE_POSID");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_REWARDVIDEO_AD_CLOSE_POSITION");
        adParameter.touTiaoRewardMdId = getAdConfigString("AD_TOUTIAO_MD_REWARDVIDEO_AD_CLOSE_POSITION");
        adParameter.touTiaofullScreenVideoCodeId = getAdConfigString("AD_TOUTIAO_FULLVIDEO_AD_CLOSE_POSITION");
        adParameter.touTiaoFullMdId = getAdConfigString("AD_TOUTIAO_MD_FULLVIDEO_AD_CLOSE_POSITION");
        adParameter.GDTposId = getAdConfigString("AD_GDT_REWARDVIDEO_AD_CLOSE_POSITION");
        adParameter.GDTFullScreenposId = getAdConfigString("AD_GDT_FULLSCREEN_CLOSEAD_POSITION");
        adParameter.locationName = "隐藏广告";
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        if (BaseApplication.isInitialized()) {
            Logger.info("隐藏广告 倍业 主 id：" + adParameter.positionId);
            Logger.info("隐藏广告 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            Logger.info("隐藏广告 头条激励视频 id：" + adParameter.touTiaoCodeId);
            Logger.info("隐藏广告 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            Logger.info("隐藏广告 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            Logger.info("隐藏广告 广点通激励视频 id：" + adParameter.GDTposId);
            Logger.info("隐藏广告 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    /**
     * 抽签激励视频
     */
    public static AdParameter createDrawLotsRewardAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(appName);
        adParameter.positionId = getAdConfigString("BEIYE_DRAWLOTS_REWARDVIDEO");
        // Only positionId and touTiaoRewardMdId use draw-specific keys; the other five ids come
        // from the widget-skin keys.
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_REWARDVIDEO_WIDGE_SKIN_POSITION");
        adParameter.touTiaoRewardMdId = getAdConfigString("AD_TOUTIAO_MD_REWARDVIDEO_DRAW_POSITION");
        adParameter.touTiaofullScreenVideoCodeId = getAdConfigString("AD_TOUTIAO_FULLVIDEO_WIDGE_SKIN_POSITION");
        adParameter.touTiaoFullMdId = getAdConfigString("AD_TOUTIAO_MD_FULLVIDEO_WIDGE_SKIN_POSITION");
        adParameter.GDTposId = getAdConfigString("AD_GDT_REWARDVIDEO_WIDGE_SKIN_POSITION");
        adParameter.GDTFullScreenposId = getAdConfigString("AD_GDT_FULLSCREEN_WIDGET_SKIN_POSITION");
        adParameter.showType = Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "抽签激励视频";
        if (BaseApplication.isInitialized()) {
            Logger.info("抽签激励视频广告位 倍业 主 id：" + adParameter.positionId);
            Logger.info("抽签激励视频广告位 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            Logger.info("抽签激励视频广告位 头条激励视频 id：" + adParameter.touTiaoCodeId);
            Logger.info("抽签激励视频广告位 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            Logger.info("抽签激励视频广告位 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            Logger.info("抽签激励视频广告位 广点通激励视频 id：" + adParameter.GDTposId);
            Logger.info("抽签激励视频广告位 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    /*********************************************** 免广告 *********************************************************/

    /**
     * 免广告激励视频
     */
    public static AdParameter createNoAdRewardAd(String appName) {
        AdParameter adParameter = createBaseAdParameter(appName);
        // Reads its own key for every id, without fallbacks or test overrides, and keeps the
        // toutiao template reward video as default.
        adParameter.positionId = getAdConfigString("MEDIA_MANAGER_NO_AD_POSID");
        adParameter.touTiaoCodeId = getAdConfigString("AD_TOUTIAO_REWARD_NO_AD_POSID");
        adParameter.touTiaoRewardMdId = getAdConfigString("AD_TOUTIAO_MD_REWARD_NO_AD_POSID");
        adParameter.touTiaofullScreenVideoCodeId = getAdConfigString("AD_TOUTIAO_FULLVIDEO_NO_AD_POSID");
        adParameter.touTiaoFullMdId = getAdConfigString("AD_TOUTIAO_MD_FULLVIDEO_NO_AD_POSID");
        adParameter.GDTposId = getAdConfigString("AD_GDT_REWARD_NO_AD");
        adParameter.GDTFullScreenposId = getAdConfigString("AD_GDT_FULLSCREEN_NO_AD");
        adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        adParameter.defaultAd = Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
        adParameter.locationName = "免广告";
        if (BaseApplication.isInitialized()) {
            Logger.info("免广告界面 倍业 主 id：" + adParameter.positionId);
            Logger.info("免广告界面 头条模板激励视频 id：" + adParameter.touTiaoRewardMdId);
            Logger.info("免广告界面 头条激励视频 id：" + adParameter.touTiaoCodeId);
            Logger.info("免广告界面 头条全屏视频 id：" + adParameter.touTiaofullScreenVideoCodeId);
            Logger.info("免广告界面 头条全屏模板 id：" + adParameter.touTiaoFullMdId);
            Logger.info("免广告界面 广点通激励视频 id：" + adParameter.GDTposId);
            Logger.info("免广告界面 广点通全屏视频 id：" + adParameter.GDTFullScreenposId);
        }
        return adParameter;
    }

    public static String getAdConfigString(String key) {
        // Reads one string with the empty default, so callers never get null for an absent key. A
        // value of another type stored under the key makes SharedPreferences.getString throw
        // ClassCastException.
        SharedPreferences sp = getPrefs();
        return sp.getString(key, "");
    }

    /**
     * @param key        广告key
     * @param defaultVal 默认值
     * @return res
     */
    public static String getAdConfigStringOrDefault(String key, String defaultVal) {
        SharedPreferences sp = getPrefs();
        // Unlike getAdConfigString, the caller chooses the fallback. It applies only when the key
        // is absent, not when the stored value is an empty string.
        return sp.getString(key, defaultVal);
    }

    public static SharedPreferences getPrefs() {
        // Opens the "pref" file in private mode on first use and caches it. The outer check skips
        // locking once prefs is set, and the inner check runs under the class lock, so a thread
        // that waited there sees the instance the previous holder created.
        // BaseApplication.getAppContext() must return a context at that first call.
        if (prefs == null) {
            synchronized (AdPositionFactory.class) {
                if (prefs == null) {
                    prefs = BaseApplication.getAppContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    public static AdParameter createBaseAdParameter(String appName) {
        // Fills the ids shared by every slot: media id and key, the baidu app id, a default baidu
        // native id, the GDT app id, the toutiao app id and the given appName. Slot factories then
        // write their own position ids on top.
        AdParameter adParameter = new AdParameter();
        adParameter.mediaId = getAdConfigString("MEDIA_MANAGER_ID");
        adParameter.mediaKey = getAdConfigString("MEDIA_MANAGER_KEY");
        adParameter.baiduAppid = getAdConfigString("ADID_BANNER_BAIDU");
        // This default survives in any factory that replaces the baidu id only when a slot key is
        // non-empty. For example, createBannerAd never replaces it, and createDetailBaseAd keeps
        // it when ADID_BANNER_POS_BAIDU_DETAIL is empty.
        adParameter.adBaiduNativePosId = getAdConfigString("ADID_NATIVE_BANNER_BAIDU");
        adParameter.GDTappId = getAdConfigString("AD_GDT_APPID");
        adParameter.touTiaoId = getAdConfigString("AD_TOUTIAO_APPID");
        adParameter.appName = appName;
        return adParameter;
    }
}
