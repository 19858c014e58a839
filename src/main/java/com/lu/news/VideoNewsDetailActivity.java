/*
 * Hosts a news or video page in a CustomWebView with a themed top bar, favourites, share, a
 * download badge and fullscreen video. initData copies the NewsDetailParamEntity and dialog extras
 * from the intent. initView then wires the views and, through checkVideoUrl, initWebView and
 * updateReadMode, decides video and download mode and starts the first load of newsUrl. The inner
 * WebViewClient classes keep newsUrl, newsTitle, currentMessage and the history stack in step with
 * each navigation, while VideoChromeClient drives progress, titles and entering or leaving
 * fullscreen. Lifecycle callbacks attach and detach the shared video player, and onDestroy saves
 * the scroll offset and, for articles, a history entry before releasing the WebView.
 */
package com.lu.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lu.base.BaseApplication;
import com.lu.news.download.DownloadActivity;
import com.lu.news.download.DownloadManagerActivity;
import com.lu.news.entity.NewsDetailDialogParamEntity;
import com.lu.news.entity.NewsDetailParamEntity;
import com.lu.news.entity.NewsMessage;
import com.lu.news.view.ModifyTextSizeView;
import com.lu.news.view.PagerLayoutNoSroll;
import com.lu.news.view.ShareDialog;
import com.lu.readmode.ReadModeManager;
import com.lu.recommendapp.activity.WebActivity;
import com.lu.rxdownload.entity.DownloadRecord;
import com.lu.share.QrCodeEntity;
import com.lu.view.CustomWebView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Stack;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import app.video.player.manager.VideoPlayerManager;
import lib.base.util.VideoPlayerHelper;
import ads.control.AdBlockList;
import ads.control.AdHelper;
import ads.control.AdPositionFactory;
import ads.control.AppInstallHelper;
import ads.control.VpnAdState;
import ads.banner.AdDisplayController;
import app.receiver.ActionListener;
import app.receiver.NetworkMonitor;
import app.util.NetworkUtils;
import app.readmode.ReadModeColors;
import app.history.db.CollectionDao;
import app.history.db.HistoryMessageDao;
import app.channel.callback.DownloadController;
import app.news.config.NewsAppInstallDialogs;
import app.news.config.NewsCounterUtils;
import app.news.config.NewsUtils;
import app.news.config.ShortcutHelper;
import app.news.config.WebLauncher;
import app.ui.popup.ToastUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AppTypeChecker;
import app.stat.PrefsUtil;
import app.ad.banner.UrlRouter;
import app.ad.banner.VideoPrefs;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.core.page.dialog.VideoGuideDialog;
import app.net.UrlFetcher;
import app.video.player.util.ScreenUtil;

/**
 * The inner client classes read and write this activity's fields directly, so a field change made
 * here is seen by the next WebView callback.
 */
public class VideoNewsDetailActivity extends BaseActivity {
    public View homeView;
    public View scrollTopView;
    public View topView;
    public FrameLayout videoContainer;
    public ProgressBar progressBar;
    /**
     * Set from the intent in initData; shouldOverrideUrlLoading later consults its isBlockDownload
     * flag on every navigation.
     */
    public NewsDetailParamEntity paramEntity;
    public NewsDetailDialogParamEntity dialogParam;
    public boolean isArticle;
    public CollectionDao collectManager;
    public AdDisplayController adManager;
    public View loadingView;
    public ImageButton backBtn;
    public int backIcon = R.drawable.pic_btn_back;
    public ImageButton closeBtn;
    public int closeIcon = R.drawable.new_discuss_close;
    public ImageButton shareBtn;
    public int shareIcon = R.drawable.uc_news_share;
    public ImageButton collectionBtn;
    public ImageButton downloadBtn;
    public TextView downloadNumText;
    public TextView titleView;
    /**
     * Set by onReceivedError and consumed by the next onReceivedTitle, which drops that one title
     * so an error page's title does not replace newsTitle.
     */
    public boolean loadError = false;
    /**
     * Resolved once from the application context when the activity object is built, and applied to
     * titleView in initView when the title is shown.
     */
    public int titleColor = BaseApplication.getAppContext().getResources().getColor(android.R.color.white);

    public RelativeLayout netInfoLayout;
    public Button noNetButton;

    public CustomWebView webView;

    public boolean filterAd;
    public boolean collected;
    public boolean shareEnabled = false;
    /**
     * First copied from the intent, which decides whether downloadRecord is created; initView then
     * resets it and checkVideoUrl sets it again from the URL alone.
     */
    public boolean canDownload;
    public DownloadRecord downloadRecord;
    public boolean showDownloadBtn;
    public boolean showHorizontalProgress;
    /**
     * Turned on by checkVideoUrl, and turned off by checkOverlayPermission until the guide is
     * accepted and by stopVideoPlayback; onResume and navigation attach the shared player only
     * while it is true.
     */
    public boolean videoMode;// 是否有视频播放
    public boolean showTopPart;// 是否显示顶部部分
    public String apkUrl;
    public String calendarApkUrl;
    public String newsUrl; //点击后实际加载的页面url地址
    public String originalUrl; //原始的url地址,是入口进入的url
    public String shareTitle;
    public String deeplink;
    public String wxAppKeyId;
    /**
     * Pages visited in this activity, with the current one on top: initWebView pushes the first
     * page, shouldOverrideUrlLoading pushes each followed link and goBackHistory pops in step with
     * WebView.goBack.
     */
    public Stack<NewsMessage> history;
    /**
     * Top of history; onReceivedTitle writes the page title into it so going back can restore
     * newsTitle.
     */
    public NewsMessage currentMessage;
    public boolean hideInstallNews;
    /**
     * Non-null only while a fullscreen custom view is shown; onKeyDown uses it to tell fullscreen
     * video apart from plain landscape.
     */
    public WebChromeClient.CustomViewCallback customViewCallback = null;
    public boolean fromHistory = false;
    public boolean showCollection;
    /**
     * Set together with videoMode by checkVideoUrl and passed to ThemeHelper.applyWebReadMode when
     * a page finishes.
     */
    public boolean resumeOnLoad;
    public boolean titleVisible;
    public View customView;
    /**
     * True between enterFullscreen and exitFullscreen; while it is set, onBackPressed leaves
     * fullscreen instead of finishing.
     */
    public boolean inFullscreen;
    public LinearLayout containWebLayout;
    public PagerLayoutNoSroll guidancePager;
    public RelativeLayout topLayout;
    public View lineView;

