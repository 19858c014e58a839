/*
 * Splash screen that forwards to MainActivity and passes it news settings read from preferences. A
 * three-second delayed runnable forwards automatically unless an ad has been shown or clicked,
 * since either one clears skipEnabled. The ad is requested only for a Chinese locale with a
 * network connection; otherwise the timer or a restart is the way out. An ad timeout, an ad skip
 * or coming back to this activity after it was stopped all forward at once, and onDestroy cancels
 * any pending timer.
 */
package com.lu.news;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.callback.SplashAdListener;
import ads.control.MediaInfoText;
import ads.control.NativeAdsFactory;
import app.util.NetworkUtils;
import app.ad.feed.AdFactory;
import app.news.config.NewsUtils;
import app.news.config.SafePrefsReader;
import app.news.config.WebLauncher;
import app.stat.AnalyticsUtil;

import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.SplashAd;
import com.lu.figerflyads.view.SplashCoverView;
import com.lu.view.CountDownProgressView;

public class StartNewsMainActivity extends BaseActivity {

    //广告image
    private ImageView adImage;

    private FrameLayout adContainer;

    private CountDownProgressView skipView;

    private SplashCoverView coverView;

    /**
     * Cleared once an ad is shown or clicked. After that, only the ad's timeout and skip
     * callbacks, or onRestart, forward to the news screen.
     */
    private boolean skipEnabled = true;
    /**
     * Messages get only the default handling; the handler is used to post skipRunnable with a
     * delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private Runnable skipRunnable = new Runnable() {
        @Override
        public void run() {
            if (skipEnabled) {
                launchNewsAndFinish();
            }
        }
    };

    private SplashAdListener createSplashListener() {
        return new SplashAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdTimeout() {
                launchNewsAndFinish();
            }

            @Override
            public void onAdClick(View splashRootView, SplashAd splashAd, MediaInfo mediaInfo) {
                // Clearing the flag keeps the pending timer from replacing the page the ad opened;
                // when the user comes back, onRestart forwards instead.
                skipEnabled = false;
                // A SplashAd takes precedence over MediaInfo. The MediaInfo path passes its
                // deeplink, while openAdLink passes an empty one.
                if (splashAd != null) {
                    openAdLink(splashAd);
                } else if (mediaInfo != null) {
                    String source = MediaInfoText.titleOrEmpty(mediaInfo);
                    String urlString = MediaInfoText.linkOrEmpty(mediaInfo);
                    WebLauncher.startWebActivity(getApplicationContext(), urlString, source, mediaInfo.getDeeplink());
                }
            }

            @Override
            public void onAdSkip() {
                trackSkipAndFinish();
            }

            @Override
            public void onAdShown(View splashRootView, String urlString) {
                skipEnabled = false;
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_start_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        adImage = (ImageView) findViewById(R.id.adImage);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        coverView = (SplashCoverView) findViewById(R.id.coverView);
        skipView = coverView.getSkipView();
        loadSplashAd();

        if (handler != null) {
            // After 3000 ms, skipRunnable forwards to the news screen unless skipEnabled has been
            // cleared by then.
            handler.postDelayed(skipRunnable, 3000);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initAd() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes the pending skipRunnable so it cannot start MainActivity after this activity
            // is gone. Nulling the handler makes the later null checks skip it.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Coming back to this activity, such as after an ad opened a web page, goes straight on to
        // the news screen.
        launchNewsAndFinish();
    }

    @Override
    public String getPageName() {
        return "新闻桌面 快捷键启动页";
    }

    private void launchNewsAndFinish() {
        startNewsActivity(getApplicationContext());
        finish();
    }

    private void loadSplashAd() {
        // Both checks return without requesting an ad, which leaves the three-second timer as the
        // automatic way forward.
        if (!NewsUtils.isChineseLocale()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }

        AdFactory.showSplashAd(this, NativeAdsFactory.createSplashAdInfo(adImage, adContainer, skipView, null, coverView), createSplashListener());
    }

    private void trackSkipAndFinish() {
        launchNewsAndFinish();
        AnalyticsUtil.onEvent(this, "SplashAd_Clickskip");
    }

    private void startNewsActivity(Context appContext) {
        Intent intent = new Intent(StartNewsMainActivity.this, MainActivity.class);
        // Each extra falls back to the given default when its preference is missing.
        intent.putExtra("news_url", SafePrefsReader.getString(appContext, "NEWS_URL_V2", "uc"));
        intent.putExtra("news_packagename", SafePrefsReader.getString(appContext, "NEWS_PACKAGENAME", "com.lu.newsbanner"));
        intent.putExtra("news_apk_download_url", SafePrefsReader.getString(appContext, "NEWS_APK_DOWNLOAD_URL", "http://download.appstore.example/APP-INF/com.lu.newsbanner/apk.apk"));
        intent.putExtra("fromDesktopNews", true);

        // NEW_TASK with CLEAR_TASK clears the task and starts MainActivity as its new root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void openAdLink(SplashAd splashAd) {
        WebLauncher.startWebActivity(getApplicationContext(), splashAd.getUrl(), splashAd.getTitle(), "");
        AnalyticsUtil.onEvent(this, "newsDetails-Clickon");
    }
}
