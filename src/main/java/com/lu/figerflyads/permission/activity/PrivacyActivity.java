/*
 * Shows a web page for a URL from the launch intent, switching between loading, network-error and
 * no-data states. onCreate reads the URL and ad extras, then loads the page if the network is up,
 * or shows the error panel. A NetworkMonitor listener reloads the page when connectivity returns
 * while that panel is visible. UrlWebViewClient intercepts navigation: quick-app URLs and three
 * app schemes switch to the no-data view and report one failure, chosen by adType. Other non-http
 * schemes are handed to external apps. Page progress above 90 hides the loading animation, and web
 * view margins are recomputed from screen size on configuration changes.
 */
package com.lu.figerflyads.permission.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.textsize.TextSizeManager;
import com.lu.view.CustomWebView;

import java.util.HashMap;

import app.util.DeviceUtils;
import app.util.Logger;
import app.util.MapUtils;
import app.util.ViewUtils;
import app.config.AppState;
import app.stat.AnalyticsUtil;
import app.stat.AppTypeChecker;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.NetworkUtils;
import app.receiver.NetworkMonitor;
import ads.beiye.BeiYeReporter;
import ads.control.QuickAppUrlChecker;

public class PrivacyActivity extends FragmentActivity implements View.OnClickListener {
    public static String urlKey    = "URL";
    public static String adTypeKey = "AD_TYPE";
    public static String adIdKey   = "AD_ID";
    public        String url;
    public        String adType;
    public        String adId;
    /**
     * Once set, shouldOverrideUrlLoading swallows every later navigation, so the page cannot leave
     * the no-data state by following links.
     */
    public        boolean urlHandled = false;
    public CustomWebView       webView;
    public RelativeLayout      netInfoLayout;
    public Button              noNetButton;
    public NetworkMonitor      adLoader;
    public TextView            titleView;
    public View                loadingView;
    public View                noDataView;
    public LottieAnimationView loadingAnimation;
    public int                 screenWidth;
    public int                 screenHeight;
    /**
     * Screen height divided by width, set in getDisplayMetrics.
     */
    public float               aspectRatio;
    /**
     * Set by showNoData and not cleared anywhere here. It keeps onPageFinished from making the web
     * view visible again and stops the back key from walking web history.
     */
    public boolean             noDataShown;
    /**
     * Guards reportLoadFailure so each activity sends at most one failure event.
     */
    public boolean             failureReported;

    /**
     * Passes empty strings, so the ad extras are present. Because the ad type is empty,
     * reportLoadFailure matches neither ad type.
     */
    public static void startPage(Context context, String appName, String url) {
        startPageWithExtras(context, appName, url, "", "");
    }

    public static void startPageWithExtras(Context context, String appName, String url, String adType, String adId) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra(PrivacyActivity.urlKey, url);
        intent.putExtra("APP_NAME", appName);
        if (adType != null) {
            intent.putExtra(adTypeKey, adType);
        }

        if (adId != null) {
            intent.putExtra(adIdKey, adId);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts an ACTION_VIEW intent for the URL. It returns false on a null context, an empty URL,
     * or any exception from startActivity, for example when no app handles the scheme. It returns
     * true only once the start call has returned.
     */
    public static boolean openExternalUrl(Context context, String url) {
        try {
            if (context == null || TextUtils.isEmpty(url)) {
                return false;
            }

            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception ignored) { }
        return false;
    }

    /**
     * The flag is set before sending, so a send that throws is not retried. For adType "oppoAd"
     * and adId "12", ErrorType is "网页快应用12" and Position is "12". An empty adId leaves out
     * Position.
     */
    public final void reportLoadFailure() {
        try {
            if (!failureReported) {
                failureReported = true;
                if ("oppoAd".equals(adType)) {
                    HashMap<String, String> hashMap = MapUtils.createHashMap(2);
                    hashMap.put("ErrorType", "网页快应用" + adId);
                    if (!TextUtils.isEmpty(adId)) {
                        hashMap.put("Position", adId);
                    }
                    AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "ScreenAd_OPPO_LoadFailed", hashMap);
                } else if ("beiyeAd".equals(adType)) {
                    BeiYeReporter.reportRequestFailure("快应用", "信息流广告");
                }
            }
        } catch (Exception exception) {
        }
    }

