/*
 * Watches the full-screen ad activities of two ad SDKs, recognised by exact class name, and closes
 * an ad activity that returns to the front after the user clicked it. The caller reports clicks
 * through setCsjFullScreenAdClick or setGdtFullScreenAdClick and passes activity start, stop and
 * destroy events to the on* methods. The order that triggers a close is: click flag set, ad
 * activity stopped, then the same kind of activity started again. After closing, it posts
 * FINISH_ACTIVITY on the AUTO_FINISH_ADACTIVITY LiveEventBus channel. Each SDK keeps its own pair
 * of flags in a lazily created singleton.
 */
package com.lu.figerflyads.utils;

import android.app.Activity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.base.BaseApplication;
import com.lu.utils.ActivityStackManager;
import com.lu.utils.SharedPreferenceUtils_Pref;

/**
 * 监听全屏广告的 结束退出广告
 */
public class AdActivityMonitor {

    /**广告类型：穿山甲模版 详情页activity类名*/
    private String CSJ_MUBAN_FULL_SCREEN_AD_ACTIVITY = "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity";
    /**
     * A second activity class name that is handled exactly like the first one for this SDK.
     */
    private String CSJ_MUBAN_FULL_SCREEN_AD_ACTIVITY1 = "com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity";


    /**广告类型：广点通 竖版详情页activity类名*/
    private String GDT_FULL_SCREEN_AD_ACTIVITY = "com.qq.e.ads.PortraitADActivity";

    /**
     * Created on the first getInstance call, so every caller shares one set of flags.
     */
    private static AdActivityMonitor instance;


    /**
     * Set by setCsjFullScreenAdClick; set when the activity stops. Both must be true when the
     * activity starts again before it is closed.
     */
    private boolean csjMubanFullScreenAdClick;
    private boolean csjMubanFullScreenAdActivityPause;

    private boolean gdtFullScreenAdClick;
    private boolean gdtFullScreenAdActivityPause;

    /**
     * Event channel name, with the payload FINISH_ACTIVITY, posted after an ad activity is closed
     * automatically.
     */
    public static final String AUTO_FINISH_ADACTIVITY = "AUTO_FINISH_ADACTIVITY";
    public static final String FINISH_ACTIVITY = "FINISH_ACTIVITY";

    public static AdActivityMonitor getInstance(){
        if (instance==null){
            synchronized (AdActivityMonitor.class){
                if (instance==null){
                    instance = new AdActivityMonitor();
                }
            }
        }
        return instance;
    }

    public void onActivityStarted(Activity activity) {
        if (activity != null) {
            if (activity.getClass().getName().equals(CSJ_MUBAN_FULL_SCREEN_AD_ACTIVITY1) ||
                    activity.getClass().getName().equals(CSJ_MUBAN_FULL_SCREEN_AD_ACTIVITY) ) {// 穿山甲模版广告
                // Closes the ad only after a click followed by a stop, and only when
                // ActivityStackManager.startActivityIsTop() agrees and the auto-close setting is
                // on.
                if (csjMubanFullScreenAdClick && csjMubanFullScreenAdActivityPause
                        && ActivityStackManager.startActivityIsTop()) {
                    if (isAutoCloseAd()){
                        activity.finish();
                        //关闭全屏广告后通知关闭相关界面
                        LiveEventBus.get(AUTO_FINISH_ADACTIVITY).post(FINISH_ACTIVITY);
                    }
                }
                // Cleared on every start, closed or not, so one click covers only one
                // stop-and-start round.
                csjMubanFullScreenAdActivityPause = false;
                csjMubanFullScreenAdClick = false;
            }else if (activity.getClass().getName().equals(GDT_FULL_SCREEN_AD_ACTIVITY)) {//广点通全屏广告
                if (gdtFullScreenAdClick && gdtFullScreenAdActivityPause
                        && ActivityStackManager.startActivityIsTop()) {
                    if (isAutoCloseAd()){
                        activity.finish();
                        //关闭全屏广告后通知关闭相关界面
                        LiveEventBus.get(AUTO_FINISH_ADACTIVITY).post(FINISH_ACTIVITY);
                    }
                }
                gdtFullScreenAdActivityPause = false;
                gdtFullScreenAdClick = false;
            }
        }
    }

    /**
     * The click and the stop may arrive in either order, as long as both come before the next
     * start.
     */
    public void onActivityStopped(Activity activity){
        if (activity != null) {
            if (activity.getClass().getName().equals(CSJ_MUBAN_FULL_SCREEN_AD_ACTIVITY1) ||
                    activity.getClass().getName().equals(CSJ_MUBAN_FULL_SCREEN_AD_ACTIVITY)) {
                csjMubanFullScreenAdActivityPause = true;
            }else if (activity.getClass().getName().equals(GDT_FULL_SCREEN_AD_ACTIVITY)) {
                gdtFullScreenAdActivityPause = true;
            }
        }
    }

    /**
     * Clearing on destroy keeps a click on one ad from closing the next ad instance.
     */
    public void onActivityDestroyed(Activity activity) {
        if (activity != null) {
            if (activity.getClass().getName().equals(CSJ_MUBAN_FULL_SCREEN_AD_ACTIVITY1) ||
                    activity.getClass().getName().equals(CSJ_MUBAN_FULL_SCREEN_AD_ACTIVITY)) {//穿山甲模版广告
                csjMubanFullScreenAdClick = false;
                csjMubanFullScreenAdActivityPause = false;
            }else if (activity.getClass().getName().equals(GDT_FULL_SCREEN_AD_ACTIVITY)) {//广点通全屏广告
                gdtFullScreenAdClick = false;
                gdtFullScreenAdActivityPause = false;
            }
        }
    }

    public void setCsjFullScreenAdClick(){
        csjMubanFullScreenAdClick = true;
    }

    public void setGdtFullScreenAdClick(){
        gdtFullScreenAdClick = true;
    }

    /**
     * 是否自动关闭全屏广告
     * @return
     */
    private boolean isAutoCloseAd() {
        // Falls back to "on" when the key was never stored, so auto-close is enabled by default.
        String isAutoCloseAd = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(),
                "FULLSCREEN_SPLASHAD_AUTO_CLOSE", "on");
        boolean isAutoCloseAdResult = false;
        // A stored "on" yields true; a stored "off" yields false.
        isAutoCloseAdResult = ("on".endsWith(isAutoCloseAd)) ? true : false;
        return isAutoCloseAdResult;
    }

}
