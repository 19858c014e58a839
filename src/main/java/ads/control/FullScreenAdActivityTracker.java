/*
 * Singleton that follows the lifecycle of three ad activities, matched by class name. The two
 * Toutiao classes share one pair of flags, and the GDT portrait class has its own pair. Creation
 * sets the armed/launched flag, and markFullScreenAdShown or markPortraitAdShown sets the shown
 * flag. On pause, if both flags of a pair are set, the start activity is on top and the auto-close
 * setting is on, the ad activity is finished and an event is posted. Resume and pause both clear
 * the pair.
 */
package ads.control;

import android.app.Activity;

import com.lu.base.BaseApplication;

import app.util.ActivityStack;
import app.util.PrefsUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 跟踪头条全屏视频广告与广点通竖版广告的 Activity，满足条件时自动 finish
 */
public class FullScreenAdActivityTracker {

    public String portraitAdActivityName = "com.qq.e.ads.PortraitADActivity";

    // 全屏广告Activity
    public String fullScreenVideoActivityName = "com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity";

    public String standardPortraitActivityName = "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity";

    // 头条全屏广告 Activity 已创建
    public boolean fullScreenAdArmed = false;

    // 头条全屏广告已展示
    public boolean fullScreenAdShown = false;

    // 广点通竖版广告已展示
    public boolean portraitAdReady = false;

    // 广点通竖版广告 Activity 已创建
    public boolean portraitAdLaunched = false;
    public static FullScreenAdActivityTracker instance;

    public static FullScreenAdActivityTracker getInstance() {
        if (instance == null) {
            synchronized (FullScreenAdActivityTracker.class) {
                if (instance == null) {
                    instance = new FullScreenAdActivityTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Finishes first, then posts FINISH_ACTIVITY on the AUTO_FINISH_ADACTIVITY channel. Any
     * exception is swallowed, so a lifecycle callback never throws from here.
     */
    public final void finishActivity(Activity activity) {
        try {
            activity.finish();
            LiveEventBus.get("AUTO_FINISH_ADACTIVITY").post("FINISH_ACTIVITY");
        } catch (Exception e) {

        }
    }

    public final boolean isAutoCloseEnabled() {
        String state = PrefsUtils.getString(BaseApplication.getAppContext(), "FULLSCREEN_SPLASHAD_AUTO_CLOSE", "on");
        // Stored value defaults to "on". The test is "on".endsWith(state), so "on" passes and
        // "off" fails.
        if ("on".endsWith(state)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clearing both flags here means an auto-close at pause needs a creation mark and a shown mark
     * recorded after the latest resume. Example: created, then shown, then resumed, then paused
     * does not finish the activity.
     */
    public void onAdActivityResumed(Activity activity) {
        if (activity != null) {
            if (activity.getClass().getName().equals(fullScreenVideoActivityName) || activity.getClass().getName().equals(standardPortraitActivityName)) {
                fullScreenAdShown = false;
                fullScreenAdArmed = false;
            }
            else if (activity.getClass().getName().equals(portraitAdActivityName)) {
                portraitAdLaunched = false;
                portraitAdReady = false;
            }
        }
    }

    public void onAdActivityPaused(Activity activity) {
        if (activity != null) {
            if (activity.getClass().getName().equals(fullScreenVideoActivityName) || activity.getClass().getName().equals(standardPortraitActivityName)) {
                // 已创建且已展示时，按设置自动关闭
                if (fullScreenAdShown && fullScreenAdArmed && ActivityStack.isStartActivityTop()) {
                    if (isAutoCloseEnabled()){
                        finishActivity(activity);
                    }
                }
                // Cleared whether or not the activity was finished, so one arm and show pair
                // triggers at most one auto-close.
                fullScreenAdArmed = false;
                fullScreenAdShown = false;
            } else if (activity.getClass().getName().equals(portraitAdActivityName)) {
                if (portraitAdReady && portraitAdLaunched && ActivityStack.isStartActivityTop()) {
                    if (isAutoCloseEnabled()){
                        finishActivity(activity);
                    }
                }

                portraitAdLaunched = false;
                portraitAdReady = false;
            }
        }
    }

    /**
     * Only sets the created flag. The shown flag comes from markFullScreenAdShown or
     * markPortraitAdShown.
     */
    public void onAdActivityCreated(Activity activity) {
        if (activity != null) {
            if (activity.getClass().getName().equals(fullScreenVideoActivityName) || activity.getClass().getName().equals(standardPortraitActivityName)) {
                fullScreenAdArmed = true;
            } else if (activity.getClass().getName().equals(portraitAdActivityName)) {
                portraitAdLaunched = true;
            }
        }
    }

    public void markFullScreenAdShown() {
        fullScreenAdShown = true;
    }
    public void markPortraitAdShown() {
        portraitAdReady = true;
    }

    // 广告尚未展示时直接关闭对应 Activity
    public void closeUnshownAdActivity(Activity activity) {
        // Only the shown flag is checked here, not the created flag, so an ad activity not yet
        // marked shown is finished even if it was never recorded as created.
        if (activity != null) {
            if (activity.getClass().getName().equals(fullScreenVideoActivityName) || activity.getClass().getName().equals(standardPortraitActivityName)) {
                if (!fullScreenAdShown) {
                    finishActivity(activity);
                }
            } else if (activity.getClass().getName().equals(portraitAdActivityName)) {
                if (!portraitAdReady) {
                    finishActivity(activity);
                }
            }
        }
    }
}
