/*
 * Shows one news article: it first asks UcNewsSelfRenderingPresenter for self-rendered blocks and
 * lists them in a RecyclerView, and when onResult gets nothing it falls back to a WebView page or
 * an error panel. In web mode the content WebView sits in a DoubleScrollViewVertical above a
 * comments WebView. The nested WebViewClients block listed ad requests, inject ad-removing
 * scripts, serve themed HTML and route failures to onFailure, while FullScreenChromeClient swaps
 * in full-screen video. The shared flags webMode, videoMode and fullScreen decide what the
 * lifecycle and key callbacks pause, resume, hide or restore. Intent extras read in initData drive
 * every article field and the title styling.
 */
package com.lu.news.uc.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.BaseActivity;
import com.lu.news.R;
import com.lu.news.entity.NewsMessage;
import com.lu.news.entity.UcNewsDetailSelfRenderingEntity;
import com.lu.news.uc.newsDtail.UcNewsSelfRenderingPresenter;
import com.lu.news.view.ModifyTextSizeView;
import com.lu.news.view.ShareDialog;
import com.lu.readmode.ReadModeManager;
import com.lu.view.CustomWebView;
import com.lu.view.DoubleScrollViewVertical;
import com.uc.application.infoflow.model.bean.InfoflowEvStatItem;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.lifecycle.Observer;
import ads.control.AdBlockList;
import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;
import app.util.NetworkUtils;
import app.readmode.ReadModeColors;
import app.ad.feed.NativeAdHolder;
import app.history.db.CollectionDao;
import news.detail.ui.NewsDetailAdapter;
import news.detail.ui.NewsDetailCallback;
import feed.data.InfoFlowNetManager;
import lib.base.news.feed.render.DetailAdHandler;
import app.news.config.NewsCounterUtils;
import app.news.config.NewsUtils;
import app.news.config.SafePrefsReader;
import app.ui.popup.ToastUtils;
import app.receiver.NetworkMonitor;
import app.share.ShareHelper;
import app.stat.AnalyticsUtil;
import app.stat.AppTypeChecker;
import app.stat.PrefsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.core.page.dialog.VideoGuideDialog;
import app.ad.banner.UrlRouter;
import app.ad.banner.VideoPrefs;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.PrefsUtils;
import lib.base.util.VideoPlayerHelper;
import app.util.ViewUtils;
import app.video.player.manager.VideoPlayerManager;
import app.video.player.util.ScreenUtil;
import app.net.UrlFetcher;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class UcNewsDetailActivity extends BaseActivity implements NewsDetailCallback {

    // 正在全屏观看的视频对应的 View
    public View fullScreenView;
    /**
     * Created lazily by loadContent and reused for later fetches; onDestroy drops it.
     */
    public UcNewsSelfRenderingPresenter newsSelfRenderingHelper;
    /**
     * No-network panel; onFailure does nothing while it is still null, and the connection listener
     * reloads only while it is visible.
     */
    public RelativeLayout rlNonet;
    /**
     * Set when the web URL mentions video. It decides whether rotation hides the chrome and keeps
     * the screen on, and whether onResume attaches the player helper. requestVideoPermission
     * clears it while the guide dialog waits for consent.
     */
    public boolean videoMode;
    public ImageButton noNetPicButton;
    /**
     * True from enterFullScreenVideo until exitFullScreenVideo; while set, onConfigurationChanged
     * leaves the layout alone because the custom view owns the screen.
     */
    public boolean fullScreen;
    public TextView noNetWordsView;
    /**
     * Passed to UrlRouter.handleUrlClick together with calendarApkUrl; initData fills in a fixed
     * default when the extra is empty.
     */
    public String newsApkUrl;
    public Button btnNonet;
    public String calendarApkUrl;
    /**
     * Started at the end of initNoNetView and stopped in onDestroy.
     */
    public NetworkMonitor netStateMonitor;
    /**
     * Read from preferences in initVideoView; the download click falls back to the same package
     * name when it is empty.
     */
    public String newsPackage;
    public ImageButton collectionButton;
    public CollectionDao favoriteManager;
    /**
     * Set the first time page progress passes 75 while the spinner shows; reportReadDuration
     * treats 0 as "not timed" and sends nothing.
     */
    public long startTime;
    public RelativeLayout titleBar;
    public ImageButton backButton;
    public ImageButton closeButton;
    public int titleColor;//文本颜色
    // 内容栏title 背景色
    public int titleBgColor;
    // 显示内容的时候的状态栏颜色
    public int statusBarColor;
    /**
     * Zero keeps the layout's own height; any other value replaces the title bar's layout params
     * in initTitleBar.
     */
    public int titleHeight;
    /**
     * Used as a background resource for lineView, and only in day mode.
     */
    public int underlineColor;
    public View lineView;
    public boolean titleVisible;
    public boolean showCollection;
    /**
     * Mirrors whether the current article is saved; updateReadMode resets the icon only when this
     * is false, so a saved article keeps its filled icon across theme changes.
     */
    public boolean collected;
    /**
     * Every theming and text-size path null-checks this and bottomAdInfo before touching their
     * views.
     */
    public NativeAdsInfo topAdInfo;
    public NativeAdsInfo bottomAdInfo;
    /**
     * Looked up once in initAd; loadAd empties it before inflating each new bottom ad.
     */
    public LinearLayout adContainer;
    public CustomWebView contentWebView;
    public LinearLayout topAdContainer;
    public CustomWebView discussWebView;
    /**
     * Holds DeviceUtils.getWindowHeight(this); the share-bar scroll listener loads the bottom ad
     * once the bar's top on screen is at or above this y.
     */
    public int statusBarHeight;
    public DoubleScrollViewVertical scrollView;
    public boolean showStatusBar;
    /**
     * Replaced by each link followed in the content WebView and set to about:blank when UrlRouter
     * takes it. It keys the saved scroll position and decides which request gets themed HTML.
     */
    public String newsUrl;
    public NativeAdHolder topAdHelper;
    /**
     * The comments client in night and product modes replaces the HTML of this exact URL only.
     */
    public String discussUrl;
    public int commentCount;
    public ImageButton shareButton;
    public String sourceName;
    public View loadingView;
    /**
     * Sent as the article id in read-duration events; if it is empty, reportReadDuration sends
     * nothing.
     */
    public String specialId;
    public ShareDialog shareDialog;
    public String recoId;
    public LinearLayout relatedLayout;
    public int itemType;
    public String title;
    /**
     * Makes both content clients block listed ad requests and click the floating ad's close
     * control; initData forces it on for the weather host.
     */
    public boolean filterAd;
    public String articleId;      // 文章 ID
    public long channelId;
    public NativeAdHolder bottomAdHelper;
    public LinearLayout recommendLayout;
    public View downloadButton;
    public TextView titleView;
    public DetailAdHandler selfRenderingHandler;
    /**
     * Chooses which ad position parameter loadAd builds.
     */
    public boolean shortcutStart;
    public View coverView;
    /**
     * Set by showContentOnProgress; from then on loadContent skips the presenter and goes straight
     * to onResult(null), and pause/resume act on the WebViews.
     */
    public boolean webMode;
    public FrameLayout fullScreenContainer;
    public RecyclerView selfRenderingList;
    public View shareLayout;
    public View bgView;
    /**
     * Stops the scroll listener from loading the bottom ad more than once; updateReadMode clears
     * it in web mode so the next qualifying scroll reloads the ad.
     */
    public boolean adLoaded;
    /**
     * Non-null only after showSelfRendering; text size, pause, resume and theme changes go through
     * it when it exists.
     */
    public NewsDetailAdapter adapter;
    /**
     * This is non-null once any custom view has been shown. exitFullScreenVideo uses it to tell
     * the page that the custom view is gone.
     */
    public WebChromeClient.CustomViewCallback customViewCallback = null;
    /**
     * Reused buffer for getLocationOnScreen, so the scroll listener allocates nothing; index 1 is
     * the y coordinate.
     */
    public int[] screenLocation = new int[2];
    public int backBtnResId = R.drawable.pic_btn_back;//返回按钮图片
    public int rightBtnResId = R.drawable.uc_news_share;
    public int closeBtnResId = R.drawable.new_discuss_close;
    /**
     * Stack of article intents. initData pushes the launch intent, and onBackPressed pops and
     * reloads the previous one until one is left.
     */
    public ArrayList<Intent> intentHistory = new ArrayList<>();
    public String weatherHost = "waptianqi.2345.com";
    /**
     * Reacts to connectivity changes for the no-network panel; onDestroy stops the monitor that
     * calls it.
     */
    public NetworkMonitor.ConnStatusListener mNetStateListener = new NetworkMonitor.ConnStatusListener() {
        @Override
        public void onConnChanged(boolean willConnect, boolean isProxyState) {
            // Lost connection with no proxy shows the failure panel; any other change reloads, but
            // only if that panel is visible, so a loaded page is not reloaded.
            if (!willConnect && !isProxyState) {
                onFailure();
            } else {
                if (rlNonet != null && rlNonet.getVisibility() == View.VISIBLE) {
                    hideNoNetAndReload();
                }
            }
        }
    };

    /**
     * Maps the three known source tags to readable labels before sending the click event; an
     * unknown non-empty tag is sent unchanged, and a null or empty tag sends nothing. For example
     * "from_table_weather" is reported under its second label.
     */
    public final void reportWeatherClick(String fromTag) {
        if (!TextUtils.isEmpty(fromTag)) {
            switch (fromTag) {
                case "from_table_news":
                    fromTag = "今日热点";
                    break;
                case "from_table_weather":
                    fromTag = "首页";
                    break;
                case "from_table_weather_aqi":
                    fromTag = "当前气象信息";
                    break;
            }
            AnalyticsUtil.onEventWithKeyValue(getApplication(), "WeatherVideo_Click", "Position", fromTag);
        }
    }

    /**
     * In self-rendered mode it only calls notifyDataSetChanged so the rows are rebound; otherwise
     * the mode goes to both WebViews, the stored text size goes to both ad description views, and
     * the self-rendering handler refreshes. initView calls it before any adapter exists, so the
     * first call takes the web branch.
     */
    public final void applyTextSize(String mode) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            NewsUtils.setWebTextSize(contentWebView, mode);
            NewsUtils.setWebTextSize(discussWebView, mode);
            if(topAdInfo != null && topAdInfo.getDescriptionView() != null) {
                NewsUtils.applyUcTextSize(topAdInfo.getDescriptionView());
            }
            if(bottomAdInfo != null && bottomAdInfo.getDescriptionView() != null) {
                NewsUtils.applyUcTextSize(bottomAdInfo.getDescriptionView());
            }
            if (selfRenderingHandler != null) {
                selfRenderingHandler.refresh();
            }
        }
    }

    /**
     * Shows or hides the scroll content, title bar and top ad container together, then uses the
     * title bar's new state to pick the status bar handling. topAdContainer must already be set by
     * initAd. Called by full-screen video and by rotation in video mode.
     */
    public final void setContentVisibility(int visibility) {
        scrollView.setVisibility(visibility);
        titleBar.setVisibility(visibility);
        topAdContainer.setVisibility(visibility);
        if (titleBar.getVisibility() == View.VISIBLE) {
            ScreenUtil.setFullScreen(UcNewsDetailActivity.this, true);
            applyStatusBarColor();
        } else {
            StatusBarUtil.setTransparentOfImage(UcNewsDetailActivity.this, false);
            ScreenUtil.setFullScreen(UcNewsDetailActivity.this, false);
        }
    }

    /**
     * 注入js代码移除广告
     *
     * @param filterAd 是否同时关闭悬浮广告
     */
    public final void injectAdRemoval(WebView view, boolean filterAd) {
        // The scripts run inside the page, so a missing element fails there; the catch only
        // swallows exceptions thrown by loadUrl itself.
        try {
            // The floating ad is closed first and only when filtering; the in-article ad and its
            // wrapper are removed on every finished page.
            if (filterAd) {
                // 关闭悬浮广告
                view.loadUrl("javascript:document.getElementsByClassName(\"ad-close\")[0].click();");
            }
            // 移除正文广告
            view.loadUrl("javascript:document.getElementById('uc-normal-ad').remove();");
            // 移除正文广告容器
            view.loadUrl("javascript:document.getElementsByClassName('huichuan-outside-wrap')[0].remove();");
        } catch (Exception ignored) {
        }
    }

    /**
     * 隐藏广告布局
     */
    public final void hideAdContainers() {
        // Each container is null-checked because the ad-status event, observed from onCreate, can
        // arrive before initAd has looked them up.
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
        if (topAdContainer != null) {
            topAdContainer.setVisibility(View.GONE);
        }
        if (selfRenderingHandler != null) {
            selfRenderingHandler.hide();
        }
    }

    @Override
    public String getPageName() {
        return "UC新闻详情页面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_uc_news;
    }

    public final void initWebView() {
        // The WebView client depends on app type: InterceptingWebViewClient serves themed HTML for
        // the article URL, while PlainWebViewClient applies the web theme after each load.
        contentWebView = findViewById(R.id.webView);
        ThemeHelper.applyBackground(R.color.color_f0f0f0, contentWebView);
        // 内容加载
        contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        FullScreenChromeClient chromeClient = new FullScreenChromeClient();
        contentWebView.setWebChromeClient(chromeClient);
        if (AppTypeChecker.isWeather()) {
            contentWebView.setWebViewClient(new InterceptingWebViewClient());
        } else {
            contentWebView.setWebViewClient(new PlainWebViewClient());
        }
        setImageLongClickListener(contentWebView);
    }

    /**
     * Whichever client is chosen, every link tapped in the comments page is sent to openDiscuss
     * and returns true, so the comments WebView itself never navigates.
     */
    public final void initDiscussWebView() {
        discussWebView = findViewById(R.id.webView_discuss);
        if (AppTypeChecker.isWeather()) {
            discussWebView.setWebViewClient(new WebViewClient() {
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // Only night and product modes replace the comments page with bytes from
                    // loadHtmlBytes; a null result falls through to the normal network load.
                    switch (ReadModeManager.readMode) {
                        case NIGHT:
                        case PRODUCT:
                            if (request.getUrl().toString()
                                    .equals(discussUrl)) {
                                byte[] data = ThemeHelper.loadHtmlBytes(UcNewsDetailActivity.this, request.getUrl().toString(), UrlFetcher.defaultCharset);
                                if (data != null) {
                                    return new WebResourceResponse("text/html", UrlFetcher.defaultCharset, new ByteArrayInputStream(data));
                                }
                            }
                            break;
                    }
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    openDiscuss(url);
                    return true;
                }
            });
        } else {
            discussWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (discussWebView != null) {
                        ThemeHelper.applyWebTheme(UcNewsDetailActivity.this, discussWebView);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    openDiscuss(url);
                    return true;
                }
            });
        }
    }

    /**
     * Passes the title styling so the comments screen matches this one. It starts with request
     * code 1; onActivityResult turns result code 2 into a back press here.
     */
    public void openDiscuss(final String url) {
        Intent intent = new Intent(UcNewsDetailActivity.this, UcDiscussDetailActivity.class);
        intent.putExtra("statusBarColor", statusBarColor);
        intent.putExtra("titleBgColor", titleBgColor);
        intent.putExtra("backBtnResId", backBtnResId);
        intent.putExtra("isShowStatusbar", showStatusBar);
        intent.putExtra("url", url);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.activity_in_bottom_to_up, R.anim.activity_out_up_to_bottom);
    }

    /**
     * Needs initWebView first, since the content WebView becomes its first scroll child. Content
     * starts INVISIBLE until showContent reveals it.
     */
    public final void initScrollView() {
        scrollView = findViewById(R.id.double_scroll_view);
        scrollView.init(true, true, true, true);
        scrollView.setFirstScrollView(contentWebView);
        scrollView.setFirstFullParent(true);
        scrollView.setScrollViewVisible(View.INVISIBLE);
    }

    public final void initVideoView() {
        // Needs shareLayout from initTitleBar. The download button is hidden here, so initListener
        // finds it GONE and attaches no listener.
        fullScreenContainer = findViewById(R.id.fl_video);
        shareLayout.setVisibility(View.GONE);
        newsPackage = SafePrefsReader.getString(this, "NEWS_PACKAGENAME", "com.lu.newsbanner");
        downloadButton = findViewById(R.id.btn_download_news);
        downloadButton.setVisibility(View.GONE);
    }

    /**
     * Sets up the no-network panel and starts the monitor that drives mNetStateListener.
     */
    public final void initNoNetView() {
        rlNonet = (RelativeLayout) findView(R.id.netInfoLayout);
        rlNonet.setBackgroundColor(Color.parseColor("#f0f0f0"));
        noNetPicButton = (ImageButton) findView(R.id.noNetPicBtn);
        noNetWordsView = (TextView) findView(R.id.noNetWords);
        btnNonet = (Button) findView(R.id.noNetButton);
        // Rechecks the network on each tap: if connected, it reloads; if not, it opens the system
        // network settings, which matches the label onFailure chose.
        btnNonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(UcNewsDetailActivity.this)) {
                    hideNoNetAndReload();
                } else {
                    NetworkUtils.openNetworkSettings(UcNewsDetailActivity.this);
                }
            }
        });
        netStateMonitor = new NetworkMonitor(this);
        netStateMonitor.setNetworkEnabled(false);
        netStateMonitor.setConnStatusListener(mNetStateListener);
        netStateMonitor.start();
    }

    /**
     * Reads titleVisible, titleHeight and showCollection, so initData must have run. It ends with
     * refreshCollectionState once favoriteManager exists.
     */
    public final void initTitleBar() {
        titleView = findViewById(R.id.tvNewsTitle);
        if (!titleVisible) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.news_name_ashion);
        }
        titleBar = findViewById(R.id.rl_title);
        if (titleHeight != 0) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, titleHeight);
            titleBar.setLayoutParams(lp);
        }
        lineView = findViewById(R.id.lineView);
        backButton = findViewById(R.id.backBtn);
        closeButton = findViewById(R.id.closeBtn);
        shareButton = findViewById(R.id.shareBtn);
        if (LocaleUtils.isChinese()) {
            shareButton.setVisibility(View.VISIBLE);
        }
        loadingView = findViewById(R.id.loadingAnim);
        relatedLayout = findViewById(R.id.ll_article_related);
        recommendLayout = findViewById(R.id.ll_recommend);
        coverView = findViewById(R.id.fl_cover);
        collectionButton = findViewById(R.id.imgBtnCollection);
        collectionButton.setVisibility(showCollection ? View.VISIBLE : View.GONE);
        shareLayout = findViewById(R.id.llyShare);
        favoriteManager = new CollectionDao(this);
        refreshCollectionState();
    }

    /**
     * Reloads the page from a stored intent. The previous article's duration is reported first
     * because reportReadDuration reads the fields this method then overwrites.
     */
    public final void loadArticle(Intent data) {
        loadingView.setVisibility(View.VISIBLE);
        reportReadDuration();
        articleId = data.getStringExtra("articleId");
        newsUrl = data.getStringExtra("url");
        discussUrl = data.getStringExtra("discussUrl");
        channelId = data.getLongExtra("cid", 0);
        commentCount = data.getIntExtra("cmt_cnt", 0);
        sourceName = data.getStringExtra("source_name");
        title = data.getStringExtra("title");
        specialId = data.getStringExtra("special_id");
        recoId = data.getStringExtra("recoid");
        itemType = data.getIntExtra("item_type", 0);
        refreshCollectionState();
        // 刷新页面
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contentWebView == null) {
                    return;
                }
                if (scrollView != null) {
                    scrollView.setScrollViewVisible(View.INVISIBLE);
                    scrollView.startFling();
                }
                loadContent();
            }
        }, 500);
    }

    /**
     * Releases the previous holder before creating a new one, so only one bottom ad holder is
     * live. The new ad then gets the stored text size and the current read-mode theme.
     */
    public final void loadAd() {
        adContainer.removeAllViews();
        AdParameter param;
        if (shortcutStart) {
            param = AdPositionFactory.createDetailNewsLibBigAd(shareUrl);
        } else {
            param = AdPositionFactory.createDetailBigAd(shareUrl);
        }
        final NativeAdsInfo adsInfo = NativeAdsFactory.getNativeAdsInfo(UcNewsDetailActivity.this,
                "UC新闻详情页广告位");
        if (bottomAdHelper != null) {
            bottomAdHelper.release();
        }
        bottomAdHelper = new NativeAdHolder(adContainer, UcNewsDetailActivity.this, param);
        bottomAdHelper.loadNativeAd(VpnAdState.getInstance().shouldBlockAds(), true, adsInfo, "UC新闻详情页广告位");
        if (adsInfo != null && adsInfo.getDescriptionView() != null) {
            NewsUtils.applyUcTextSize(adsInfo.getDescriptionView());
        }
        switch (ReadModeManager.readMode) {
            case DAY:
                applyDayAdTheme(adsInfo);
                break;
            case NIGHT:
                applyNightAdTheme(adsInfo);
                break;
            case PRODUCT:
                applyProductAdTheme(adsInfo);
                break;
        }
    }

    public final void hideTopAd() {
        topAdContainer.removeAllViews();
        topAdContainer.setVisibility(View.GONE);
    }

    /**
     * Lazy-creates the presenter, and does nothing if self-rendered content is already on screen.
     * For example, on the first call with webMode false it fetches newsUrl; a later reconnect
     * after web mode goes straight to onResult(null) and so reaches the web or error path again.
     */
    public void loadContent() {
        loadingView.setVisibility(View.VISIBLE);
        //创建文章自渲染请求model
        if (newsSelfRenderingHelper == null) {
            newsSelfRenderingHelper = new UcNewsSelfRenderingPresenter(UcNewsDetailActivity.this, this);
        }
        //如果已经显示自渲染内容，就不再请求
        if (selfRenderingList != null && selfRenderingList.getVisibility() == View.VISIBLE) {
            return;
        }
        //已切换到网页渲染时直接按失败结果处理
        if (webMode) {
            onResult(null);
        } else {
            newsSelfRenderingHelper.fetchNewsDetail(newsUrl);
        }
    }

    /**
     * Does nothing unless a custom view is showing. Otherwise it tells the page the view is gone,
     * empties the container, returns to portrait, restores the chrome and releases the
     * keep-screen-on flag.
     */
    public void exitFullScreenVideo() {
        if (fullScreenView == null) return;
        customViewCallback.onCustomViewHidden();
        fullScreenContainer.removeAllViews();
        fullScreenContainer.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentVisibility(View.VISIBLE);
        fullScreenView = null;
        DeviceUtils.clearKeepScreenOn(this);
        fullScreen = false;
    }

    /**
     * If a custom view is already showing, the new one is dismissed at once through its own
     * callback and the current one stays. Otherwise the view goes full screen in landscape with
     * the chrome hidden, and its callback is stored for exitFullScreenVideo.
     */
    public void enterFullScreenVideo(View view, final WebChromeClient.CustomViewCallback callBack) {
        if (fullScreenView != null) {
            callBack.onCustomViewHidden();
            return;
        }
        fullScreenContainer.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentVisibility(View.GONE);
        fullScreenContainer.addView(view);
        fullScreenView = view;
        customViewCallback = callBack;
        DeviceUtils.addKeepScreenOn(this);
        fullScreen = true;
    }

    /**
     * Called from the retry button and the connection listener; it hides the panel and runs
     * loadContent again.
     */
    public final void hideNoNetAndReload() {
        rlNonet.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadContent();
    }

    /**
     * Observed with this activity as lifecycle owner, so delivery stops with the activity; only
     * "AD_HIDE" has an effect.
     */
    public final void observeAdStatus() {
        LiveEventBus.get("KEY_AD_STATUS", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String status) {
                        if ("AD_HIDE".equals(status)) {
                            hideAdContainers();
                        }
                    }
                });
    }

    /**
     * Checks only the result code, so result code 2 from any started screen, such as the comments
     * screen, also leaves this article.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 2) {
            onBackPressed();
        }
    }

    /**
     * With a null history or one entry it finishes. For example, with [A, B] it removes B, reloads
     * A, and hides the close button because one entry is left.
     */
    @Override
    public void onBackPressed() {
        if (intentHistory == null || intentHistory.size() <= 1) {
            finish();
        } else {
            intentHistory.remove(intentHistory.size() - 1);
            loadArticle(intentHistory.get(intentHistory.size() - 1));
            if (intentHistory.size() == 1) {
                closeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only in video mode and outside custom-view full screen: landscape hides the chrome but keeps
     * scrollView visible so the inline video fills the screen, and portrait restores the chrome.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (videoMode && !fullScreen) {
                setContentVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                DeviceUtils.addKeepScreenOn(this);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (videoMode && !fullScreen) {
                setContentVisibility(View.VISIBLE);
                DeviceUtils.clearKeepScreenOn(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle state) {
        // requestWindowFeature has to come before any content view is added, so it precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(state);
        observeAdStatus();
    }

    @Override
    public void onDestroy() {
        // Tears down in a set order: the scroll Y is saved under newsUrl before the WebView is
        // destroyed, the duration is reported before the fields are cleared, and views are nulled
        // so the pending loadArticle runnable and late callbacks find null.
        if (adapter != null) {
            adapter.releaseVideos();
            adapter = null;
        }
        if (selfRenderingList != null) {
            selfRenderingList.setAdapter(null);
            selfRenderingList = null;
        }
        newsSelfRenderingHelper = null;
        DeviceUtils.clearKeepScreenOn(this);
        VideoPlayerHelper.getInstance().detach();
        NewsCounterUtils.setCounter(newsUrl, contentWebView.getScrollY());
        contentWebView.destroy();
        discussWebView.destroy();
        reportReadDuration();
        if (relatedLayout != null) {
            relatedLayout.removeAllViews();
        }
        relatedLayout = null;
        contentWebView = null;
        discussWebView = null;
        scrollView = null;
        if (netStateMonitor != null) {
            netStateMonitor.stop();
        }
        netStateMonitor = null;
        if (intentHistory != null) {
            intentHistory.clear();
        }
        intentHistory = null;
        AdBlockList.clearBlockUrls();
        if (bottomAdHelper != null) {
            bottomAdHelper.release();
        }
        bottomAdHelper = null;
        if (topAdHelper != null) {
            topAdHelper.release();
        }
        topAdHelper = null;
        if (selfRenderingHandler != null) {
            selfRenderingHandler.release();
        }
        super.onDestroy();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!webMode && VideoPlayerManager.getInstance().onBackPressed()) {
                return true;
            }
            if (titleBar.getVisibility() != View.VISIBLE) {
                if (fullScreenView != null) {
                    exitFullScreenVideo();
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webMode) {
            contentWebView.onPause();
            discussWebView.onPause();
        } else {
            if (adapter != null) {
                adapter.pauseVideos();
            }
        }
    }

    @Override
    public void onResult(List<UcNewsDetailSelfRenderingEntity> list) {
        if (list != null && list.size() > 0) {
            showSelfRendering(list);
        } else {
            // 先根据配置判断是否要回退到H5渲染，默认不回退
            String onOffString = PrefsUtils.getString(getApplicationContext(), "UC_SELFRENDER_ERROR_LOAD_WEB", "off");
            boolean onOff = "off".equals(onOffString);
            if (onOff) {
                showErrorState();
            } else {
                //如果自渲染文章失败，则回退到WEB渲染
                showContentOnProgress();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoMode) {
            VideoPlayerHelper.getInstance().attach(this);
        }
        if (webMode) {
            contentWebView.onResume();
            discussWebView.onResume();
        } else {
            if (adapter != null) {
                adapter.resumeVideos();
            }
        }
    }

    @Override
    public void initData() {
        Intent data = getIntent();
        if (data != null) {
            // The launch intent is the bottom of intentHistory, so onBackPressed never pops it.
            intentHistory.add(data);
            shortcutStart = data.getBooleanExtra("IS_SHORTCUT_START", false);
            articleId = data.getStringExtra("articleId");
            newsUrl = data.getStringExtra("url");//文章url
            discussUrl = data.getStringExtra("discussUrl"); //评论Url
            channelId = data.getLongExtra("cid", 0);
            commentCount = data.getIntExtra("cmt_cnt", 0);
            sourceName = data.getStringExtra("source_name");
            title = data.getStringExtra("title");
            specialId = data.getStringExtra("special_id");
            recoId = data.getStringExtra("recoid");
            itemType = data.getIntExtra("item_type", 0);
            data.getDoubleExtra("latitude", 0.0);
            data.getDoubleExtra("longitude", 0.0);
            //分享信息
            shareUrl = data.getStringExtra("appName");
            shareCategory = data.getIntExtra("applogo", R.drawable.logo_news);
            newsApkUrl = data.getStringExtra("NEWS_APK_DOWNLOAD_URL");
            if (TextUtils.isEmpty(newsApkUrl)) {
                newsApkUrl = "https://files.example/APP-INF/com.lu.newsbanner/apk.apk";
            }
            calendarApkUrl = data.getStringExtra("CALENDAR_APK_DOWNLOAD_URL");
            if (TextUtils.isEmpty(calendarApkUrl)) {
                calendarApkUrl = "http://files.example/APP-INF/com.lu.calendar/apk.apk";
            }
            data.getBooleanExtra("isFromHistoryAct", false);
            titleColor = data.getIntExtra("titleColor",
                    getResources().getColor(android.R.color.white));
            titleBgColor = data.getIntExtra("titleBgColor", R.color.color_333333);
            statusBarColor = data.getIntExtra("statusBarColor", 0);
            showStatusBar = data.getBooleanExtra("isShowStatusbar", true);
            backBtnResId = data.getIntExtra("backBtnResId", backBtnResId);
            rightBtnResId = data.getIntExtra("rightBtnResId", rightBtnResId);
            // The extra key is spelled "titleHight", as the launching side must send it.
            titleHeight = data.getIntExtra("titleHight", 0);
            underlineColor = data.getIntExtra("underlineColor", 0);
            titleVisible = data.getBooleanExtra("is_vis_title", true);
            showCollection = data.getBooleanExtra("is_Show_Collection", false);
            showCollection = false;
            filterAd = data.getBooleanExtra("IS_FILTER_AD", false);
            //设置关闭按钮图片
            closeBtnResId = data.getIntExtra("close_btn_resid", closeBtnResId);
            String fromTag = data.getStringExtra("from_tag");
            // URLs on the weather host always get ad filtering, a fixed article id and channel 100
            // when no id was sent, and a click report with the source tag.
            if (!TextUtils.isEmpty(newsUrl) && newsUrl.contains(weatherHost)) {
                filterAd = true;
                if (TextUtils.isEmpty(articleId)) {
                    articleId = "18401022887516622023";
                    channelId = 100L;
                }
                reportWeatherClick(fromTag);
            }
            statusBarHeight = DeviceUtils.getWindowHeight(this);
        }
    }

    @Override
    public void initView() {
        initNoNetView();
        initTitleBar();
        initWebView();
        initDiscussWebView();
        initVideoView();
        initScrollView();
        loadContent();
        // Text size comes from preferences with "large" as the default.
        String textSize = PrefsUtil.getString(getApplicationContext(), "uc_text_mode", "large");
        applyTextSize(textSize);
    }

    /**
     * Picks the night or default empty-star icon and clears collected, so callers use it to mean
     * "not saved".
     */
    public void resetCollectionIcon() {
        switch (ReadModeManager.readMode) {
            case NIGHT:
                ThemeHelper.applyImageResource(R.drawable.collection_night, collectionButton);
                break;
            default:
                ThemeHelper.applyImageResource(R.drawable.collection, collectionButton);
                break;
        }
        collected = false;
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                boolean showReport = !AppTypeChecker.isCalendar();
                // The dialog is built once and refreshed with the current URL and title on later
                // taps. Its click listener drops it, so the next tap builds a new one.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(UcNewsDetailActivity.this, newsUrl,
                            title, ShareDialog.ShareType.SHAR_TEXT, shareUrl, shareCategory, showReport);
                    shareDialog.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            refreshReadMode();
                            shareDialog = null;
                        }
                    });
                    shareDialog.setTextSizeListener(new ModifyTextSizeView.OnTextSizeChangeListener() {
                        @Override
                        public void onTextSizeChanged(final String mode) {
                            applyTextSize(mode);
                        }
                    });
                } else {
                    shareDialog.setTitle(newsUrl);
                    shareDialog.setContent(title);
                    shareDialog.applyTheme();
                }
                shareDialog.show();
            }
        });

        if (downloadButton.getVisibility() == View.VISIBLE) {
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (TextUtils.isEmpty(newsPackage)) {
                        newsPackage = "com.lu.newsbanner";
                    }
                    if (TextUtils.isEmpty(newsApkUrl)) {
                        newsApkUrl = "https://files.example/APP-INF/com.lu.newsbanner/apk.apk";
                    }
                    NewsUtils.openRecommendApp(UcNewsDetailActivity.this, newsPackage, newsApkUrl);
                    AnalyticsUtil.onEvent(getApplicationContext(), "UCNews_TouTiaoButton_Click");
                }
            });
        }

        findViewById(R.id.ll_wx_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                shareArticle(SHARE_MEDIA.WEIXIN);
            }
        });
        findViewById(R.id.ll_wx_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                shareArticle(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        findViewById(R.id.ll_qq_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                shareArticle(SHARE_MEDIA.QQ);
            }
        });
        findViewById(R.id.ll_qq_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                shareArticle(SHARE_MEDIA.QZONE);
            }
        });

        // Tapping the title scrolls the content only once loading has finished.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (loadingView.getVisibility() != View.VISIBLE) {
                    scrollView.startFling();
                }
            }
        });
        collectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Acts only when title and URL are known. The button is disabled during the
                // database work; presence is checked by articleId, but deletion is by URL.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(newsUrl)) {
                    collectionButton.setEnabled(false);
                    if (favoriteManager.existsByArticleId(articleId)) {
                        int lines = favoriteManager.deleteByUrl(newsUrl);
                        // The toast and icon reset happen only when a row was actually deleted;
                        // onFavoriteRemoved runs either way.
                        if (lines != 0) {
                            ToastUtils.showText(UcNewsDetailActivity.this,
                                    getString(R.string.collect_removed));
                            resetCollectionIcon();
                        }
                        onFavoriteRemoved();
                    } else {
                        if (newsUrl.contains(weatherHost) && TextUtils.isEmpty(articleId)) {
                            articleId = "18401022887516622023";
                            channelId = 100L;
                        }
                        NewsMessage item = new NewsMessage();
                        item.title = title;
                        item.url = newsUrl;
                        item.channelId = channelId;
                        item.articleId = articleId;
                        item.newsSourceType = 2;
                        item.isShare = true;
                        item.resource = sourceName;
                        item.cmtNum = commentCount;
                        item.reserveField = discussUrl;
                        item.timestamp = Calendar.getInstance().getTimeInMillis();

                        // A zero insert result leaves the icon unchanged and collected false;
                        // onFavoriteAdded still runs.
                        if (favoriteManager.insert(item) != 0) {
                            collected = true;
                            ToastUtils.showText(UcNewsDetailActivity.this,
                                    getString(R.string.collect_succeed));
                            UcNewsDetailActivity.this.collectionButton
                                    .setImageResource(R.drawable.collection_down);
                        }
                        onFavoriteAdded();
                    }
                    collectionButton.setEnabled(true);
                    // Result 769 is set after either path so the caller can tell the collection
                    // may have changed.
                    UcNewsDetailActivity.this.setResult(769);
                }
            }
        });
        // 窗口获得焦点后才允许点击收藏
        collectionButton.setEnabled(false);
        // Loads the bottom ad once, when the share bar scrolls far enough up. For example, with a
        // stored height of 1920 and the bar's top at y 1500, 1500 <= 1920, so loadAd runs and
        // adLoaded blocks repeats.
        shareLayout.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        if (adLoaded || loadingView.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        // 分享栏滚动到顶部区域时才加载广告
                        shareLayout.getLocationOnScreen(screenLocation);
                        if (screenLocation[1] <= statusBarHeight) {
                            adLoaded = true;
                            loadAd();
                        }
                    }
                });
    }

    /**
     * 分享新闻
     *
     * @param media use Wechat or QQ
     */
    public final void shareArticle(final SHARE_MEDIA media) {
        // Shares the current URL and title with content type 2 to the chosen target; each of the
        // four share rows calls this with its own medium.
        new ShareHelper(this, shareUrl, shareCategory, "").shareContentTo(newsUrl, title, 2, media);
    }

    /***
     * 显示内容
     */
    public final void showContent() {
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (scrollView != null) {
            scrollView.setScrollViewVisible(View.VISIBLE);
            scrollView.setDragEnabled(true);
        }
    }

    /**
     * If video has not been opted into, videoMode is cleared until the user confirms the guide
     * dialog. Confirming saves the opt-in, restores videoMode and attaches the player helper.
     */
    public final void requestVideoPermission() {
        if (videoMode) {
            if (!VideoPrefs.isOpenVideoV2(UcNewsDetailActivity.this)) {
                videoMode = false;
                final VideoGuideDialog dialog = new VideoGuideDialog(UcNewsDetailActivity.this);
                dialog.show();
                dialog.setOnConfirmListener(new VideoGuideDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        VideoPrefs.setOpenVideoV2(UcNewsDetailActivity.this, true);
                        videoMode = true;
                        VideoPlayerHelper.getInstance().attach(UcNewsDetailActivity.this);
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Shows the empty-data panel themed for the read mode and hides both the scroll content and
     * the spinner.
     */
    public final void showErrorState() {
        bgView = findViewById(R.id.fl_bg);
        TextView tvErrorTips = findViewById(R.id.tvErrorTips);
        final ImageView mErrorImageView = findViewById(R.id.iv_error);
        if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode) {
            mErrorImageView.setImageResource(R.drawable.iv_toutiao_fail_night);
        } else {
            mErrorImageView.setImageResource(R.drawable.iv_toutiao_fail);
        }
        ThemeHelper.applyTextColor(ReadModeTheme.tipTextColor, tvErrorTips);
        ThemeHelper.applyBackground(ReadModeColors.buttonTextColor, bgView);
        findViewById(R.id.ll_no_data)
                .setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Builds a new adapter each call and hides the web scroll content, so the RecyclerView alone
     * shows the article.
     */
    public final void showSelfRendering(List<UcNewsDetailSelfRenderingEntity> list) {
        selfRenderingList = findViewById(R.id.rcv_selfrendering);
        selfRenderingList.setVisibility(View.VISIBLE);
        selfRenderingList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsDetailAdapter(list, UcNewsDetailActivity.this);
        selfRenderingList.setAdapter(adapter);
        scrollView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        bgView = findViewById(R.id.fl_bg);
        ThemeHelper.applyBackground(ReadModeColors.buttonTextColor, bgView);
    }

    /**
     * webMode is set first so later loadContent calls skip the presenter. loadWebContent may
     * change newsUrl to about:blank, so the load uses the updated value.
     */
    public final void showContentOnProgress() {
        webMode = true;
        scrollView.setVisibility(View.VISIBLE);
        loadWebContent();
        initAd();
        if (contentWebView != null) {
            contentWebView.loadUrl(newsUrl);
        }
    }

    /**
     * When UrlRouter takes the URL, the WebView loads about:blank instead. The video check matches
     * only the exact substrings "video" and "VIDEO"; a URL containing either turns videoMode on
     * before the consent check.
     */
    public final void loadWebContent() {
        if (contentWebView != null) {
            if (UrlRouter.handleUrlClick(UcNewsDetailActivity.this, newsUrl, "com.lu.newsbanner", newsApkUrl,
                    "com.lu.calendar", calendarApkUrl, false)) {
                newsUrl = "about:blank";
            }
            if (!TextUtils.isEmpty(newsUrl) && (newsUrl.contains("video")
                    || newsUrl.contains("video".toUpperCase()))) {
                videoMode = true;
            }
            requestVideoPermission();
        } else {
            onFailure();
        }
    }

    /**
     * Restores the scroll height that onDestroy saved for this URL once a page finishes loading.
     */
    public final void prepareWebUrl() {
        if (scrollView != null) {
            int height = NewsCounterUtils.getCounter(newsUrl);
            scrollView.scrollAdHeader(height);
        }
    }

    /**
     * Needs both favoriteManager and the button, so calls made before initTitleBar do nothing.
     */
    public final void refreshCollectionState() {
        if (favoriteManager != null && collectionButton != null) {
            boolean hasItem = favoriteManager.existsByArticleId(articleId);
            if (hasItem) {
                collectionButton.setImageResource(R.drawable.collection_down);
                collected = true;
            } else {
                resetCollectionIcon();
            }
        }
    }

    @Override
    public void initAd() {
        if (adContainer == null) {
            adContainer = findViewById(R.id.ll_add);
            topAdContainer = findViewById(R.id.ll_top_ad);
        }
        hideTopAd();
        updateReadMode();
    }

    /**
     * Also refreshes the self-rendering handler; the share dialog calls this when it closes.
     */
    public final void refreshReadMode() {
        updateReadMode();
        if (selfRenderingHandler != null) {
            selfRenderingHandler.refresh();
        }
    }

    @Override
    public void updateReadMode() {
        super.updateReadMode();
        View[] backViews = new View[]{loadingView, rlNonet, fullScreenContainer, fullScreenView,
                findViewById(R.id.rlAll), findViewById(R.id.ll_diss_root),
                findViewById(R.id.ll_top_ad), shareLayout, recommendLayout};
        ThemeHelper.applyBackground(ReadModeTheme.highlightBgColor, backViews);
        ViewUtils.setVisibilityIfChanged(coverView, View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, coverView);
        ThemeHelper.applyBackground(ReadModeTheme.contentColor, titleBar);
        View[] divides = new View[]{findViewById(R.id.view_share_left_line),
                findViewById(R.id.view_share_right_line)};
        ThemeHelper.applyBackground(ReadModeColors.pageColor, divides);
        ThemeHelper.applyBackground(ReadModeColors.panelColor, findViewById(R.id.viewDivide));
        ThemeHelper.applyBackground(ReadModeColors.cardColor, lineView, findViewById(R.id.lineRecomm));
        TextView[] textViews = new TextView[]{(TextView) findView(R.id.tv_share_title),
                (TextView) findView(R.id.tv_wx), (TextView) findView(R.id.tv_wx_friend_circle),
                (TextView) findView(R.id.tv_qq), (TextView) findView(R.id.tv_qq_circle)};
        ThemeHelper.applyTextColor(ReadModeTheme.pickerTextColor, textViews);
        ThemeHelper.applyTextColor(ReadModeTheme.dialogSubTextColor, titleView,
                (TextView) findView(R.id.tvRelative), noNetWordsView);
        switch (ReadModeManager.readMode) {
            case NIGHT:
                ThemeHelper.applyBackground(R.drawable.load_list_fail, noNetPicButton);
                ViewUtils.setVisibilityIfChanged(lineView, View.GONE);
                ThemeHelper.applyImageResource(R.drawable.pic_btn_back_night, backButton);
                ThemeHelper.applyImageResource(R.drawable.new_discuss_close_night, closeButton);
                ThemeHelper.applyImageResource(R.drawable.uc_news_share_night, shareButton);
                applyNightAdTheme(topAdInfo);
                applyNightAdTheme(bottomAdInfo);
                break;
            case PRODUCT:
                ThemeHelper.applyBackground(R.drawable.load_list_fail_product, noNetPicButton);
                backButton.setImageResource(backBtnResId);
                closeButton.setImageResource(closeBtnResId);
                shareButton.setImageResource(rightBtnResId);
                applyProductAdTheme(topAdInfo);
                applyProductAdTheme(bottomAdInfo);
                break;
            case DAY:
                ThemeHelper.applyBackground(R.drawable.load_list_fail, noNetPicButton);
                backButton.setImageResource(backBtnResId);
                closeButton.setImageResource(closeBtnResId);
                shareButton.setImageResource(rightBtnResId);
                titleView.setTextColor(titleColor);
                lineView.setBackgroundResource(underlineColor);
                applyDayAdTheme(topAdInfo);
                applyDayAdTheme(bottomAdInfo);
                break;
        }
        // A saved article keeps the filled icon; the theme only decides the empty icon.
        if (!collected) {
            resetCollectionIcon();
        }
        applyStatusBarColor();
        // Self-rendered mode rebinds the adapter and themes its background. Web mode clears
        // adLoaded so the bottom ad reloads with the new theme on the next qualifying scroll.
        if (!webMode) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ThemeHelper.applyBackground(ReadModeColors.buttonTextColor, bgView);
        } else {
            adLoaded = false;
        }
    }

    /**
     * Null-safe; callers pass topAdInfo or bottomAdInfo, which may be unset. The day, night and
     * product variants differ only in colors and close icon.
     */
    public final void applyDayAdTheme(final NativeAdsInfo adInfo) {
        if (adInfo != null) {
            ThemeHelper.applyTextColor(R.color.color_999999, adInfo.getTitleView(), adInfo.getOtherAdTagTextView());
            ThemeHelper.applyTextColor(R.color.color_333333, adInfo.getDescriptionView());
            ThemeHelper.applyImageResource(R.drawable.ad_uc_close_day, (ImageView) adInfo.getDelteView());
            if (adInfo.getLineView() != null) {
                adInfo.getLineView().setBackgroundColor(getResources().getColor(R.color.color_ebebeb));
            }
            ViewGroup adViewGroup = BaseAd.findAdContentGroup(adInfo.getRootViewRelativeLayout());
            ThemeHelper.applyBackground(ReadModeTheme.bgColor, adViewGroup);
        }
    }

    public final void applyNightAdTheme(final NativeAdsInfo adInfo) {
        if (adInfo != null) {
            ThemeHelper.applyTextColor(R.color.color_e0e0e0, adInfo.getDescriptionView(),
                    adInfo.getTitleView(),
                    adInfo.getOtherAdTagTextView());
            ThemeHelper.applyImageResource(R.drawable.ad_uc_close_night, (ImageView) adInfo.getDelteView());
            ThemeHelper.applyBackground(R.color.color_8a8a8a, adInfo.getLineView());
            ViewGroup adViewGroup = BaseAd.findAdContentGroup(adInfo.getRootViewRelativeLayout());
            ThemeHelper.applyBackground(ReadModeTheme.bgColor, adViewGroup);
        }
    }

    public final void applyProductAdTheme(final NativeAdsInfo adInfo) {
        if (adInfo != null) {
            ThemeHelper.applyTextColor(ReadModeTheme.pickerHintColor, adInfo.getTitleView(),
                    adInfo.getDescriptionView());
            ThemeHelper.applyImageResource(ReadModeTheme.adCloseIcon, (ImageView) adInfo.getDelteView());
            ThemeHelper.applyBackground(ReadModeColors.hintColor, adInfo.getLineView());
            ViewGroup adViewGroup = BaseAd.findAdContentGroup(adInfo.getRootViewRelativeLayout());
            ThemeHelper.applyBackground(ReadModeTheme.bgColor, adViewGroup);
        }
    }

    /**
     * The status bar color follows the read-mode sub-title color resource.
     */
    public final void applyStatusBarColor() {
        StatusBarUtil.setColor(UcNewsDetailActivity.this, getResources().getColor(ReadModeTheme.subTitleColor));
    }

    /**
     * Empty here; the collection click calls it after every removal attempt, whatever deleteByUrl
     * returned.
     */
    public void onFavoriteRemoved() {

    }

    /**
     * Empty here; called after every insert attempt, successful or not.
     */
    public void onFavoriteAdded() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            collectionButton.setEnabled(true);
        }
    }

    @Override
    public void onFailure() {
        if (rlNonet == null) return;
        //停止显示进度条
        loadingView.setVisibility(View.GONE);

        //同时显示提示信息
        String label = NetworkUtils.isNetworkAvailable(UcNewsDetailActivity.this) ?
                UcNewsDetailActivity.this.getString(R.string.click_try_again) :
                UcNewsDetailActivity.this.getString(R.string.network_setting);
        btnNonet.setText(label);
        rlNonet.setVisibility(View.VISIBLE);
    }

    /**
     * Sends one read event for the current article. For example, startTime 10000 and now 70000
     * give a duration of 60000 ms. That value goes into the event item and again into the body
     * parameters with the time, article, reco id, channel and item type.
     */
    public final void reportReadDuration() {
        if (TextUtils.isEmpty(specialId) || startTime == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        long duration = now - startTime;
        InfoflowEvStatItem eventItem = new InfoflowEvStatItem();
        //设置浏览文章的时长，毫秒为单位
        eventItem.setEventDuration(duration);
        //设置事件发生的时刻，毫秒为单位
        eventItem.setEventTime(now);
        //设置事件类型
        eventItem.setEventType(1);
        //设置文章id
        eventItem.setArticleId(specialId);
        //设置算法id
        eventItem.setRecoId(recoId);
        eventItem.setDlType(itemType);
        eventItem.setChId(channelId);
        List<InfoflowEvStatItem> list = new ArrayList<InfoflowEvStatItem>();
        list.add(eventItem);
        InfoFlowParameters extraAttrMap = InfoFlowParameters.getEmpty();
        extraAttrMap.putBodyParams("ac", "1");
        extraAttrMap.putBodyParams("tm", now + "");
        extraAttrMap.putBodyParams("aid", specialId);
        extraAttrMap.putBodyParams("recoid", recoId);
        extraAttrMap.putBodyParams("duration", duration + "");
        extraAttrMap.putBodyParams("cid", channelId + "");
        extraAttrMap.putBodyParams("item_type", itemType + "");
        InfoFlowNetManager.sendEvents(list, extraAttrMap, null);
    }

    /**
     * Used for weather-type apps; unlike PlainWebViewClient, it serves themed HTML for the article
     * request in night and product modes.
     */
    public class InterceptingWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Both sides are lowercased, so the test of whether a request belongs to the article
            // ignores case.
            url = url.toLowerCase();
            //过滤广告时拦截非正文页面的广告请求
            if (filterAd && !url.contains(newsUrl.toLowerCase())) {
                if (AdBlockList.isBlockedUrl(UcNewsDetailActivity.this, url)) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            } else {
                return super.shouldInterceptRequest(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 移除广告
            injectAdRemoval(view, filterAd);
            // After the ad scripts run, the saved scroll position is restored.
            UcNewsDetailActivity.this.prepareWebUrl();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs taken by UrlRouter stay off this WebView. Any other link becomes newsUrl, so
            // filtering and themed replacement then target the new page.
            if (UrlRouter.handleUrlClick(UcNewsDetailActivity.this, url, "com.lu.newsbanner",
                    newsApkUrl, "com.lu.calendar", calendarApkUrl, false)) {
                return true;
            }
            newsUrl = url;
            scrollView.startFling();
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            switch (ReadModeManager.readMode) {
                case NIGHT:
                case PRODUCT:
                    // A request is replaced only if it equals newsUrl exactly. Weather-host pages
                    // are read with legacyCharset, but the response always declares
                    // defaultCharset.
                    if (request.getUrl().toString().equals(newsUrl)) {
                        String charset = UrlFetcher.defaultCharset;
                        if (newsUrl.contains(weatherHost)) {
                            charset = UrlFetcher.legacyCharset;
                        }
                        byte[] data = ThemeHelper.loadHtmlBytes(UcNewsDetailActivity.this, request.getUrl().toString(), charset);
                        if (data != null) {

                            return new WebResourceResponse("text/html", UrlFetcher.defaultCharset, new ByteArrayInputStream(data));
                        }
                    }
                    break;
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Every load error shows the no-network panel through onFailure.
            UcNewsDetailActivity.this.onFailure();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Used for non-weather apps: the same ad filtering and link routing, with the web theme
     * applied after each load instead of HTML replacement.
     */
    public class PlainWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            url = url.toLowerCase();
            if (filterAd && !url.contains(newsUrl.toLowerCase())) {
                if (AdBlockList.isBlockedUrl(UcNewsDetailActivity.this, url)) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            } else {
                return super.shouldInterceptRequest(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 移除广告
            injectAdRemoval(view, filterAd);
            if (contentWebView != null) {
                ThemeHelper.applyWebTheme(UcNewsDetailActivity.this, contentWebView);
            }
            UcNewsDetailActivity.this.prepareWebUrl();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (UrlRouter.handleUrlClick(UcNewsDetailActivity.this, url, "com.lu.newsbanner",
                    newsApkUrl, "com.lu.calendar", calendarApkUrl, false)) {
                return true;
            }
            newsUrl = url;
            scrollView.startFling();
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            UcNewsDetailActivity.this.onFailure();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Sends custom-view show and hide to the full-screen methods and reveals content once loading
     * is far enough along.
     */
    public class FullScreenChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            super.onShowCustomView(view, requestedOrientation, callback);
            // The orientation overload delegates to the two-argument one, so both paths reach
            // enterFullScreenVideo.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            enterFullScreenVideo(view, callback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            exitFullScreenVideo();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The 75 threshold reveals the page before loading finishes. For example, progress 80
            // with the spinner showing reveals content and starts timing. Later updates find the
            // spinner hidden and leave startTime alone until loadArticle shows the spinner again.
            if (newProgress > 75 && loadingView.getVisibility() == View.VISIBLE) {
                showContent();
                startTime = System.currentTimeMillis();
            }
        }
    }
}
