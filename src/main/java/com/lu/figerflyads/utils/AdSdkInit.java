/*
 * Initialises several ad SDKs at most once each through a lazily created singleton. App ids are
 * read through AdParameterUtils when the object is built, and check* methods re-read them before
 * retrying. Gdt, Baidu and Toutiao store the init result as their flag, so a failed init is tried
 * again on the next check. Tanx and Huawei set their flag before calling init, so they are tried
 * only once. setAppName must run before Toutiao or Tanx init, because both receive appName.
 */
package com.lu.figerflyads.utils;

import android.os.Build;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.baidu.BaiduSdkInitConfig;
import com.lu.figerflyads.guangdiantong.GdtSdkInitConfig;
import com.lu.figerflyads.huawei.HuaweiSdkInitConfig;
import com.lu.figerflyads.tanx.TanxSdkInitConfig;
import com.lu.figerflyads.toutiao.ToutiaoSdkInitConfig;
import com.lu.utils.DeviceUtil;

/**
 * 各广告sdk的初始化，每个sdk只初始化一次
 */

public class AdSdkInit {
    /**
     * These config objects last as long as the singleton and also receive the privacy choice in
     * setAgreePrivacyStrategy.
     */
    private ToutiaoSdkInitConfig toutiaoInitConfig = new ToutiaoSdkInitConfig();
    private GdtSdkInitConfig gdtInitConfig = new GdtSdkInitConfig();
    private BaiduSdkInitConfig baiduInitConfig = new BaiduSdkInitConfig();
    private TanxSdkInitConfig tanxSdkInitConfig = new TanxSdkInitConfig();


    private String appName;
    private boolean isInitToutiao;
    private boolean isInitGdt;
    private boolean isInitBaidu;
    private boolean isInitHuawei;
    private boolean isInitTanx;
    private String toutiaoId;
    private String gdtAppId;
    private String baiduId;

    /**
     * volatile with a second null check inside the lock, so only one instance is created across
     * threads.
     */
    private static volatile AdSdkInit instance;
    public static AdSdkInit getInstance(){
        if (instance==null){
            synchronized (AdSdkInit.class){
                if (instance==null){
                    instance = new AdSdkInit();
                }
            }
        }
        return instance;
    }

    private AdSdkInit() {

        toutiaoId = AdParameterUtils.getAdValue("AD_TOUTIAO_APPID");
        gdtAppId = AdParameterUtils.getAdValue("AD_GDT_APPID");
        baiduId = AdParameterUtils.getAdValue("ADID_BANNER_BAIDU");
    }

    /**
     * Returns the static instance, which is this object whenever it was obtained through
     * getInstance, so calls can be chained.
     */
    public AdSdkInit setAppName(String app_name) {
        this.appName = app_name;
        return instance;
    }

    /**
     * Toutiao is optional here; Gdt, Baidu and Huawei are always attempted, and Tanx is left to
     * checkTanxInit.
     */
    public void priorityInit(boolean isInitToutiao){
        if (isInitToutiao){
            initToutiao();
        }
        initGdt();
        initBaidu();
        initHuawei();
    }

    /**
     * 检查是否初始化 百度sdk
     */
    public void checkBaiduInit(){
        if (!isInitBaidu){
            //获取本地缓存的百度id
            baiduId = AdParameterUtils.getAdValue("ADID_BANNER_BAIDU");
            initBaidu();
        }
    }

    /**
     * 检查是否初始化 广点通sdk
     */
    public void checkGdtInit(){
        if (!isInitGdt){
            //获取本地缓存的广点通id
            gdtAppId = AdParameterUtils.getAdValue("AD_GDT_APPID");
            initGdt();
        }
    }

    public void checkToutiaoInit(){
        if (!isInitToutiao){
            toutiaoId = AdParameterUtils.getAdValue("AD_TOUTIAO_APPID");

            initToutiao();
        }
    }

    private void initGdt(){
        if (!isInitGdt){
            // A false result leaves the flag unset, so checkGdtInit can retry.
            isInitGdt = gdtInitConfig.init(gdtAppId);
        }
    }

    private void initBaidu(){
        if (!isInitBaidu){
            isInitBaidu = baiduInitConfig.init(baiduId);
        }
    }

    private void initToutiao(){
        if (!isInitToutiao){
            //穿山甲只在 Android 7.0(API 24) 及以上初始化
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
                isInitToutiao = toutiaoInitConfig.init(toutiaoId,appName);
            }
        }
    }

    /**
     * 初始化tanxsdk
     */
    public void checkTanxInit(){

        if (!isInitTanx){
            //Tanx SDK 只在 API 21 以上初始化
            if (Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP){
                // Marked done before init runs and regardless of its outcome, so a failed Tanx
                // init is not retried.
                isInitTanx = true;
                String tanxAppId = AdParameterUtils.getAdValue("TANX_APPID");
                String tanxAppKey = AdParameterUtils.getAdValue("TANX_APPKEY");
                String mySecret = AdParameterUtils.getAdValue("TANX_SECRET");
                tanxSdkInitConfig.init(appName,tanxAppId,tanxAppKey, mySecret);
            }
        }

    }

    public void checkHuaweiInit(){
        initHuawei();
    }

    private void initHuawei(){
        // The device check runs on every call; init happens once, and only on devices
        // DeviceUtil.isPhone matches as huawei or honor.
        boolean isHuaweiDevice = DeviceUtil.isPhone(new String[]{"huawei", "honor"});
        if (isHuaweiDevice&&!isInitHuawei){
            isInitHuawei = true;
            HuaweiSdkInitConfig.init();
        }

    }
    /**
     * 设置是否同意隐私政策
     * @param agree
     */
    public void setAgreePrivacyStrategy(boolean agree) {
        //存储该值
        SharedPreferenceUtils.saveBoolean(BaseApplication.getContext(), "PERSONAL_ADS_TYPE",agree);

        // After storing the choice under PERSONAL_ADS_TYPE, the same value is forwarded to the
        // Toutiao, Gdt, Baidu and Huawei configs; isPersonalAdsType reads that key back.
        toutiaoInitConfig.setAgreePrivacyStrategy(agree);
        gdtInitConfig.setAgreePrivacyStrategy(agree);
        baiduInitConfig.setAgreePrivacyStrategy(agree);
        HuaweiSdkInitConfig.setAgreePrivacyStrategy(agree);
    }

    /**
     * 是否为展示个性化广告
     * @return true:展示个性化广告，false:不展示个性化广告
     */
    public static boolean isPersonalAdsType(){
        //没有存储过该值时，默认展示个性化广告
        return SharedPreferenceUtils.getBoolean(BaseApplication.getContext(),"PERSONAL_ADS_TYPE",true);
    }
}
