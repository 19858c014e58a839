/*
 * Shows the news screen, which hosts a NewsFragment, with a splash overlay on top that may carry a
 * splash ad. initView adds the fragment, binds the splash views, asks for an ad and posts a
 * 3-second timer. The timer, the ad listener's timeout and skip callbacks, and a return to the
 * screen after an ad was shown all end in removeSplash. removeSplash is the only teardown path.
 * The flags adActive, splashVisible, splashPending and pendingRestore decide which of these
 * triggers still act and make sure the overlay is hidden, and the download dialog shown, at most
 * once.
 */
package com.lu.news;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.SplashAd;
import com.lu.figerflyads.view.SplashCoverView;
import com.lu.view.CountDownProgressView;

import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.ToastWrapper;
import app.stat.AnalyticsUtil;
import app.ads.callback.SplashAdListener;
import ads.control.MediaInfoText;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;
import app.splash.ad.AdReportUtil;
import app.news.config.NewsAppInstallDialogs;
import app.news.config.NewsCounterUtils;
import app.news.config.NewsUtils;
import app.news.config.SafePrefsReader;
import app.news.config.WebLauncher;
import app.ad.feed.AdFactory;
import app.util.NetworkUtils;
import app.receiver.ConfigEvents;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

public class MainActivity extends BaseActivity {

    // 两次点击返回键退出
    public long lastExitPressTime = 0;
    /**
     * Both hold System.currentTimeMillis() values; onKeyDown compares them to decide between
     * showing the toast and finishing.
     */
    public long currentPressTime = 0;


    // launch ad
    public FrameLayout adContainer;
    public RelativeLayout adRoot;
    public ImageView adImage;
    public SplashCoverView coverView;
    public CountDownProgressView countDownView; // skip button
    public View welcomeLayout;
    public ImageView splashImage;
    public boolean adActive = true; // while true, the timeout may still close the splash
    public boolean splashPending = true; // close the splash only once
    /**
     * Set to false only by onPause after an ad has been shown; while it is false, removeSplash
     * returns without doing anything.
     */
    public boolean splashVisible = true;
    /**
     * Lets the resume-time teardown in onRestart or onResume run a single time: whichever runs
     * first clears it.
     */
    public boolean pendingRestore = true;
    /**
     * Set by onAdShown; tells removeSplash that child index 1 of the content view is the ad view
     * and should be removed.
     */
    public boolean adViewAdded;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    /**
     * The no-argument Handler binds to the Looper of the creating thread, here the main thread, so
     * dismissTask runs on the UI thread.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    // timeout ad
    public Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            // onAdShown clears adActive, so once an ad is on screen the 3-second timer no longer
            // closes the splash; skip, the ad's own timeout or a return from pause must close it
            // instead.
            if (adActive) {
                // ad timeout, remove splash
                removeSplash();
            }
        }
    };
    public String apkDownloadUrl;
    public NewsFragment newsFragment;

    @Override
    public String getPageName() {
        return "资讯模块首页";
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!adActive) {
            splashVisible = false;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (!splashVisible && pendingRestore) {
            // splashVisible must be set back to true before the call, because removeSplash returns
            // early while it is false; onResume below repeats this block, and pendingRestore keeps
            // the second one from running.
            pendingRestore = false;
            splashVisible = true;
            removeSplash();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!splashVisible && pendingRestore) {
            pendingRestore = false;
            splashVisible = true;
            removeSplash();
        }
    }

    /**
     * Keys read by NewsFragment.loadArguments; the "from" value "fromDesktopNews" makes
     * NewsFragment.updateBottomMargin use a bottom margin of 0.
     */
    public final Bundle createNewsArguments() {
        // set fragment arguments bundle
        Bundle args = new Bundle();
        args.putBoolean("showShare", true);
        args.putString("appName", getString(R.string.news_name_ashion));
        args.putInt("applogo", R.drawable.logo_news);
        args.putString("from", "fromDesktopNews");
        args.putBoolean("isCreateShortCut", false);
        args.putBoolean("IS_SHORTCUT_START", true);
        return args;
    }

