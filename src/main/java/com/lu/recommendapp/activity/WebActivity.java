/*
 * Shows a web page in a CustomWebView, with a title bar, share and dialog buttons, a no-network
 * screen and full-screen video. handleIntent reads the launch intent into fields. It may hand the
 * URL off to a deep link or a WeChat mini program and then finish. initView builds the views from
 * those fields and either passes app-store or APK links to AppInstallHelper or calls loadWebPage,
 * which installs the clients and loads currentUrl. PageWebViewClient tracks navigation in
 * currentUrl and urlHistory, blocks or rewrites resource requests, and injects page scripts when a
 * page finishes. The back button, the back key and the close button unwind WebView history first
 * and only then leave the activity.
 */
package com.lu.recommendapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.recommendapp.R;
import com.lu.recommendapp.activity.base.BaseActivity;
import com.lu.textsize.TextSizeManager;
import com.lu.view.CustomWebView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import app.ad.banner.UrlRouter;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.download.ApkDownloadListener;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.receiver.NetworkMonitor;
import app.util.NetworkUtils;
import app.share.ShareHelper;
import app.stat.AppTypeChecker;
import app.update.dialog.EditDialog;
import app.update.dialog.ScrollTextDialog;
import app.util.ActivityStack;
import app.util.DeviceUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import app.video.player.util.ScreenUtil;
import ads.banner.AdDisplayController;
import ads.control.AdBlockList;
import ads.control.AdHelper;
import ads.control.AppInstallHelper;
import webview.WebResourceInterceptor;

/**
 * The fields below are filled from the intent in handleIntent and readShareExtras, and initView
 * reads them, so the intent must be parsed before the views are built.
 */
public class WebActivity extends BaseActivity {


    //自定义的WebView控件
    public CustomWebView webView;
    /**
     * 标题
     */
    public TextView titleView;
    /**
     * 退回上一个网页
     */
    public ImageButton backButton;

    /**
     * 关闭当前网页
     */
    public ImageButton closeButton;

    /**
     * 分享
     */
    public ImageButton shareButton;
    /**
     * 如果标题为空，用于控制网页中的是否显示标题为网页中的标题。
     */
    public boolean showTitleHide = false;

    /**
     * 是否显示标题关闭按钮
     */
    public boolean showTitleClose = false;

    /**
     * 不管有没有可以返回的网页，是否一直显示标题关闭按钮
     */
    public boolean alwaysShowTitleClose = false;

    /**
     * 是否过滤广告条
     */
    public boolean filterAd;
    /**
     * 传递过来的标题
     */
    public String title;

    /**
     * 收藏按钮
     */
    public ImageView collectionButton;

    /**
     * 与title 集合按钮配合使用
     */
    public String dialogTitle;

    /**
     * 与title 集合按钮配合使用
     */
    public String dialogContent;
    /**
     * 与title 集合按钮配合使用
     */
    public String dialogLeftButton;
    /**
     * 与title 集合按钮配合使用
     */
    public String dialogRightButton;

    /**
     * 与title 集合按钮配合使用
     */
    public String dialogClickUrl;

    /**
     * 点击之后的标题
     */
    public String dialogClickUrlTitle;
    /**
     * URL being shown. handleIntent, shouldOverrideUrlLoading and loadWebPage reassign it, and
     * loadWebPage can set it to "about:blank". reloadPage, the ad-request filter and hideAds read
     * it.
     */
    public String currentUrl;
    /**
     * Set from the "deeplink_url" extra, or from currentUrl when that starts with "astq". When
     * non-empty, openDeepLink tries to start it, and handleWeChatMiniProgram checks it first.
     */
    public String deeplinkUrl;
    /**
     * Snapshot of currentUrl taken in handleIntent. Sharing uses this value, so in-page navigation
     * does not change what is shared.
     */
    public String originalUrl;
    /**
     * Intent last passed to handleIntent; onNewIntent replaces it.
     */
    public Intent currentIntent;
    /**
     * True when the URL came from the intent's data URI. In that case, leaving the activity first
     * calls launchHostMainActivity.
     */
    public boolean fromDeepLink = false;
    /**
     * Looked up and shown only in read mode.
     */
    public View viewLayer;
    //是否为天气问题解决
    public boolean outOfMemoryPage;

    //是否为天气反馈问题解决
    public boolean issueMyPage;

    //标题颜色
    public int titleColor;

    //是否立即显示WebView
    public boolean showNow;

    /**
     * 是否设置分享功能
     */
    public boolean shareEnabled;

    /**
     * 微信appkey
     */
    public String wxAppId;

    /**
     * 应用名称
     */
    public String appName;
    /**
     * 分享的图片logo，appLogId与applogo等同，都可以用。
     */
    public int appLogId;
    /**
     * 分享显示内容
     */
    public String shareTitle;
    /**
     * 分享按钮图标
     */
    public int shareIconResId;


