/*
 * Shows the playback detail screen for whatever item the shared AnnouncerManager is playing, and
 * keeps it in step through the manager's LiveData streams: playing state, current item, progress
 * and duration. initData picks voice mode (pageType 1) when the manager's source type is 1,
 * otherwise album mode (pageType 2). Album mode needs a SimpleAlbum extra, embeds
 * AudioPlayDetailFragment, and tracks the collect state through the presenter's onLikeChanged
 * callback. Click and seek listeners forward user actions to the manager and log analytics events.
 * A native ad with a 60-second countdown can temporarily replace the track texts. A guide overlay
 * has three visibility states, and onDestroy disposes the timer, the network monitor and any
 * pending album request.
 */
package com.lu.ashionweather.audio;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import com.lu.utils.DateStyle;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.audio.service.announcer.base.ProgressBean;
import com.lu.ashionweather.audio.timer.BottomTimerListFragment;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.xima.activity.AlbumDetailActivity;
import com.lu.ashionweather.xima.fragment.AudioPlayDetailFragment;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.SimpleAlbum;
import com.lu.ashionweather.xima.presenter.CollectAndFollowStatusPresenter;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.textsize.TextSizeManager;
import com.lu.view.BubbleSeekBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.FragmentTransaction;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.ads.callback.ResultCallback;
import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;
import app.update.dialog.EditDialog;
import ad.helper.AdDisplayHelper;
import app.core.weather.audio.AlbumTipHelper;
import app.announcer.AnnouncerItem;
import app.announcer.AnnouncerRepository;
import app.player.AnnouncerManager;
import app.ui.common.ToastHelper;
import app.weather.ui.VoiceExpirePopup;
import app.callback.BooleanListener;
import app.request.DataCallback;
import app.request.PlayQueue;
import app.request.XiMaClient;
import com.lu.ashionweather.xima.net.parameter.BatchTrackParameter;
import app.util.NetworkUtils;
import app.receiver.NetworkMonitor;
import app.news.config.NewsUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import com.lu.textsize.TextSizeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.DateUtils;
import app.util.DeviceUtils;

import retrofit2.Call;

/**
 * Detail page shown for one voice/announcer playback session.
 */
public class AudioPlayDetailActivity extends BaseActivity implements BooleanListener {
    /**
     * Intent extra key for the SimpleAlbum that album mode needs; both initData and
     * updateBackStyle read it back.
     */
    private static final String EXTRA_SIMPLE_ALBUM = "INTENT_KEY_SIMPLE_ALBUM";
    /**
     * Intent extra key for the back style that onReturnClick acts on; it defaults to 1 wherever it
     * is read.
     */
    private static final String EXTRA_BACK_STYLE = "INTENT_KEY_BACK_STYLE";
    /**
     * Despite its prefix, this is a SharedPreferences key rather than an intent extra: it stays
     * true until the guide overlay has been shown once.
     */
    private static final String EXTRA_SHOWN_ONCE = "SP_FIRST_WITH_STYLE_ALL";
    /**
     * Length of the ad countdown in seconds, and the first value written into the ad's count view.
     */
    private static final int DEFAULT_DURATION_SECONDS = 60;

    /**
     * 1 means voice mode and 2 means album mode; initData sets it from the manager's source type,
     * and initView, bindAnnouncer and updateBackStyle all branch on it.
     */
    public int pageType;
    public SimpleAlbum simpleAlbum;
    /**
     * Set only by toggleFollow, so that the next onLikeChanged shows a confirmation toast; the
     * status queries made by bindAnnouncer leave it false and therefore stay silent.
     */
    public boolean pendingCollect;
    /**
     * Last collect state reported by the presenter; toggleFollow requests the opposite of this
     * value.
     */
    public boolean collected;
    /**
     * Copied from the intent in updateBackStyle: 1 makes back just finish, and 2 returns to
     * MainActivity on the voice tab.
     */
    public int backStyle;
    /**
     * Offset passed to every toast; updateReadMode raises it to 18 or 20 for larger text sizes.
     */
    public int toastOffset = 16;

    public AnnouncerManager playerManager;
    public AnnouncerItem currentAnnouncer;
    public CollectAndFollowStatusPresenter collectPresenter;
    public ToastHelper toaster;
    /**
     * Subscription for the ad countdown, kept so onDestroy can dispose it if the page closes
     * before the 60 ticks end.
     */
    public Disposable adTimerDisposable;
    public NetworkMonitor connStateChecker;
    /**
     * In-flight album lookup started by openAlbum, kept so onDestroy can cancel it.
     */
    public Call pendingCall;

    public View statusBarSpace;
    public TextView titleView;
    public ImageView progressIcon;
    public ImageView speedIcon;
    public TextView subtitleView;
    public ConstraintLayout announcerInfoLayout;
    public TextView announcerTitleView;
    public ImageView collectIcon;
    public ImageView albumEntryIcon;
    public ImageView vipTagIcon;
    public TextView countText;
    public BubbleSeekBar progressSeekBar;
    public ViewGroup bottomContainer;
    public ImageView rewindIcon;
    public ImageView collectActionIcon;
    public ImageView playPauseIcon;
    public ImageView downloadIcon;
    public ImageView fastForwardIcon;
    public Button exitButton;
    public Button backButton;
    public RelativeLayout adContainer;
    public View loadingView;
    public AudioPlayDetailFragment playDetailFragment;
    public NestedScrollView scrollView;
    public View readModeView;
    public View controlPanel;
    public View overlayView;
    public View loadingPanel;
    public View playPanel;
    public View retryPanel;
    public View overlayPanel;
    public View exitButtonLayout;
    public View countLayout;
    public ImageView overlayCloseButton;
    public ImageView overlayBackButton;