    public final void initNetView() {
        netInfoLayout = findViewById(R.id.netInfoLayout);
        if (netInfoLayout != null) {
            netInfoLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
        }

        noNetButton = findViewById(R.id.noNetButton);
        // The button's label is set by showNetError. A click rechecks the network instead of
        // trusting that label: it reloads if online, otherwise it opens the network settings.
        noNetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNetOk = NetworkUtils.isNetworkAvailable(PrivacyActivity.this);
                if (isNetOk) {
                    reloadPage();
                } else {
                    NetworkUtils.openNetworkSettings(PrivacyActivity.this);
                }
            }
        });

        adLoader = new NetworkMonitor(this);
        adLoader.setNetworkEnabled(false);
        adLoader.setConnStatusListener(loadListener);
        // The monitor is stopped in onDestroy.
        adLoader.start();
    }

    public boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Any string beginning "http" passes, which already covers "https" URLs.
        return url.startsWith("http") || url.startsWith("https");
    }

    /**
     * Does nothing until both the web view and the error panel are bound. The button text follows
     * the current network state: retry when online, settings when offline.
     */
    public final void showNetError() {
        if (webView != null && netInfoLayout != null) {
            ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
            loadingAnimation.cancelAnimation();
            webView.setVisibility(View.GONE);
            netInfoLayout.setVisibility(View.VISIBLE);
            boolean isNetOk = NetworkUtils.isNetworkAvailable(this);
            if (isNetOk) {
                noNetButton.setText(R.string.click_try_again);
            } else {
                noNetButton.setText(R.string.network_setting);
            }
        }
    }

    /**
     * The web view stays GONE after showNetError until onPageFinished makes it visible again.
     */
    public final void reloadPage() {
        netInfoLayout.setVisibility(View.GONE);
        if (webView != null) {
            webView.loadUrl(url);
            ViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE);
            loadingAnimation.playAnimation();
        }
    }

    public NetworkMonitor.ConnStatusListener loadListener = new NetworkMonitor.ConnStatusListener() {
        @Override
        public void onConnChanged(boolean netConnected, boolean fromWifi) {
            // Reacts only while the error panel is showing, so connectivity changes during normal
            // browsing leave the page alone.
            if ((netConnected || fromWifi) && netInfoLayout != null && netInfoLayout.getVisibility() == View.VISIBLE) {
                reloadPage();
            }
        }
    };

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation or a window resize changes the width and height ratio, so the margins are
        // recomputed.
        getDisplayMetrics();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        applyTheme();
        // Runs after applyTheme, so these colors replace the status bar color it set.
        if (AppTypeChecker.isCalendar()) {
            StatusBarUtil.setColor(this, Color.parseColor("#e84c3d"));
            findViewById(R.id.frameLayout_show).setBackgroundColor(Color.parseColor("#e84c3d"));
            findViewById(R.id.lineView).setBackgroundColor(Color.parseColor("#e84c3d"));
            ((ImageButton) findViewById(R.id.backBtn)).setImageResource(R.drawable.pic_btn_back_temp);
        }

        // Must come before the first load, because showNetError needs netInfoLayout and
        // noNetButton to be bound.
        initNetView();
        loadingView = findViewById(R.id.ll_loading);
        noDataView = findViewById(R.id.ll_no_data);
        loadingAnimation = findViewById(R.id.animation_view_loading);
        TextView loadingTextView = findViewById(R.id.tv_loading);
        webView = findViewById(R.id.cst_webview);
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new UrlWebViewClient());
        RelativeLayout frameLayout = findViewById(R.id.frameLayout_show);
        titleView = findViewById(R.id.tvNewsTitle);
        Intent intent = getIntent();
        String appName = intent.getStringExtra("APP_NAME");
        url = intent.getStringExtra(urlKey);
        adType = intent.getStringExtra(adTypeKey);
        adId = intent.getStringExtra(adIdKey);
        // Falls back to a lowercase "url" extra when the URL key is missing or empty.
        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra("url");
        }

        if (!TextUtils.isEmpty(appName)) {
            titleView.setText(appName);
        }

        findViewById(R.id.backBtn).setOnClickListener(this);
        // 提前判断网络状态
        boolean isNetOk = NetworkUtils.isNetworkAvailable(this);
        // The web view is not made visible here. onPageFinished does that once the page loads.
        if (isNetOk && this.webView != null) {
            this.webView.loadUrl(url);
            ViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE);
            loadingAnimation.playAnimation();
        } else {
            // 显示网络异常页面
            showNetError();
        }

        // 应用全局字体大小设置
        TextSizeManager.applyWebViewTextZoom(webView);
        getDisplayMetrics();
    }

    @Override
    public void onDestroy() {
        // Afterwards webView is null, which is why the later helpers check it.
        super.onDestroy();
        try {
            if (adLoader != null) {
                adLoader.stop();
            }

            if (webView != null) {
                webView.destroy();
                webView = null;
            }
        } catch (Exception el) {
            el.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key steps back through web history unless the no-data view is
        // showing; otherwise the default handling applies.
        if (!(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && !noDataShown)) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        webView.goBack();
        return true;
    }

    /**
     * The margin comes from the screen ratio. For example, 1080x2340 gives aspectRatio 2340/1080 ≈
     * 2.167, which DeviceUtils maps to the value set as both side margins. The cast requires the
     * web view's parent to be a RelativeLayout.
     */
    public void getDisplayMetrics() {
        if (webView != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            // 按屏幕宽高比计算网页左右边距
            aspectRatio = (screenHeight * 1.0f) / screenWidth;
            int margin = DeviceUtils.getCachedDimenWithSeed(aspectRatio, screenWidth, 0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            params.rightMargin = margin;
            params.leftMargin = margin;
            webView.setLayoutParams(params);
        }
    }

    public class UrlWebViewClient extends WebViewClient {
        public UrlWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            boolean isNetOk = NetworkUtils.isNetworkAvailable(PrivacyActivity.this);
            // A page finishing while offline, or after a no-data switch, keeps the web view
            // hidden.
            if (isNetOk && PrivacyActivity.this.webView != null && !noDataShown) {
                PrivacyActivity.this.webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Checks run in a fixed order: the handled flag, quick-app URLs, logging, three app
            // schemes, http URLs (left to the WebView), then external launch. If the external
            // launch fails, the default handling is used.
            if (urlHandled) {
                return true;
            }

            if (QuickAppUrlChecker.isQuickAppUrl(url)) {
                urlHandled = true;
                showNoData();
                reportLoadFailure();
                return true;
            }

            if (BaseApplication.isInitialized()) {
                Logger.info("快应用广告 url: " + url);
            }

            // Each blocked scheme follows the same steps: set the flag, show no-data, report the
            // failure, then consume the URL.
            if (url != null && url.startsWith("hiapp://com.huawei.appmarket")) {
                urlHandled = true;
                showNoData();
                reportLoadFailure();
                return true;
            }

            if (url != null && url.startsWith("higame://com.huawei.gamebox?")) {
                urlHandled = true;
                showNoData();
                reportLoadFailure();
                return true;
            }

            if (url != null && url.startsWith("kwai://webview")) {
                urlHandled = true;
                showNoData();
                reportLoadFailure();
                return true;
            }

            if (isHttpUrl(url)) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
            
            // 尝试唤起外部应用
            if (openExternalUrl(getApplication(), url)) {
                return true;
            }
            
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    /**
     * Sets the flag first so that onPageFinished and onKeyDown see it at once.
     */
    public final void showNoData() {
        noDataShown = true;
        ViewUtils.setVisibilityIfChanged(noDataView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(webView, View.GONE);
    }

    public class ProgressChromeClient extends WebChromeClient {
        public ProgressChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // For example, progress 91 or 100 hides the loading view, while 90 keeps it. Each
            // later call repeats the hide, which setVisibilityIfChanged makes harmless.
            if (newProgress > 90) {
                ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
                loadingAnimation.cancelAnimation();
            }
            super.onProgressChanged(webView, newProgress);
        }
    }

    public final void applyTheme() {
        // WEATHER gets a near-black status bar, and WEATHER_BANNER takes its status bar color from
        // ReadModeTheme.subTitleColor. Both apply the read-mode content color to the frame. Every
        // other app type only gets the grey status bar.
        switch (AppState.appType) {
            case WEATHER:
                StatusBarUtil.setColor(this, Color.parseColor("#121212"));
                ThemeHelper.applyTheme(ReadModeTheme.contentColor, findViewById(R.id.frameLayout_show));
                break;
            case WEATHER_BANNER:
                StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
                ThemeHelper.applyTheme(ReadModeTheme.contentColor, findViewById(R.id.frameLayout_show));
                break;
            default:
                StatusBarUtil.setColor(this, Color.parseColor("#333333"));
                break;
        }
    }

}
