/*
 * Drives the launch screen. It reads the incoming intent to decide whether to finish at once, then
 * takes either the first-launch path or the splash-ad path, and finally hands off to the main
 * screen. Control runs from initData and initView into StartPresenter, back through onDialogUpdate
 * into startCountdown, which requests the splash ad and posts timeoutRunnable as a fallback. Ad
 * callbacks, lifecycle callbacks and handler messages share the flags canEnterMain, mainEntered
 * and waitingForAd, which decide whether entry to main is allowed. enterMainActivity is the only
 * path that loads the launcher, and mainEntered turns every later call into a no-op.
 */
package com.lu.ashionweather.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.SplashAd;
import com.lu.figerflyads.view.SplashCoverView;
import com.lu.view.CountDownProgressView;

import app.ad.banner.WeatherAdHelper;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.config.AppState;
import app.lifecycle.AppForegroundMonitor;
import app.stat.AnalyticsUtil;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.StartCounter;
import app.weather.ui.AppInitializer;
import app.weather.ui.NativeAdLoader2;
import app.weather.ui.OpenAppAdControl;
import app.weather.ui.PrivacyPermissionFlow;
import app.weather.ui.WebLauncher;
import com.lu.ashionweather.utils.WeatherUtils;
import weather.background.scenes.WeatherBackgroundManager;
import weather.ui.StartPresenter;
import ads.control.ActivityFocusTracker;
import ads.control.AdHelper;
import ads.control.MediaInfoText;
import ads.control.NativeAdsFactory;
import ads.control.ShakeManager;

/**
 * 启动页入口：开屏广告、启动页倒计时
 * 1.开屏广告请求
 * 2.广告展示
 */
@SuppressLint("NewApi")
public class StartActivity extends BaseActivity implements PrivacyPermissionFlow.PermissionDialogListener {
    /**
     * Presenter that handles the intent, launch decisions and the final launcher load; onDestroy
     * releases it and sets it to null.
     */
    public StartPresenter splashController;
    public SplashCoverView splashCoverView;
    public CountDownProgressView countDownView;
    public ImageView adImageView;
    public ImageView blueImageView;
    public FrameLayout adContainer;
    public View maskView;
    public Intent intent;
    /**
     * Set when the ad reports loaded, not when it is shown; onAdTimeout then skips entry and
     * onResume enters main.
     */
    public boolean adShown;
    /**
     * Milliseconds before timeoutRunnable fires. It stays zero until requestSplashAd sets it, and
     * the load-failure listener ignores failures while it is zero.
     */
    public long adTimeout;
    public long adStartTime;
    /**
     * True until an ad is shown. timeoutRunnable and onScreenSizeChange act only on its value, and
     * onPause blocks entry only once it is false.
     */
    public boolean waitingForAd = true;
    /**
     * Gate checked by enterMainActivity. onPause clears it after an ad is shown; skip, resume and
     * restart paths set it again.
     */
    public boolean canEnterMain = true;
    /**
     * Set by startCountdown; from then on a restart enters main directly instead of asking the
     * presenter for the splash again.
     */
    public boolean splashStarted = false;
    /**
     * Set before the launcher loads, so any later timeout, skip, resume or ad callback cannot open
     * main a second time.
     */
    public boolean mainEntered = false;
    /**
     * Set when no ad should be shown. It is passed to getSplashDuration and shortens the
     * init-message delays in startCountdown.
     */
    public boolean noAdNetwork = false;
    /**
     * Set when the ad is clicked or times out, so onResume re-runs handleRestartOrResume instead
     * of only reopening the gate.
     */
    public boolean adFinished = false;
    /**
     * Set in onRestart so that the following onResume does not call handleRestartOrResume again.
     */
    public boolean restartedFromBackground = false;
    public boolean paused = false;// 是否已经执行了onPause
    /**
     * True only when the foreground monitor asks for a restart and MainActivity is alive; passed
     * on to handleIntent and loadLauncher.
     */
    public boolean needRestart = false;
    /**
     * Set when onRestart has already handled a return from the cover view's compliance click, so
     * the next onResume returns early.
     */
    public boolean pendingCoverResume;