    /**
     * Uses back style 1, so the back button only closes this page.
     */
    public static void start(Context context, SimpleAlbum simpleAlbum) {
        startWithStyle(context, simpleAlbum, 1);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers that are not activities, such as a service or the
     * application context, start this page.
     */
    public static void startWithStyle(Context context, SimpleAlbum simpleAlbum, int backStyle) {
        Intent intent = new Intent(context, AudioPlayDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_SIMPLE_ALBUM, simpleAlbum);
        intent.putExtra(EXTRA_BACK_STYLE, backStyle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Assigned before super.onCreate because initData, initView and initListener all
        // dereference playerManager. The duration observer calls updateCountBadge, which needs
        // vipTagIcon, and LiveData only delivers to an observer once its lifecycle is at least
        // started, which is after the views are bound.
        playerManager = AnnouncerManager.getInstance();
        playerManager.getDurationLiveData().observe(this, this::updateCountBadge);
        super.onCreate(bundle);
    }

    @Override
    public void initData() {
        // Example: source type 1 gives pageType 1 (voice); any other value, such as 0 or 2, gives
        // pageType 2 (album).
        boolean voicePage = 1 == playerManager.getSourceType();
        pageType = !voicePage ? 2 : 1;
        if (2 == pageType) {
            SimpleAlbum receivedAlbum = (SimpleAlbum) getIntent().getSerializableExtra(EXTRA_SIMPLE_ALBUM);
            simpleAlbum = receivedAlbum;
            // Album mode cannot build its fragment without the album, so the page closes straight
            // away and returns before the presenter and toaster are created.
            if (receivedAlbum == null) {
                isFinishCurrentActivity = true;
                finish();
                return;
            }
            // The fragment is created here and only attached in initView, once the R.id.container
            // view exists.
            playDetailFragment = AudioPlayDetailFragment.
                    newInstance(receivedAlbum.announcerId, receivedAlbum.id);
        }
        collectPresenter = new CollectAndFollowStatusPresenter(this, this);
        toaster = new ToastHelper(this);
    }

    @Override
    public void initView() {
        bindViews();
        // All five control buttons get their starting images here; the play button starts with the
        // same image that onPlayStateChanged uses for the not-playing state.
        rewindIcon.setImageResource(2131230971);
        collectActionIcon.setImageResource(2131230972);
        playPauseIcon.setImageResource(2131230986);
        downloadIcon.setImageResource(2131230981);
        fastForwardIcon.setImageResource(2131230978);
        // Show the guide overlay once, on the first entry in album mode.
        if (pageType == 2) {
            // The key reads true until it is written false. It is committed before the overlay is
            // shown, so the guide appears at most once, even if this page is recreated right
            // afterwards.
            boolean neverShown = PrefsUtil.getBoolean(this, EXTRA_SHOWN_ONCE, true);
            if (neverShown) {
                PrefsUtil.putBooleanCommit(this, EXTRA_SHOWN_ONCE, false);
                showPlayerOverlay();
            }
        }
        // Applies text sizes for the current setting on top of the fixed 22 that bindViews gave
        // the subtitle.
        updateReadMode();
        AnnouncerRepository.getInstance().refreshIfNeeded();
        AnnouncerItem currentPlayItem = playerManager.getCurrentItem();
        // Fills in the titles at once from the current item; bindAnnouncer runs later, when the
        // playlist LiveData delivers.
        if (currentPlayItem != null) {
            updateTitles(currentPlayItem.getDisplayAlbumTitle(), currentPlayItem.getTrackTitle(),
                    currentPlayItem.getCoverUrlMiddle());
        }
        // Must come after bindViews because it changes bottomContainer, albumEntryIcon and the
        // exit and back buttons.
        updateBackStyle(pageType);
        if (2 == pageType) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, playDetailFragment);
            transaction.commit();
        }
    }

    /**
     * Must run before any other method that touches the view fields. Every later UI method assumes
     * these findViewById results are not null.
     */
    public final void bindViews() {
        scrollView = findViewById(R.id.scrollView);
        ImageView headerImage = findViewById(R.id.background_img);
        statusBarSpace = findViewById(R.id.status_bar_space);
        View closeImageView = findViewById(R.id.close_image_view);
        TextView collapseTitle = findViewById(R.id.collapse_title);
        titleView = collapseTitle;
        collapseTitle.setVisibility(View.GONE);// Top title is shown only after scrolling.
        progressIcon = findViewById(R.id.progress_icon);
        speedIcon = findViewById(R.id.speed_icon);
        subtitleView = findViewById(R.id.subtitle);
        announcerInfoLayout = findViewById(R.id.announcer_info_layout);
        announcerTitleView = findViewById(R.id.title);
        collectIcon = findViewById(R.id.collect_state);
        albumEntryIcon = findViewById(R.id.album);
        countLayout = findViewById(R.id.count_layout);
        vipTagIcon = findViewById(R.id.vip_tag_img);
        countText = findViewById(R.id.count_text);
        progressSeekBar = findViewById(R.id.progress_bar);
        bottomContainer = findViewById(R.id.container_layout);
        rewindIcon = findViewById(R.id.rewind);
        collectActionIcon = findViewById(R.id.ic_collect);
        playPauseIcon = findViewById(R.id.play);
        downloadIcon = findViewById(R.id.download);
        fastForwardIcon = findViewById(R.id.fast_forward);
        ConstraintLayout contentLayout = findViewById(R.id.bottom_layout);
        exitButton = findViewById(R.id.exit);
        backButton = findViewById(R.id.back);
        readModeView = findViewById(R.id.read_mode_bg_view);
        subtitleView.setTextColor(Color.WHITE);
        subtitleView.setTextSize(22);
        // A negative limit tells TextView to repeat the marquee forever; the scrolling also needs
        // the focus that onResume requests.
        subtitleView.setMarqueeRepeatLimit(-1);// Repeat marquee indefinitely.
        loadingView = findViewById(R.id.loading_view);
        adContainer = findViewById(R.id.rl_big_ad_layout);
        overlayView = findViewById(R.id.overlay_view);
        overlayBackButton = findViewById(R.id.overlay_back_button);
        overlayCloseButton = findViewById(R.id.overlay_close_button);
        loadingPanel = findViewById(R.id.overlay_loading);
        playPanel = findViewById(R.id.overlay_play);
        retryPanel = findViewById(R.id.overlay_retry);
        overlayPanel = findViewById(R.id.overlay_panel);
        controlPanel = findViewById(R.id.control_panel);
        exitButtonLayout = findViewById(R.id.exit_btn_layout);
        // Close the page.
        closeImageView.setOnClickListener(this::onCloseClick);
        // Needs statusBarSpace, which is bound a few lines up.
        updateStatusBarSpace();
    }

