/*
 * Sets up the GDT ad SDK in two phases. initWithoutStart registers the app key, privacy and
 * conversion settings are then applied to GlobalSetting, and only after that is the SDK started.
 * The privacy choice is read from AdManager at init time, and applyPrivacySetting is public so it
 * can be applied again later.
 */
package ads.tencent.display;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.Map;

import app.util.CrashHandler;
import app.util.Logger;
import app.util.MapUtils;
import ads.control.AdManager;
import ads.control.AdPositionFactory;

/**
 * 广点通SDK 初始化
 */

public class GdtSdkInitializer {

  public boolean initSdk(String gdtAppKey){
    try {
      // An empty or null key returns false without touching the SDK.
      if (TextUtils.isEmpty(gdtAppKey) ){

        return false;
      }
      GDTAdSdk.initWithoutStart(BaseApplication.getAppContext(), gdtAppKey);
      applyPrivacySetting(AdManager.isPersonalAdsAllowed());
      GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
        @Override
        public void onStartFailed(Exception e) {
          Logger.info("广点通SDK初始化失败");
        }

        @Override
        public void onStartSuccess() {
          Logger.info("广点通SDK初始化成功");
        }
      });
      // True means the start was requested, not that it succeeded; the outcome only reaches the
      // log.
      return true;
    } catch (Exception e) {
      // The exception is logged only once BaseApplication reports itself initialized, and false is
      // returned either way.
      if (BaseApplication.isInitialized()) {
        Logger.info("广点通广告 初始化异常 " + CrashHandler.getStackTraceText(e));
      }
      return false;
    }
  }

  public void applyPrivacySetting(boolean agreePrivacy) {
    try {
      // Personalized state is 0 with consent and 1 without. Both branches turn off mac_address and
      // cell_id, only android_id and device_id follow the consent flag, and both branches end by
      // reading the GDT_SOATE config again.
      GlobalSetting.setPersonalizedState(agreePrivacy ? 0 : 1);
      GlobalSetting.setEnableCollectAppInstallStatus(false); // 收集安装应用 禁止
      if (agreePrivacy) {
        Map<String,Boolean> map = MapUtils.createHashMap(3);
        map.put("mac_address", false);
        map.put("android_id", true);
        map.put("device_id", true);
        map.put("cell_id",false);
        GlobalSetting.setAgreeReadPrivacyInfo(map);
        applyConvOptimizeFromConfig(); //根据adconfig控制
      } else {
        Map<String, Boolean> map = MapUtils.createHashMap(3);
        map.put("mac_address", false);
        map.put("android_id", false);
        map.put("device_id", false);
        map.put("cell_id", false);
        GlobalSetting.setAgreeReadPrivacyInfo(map);
        applyConvOptimizeFromConfig(); //根据adconfig控制
      }
    } catch (Exception ignored){}
  }


  public final void applyConvOptimizeSetting(boolean switchOn) {
    Map<String, Boolean> advancedParams = MapUtils.createHashMap(1);
    advancedParams.put("soate", switchOn); // soate 是腾讯SDK 的 配置名
    GlobalSetting.setConvOptimizeInfo(advancedParams);
  }

  public final void applyConvOptimizeFromConfig() {
    /*
     GDT_SOATE
      配置为 "on"(默认)时 soate 为 true,其他值时为 false。
    */
    String optimizeStr = AdPositionFactory.getAdConfigStringOrDefault("GDT_SOATE", "on");
    // The match is exact and case-sensitive, so "ON" or "off" both turn soate off.
    applyConvOptimizeSetting("on".equals(optimizeStr));
  }

}