    /**
     * Message codes: 1 runs app initialization, 2 initializes SDKs and reports a widget launch, 4
     * skips to main after a first launch, 8 loads the launcher. onDestroy removes all pending
     * messages.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    AppInitializer.init(BaseApplication.getAppContext());
                    break;
                case 2:
                    if (splashController != null) {
                        splashController.initSdks();
                    }
                    reportWidgetClick();
                    break;
                case 4:
                    splashController.skipToMain();
                    break;
                case 8:
                    splashController.loadLauncher(needRestart);
                    break;
            }
        }
    };
    /**
     * Countdown fallback that enters main. Once an ad has been shown it does nothing, leaving
     * entry to the ad callbacks or to onResume; the load-failure listener may repost it early.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (waitingForAd) {
                if (maskView != null) {
                    maskView.setVisibility(View.GONE);
                }
                Logger.info("启动页 开屏展示 倒计时结束进入主界面");
                enterMainActivity();
            }
        }
    };

    /**
     * 上报 快捷方式 -> 天气，速览点击
     */
    public final void reportWidgetClick() {
        // Reports only when the launch intent carries click_widget_start as true; a null intent or
        // a missing extra reports nothing.
        if (null != intent && intent.getBooleanExtra("click_widget_start", false)) {
            AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "DesktopPlug-in_LookWeather_click");
        }
    }

    @Override
    public void onDialogUpdate(boolean isFirstLaunch, Dialog dialog) {
        // The countdown starts whatever isFirstLaunch or the dialog hold.
        startCountdown();
    }

    @Override
    public String getPageName() {
        return "启动页面";
    }

    @Override
    public void initData() {
        Logger.info("\u5f53\u524d\u754c\u9762 \u662f \u542f\u52a8\u9875 \u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002onCreate");
        AppState.isPermissionGranted = WeatherUtils.isLowMemoryDevice();
        DeviceUtils.logMemoryInfo("启动页");
        splashController = new StartPresenter(this);
        splashController.setSplashListener(this);

        intent = getIntent();
        long backgroundTime = AppForegroundMonitor.getInstance().getBackgroundTime();
        boolean restartFlag = AppForegroundMonitor.getInstance().shouldRestart();
        // A restart is needed only if the monitor asks for one and MainActivity is still alive.
        needRestart = restartFlag && MainActivity.isAlive;
        if(BaseApplication.isInitialized()) {
            Logger.info("启动页 判断  是否需要重启："+needRestart
                    +". 主进程是否存在.."+MainActivity.isAlive+".配置文件是否需要重启..."+restartFlag);
        }
        if (intent != null) {
            // If handleIntent says this screen should close, the activity finishes and
            // StartCounter is not reset.
            isFinishCurrentActivity = splashController.handleIntent(intent, needRestart, backgroundTime);

            if (isFinishCurrentActivity) {
                finish();
                return;
            }
        }
        StartCounter.getInstance().reset();
    }

    @Override
    public void initView() {
        try {
            setContentView(R.layout.activity_start);
            splashCoverView = findViewById(R.id.splashCoverView);
            adImageView = findViewById(R.id.iv_ad);
            blueImageView = findViewById(R.id.iv_ad_blue);
            adContainer = findViewById(R.id.container);
            maskView = findViewById(R.id.mask_view);
            countDownView = splashCoverView.getSkipView();
            if (WeatherUtils.isAgreementPending()) {
                // With the agreement still pending, app initialization is queued at once rather
                // than waiting for the countdown.
                handler.sendEmptyMessage(1);
            }
            OpenAppAdControl.getInstance().initLaunchState();
            WeatherBackgroundManager weatherBackgroundManager = new WeatherBackgroundManager(null);
            weatherBackgroundManager.unzipFirstAssets();

            // A first launch waits one second and then skips to main through message 4; any other
            // launch asks the presenter to show the splash ad.
            if (splashController.isFirstLaunch()) {
                handler.sendEmptyMessageDelayed(4, 1000);
            } else {
                splashController.showSplashAd();
            }
        } catch (OutOfMemoryError oom) {
            // An OutOfMemoryError is swallowed after requesting garbage collection, and the rest
            // of the try block is skipped.
            oom.printStackTrace();
            System.gc();
        }
    }

    @Override
    public void initAd() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public boolean isAdUmBaiduCount() {
        return !WeatherUtils.isAgreementPending();
    }

    public final SplashAdListener createSplashAdListener() {
        return new SplashAdListener() {
            @Override
            public void onAdLoaded() {
                // Only marks the ad as loaded; entry to main then waits for onResume or the skip
                // button.
                adShown = true;
            }

            @Override
            public void onAdShown(View view, String supplier) {
                // Clearing waitingForAd makes timeoutRunnable a no-op and lets onPause block
                // entry, so leaving for the ad does not also open main. If main was already
                // entered, the showing is reported as overtime with the supplier.
                waitingForAd = false;
                if (mainEntered){
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "OpenScreenAD_OvertimeReporting", "AD", supplier);
                }
            }

            @Override
            public void onAdClick(View view, SplashAd splashAd, MediaInfo mediaInfo) {
                // Marks the ad as finished so the next onResume runs handleRestartOrResume. A
                // SplashAd opens its own page; otherwise the media link opens with its title.
                adFinished = true;
                if (splashAd != null) {
                    openAdDetail(splashAd);
                } else if (mediaInfo != null) {
                    String title = MediaInfoText.titleOrEmpty(mediaInfo);
                    WebLauncher.openWebWithShareOptions(getApplicationContext(), MediaInfoText.linkOrEmpty(mediaInfo), title, title, mediaInfo.getDeeplink(), false, true, true, false);
                }
            }

            @Override
            public void onAdTimeout() {
                // A loaded ad or an earlier entry leaves this timeout without effect; otherwise
                // main opens here.
                adFinished = true;
                if (adShown || mainEntered) {
                    return;
                }
                Logger.info("启动页 倒计时结束 进入主界面");
                enterMainActivity();
            }

            @Override
            public void onAdSkip() {
                onSkipClicked();
            }
        };
    }

    public final ResultCallback<MediaInfo> createAdLoadListener() {
        return new ResultCallback<MediaInfo>() {
            @Override
            public void onSuccess(MediaInfo adData) {
            }

            @Override
            public void onFailure() {
                // 广告加载失败
                long linkOutTime = System.currentTimeMillis() - adStartTime;
                if (adTimeout == 0 || linkOutTime > adTimeout) {
                    return;
                }
                handler.removeCallbacks(timeoutRunnable);
                if (linkOutTime < 2000L) {
                    if(BaseApplication.isInitialized()) {
                        Logger.info("开屏 加载失败 未超过2秒 延迟进入：" + (2000L - linkOutTime));
                    }
                    // Reset to true so the reposted runnable enters main even if onAdShown had
                    // cleared the flag.
                    waitingForAd = true;
                    handler.postDelayed(timeoutRunnable, 2000L - linkOutTime);
                } else {
                    Logger.info("开屏 加载失败 超过2秒 立即进入主界面");
                    waitingForAd = true;
                    handler.post(timeoutRunnable);
                }
            }
        };
    }

    public final void enterMainActivity() {
        // Entry is refused while the gate is closed or once main has been entered.
        if (!canEnterMain || mainEntered) {
            return;
        }
        try {
            Logger.info("启动页 进入主界面方法将要执行 gotoNextActivity");
            mainEntered = true;
            // While hourlyCounterA is null, loading waits 600 ms through message 8. An exception
            // is ignored, but mainEntered stays set, so entry is not retried.
            if(AppState.hourlyCounterA == null){
                handler.sendEmptyMessageDelayed(8,600);
            }else {
                splashController.loadLauncher(needRestart);
            }
        } catch (Exception ignored) {
        }
    }

    public final void requestSplashAd() {
        String androidId = DeviceInfoCache.getInstance().getAndroidId(BaseApplication.getAppContext());
        // True only for a non-empty Android ID ending with "ashionweather"; passed as the last
        // argument of showNativeAd.
        boolean need = !(TextUtils.isEmpty(androidId) || !androidId.endsWith("ashionweather"));
        boolean isWithinUseDays = AdHelper.isWithinUseDays();
        Logger.info("开屏广告是否需要请求 贝业 ..." + isWithinUseDays);
        if (NativeAdLoader2.shouldShowAd()) {
            ShakeManager.getInstance().start(true);
            adTimeout = WeatherUtils.getSplashDuration(MyApplication.getAppContext2(), noAdNetwork);
            adStartTime = System.currentTimeMillis();
            NativeAdsInfo startAdsInfo = NativeAdsFactory.createSplashAdInfo(adImageView, adContainer, countDownView, maskView, splashCoverView);
            startAdsInfo.setBlueImage(blueImageView);
            // Example: adTimeout 5000 and biddingEndTime 3000 give needAwaitTime 2000, so the
            // deadline passed is now plus 2000 ms; if adTimeout is not above biddingEndTime, the
            // deadline is now.
            long biddingEndTime = WeatherUtils.getBiddingEndTime();
            long needAwaitTime = 0;
            if (adTimeout > biddingEndTime) {
                needAwaitTime = adTimeout - biddingEndTime;
            }
            splashController.setMediaListener(createAdLoadListener());
            splashController.showNativeAd(startAdsInfo, isWithinUseDays, createSplashAdListener(), System.currentTimeMillis() + needAwaitTime, need);
        } else {
            // Without an ad, the splash duration is computed for the no-network case and the
            // countdown uses it as its fallback delay.
            noAdNetwork = true;
            adTimeout = WeatherUtils.getSplashDuration(MyApplication.getAppContext2(), noAdNetwork);
        }
    }

    public final void handleRestartOrResume() {
        // After the countdown has started, returning to this screen opens the gate and enters
        // main; before that, the splash is requested again only if the presenter is not ready.
        if (splashStarted) {
            canEnterMain = true;
            Logger.info("启动页 onRestartORonResume 方法调用 进入主界面");
            enterMainActivity();
            return;
        }
        if (!splashController.isSplashReady()) {
            splashController.showSplashAd();
        }
    }

    public final void onSkipClicked() {
        Logger.info("启动页 点击倒计时进入主界面");
        canEnterMain = true;
        enterMainActivity();
        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "SplashAd_Clickskip");
    }

    public final void startCountdown() {
        // requestSplashAd must run before the fallback is posted because it sets adTimeout;
        // otherwise the runnable would use the old value.
        splashStarted = true;
        splashController.checkAds();
        requestSplashAd();
        if (handler != null) {
            if(BaseApplication.isInitialized()) {
                Logger.info("启动页 倒计时进入主界面的时间是：" + adTimeout);
            }
            handler.postDelayed(timeoutRunnable, adTimeout);
            // Message 2 is skipped only when MainActivity is alive and hourlyCounterA is set. In
            // debug mode, message 1 additionally needs MainActivity alive with hourlyCounterA
            // null.
            if (!MainActivity.isAlive || (MainActivity.isAlive && AppState.hourlyCounterA == null)) {
                if (!BaseApplication.isDebugMode() || (MainActivity.isAlive && AppState.hourlyCounterA == null)) {
                    handler.sendEmptyMessageDelayed(1, noAdNetwork ? 0 : 600);
                }
                handler.sendEmptyMessageDelayed(2, noAdNetwork ? 400 : 1000);
            }
        }
    }

    public final void openAdDetail(SplashAd splashAd) {
        WebLauncher.openWebWithShareOptions(getApplicationContext(), splashAd.getUrl(), splashAd.getTitle(), splashAd.getTitle(), "", false, true, true, false);
        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "newsDetails-Clickon");
    }


    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the user on this screen until it hands off to main.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info("\u5f53\u524d\u754c\u9762 \u662f \u542f\u52a8\u9875 \u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002onNewIntent");
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Once an ad is shown, leaving the screen (for example to the ad's page) closes the gate,
        // so the countdown or ad callbacks cannot open main in the background.
        if (!waitingForAd) {
            canEnterMain = false;
        }
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
        // A screen that is already finishing skips the restart handling.
        if (isFinishCurrentActivity) {
            return;
        }
        // Coming back from the cover view's compliance click reopens the gate and restarts the
        // countdown instead of entering main.
        if (null != splashCoverView && splashCoverView.isClickAppCompliance()) {
            splashCoverView.setClickAppCompliance(false);
            pendingCoverResume = true;
            canEnterMain = true;
            countDownView.restartCountDown();
            return;
        }
        // Returning to this screen while the login page flag is set leaves everything untouched.
        if (WeatherUtils.isOnLoginPage()) {
            return;
        }
        restartedFromBackground = true;
        handleRestartOrResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the privacy dialog flag is set, the resume logic is skipped and only the trace is
        // recorded.
        if (ActivityFocusTracker.isPrivacyDialogShown()) {
            Logger.info("deeplink跳转失败，已打开网页，下面代码不需要再执行了");
            LaunchManager.onTracePage(this, "page_onResume", false);
            return;
        }

        if (pendingCoverResume) {
            pendingCoverResume = false;
            LaunchManager.onTracePage(this, "page_onResume", false);
            return;
        }

        if (null != splashCoverView && splashCoverView.isClickAppCompliance()) {
            splashCoverView.setClickAppCompliance(false);
            canEnterMain = true;
            countDownView.restartCountDown();
            LaunchManager.onTracePage(this, "page_onResume", false);
            return;
        }

        if (!isFinishCurrentActivity) {
            // This branch runs only for a resume after a pause that did not pass through
            // onRestart: a finished ad re-runs the restart logic, and an unfinished one only
            // reopens the gate.
            if (!WeatherUtils.isOnLoginPage() && !restartedFromBackground && paused) {
                if (adFinished) {
                    handleRestartOrResume();
                } else {
                    canEnterMain = true;
                }
            }
            // A loaded ad enters main on every resume; mainEntered prevents a duplicate load.
            if (adShown) {
                canEnterMain = true;
                Logger.info("启动页 onResume 方法调用 进入主界面");
                enterMainActivity();
            }
        }
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onScreenSizeChange() {
        super.onScreenSizeChange();
        // A size change while an ad is shown enters main, still subject to the gate and
        // mainEntered.
        if (!waitingForAd) {
            Logger.info("启动页 屏幕发生变化需要进入到主界面");
            enterMainActivity();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(BaseApplication.isInitialized()) {
            Logger.info("启动页是否获取到焦点" + hasFocus);
        }
        // Regaining focus restarts the countdown only when the skip view has a pending click.
        if (hasFocus && countDownView != null && countDownView.isClickPending()) {
            countDownView.restartCountDown();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // 清除FrameLayout里的内容
        if (null != adContainer) {
            // Ad views are cleared before the superclass teardown. The bitmap, handler messages,
            // the pending callback and the presenter are released after it, so no message reaches
            // a presenter set to null.
            adContainer.removeAllViews();
        }
        super.onDestroy();
        if (null != adImageView && adImageView.getVisibility() == View.VISIBLE) {
            adImageView.setImageBitmap(null);
        }
        handler.removeCallbacksAndMessages(null);
        WeatherAdHelper.pendingCallback = null;
        // 释放Presenter引用
        if (splashController != null) {
            splashController.release();
            splashController = null;
        }
    }
}
