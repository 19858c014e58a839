/*
 * Displays one news article or video page inside a WebView, configured by serializable parameter
 * entities passed in the launching Intent. initData copies the parameters into fields and initView
 * binds the views. initView then calls setupWebView to install the web clients, and updateReadMode
 * to apply the theme and load newsUrl; initView relies on the flags and the historyStack that
 * initData prepares. As the user moves between pages, the web clients rewrite newsUrl, refresh the
 * collection icon and push a NewsMessage onto historyStack. goBackInHistory pops that stack in
 * step with WebView.goBack. The chrome client drives fullscreen video through customView and
 * videoContainer. A NetworkMonitor swaps the page and the error layout, and onDestroy stores the
 * scroll offset and the history entry.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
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

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.List;
import java.util.Stack;

import ads.banner.AdDisplayController;
import ads.control.AdBlockList;
import ads.control.AdHelper;
import ads.control.AdPositionFactory;
import ads.control.AppInstallHelper;
import ads.control.ModuleDisplayControl;
import ads.control.VpnAdState;
import app.stat.AppTypeChecker;
import app.stat.PrefsUtil;
import app.util.NetworkUtils;
import app.readmode.ReadModeColors;
import app.history.db.CollectionDao;
import app.history.db.HistoryMessageDao;
import app.channel.callback.DownloadController;
import app.ui.popup.ToastUtils;
import app.news.config.NewsAppInstallDialogs;
import app.news.config.NewsCounterUtils;
import app.news.config.NewsUtils;
import app.news.config.ShortcutHelper;
import app.news.config.WebLauncher;
import app.core.page.dialog.VideoGuideDialog;
import app.ad.banner.UrlRouter;
import app.ad.banner.VideoPrefs;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.receiver.ActionListener;
import app.receiver.NetworkMonitor;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.video.player.manager.VideoPlayerManager;
import lib.base.util.VideoPlayerHelper;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import app.video.player.util.ScreenUtil;
import webview.WebResourceInterceptor;
import com.jeremyliao.liveeventbus.LiveEventBus;
import androidx.lifecycle.Observer;

/**
 * 新闻详情------文章，视频详情页
 */
public class NewsDetailActivity extends BaseActivity  {
	/**
	 * 跳转新闻详情所需的参数
	 */
	public static String BASIC_ENTITY_KEY = "basicEntity";
	/**
	 * Intent extra key for the optional NewsDetailDialogParamEntity; when it is absent, all dialog
	 * string fields stay null.
	 */
	public static String DIALOG_ENTITY_KEY = "dialogEntity";
	/**
	 * Intent extra key for the QrCodeEntity that initData reads next to the two entity extras.
	 */
	public static String QR_CODE_ENTITY_KEY="qrCodeEntity";





    /**
     * Copied from the entity in initData, but initView resets it to false and only
     * checkAutoInstall turns it back on, for video URLs; it decides whether setupWebView installs
     * a download listener.
     */
    public boolean canDownload;

	public ImageButton backBtn, downloadBtn;
    public TextView titleView, downloadNumText;
    public CustomWebView webView;
	/**
	 * customView holds the fullscreen view handed over by the chrome client; non-null means
	 * fullscreen is active, and exitFullscreen uses null as its early-return guard.
	 */
	public View loadingView, customView, coverView;

    /**
     * Paired with customView and cleared together with it; onKeyDown checks it for null to choose
     * between leaving fullscreen and only forcing portrait.
     */
    public WebChromeClient.CustomViewCallback customViewCallback = null;
	public LinearLayout adLayout;
	public RelativeLayout netInfoLayout;// 无网络信息布局
    public Button noNetButton;

    /**
     * When true, saveToHistory writes nothing.
     */
    public boolean fromHistory = false;
    public DownloadController downloadListener;
    public CollectionDao collectionManager;
    public AdDisplayController adHelper;
    /**
     * Mirrors the WebView back list by URL: setupWebView pushes one entry for the first page, each
     * handled navigation pushes another, and goBackInHistory pops one per back step.
     */
    public Stack<NewsMessage> historyStack;

    /**
     * Always the newest NewsMessage pushed or peeked from historyStack; onReceivedTitle writes the
     * page title into it.
     */
    public NewsMessage currentMessage;
    public DownloadRecord downloadRecord;
    public PagerLayoutNoSroll guidancePager;

    /**
     * 分享按钮
     */
    public ImageButton shareBtn;
    /**
     * 关闭按钮
     */
    public ImageButton closeBtn;
	/**
	 * Record count from the last refreshDownloadCount callback; its value at setup time is handed
	 * to DownloadController.
	 */
	public int downloadCount = 0;

	/**
	 * The back, share and close icons are used in DAY and PRODUCT read modes; NIGHT mode uses
	 * separate night drawables in updateReadMode.
	 */
	public int backIconRes = R.drawable.pic_btn_back;
	public int shareIconRes = R.drawable.uc_news_share;
	public int closeIconRes = R.drawable.new_discuss_close;
    /**
     * When non-zero, initView replaces the top bar's layout params with this pixel height; zero
     * keeps the height from the layout file.
     */
    public int topLayoutHeight;
    public ImageButton collectionBtn;
    public View homeBtn, scrollTopBtn;
    public RelativeLayout topLayout;
    public View lineView;
	/**
	 * Applied to lineView only in DAY mode and only outside the weather banner app type.
	 */
	public int lineBackgroundRes;
	/**
	 * 是否允许分享
	 */
    public boolean shareEnabled=false;

	/**
	 * Read from the application context when the field is initialised, and applied only when
	 * showTitle is true.
	 */
	public int titleColor = BaseApplication.getAppContext().getResources().getColor(android.R.color.white);
	/**
	 * collected tracks whether newsUrl is in the collection table, and isVirusNews turns off the
	 * image long-click listener.
	 */
	public boolean isArticle, showCollection, collected, isVirusNews;