    @Override
    public void initListener() {
        // The offline page covers the content whenever neither a wifi nor a non-wifi connection is
        // reported.
        initNetworkWatcher();
        // One shared listener for the five playback buttons; it tells them apart by view id.
        PlayerClickListener playerClickListener = new PlayerClickListener();
        rewindIcon.setOnClickListener(playerClickListener);
        collectActionIcon.setOnClickListener(playerClickListener);
        playPauseIcon.setOnClickListener(playerClickListener);
        downloadIcon.setOnClickListener(playerClickListener);
        fastForwardIcon.setOnClickListener(playerClickListener);

        // While the seek bar is being dragged, isTracking blocks progress updates and every button
        // action until onStopTracking seeks.
        progressSeekBar.setSeekListener(new SeekListener());

        NavClickListener navClickListener = new NavClickListener();
        announcerTitleView.setOnClickListener(navClickListener);
        albumEntryIcon.setOnClickListener(navClickListener);
        collectIcon.setOnClickListener(navClickListener);
        countLayout.setOnClickListener(navClickListener);

        exitButton.setOnClickListener(this::showExitDialog);
        backButton.setOnClickListener(this::onReturnClick);
        // Expiry events for the forecast announcer open VoiceExpirePopup with the posted value.
        LiveEventBus.get("FORECAST_ANNOUNCER_CURRENT_EXPIRE", Integer.class).observe(
                this, this::onForecastExpire
        );
        // These three observers drive the page: the play icon and closing on STOP, rebinding on
        // item change, and the seek bar text and position.
        playerManager.getPlayingLiveData().observe(this, this::onPlayStateChanged);
        playerManager.getPlaylistLiveData().observe(this, this::onAnnouncerChanged);
        playerManager.getProgressBeanLiveData().observe(this, this::onProgressChanged);
        // Guide overlay interaction.
        controlPanel.setOnClickListener(this::onShowOverlay);
        overlayPanel.setOnClickListener(this::onOverlayTap);
        exitButtonLayout.setOnClickListener(this::onOverlayBottomTap);
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no
        // collapsing title and never trigger the fragment's recording toggle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Toggle the collapsed title and the fragment's state while the content scrolls.
            scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::onContentScrolled);
        }
    }

    public final void initNetworkWatcher() {
        View offlinePage = findViewById(R.id.net_error_layout);
        // A tap on the offline page leaves this screen through NetworkUtils.finishWithTransition.
        offlinePage.setOnClickListener(this::onBackClick);
        connStateChecker = new NetworkMonitor(this);
        connStateChecker.setConnStatusListener(new NetworkMonitor.ConnStatusListener() {
            @Override
            public void onConnChanged(boolean wifiConnected, boolean nonWifiConnected) {
                if (wifiConnected || nonWifiConnected) {
                    offlinePage.setVisibility(View.GONE);
                } else {
                    offlinePage.setVisibility(View.VISIBLE);
                }
            }
        });
        // Monitoring runs until onDestroy calls stop.
        connStateChecker.start();
    }

    // Bind the current announcer metadata to the UI.
    public void bindAnnouncer(AnnouncerItem bean) {
        currentAnnouncer = bean;
        if ("ANNOUNCER_TYPE_URL".equals(bean.getType())) {
            rewindIcon.setVisibility(View.VISIBLE);
            fastForwardIcon.setVisibility(View.VISIBLE);
            announcerTitleView.setText(bean.getDisplayAlbumTitle());
            announcerInfoLayout.setVisibility(View.VISIBLE);
            if (pageType == 2) {
                albumEntryIcon.setVisibility(View.VISIBLE);
                announcerTitleView.setText(bean.getDisplayAlbumTitle());
                queryCollectStatus(bean);
            } else {
                albumEntryIcon.setVisibility(View.GONE);
            }
            if (playerManager.getSourceType() == 1) {
                simpleAlbum = null;
            }
        } else {
            rewindIcon.setVisibility(View.INVISIBLE);
            fastForwardIcon.setVisibility(View.INVISIBLE);
            announcerInfoLayout.setVisibility(View.GONE);
        }
        // Titles are refreshed for every item type, including ones with no announcer info.
        updateTitles(bean.getDisplayAlbumTitle(), bean.getTrackTitle(), bean.getCoverUrlMiddle());
    }

    /**
     * Only the title and subtitle are used; coverUrl is accepted but not read here.
     */
    public void updateTitles(String title, String subTitle, String coverUrl) {
        titleView.setText(title);
        CharSequence textorg = subtitleView.getText();
        // A null current text counts as a change, so the first call always sets the subtitle.
        if (textorg == null || !textorg.toString().equals(subTitle)) {
            // Only replace the subtitle when it changes.
            subtitleView.setText(subTitle);
        }
    }

    /**
     * Example: progress 30000 and duration 120000 give 30000 / 120000.0 = 0.25 on the seek bar. A
     * duration of 0 is handled apart, because the float division would give NaN.
     */
    public void updateProgress(int progress, int duration) {
        if (!progressSeekBar.isTracking()) {// Do not update while dragging.
            String timeText = buildProgressText(progress, duration);
            progressSeekBar.setTextContent(timeText);
            progressSeekBar.setDuration(duration);
            if (duration == 0) {
                progressSeekBar.setProgress(0.0f);
            } else {
                progressSeekBar.setProgress(progress / (1.0f * duration));
            }
        }
    }

    /**
     * Returns an empty string when the manager has no current item. URL-type items get time text
     * from formatTimeProgress; any other type gets the raw pair, so progress 3 and duration 10
     * give "3/10".
     */
    public final String buildProgressText(int progress, int duration) {
        AnnouncerItem item = playerManager.getCurrentItem();
        if (item == null) {
            return "";
        }
        String timeText = "";
        if ("ANNOUNCER_TYPE_URL".equals(item.getType())) {
            timeText = formatTimeProgress(progress, duration);
        } else {
            timeText = progress + "/" + duration;
        }
        return timeText;
    }

    @Override
    public void onPlayingChanged(boolean playing) {
    }

    @Override
    public void onLikeChanged(boolean liked) {
        // Saved first so the next toggleFollow asks for the opposite state.
        collected = liked;
        int collectIconId = liked ? R.drawable.collection_down : R.drawable.collection;
        if (collectIcon != null) {
            collectIcon.setImageResource(collectIconId);
        }
        // Shows one toast per user toggle, choosing the message from the new state, then clears
        // the flag so later status queries stay silent.
        if (pendingCollect) {
            toaster.showToast(liked ? "\u60a8\u5df2\u6536\u85cf\u6210\u529f" : "\u60a8\u5df2\u53d6\u6d88\u6536\u85cf", toastOffset);
            pendingCollect = false;
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initAd() {
        // Ads load only when they are not blocked and a network is available; otherwise the ad
        // area is removed with GONE and the player texts stay visible.
        if (!VpnAdState.getInstance().shouldBlockAds()
                && NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            NativeAdsInfo data = NativeAdsFactory.createVoiceDetailBigPicAd(this, "\u58f0\u97f3\u8be6\u60c5\u9875\u5927\u56fe\u5e7f\u544a");
            AdParameter adParameter = AdPositionFactory.createAudioPlayDetailAd();
            TextView countView3 = data.getRootViewRelativeLayout().findViewById(R.id.count_view);
            View iconLayout = data.getRootViewRelativeLayout().findViewById(R.id.rl_ad_head_icon_roundlayout);
            // Outline clipping exists from API 21, so older devices show the icon with square
            // corners. The outline is an 8dp rounded rectangle sized to the view at the time it is
            // drawn.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iconLayout.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        int radius = DeviceUtils.dpToPx(8);
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                iconLayout.setClipToOutline(true);
            }
            // The count shows 60 before the first tick arrives.
            countView3.setText(DEFAULT_DURATION_SECONDS + "");
            AdDisplayHelper adDisplayHelper = new AdDisplayHelper();
            adDisplayHelper.showNativeAd(
                    this,
                    adParameter,
                    data,
                    adContainer,
                    new ResultCallback<MediaInfo>() {
                        @Override
                        public void onFailure() {
                            // A failed load hides the ad area but keeps its space, and shows the
                            // player texts again.
                            setPlayerVisibility(View.INVISIBLE, View.VISIBLE);
                        }

                        @SuppressLint("CheckResult")
                        @Override
                        public void onSuccess(MediaInfo mediaInfo) {
                            setPlayerVisibility(View.VISIBLE, View.INVISIBLE);
                            // intervalRange(1, 60, 1, 1, SECONDS) emits 1, 2, ... 60, starting
                            // after one second, one value per second. The count therefore reads
                            // 59, 58, ... 0, and tick 60 hands the area back to the player texts.
                            // observeOn moves each tick to the main thread so it can touch views.
                            adTimerDisposable = Observable.intervalRange(1L, DEFAULT_DURATION_SECONDS,
                                    1L, 1L, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long times) throws Exception {
                                            countView3.setText((DEFAULT_DURATION_SECONDS - times) + "");
                                            if (times == DEFAULT_DURATION_SECONDS) {
                                                setPlayerVisibility(View.INVISIBLE, View.VISIBLE);
                                            }
                                        }
                                    });
                        }
                    },
                    null,
                    "\u58f0\u97f3\u8be6\u60c5\u9875\u5927\u56fe\u5e7f\u544a");
            // Closing the ad shows the player controls again.
            data.getRootViewRelativeLayout().findViewById(R.id.gotoclick).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The fast-double-click check stops repeated taps; a tap on this view
                            // hides the ad before the countdown ends, but the timer keeps running
                            // until tick 60 or onDestroy.
                            if (FastClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            setPlayerVisibility(View.INVISIBLE, View.VISIBLE);
                        }
                    }
            );
            // The ad title follows the app's text-size setting; SMALL and MIDDLE share the small
            // size.
            switch (TextSizeManager.textSizeType) {
                case LARGE:
                    TextSizeUtils.applyLargeTextSize(data.getTitleView());
                    break;
                case MAX:
                    TextSizeUtils.applyMaxTextSize(data.getTitleView());
                    break;
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applySmallTextSize(data.getTitleView());
                    break;
                default:
                    break;
            }
        } else {
            setPlayerVisibility(View.GONE, View.VISIBLE);
        }
    }

    /**
     * The first argument applies to the ad container, the second to the progress icon, speed icon
     * and subtitle together. Every caller passes opposite states, so the ad and the track texts
     * are never shown at once.
     */
    public final void setPlayerVisibility(int adVisibility, int switchVisibility) {
        adContainer.setVisibility(adVisibility);
        progressIcon.setVisibility(switchVisibility);
        speedIcon.setVisibility(switchVisibility);
        subtitleView.setVisibility(switchVisibility);
    }

    public final void queryCollectStatus(AnnouncerItem bean) {
        if (collectPresenter != null) {
            // Integer.parseInt needs a numeric album id; a non-numeric one throws
            // NumberFormatException here, because, unlike setFollowState, this method catches
            // nothing.
            collectPresenter.checkCollected(Integer.parseInt(bean.getAlbumId()));
        }
    }

    public final void updateStatusBarSpace() {
        if (statusBarSpace != null) {
            // The spacer gets the status-bar height only when the page is not full screen and the
            // API is 19 or higher; otherwise it is removed.
            boolean needShow = !StatusBarUtil.isFullScreen(this)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
            if (needShow) {
                // The cast requires statusBarSpace to sit inside a LinearLayout in the layout.
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) statusBarSpace.getLayoutParams();
                layoutParams.height = DeviceUtils.getStatusBarHeight(this);
                statusBarSpace.setLayoutParams(layoutParams);
                statusBarSpace.setVisibility(View.VISIBLE);
            } else {
                statusBarSpace.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void onAnnouncerChanged(AnnouncerItem announcerBean) {
        // Null values from the playlist LiveData are ignored, so the last bound item stays on
        // screen.
        if (announcerBean != null) {
            bindAnnouncer(announcerBean);
        }
    }

    private void onPlayStateChanged(Boolean playing) {
        // A null value counts as not playing.
        if (playing != null && playing) {
            playPauseIcon.setImageResource(2131230985);
        } else {
            playPauseIcon.setImageResource(2131230986);
        }
        String state = AnnouncerManager.getInstance().getStatus();
        // A STOP status from the manager closes the page, whatever the playing value was.
        if ("STOP".equals(state)) {
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    private void onProgressChanged(ProgressBean event) {
        if (event != null && !progressSeekBar.isTracking()) {//Do not update while dragging.
            updateProgress(event.progress, event.duration);
        }
    }

    private void updateCountBadge(Integer duration) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vipTagIcon.getLayoutParams();
        // A non-null, non-zero duration moves the tag down 10dp and shows the formatted count;
        // null or 0 resets the margin and hides the count.
        if (duration != null && duration != 0) {
            lp.topMargin = DeviceUtils.dpToPx(10);
            vipTagIcon.setImageResource(2131233380);
            countText.setVisibility(View.VISIBLE);
            countText.setText(NewsUtils.formatSeconds(duration));
        } else {
            lp.topMargin = DeviceUtils.dpToPx(0);
            vipTagIcon.setImageResource(2131233379);
            countText.setVisibility(View.GONE);
            countText.setText("");
        }
        // Setting the params again applies the changed topMargin.
        vipTagIcon.setLayoutParams(lp);
    }

    /**
     * Durations of 3,600,000 ms (one hour) or more use HH_MM_SS for both halves; shorter ones use
     * MM_SS. Both values get the same 16-hour offset of 57,600,000 ms before
     * DateUtils.formatMillis, and the (int) cast keeps the sum only while each input stays below
     * 2,089,883,647 ms. Example: progress 30000 and duration 90000 use MM_SS and are joined as
     * progress text, a slash, then duration text.
     */
    public final String formatTimeProgress(int progress, int duration) {
        StringBuilder durationBuilder = new StringBuilder();
        DateStyle format = DateStyle.MM_SS;
        if (duration >= 60 * 60 * 1000) {
            format = DateStyle.HH_MM_SS;
        }
        String right8Hour = DateUtils.formatMillis((int) (duration + 16L * 60 * 60 * 1000), format);
        String left8Hour = DateUtils.formatMillis((int) (progress + 16L * 60 * 60 * 1000), format);
        durationBuilder.append(left8Hour).append("/").append(right8Hour);
        return durationBuilder.toString();
    }

    /**
     * Case 1 (voice mode) only reads the back style, clears the bottom margin and hides the album
     * entry. Case 2 (album mode) also reads the album again and shows the album entry, exit and
     * back buttons with an 8dp bottom margin. Other values change nothing.
     */
    public final void updateBackStyle(int type) {
        switch (type) {
            case 1:
                backStyle = getIntent().getIntExtra(EXTRA_BACK_STYLE, 1);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
                lp.bottomMargin = 0;
                albumEntryIcon.setVisibility(View.GONE);
                break;
            case 2:
                simpleAlbum = (SimpleAlbum) getIntent().getSerializableExtra(EXTRA_SIMPLE_ALBUM);
                backStyle = getIntent().getIntExtra(EXTRA_BACK_STYLE, 1);
                albumEntryIcon.setVisibility(View.VISIBLE);
                exitButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
                params.bottomMargin = DeviceUtils.dpToPx(8);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so SeekListener.onStopTracking, which checks for null, does nothing after
        // destruction.
        playerManager = null;
        if (adTimerDisposable != null && !adTimerDisposable.isDisposed()) {
            adTimerDisposable.dispose();
        }
        if (connStateChecker != null) {
            connStateChecker.stop();
        }
        // Cancelling stops the album lookup from launching AlbumDetailActivity and finishing a
        // page that is already gone.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    /**
     * Used by the offline page to leave this screen.
     */
    private void onBackClick(View view) {
        NetworkUtils.finishWithTransition(this);
    }

    private void showExitDialog(View view) {
        // The dialog's center button leads to stopAndExit; the listener is set after show.
        EditDialog dialog = new EditDialog(this, R.style.custom_share_dialog_style);
        int height = DeviceUtils.dpToPx(32f);
        dialog.setTitleHeight(height);
        dialog.setTexts("", getString(2131820983), "", getString(2131820978), getString(R.string.cancel));
        dialog.show();
        dialog.setCenterListener(this::stopAndExit);
        AnalyticsUtil.onEventWithKeyValue(this, AlbumTipHelper.eventCategory, AlbumTipHelper.eventPage, AlbumTipHelper.exitDialogAction);
    }

    /**
     * Closes the shared manager before finishing, so playback stops as well, unlike the close and
     * back buttons.
     */
    private void stopAndExit(View view) {
        AnnouncerManager.getInstance().close(this);
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An existing instance that gets a new intent scrolls back to the top; the intent extras
        // are not read again here.
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested on every resume so the subtitle's marquee scrolls again.
        subtitleView.requestFocus();
    }

    /**
     * Handles the title, album entry, collect icon and count layout; the fast-double-click check
     * drops quick repeats.
     */
    public class NavClickListener implements View.OnClickListener {

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            if (FastClickUtil.isFastDoubleClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.title:
                    openAlbum();
                    break;
                case R.id.album:
                    showAlbumList();
                    break;
                case R.id.collect_state:
                    toggleFollow();
                    break;
                case R.id.count_layout:
                    showTimerList();
                    break;
            }
        }

        /**
         * A known simpleAlbum opens its detail page at once. Otherwise the album is fetched by the
         * current announcer's album id, with the loading view shown; on success the first album in
         * the list is opened and this page finishes. The call is stored in pendingCall so
         * onDestroy can cancel it. With neither value set, a tap does nothing.
         */
        public final void openAlbum() {
            if (simpleAlbum != null) {
                AlbumDetailActivity.launchActivity(AudioPlayDetailActivity.this, simpleAlbum);
            } else if (currentAnnouncer != null) {// Look the album up by id when only the announcer is known.
                loadingView.setVisibility(View.VISIBLE);
                BatchTrackParameter request = new BatchTrackParameter(XiMaUtils.getDeviceId(AudioPlayDetailActivity.this),
                        System.currentTimeMillis(), currentAnnouncer.getAlbumId());
                pendingCall = XiMaClient.getInstance().fetchAlbumsByIds(request, new DataCallback<List<Album>>() {
                    @Override
                    public void success(List<Album> albumList) {
                        loadingView.setVisibility(View.GONE);
                        simpleAlbum = albumList.get(0).getSimpleAlbum();
                        AlbumDetailActivity.launchActivity(AudioPlayDetailActivity.this, simpleAlbum);
                        finish();
                    }

                    @Override
                    public void fail(String errMsg) {
                        // On failure the loading view is only hidden; the page stays as it is.
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }
        }

        /**
         * pendingCollect is set before the request so the presenter's onLikeChanged reply shows a
         * toast. The analytics event is logged even when there is no current item.
         */
        public void toggleFollow() {
            pendingCollect = true;
            AnnouncerItem item = playerManager.getCurrentItem();
            if (item != null) {
                setFollowState(item, !collected);
            }
            AnalyticsUtil.onEventWithKeyValue(AudioPlayDetailActivity.this, AlbumTipHelper.eventCategory, AlbumTipHelper.eventPage, AlbumTipHelper.followAction);
        }

        /**
         * Passes the PlayQueue's album to the bottom sheet under KEY_SIMPLE_ALBUM.
         */
        public final void showAlbumList() {
            BottomAlbumListFragment dialogFragment = new BottomAlbumListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_SIMPLE_ALBUM", PlayQueue.getInstance().getAlbum());
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "");
            AnalyticsUtil.onEventWithKeyValue(AudioPlayDetailActivity.this, AlbumTipHelper.eventCategory, AlbumTipHelper.eventPage, AlbumTipHelper.albumListAction);
        }

        /**
         * A null or empty album id returns without sending a request. An id that does not parse,
         * such as "abc", leaves id at -1, which clears pendingCollect and returns. A real album id
         * of -1 takes the same path.
         */
        public final void setFollowState(AnnouncerItem item, boolean collect) {
            if (item.getAlbumId() == null || item.getAlbumId().isEmpty()) {
                return;
            }
            int id = -1;
            try {
                id = Integer.parseInt(item.getAlbumId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (id == -1) {
                pendingCollect = false;
                return;
            }
            if (collectPresenter != null) {
                collectPresenter.setCollectStatus(item.getDisplayAlbumTitle(), id, collect);
            }
        }

        /**
         * Opens the timer list sheet; the count badge is updated separately through the duration
         * LiveData.
         */
        public final void showTimerList() {
            BottomTimerListFragment fragment = new BottomTimerListFragment();
            fragment.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Every action here is dropped while the seek bar is being dragged, so a button press cannot
     * race the seek applied on release.
     */
    public class PlayerClickListener implements View.OnClickListener {

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            if (FastClickUtil.isFastDoubleClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.rewind:
                    rewind();
                    break;
                case R.id.play:
                    togglePlay();
                    break;
                case R.id.download:
                    onDownloadClick();
                    break;
                case R.id.fast_forward:
                    fastForward();
                    break;
                case R.id.ic_collect:
                    onFavoriteClick();
                    break;
            }
        }

        /**
         * PLAYING pauses; any other status, including a paused one, calls playFromStart.
         */
        public void togglePlay() {
            if (progressSeekBar.isTracking()) {
                return;
            }
            if ("PLAYING".equals(playerManager.getStatus())) {
                playerManager.pause(AudioPlayDetailActivity.this);
                AnalyticsUtil.onEventWithKeyValue(AudioPlayDetailActivity.this, AlbumTipHelper.playerCategory, AlbumTipHelper.eventPage, AlbumTipHelper.pauseAction);
            } else {
                playerManager.playFromStart(AudioPlayDetailActivity.this);
                AnalyticsUtil.onEventWithKeyValue(AudioPlayDetailActivity.this, AlbumTipHelper.playerCategory, AlbumTipHelper.eventPage, AlbumTipHelper.playAction);
            }
        }

        public final void rewind() {
            if (progressSeekBar.isTracking()) {
                return;
            }
            // Rewinds by an amount of 15 through the manager; fastForward passes the same amount.
            playerManager.rewind(AudioPlayDetailActivity.this, 15);
            AnalyticsUtil.onEventWithKeyValue(AudioPlayDetailActivity.this, AlbumTipHelper.playerCategory, AlbumTipHelper.eventPage, AlbumTipHelper.rewindAction);
        }

        public void fastForward() {
            if (progressSeekBar.isTracking()) {
                return;
            }
            playerManager.fastForward(AudioPlayDetailActivity.this, 15);
            AnalyticsUtil.onEventWithKeyValue(AudioPlayDetailActivity.this, AlbumTipHelper.playerCategory, AlbumTipHelper.eventPage, AlbumTipHelper.forwardAction);
        }

        /**
         * The ic_collect button checks for a network first and shows the net_play toast when there
         * is none; otherwise it resumes playback through the manager.
         */
        public void onFavoriteClick() {
            if (!NetworkUtils.hasNetwork(AudioPlayDetailActivity.this)) {
                toaster.showToast(getResources().getString(R.string.net_play), toastOffset);
                return;
            }
            if (progressSeekBar.isTracking()) {
                return;
            }
            playerManager.resume(AudioPlayDetailActivity.this);
            AnalyticsUtil.onEventWithKeyValue(AudioPlayDetailActivity.this, AlbumTipHelper.playerCategory, AlbumTipHelper.eventPage, AlbumTipHelper.favoriteAction);
        }

        /**
         * The download button does the same network check, then calls the manager's play.
         */
        public void onDownloadClick() {
            if (!NetworkUtils.hasNetwork(AudioPlayDetailActivity.this)) {
                toaster.showToast(getResources().getString(R.string.net_play), toastOffset);
                return;
            }
            if (progressSeekBar.isTracking()) {
                return;
            }
            playerManager.play(AudioPlayDetailActivity.this);
            AnalyticsUtil.onEventWithKeyValue(AudioPlayDetailActivity.this, AlbumTipHelper.playerCategory, AlbumTipHelper.eventPage, AlbumTipHelper.downloadAction);
        }
    }

    /**
     * Shows the time text for the dragged position, then seeks once on release.
     */
    public class SeekListener implements BubbleSeekBar.SeekListener {

        @SuppressLint("SetTextI18n")
        @Override
        public void onProgressChanged(float progressFraction, int maxValue) {
            // A zero maximum returns early, so the text is never built from an empty duration.
            if (maxValue == 0) {
                return;
            }
            // Example: fraction 0.5 with maxValue 120000 passes progress 60000 and duration 120000
            // to buildProgressText.
            String timeText = buildProgressText(
                    (int) ((maxValue * progressFraction)), maxValue);
            progressSeekBar.setTextContent(timeText);
        }

        @Override
        public void onStopTracking(float progressFraction) {
            // playerManager is null after onDestroy, and a release that late is ignored.
            if (playerManager != null) {
                playerManager.seekByFraction(AudioPlayDetailActivity.this, progressFraction);
                AnalyticsUtil.onEventWithKeyValue(AudioPlayDetailActivity.this, AlbumTipHelper.playerCategory, AlbumTipHelper.eventPage, AlbumTipHelper.seekAction);
            }
        }
    }

    @Override
    public void updateReadMode() {
        // The base read-mode update runs first; the transparent theme is then applied to the
        // read-mode background view.
        super.updateReadMode();
        ThemeHelper.applyTheme(ReadModeTheme.bgTransparent, readModeView);
        // SMALL and any other value leave the sizes as they are, so the subtitle keeps the 22 set
        // in bindViews and toastOffset keeps its last value.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                subtitleView.setTextSize(18);
                exitButton.setTextSize(14);
                backButton.setTextSize(14);
                countText.setTextSize(10);
                titleView.setTextSize(20);
                toastOffset = 16;
                break;
            case LARGE:
                subtitleView.setTextSize(20);
                exitButton.setTextSize(16);
                backButton.setTextSize(16);
                countText.setTextSize(12);
                titleView.setTextSize(22);
                toastOffset = 18;
                break;
            case MAX:
                subtitleView.setTextSize(22);
                exitButton.setTextSize(18);
                backButton.setTextSize(18);
                countText.setTextSize(14);
                titleView.setTextSize(24);
                toastOffset = 20;
                break;
        }
    }

    @Override
    public String getPageName() {
        return "语音播报详情页";
    }

    /**
     * User tapped the floating top bar close icon.
     *
     * @param v Close button view.
     */
    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Handle scroll changes for floating controls.
     */
    private void onContentScrolled(View src, int x, int y, int oldX, int oldY) {
        // The collapsed title appears once the scroll offset reaches 75% of the scroll view's
        // height; a 2000px view shows it from y = 1500.
        boolean ifShowToolBar = y >= (int) (src.getHeight() * 0.75);
        if (ifShowToolBar) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (playDetailFragment != null) {
            // The fragment records while the offset is within half the related list's height of
            // the bottom. Example: content height 5000, view height 2000 and list height 800 give
            // a threshold of 5000 - 2000 - 400 = 2600.
            if (y >= scrollView.getChildAt(0).getHeight()
                    - src.getHeight()
                    - playDetailFragment.getRelatedListHeight() / 2) {
                playDetailFragment.startRecording();
            } else {
                playDetailFragment.stopRecording();
            }
        }
    }

    /**
     * Handles the back button according to the requested back style.
     *
     * @param view View.
     */
    private void onReturnClick(View view) {
        // Style 1 only finishes. Style 2 opens MainActivity and posts a request to select the
        // voice tab. Any other style does neither, but the return event is still logged.
        if (1 == backStyle) {
            finish();
        } else if (2 == backStyle) {
            startActivity(new Intent(this, MainActivity.class));
            LiveEventBus.get("REQUEST_SELECT_TAB", String.class).post("VOICE_TAB_NAME");
            finish();
        }
        AnalyticsUtil.onEventWithKeyValue(this, AlbumTipHelper.eventCategory, AlbumTipHelper.eventPage, AlbumTipHelper.returnAction);
    }

    /**
     * Prompt user when voice weather play expired.
     *
     * @param seconds Value posted with the expiry event.
     */
    private void onForecastExpire(Integer seconds) {
        // The posted value is handed to the popup unchanged.
        VoiceExpirePopup.showExpiredVoicePopup(this, seconds);
    }

    /**
     * First-entry guide state: the content is dimmed with a translucent black, scrolling is
     * disabled, and the loading, overlay and control panels show while the play, retry and
     * exit-button panels are hidden. View.setForeground exists from API 23, so older devices dim
     * the background instead.
     */
    public void showPlayerOverlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overlayView.setForeground(new ColorDrawable(0x99000000));
        } else {
            overlayView.setBackground(new ColorDrawable(0x99000000));
        }
        overlayBackButton.setImageDrawable(new ColorDrawable(0x99000000));
        overlayCloseButton.setImageDrawable(new ColorDrawable(0x99000000));
        overlayCloseButton.setClickable(true);
        overlayBackButton.setClickable(true);
        scrollView.setEnabled(false);
        loadingPanel.setVisibility(View.VISIBLE);
        playPanel.setVisibility(View.GONE);
        retryPanel.setVisibility(View.GONE);
        overlayPanel.setVisibility(View.VISIBLE);
        controlPanel.setVisibility(View.VISIBLE);
        exitButtonLayout.setVisibility(View.GONE);
    }

    /**
     * Tapped on the control panel.
     *
     * @param v Control panel.
     */
    private void onShowOverlay(View v) {
        // Moves to the list overlay; showListOverlay hides the control panel itself.
        showListOverlay();
    }

    /**
     * Tapped on the overlay.
     *
     * @param v Overlay panel.
     */
    private void onOverlayTap(View v) {
        // A tap on the overlay panel clears the guide completely.
        hideOverlay();
    }

    private void onOverlayBottomTap(View v) {
        hideOverlay();
    }

    /**
     * Second guide state: dimming and the disabled scrolling are kept, but only the play, retry
     * and exit-button panels are visible. Tapping the exit-button layout then calls hideOverlay.
     */
    public void showListOverlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overlayView.setForeground(new ColorDrawable(0x99000000));
        } else {
            overlayView.setBackground(new ColorDrawable(0x99000000));
        }
        overlayBackButton.setImageDrawable(new ColorDrawable(0x99000000));
        overlayCloseButton.setImageDrawable(new ColorDrawable(0x99000000));
        overlayCloseButton.setClickable(true);
        overlayBackButton.setClickable(true);
        scrollView.setEnabled(false);
        loadingPanel.setVisibility(View.GONE);
        playPanel.setVisibility(View.VISIBLE);
        retryPanel.setVisibility(View.VISIBLE);
        overlayPanel.setVisibility(View.GONE);
        controlPanel.setVisibility(View.GONE);
        exitButtonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Restores normal use: the dimming becomes transparent, both overlay buttons stop taking
     * clicks, scrolling works again, and every overlay panel is removed.
     */
    public void hideOverlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overlayView.setForeground(new ColorDrawable(Color.TRANSPARENT));
        } else {
            overlayView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        overlayBackButton.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        overlayCloseButton.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        overlayCloseButton.setClickable(false);
        overlayBackButton.setClickable(false);
        scrollView.setEnabled(true);
        loadingPanel.setVisibility(View.GONE);
        playPanel.setVisibility(View.GONE);
        retryPanel.setVisibility(View.GONE);
        overlayPanel.setVisibility(View.GONE);
        controlPanel.setVisibility(View.GONE);
        exitButtonLayout.setVisibility(View.GONE);
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public int getLayoutId() {
        return 2131492906;
    }
}