    /**
     * 下载数
     */
    public int downloadCount = 0;
    public ShareDialog shareDialog;
    public String newsTitle;
    public String clickUrl;
    public String urlTitle;

    public String dialogContent;
    public String dialogTitle;
    public String dialogLeftText;
    public String dialogRightText;
    public String dialogClickUrl;
    public String dialogClickUrlTitle;
    public DownloadController downloadListener;
    public Disposable downloadSubscription;
    public LinearLayout adLayout;
    public View coverFrame;
    //From
    public String fromSource = "";

    @Override
    public int getScreenShotType() {
        // Returns 0 while any ad override is active, otherwise 56 dp converted to pixels for the
        // current density.
        if (VpnAdState.getInstance().hasAnyAdOverride()){
            return 0;
        }else {
            return DeviceUtils.dipToPxWithDensity(getApplicationContext(), 56.0F);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_news_detail;
    }

    @Override
    public String getPageName() {
        return "\u65b0\u95fb\u8be6\u60c5\u9875\u9762";
    }

    @Override
    public void initData() {
        // Both come from the ad configuration with the given fallback; they are passed to
        // UrlRouter.handleUrlClick for the entry page and for every link, and apkUrl also goes to
        // the install dialog.
        apkUrl = AdPositionFactory.getAdConfigStringOrDefault("NEWS_APK_DOWNLOAD_URL", "https://download.example/APP-INF/com.lu.newsbanner/apk.apk");
        calendarApkUrl = AdPositionFactory.getAdConfigStringOrDefault("CALENDAR_APP_DOWNLOAD_URL", "http://download.example/APP-INF/com.lu.calendar/apk.apk");
        // get params
        Intent intent = getIntent();
        if (intent != null) {
            paramEntity = (NewsDetailParamEntity) intent.getSerializableExtra(NewsDetailActivity.BASIC_ENTITY_KEY);
            dialogParam = (NewsDetailDialogParamEntity) intent.getSerializableExtra(NewsDetailActivity.DIALOG_ENTITY_KEY);
            qrCodeEntity = (QrCodeEntity) intent.getSerializableExtra(NewsDetailActivity.QR_CODE_ENTITY_KEY);
            // Each value is copied once; newsUrl later moves with navigation while originalUrl
            // stays the entry page that the home button reloads.
            newsTitle = paramEntity.newsTitle;
            deeplink = paramEntity.deeplink;
            newsUrl = paramEntity.news_url;
            originalUrl = paramEntity.news_url;
            // shareUrl and shareCategory take appName and appLogo as they stand; when sharing is
            // enabled, readIntentExtras overwrites them from plain intent extras in initView.
            shareUrl = paramEntity.appName;
            shareTitle = paramEntity.shareTitle;
            shareCategory = paramEntity.appLogo;
            wxAppKeyId = paramEntity.wXAppKeyId;
            filterAd = paramEntity.isFilterAd;
            shareEnabled = paramEntity.isShare;
            hideInstallNews = paramEntity.isHideInstallNews;
            fromHistory = paramEntity.isFromHistoryAct;
            canDownload = paramEntity.isCanDownload;
            showDownloadBtn = paramEntity.isShowDownLoadBt;
            showHorizontalProgress = paramEntity.isShowHorizeonProgress;
            showTopPart = paramEntity.isShowWebViewTopPart;
            isArticle = paramEntity.isNewsArticle;
            showCollection = paramEntity.isShowCollection;
            titleVisible = paramEntity.isVisTitle;
            // The dialog extras are optional; without them these fields stay null and the top
            // view's click passes them on as null.
            if (dialogParam != null) {
                dialogContent = dialogParam.dialogContent;
                dialogTitle = dialogParam.dialogTitle;
                dialogLeftText = dialogParam.dialogLeftButtonText;
                dialogRightText = dialogParam.dialogRightButtonText;
                dialogClickUrl = dialogParam.dialogClickUrl;
                clickUrl = dialogParam.clickUrl;
                urlTitle = dialogParam.urlTitle;
                dialogClickUrlTitle = dialogParam.dialogClickUrlTitle;
            }

            // Runs before the rest of setup: for a mini-program deeplink it opens the target or
            // shows a toast and flags the activity to finish, and the early return then skips the
            // From extra and the download record.
            handleWxDeeplink();
            if(isFinishCurrentActivity){
                finish();
                return;
            }

            if(intent.hasExtra("From"))
                fromSource = intent.getStringExtra("From");
        }


        // downloadRecord exists only when the intent allowed downloads; initView gives it a
        // display name only when it is non-null.
        if (canDownload) {
            downloadRecord = new DownloadRecord();
        }
        // Created here because initWebView, called from initView, pushes the first page onto it.
        history = new Stack<>();


    }

    @Override
    public void initView() {
        // Runs first so netInfoLayout and the connection monitor exist before any page load or
        // configuration change reads them.
        initNetworkView();

        topLayout = (RelativeLayout)findViewById(R.id.topLayout);
        lineView = findViewById(R.id.lineView);

        titleView = (TextView)findViewById(R.id.tvNewsTitle);
        backBtn = (ImageButton)findViewById(R.id.backBtn);
        closeBtn = (ImageButton)findViewById(R.id.closeBtn);
        // The close button is always shown and always finishes the activity through onBackPressed.
        closeBtn.setVisibility(View.VISIBLE);
        guidancePager = (PagerLayoutNoSroll)findViewById(R.id.pager_guidance);
        containWebLayout = (LinearLayout)findViewById(R.id.ll_containWeb_VideoNews);

        shareBtn = (ImageButton)findViewById(R.id.shareBtn);
        if (shareEnabled) {
            readIntentExtras(getIntent());
            shareBtn.setImageResource(shareIcon);
            shareBtn.setVisibility(View.VISIBLE);
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog();
                }
            });
        } else {
            shareBtn.setVisibility(View.GONE);
        }
        collectionBtn = (ImageButton)findViewById(R.id.imgBtnCollection);
        homeView = findViewById(R.id.iv_home);
        scrollTopView = findViewById(R.id.iv_scrooll_top);
        // The collection button passes through several rules and the later ones win: after the
        // article and showCollection checks below, it ends up visible only for articles, in a
        // Chinese locale, with showCollection set.
        if(!TextUtils.equals(newsTitle, "专题")) {
            collectionBtn.setVisibility(View.VISIBLE);
        }

        // Outside a Chinese locale the share button is hidden even when shareEnabled is true.
        if (!LocaleUtils.isChinese()) {
            shareBtn.setVisibility(View.GONE);
            collectionBtn.setVisibility(View.GONE);
        }

        if (isArticle && LocaleUtils.isChinese()) {
            collectionBtn.setVisibility(View.VISIBLE);
            /**
             * 小米渠道 禁止创建桌面快捷方式
             */
            if (!DeviceUtils.isChannelContains(getApplicationContext(), "xiaomi")) {
                ShortcutHelper.createShortcutIfNeeded(this, false);
            }
        } else {
            collectionBtn.setVisibility(View.GONE);
        }

        if(!showCollection){
            collectionBtn.setVisibility(View.GONE);
        }

        // When the title is shown, an empty newsTitle falls back to the string resource used here.
        if(!titleVisible)
            titleView.setVisibility(View.GONE);
        else{
            titleView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(newsTitle)) {
                titleView.setText(R.string.news_name_ashion);
            } else {
                titleView.setText(newsTitle);
            }
            titleView.setTextColor(titleColor);
        }

        videoContainer = (FrameLayout)findViewById(R.id.fl_video);
        adLayout = (LinearLayout)findViewById(R.id.adLayout);
        webView = (CustomWebView)findViewById(R.id.webkit);
        loadingView = findViewById(R.id.loadingAnim);

        // The horizontal bar replaces the loading animation; progressBar stays null unless this
        // branch runs, and VideoChromeClient then skips it.
        if (showHorizontalProgress) {
            loadingView.setVisibility(View.GONE);
            progressBar = findView(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(100);
        }
        coverFrame = findViewById(R.id.coverFrame);
        webView.setVisibility(View.VISIBLE);

        downloadNumText = (TextView)findViewById(R.id.tvDownloadNum);
        downloadBtn = (ImageButton)findViewById(R.id.imageButtonDownload);

        // Download mode is recomputed from the URL alone: checkVideoUrl sets canDownload only for
        // URLs containing video or VIDEO, so the intent flag only decided whether downloadRecord
        // exists.
        canDownload = false;
        checkVideoUrl();
        // The download row needs a video URL, the intent's showDownloadBtn flag and an API level
        // of at least M.
        if (canDownload && showDownloadBtn && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById(R.id.rlDownload).setVisibility(View.VISIBLE);
        }
        // Must follow checkVideoUrl, because it installs the download listener only when
        // canDownload is set, and precede updateReadMode, which performs the first loadUrl of the
        // possibly rewritten newsUrl.
        initWebView();
        // It can turn videoMode off, so it runs after checkVideoUrl has set the flag.
        checkOverlayPermission();
        showApkDownloadPrompt();
        // Article text size comes from the saved preference, defaulting to large.
        if (isArticle) {
            NewsUtils.setWebTextSize(webView, PrefsUtil.getString(
                    getApplicationContext(), "uc_text_mode", "large"));
        }
        // refreshCollectionState does nothing until both this and collectionBtn exist, so the call
        // below is the first real check of the database.
        collectManager = new CollectionDao(this);
        refreshCollectionState();

        if (downloadRecord != null) {
            downloadRecord.setShowName(newsTitle);
        }

        // Starts the first page load for article and non-article pages alike, besides applying
        // theme colours.
        updateReadMode();

        // The stub is inflated at most once; initListener attaches the top view's click handler
        // only when topView is non-null.
        if(showTopPart){
            if(topView == null){
                topView = ((ViewStub) findViewById(R.id.vs_top)).inflate();
            }
        }

        onPageReady();
    }

    public final void setStatusBarColor() {
        // Uses the theme's subtitle colour; called from updateReadMode and whenever
        // setContentVisibility shows the top bar.
        StatusBarUtil.setColor(this, (getResources().getColor(ReadModeTheme.subTitleColor)));
    }


    @Override
    public void initListener() {

        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from the badge text that refreshDownloadCount writes; an
                // empty badge or zero opens the download manager instead.
                String num = downloadNumText.getText().toString();
                if (!TextUtils.isEmpty(num) && Integer.parseInt(num) > 0) {
                    // getIntent returns this activity's own intent, so the extra is added to it
                    // and every original extra travels to the next screen.
                    Intent intent = getIntent();
                    intent.putExtra("Is_DownloadManager_Act", false);
                    intent.setClass(VideoNewsDetailActivity.this, DownloadActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = getIntent();
                    intent.setClass(VideoNewsDetailActivity.this, DownloadManagerActivity.class);
                    startActivity(intent);
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back in the WebView is mirrored by popping the history stack so newsUrl
                // and newsTitle follow the page shown.
                if (webView.canGoBack()) {
                    webView.goBack();
                    goBackHistory();
                } else {
                    onBackPressed();
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        collectionBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Needs both a URL and a title, so a page whose title has not arrived yet cannot
                // be collected.
                if(TextUtils.isEmpty(newsUrl) || TextUtils.isEmpty(newsTitle)){
                    return;
                }
                // Disabled during the database work so a quick second tap cannot run while the
                // toggle is in progress.
                collectionBtn.setEnabled(false);
                // Toggles by URL: an absent URL is inserted as a new entry with the current time,
                // a present one is deleted.
                if (!collectManager.existsByUrl(newsUrl)) {
                    NewsMessage message = new NewsMessage();
                    message.title = newsTitle;
                    message.url = newsUrl;
                    message.newsSourceType = 1;
                    message.isShare = shareEnabled;
                    message.resource = "";
                    message.cmtNum = 0;
                    message.timestamp = Calendar.getInstance().getTimeInMillis();
                    long inserted = collectManager.insert(message);
                    // A zero return is treated as failure: no toast and the icon keeps its state,
                    // but onCollectAdded still runs.
                    if (inserted != 0) {
                        collected = true;
                        ToastUtils.showText(VideoNewsDetailActivity.this, getString(R.string.collect_succeed));
                        collectionBtn.setImageResource(R.drawable.collection_down);
                    }
                    onCollectAdded();
                } else {
                    long deleted = collectManager.deleteByUrl(newsUrl);
                    if (deleted != 0) {
                        ToastUtils.showText(VideoNewsDetailActivity.this, getString(R.string.collect_removed));
                        setCollectIconNormal();
                    }
                    onCollectRemoved();
                }
                collectionBtn.setEnabled(true);
                // The same result code is set after both adding and removing.
                setResult(769);
            }
        });

        // Starts disabled; onWindowFocusChanged enables it once the window gains focus.
        collectionBtn.setEnabled(false);

        if (topView != null) {
            topView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    WebLauncher.startWebActivityWithDialog(VideoNewsDetailActivity.this, clickUrl, urlTitle, "", VpnAdState.getInstance().hasAnyAdOverride(), false, false, dialogContent, dialogTitle, dialogLeftText, dialogRightText, dialogClickUrl, dialogClickUrlTitle, true);
                }
            });

        }
        scrollTopView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only scrolls the WebView to the top; history and newsUrl are unchanged.
                webView.scrollTo(0, 0);
            }
        });
        homeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reloads the entry URL rather than the current newsUrl.
                webView.loadUrl(originalUrl);
            }
        });

    }

    /**
     * Builds a javascript: URL that only defines hideAd; the function hides every element matching
     * each class list, where a space-separated list matches elements carrying all of those
     * classes. injectHideAdScript calls it right after loading this definition.
     */
    public String buildHideAdScript() {
        StringBuffer builder = new StringBuffer();
        String[] classNames = {"_2LOah", "slider-bottom  slider__sdk__wrapper sdk__sharepage", "flexBottomWraper", "flexBottom filterGray", "areNewsList filterGray", "appInfo"};
        builder.append("javascript:function hideAd() {");
        for (int i = 0; i < classNames.length; i++) {
            // Each pass reuses the adDiv variable; a class with no matching elements gives a
            // collection of length 0, so the inner loop does nothing.
            builder.append("var adDiv = document.getElementsByClassName('" + classNames[i] + "');");
            builder.append("if(adDiv != null)");
            builder.append("{var x; for (x = 0; x < adDiv.length; x++) {adDiv[x].style.display='none';}}");
        }
        builder.append("}");
        return builder.toString();
    }

    public final void readIntentExtras(Intent intent) {
        // The keys are read as they stand; a missing applogo falls back to the news logo and an
        // empty share title to a fixed recommendation text.
        shareUrl = intent.getStringExtra("appName");
        shareTitle = intent.getStringExtra("shreTitle");
        shareCategory = intent.getIntExtra("applogo", R.drawable.logo_news);
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = "示例应用为你推荐";
        }
    }

    public final void goBackHistory() {
        // With one entry left, pop empties the stack and the current state is kept; with [first,
        // second], pop removes second and first becomes current again, restoring its URL and
        // title.
        if (history == null || history.isEmpty()) {
            return;
        }
        history.pop();
        if (!history.isEmpty()) {
            currentMessage = history.peek();
            newsUrl = currentMessage.url;
            newsTitle = currentMessage.title;
            refreshCollectionState();
            // checkVideoUrl can only switch video mode on, so returning to a non-video page leaves
            // the flags as they were.
            checkVideoUrl();
        }
    }

    public final void checkVideoUrl() {
        // Only the exact forms video and VIDEO match, so a URL containing Video matches neither;
        // an empty newsUrl changes nothing, and the flags are never reset here.
        if (!TextUtils.isEmpty(newsUrl) && (newsUrl.contains("video") || newsUrl.contains("video".toUpperCase()))) {
            videoMode = true;
            canDownload = true;
            resumeOnLoad = true;
        }
    }

    public final void handleWxDeeplink() {
        // Acts only on URLs that AdHelper recognises as mini-program links and only with an app
        // key; otherwise the activity continues normally.
        if (AdHelper.isWxMiniProgramUrl(deeplink) && !TextUtils.isEmpty(wxAppKeyId)) {
            if (AppInstallHelper.isWeChatInstalled(getApplicationContext())) {
                // After the first 16 characters, the part before "::" is the program id and the
                // part after it the page path; without "::" the program's home page opens.
                String deeplinkSubstr = deeplink.substring(16);
                String[] params = deeplinkSubstr.split("::");
                WebActivity.launchMiniProgram(getApplicationContext(), wxAppKeyId, params[0], params.length > 1 ? params[1] : "");
            } else {
                ToastWrapper.makeTextRes(this, R.string.down_wx, Toast.LENGTH_SHORT).show();
            }
            // Set whether or not the launch happened, so initData finishes the activity in both
            // cases.
            isFinishCurrentActivity = true;
        }
    }

    public final void refreshCollectionState() {
        // Does nothing until both collectManager and collectionBtn exist; afterwards it follows
        // newsUrl on every navigation and back step.
        if (collectManager != null && collectionBtn != null) {
            if (collectManager.existsByUrl(newsUrl)) {
                collected = true;
                collectionBtn.setImageResource(R.drawable.collection_down);
            } else {
                setCollectIconNormal();
            }
        }
    }

    /**
     * Empty body; called from initView, from both onPageFinished handlers and up to twice per load
     * from onProgressChanged.
     */
    public final void onPageReady() {
    }

    /**
     * The function definition must load before the hideAd call. Each remove call runs as its own
     * javascript: URL, so a missing element breaks only that one statement, and Java exceptions
     * here are swallowed.
     */
    public final void injectHideAdScript(WebView view) {
        try {
            view.loadUrl(buildHideAdScript());
            view.loadUrl("javascript:hideAd();");
            view.loadUrl("javascript:document.getElementById('statusholder').remove();");
            view.loadUrl("javascript:document.getElementById('progresstextholder').remove();");
            view.loadUrl("javascript:document.getElementById('ftsiappholder').remove();");
            view.loadUrl("javascript:document.getElementById('tlbstoolbar').remove();");
            view.loadUrl("javascript:document.getElementById('sfr-app').remove();");
            view.loadUrl("javascript:document.getElementById('page-hd').remove();");//webview ad
            view.loadUrl("javascript:document.getElementById('page-banner').remove();");//webview ad
        } catch (Exception ex) {
        }
    }

    /**
     * True for a non-empty URL that neither starts with http, which also covers https, nor
     * contains about:blank; tel:123 gives true, while about:blank and an empty string give false.
     */
    public final boolean isNonHttpUrl(String url) {
        return !(TextUtils.isEmpty(url) || url.startsWith("http")
                || url.startsWith("https") || url.contains("about:blank"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        // Set before any page loads, so the gap before first paint shows this grey.
        webView.setBackgroundColor(Color.parseColor("#f0f0f0"));
        VideoChromeClient client = new VideoChromeClient();
        webView.setWebChromeClient(client);

        // The read-mode client, which can replace the main page in the dark modes, is used only
        // for articles when AppTypeChecker.isWeather is true.
        if (isArticle) {
            if (AppTypeChecker.isWeather())
                webView.setWebViewClient(new ReadModeWebViewClient());
            else
                webView.setWebViewClient(new DefaultWebViewClient());
        } else {
            webView.setWebViewClient(new DefaultWebViewClient());
        }
        setImageLongClickListener(webView);

        // If the router handles the entry URL itself, newsUrl becomes about:blank, so
        // updateReadMode later loads an empty page and the first history entry holds about:blank.
        if (UrlRouter.handleUrlClick(this, newsUrl,
                "com.lu.newsbanner", apkUrl,
                "com.lu.calendar", calendarApkUrl, false)) {
            newsUrl = "about:blank";
        }
        // Built with the current downloadRecord and count; its start and stop callbacks refresh
        // the badge.
        if (canDownload) {
            downloadListener = new DownloadController(this, downloadRecord, downloadCount);
            downloadListener.setListener(new ActionListener() {
                @Override
                public void onStart() {
                    refreshDownloadCount();
                }

                @Override
                public void onStop() {
                    refreshDownloadCount();
                }
            });
            webView.setDownloadListener(downloadListener);
        }
        // The first history entry has no title yet; onReceivedTitle fills it in.
        currentMessage = new NewsMessage();
        currentMessage.url = newsUrl;
        history.push(currentMessage);
    }

    /**
     * Clears collected and picks the outline icon for the current read mode; a mode other than the
     * three listed leaves the image unchanged.
     */
    public void setCollectIconNormal() {
        collected = false;
        switch (ReadModeManager.readMode) {
            case DAY:
            case PRODUCT:
                ThemeHelper.setThemedIcon(R.drawable.collection, collectionBtn);
                break;
            case NIGHT:
                ThemeHelper.setThemedIcon(R.drawable.collection_night, collectionBtn);
                break;
        }
    }

    public void addToHistory() {
        // Skipped when the page was opened from the history screen, or when the title or URL is
        // missing.
        if ((!fromHistory) && (!TextUtils.isEmpty(newsTitle) && !TextUtils.isEmpty(newsUrl))) {
            HistoryMessageDao dao = new HistoryMessageDao(this);
            NewsMessage message = new NewsMessage();
            message.title = newsTitle;
            message.url = newsUrl;
            message.newsSourceType = 1;
            message.isShare = shareEnabled;
            message.resource = "";
            message.cmtNum = 0;
            message.timestamp = Calendar.getInstance().getTimeInMillis();
            dao.saveMessage(message);
        }
    }

    public void showShareDialog() {
        // Read-mode options are offered only for articles, and never in the calendar app type.
        boolean showReadMode = isArticle;
        if (AppTypeChecker.isCalendar()) {
            showReadMode = false;
        }
        // Built once and reused; choosing an action in it refreshes read mode and drops the
        // dialog, so the next share builds a fresh one.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, newsUrl, newsTitle, ShareDialog.ShareType.SHAR_TEXT, shareUrl, shareCategory, showReadMode);
            shareDialog.setClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    refreshReadMode();
                    shareDialog = null;
                }
            });

            shareDialog.setTextSizeListener(new ModifyTextSizeView.OnTextSizeChangeListener() {
                @Override
                public void onTextSizeChanged(String textSize) {
                    NewsUtils.setWebTextSize(webView, textSize);
                }
            });
        } else {
            // The reused dialog receives the current title and URL through setContent and setTitle
            // as they stand, and reapplies its theme.
            shareDialog.setContent(newsTitle);
            shareDialog.setTitle(newsUrl);
            shareDialog.applyTheme();
        }
        shareDialog.show();
    }

    public final void showApkDownloadPrompt() {
        // Offered only for articles, and only when the intent did not ask to hide install news.
        if (!hideInstallNews && isArticle) {
            NewsAppInstallDialogs.showAppDownloadDialog(this, apkUrl);
        }
    }

    /**
     * Shows or hides the web view, top bar and ad strip together; the top bar's new visibility
     * picks the screen mode, with visible passing true to ScreenUtil.setFullScreen and restoring
     * the status bar colour, and hidden passing false with a transparent status bar.
     */
    public final void setContentVisibility(int visible) {
        webView.setVisibility(visible);
        topLayout.setVisibility(visible);
        adLayout.setVisibility(visible);
        if(topLayout.getVisibility() == View.VISIBLE){
            ScreenUtil.setFullScreen(this, true);
            setStatusBarColor();
        } else {
            StatusBarUtil.setTransparentOfImage(this, false);
            ScreenUtil.setFullScreen(this, false);
        }

    }

    // Shows the video guide once for video pages, or the guidance pager when opened from Optional_fragment
    public final void checkOverlayPermission() {
        // From Optional_fragment, a video page whose V3 flag is unset gets the guidance pager with
        // video mode off; the pager is hidden in every other case.
        if(fromSource.equals("Optional_fragment")){
            if(videoMode && !VideoPrefs.isOpenVideoV3(this)){
                videoMode = false;
                guidancePager.setVisibility(View.VISIBLE);
            }else {
                guidancePager.setVisibility(View.GONE);
            }
        }else {
            guidancePager.setVisibility(View.GONE);
            // Elsewhere the dialog appears while the V2 flag is unset; until it is confirmed
            // videoMode stays false, so onResume and navigation do not attach the player.
            if (videoMode && !VideoPrefs.isOpenVideoV2(this)) {
                videoMode = false;
                final VideoGuideDialog dialog = new VideoGuideDialog(this);
                dialog.show();
                dialog.setOnConfirmListener(new VideoGuideDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        // Confirming stores the flag so the dialog does not return, then attaches
                        // the player at once.
                        VideoPrefs.setOpenVideoV2(VideoNewsDetailActivity.this, true);
                        videoMode = true;
                        VideoPlayerHelper.getInstance().attach(VideoNewsDetailActivity.this);
                        dialog.dismiss();
                    }
                });
            }
        }


    }

    public final void openExternal(String in) {
        // Any failure, such as no app handling the URL's scheme, is swallowed and the page stays
        // as it is.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(in);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception ex) {
        }

    }

    @Override
    public void onBackPressed() {
        // While in fullscreen, back only leaves fullscreen; otherwise the activity finishes
        // without stepping back in the WebView.
        if (inFullscreen) {
            exitFullscreen();
        } else {
            finish();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Skipped while the network error layout is up; setContentVisibility with GONE hides
            // the WebView too, so it is shown again right after to keep the video visible in
            // landscape.
            if (videoMode && netInfoLayout.getVisibility() != View.VISIBLE) {
                setContentVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (videoMode && netInfoLayout.getVisibility() != View.VISIBLE) {
                setContentVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is bound to this activity as lifecycle owner, so it stops receiving once
        // the activity is destroyed.
        observeAdStatus();
    }

    @Override
    public void onDestroy() {
        try {
            DeviceUtils.clearKeepScreenOn(this);
            VideoPlayerHelper.getInstance().detach();
            // The offset is saved under the current newsUrl before the WebView is destroyed;
            // restoreScrollPosition reads it back when a page with that URL finishes, so leaving
            // at scrollY 1200 brings that URL back at 1200.
            NewsCounterUtils.setCounter(newsUrl, webView.getScrollY());
            webView.destroy();
            // Only articles go into the reading history, with the newsTitle and newsUrl held at
            // this point.
            if (isArticle) {
                addToHistory();
            }
            // Nulling the WebView makes the null checks in onPause, onResume, reloadPage and
            // restoreScrollPosition skip their work from now on.
            webView = null;
            if (downloadListener != null) {
                downloadListener.dispose();
            }
            progressBar = null;
            netInfoLayout = null;
            if (history != null) {
                history.clear();
            }
            history = null;
            if (netStateHelper != null) {
                netStateHelper.stop();
            }
            netStateHelper = null;
            if (adManager != null) {
                adManager.release();
            }
            adManager = null;
            if (downloadSubscription != null) {
                downloadSubscription.dispose();
            }
        } catch (Exception ex) {
            // A failure prints its trace and skips the rest of the cleanup, but super.onDestroy
            // still runs.
            ex.printStackTrace();
        }
        super.onDestroy();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hidden top bar means fullscreen or landscape: with a custom view callback, back stops
        // playback and leaves fullscreen, without one it only forces portrait and
        // onConfigurationChanged shows the content again; either way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && topLayout.getVisibility() != View.VISIBLE) {
            if (customViewCallback != null) {
                stopVideoPlayback();
                exitFullscreen();
            } else {

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            goBackHistory();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDownloadCount();
        // Attaches the shared player only in video mode; onStop and onDestroy detach it.
        if (videoMode) {
            VideoPlayerHelper.getInstance().attach(this);
        }
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        VideoPlayerHelper.getInstance().detach();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Enables the collection button that initListener disabled.
        if (hasFocus) {
            collectionBtn.setEnabled(true);
        }
    }

    /**
     * Empty hooks called after each toggle, even when the database call returned zero.
     */
    public void onCollectAdded() {
    }

    public void onCollectRemoved() {

    }


    /**
     * Releases the shared player and turns video mode off, doing nothing when it is already off;
     * both fullscreen callbacks call it before changing views.
     */
    public final void stopVideoPlayback() {
        if (videoMode) {
            videoMode = false;
            VideoPlayerManager.getInstance().releasePlayer();
            VideoPlayerHelper.getInstance().detach();
        }
    }

    public void exitFullscreen() {
        // Nothing to undo unless enterFullscreen stored a view.
        if (customView == null) {
            return;
        }
        if (customViewCallback != null) {
            // The callback is notified before the container is cleared, and portrait is requested
            // before the content is shown again.
            customViewCallback.onCustomViewHidden();
        }
        customViewCallback = null;
        if (videoContainer != null) {
            videoContainer.removeAllViews();
            videoContainer.setVisibility(View.GONE);
        }
        customView = null;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentVisibility(View.VISIBLE);
        DeviceUtils.clearKeepScreenOn(this);
        if (adLayout != null) {
            adLayout.setVisibility(View.VISIBLE);
        }
        containWebLayout.setVisibility(View.VISIBLE);
        inFullscreen = false;
    }

    public void enterFullscreen(View view,
                                WebChromeClient.CustomViewCallback callback) {
        // Only one custom view at a time: a second request is refused at once through its own
        // callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        videoContainer.setVisibility(View.VISIBLE);
        // Landscape is requested before the content is hidden; the stored callback lets
        // exitFullscreen hand the view back to the WebView.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentVisibility(View.GONE);
        videoContainer.addView(view);
        customView = view;
        customViewCallback = callback;//此处callback与webView的callback关联
        containWebLayout.setVisibility(View.GONE);
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
        inFullscreen = true;
        // Keeps the screen on during fullscreen; exitFullscreen and onDestroy clear it.
        DeviceUtils.addKeepScreenOn(this);
    }

    public NetworkMonitor netStateHelper;

    /**
     * The retry button reloads newsUrl or opens network settings depending on whether a connection
     * exists when tapped; the monitor reports changes to networkListener.
     */
    public final void initNetworkView() {
        netInfoLayout = findView(R.id.netInfoLayout);
        noNetButton = findView(R.id.noNetButton);
        noNetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(VideoNewsDetailActivity.this)) {
                    reloadPage();
                } else {
                    NetworkUtils.openNetworkSettings(VideoNewsDetailActivity.this);
                }
            }
        });
        netStateHelper = new NetworkMonitor(this);
        netStateHelper.setNetworkEnabled(false);
        netStateHelper.setConnStatusListener(networkListener);
        netStateHelper.start();
    }

    public final void reloadPage() {
        // Reloads the current newsUrl, not the entry page, after hiding the error layout.
        netInfoLayout.setVisibility(View.GONE);
        if (webView != null) {
            webView.loadUrl(newsUrl);
            webView.setVisibility(View.VISIBLE);
        }
    }

    public final void showNetError() {
        // Needs both views, so after onDestroy nulls them this does nothing; the button text
        // matches what a tap will do, retry when connected and settings when offline.
        if (webView != null && netInfoLayout != null) {
            webView.setVisibility(View.GONE);
            netInfoLayout.setVisibility(View.VISIBLE);
            if (NetworkUtils.isNetworkConnected(this)) {
                noNetButton.setText(R.string.click_try_again);
            } else {
                noNetButton.setText(R.string.network_setting);
            }
        }
    }

    //下载相关
    public final void refreshDownloadCount() {
        // Without a download controller, meaning canDownload was false in initWebView, the badge
        // is never touched; each call subscribes anew and keeps the latest subscription for
        // onDestroy.
        if (downloadListener != null) {
            downloadSubscription = downloadListener.getDownloader().getDownloadRecords()
                    .map(new Function<List<DownloadRecord>, List<DownloadRecord>>() {
                        @Override
                        public List<DownloadRecord> apply(List<DownloadRecord> downloadRecords) throws Exception {
                            return downloadRecords;
                        }
                    })
                    .subscribe(new Consumer<List<DownloadRecord>>() {
                        @Override
                        public void accept(List<DownloadRecord> downloadRecords) throws Exception {
                            // A null or empty list hides the badge and clears its text, which the
                            // download button then treats as zero.
                            if (downloadRecords != null && downloadRecords.size() > 0) {
                                downloadCount = downloadRecords.size();
                                downloadNumText.setVisibility(View.VISIBLE);
                                downloadNumText.setText(String.valueOf(downloadCount));
                            } else {
                                downloadCount = 0;
                                downloadNumText.setVisibility(View.GONE);
                                downloadNumText.setText("");
                            }
                        }
                    });
        }
    }

    /**
     * Losing both Wi-Fi and mobile shows the error layout; regaining either reloads only when that
     * layout is showing.
     */
    public NetworkMonitor.ConnStatusListener networkListener = new NetworkMonitor.ConnStatusListener() {
        @Override
        public void onConnChanged(boolean wifiConnected, boolean mobileConnected) {

            if (!wifiConnected && !mobileConnected) {
                showNetError();
            } else {
                if (netInfoLayout != null && netInfoLayout.getVisibility() == View.VISIBLE) {
                    reloadPage();
                }
            }
        }
    };

    @Override
    public void initAd() {

    }

    public final void initAdManager() {

        WebActivity.setupNativeAd(adManager);


    }

    public final void observeAdStatus(){
        LiveEventBus.get("KEY_AD_STATUS", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                // Only the AD_HIDE status acts; other values are ignored, and nothing here shows
                // the layout again.
                if ("AD_HIDE".equals(status) && adLayout != null) {
                    adLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Client for every non-article page, and for articles outside the weather app type.
     */
    public class DefaultWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Ad hiding runs on every finished page, including those of followed links.
            injectHideAdScript(view);
            super.onPageFinished(view, url);

            // Web read-mode theming applies only to articles and only on API levels above
            // JELLY_BEAN_MR2.
            if (webView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && isArticle) {
                ThemeHelper.applyWebReadMode(VideoNewsDetailActivity.this, webView, resumeOnLoad);
            }
            // A page that finished on a non-http URL is handed to the system through an
            // ACTION_VIEW intent.
            if (isNonHttpUrl(url)) {
                openExternal(url);
            }
            // The saved offset is looked up under the current newsUrl, so after following a link
            // the offset stored for that new URL applies.
            restoreScrollPosition();
            onPageReady();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Marks the error so the next title is ignored, and swaps the WebView for the error
            // layout.
            loadError = true;

            showNetError();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            String lowerCaseUrl = url.toLowerCase();
            // Only requests whose lower-cased URL does not contain newsUrl are checked, so the
            // page itself and URLs under it always load. newsUrl is lower-cased for the compare
            // too.
            if (filterAd && !lowerCaseUrl.contains(newsUrl.toLowerCase())) {//原网页阻塞广告
                // A blocked request gets an empty response with no MIME type, encoding or data, so
                // the resource never loads; others get the default handling.
                if (AdBlockList.isBlockedUrl(VideoNewsDetailActivity.this, lowerCaseUrl)) {
                    return new WebResourceResponse(null, null, null);
                } else {
                    return super.shouldInterceptRequest(view, lowerCaseUrl);
                }
            } else {
                return super.shouldInterceptRequest(view, lowerCaseUrl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With isBlockDownload set, links ending in .apk are swallowed: returning true stops
            // the WebView from loading them.
            if (paramEntity != null && paramEntity.isBlockDownload) {
                if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
                    return true;
                }
            }
            // URLs the router handles itself are neither loaded nor recorded.
            if (UrlRouter.handleUrlClick(VideoNewsDetailActivity.this, url,
                    "com.lu.newsbanner", apkUrl,
                    "com.lu.calendar", calendarApkUrl, false)) {
                return true;
            }
            // Any other link becomes the current page: video mode, the collection icon and history
            // follow it before the default handling lets the WebView load it.
            newsUrl = url;
            checkVideoUrl();
            if (videoMode) {
                VideoPlayerHelper.getInstance().attach(VideoNewsDetailActivity.this);
            }
            refreshCollectionState();
            currentMessage = new NewsMessage();
            currentMessage.url = newsUrl;
            history.push(currentMessage);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Behaves like DefaultWebViewClient, and in the dark read modes also serves a themed copy of
     * the main page.
     */
    public class ReadModeWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            injectHideAdScript(view);
            super.onPageFinished(view, url);

            if (webView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && isArticle) {
                ThemeHelper.applyWebReadMode(VideoNewsDetailActivity.this, webView, resumeOnLoad);
            }
            if (isNonHttpUrl(url)) {
                openExternal(url);
            }
            restoreScrollPosition();
            onPageReady();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            loadError = true;

            showNetError();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            String lowerCaseUrl = url.toLowerCase();
            if (filterAd && !lowerCaseUrl.contains(newsUrl.toLowerCase())) {//原网页阻塞广告
                if (AdBlockList.isBlockedUrl(VideoNewsDetailActivity.this, lowerCaseUrl)) {
                    return new WebResourceResponse(null, null, null);
                } else {
                    return super.shouldInterceptRequest(view, lowerCaseUrl);
                }
            } else {
                return super.shouldInterceptRequest(view, lowerCaseUrl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Navigation handling matches DefaultWebViewClient.shouldOverrideUrlLoading line for
            // line, so a change there has to be made here as well.
            if (paramEntity != null && paramEntity.isBlockDownload) {
                if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
                    return true;
                }
            }
            if (UrlRouter.handleUrlClick(VideoNewsDetailActivity.this, url,
                    "com.lu.newsbanner", apkUrl,
                    "com.lu.calendar", calendarApkUrl, false)) {
                return true;
            }
            newsUrl = url;
            checkVideoUrl();
            if (videoMode) {
                VideoPlayerHelper.getInstance().attach(VideoNewsDetailActivity.this);
            }
            refreshCollectionState();
            currentMessage = new NewsMessage();
            currentMessage.url = newsUrl;
            history.push(currentMessage);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // DAY mode replaces nothing; in PRODUCT and NIGHT a request whose URL string equals
            // newsUrl exactly is fetched through ThemeHelper and served as HTML in the default
            // charset, while a differing string such as an extra trailing slash, or a null fetch,
            // falls back to the normal load.
            switch (ReadModeManager.readMode) {
                case DAY:
                    break;
                case PRODUCT:
                case NIGHT:
                    if (request.getUrl().toString().equals(newsUrl)) {
                        byte[] bytes = ThemeHelper.fetchThemedPage(VideoNewsDetailActivity.this, request.getUrl().toString(),
                                UrlFetcher.defaultCharset);
                        if (bytes != null) {
                            return new WebResourceResponse("text/html", UrlFetcher.defaultCharset,
                                    new ByteArrayInputStream(bytes));
                        }
                    }
                    break;
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public void updateReadMode() {
        setStatusBarColor();
        // Non-article pages only get the status bar and top bar colours.
        if (!isArticle) {
            webView.loadUrl(newsUrl);
            ThemeHelper.setThemedBackground(ReadModeTheme.contentColor, topLayout);
            return;
        }
        super.updateReadMode();
        webView.loadUrl(newsUrl);
        // A collected page keeps its filled icon; otherwise the outline icon is reapplied for the
        // new mode.
        if (!collected) {
            setCollectIconNormal();
        }
        initAdManager();
        ViewUtils.setVisibilityIfChanged(coverFrame, View.VISIBLE);
        ThemeHelper.setThemedBackground(ReadModeTheme.bgTransparent, coverFrame);
        ThemeHelper.setThemedBackground(ReadModeTheme.contentColor, topLayout);
        // customView is included here and is null whenever no fullscreen view is shown.
        View[] array = {loadingView, videoContainer, customView, findViewById(R.id.rlAll),
                findViewById(R.id.ll_diss_root), findViewById(R.id.llyShare)};
        ThemeHelper.setThemedBackground(ReadModeColors.tabBarSecondaryColor, array);
        ThemeHelper.applyThemedDrawable(ReadModeColors.downloadButtonDrawable, downloadBtn);
        ThemeHelper.setThemedBackground(ReadModeColors.textColor, lineView);
        ThemeHelper.applyThemedTextColor(ReadModeColors.selectedBackgroundColor, titleView);
        // Day and product modes reuse the icon ids held in the fields; night mode switches to the
        // night drawables.
        switch (ReadModeManager.readMode) {
            case DAY:
            case PRODUCT:
                backBtn.setImageResource(backIcon);
                shareBtn.setImageResource(shareIcon);
                closeBtn.setImageResource(closeIcon);
                break;
            case NIGHT:
                ThemeHelper.setThemedIcon(R.drawable.pic_btn_back_night, backBtn);
                ThemeHelper.setThemedIcon(R.drawable.uc_news_share_night, shareBtn);
                ThemeHelper.setThemedIcon(R.drawable.new_discuss_close_night, closeBtn);
                break;
        }
    }

    /**
     * Called when an action is chosen in the share dialog; it reloads the page as well as the
     * theme.
     */
    public final void refreshReadMode() {
        updateReadMode();
    }


    public final void restoreScrollPosition() {
        if (webView != null) {
            // Reads the offset that onDestroy stored under the same URL.
            int scrollPosition = NewsCounterUtils.getCounter(newsUrl);
            webView.scrollTo(0, scrollPosition);
        }
    }

    public class VideoChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only when initView created the horizontal bar: 100 hides it, and any lower value
            // shows it again for a new load.
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    onPageReady();
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                }
            }
            // The loading animation is dropped at 80 percent, before the load completes.
            if (newProgress >= 80 && loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
                onPageReady();
            }
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public void onHideCustomView() {//退出全屏
            super.onHideCustomView();
            // Playback is stopped before the views are restored.
            stopVideoPlayback();
            exitFullscreen();
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The three-argument form forwards to the two-argument one, so fullscreen is entered
            // the same way for both.
            super.onShowCustomView(view, requestedOrientation, callback);
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {//进入全屏
            super.onShowCustomView(view, callback);
            // Stops the shared player before the page's own fullscreen view takes over.
            stopVideoPlayback();
            enterFullscreen(view, callback);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles are ignored, and the first title after an error is dropped while
            // clearing the flag: onReceivedError sets loadError, the error page's title arrives
            // and is skipped, and the next real title is used.
            if (TextUtils.isEmpty(title) || loadError) {
                loadError = false;
                return;
            }
            // The title goes to the top history entry and to newsTitle, so going back, collecting,
            // history and the download name all use it.
            if (currentMessage != null) {
                currentMessage.title = title;
            }
            newsTitle = title;
            if (downloadRecord != null) {
                downloadRecord.setShowName(newsTitle);
            }
        }
    }

}