    /**
     * loadFailed is set by onReceivedError and makes onReceivedTitle ignore the next title.
     * appLaunchPending marks a video URL and gates player attach and the orientation layout
     * changes. showWebTopPart asks initView to inflate the top stub.
     */
    public boolean loadFailed, appLaunchPending, showWebTopPart;
    /**
     * 隐藏广告
     */
	public boolean hideAd;
    /**
     * Enables the AdBlockList check on subresource requests in both web clients.
     */
    public boolean filterAd;
    public boolean showTitle;
	public boolean hideInstallNews;
	public boolean showDownloadBtn;
	/**
	 * Passed as the last argument to every UrlRouter.handleUrlClick call.
	 */
	public boolean blockTaobao;
	public NetworkMonitor netStateMonitor;
    /**
     * A change to wifi or mobile reloads the page only while the error layout is showing; a change
     * to neither shows the error layout.
     */
    public NetworkMonitor.ConnStatusListener netStateCallback = new NetworkMonitor.ConnStatusListener() {
        @Override
        public void onConnChanged(boolean wifi, boolean mobile) {
            if (wifi || mobile) {
                if (netInfoLayout != null && netInfoLayout.getVisibility() == View.VISIBLE) {
                    showWebView();
                }
            } else {
				showNetError();
            }
        }
    };
    /**
     * newsUrl changes on every handled navigation and back step, while baseUrl keeps the URL from
     * the Intent for the home button.
     */
    public String deeplink, newsUrl, newsTitle, wxAppKeyId, clickUrl, urlTitle, dialogClickUrlTitle,
            dialogContent, dialogTitle, dialogLeftText, dialogRightText,
            dialogClickUrl,shareTitle,baseUrl;
    /**
     * Config-driven download URLs passed to UrlRouter.handleUrlClick; initData supplies them, with
     * defaults.
     */
    public String calendarDownloadUrl,apkDownloadUrl;
    /**
     * Comes from the "From" extra; the empty default gives checkGuidanceOverlay's equals call a
     * non-null receiver even when the extra is missing.
     */
    public String fromSource="";
    public NewsDetailParamEntity paramEntity;
    public NewsDetailDialogParamEntity dialogParamEntity;

	/**
	 * Returns 0 while any ad override is active; otherwise returns the pixel value that
	 * DeviceUtils computes for 56dp with the screen density.
	 */
	@Override
	public int getScreenShotType() {
		if(VpnAdState.getInstance().hasAnyAdOverride())
			return 0;
		else
            return DeviceUtils.dipToPxWithDensity(getApplicationContext(), 56.0F);
	}

	@Override
	public int getLayoutId() {
		return R.layout.news_detail;
	}

	@Override
	public void initAd() {
		if (shouldHideAds()) {
		}
	}

    /**
     * Reads the Intent into fields. Runs before any view exists, so it only stores values; the
     * views use them in initView.
     */
    @Override
    public void initData() {
		// The second argument is the fallback used when the ad config has no value for the key.
		apkDownloadUrl = AdPositionFactory.getAdConfigStringOrDefault("NEWS_APK_DOWNLOAD_URL", "https://download.apphost.example/APP-INF/com.lu.newsbanner/apk.apk");
		calendarDownloadUrl = AdPositionFactory.getAdConfigStringOrDefault("CALENDAR_APP_DOWNLOAD_URL", "http://download.apphost.example/APP-INF/com.lu.calendar/apk.apk");
		Intent intent = getIntent();

        if (intent != null) {
        	// The basic entity supplies nearly every flag below, while the dialog entity and the
        	// QR entity are optional.
        	paramEntity = (NewsDetailParamEntity) intent.getSerializableExtra(BASIC_ENTITY_KEY);
			dialogParamEntity = (NewsDetailDialogParamEntity) intent.getSerializableExtra(DIALOG_ENTITY_KEY);
			qrCodeEntity = (QrCodeEntity)  intent.getSerializableExtra(QR_CODE_ENTITY_KEY);

        	// 初始化字段
            newsTitle = paramEntity.newsTitle;
            deeplink = paramEntity.deeplink;
            newsUrl = paramEntity.news_url;
            // shareUrl and shareCategory come from the entity's appName and appLogo fields and are
            // later passed to ShareDialog as its fifth and sixth arguments.
            shareUrl=paramEntity.appName;
            shareTitle=paramEntity.shareTitle;
            shareCategory=paramEntity.appLogo;
            // Keeps the starting URL, because newsUrl is overwritten on each navigation.
            baseUrl = newsUrl;
            blockTaobao = paramEntity.isBlockjumpTaoBao;
            // Exact title match; a true value stops setupWebView from attaching the image
            // long-click listener.
            isVirusNews = "肺炎病毒新闻".equals(newsTitle);
            wxAppKeyId = paramEntity.wXAppKeyId;
            filterAd = paramEntity.isFilterAd;
            hideAd = paramEntity.isHideAd;// 是否隐藏广告
            shareEnabled = paramEntity.isShare;
            hideInstallNews = paramEntity.isHideInstallNews; // 是否隐藏资讯下载框
            fromHistory = paramEntity.isFromHistoryAct;
            canDownload = paramEntity.isCanDownload;
            showDownloadBtn = paramEntity.isShowDownLoadBt;
			boolean isShotCut = paramEntity.ScreenIsShotCut;
			showWebTopPart = paramEntity.isShowWebViewTopPart;
			boolean isShowStatus = paramEntity.isShowStatus;
            isArticle = paramEntity.isNewsArticle;
            showCollection = paramEntity.isShowCollection;
            showTitle = paramEntity.isVisTitle;

            // Without a dialog entity these fields stay null and are passed to WebLauncher as
            // null.
            if (dialogParamEntity != null) {
                dialogContent = dialogParamEntity.dialogContent;
                dialogTitle = dialogParamEntity.dialogTitle;
                dialogLeftText = dialogParamEntity.dialogLeftButtonText;
                dialogRightText = dialogParamEntity.dialogRightButtonText;
                dialogClickUrl = dialogParamEntity.dialogClickUrl;
                clickUrl = dialogParamEntity.clickUrl;
                urlTitle = dialogParamEntity.urlTitle;
                dialogClickUrlTitle = dialogParamEntity.dialogClickUrlTitle;
            }
            // For a mini-program deeplink this sets isFinishCurrentActivity, and initData then
            // returns before reading "From" and before creating historyStack.
            launchWxMiniApp();
            if (isFinishCurrentActivity) {
                finish();
                return;
            }
			if(intent.hasExtra("From")){
            	fromSource = intent.getStringExtra("From");
			}
			// The flashlight app type always uses the non-article layout and theming, whatever the
			// entity says.
			if (AppTypeChecker.isFlashlight()){
				isArticle = false;
			}
        }
        // downloadRecord exists only when the entity allowed downloads; initView and
        // onReceivedTitle check it for null before naming it.
        if (canDownload) {
            downloadRecord = new DownloadRecord();
        }
        historyStack = new Stack<>();
    }

