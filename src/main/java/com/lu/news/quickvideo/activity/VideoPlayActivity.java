/*
 * Runs a video detail screen: it shows the current video's author and play count, lists related
 * videos under a header, and lets the user share, collect and step back through videos opened from
 * that list. initData reads the launch Intent into fields and must run first, since initView reads
 * newsMessage and initListener uses the views initView finds. A list tap overwrites the one shared
 * newsMessage in place and pushes a snapshot onto messageStack, while back restores the previous
 * snapshot. The flags adLoading, adReady and videoCompleted, set from player callbacks, decide
 * when the ad card appears after playback ends.
 */
package com.lu.news.quickvideo.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.BaseActivity;
import com.lu.news.R;
import com.lu.news.entity.NewsMessage;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import com.lu.news.view.ModifyTextSizeView;
import com.lu.news.view.ShareDialog;
import com.lu.readmode.ReadModeManager;
import com.lu.videoplay.newVideo.controller.CommonVideoPlayerController;
import com.lu.videoplay.newVideo.videoPlayer.NiceVideoPlayer;
import com.lu.videoplay.view.VideoCardAdView;
import com.lu.view.CustomWebView;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import app.ads.callback.ResultCallback;
import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;
import app.stat.AppTypeChecker;
import app.stat.PrefsUtil;
import app.util.NetworkUtils;
import app.image.ImageLoaderProxy;
import app.receiver.NetworkMonitor;
import app.history.db.CollectionDao;
import app.history.db.HistoryMessageDao;
import app.ad.feed.AdFactory;
import app.channel.callback.RecyclerGestureListener;
import app.ui.popup.ToastUtils;
import app.news.card.QuickVideoHeadHolder;
import app.news.card.VideoListAdapter;
import news.detail.DetailUrlBuilder;
import news.util.NewsHelper;
import app.news.config.NewsUtils;
import app.news.config.ShortcutHelper;
import app.news.config.WebPageController;
import app.video.player.listener.PlaybackCallback;
import app.video.player.manager.VideoPlayerManager;
import app.video.player.util.ScreenUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import lib.base.util.VideoPlayerHelper;
import app.util.DeviceUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout topLayout;
    private View lineView;
    /**
     * Shown at start and by hideNoNetView, hidden by showNoNetView, and also handed to
     * webPageController.
     */
    private View loadingView;

    private ImageButton backButton;
    private ImageButton closeButton;
    private ImageButton collectButton;//收藏按钮
    private ImageButton shareButton;
    /**
     * Made visible and tinted with the transparent theme color on every updateReadMode.
     */
    private View coverView;

    private boolean showStatusBar;
    /**
     * Color resource id, not a color value; applyStatusBarColor resolves it with getColor only
     * when statusBarColor is 0.
     */
    private int titleBgColor;
    /**
     * Color resource id where 0 means none; also passed to webPageController.setProgress.
     */
    private int statusBarColor;
    private String dialogTitle;

    //默认的Res资源ID
    private int backBtnResId = R.drawable.pic_btn_back;
    private int closeBtnResId = R.drawable.new_discuss_close;
    private int shareBtnResId = R.drawable.uc_news_share;
    /**
     * Pixel height for the top bar; 0 keeps the height from the layout.
     */
    private int titleHeight;
    /**
     * Resource id set as lineView's background in day mode; the default 0 removes the background.
     */
    private int underlineColor;
    private boolean showCollection;
    private boolean showFontSizeButton;
    private CollectionDao collectionDao;
    /**
     * When true, saveHistory writes nothing for any video shown on this screen.
     */
    private boolean isFromHistory = false;
    private NetworkMonitor networkMonitor;

    /**
     * Used as the share dialog's app name, the adapter's source tag and the key for the ad
     * position.
     */
    private String appName;
    private int appLogo;
    private RelativeLayout headLayout;
    private PracticalRecyclerView recyclerView;
    private VideoListAdapter adapter;
    private View noNetLayout;
    private Button retryButton;
    private QuickVideoHeadHolder headHolder;

    private WebPageController webPageController;
    private NiceVideoPlayer videoPlayer;
    private CommonVideoPlayerController videoController;
    private CustomWebView webView;

    /**
     * Single mutable message for the video on screen; list taps and popMessageStack overwrite its
     * fields rather than replace the object.
     */
    private NewsMessage newsMessage;
    /**
     * Chooses web-page behaviour over video-list behaviour in many branches; initData sets it to
     * false.
     */
    private boolean isWebNews;
    /**
     * Snapshots of each video visited, launch video at index 0; back navigation pops it while it
     * holds more than one entry.
     */
    private ArrayList<NewsMessage> messageStack = new ArrayList<>();
    private HistoryMessageDao historyDao;
    /**
     * Lets saveHistory write once per video; resetVideoState clears it so the next video gets its
     * own record.
     */
    private boolean historySaved = false;
    private String downloadUrl;

    private ShareDialog shareDialog;

    private ImageView headImage;
    private TextView authorText, playCountText;

    private VideoCardAdView videoCardAdView;
    private Object adObject;
    private boolean adReady;
    private boolean videoCompleted;
    private boolean adLoading;
    private NativeAdsInfo nativeAdsInfo;

    /**
     * On regaining a connection it reloads only if the no-network layout is showing. On losing one
     * it shows that layout only when the list is missing or empty, so loaded content stays visible
     * offline.
     */
    private NetworkMonitor.ConnStatusListener connStatusListener = new NetworkMonitor.ConnStatusListener() {

        @Override
        public void onConnChanged(boolean available, boolean isValid) {
            if (available || isValid) {
                // 有可用的网络，重新加载
                if (noNetLayout != null && noNetLayout.getVisibility() == View.VISIBLE) {
                    reloadVideo();
                }
            } else if (adapter == null || adapter.getDataCount() == 0) {
                // 无网络，显示无网络提示的View
                showNoNetView();
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_video;
    }

    @Override
    public String getPageName() {
        return "视频播放详情页面";
    }

    @Override
    public void initAd() {
        // Only applies the theme here; ad requests start from the player's onReady callback
        // instead.
        updateReadMode();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            downloadUrl = intent.getStringExtra("NEWS_APK_DOWNLOAD_URL");
            // Falls back to a fixed download address when the extra is missing or empty.
            if (TextUtils.isEmpty(downloadUrl)) {
                downloadUrl = "http://download.example/APP-INF/com.lu.newsbanner/apk.apk";
            }
            appName = intent.getStringExtra("appName");
            appLogo = intent.getIntExtra("applogo", R.drawable.logo_news);
            intent.getBooleanExtra("is_hide_ad", false);

            isFromHistory = intent.getBooleanExtra("isFromHistoryAct", false);
            // Default is a color resource id; see titleBgColor.
            titleBgColor = intent.getIntExtra("titleBgColor", R.color.color_333333);
            statusBarColor = intent.getIntExtra("statusBarColor", 0);
            showStatusBar = intent.getBooleanExtra("isShowStatusbar", true);
            // Each default is the field's current initializer value, so a missing extra keeps the
            // built-in icon.
            backBtnResId = intent.getIntExtra("backBtnResId", backBtnResId);
            shareBtnResId = intent.getIntExtra("rightBtnResId", shareBtnResId);
            titleHeight = intent.getIntExtra("titleHight", 0);
            underlineColor = intent.getIntExtra("underlineColor", 0);
            showCollection = intent.getBooleanExtra("is_Show_Collection", true);
            showFontSizeButton = intent.getBooleanExtra("is_Show_day_night_fontsize", true);
            closeBtnResId = intent.getIntExtra("close_btn_resid", closeBtnResId);

            Serializable serializable = intent.getSerializableExtra("entity");
            // instanceof is already false for null, so a missing or wrongly typed extra leaves
            // newsMessage null.
            if (serializable != null && serializable instanceof NewsMessage) {
                newsMessage = (NewsMessage) serializable;
            }
        }

        // Without a message there is nothing to play, so the screen closes before the stack and
        // DAOs are created.
        if (newsMessage == null) {
            finish();
            return;
        }
        // First snapshot, the bottom of the stack; back stops popping once only this entry
        // remains.
        addToMessageStack(newsMessage);
        isWebNews = false;
        if (!DeviceUtils.isChannelContains(getApplicationContext(), "")) {
            ShortcutHelper.createShortcutIfNeeded(this, false);
        }
        collectionDao = new CollectionDao(this);
        historyDao = new HistoryMessageDao(this);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        // Stays disabled until the window gains focus, where onWindowFocusChanged enables it.
        collectButton.setEnabled(false);
        recyclerView.get().addOnItemTouchListener(new RecyclerGestureListener(recyclerView.get()) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // 列表项点击事件处理
                Integer position = holder.getAdapterPosition();// 当前项的位置
                if (position == null) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastWrapper.makeText(VideoPlayActivity.this, getString(R.string.no_net_words), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Adapter positions include header rows, so the header count is subtracted to
                // index the data list. If getHeaderSize() returns 1, tapping position 3 opens data
                // item 2, and tapping the header gives -1, which the bounds check rejects.
                Integer index = position - adapter.getHeaderSize();
                if (adapter.getData().size() <= index || index < 0) {
                    return;
                }
                VideoInfoEntity infoEntity = (VideoInfoEntity) adapter.getData().get(index);
                // 广告项不响应点击
                if (infoEntity.getItem_type() == 1 || infoEntity.getItem_type() == 2) {
                    return;
                }

                // The id is needed both for the detail URL and for articleId, which keys
                // collection lookups.
                if (TextUtils.isEmpty(infoEntity.getId())) {
                    return;
                }
                // Fields are overwritten on the shared message. Author name and avatar change only
                // when the new item has them, so an item without an author keeps the previous
                // video's values.
                newsMessage.title = infoEntity.getTitle();
                newsMessage.url = DetailUrlBuilder.buildDetailUrl(infoEntity.getId());
                newsMessage.articleId = infoEntity.getId();
                newsMessage.reserveField = infoEntity.getExtData();
                if (infoEntity.getAuthor() != null) {
                    if (!TextUtils.isEmpty(infoEntity.getAuthor().getName())) {
                        newsMessage.resource = infoEntity.getAuthor().getName();
                    }
                    if (!TextUtils.isEmpty(infoEntity.getAuthor().getAvatar())) {
                        newsMessage.resourceAvatar = infoEntity.getAuthor().getAvatar();
                    }
                }
                newsMessage.playCnt = infoEntity.getPlayCnt();
                newsMessage.timestamp = Calendar.getInstance().getTimeInMillis();
                newsMessage.isShare = true;
                //刷新头部
                headHolder.setNewsMessage(newsMessage);
                if (!TextUtils.isEmpty(newsMessage.resourceAvatar)) {
                    ImageLoaderProxy.getInstance().displayCenterCrop(newsMessage.resourceAvatar, headImage);
                }
                if (!TextUtils.isEmpty(newsMessage.resource)) {
                    authorText.setText(newsMessage.resource);
                }
                // A count of 0 or less leaves the previous video's count text on screen.
                if (newsMessage.playCnt > 0) {
                    playCountText.setText(NewsHelper.formatPlayCount(playCountText.getContext(), newsMessage.playCnt));
                }
                // Snapshot first, then reset, so the stack top matches the message that
                // saveHistory stores.
                addToMessageStack(newsMessage);
                resetVideoState();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {

            }
        });
    }


    @Override
    public void initView() {
        topLayout = findView(R.id.topLayout);
        // A height of 0 from the Intent keeps the XML height.
        if (titleHeight != 0) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, titleHeight);
            topLayout.setLayoutParams(lp);
        }
        lineView = findView(R.id.lineView);
        backButton = findView(R.id.backBtn);
        closeButton = findView(R.id.closeBtn);
        shareButton = findView(R.id.shareBtn);
        shareButton.setVisibility(View.VISIBLE);
        loadingView = findView(R.id.loadingAnim);
        loadingView.setVisibility(View.VISIBLE);
        coverView = findView(R.id.fl_cover);
        collectButton = findView(R.id.imgBtnCollection);
        collectButton.setImageResource(R.drawable.collection);
        collectButton.setVisibility(showCollection ? View.VISIBLE : View.GONE);
        // initVideoPlayer creates the adapter that setTextMode refreshes, and initWebPage creates
        // the webPageController that refreshCollectState updates, so both must run before those
        // calls.
        initVideoPlayer();
        initWebPage();
        // Uses the stored text mode, defaulting to "large" when none is saved.
        String textMode = PrefsUtil.getString(getApplicationContext(), "uc_text_mode", "large");
        setTextMode(textMode);
        refreshCollectState();
        initNoNetLayout();
        // Keeps the screen awake during playback; onCompletion and onDestroy clear it.
        DeviceUtils.addKeepScreenOn(this);
    }

    /**
     * Requests a native ad card for the end of playback. The request is skipped when the VPN state
     * says to block ads.
     */
    private void loadAd() {
        boolean isVpnConnected = VpnAdState.getInstance().shouldBlockAds();
        if (isVpnConnected) {
            return;
        }
        // Set before the position check, so an early return still leaves adLoading true;
        // onCompletion then calls showAdCard, which shows nothing because adReady is false and
        // resets the flags.
        adLoading = true;
        // A fresh info object per request; showAdCard reads its container visibility to choose the
        // countdown mode.
        nativeAdsInfo = NativeAdsFactory.createVideoCardAd(this, "");
        AdParameter adParameter = AdPositionFactory.createVideoPlayCardAd(appName);
        if (videoCardAdView == null || adParameter == null || TextUtils.isEmpty(adParameter.positionId)) {
            return;
        }
        nativeAdsInfo.setCheckOrDownTextView(videoCardAdView.getCheckOrDownView());
        AdFactory.createAd(this, videoCardAdView.getAdRootView(), adParameter, nativeAdsInfo, new ResultCallback() {
            @Override
            public void onFailure() {

            }

            // Stores the ad and marks it ready. If playback has already finished the card appears
            // now, otherwise onCompletion shows it. onFailure changes nothing, so adLoading stays
            // true until the next completion.
            @Override
            public void onSuccess(Object object) {
                adObject = object;
                adReady = true;
                if (videoCompleted) {
                    showAdCard(adObject, nativeAdsInfo);
                }
            }
        }, "");
    }

    /**
     * onReady clears the completion flag and preloads an ad so it can be ready when the video
     * ends.
     */
    private PlaybackCallback createVideoCompletionListener() {
        return new PlaybackCallback() {
            @Override
            public void onReady() {
                videoCompleted = false;
                loadAd();
            }

            @Override
            public void onCompletion() {
                DeviceUtils.clearKeepScreenOn(VideoPlayActivity.this);
                videoCompleted = true;
                // With a request in flight, showAdCard shows the card if it already loaded. If
                // not, the flags are reset, and a later onSuccess sees videoCompleted false and
                // does not show it.
                if (adLoading) {
                    showAdCard(adObject, nativeAdsInfo);
                } else {
                    // With no request pending, the flag is already true, so a successful load
                    // shows the card at once from onSuccess.
                    loadAd();
                }
            }
        };
    }

    /**
     * The countdown flag depends on whether the ad's container frame is visible. Exceptions from
     * the card are swallowed so they cannot reach the player callback.
     */
    private void showAdCard(Object obj, NativeAdsInfo adapterInfo) {
        try {
            if (videoCardAdView != null && adReady) {
                videoCardAdView.setVisibility(View.VISIBLE);
                if (adapterInfo.getContainerFrameLayout() != null && adapterInfo.getContainerFrameLayout().getVisibility() == View.VISIBLE) {
                    videoCardAdView.startCountDown(false);
                } else {
                    videoCardAdView.startCountDown(true);
                }
            }
        } catch (Exception e) {
        }
        // Reset whether or not the card was shown, so each loaded ad is displayed at most once.
        adLoading = false;
        adReady = false;
        videoCompleted = false;
        adObject = null;
    }


    /**
     * 添加页面历史的记录
     *
     * @param newsMessage
     */
    private void addToMessageStack(NewsMessage newsMessage) {
        // Copies the fields one by one so later in-place edits to newsMessage cannot change the
        // stored snapshot; fields not listed here, such as newsSourceType, are not kept.
        NewsMessage footNews = new NewsMessage();
        footNews.title = newsMessage.title;
        footNews.url = newsMessage.url;
        footNews.articleId = newsMessage.articleId;
        footNews.reserveField = newsMessage.reserveField;
        footNews.resource = newsMessage.resource;
        footNews.resourceAvatar = newsMessage.resourceAvatar;
        footNews.playCnt = newsMessage.playCnt;
        footNews.timestamp = newsMessage.timestamp;
        footNews.isShare = newsMessage.isShare;
        messageStack.add(footNews);
    }

    /**
     * Needs at least two entries, which both callers check. It copies the second-to-last snapshot
     * into newsMessage and then drops the top, so stack [A, B, C] leaves B on screen and the stack
     * as [A, B].
     */
    private void popMessageStack() {
        NewsMessage footNews = messageStack.get(messageStack.size() - 2);
        newsMessage.title = footNews.title;
        newsMessage.url = footNews.url;
        newsMessage.articleId = footNews.articleId;
        newsMessage.reserveField = footNews.reserveField;
        newsMessage.resource = footNews.resource;
        newsMessage.resourceAvatar = footNews.resourceAvatar;
        newsMessage.playCnt = footNews.playCnt;
        // The timestamp is set to now rather than restored, so history records the time of the
        // revisit.
        newsMessage.timestamp = Calendar.getInstance().getTimeInMillis();
        newsMessage.isShare = true;

        messageStack.remove(messageStack.size() - 1);
        if (!TextUtils.isEmpty(newsMessage.resourceAvatar)) {
            ImageLoaderProxy.getInstance().displayCenterCrop(newsMessage.resourceAvatar, headImage);
        }
        if (!TextUtils.isEmpty(newsMessage.resource)) {
            authorText.setText(newsMessage.resource);
        }
        if (newsMessage.playCnt > 0) {
            playCountText.setText(NewsHelper.formatPlayCount(playCountText.getContext(), newsMessage.playCnt));
        }
        // resetVideoState makes the close button visible, so the check below must come after it to
        // hide the button again once back at the launch video.
        resetVideoState();
        if (messageStack.size() == 1) {
            closeButton.setVisibility(View.GONE);
        }

    }

    /**
     * Applies only in video mode and after the list exists. It refreshes the collect icon, records
     * history once for the new video and reloads the player.
     */
    private void resetVideoState() {
        if (isWebNews) {
            return;
        }
        if (recyclerView != null) {
            historySaved = false;

            refreshCollectState();
            saveHistory();
            reloadVideo();
            closeButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 页面文字模式的修改
     *
     * @param textMode
     */
    private void setTextMode(String textMode) {
        // Web mode sizes the page text, while video mode redraws list items so they pick up the
        // new mode.
        if (isWebNews) {
            NewsUtils.setWebTextSize(webPageController.getWebView(), textMode);
        } else {
            adapter.refreshItems();
        }
    }

    /**
     * Uses headLayout, adapter, coverView and webPageController, so it needs initView to have run.
     */
    @Override
    public void updateReadMode() {
        super.updateReadMode();
        onReadModeResume();
        if (isWebNews) {
            webPageController.applyBackground();
        } else {
            headLayout.setBackgroundResource(ReadModeTheme.bgColor);
            adapter.refreshItems();
        }
        ViewUtils.setVisibilityIfChanged(coverView, View.VISIBLE);
        ThemeHelper.applyBackgroundColor(ReadModeTheme.bgTransparent, coverView);
        ThemeHelper.applyBackgroundColor(ReadModeTheme.contentColor, topLayout);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, authorText);
        ThemeHelper.applyTextColor(ReadModeTheme.pickerTextColor, playCountText);
        if (webView != null) {
            ThemeHelper.applyWebTheme(this, webView);
        }
        // Day and product modes restore the icons given by the Intent, while night mode uses fixed
        // night icons; only day mode resets the underline.
        switch (ReadModeManager.readMode) {
            case DAY:
                backButton.setImageResource(backBtnResId);
                closeButton.setImageResource(closeBtnResId);
                shareButton.setImageResource(shareBtnResId);
                lineView.setBackgroundResource(underlineColor);
                break;
            case NIGHT:
                ThemeHelper.applyBackgroundColor(R.color.color_8a8a8a, lineView);
                ThemeHelper.applyIconDrawable(R.drawable.pic_top_bar_back_night, backButton);
                ThemeHelper.applyIconDrawable(R.drawable.pic_top_bar_close_night, closeButton);
                ThemeHelper.applyIconDrawable(R.drawable.pic_top_bar_more_night, shareButton);
                break;
            case PRODUCT:
                backButton.setImageResource(backBtnResId);
                closeButton.setImageResource(closeBtnResId);
                shareButton.setImageResource(shareBtnResId);
                break;
            default:
                break;
        }
    }

    /**
     * 点击ShareDialog让ReadMode生效
     */
    private void refreshReadMode() {
        updateReadMode();
    }

    /**
     * Reapplies the status bar color and, if the page is not collected, resets the collect icon
     * for the current theme.
     */
    private void onReadModeResume() {
        applyStatusBarColor();
        if (!webPageController.isCollected()) {
            webPageController.resetCollectIcon();
        }
    }


    /**
     * Applies only when the status bar is shown. In day mode outside the calendar app, the
     * statusBarColor extra wins over titleBgColor unless it is 0; night and product modes use one
     * grey.
     */
    private void applyStatusBarColor() {
        if (showStatusBar) {
            switch (ReadModeManager.readMode) {
                case DAY:
                    if (AppTypeChecker.isCalendar()) {
                        StatusBarUtil.setColor(this, Color.parseColor(""));
                    } else {
                        if (statusBarColor == 0) {
                            StatusBarUtil.setColor(this, getResources().getColor(titleBgColor));
                        } else {
                            // Passes 255 as the extra argument, in contrast with the titleBgColor
                            // branch, which omits it.
                            StatusBarUtil.setColor(this, getResources().getColor(statusBarColor), 255);
                        }
                    }
                    break;
                case NIGHT:
                case PRODUCT:
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.color_404040));
                    break;
                default:
                    break;
            }

        }
    }


    private void showShareDialog() {
        // The dialog is cached. Its click listener drops it after reapplying the theme, so the
        // next open builds a new one with the current title.
        if (shareDialog == null) {
            if (isWebNews) {
                newsMessage.url = webPageController.getSafeUrl();
                newsMessage.title = webPageController.getTitle();
            }
            if (AppTypeChecker.isCalendar()) {
                // The calendar app never shows the font-size control, whatever the Intent asked.
                showFontSizeButton = false;
            }
            shareDialog = new ShareDialog(this, dialogTitle, newsMessage.title, ShareDialog.ShareType.SHAR_TEXT, appName, appLogo, showFontSizeButton);

            shareDialog.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshReadMode();
                    shareDialog = null;
                }
            });
            shareDialog.setTextSizeListener(new ModifyTextSizeView.OnTextSizeChangeListener() {
                @Override
                public void onTextSizeChanged(String newTextMode) {
                    // 设置页面文字模式
                    setTextMode(newTextMode);
                }
            });
        } else {
            shareDialog.setTitle(dialogTitle);
            shareDialog.setContent(newsMessage.title);
            shareDialog.applyTheme();
        }
        shareDialog.show();

    }

    /**
     * Toggles collection of the current item. Web pages are looked up by URL and videos by
     * articleId; a title is required in both cases, or nothing happens.
     */
    private void onCollectClick() {
        if (newsMessage == null || collectionDao == null) {
            return;
        }
        NewsMessage tempNews;

        boolean isCollect = false;
        if (isWebNews) {
            newsMessage.url = webPageController.getSafeUrl();
            newsMessage.title = webPageController.getTitle();
            if (TextUtils.isEmpty(newsMessage.url) || TextUtils.isEmpty(newsMessage.title)) {
                return;
            }
            if (collectionDao.existsByUrl(newsMessage.url)) {
                isCollect = false;
            } else {
                isCollect = true;
                // tempNews aliases newsMessage, so the source type (1 for web, 3 for video, the
                // same values saveHistory uses) is written onto the shared message before insert.
                tempNews = newsMessage;
                tempNews.newsSourceType = 1;
            }
        } else {
            if (TextUtils.isEmpty(newsMessage.articleId) || TextUtils.isEmpty(newsMessage.title)) {
                return;
            }
            if (collectionDao.existsByArticleId(newsMessage.articleId)) {
                isCollect = false;
            } else {
                isCollect = true;
                tempNews = newsMessage;
                tempNews.newsSourceType = 3;
            }
        }
        if (isCollect) {
            collectButton.setEnabled(false);
            newsMessage.isShare = true;
            newsMessage.timestamp = Calendar.getInstance().getTimeInMillis();
            // A non-zero insert result counts as success; only then are the filled icon and the
            // success toast shown.
            if (collectionDao.insert(newsMessage) != 0) {
                webPageController.setCollected(true);
                ToastUtils.showText(this, getString(R.string.collect_succeed));
                collectButton.setImageResource(R.drawable.collection_down);
            }
        } else {
            cancelCollect();
        }
        collectButton.setEnabled(true);
        // Lets the calling screen know the collection may have changed.
        setResult(769);
    }

    private void cancelCollect() {
        // Deletes by articleId in both modes; a non-zero result triggers the toast and resets the
        // icon.
        if (collectionDao.deleteByArticleId(newsMessage.articleId) != 0) {
            ToastUtils.showText(this, getString(R.string.collect_removed));
            webPageController.resetCollectIcon();
        }
    }

    private void refreshCollectState() {
        updateCollectIcon();
    }


    /**
     * A stored article shows the filled icon and marks the controller collected. Otherwise the
     * empty icon follows the read mode and the controller flag is cleared.
     */
    private void updateCollectIcon() {

        if (newsMessage != null && !TextUtils.isEmpty(newsMessage.articleId) && collectionDao.existsByArticleId(newsMessage.articleId)) {
            collectButton.setImageResource(R.drawable.collection_down);
            webPageController.setCollected(true);
            return;
        }
        switch (ReadModeManager.readMode) {
            case DAY:
            case PRODUCT:
                ThemeHelper.applyIconDrawable(R.drawable.collection, collectButton);
                break;
            case NIGHT:
                ThemeHelper.applyIconDrawable(R.drawable.collection_night, collectButton);
                break;
            default:
                break;
        }
        webPageController.setCollected(false);

    }


    /**
     * Stops the network monitor started in initNoNetLayout and drops view references; the web
     * controller is destroyed only in web mode.
     */
    private void releaseResources() {
        loadingView = null;
        if (isWebNews && webPageController != null) {
            webPageController.destroy();
            webPageController = null;
        }
        if (networkMonitor != null) {
            networkMonitor.stop();
            networkMonitor = null;
        }
        videoCardAdView = null;
    }

    /**
     * Back steps to the previous video while more than one snapshot exists, whereas close always
     * finishes the screen.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.backBtn) {
            if (messageStack.size() > 1) {
                popMessageStack();
            } else {
                onBackPressed();
            }
        } else if (viewId == R.id.closeBtn) {
            onBackPressed();
        } else if (viewId == R.id.shareBtn) {
            showShareDialog();
        } else if (viewId == R.id.imgBtnCollection) {
            onCollectClick();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Finishes at once, skipping any default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            collectButton.setEnabled(true);
        }
    }

    /**
     * Rotation is ignored while the no-network layout is up. Otherwise landscape puts the player
     * in full screen, also showing the web fullscreen container when a custom view is active, and
     * portrait leaves full screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (noNetLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (isWebNews && webPageController.isCustomViewShown()) {
                    webPageController.setFullscreenContainerVisibility(View.VISIBLE);
                }
                videoPlayer.enterFullScreen();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                videoPlayer.exitFullScreen();
                break;
        }
    }

    /**
     * The player is released before its reference is cleared. saveHistory runs before
     * releaseResources because in web mode it reads the URL and title from webPageController,
     * which releaseResources destroys.
     */
    @Override
    public void onDestroy() {
        VideoPlayerHelper.getInstance().detach();
        DeviceUtils.clearKeepScreenOn(this);
        videoPlayer.release();
        videoPlayer = null;
        videoController = null;
        VideoPlayerManager.getInstance().releasePlayer();
        saveHistory();
        releaseResources();
        webPageController = null;
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        // After super.onDestroy the content is swapped for an empty layout so the old view tree is
        // no longer attached.
        setContentView(R.layout.view_null);
        System.gc();
    }

    /**
     * Pauses the player with the screen; onResume restarts it, and the web page follows the same
     * pattern only in web mode.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isWebNews && webPageController != null) {
            webPageController.pauseWeb();
        }
        videoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.restart();
        if (isWebNews && webPageController != null) {
            webPageController.resumeWeb();
        }
    }

    /**
     * 保存历史记录
     */
    private void saveHistory() {
        // Writes at most one record per video: skipped when opened from history, after a record is
        // already saved, or when the title is empty. Web pages take their URL and title from the
        // controller first.
        if (!isFromHistory) {
            if (historyDao != null && !historySaved) {
                if (newsMessage != null) {
                    if (!TextUtils.isEmpty(newsMessage.title)) {
                        historySaved = true;
                        if (isWebNews) {
                            newsMessage.newsSourceType = 1;
                            newsMessage.url = webPageController.getSafeUrl();
                            newsMessage.title = webPageController.getTitle();
                        } else {
                            newsMessage.newsSourceType = 3;
                        }
                        newsMessage.isShare = true;
                        newsMessage.timestamp = Calendar.getInstance().getTimeInMillis();
                        historyDao.saveMessage(newsMessage);
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back leaves fullscreen: web mode hides the custom view or rotates the
        // screen, and video mode passes it to the player manager. In portrait it pops a snapshot
        // or finishes; the key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!ScreenUtil.isPortrait(this)) {
                if (isWebNews) {
                    if (webPageController != null && webPageController.getCustomView() != null) {
                        webPageController.hideFullscreen();
                    } else {
                        ScreenUtil.toggleOrientation(this);
                    }
                } else {
                    VideoPlayerManager.getInstance().onBackPressed();
                }
                return true;
            } else if (messageStack.size() > 1) {
                popMessageStack();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Finds the header views and fills them from newsMessage, then builds the list with a single
     * header holder. The ad card view comes from the player controller, so loadAd can place ads
     * only after this has run.
     */
    private void initVideoPlayer() {
        headLayout = findView(R.id.rlVideoDetailHead);
        videoPlayer = findView(R.id.videoView);
        videoController = new CommonVideoPlayerController(this);
        videoPlayer.setController(videoController);
        videoCardAdView = videoController.getVideoCardAdView();
        videoController.setVideoOnCompletionListener(createVideoCompletionListener());
        headImage = findView(R.id.iv_head);
        authorText = findView(R.id.tv_author);
        playCountText = findView(R.id.tv_play_count);
        if (!TextUtils.isEmpty(newsMessage.resourceAvatar)) {
            ImageLoaderProxy.getInstance().displayCenterCrop(newsMessage.resourceAvatar, headImage);
        }
        if (!TextUtils.isEmpty(newsMessage.resource)) {
            authorText.setText(newsMessage.resource);
        }
        if (newsMessage.playCnt > 0) {
            playCountText.setText(NewsHelper.formatPlayCount(this, newsMessage.playCnt));
        }

        recyclerView = findView(R.id.rvRecommend);
        adapter = new VideoListAdapter();
        headHolder = new QuickVideoHeadHolder();
        headHolder.setNewsMessage(newsMessage);
        adapter.addHeader(headHolder);
        adapter.setSourceTag(appName);
        adapter.setActivity(this);
        // The page tag sent to the adapter depends on which host app is running.
        if (AppTypeChecker.isCalendar()) {
            adapter.setPageTag("from_table_calendar");
        } else {
            adapter.setPageTag("from_table_news");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapterWithLoading(adapter);

    }

    /**
     * Hides the no-network layout, shows the loading view and releases the current player.
     */
    private void reloadVideo() {
        hideNoNetView();
        videoPlayer.release();
    }


    /**
     * The retry button reloads when a connection exists and otherwise opens network settings. The
     * monitor started here reports changes to connStatusListener until releaseResources stops it.
     */
    private void initNoNetLayout() {
        noNetLayout = findView(R.id.includeNoNetLayout);
        retryButton = noNetLayout.findViewById(R.id.noNetButton);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(VideoPlayActivity.this)) {
                    reloadVideo();
                } else {
                    // 如果没有网络的话，打开网络设置
                    NetworkUtils.openNetworkSettings(VideoPlayActivity.this);
                }
            }
        });

        networkMonitor = new NetworkMonitor(this);
        networkMonitor.setNetworkEnabled(false);
        networkMonitor.setConnStatusListener(connStatusListener);
        networkMonitor.start();
    }


    private void showNoNetView() {
        // Returns early if the layout is missing or already shown, so repeated disconnect events
        // do nothing more.
        if (noNetLayout == null || noNetLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        headLayout.setVisibility(View.GONE);
        webPageController.setFullscreenContainerVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // 根据网络重新设置按钮的文字
        if (NetworkUtils.isNetworkAvailable(this)) {
            retryButton.setText(R.string.click_try_again);
        } else {
            retryButton.setText(R.string.network_setting);
        }
        noNetLayout.setVisibility(View.VISIBLE);
    }


    private void hideNoNetView() {
        noNetLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }


    /**
     * The controller shares the collect button, loading view and collection DAO with this screen,
     * so initData must already have created collectionDao.
     */
    private void initWebPage() {
        webView = findView(R.id.customWebView);
        FrameLayout flVideo = findView(R.id.flVideo);
        webPageController = new WebPageController(this, webView);
        webPageController.setProgress(statusBarColor);
        webPageController.setFullscreenContainer(flVideo);
        webPageController.setCollectButton(collectButton);
        webPageController.setErrorView(noNetLayout);
        webPageController.setRetryButton(retryButton);
        webPageController.setLoadingView(loadingView);
        webPageController.setCollectStore(collectionDao);
        webPageController.setTitle(newsMessage.title);
    }

}