    /**
     * 新闻APK下载地址
     */
    public String newsApkUrl;
    /**
     * 日历APK下载地址
     */
    public String calendarApkUrl;

    /**
     * 已加载的网址记录
     */
    public ArrayList<String> urlHistory = new ArrayList<String>(1);
    /**
     * Callback for the full-screen view now shown. exitCustomView calls it to tell the WebView the
     * view was dismissed.
     */
    public WebChromeClient.CustomViewCallback customViewCallback = null;
    /**
     * Non-null exactly while a full-screen view is attached. enterCustomView uses it to refuse a
     * second one.
     */
    public View customView;
    public FrameLayout videoContainer;
    public View showFrame;
    public View lineView;
    public View loadingView;
    public LottieAnimationView loadingAnimation;
    public LinearLayout adLayout;
    //是否打开阅读模式
    public boolean readMode;

    /**
     * Static because a listener cannot travel inside an Intent. start() stores it and onDestroy
     * clears it. While it is set, it replaces the dialog's right-button behaviour in showDialog.
     */
    public static OnClickListener externalClickListener;


    //无网络布局
    public RelativeLayout netInfoLayout;
    /**
     * When non-null it is released in onDestroy.
     */
    public AdDisplayController adManager;
    public NetworkMonitor networkMonitor;
    public Button noNetButton;

    //用于监听网络是否已打开
    public NetworkMonitor.ConnStatusListener networkListener = new NetworkMonitor.ConnStatusListener() {

        @Override
        public void onConnChanged(boolean mobileNetEnabled, boolean wifiNetEnabled) {

            // 网络已打开且网络通知界面显示，重新加载网页
            if (mobileNetEnabled || wifiNetEnabled) {
                // Reloads only while the no-network layout is showing, so connectivity changes
                // during normal browsing leave the page alone.
                if (netInfoLayout != null && netInfoLayout.getVisibility() == View.VISIBLE) {
                    reloadPage();
                }
            }
        }
    };

    //页面注入JS
    public class WeatherJsBridge{
        /**
         * Exposed to page scripts under the name "aishangtianqi" in loadWebPage, so a page can
         * call weatherFeedBack().
         */
        public Activity activity;
        public WeatherJsBridge(Activity activity){
            this.activity= activity;
        }

        //与H5页面交互方法
        @JavascriptInterface
        public void weatherFeedBack() {
            startFeedBackActivity();
        }

        /**
         * Starts the target activity by its class name inside the host package and passes extras.
         * Any exception from startActivity, for example when no such activity exists, is
         * swallowed, and the JS call just does nothing.
         */
        public final void startFeedBackActivity(){
            try {
                Intent intent = new Intent();
                intent.setClassName(activity.getPackageName(), "com.lu.ashionweather.activity.WeaherConditionFeedBackActivity");
                intent.putExtra("DEFAULTCITY",true);
                intent.putExtra("FROM","卸载必看界面");
                activity.startActivity(intent);
            }catch (Exception e){

            }
        }
    }

    public class PageWebViewClient extends WebViewClient {
        /**
         * One interceptor per client instance. It is consulted only when readMode is on.
         */
        public WebResourceInterceptor resourceInterceptor = new WebResourceInterceptor(WebActivity.this);
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        // 获取页面图片等其他资源请求
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Lower-cased so that both the block-list lookup and the contains() check against the
            // lower-cased currentUrl ignore case. A request whose URL contains the current page
            // URL is never blocked; a matching other request gets the empty response and is not
            // fetched.
            String url = request.getUrl().toString().toLowerCase();

                // 过滤广告条
                if (filterAd && !url.contains(currentUrl.toLowerCase()) && AdBlockList.isBlockedUrl(WebActivity.this,url)) {
                    return WebResourceInterceptor.EMPTY_RESPONSE;
                }
            // In read mode the interceptor may supply its own response. A null result falls
            // through to the WebView's normal network load.
            if(readMode) {
                WebResourceResponse response = resourceInterceptor.shouldInterceptRequest(view,request);
                if(response!=null){
                    return response;
                }
            }

            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // When UrlRouter handles the link (for example the news or calendar app links with
            // their APK fallback URLs), returning true stops the WebView from navigating and
            // leaves currentUrl unchanged.
            if (UrlRouter.handleUrlClick(WebActivity.this, url, "com.lu.newsbanner",newsApkUrl , "com.lu.calendar", calendarApkUrl,false)) {
                return true;
            }

            // Recorded before the load so reloadPage and the ad filter use the page being
            // navigated to. urlHistory holds each URL once.
            currentUrl = url;

            if (!urlHistory.contains(currentUrl))
                urlHistory.add(currentUrl);