	/**
	 * Wires the buttons. It uses views that initView looks up, so initView has to run first.
	 */
	@Override
    public void initListener() {
        downloadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A positive number in the counter opens DownloadActivity; an empty, zero or
				// negative counter opens DownloadManagerActivity. In both cases the activity's own
				// Intent is retargeted, so its extras travel along.
				String text = downloadNumText.getText().toString();
				if (!TextUtils.isEmpty(text) && Integer.parseInt(text) > 0) {
					Intent intent = getIntent();
					intent.putExtra("Is_DownloadManager_Act", false);
					intent.setClass(NewsDetailActivity.this, DownloadActivity.class);
					startActivity(intent);

				} else {
					Intent intent = getIntent();
					intent.setClass(NewsDetailActivity.this, DownloadManagerActivity.class);
					startActivity(intent);
				}
			}
		});

        backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Popping historyStack together with WebView.goBack keeps newsUrl and the
				// collection icon on the page being shown.
				if (webView.canGoBack()) {
					webView.goBack();
					goBackInHistory();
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

        // 收藏保存资讯
        collectionBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both a URL and a title are needed, because the collection row stores both.
				if (TextUtils.isEmpty(newsUrl) || TextUtils.isEmpty(newsTitle))
					return;

				// Disabled while the table is read and written, then re-enabled at the end, so
				// repeated taps are ignored in between.
				collectionBtn.setEnabled(false);
				// Toggle: an existing URL is deleted, and the toast and icon reset happen only
				// when the delete count is non-zero. onCollectionRemoved runs either way.
				if (collectionManager.existsByUrl(newsUrl)) {
					if (collectionManager.deleteByUrl(newsUrl) != 0) {
						ToastUtils.showText(NewsDetailActivity.this, getString(R.string.collect_removed));
						resetCollectionIcon();
					}
					onCollectionRemoved();
				} else {
					NewsMessage message = new NewsMessage();
					message.title = newsTitle;
					message.url = newsUrl;
					// Built with the same field values as saveToHistory, except that this row goes
					// to the collection table.
					message.newsSourceType = 1;
					message.isShare = shareEnabled;
					message.resource = "";
					message.cmtNum = 0;
					message.timestamp = Calendar.getInstance().getTimeInMillis();
					// 增加到收藏
					if (collectionManager.insert(message) != 0) {
						collected = true;
						ToastUtils.showText(NewsDetailActivity.this, getString(R.string.collect_succeed));
						collectionBtn.setImageResource(R.drawable.collection_down);
					}
					onCollectionAdded();
				}

				collectionBtn.setEnabled(true);
				// Result code 769 is set after every toggle, whether the database call succeeded
				// or not.
				setResult(769);
			}
		});

        // 获得窗口焦点后才启用收藏按钮
        collectionBtn.setEnabled(false);

		// topPartView is non-null only if the top stub was inflated by that time; otherwise no
		// click handler is attached.
		if (topPartView != null) {
			topPartView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens clickUrl in a web screen together with every dialog field from the
					// dialog entity.
					WebLauncher.startWebActivityWithDialog(NewsDetailActivity.this, clickUrl, urlTitle, "", VpnAdState.getInstance().hasAnyAdOverride(), false, false,
							dialogContent, dialogTitle, dialogLeftText, dialogRightText, dialogClickUrl, dialogClickUrlTitle, true);
				}
			});
		}
        scrollTopBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				webView.scrollTo(0, 0);
			}
		});
		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Loads the Intent's URL, not the current one. A loadUrl call does not pass
				// through shouldOverrideUrlLoading, so historyStack and newsUrl stay unchanged.
				webView.loadUrl(baseUrl);
			}
		});
    }

    /**
     * Looks up the views and applies visibility rules driven by the flags from initData. It then
     * sets up the WebView and loads the page through updateReadMode.
     */
    @Override
    public void initView() {
        // Runs first so that netInfoLayout and the monitor exist before anything can call
        // showNetError.
        initNetStateViews();
        topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        lineView = findViewById(R.id.lineView);
        titleView = (TextView) findViewById(R.id.tvNewsTitle);
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        closeBtn = (ImageButton) findViewById(R.id.closeBtn);
        closeBtn.setVisibility(View.VISIBLE);
		guidancePager = (PagerLayoutNoSroll) findViewById(R.id.pager_guidance);

		if (topLayoutHeight != 0) {
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, topLayoutHeight);
            topLayout.setLayoutParams(rl);
        }

        shareBtn = (ImageButton) findViewById(R.id.shareBtn);
        // Share is offered only when the entity enables it; an empty share title gets a built-in
        // default.
        if (shareEnabled) {
			if (TextUtils.isEmpty(shareTitle)) {
				shareTitle = "爱尚天气为你推荐";
			}
			shareBtn.setImageResource(shareIconRes);
			shareBtn.setVisibility(View.VISIBLE);
			shareBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showShareDialog();
				}
			});
		} else {
			shareBtn.setVisibility(View.GONE);
		}

        collectionBtn = (ImageButton) findViewById(R.id.imgBtnCollection);
        homeBtn = findViewById(R.id.iv_home);
        scrollTopBtn = findViewById(R.id.iv_scrooll_top);
        if (isArticle) {
            homeBtn.setVisibility(View.VISIBLE);
            scrollTopBtn.setVisibility(View.VISIBLE);
        }

        // Collection visibility goes through several checks, and the last one to match wins. For
        // example, an article shown in Chinese with showCollection false becomes VISIBLE at the
        // isArticle check and then GONE at the showCollection check.
        if (!TextUtils.equals(newsTitle, "专题")) {
            collectionBtn.setVisibility(View.VISIBLE);
        }
        if (!LocaleUtils.isChinese()) {
            shareBtn.setVisibility(View.GONE);
            collectionBtn.setVisibility(View.GONE);
        }
        if (isArticle && LocaleUtils.isChinese()) {
            collectionBtn.setVisibility(View.VISIBLE);
            // 创建应用快捷方式
			if (!DeviceUtils.isChannelContains(getApplicationContext(), "xiaomi")) {
                ShortcutHelper.createShortcutIfNeeded(this, false);
            }
        } else {
            collectionBtn.setVisibility(View.GONE);
        }
        if (!showCollection) {
            collectionBtn.setVisibility(View.GONE);
        }

		// With showTitle on, an empty newsTitle falls back to the app name string resource.
		if (!showTitle) {
			titleView.setVisibility(View.GONE);
		} else {
            titleView.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(newsTitle)) {
				titleView.setText(R.string.news_name_ashion);
			} else {
				titleView.setText(newsTitle);
			}
			titleView.setTextColor(titleColor);
		}

        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        adLayout = (LinearLayout) findViewById(R.id.adLayout);
        webView = (CustomWebView) findViewById(R.id.webkit);
		loadingView = findViewById(com.lu.figerflyads.R.id.ll_loading);
		loadingAnimation = (LottieAnimationView) findViewById(com.lu.figerflyads.R.id.animation_view_loading);
		coverView = findViewById(R.id.coverFrame);
		webView.setVisibility(View.VISIBLE);

        downloadNumText = (TextView) findViewById(R.id.tvDownloadNum);
        downloadBtn = (ImageButton) findViewById(R.id.imageButtonDownload);


        // Throws away the entity's download flag, so only a video URL can enable downloads. The
        // download bar also needs showDownloadBtn and Android M or later.
        canDownload = false;
        checkAutoInstall();
        if (canDownload && showDownloadBtn && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById(R.id.rlDownload).setVisibility(View.VISIBLE);
        }

        // setupWebView uses the canDownload value decided just above, and checkGuidanceOverlay
        // reads the appLaunchPending value set by checkAutoInstall.
        setupWebView();
        checkGuidanceOverlay();
        showApkDownloadPrompt();

		if (isArticle) {
			// Applies the stored text size preference, which defaults to "small", to article pages
			// only.
			NewsUtils.setWebTextSize(webView, PrefsUtil.getString(getApplicationContext(), "uc_text_mode", "small"));
		}

        // Created after setupWebView; updateCollectionState returns early while this is still
        // null.
        collectionManager = new CollectionDao(this);
        updateCollectionState();
        if (downloadRecord != null) {
            downloadRecord.setShowName(newsTitle);
        }

		// updateReadMode is where the first loadUrl of newsUrl happens, for both articles and
		// videos.
		updateReadMode();
		// Inflates the stub only once, since topPartView stays non-null afterwards.
		if (showWebTopPart && topPartView == null) {
			topPartView = ((ViewStub)findViewById(R.id.vs_top)).inflate();
		}
		onPageReady();
    }

    /**
     * Sets collected to false and shows the unfilled icon for the current read mode; DAY and
     * PRODUCT share one drawable.
     */
    public void resetCollectionIcon() {
    	collected = false;
		switch (ReadModeManager.readMode) {
			case DAY:
			case PRODUCT:
				ThemeHelper.applyImageRes(R.drawable.collection, collectionBtn);
				break;
			case NIGHT:
				ThemeHelper.applyImageRes(R.drawable.collection_night, collectionBtn);
				break;
		}
	}

	/**
	 * Chooses the web clients, attaches the download listener, and seeds historyStack with the
	 * first page. historyStack must already exist.
	 */
	@SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
		if (isArticle) {
			ThemeHelper.applyBackgroundColor(ReadModeTheme.cardSubBgColor, findViewById(R.id.rlAll), webView);
		} else {
			// 设置WebView背景的颜色
			webView.setBackgroundColor(Color.parseColor("#f0f0f0"));
			webView.setVisibility(View.VISIBLE);
		}

		CustomWebChromeClient chromeClient = new CustomWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        if (isArticle) {
			// Only articles in the weather app type get AdBlockWebViewClient, with its extra
			// resource interceptor; every other case uses BasicWebViewClient.
			if (AppTypeChecker.isWeather()) {
				webView.setWebViewClient(new AdBlockWebViewClient());
			} else {
				webView.setWebViewClient(new BasicWebViewClient());
			}
        } else {
            webView.setWebViewClient(new BasicWebViewClient());
        }
		if(!isVirusNews) {
			setImageLongClickListener(webView);
		}
        // When UrlRouter takes over the starting URL, newsUrl becomes about:blank so the later
        // load shows an empty page; isNonHttpLink excludes about:blank, so that page is never sent
        // to a browser.
        if (UrlRouter.handleUrlClick(this, newsUrl, "com.lu.newsbanner", apkDownloadUrl,
                "com.lu.calendar", calendarDownloadUrl, blockTaobao)) {
            newsUrl = "about:blank";
        }

        // The download counter refreshes on each start and stop event from the controller.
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
        currentMessage = new NewsMessage();
        currentMessage.url = newsUrl;
        historyStack.push(currentMessage);
    }

	public ShareDialog shareDialog;

	/**
	 * The dialog is cached. Its click listener reapplies the read mode and drops the cache, so the
	 * next tap builds a new dialog; a cached dialog only gets newsTitle, newsUrl and theme
	 * refreshed.
	 */
	public void showShareDialog() {
		// The text-size control is offered for articles, except in the calendar app type.
		boolean showModifyTextSizeView = isArticle && !AppTypeChecker.isCalendar();
		if (shareDialog == null) {
			shareDialog = new ShareDialog(this, newsUrl, newsTitle, ShareDialog.ShareType.SHAR_TEXT,
					shareUrl, shareCategory, showModifyTextSizeView);

			shareDialog.setClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					reapplyReadMode();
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
			shareDialog.setContent(newsTitle);
			shareDialog.setTitle(newsUrl);
			shareDialog.applyTheme();
		}
		shareDialog.show();
	}

    /**
     * With the "Optional_fragment" source, a pending video shows the in-page guidance pager once.
     * Any other source hides the pager and may show VideoGuideDialog instead. Each path checks its
     * own VideoPrefs flag and clears appLaunchPending.
     */
    public final void checkGuidanceOverlay() {
        if (fromSource.equals("Optional_fragment")) {
			if (appLaunchPending && !VideoPrefs.isOpenVideoV3(this)) {
				appLaunchPending = false;
				guidancePager.setVisibility(View.VISIBLE);
			} else {
				guidancePager.setVisibility(View.GONE);
            }
        } else {
			guidancePager.setVisibility(View.GONE);
            if (appLaunchPending && !VideoPrefs.isOpenVideoV2(this)) {
				appLaunchPending = false;
                final VideoGuideDialog overlay = new VideoGuideDialog(this);
                overlay.show();
                overlay.setOnConfirmListener(new VideoGuideDialog.OnConfirmListener() {
					@Override
					public void onClick() {
						// Confirming records the preference, restores appLaunchPending and
						// attaches the player, which the check above had skipped.
						VideoPrefs.setOpenVideoV2(NewsDetailActivity.this, true);
						appLaunchPending = true;
						VideoPlayerHelper.getInstance().attach(NewsDetailActivity.this);
						overlay.dismiss();
					}
				});
            }
        }
    }

	/**
	 * Sends the URL to any app that can view it; the component and selector are cleared so the
	 * system resolves the target by URL alone. Any exception, including a missing handler, is
	 * swallowed.
	 */
	public final void openInBrowser(String url) {
		try {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			intent.setComponent(null);
			intent.setSelector(null);
			startActivity(intent);
		} catch (Exception ignored) {
		}
	}

	/**
	 * 页面更新后
	 */
	public final void onPageReady() {
	}
	/**
	 * 添加到收藏
	 */
	public void onCollectionAdded() {
	}

	/**
	 * 从收藏移除
	 */
	public void onCollectionRemoved() {
	}

    /**
     * Back always closes the screen here; WebView history is handled in onKeyDown and by the back
     * button before this is reached.
     */
    @Override
	public void onBackPressed() {
        finish();
    }

	/**
	 * Acts only for a pending video while the error layout is hidden. Landscape hides the page
	 * chrome but keeps the WebView visible, and portrait shows everything again.
	 */
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
			if (appLaunchPending && netInfoLayout.getVisibility() != View.VISIBLE) {
				setContentVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
			}
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            if (appLaunchPending && netInfoLayout.getVisibility() != View.VISIBLE) {
                setContentVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The ad status observer is tied to this activity's lifecycle.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerAdStatusObserver();
	}

	/**
	 * Saves the scroll offset under newsUrl before the WebView is destroyed. An exception skips
	 * the rest of the cleanup in the try block, but super.onDestroy still runs.
	 */
	@Override
    public void onDestroy() {
        try {
        	DeviceUtils.clearKeepScreenOn(this);
			VideoPlayerHelper.getInstance().detach();
			NewsCounterUtils.setCounter(newsUrl, webView.getScrollY());
            webView.destroy();
            if (isArticle) {
                // Only articles are recorded, using whichever newsUrl and newsTitle are current at
                // destroy time.
                saveToHistory();
            }
            webView = null;
            if (downloadListener != null) {
                downloadListener.dispose();
            }
            netInfoLayout = null;
            if (historyStack != null) {
                historyStack.clear();
            }
            historyStack = null;
			if (netStateMonitor != null) {
				netStateMonitor.stop();
			}
			netStateMonitor = null;
			if (adHelper != null) {
				adHelper.release();
			}
			adHelper = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        System.gc();
    }

    /**
     * Back steps out of fullscreen first, then back through WebView history, and only then closes
     * the activity; each of these paths consumes the key.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 全屏状态下先退出全屏
			if (topLayout.getVisibility() != View.VISIBLE) {
				if (customViewCallback != null) {
					// Clears appLaunchPending before leaving fullscreen, so onConfigurationChanged
					// does not hide the page chrome again.
					releaseAppLaunch();
					exitFullscreen();
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				return true;
			}

			if (webView.canGoBack()) {
                webView.goBack();
                goBackInHistory();
                return true;
			}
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

    /**
     * Refreshes the download counter and re-attaches the video player detached in onStop when a
     * video is pending.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshDownloadCount();
        if (appLaunchPending) {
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

    /**
     * Enables the collection button only once the window has focus, undoing the disable done in
     * initListener.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            //重新获取焦点后设置收藏点击功能可用
            collectionBtn.setEnabled(true);
        }
    }

    /**
     * Only ever sets the flags to true and never resets them: once a video URL has been seen,
     * canDownload stays on and appLaunchPending stays on until releaseAppLaunch.
     */
    public final void checkAutoInstall() {
		if (NewsUtils.isVideoUrl(newsUrl)) {
			appLaunchPending = true;
			canDownload = true;
        }
    }

    /**
     * 生效页面隐藏广告javascript监听
     *
     * @return script
     */
    public String buildHideAdScript() {
        // Builds one javascript: URL that defines hideAd(). For each class string, hideAd() hides
        // every element returned by getElementsByClassName, so an entry with spaces matches only
        // elements carrying all of those classes. The function only runs when hideWebAds calls it.
        StringBuffer buffer = new StringBuffer();
        String[] classList = new String[]{"_2LOah", "flexBottomWraper", "flexBottom filterGray",
                "areNewsList filterGray", "slider-bottom  slider__sdk__wrapper sdk__sharepage", "huanglibox-banner",
				"appInfo"};
        buffer.append("javascript:function hideAd() {");
        for (String s : classList) {
            buffer.append("var adDiv = document.getElementsByClassName('" + s + "');if(adDiv != null)");
            buffer.append("{var x; for (x = 0; x < adDiv.length; x++) {adDiv[x].style.display='none';}}");
        }
        buffer.append("}");
        return buffer.toString();
    }

    /**
     * 退出视频全屏模式
     */
    public void exitFullscreen() {
        // 如果已退出视频播放，就返回
        if (customView == null)
            return;

        // The WebView is told that the custom view is gone before the container is emptied; after
        // that, both references are cleared so a later enterFullscreen is accepted.
        if (customViewCallback != null)
            customViewCallback.onCustomViewHidden();

        if (videoContainer != null) {
            videoContainer.removeAllViews();
            videoContainer.setVisibility(View.GONE);
        }
        customView = null;
        customViewCallback = null;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentVisibility(View.VISIBLE);
        DeviceUtils.clearKeepScreenOn(this);
    }

    /**
     * A second request while one view is already showing is refused by hiding it at once through
     * its own callback.
     */
    public void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        // 如果已在播放，就返回
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        videoContainer.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentVisibility(View.GONE);
        // 显示全屏控件
        videoContainer.addView(view);
        customView = view;
        customViewCallback = callback;
        DeviceUtils.addKeepScreenOn(this);
    }

    /**
     * 显示网络错误信息
     */
	public final void showNetError() {
		// Does nothing after onDestroy, since webView and netInfoLayout are nulled there.
		if (webView == null || netInfoLayout == null) {
			return;
		}

		ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
		loadingAnimation.cancelAnimation();
		webView.setVisibility(View.GONE);
		netInfoLayout.setVisibility(View.VISIBLE);
		// Says "try again" when a network exists and "settings" otherwise; the button's listener
		// in initNetStateViews makes the same choice.
		if (NetworkUtils.isNetworkAvailable(this)) {
			noNetButton.setText(R.string.click_try_again);
		} else {
			noNetButton.setText(R.string.network_setting);//去设置
		}
	}

    /**
     * 刷新下载数量
     */
    public final void refreshDownloadCount() {
		// Needs downloadListener, so it does nothing unless downloads were enabled. A non-empty
		// list shows its size, for example 3 records show "3"; null or empty hides the counter and
		// sets it to 0.
		if (downloadListener != null) {
			downloadListener.getDownloader().getDownloadRecords().map(new Function<List<DownloadRecord>, List<DownloadRecord>>() {
				@Override
				public List<DownloadRecord> apply(final List<DownloadRecord> records) throws Exception {
					return records;
				}
			}).subscribe(new Consumer<List<DownloadRecord>>() {
				@Override
				public void accept(final List<DownloadRecord> records) throws Exception {
					if (records != null && records.size() > 0) {
						downloadCount = records.size();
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
     * 广告一切需要隐藏的条件
     *
     * @return boolean
     */
    public final boolean shouldHideAds() {
		// Ads are hidden if any one of the four conditions holds, including when the page URL is
		// an image URL.
		return hideAd || VpnAdState.getInstance().hasAnyAdOverride() || ModuleDisplayControl.getInstance().isPartClickOn() || isImageUrl();
    }

    /**
     * Shows or hides the WebView, top bar, ad area and the two floating buttons together; the
     * resulting top bar visibility then picks the fullscreen and status bar settings.
     */
    public final void setContentVisibility(int visibility) {
        webView.setVisibility(visibility);
        topLayout.setVisibility(visibility);
        adLayout.setVisibility(visibility);
		homeBtn.setVisibility(visibility);
		scrollTopBtn.setVisibility(visibility);
        if (topLayout.getVisibility() == View.VISIBLE) {
            ScreenUtil.setFullScreen(this, true);
			applyStatusBarColor();
        } else {
            StatusBarUtil.setTransparentOfImage(this, false);
            ScreenUtil.setFullScreen(this, false);
        }
	}

    /**
     * Writes the current page to the history table unless the page was opened from history or the
     * title or URL is empty.
     */
    public void saveToHistory() {
        if (!fromHistory && !TextUtils.isEmpty(newsTitle) && !TextUtils.isEmpty(newsUrl)) {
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

    /**
     * Reloads newsUrl and shows the loading animation; the chrome client hides it again once
     * progress passes 90.
     */
    public final void showWebView() {
        netInfoLayout.setVisibility(View.GONE);
        if (webView != null) {
            webView.loadUrl(newsUrl);
			webView.setVisibility(View.VISIBLE);
			ViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE);
			loadingAnimation.playAnimation();
        }
    }

    /**
     * 显示下载资讯应用框
     */
	public final void showApkDownloadPrompt() {
        // Shown only for articles when the entity did not ask to hide it.
        if (!hideInstallNews && isArticle) {
			NewsAppInstallDialogs.showAppDownloadDialog(this, apkDownloadUrl);
        }
    }

    /**
     * Starts a NetworkMonitor whose callback is netStateCallback; onDestroy stops it.
     */
    public final void initNetStateViews() {
        netInfoLayout = (RelativeLayout) findView(R.id.netInfoLayout);
        noNetButton = (Button) findView(R.id.noNetButton);
        noNetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkUtils.isNetworkAvailable(NewsDetailActivity.this)) {
					showWebView();
				} else {
					NetworkUtils.openNetworkSettings(NewsDetailActivity.this);
				}
			}
		});

        netStateMonitor = new NetworkMonitor(this);
        netStateMonitor.setNetworkEnabled(false);
        netStateMonitor.setConnStatusListener(netStateCallback);
        netStateMonitor.start();
    }

    /**
     * True for any non-empty URL that does not start with "http" and does not contain about:blank;
     * for example "tel:123" gives true and "about:blank" gives false.
     */
    public final boolean isNonHttpLink(final String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
		return !url.startsWith("http") && !url.startsWith("https") && !url.contains("about:blank");
    }

    /**
     * Matches either the "image?" marker or the pictures URL prefix listed here; an empty newsUrl
     * never matches.
     */
    public final boolean isImageUrl() {
        if (TextUtils.isEmpty(newsUrl)) {
            return false;
        }

		return newsUrl.contains("image?") || newsUrl.contains("https://mini.eastday.com/pictures");
    }

    /**
     * Runs when there is no entity or when the entity asks for web ads to be blocked. The first
     * loadUrl defines hideAd and the second calls it; each element removal is its own javascript:
     * URL.
     */
    public final void hideWebAds(final WebView view) {
        try {
			if (paramEntity == null || paramEntity.isInterceptWebAdShow) {
				view.loadUrl(buildHideAdScript());
                view.loadUrl("javascript:hideAd();");
                // 移除页面中的指定元素
                view.loadUrl("javascript:document.getElementById('statusholder').remove();");
                view.loadUrl("javascript:document.getElementById('progresstextholder').remove();");
                view.loadUrl("javascript:document.getElementById('ftsiappholder').remove();");
                view.loadUrl("javascript:document.getElementById('tlbstoolbar').remove();");
                view.loadUrl("javascript:document.getElementById('sfr-app').remove();");
				view.loadUrl("javascript:document.getElementById('page-hd').remove();");
				view.loadUrl("javascript:document.getElementById('page-banner').remove();");
			}
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the icon from the database row for newsUrl. It does nothing until both the DAO and the
     * button exist.
     */
    public final void updateCollectionState() {
    	if (collectionManager == null || collectionBtn == null) return;
        if (collectionManager.existsByUrl(newsUrl)) {
            collected = true;
            collectionBtn.setImageResource(R.drawable.collection_down);
        } else {
			resetCollectionIcon();
        }
    }

    /**
     * Hands adHelper to WebActivity.setupNativeAd after every read-mode update.
     */
    public final void reportPageState() {
		WebActivity.setupNativeAd(adHelper);
    }

    /**
     * Runs only for a mini-program deeplink that has a key id. Both branches mark the activity to
     * finish, whether the app was launched or the install toast was shown.
     */
    public final void launchWxMiniApp() {
        if (!AdHelper.isWxMiniProgramUrl(deeplink) || TextUtils.isEmpty(wxAppKeyId)) {
            return;
        }
        if (AppInstallHelper.isWeChatInstalled(getApplicationContext())) {
            // Drops the first 16 characters and splits the rest on "::". Without "::" the page
            // path is empty and the program's home page opens.
            String[] ids = deeplink.substring(16).split("::");
            // split always returns at least one element, so ids[0] exists even when the remainder
            // is empty.
            WebActivity.launchMiniProgram(getApplicationContext(), wxAppKeyId, ids[0], ids.length > 1 ? ids[1] : "");
        } else {
            ToastWrapper.makeTextRes(this, R.string.down_wx, 0).show();
        }
        isFinishCurrentActivity = true;
    }

    /**
     * Default client: it routes links, tracks newsUrl and historyStack, filters ads, and shows the
     * error layout.
     */
    public class BasicWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// With isBlockDownload set, a link ending in ".apk" is consumed and nothing loads.
			if (paramEntity != null && paramEntity.isBlockDownload && !TextUtils.isEmpty(url) && url.endsWith(".apk")) {
                return true;
            }
            if (UrlRouter.handleUrlClick(NewsDetailActivity.this, url, "com.lu.newsbanner",
                    apkDownloadUrl, "com.lu.calendar", calendarDownloadUrl,
                    blockTaobao)) {
                return true;
            }

            // newsUrl is updated before checkAutoInstall and updateCollectionState, because both
            // read it.
            newsUrl = url;

            checkAutoInstall();
            if (appLaunchPending) {
				VideoPlayerHelper.getInstance().attach(NewsDetailActivity.this);
            }
            // 重新赋予收藏状态
            updateCollectionState();

            currentMessage = new NewsMessage();
            currentMessage.url = newsUrl;
            historyStack.push(currentMessage);
            // The WebView goes on to load the URL itself after the history entry has been pushed.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			String lowerUrl = url.toLowerCase();
			if (filterAd && !lowerUrl.contains(newsUrl.toLowerCase())) {
				if (AdBlockList.isBlockedUrl(NewsDetailActivity.this, lowerUrl)) {
					return new WebResourceResponse(null, null, null);
				}
				return super.shouldInterceptRequest(view, lowerUrl);
            }
			return super.shouldInterceptRequest(view, lowerUrl);
        }

        /**
         * Hides ads, hands non-http URLs to a browser, restores the saved scroll offset, then
         * calls onPageReady.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            hideWebAds(view);
            super.onPageFinished(view, url);

			if (isNonHttpLink(url)) {
				openInBrowser(url);
			}
			restoreScrollPosition();
            onPageReady();
        }

        /**
         * Marks the load as failed so the error page's title is not used, then shows the error
         * layout.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadFailed = true;
			showNetError();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

	/**
	 * Client for weather app articles. Requests pass through AdBlockList first, then
	 * WebResourceInterceptor, then the default; navigation handling matches BasicWebViewClient.
	 */
	public class AdBlockWebViewClient extends WebViewClient {
		/**
		 * One interceptor is created per client instance and bound to this activity.
		 */
		public WebResourceInterceptor adInterceptor = new WebResourceInterceptor(NewsDetailActivity.this);
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			String lowerUrl = request.getUrl().toString().toLowerCase();
			if (filterAd && !lowerUrl.contains(newsUrl.toLowerCase())) {
				if (AdBlockList.isBlockedUrl(NewsDetailActivity.this, lowerUrl)) {
					return WebResourceInterceptor.EMPTY_RESPONSE;
				}
			}

			// A non-null response from the interceptor replaces the network load.
			WebResourceResponse resourceResponse = adInterceptor.shouldInterceptRequest(view, request);
			if(resourceResponse != null)
				return resourceResponse;

			return super.shouldInterceptRequest(view, request);
		}

		/**
		 * Same routing, history and collection steps as
		 * BasicWebViewClient.shouldOverrideUrlLoading.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (paramEntity != null && paramEntity.isBlockDownload && !TextUtils.isEmpty(url) && url.endsWith(".apk")) {
				return true;
			}

			if (UrlRouter.handleUrlClick(NewsDetailActivity.this, url, "com.lu.newsbanner",
					apkDownloadUrl, "com.lu.calendar", calendarDownloadUrl, blockTaobao)) {
				return true;
			}

			newsUrl = url;

			checkAutoInstall();
			if (appLaunchPending) {
				VideoPlayerHelper.getInstance().attach(NewsDetailActivity.this);
			}
			// 重新赋予收藏状态
			updateCollectionState();

			currentMessage = new NewsMessage();
			currentMessage.url = newsUrl;
			historyStack.push(currentMessage);
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			hideWebAds(view);
			super.onPageFinished(view, url);

			if (isNonHttpLink(url)) {
				openInBrowser(url);
			}
			restoreScrollPosition();
			onPageReady();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			loadFailed = true;
			showNetError();
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

    /**
     * Drops the page being left and restores fields from the new top. For example, a stack [A, B]
     * becomes [A], and newsUrl is set to A. An emptied stack changes nothing.
     */
    public final void goBackInHistory() {
        if (historyStack == null || historyStack.isEmpty())
            return;
        historyStack.pop();
        if (!historyStack.isEmpty()) {
            currentMessage = historyStack.peek();
            newsUrl = currentMessage.url;
            // The title may be null when onReceivedTitle never ran for that entry.
            newsTitle = currentMessage.title;
            updateCollectionState();
            checkAutoInstall();
        }
    }

	/**
	 * Drives the loading animation, page titles and fullscreen video.
	 */
	public class CustomWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The loading view is hidden once progress passes 90, before the page fully completes.
			if (newProgress > 90) {
				ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
				loadingAnimation.cancelAnimation();
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// An empty title, or the first title after an error, is ignored, and loadFailed is
			// cleared. For example, after onReceivedError the error page's title does not replace
			// newsTitle.
			if (TextUtils.isEmpty(title) || loadFailed) {
				loadFailed = false;
			} else {
				if (currentMessage != null) {
					currentMessage.title = title;
				}
				newsTitle = title;

				if (downloadRecord != null) {
					downloadRecord.setShowName(newsTitle);
				}
			}
		}

		/**
		 * Releases any pending player before the WebView's own video view takes over fullscreen.
		 */
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
			releaseAppLaunch();
			enterFullscreen(view, callback);
		}

		/**
		 * The requested orientation is not used; the call goes to the two-argument version, which
		 * always forces landscape.
		 */
		@Override
		public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
			super.onShowCustomView(view, requestedOrientation, callback);
			onShowCustomView(view, callback);
		}

		/**
		 * Releases the pending player and restores the portrait layout.
		 */
		@Override
		public void onHideCustomView() {
			super.onHideCustomView();
			releaseAppLaunch();
			exitFullscreen();
		}
	}

    /**
     * Non-article pages get only the status bar and top bar theme and a reload. Articles also
     * re-theme the containers, icons and divider for DAY, NIGHT or PRODUCT before reloading. Every
     * call reloads newsUrl.
     */
    @Override
    public void updateReadMode() {
    	applyStatusBarColor();
    	if (!isArticle) {
    		webView.loadUrl(newsUrl);
			ViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE);
			loadingAnimation.playAnimation();

			ThemeHelper.applyBackgroundColor(ReadModeTheme.contentColor, topLayout);
			if (AppTypeChecker.isWeatherBanner()) {
				ThemeHelper.applyBackgroundColor(ReadModeTheme.contentColor, lineView);
			}
    		return;
		}

		ThemeHelper.applyBackgroundColor(ReadModeColors.tabBarColor, videoContainer, customView,
				findViewById(R.id.rlAll), findViewById(R.id.ll_diss_root), findViewById(R.id.llyShare));

        // The cover is made visible with a transparent background on every article update.
        ViewUtils.setVisibilityIfChanged(coverView, View.VISIBLE);
        ThemeHelper.applyBackgroundColor(ReadModeTheme.bgTransparent, coverView);

        ThemeHelper.applyButtonDrawable(ReadModeColors.downloadButtonDrawable, downloadBtn);

        // 新闻顶部栏背景颜色
		ThemeHelper.applyBackgroundColor(ReadModeTheme.contentColor, topLayout);
		if (AppTypeChecker.isWeatherBanner()) {
			ThemeHelper.applyBackgroundColor(ReadModeTheme.contentColor, lineView);
		}
		// 设置标题的颜色
		ThemeHelper.applyTextColor(ReadModeColors.selectedBackgroundColor, titleView);

        switch (ReadModeManager.readMode) {
            case DAY:
                backBtn.setImageResource(backIconRes);
                shareBtn.setImageResource(shareIconRes);
                closeBtn.setImageResource(closeIconRes);
                if (!AppTypeChecker.isWeatherBanner()) {
					lineView.setBackgroundResource(lineBackgroundRes);
				}
                break;

            case NIGHT:
                ThemeHelper.applyImageRes(R.drawable.pic_btn_back_night, backBtn);
				ThemeHelper.applyImageRes(R.drawable.uc_news_share_night, shareBtn);
				ThemeHelper.applyImageRes(R.drawable.new_discuss_close_night, closeBtn);
				if (!AppTypeChecker.isWeatherBanner()) {
					ThemeHelper.applyBackgroundColor(R.color.color_636363, lineView);
				}
                break;

            case PRODUCT:
                backBtn.setImageResource(backIconRes);
                closeBtn.setImageResource(closeIconRes);
                shareBtn.setImageResource(shareIconRes);
				if (!AppTypeChecker.isWeatherBanner()) {
					ThemeHelper.applyBackgroundColor(R.color.color_c1d0a6, lineView);
				}
                break;
        }

        webView.loadUrl(newsUrl);
		ViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE);
		loadingAnimation.playAnimation();
		// The icon is reset only when the page is not collected, so a filled icon survives a mode
		// change.
		if (!collected && isArticle) {
			resetCollectionIcon();
		}

    	reportPageState();
    }

	/**
	 * Fixed page name reported to the base class.
	 */
	@Override
	public String getPageName() {
		return "新闻详情页面";
	}

	/**
	 * Called when the share dialog is clicked, to reapply the theme after the dialog.
	 */
	public final void reapplyReadMode() {
		updateReadMode();
	}

	/**
	 * Reads the offset stored for newsUrl in onDestroy and scrolls there after every finished page
	 * load.
	 */
	public final void restoreScrollPosition() {
		if (webView != null) {
			int y = NewsCounterUtils.getCounter(newsUrl);
			webView.scrollTo(0, y);
		}
	}


	/**
	 * videoContainer hosts the fullscreen custom view, topPartView is the inflated top stub, and
	 * loadingAnimation is the Lottie view for the loading state.
	 */
	public FrameLayout videoContainer;
	public View topPartView;
	public LottieAnimationView loadingAnimation;

	/**
	 * Listens on the "KEY_AD_STATUS" bus key while this activity is active; only "AD_HIDE" has an
	 * effect, and nothing here shows the ad area again.
	 */
	public final void registerAdStatusObserver() {
		LiveEventBus.get("KEY_AD_STATUS", String.class).observe(this, new Observer<String>() {
			@Override
			public void onChanged(String status) {
				if ("AD_HIDE".equals(status)) {
					if (adLayout != null) {
						adLayout.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * Releases and detaches the player only if a video launch is pending, and clears the flag so
	 * repeated calls do nothing.
	 */
	public final void releaseAppLaunch() {
		if (appLaunchPending) {
			appLaunchPending = false;
			VideoPlayerManager.getInstance().releasePlayer();
			VideoPlayerHelper.getInstance().detach();
		}
	}

	/**
	 * Colours the status bar with the read-mode subtitle colour; both setContentVisibility and
	 * updateReadMode call it.
	 */
	public final void applyStatusBarColor() {
		StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
	}
}