    @Override
    public void initView() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        newsFragment = new NewsFragment();
        Bundle args = createNewsArguments();
        newsFragment.setArguments(args);
        fragmentTransaction.add(R.id.fl_content, newsFragment);
        fragmentTransaction.commit();
        adRoot = (RelativeLayout) findViewById(R.id.rl_ad_root);
        splashImage = (ImageView) findViewById(R.id.iv_splash);
        adImage = (ImageView) findViewById(R.id.adImage);
        if (LocaleUtils.isChinese()) {
            splashImage.setImageResource(R.drawable.splash_zh);
        } else {
            splashImage.setImageResource(R.drawable.splash);
        }
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        welcomeLayout = findViewById(R.id.welcome_layout);
        // bottom margin of the welcome layout
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) welcomeLayout.getLayoutParams();
        lp.setMargins(0, 0, 0, AdReportUtil.splashMargin());
        welcomeLayout.setLayoutParams(lp);
        // cover view overlaps ad and skip button
        coverView = (SplashCoverView) findViewById(R.id.coverView);
        // The skip view must be fetched and set up before showSplashAd, which passes it into the
        // ad request together with the other splash views.
        countDownView = coverView.getSkipView();
        countDownView.setTimeSecond(4);
        showSplashAd();
        // hide the status bar while the splash is shown
        if (supportsFullscreenStatusBar() && findViewById(android.R.id.content) != null) {
            StatusBarUtil.setTransparentOfImage(this, false);
            ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setSystemUiVisibility(View.INVISIBLE);
        }
        // handler is only null after onDestroy.
        if (handler != null) {
            // remove splash after 3s
            handler.postDelayed(dismissTask, 3000L);
        }
    }


    /**
     * True when the window is not already fullscreen and the API level is 19 (KitKat) or higher.
     */
    public final boolean supportsFullscreenStatusBar() {
        return !StatusBarUtil.isFullScreen(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }


    public final void showSplashAd() {
        // Without the ad request (ads restricted, non-Chinese locale or no network), only the
        // 3-second timer closes the splash, because adActive stays true.
        if (!VpnAdState.getInstance().isAdsRestricted() && NewsUtils.isChineseLocale() && NetworkUtils.isNetworkAvailable(this)) {
            AdFactory.showSplashAd(this, NativeAdsFactory.createSplashAdInfo(adImage, adContainer, countDownView, welcomeLayout, coverView), createSplashListener());
        }
    }


    public final SplashAdListener createSplashListener() {
        return new SplashAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdTimeout() {
                // 广告超时，则退出广告
                removeSplash();
            }

            @Override
            public void onAdClick(View targetView, SplashAd adInfo, MediaInfo mediaInfo) {
                // click
                if (adInfo != null) {
                    openAdDetail(adInfo);
                    return;
                }
                if (mediaInfo != null) {
                    String title = MediaInfoText.titleOrEmpty(mediaInfo);
                    WebLauncher.startWebActivityWithFlags(getApplicationContext(), MediaInfoText.linkOrEmpty(mediaInfo), title, mediaInfo.getDeeplink(), true, true, true);
                }
            }

            @Override
            public void onAdShown(View targetView, String ehs) {
                // stop the timeout and mark the ad view for removal
                adActive = false;
                adViewAdded = true;
            }

            @Override
            public void onAdSkip() {
                // click skip
                skipSplash();
            }
        };
    }


    /**
     * apkDownloadUrl is read here and later handed to the download dialog in removeSplash.
     */
    @Override
    public void initData() {
        // load news url
        SafePrefsReader.getString(this, "NEWS_URL_V2", "uc");
        apkDownloadUrl = SafePrefsReader.getString(this, "NEWS_APK_DOWNLOAD_URL", "http://download.app-host.example/APP-INF/com.lu.newsbanner/apk.apk");
        AnalyticsUtil.onEvent(this, "desktopnews-Clickon");
        registerNewsRefresh();
    }

    /**
     * A read-mode change reloads the hosted fragment's theme and content; text-size changes are
     * received but ignored.
     */
    public final void registerNewsRefresh() {
        new ConfigEvents(this).observe(new ConfigEvents.ReadModeListener() {
            @Override
            public void onReadModeChanged() {
                if (newsFragment != null) {
                    newsFragment.refreshContent();
                }
            }
        }, new ConfigEvents.TextSizeListener() {
            @Override
            public void onTextSizeChanged() {
            }
        });
    }

    @Override
    public void initAd() {
    }

    @Override
    public void initListener() {
        // prevent click-through
        adRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    /**
     * Safe to call repeatedly from the timer, ad timeout, skip and resume paths: the ad view
     * removal depends on adViewAdded, and the rest runs only while splashPending is true.
     */
    public final void removeSplash() {
        if (!splashVisible) {
            return;
        }
        final ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        // Requiring more than one child keeps index 0, the activity's own layout root, from ever
        // being removed.
        if (adViewAdded && contentView != null && contentView.getChildCount() > 1) {
            // remove ad
            contentView.removeViewAt(1);
            adViewAdded = false;
        }
        // Guards the one-time work: hiding adRoot, restoring the status bar and showing the
        // download dialog.
        if (splashPending) {
            splashPending = false;
            // hide splash
            adRoot.setVisibility(View.GONE);
            if (supportsFullscreenStatusBar() && findViewById(android.R.id.content) != null) {
                // show the status bar again
                ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setSystemUiVisibility(View.VISIBLE);
                // Flyme
                if (DeviceUtils.containsRomTag("meizu")) {
                    // The last argument is the alpha, 0xff (fully opaque).
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.color_1865ff), 0xff);
                }
            }
            // show app download dialog
            NewsAppInstallDialogs.showAppDownloadDialog(this, apkDownloadUrl);
        }
    }

    /**
     * Teardown runs first, then the skip is recorded.
     */
    public final void skipSplash() {
        removeSplash();
        AnalyticsUtil.onEvent(this, "SplashAd_Clickskip");
    }

    // open the ad page
    public final void openAdDetail(SplashAd splashAd) {
        WebLauncher.startWebActivityWithFlags(getApplicationContext(), splashAd.getUrl(), splashAd.getTitle(), "", true, true, false);
        AnalyticsUtil.onEvent(this, "newsDetails-Clickon");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentPressTime = System.currentTimeMillis();
            // press again to exit
            if (currentPressTime - lastExitPressTime > 2000) {
                ToastWrapper.makeText(this, getString(R.string.exit_press_onemore), Toast.LENGTH_SHORT)
                        .show();
                lastExitPressTime = currentPressTime;
            } else {
                finish();
            }
            // consume event
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.activity_trans_anim_enter,
                R.anim.activity_trans_anim_out);
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_finish_trans_anim_enter,
                R.anim.activity_finish_trans_anim_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending callbacks keeps dismissTask from calling removeSplash on a destroyed
        // activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        NewsCounterUtils.clearCounters();
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_main;
    }

}