            // The default returns false, which lets the WebView load the URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // Everything after a page finishes is wrapped in one try, so a failing script
            // injection or intent launch is ignored and does not crash the callback.
            try {
                super.onPageFinished(view, url);

                applyPageScripts(view);

                // The view may have started INVISIBLE (showNow false), and it is revealed here
                // only when the network is up.
                if(NetworkUtils.isNetworkAvailable(WebActivity.this) && webView!=null)
                    webView.setVisibility(View.VISIBLE);


                // A finished URL that is not http(s) or about:blank, such as "tel:123", is also
                // offered to the system via ACTION_VIEW.
                if (isNonWebUrl(url)) {
                    openExternalUrl(url);
                }

                // The close button appears once there is history to go back through. The back
                // handlers hide it again when history runs out, unless alwaysShowTitleClose is
                // set.
                if ((showTitleClose || alwaysShowTitleClose) && closeButton != null && webView != null && webView.canGoBack()) {
                    closeButton.setVisibility(View.VISIBLE);
                }

            }catch (Exception e){

            }
        }

    }
    // 当前视图为自定义视图
    @SuppressLint("NewApi")
    public class CustomChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // 这里当前视图转化为自定义视图（视频播放时）
            super.onShowCustomView(view, callback);
            // Moves the video view into the full-screen container and switches to landscape.
            enterCustomView(view,callback);
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            super.onShowCustomView(view, requestedOrientation, callback);
            // The orientation-aware variant routes through the two-argument overload, so
            // enterCustomView runs from one place.
            onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

            // Restores the normal layout and portrait orientation.
            exitCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The loading animation is dismissed once progress passes 90 rather than waiting for
            // 100.
            if (newProgress > 90 && loadingAnimation!=null) {
                ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
                loadingAnimation.cancelAnimation();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // The page's own title is used only when no "Title" extra was given and showTitleHide
            // is set.
            if(TextUtils.isEmpty(WebActivity.this.title) && showTitleHide){
                titleView.setText(title);
            }
        }
    }

    /**
     * Themes a native ad's description, background and close and next icons with the ReadModeTheme
     * values. It does nothing when the controller or its ad info is null.
     */
    public static void setupNativeAd(AdDisplayController adManager){
        if(adManager!=null){
            NativeAdsInfo nativeAdsInfo=adManager.getSourceAdsInfo();
            if(nativeAdsInfo!=null){
                ThemeHelper.setTextColor(ReadModeTheme.titleColor,nativeAdsInfo.getDescriptionView());

                ThemeHelper.setBackgroundColor(ReadModeTheme.bgColor,nativeAdsInfo.getRootViewRelativeLayout());

                ImageView imageView=(ImageView)nativeAdsInfo.getDelteView();
                ThemeHelper.setImageResource(imageView,ReadModeTheme.adCloseIcon);

                ThemeHelper.setImageResource(nativeAdsInfo.getIntoView(),ReadModeTheme.adNextIcon);
            }
        }
    }

    /**
     * Stores the listener in the static field before launching, so the new instance can use it in
     * showDialog. It is cleared again in onDestroy.
     */
    public static void start(Context context, Intent intent, OnClickListener listener) {
        externalClickListener = listener;
        context.startActivity(intent);
    }

    /**
     * The three modes are exclusive in this priority order. Each script is injected as one
     * javascript: URL that defines a function, followed by a second that calls it, so the
     * definition must be loaded first.
     */
    public final void applyPageScripts(WebView view) {
        if (outOfMemoryPage) {
            view.loadUrl(buildModifyScript());
            view.loadUrl("javascript:modify();");
        } else if (issueMyPage) {
            view.loadUrl("javascript:document.getElementById('item1').remove();");
            view.loadUrl("javascript:document.getElementById('item3').remove();");
        } else if (filterAd) {
            hideAds(view);
        }
    }

    /**
     * A data URI takes priority over the "URL" extra. The out-of-memory and issue page flags are
     * derived only on the extra path; for example, a URL ending in "issue_my.html" sets
     * issueMyPage.
     */
    public final void handleIntent(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                currentUrl = uri.toString();
                fromDeepLink = true;
            } else {
                currentUrl = intent.getStringExtra("URL");
                fromDeepLink = false;

                if (!TextUtils.isEmpty(currentUrl)) {
                    outOfMemoryPage = currentUrl.endsWith("solution_outof_memory.html");
                    issueMyPage = currentUrl.endsWith("issue_my.html");
                }
            }
            // Kept before any later rewrite of currentUrl so sharing uses the launch URL.
            originalUrl = currentUrl;
            title = intent.getStringExtra("Title");
            deeplinkUrl = intent.getStringExtra("deeplink_url");
            // Title text colour defaults to white.
            titleColor = intent.getIntExtra("titleColor", getResources().getColor(android.R.color.white));
            intent.getIntExtra("titleBgColor", getResources().getColor(R.color.color_333333));

            intent.getIntExtra("btnBackPressColor", 0);

            intent.getIntExtra("backBtnResId", R.drawable.pic_btn_back);
            showTitleClose = intent.getBooleanExtra("is_show_title_close", false);

            alwaysShowTitleClose = intent.getBooleanExtra("is_always_show_title_close", false);
            intent.getBooleanExtra("is_hide_ad", false);
            showTitleHide = intent.getBooleanExtra("is_show_title_hide", false);

            dialogContent = intent.getStringExtra("DIALOG_CONTENT");
            dialogTitle = intent.getStringExtra("DIALOG_TITLE");
            dialogLeftButton = intent.getStringExtra("DIALOG_LEFT_BUTTON");
            dialogRightButton = intent.getStringExtra("DIALOG_RIGHT_BUTTON");

            dialogClickUrl = intent.getStringExtra("DIALOG_CLICK_URL");
            dialogClickUrlTitle = intent.getStringExtra("DIALOG_CLICK_URL_TITLE");

            newsApkUrl = intent.getStringExtra("NEWS_APK_DOWNLOAD_URL");
            calendarApkUrl = intent.getStringExtra("CALENDAR_APK_DOWNLOAD_URL");

            readMode = intent.getBooleanExtra("is_open_read_mode", false);
            filterAd = intent.getBooleanExtra("IS_FILTER_AD", false);
            // Defaults to true, so the WebView is visible immediately unless the caller asks
            // otherwise.
            showNow = intent.getBooleanExtra("showNow", true);

            readShareExtras(intent);

            // For the privacy agreement page, neither the passed title nor the page title is
            // written into the title view.
            if (getString(R.string.privacy_agreement).equals(title)) {
                showTitleHide = false;
            }

        } else {
            getResources().getColor(R.color.color_333333);
        }

        // Must come after readShareExtras because it needs wxAppId. When it launches a mini
        // program, the finish flag makes this method return before any deep link is tried.
        handleWeChatMiniProgram();

        if(isFinishCurrentActivity){
            finish();
            return;
        }
        if(isFinishCurrentActivity){
            finish();
            return;
        }

        // A currentUrl with the "astq" prefix is treated as a deep link, so openDeepLink hands it
        // to the system below.
        if(!TextUtils.isEmpty(currentUrl) && currentUrl.startsWith("astq"))
            deeplinkUrl = currentUrl;


        // Default download URLs handed to UrlRouter when the intent supplies none.
        if(TextUtils.isEmpty(newsApkUrl)) {
            newsApkUrl = "https://download.vendor.example/APP-INF/com.lu.newsbanner/apk.apk";
        }

        if(TextUtils.isEmpty(calendarApkUrl)) {
            calendarApkUrl = "http://download.vendor.example/APP-INF/com.lu.calendar/apk.apk";
        }
        //如果deeplink 的地址不为空，直接打开
        openDeepLink();

        // Set by openDeepLink when the deep link started, in which case the read-mode layer below
        // is skipped.
        if(isFinishCurrentActivity){
            finish();
            return;
        }
        // Shows a themed overlay layer only in read mode.
        if(readMode){
            viewLayer=findViewById(R.id.viewLayer);
            viewLayer.setVisibility(View.VISIBLE);
            ThemeHelper.setBackgroundColor(ReadModeTheme.bgTransparent,viewLayer);
        }
    }

    /**
     * Runs only when this activity is the only one on the stack, so leaving it does not exit the
     * app. The main activity is chosen by a substring of the package name; any launch failure is
     * caught and printed.
     */
    public final void launchHostMainActivity(){
        int count = ActivityStack.getActivityCount();
        if(count > 1 ) return;

        try {
            Intent intent = new Intent();
            String packageName = getPackageName();
            if(packageName.contains("weather")){
                intent.setComponent(new ComponentName(packageName, "com.lu.ashionweather.activity.MainActivity"));
            }else if(packageName.contains("calendar")){
                intent.setComponent(new ComponentName(packageName, "com.valletix.calendar.function.MainActivity"));
            }else if(packageName.contains("news")){
                intent.setComponent(new ComponentName(packageName, "com.lu.newsbanner.MainActivity"));

            }else if(packageName.contains("flashlight")){
                intent.setComponent(new ComponentName(packageName, "com.lu.flashlightla.activity.MainActivityNew"));
            }

            startActivity(intent);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //启动微信小程序
    public static void launchMiniProgram(Context context, String wxAppKeyId, String originId, String pagePath){
        // Sends a launch request through the WeChat SDK using the given app id, origin id and page
        // path. Any exception is swallowed.
        try {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wxAppKeyId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = originId; // 填小程序原始id
            req.path = pagePath;
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            wxapi.sendReq(req);
        }catch (Exception e){

        }


    }
    public final void openDeepLink(){

        // With no deep link the activity stays on the web page.
        if(TextUtils.isEmpty(deeplinkUrl)) return;

        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(deeplinkUrl));
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
            // Set only after startActivity returns, so when no app handles the URI the exception
            // leaves the flag unset and the page loads as usual.
            isFinishCurrentActivity=true;

        }catch (Exception e){

        }

    }
    /**
     * Hands any URL to whichever app handles ACTION_VIEW. A missing handler is ignored.
     */
    public final void openExternalUrl(String url){
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);

        }catch (Exception e){

        }
    }

    public final boolean isNonWebUrl(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https") && !url.contains("about:blank");
    }

    public final void initNetworkView() {

        // Uses the base class lookup helper. initView fetches this layout again later.
        netInfoLayout = (RelativeLayout) findView(R.id.netInfoLayout);
        // 无网络隐喻-背景
        netInfoLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));


        noNetButton = (Button) findView(R.id.noNetButton);
        noNetButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button's action follows the current state: reload if the network is back,
                // otherwise open the system network settings. This matches the label chosen in
                // showNoNetwork.
                if (NetworkUtils.isNetworkAvailable(WebActivity.this)) {
                    reloadPage();
                } else {
                    NetworkUtils.openNetworkSettings(WebActivity.this);
                }
            }
        });

        // 增加网络监听
        networkMonitor = new NetworkMonitor(this);
        // The monitor started here is stopped in onDestroy. Its listener reloads the page when a
        // connection returns.
        networkMonitor.setNetworkEnabled(false);
        networkMonitor.setConnStatusListener(networkListener);
        networkMonitor.start();

    }
    /**
     * Does nothing until both the WebView and the no-network layout exist. Otherwise it hides the
     * loader and WebView and shows the retry screen.
     */
    public final void showNoNetwork() {

        if(webView != null && netInfoLayout!=null ){
            ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
            loadingAnimation.cancelAnimation();
            webView.setVisibility(View.GONE);
            netInfoLayout.setVisibility(View.VISIBLE);

            if(NetworkUtils.isNetworkAvailable(this)){
                noNetButton.setText(R.string.click_try_again);
            }else{
                noNetButton.setText(R.string.network_setting);
            }
        }


    }
    /**
     * 重新加载页面
     */
    public final void reloadPage() {

        // Reloads currentUrl, which is the last page navigated to rather than the launch URL.
        netInfoLayout.setVisibility(View.GONE);

        if (webView != null) {

            ViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE);
            loadingAnimation.playAnimation();

            webView.loadUrl(currentUrl);
        }

    }

    /**
     * The icon id falls back to the "applogo" extra when "appLogId" is missing or 0, so either key
     * works.
     */
    public final void readShareExtras(Intent intent) {
        shareEnabled = intent.getBooleanExtra("isShare", false);
        wxAppId = intent.getStringExtra("wXAppKeyId");
        appName = intent.getStringExtra("appName");
        shareTitle = intent.getStringExtra("shreTitle");
        shareIconResId = intent.getIntExtra("share_pic", R.drawable.title_share);
        appLogId = intent.getIntExtra("appLogId", 0);

        if (appLogId == 0) {
            appLogId = intent.getIntExtra("applogo", 0);
        }

    }
    public final void handleWeChatMiniProgram() {
        if(AdHelper.isWxMiniProgramUrl(deeplinkUrl)&&(!TextUtils.isEmpty(wxAppId))){
            // Drops the first 16 characters of the deep link and splits the rest on "::". The
            // first part is the origin id and the optional second part is the page path; with no
            // "::" an empty path is passed.
            String[] values=deeplinkUrl.substring(16).split("::");
            launchMiniProgram(getApplicationContext(),wxAppId,values[0],values.length > 1 ? values[1] : "");
            isFinishCurrentActivity=true;
        }
    }

    // 添加要屏蔽或者隐藏的div的id或者class即可
    public String buildHideAdScript() {
        // Builds one javascript: URL that defines hideAd(). For each class string it hides every
        // element returned by getElementsByClassName. A string with spaces matches only elements
        // that carry all of those classes.
        StringBuffer buf = new StringBuffer();
        String[] classes = new String[]{"_2LOah", "resource", "top-wrap gg-item J-gg-item",
                "J-promote-news right-bottom-link", "interest-news", "sg_outer_space",
                "bottom-wrap gg-item J-gg-item", "app", "pic_container",
        "jsx-1347356424 focus-slider","jsx-2214405216 landad-inner","jsx-4120115242 root",
                "jsx-2214405216 hairline-top","ggModel sixd-box-ad","ggModel sixd-box-ad-t","sixd-box-ad","jsx-4130298406 hairline-top","jsx-4130298406 landad","bmhs"};
        buf.append("javascript:" + "function hideAd() {");
        for (String className : classes) {
            buf.append("var adDiv = document.getElementsByClassName('" + className
                    + "');if(adDiv != null)");
            buf.append("{var x; for (x = 0; x < adDiv.length; x++) {adDiv[x].style.display='none';}}");
        }

        buf.append("}");
        return buf.toString();
    }
    // 添加要屏蔽或者隐藏的div的id或者class即可
    public String buildHideAdScriptNmc() {
        // Same function name hideAd as the other builder, so whichever script is loaded defines
        // what the later hideAd() call runs. This version removes elements instead of hiding them,
        // including the header and footer tags and the parent of the first share-icon element.
        StringBuffer buf = new StringBuffer();
        String[] classes = new String[]{"wrapper","nmcHead","plist","nmc-txt-share"};

        buf.append("javascript:" + "function hideAd() {");
        for (String className : classes) {
            buf.append("var adDiv = document.getElementsByClassName('" + className
                    + "');if(adDiv != null)");
            buf.append("{var x; for (x = 0; x < adDiv.length; x++) {adDiv[x].remove();}}");
        }

        String[] tagNames = new String[]{"header","footer"};

        for (String tagName : tagNames) {
            buf.append("var adDiv = document.getElementsByTagName('" + tagName
                    + "');if(adDiv != null)");
            buf.append("{var x; for (x = 0; x < adDiv.length; x++) {adDiv[x].remove();}}");
        }
        buf.append("document.getElementsByClassName('am-icon-share-alt')[0].parentElement.remove()");
        buf.append("}");



        return buf.toString();
    }
    public String buildModifyScript() {
        StringBuffer buf = new StringBuffer();
        // Defines modify(), which un-hides the feedback element and renumbers the line elements.
        buf.append("javascript:" + "function modify() {");
        buf.append("var feedBackVar = document.getElementById('weather_feedback');if(feedBackVar != null){feedBackVar.style.display='';}");
        // i is incremented inside the expression, so the id uses the old value and the content the
        // new one. Element line_numb_1 gets 2, and so on up to line_numb_4, which gets 5.
        for (int i = 1; i < 5; ) {
            buf.append("var adDiv = document.getElementById('line_numb_" + i++
                    + "');if(adDiv != null){adDiv.innerHTML=" + i + ";}");
        }

        buf.append("}");
        return buf.toString();
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_webview;
    }

    /**
     * Chooses which hideAd() definition to load from the currentUrl prefix, runs it, then removes
     * two elements by id. Each loadUrl runs as its own script.
     */
    public final void hideAds(WebView view) {
        try {

            if(currentUrl.startsWith("http://m.nmc.cn/")){
                view.loadUrl(buildHideAdScriptNmc());
            }else{
                view.loadUrl(buildHideAdScript());
            }

            view.loadUrl("javascript:hideAd();");
            view.loadUrl("javascript:document.getElementById('download').remove();");
            view.loadUrl("javascript:document.getElementById('J_gg_paster').remove();");

        } catch (Exception e) {
            // 隐藏广告失败不影响已有功能
        }
    }


    @Override
    public void initData() {
        // Parses the launch intent; onNewIntent repeats this for later intents.
        currentIntent = getIntent();
        handleIntent(currentIntent);
    }

    /**
     * Also called from onNewIntent, so clients, the download listener and the JS bridge are
     * installed again on each call. Any exception aborts the load silently.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public final void loadWebPage() {
        try {
            if(readMode){
                View view=findViewById(R.id.rl_all);
                ThemeHelper.setBackgroundColor(ReadModeTheme.cardSubBgColor,view);

                webView.setBackgroundColor(getResources().getColor(ReadModeTheme.cardSubBgColor));
            }else {
                webView.setBackgroundColor(Color.parseColor("#f0f0f0"));
            }

            webView.setVisibility(View.VISIBLE);


            CustomChromeClient chromeClient = new CustomChromeClient();
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(new PageWebViewClient());

            // Downloads started by the page go to ApkDownloadListener along with the URL at setup
            // time.
            webView.setDownloadListener(new ApkDownloadListener(this, currentUrl));

            //与H5交互
            webView.addJavascriptInterface(new WeatherJsBridge(this), "aishangtianqi");

            // When UrlRouter has already taken the launch URL, a blank page is loaded instead so
            // the original is not opened twice.
            if (UrlRouter.handleUrlClick(WebActivity.this, currentUrl, "com.lu.newsbanner", newsApkUrl, "com.lu.calendar", calendarApkUrl, false)) {
                currentUrl = "about:blank"; // already handled elsewhere, load a blank page
            }

            if (!urlHistory.contains(currentUrl))
                urlHistory.add(currentUrl);
            // With no network, the no-network screen is shown instead of starting a load.
            if (NetworkUtils.isNetworkAvailable(this) && webView != null) {
                ViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE);
                loadingAnimation.playAnimation();
                webView.loadUrl(currentUrl);

            } else {
                showNoNetwork();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void initView() {

        initNetworkView();
        webView = (CustomWebView) findViewById(R.id.webkit);

        // When showNow is false the view stays INVISIBLE until onPageFinished reveals it.
        webView.setVisibility(showNow?View.VISIBLE:View.INVISIBLE);

        TextSizeManager.applyWebViewTextZoom(webView);

        loadingView = findViewById(com.lu.figerflyads.R.id.ll_loading);
        loadingAnimation = (LottieAnimationView) findViewById(com.lu.figerflyads.R.id.animation_view_loading);

        netInfoLayout = (RelativeLayout) findViewById(R.id.netInfoLayout);
        titleView = (TextView) findViewById(R.id.tvNewsTitle);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)titleView.getLayoutParams();
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        titleView.setTextColor(titleColor);

        backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setImageResource(com.lu.autoupdate.R.drawable.pic_btn_back_night);

        closeButton = (ImageButton) findViewById(R.id.closeBtn);
        if (alwaysShowTitleClose) {
            closeButton.setVisibility(View.VISIBLE);

        } else {
            closeButton.setVisibility(View.GONE);

        }

        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        showFrame = findViewById(R.id.frameLayout_show);
        lineView=findViewById(R.id.lineView);
        adLayout = (LinearLayout) findViewById(R.id.adLayout);

        if (!TextUtils.isEmpty(title) && showTitleHide) {
            titleView.setText(title);
        }

        // APK files and the listed store-scheme URLs go straight to AppInstallHelper. The early
        // return skips the share and dialog buttons, the status bar colour and the margin setup.
        if (!TextUtils.isEmpty(currentUrl) && (currentUrl.endsWith(".apk") || currentUrl.startsWith("samsungapps") || currentUrl.startsWith("market"))) {
            AppInstallHelper.downloadApp(this, currentUrl);
            return;
        } else {
            netInfoLayout.setVisibility(View.GONE);
            try {
                loadWebPage();

            } catch (Exception e) {
                ToastWrapper.makeText(this, getResources().getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        }

        shareButton = (ImageButton) findViewById(R.id.shareBtn);

        // The click listener is attached either way, but the button is made visible only when
        // sharing is enabled.
        if (shareEnabled) {
            shareButton.setImageResource(shareIconResId);
            shareButton.setVisibility(View.VISIBLE);
        }

        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                shareContent();

            }
        });

        // The question button appears only when dialog content was passed. Its GONE state later
        // marks that the dialog's URL was opened.
        if (!TextUtils.isEmpty(dialogContent)) {
            collectionButton = (ImageView) findViewById(R.id.imgBtnCollection);
            collectionButton.setImageResource(R.drawable.pic_ask);
            collectionButton.setVisibility(View.VISIBLE);
            collectionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog();
                }

            });

        }

        // Weather builds outside read mode use a fixed blue status bar; other cases use the theme
        // colour.
        if(AppTypeChecker.isWeatherBanner()&&!readMode){
            StatusBarUtil.setColor(this, getResources().getColor(com.lu.autoupdate.R.color.color_0099ff));

        }else {
            StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));

        }

        ThemeHelper.setBackgroundColor(ReadModeTheme.contentColor,showFrame,lineView);

        changeViewDisplay();
    }

    /**
     * The right button either defers to externalClickListener or loads dialogClickUrl with its own
     * title and hides the question button. The back handlers undo this when they find the button
     * GONE.
     */
    public final void showDialog() {

        ScrollTextDialog scrollTextDialog = new ScrollTextDialog(this);
        scrollTextDialog.setTexts(dialogTitle, dialogContent, dialogLeftButton, dialogRightButton);

        scrollTextDialog.setListeners(null, null, new EditDialog.RightListener() {

            @Override
            public void onConfirm(View v, String input) {
            }

            @Override
            public void onClick(View v) {

                if(externalClickListener!=null){
                    externalClickListener.onClick(v);
                    return;
                }

                collectionButton.setVisibility(View.GONE);

                webView.loadUrl(dialogClickUrl);
                if (!urlHistory.contains(dialogClickUrl))
                    urlHistory.add(dialogClickUrl);

                titleView.setText(dialogClickUrlTitle);
            }

        });

        scrollTextDialog.show();
    }

    /**
     * Shares originalUrl with shareTitle under share type 2, using the app name and logo id from
     * the intent.
     */
    public final void shareContent() {
        ShareHelper shareHelper = new ShareHelper(this, appName, appLogId, "");
        int type = 2;
        shareHelper.setShareContent2(originalUrl, shareTitle, type);

    }

    @Override
    public void initListener() {
        // With showTitleClose set, back walks history and hides the close button once history is
        // exhausted, unless alwaysShowTitleClose is set. With no history left it leaves the
        // activity, after starting the host main activity for deep links.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (showTitleClose) {

                    if (webView.canGoBack()) {
                        webView.goBack();
                        if (!webView.canGoBack() && !alwaysShowTitleClose) {
                            closeButton.setVisibility(View.GONE);
                        }

                    } else {
                        if (fromDeepLink) launchHostMainActivity();
                        onBackPressed();
                    }

                } else {

                    // A GONE question button with dialog content means the dialog URL is showing.
                    // Going back restores the button and the original title.
                    if (webView.canGoBack() && !TextUtils.isEmpty(dialogContent) && collectionButton != null && collectionButton.getVisibility() == View.GONE) {

                        webView.goBack();

                        collectionButton.setVisibility(View.VISIBLE);

                        titleView.setText(title);

                    } else if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        if (fromDeepLink) launchHostMainActivity();
                        onBackPressed();
                    }



                }

            }
        });

        // Close always leaves the activity regardless of WebView history.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromDeepLink) launchHostMainActivity();
                onBackPressed();
            }
        });

    }

    @Override
    public void initAd() {

    }

    @Override
    public void changeViewDisplay() {
        super.changeViewDisplay();
        if (showFrame != null) {
            // The same computed width is applied as both the left and right margin of the WebView.
            int rightLeftWidth = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();

            params.rightMargin = rightLeftWidth;
            params.leftMargin = rightLeftWidth;

            webView.setLayoutParams(params);

        }
    }


    @Override
    public boolean isAdUmBaiduCount() {
        // Statistics are reported only outside debug mode.
        return !BaseApplication.isDebugMode();
    }

    @Override
    public String getPageName() {
        return "网页浏览页面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clearing the static listener stops it leaking into the next instance. The monitor, ad
        // controller, history and WebView are released inside one try, and failures are printed.
        super.onDestroy();
        externalClickListener=null;
        try {

            if (networkMonitor != null) {
                networkMonitor.stop();
            }

            if (adManager != null) {
                adManager.release();
            }

            if (urlHistory != null) {
                urlHistory.clear();
            }

            webView.destroy();
            webView = null;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key behaves like the back button: it walks WebView history, hides the close
        // button when history runs out, and restores the question button and title after a dialog
        // URL.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {

            webView.goBack();
            if (!webView.canGoBack() && !alwaysShowTitleClose) {
                closeButton.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(dialogContent) && collectionButton != null && collectionButton.getVisibility() == View.GONE) {

                collectionButton.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }

            return true;
        }

        // With no history left, the back key is consumed here so launchHostMainActivity can run
        // for deep-link launches before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromDeepLink) launchHostMainActivity();
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        currentIntent = intent;
        handleIntent(currentIntent);
        loadWebPage();
        initAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards lifecycle so the WebView pauses and resumes along with the activity.
        if (webView != null)
            webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null)
            webView.onPause();
    }

    public void enterCustomView(View pView,WebChromeClient.CustomViewCallback pCallback){
        // Only one full-screen view at a time. A second request is refused by telling its callback
        // the view is already hidden.
        if (customView != null) {
            pCallback.onCustomViewHidden();
            return;
        }
        videoContainer.setVisibility(View.VISIBLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏

        setWebViewVisibility(View.GONE);
        videoContainer.addView(pView);
        customView = pView;
        customViewCallback = pCallback;
    }
    //退出全屏
    public void exitCustomView(){
        // 退出全屏
        if (customView == null) {
            return;
        }
        // Tells the WebView its full-screen view is gone before the container is cleared and
        // portrait orientation and the normal views are restored.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        if (videoContainer != null) {
            videoContainer.removeAllViews();
            videoContainer.setVisibility(View.GONE);
        }
        customView = null;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setWebViewVisibility(View.VISIBLE);
    }

    public final void setWebViewVisibility(int pVisibility){

        // Hides or shows the page, frame and ad area together. The flag passed to setFullScreen
        // follows showFrame: false after enterCustomView, true after exitCustomView.
        webView.setVisibility(pVisibility);
        showFrame.setVisibility(pVisibility);
        adLayout.setVisibility(pVisibility);

        if(showFrame.getVisibility()==View.VISIBLE){
            ScreenUtil.setFullScreen(this,true);
        }else{
            ScreenUtil.setFullScreen(this,false);
        }
    }
}
