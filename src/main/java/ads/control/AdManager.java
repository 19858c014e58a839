/*
 * Lazily created singleton that owns the initializer object and app id for each ad network, plus
 * one flag per network so repeated calls skip SDKs already set up. Baidu, GDT and Toutiao store
 * the init call's boolean result, so a failed attempt may be retried later. Tanx, Honor and Huawei
 * set their flag before calling init, so each gets one attempt. setChannelCode must run before the
 * Toutiao or Tanx init, because both pass channelCode through. setPersonalAdsAllowed persists the
 * choice and pushes it to several SDKs at once.
 */
package ads.control;

import android.os.Build;

import com.lu.base.BaseApplication;

import ads.baidu.BaiduSdkInitializer;
import ads.tencent.display.GdtSdkInitializer;
import ads.toutiao.ToutiaoSdkInit;
import app.ads.honor.HonorAdSdk;
import app.ads.huawei.HuaweiAdSdk;
import app.ads.tanx.TanxSdkInitializer;
import app.stat.PrefsUtil;
import app.util.DeviceUtils;

public class AdManager {
    public static AdManager instance;
    public String channelCode;

    public ToutiaoSdkInit toutiaoInit = new ToutiaoSdkInit();
    public GdtSdkInitializer gdtSdk = new GdtSdkInitializer();
    public BaiduSdkInitializer baiduSdk = new BaiduSdkInitializer();

    public TanxSdkInitializer tanxSdk = new TanxSdkInitializer();

    /**
     * These ids are read once when the singleton is built. initToutiao, initGdt and
     * initBaiduBanner read them again just before init.
     */
    public String toutiaoAppId = AdPositionFactory.getAdConfigString("AD_TOUTIAO_APPID");
    public String gdtAppId = AdPositionFactory.getAdConfigString("AD_GDT_APPID");
    public String baiduBannerId = AdPositionFactory.getAdConfigString("ADID_BANNER_BAIDU");

    public boolean tanxInitialized;
    public boolean huaweiInitialized;
    public boolean honorInitialized;
    public boolean toutiaoInitialized;
    public boolean gdtInitialized;
    public boolean baiduBannerInitialized;


    /**
     * Double-checked creation: the lock is taken only while instance is still null, so later calls
     * return without synchronizing.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public static boolean isPersonalAdsAllowed() {
        return PrefsUtil.getBoolean(BaseApplication.getAppContext(), "PERSONAL_ADS_TYPE", true);
    }

    public void initBaiduBanner(){
        if(!baiduBannerInitialized) {
            // The id is re-read from the ad config before init, so a value changed since construction is
            // used.
            baiduBannerId = AdPositionFactory.getAdConfigString("ADID_BANNER_BAIDU");
            initBaiduBannerSdk();
        }
    }

    public void initGdt(){
        if(!gdtInitialized) {
            gdtAppId = AdPositionFactory.getAdConfigString("AD_GDT_APPID");
            initGdtSdk();
        }
    }

    /**
     * No flag check here; initHonorSdk does its own support and flag checks.
     */
    public void initHonor(){
        initHonorSdk();
    }

    public void initBrandSdk(){
        initHuaweiSdk();
    }

    public void initTanx(){
        if(!tanxInitialized){
            // Tanx starts only above LOLLIPOP, that is API 22 and up. On older devices the flag
            // stays false and every call returns without doing anything.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // Set before init runs, so a failing or throwing tanxSdk.init is not attempted
                // again.
                tanxInitialized = true;
                String appId = AdPositionFactory.getAdConfigString("TANX_APPID");
                String key = AdPositionFactory.getAdConfigString("TANX_APPKEY");
                String secret = AdPositionFactory.getAdConfigString("TANX_SECRET");
                tanxSdk.init(channelCode, appId, key, secret);
            }
        }
    }

    public void initToutiao(){
        if(!toutiaoInitialized) {
            toutiaoAppId = AdPositionFactory.getAdConfigString("AD_TOUTIAO_APPID");
            initToutiaoSdk();
        }
    }

    public final void initBaiduBannerSdk() {
        if(!baiduBannerInitialized){
            // The flag takes init3's result, so a false return leaves Baidu free to be tried again
            // on the next call.
            boolean init = baiduSdk.init3(baiduBannerId);
            baiduBannerInitialized = init;
        }
    }

    public final void initGdtSdk() {
        if(!gdtInitialized){
            boolean init = gdtSdk.initSdk(gdtAppId);
            gdtInitialized = init;
        }
    }

    public final void initHonorSdk(){
        // Unsupported devices return before the flag is touched, so the check runs again on every
        // call.
        if(!HonorAdSdk.isHonorSupported()){
            return;
        }
        if(!honorInitialized){
            honorInitialized = true;
            String appId = AdPositionFactory.getAdConfigString("AD_HONOR_APPID");
            String adsId = AdPositionFactory.getAdConfigString("AD_HONOR_APPKEY");
            // The share id comes from stored preferences, with an empty default when none is
            // saved.
            String shareId = PrefsUtil.getString(BaseApplication.getAppContext(), "WX_APP_KEY_ID", "");
            HonorAdSdk.initSdk(appId, adsId, shareId);
        }
    }

    public final void initHuaweiSdk() {
        // Only ROMs tagged huawei or honor initialize this SDK; others return and leave the flag
        // false.
        if(!DeviceUtils.containsAnyRomTag(new String[]{"huawei","honor"})){
            return;
        }
        if(!huaweiInitialized){
            huaweiInitialized = true;
            HuaweiAdSdk.initAds();
        }
    }

    public final void initToutiaoSdk() {
        if(!toutiaoInitialized) {
            // API 24 and up only. ToutiaoSdkInit.isSdkSupported checks the same bound, plus one
            // device exclusion.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                boolean init = toutiaoInit.initToutiaoSdk(toutiaoAppId, channelCode);
                toutiaoInitialized = init;
            }
        }
    }

    /**
     * canUseWifi gates only Toutiao. Tanx and Honor are not started from here and need their own
     * init calls.
     */
    public void initSdks(boolean canUseWifi) {
        if (canUseWifi) {
            initToutiaoSdk();
        }
        initGdtSdk();
        initBaiduBannerSdk();
        initHuaweiSdk();
    }

    public void setPersonalAdsAllowed(boolean allowed) {
        // Committed first, so that AdManager.isPersonalAdsAllowed, which ToutiaoSdkInit reads at
        // init, already sees the new value while the SDKs are updated.
        PrefsUtil.putBooleanCommit(BaseApplication.getAppContext(),"PERSONAL_ADS_TYPE", allowed);
        toutiaoInit.updatePersonalAds(allowed);
        gdtSdk.applyPrivacySetting(allowed);
        baiduSdk.setPersonalAdsLimit(allowed);
        HuaweiAdSdk.setPersonalizedAd(allowed);
    }

    /**
     * Returns the static instance, not this. Chaining therefore works on the object created by
     * getInstance.
     */
    public AdManager setChannelCode(String channelCode) {
        this.channelCode = channelCode;
        return instance;
    }
}
