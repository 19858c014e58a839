/*
 * Runs the home screen: a bottom radio-group tab bar switches between weather, news, calendar,
 * almanac, settings and audio pages through MainTabManager, and each switch also triggers a
 * per-tab screen ad and analytics. The BaseActivity hooks initView, initData, initListener and
 * initAd build the views, read the launching intent and queue the startup dialog chain. The first
 * onResume then runs deferred setup once, guarded by pendingSetup. Launch and later intents both
 * go through handleStartIntent, which routes on the "start_type" extra. LiveEventBus events from
 * other screens select tabs, refresh tab visibility or flag the side drawer for refresh, and the
 * back key passes through the drawer, the exit dialog and a two-press timeout.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.lifeindex.LifeIndexDetailActivity;
import com.lu.ashionweather.activity.setting.ReadModeActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.drawer.DrawerLayoutPage;
import com.lu.ashionweather.fragment.FeedBackFragment;
import com.lu.ashionweather.presenter.FeedBackReplyPresenter;
import com.lu.ashionweather.utils.BottomTabUtils;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.CustomNestRadioGroup;
import com.lu.base.BaseApplication;
import com.lu.feedback.bean.FeedBackBean;

import java.util.List;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import ads.common.AdState;
import ads.control.VpnAdState;
import app.alert.chain.ChainBuilder;
import app.alert.chain.TaskChain;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.stat.UpdateManager;
import app.update.dialog.ReviewDialog;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.LocaleUtils;
import app.util.Logger;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import app.weather.common.AppConstants;
import app.config.AppState;
import app.weather.common.CrashGuard;
import ad.helper.TabScreenAdManager;
import app.badge.BadgeHelper;
import app.dialog.AnnouncementDialog;
import app.dialog.BackgroundPopupDialog;
import app.dialog.BackgroundUpgradeDialog;
import app.dialog.LocationGuideDialog;
import app.dialog.MembershipDialog;
import app.dialog.OpenNotificationDialog;
import app.dialog.VipExpireDialog;
import app.ui.location.ConfirmDialogHelper;
import app.callback2.FeedBackCallback;
import app.login.dialog.LoginLauncher;
import m.p.g.notify.NotificationIdCanceler;
import app.tabs.MainTabManager;
import app.tabs.TabAnalytics;
import app.tabs.TabColorAnimator;
import app.weather.ui.AudioPlaybackHelper;
import app.weather.ui.DateUtils;
import app.weather.ui.ShortcutHelper;
import app.weather.ui.OpenAppAdControl;
import app.weather.ui.PagerSwitchAnimator;
import app.weather.ui.RemoteConfig;
import app.weather.ui.VipPromotionHolder;
import app.weather.ui.VoiceController;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WebLauncher;

/**
 * 首页天气
 */
@SuppressLint("NewApi")
public class MainActivity extends BaseActivity implements CustomNestRadioGroup.OnCheckedChangeListener, View.OnClickListener, AndroidFragmentApplication.Callbacks {
    /**
     * Static, so other classes can read it. Set to true by showNewsTab and reset to false by
     * selectTab before every tab switch, so it is true only while news is the current tab.
     */
    public static boolean isShowNewsFragment;
    /**
     * Same lifecycle as isShowNewsFragment, but set by showCalendarTab.
     */
    public static boolean isShowCalendarFragment;

    /**
     * True from initData and every onResume until onDestroy clears it.
     */
    public static boolean isAlive;
    /**
     * Created lazily by showExitDialog and set back to null when the user confirms exit, so the
     * next showExitDialog call builds a fresh one.
     */
    public ConfirmDialogHelper exitDialog;
    /**
     * Set when the radio group selects the weather tab. When that same tap then reaches onClick,
     * the flag makes the click skip opening the sidebar, so only a tap on an already selected
     * weather tab opens it.
     */
    public boolean weatherTabJustChecked;
    public DrawerLayoutPage drawerPage;
    public DrawerLayout drawerLayout;
    public FrameLayout rootContainer;
    public FeedBackReplyPresenter feedBackReplyPresenter;
    public BackgroundUpgradeDialog backgroundUpgradeDialog;
    public BackgroundPopupDialog backgroundPopupDialog;
    public MembershipDialog membershipDialog;
    /**
     * Result of the last StatusBarUtil call; onResume retries while this is false and
     * isStatusBarSet is true.
     */
    public boolean statusBarApplied;
    public CustomNestRadioGroup bottomBar;
    public RadioButton weatherTab;
    public RadioButton newsTab;
    public RadioButton calendarTab;
    public RadioButton almanacTab;
    public RadioButton settingsTab;
    public RadioButton audioTab;
    public View newsTabLayout;
    public TextView newsNotice;
    public TextView notifyText;
    /**
     * The most recent launching intent (from initData or onNewIntent); handleStartIntent and
     * selectInitialTab both read it.
     */
    public Intent startIntent;
    /**
     * Radio button id of the current tab, written only by selectTab; back handling, touch dispatch
     * and restoreSelectedTab all branch on it.
     */
    public int selectedTabId;
    public PagerSwitchAnimator pagerSwitchAnimator;
    public RadioButton newsSubTab;
    public RadioButton videoSubTab;
    public View exitView;
    public View newsNoticeBg;
    public View extraTabsView;
    /**
     * Set when the activity was started from the notification voice action, and handed to
     * MainTabManager when initView builds it.
     */
    public boolean voiceFromNotification;
    /**
     * Set in onPause and consumed by restoreSelectedTab, so the resume-time tab ad is only
     * requested after a real pause.
     */
    public boolean paused;
    public String startType;
    public TabColorAnimator tabColorAnimator;
    public MainTabManager tabManager;
    public TabAnalytics tabAnalytics;
    public TabScreenAdManager tabScreenAdManager;
    /**
     * Static and written from the RESTART_APP event; while true, onResume skips all of its setup
     * and refresh work.
     */
    public static boolean restartFlag;
    /**
     * When true, the next onResume clears it and selects the news tab once.
     */
    public boolean selectNewsOnResume = false;
    /**
     * Lets showWeatherTab skip the weather tab ad only on the first show where the home-tab ad was
     * already displayed.
     */
    public boolean firstWeatherTabShow = true;

    // 2：请求反馈回复，3：退出弹窗
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 3 is sent by initAd after the remote AD_EXIT_TIME delay, and message 2 by
            // initStartupTasks after 3000 ms. Any other code is ignored.
            switch (msg.what) {
                case 3:
                    showExitDialog();
                    break;
                case 2:
                    loadFeedBackReply();
                    break;
            }
        }
    };

    /**
     * Set by initView and cleared by resumePendingSetup, so initPlugins and observeEvents run
     * exactly once per activity instance, on the first resume.
     */
    public boolean pendingSetup = false;

    /**
     * Time of the last back press that showed the "press again" toast. The initial 0 makes the
     * first press always show the toast.
     */
    public long lastBackPressTime = 0L;
    public long currentBackPressTime = 0L;

    /**
     * Subscribed to RESTART_APP. It writes the static field, so the flag outlives this activity
     * instance.
     */
    private void setRestartFlag(Boolean restartApp) {
        this.restartFlag = restartApp;
    }

    /**
     * Listener for the review dialog in the startup chain; it opens the feedback screen.
     */
    private void openFeedBack(View v) {
        Intent intent = new Intent(this, WeatherFeedBackActivity.class);
        startActivity(intent);
    }

    /**
     * Handler for the personalized-content event; it recomputes tab visibility whatever value was
     * posted.
     */
    private void onPersonalizedChanged(Boolean vipChange) {
        updateTabVisibility();
    }

    /**
     * A no-op until setupExtraTabs has inflated the extra tab row. Checking either sub-tab drives
     * that row's own radio group.
     */
    public void checkNewsOrVideoTab(boolean news) {
        if (newsSubTab == null) return;
        if (news) {
            newsSubTab.setChecked(true);
        } else {
            videoSubTab.setChecked(true);
        }
    }

    /**
     * Observes KEY_VIP_STATSU. A status change may show or hide tabs, and once the user is a valid
     * VIP the upsell dialogs are closed.
     */
    public class VipStatusListener implements Observer<String> {
        @Override
        public void onChanged(String status) {
            updateTabVisibility();
            dismissVipDialogs();
        }
    }

    /**
     * Marks AdState.pendingPackage with the almanac marker before the page is shown, then reports
     * the tab view.
     */
    public final void showAlmanacTab() {
        AdState.pendingPackage = "ALMANAC_TABLE";
        tabManager.showAlmanacTab();
        tabAnalytics.reportHuangLiTab();
    }

    /**
     * Sets isShowCalendarFragment after selectTab has reset it. The false argument asks for the
     * normal tab ad, not the resume variant that restoreSelectedTab uses.
     */
    public final void showCalendarTab() {
        tabManager.showCalendarTab();
        isShowCalendarFragment = true;
        tabAnalytics.openCalendarApp();
        tabScreenAdManager.showCalendarTab(false);
    }

    /**
     * Checking the radio fires onCheckedChanged, which calls selectTab, so the calendar is only
     * selected when the calendar feature is enabled.
     */
    public final void selectCalendarTabIfNeeded() {
        if (calendarTab != null && WeatherUtils.isCalendarEnabled()) {
            calendarTab.setChecked(true);
        }
    }

    /**
     * On the first show, if the home-tab ad was already displayed, the splash-insert report
     * replaces the tab ad and the flag is cleared. Every later show uses the tab ad manager. If
     * the ad had not yet been displayed, the flag stays true and the check repeats next time.
     */
    public final void showWeatherTab() {
        tabManager.showMainTab();
        if (firstWeatherTabShow && OpenAppAdControl.getInstance().isHomeTabShown()) {
            Logger.info("多次打开App 不加载首页插屏广告");
            firstWeatherTabShow = false;
            OpenAppAdControl.reportSplashInsertAd();
        } else {
            tabScreenAdManager.showWeatherTab(false);
        }
    }

    /**
     * Storing the current time under KEY_NEWS_READ marks news as read. updateNewsBadge compares
     * that time against one hour to decide whether the unread badge comes back.
     */
    public final void showNewsTab() {
        tabManager.showNewsTab();
        isShowNewsFragment = true;
        ViewUtils.setVisibilityIfChanged(newsNotice, View.GONE);
        BadgeHelper.getInstance(MyApplication.getInstance()).clearBadge();
        PrefsUtil.putLongCommit(this, "KEY_NEWS_READ", System.currentTimeMillis());
        tabScreenAdManager.showNewsTab(false);
        tabAnalytics.reportInformationTab();
    }

    /**
     * Does nothing while news is hidden. Otherwise it clears the badge, marks news read, and
     * checks the radio, which reaches showNewsTab through onCheckedChanged.
     */
    public void selectNewsTab() {
        if (newsTab == null) return;
        if (!WeatherUtils.isNewsHidden(MyApplication.getInstance())) {
            ViewUtils.setVisibilityIfChanged(newsNotice, View.GONE);
            PrefsUtil.putLongCommit(this, "KEY_NEWS_READ", System.currentTimeMillis());
            newsTab.setChecked(true);
            AnalyticsUtil.onEvent(MyApplication.getInstance(), "information");
        }
    }

    /**
     * Shows the settings ("me") page, reports it and requests the non-resume "my" tab ad.
     */
    public final void showSettingsTab() {
        tabManager.showSetTab();
        tabAnalytics.reportMeTab();
        tabScreenAdManager.showMyTab(false);
    }

    /**
     * Only the news and mini-video tab actions change visibility; all other values are ignored.
     */
    public final void handleBottomTabEvent(String tabAction) {
        if ("TAB_NEWS".equals(tabAction)
                || "TAB_MINIVIDEO".equals(tabAction)) {
            updateTabVisibility();
        }
    }

    /**
     * Fired for every radio change, including ones made in code through setChecked, so
     * programmatic and tapped selections take the same path.
     */
    @Override
    public void onCheckedChanged(CustomNestRadioGroup group, int checkedId) {
        selectTab(checkedId);
        if (isWeatherTabSelected()) {
            weatherTabJustChecked = true;
        }
    }

    /**
     * Shortcut actions are handled first and end processing. Then the fixed start types (news,
     * notification voice, calendar, widget-skin VIP) each return early. Only after those does the
     * remaining chain run: alarms, sport, the big-font guide flag, rain/snow notification, and
     * finally the generic "url" extra.
     */
    public final void handleStartIntent() {
        if (startIntent == null) return;

        // Replaces the activity intent so that later getIntent calls see the intent being handled,
        // including ones from onNewIntent.
        setIntent(startIntent);
        String action = startIntent.getStringExtra("intent_action");

        if (ShortcutHelper.handleShortcutAction(action, this)) {
            return;
        }

        // Kept in the field because onNewIntent checks it again after this method returns.
        startType = startIntent.getStringExtra("start_type");

        // When news is hidden, a request for the news tab falls back to the weather tab.
        if ("SHOW_NEWS_TAB".equals(startType)) {
            if (WeatherUtils.isNewsHidden(MyApplication.getInstance())) {
                if (weatherTab != null) {
                    weatherTab.setChecked(true);
                }
            } else {
                selectNewsTab();
            }
            return;
        }

        if ("NOTIFICATION_WEATHER_VOICE".equals(startType)) {
            // 通知栏天气播报进入
            voiceFromNotification = true;
            return;
        }

        if ("SHOW_CALENDAR_TAB".equals(startType)) {
            selectCalendarTabIfNeeded();
            return;
        }

        if (AppConstants.widgetSkinVipAction.equals(startType)) {
            LoginLauncher.openMemberOrLogin(this, this, "桌面皮肤到期购买vip");
            return;
        }


        // Read before the start-type chain, but it only takes effect when the start type is
        // neither alarms nor sport. The flag is cleared only when the reading-mode page is
        // actually opened.
        boolean fromBigFontGuide = PrefsUtil.getBoolean(this, "FROM_GUIDE_BIG_FONT", false);

        if ("start_alarms_activity".equals(startType)) {
            AlarmsActivity.launchWithWeather(getApplicationContext());
        } else if ("start_sport_activity".equals(startType)) {
            LifeIndexDetailActivity.launch(getApplicationContext());
        } else if (fromBigFontGuide) {
            // 从大字版引导进入，打开阅读模式页
            Intent intent = new Intent(this, ReadModeActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            PrefsUtil.putBooleanCommit(this, "FROM_GUIDE_BIG_FONT", false);
        } else if ("NOTIFICATION_FUTURE_RAIN_SNOW".equals(startType)) {
            NotificationIdCanceler.cancel();
            AnalyticsUtil.onEvent(MyApplication.getInstance(), "Notification_RainfallNotice_Click");
        } else {
            // Fallback for ordinary notifications: a non-empty "url" extra opens a web page with
            // the "title" extra, and an empty or missing url does nothing.
            String url = startIntent.getStringExtra("url");
            if (BaseApplication.isInitialized()) {
                Logger.info("MainActivity notificationUrl  " + url);
            }
            if (!TextUtils.isEmpty(url)) {
                if (BaseApplication.isInitialized()) {
                    Logger.info("MainActivity 直接打开通知 " + url);
                }
                String title = startIntent.getStringExtra("title");
                WebLauncher.openWebWithShareOptions(getApplicationContext(), url, title, "", "", false, true, true, true);
            }
        }
    }


    /**
     * Posts the matching info type on KEY_MAIN_UC_WEB_STATUS. Any other id posts an empty string,
     * and only the news and video ids send analytics events.
     */
    public final void reportHomeTabClick(int id) {
        String infoType;
        switch (id) {
            case R.id.news_tab:
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Home_News_News");
                infoType = "NEWS_SHOW";
                break;
            case R.id.video_tab:
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Home_News_Video");
                infoType = "VIDEO_SHOW";
                break;
            default:
                infoType = "";
                break;
        }
        LiveEventBus.get("KEY_MAIN_UC_WEB_STATUS", String.class).post(infoType);
    }

    /**
     * Calling dismiss only on a non-null dialog that is showing lets callers pass dialogs that
     * were never built or already closed.
     */
    public final void dismissDialogSafely(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // 会员生效后关闭相关弹窗
    public final void dismissVipDialogs() {
        // Closes the three upsell dialogs built in initStartupTasks, but only when UserInfo
        // reports a valid VIP.
        if (UserInfo.IS_VALID_VIP()) {
            dismissDialogSafely(backgroundUpgradeDialog);
            dismissDialogSafely(backgroundPopupDialog);
            dismissDialogSafely(membershipDialog);
        }
    }

    /**
     * Stops any running weather voice broadcast before the app exits.
     */
    public final void exitApp() {
        // 停止天气播报
        if (VoiceController.getInstance().isPlaying()) {
            VoiceController.getInstance().toggle(false);
        }
        WeatherUtils.exitApp();
    }

    /**
     * Two presses within 2000 ms exit. For example, with lastBackPressTime 10000, a press at 11500
     * (gap 1500) exits. A press at 12500 (gap 2500) shows the toast again and makes 12500 the new
     * reference.
     */
    public final void handleExitPress() {
        currentBackPressTime = System.currentTimeMillis();
        if (currentBackPressTime - lastBackPressTime > 2000L) {
            ToastWrapper.makeText(this, getString(R.string.weather_press_back_tips), Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentBackPressTime; // 记录本次按返回键时间
        } else {
            exitApp();
        }
    }

    /**
     * The drawer is unlocked only for touches on the weather tab, when the weather fragment allows
     * drawer touches and no scrollable child lies under the touch point. Every other touch locks
     * the drawer unless the sidebar is already open, so an open sidebar stays usable.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (isWeatherTabSelected()) {
            // 天气
            if (tabManager != null && tabManager.getWeatherFragment() != null && tabManager.getWeatherFragment().isDrawerTouchable()) {
                if (ViewUtils.findScrollableChildAt(drawerLayout, ev.getX(), ev.getY()) == null) {
                    if (null != drawerPage) {
                        drawerPage.unlockDrawer();
                    }
                    return super.dispatchTouchEvent(ev);
                }
            }
        }

        if (drawerPage != null && !drawerPage.isSidebarOpen()) {
            drawerPage.lockDrawer();
        }

        return super.dispatchTouchEvent(ev);
    }

    //请求反馈回复数据
    public final void loadFeedBackReply() {
        // Skipped entirely when automatic feedback fetching is off.
        if (!FeedBackFragment.isAutoGetFeedback()) {
            return;
        }

        // The presenter is created once and reused by later calls. Its callback ignores the
        // returned list and shows the unread marker only when AppState.hasFeedbackReply is set.
        if (feedBackReplyPresenter == null) {
            feedBackReplyPresenter = new FeedBackReplyPresenter(new FeedBackCallback() {
                @Override
                public void onFeedBackLoaded(List<FeedBackBean> feedBackBeen) {
                    if (AppState.hasFeedbackReply) {
                        ViewUtils.setVisibilityIfChanged(notifyText, View.VISIBLE);
                    }
                }
            }, this);
        }
        feedBackReplyPresenter.requestReply();
    }

    /**
     * A ViewStub can be inflated only once, so extraTabsView guards against a second call. It is
     * triggered by the START_SHOW_NEWS pager event, and PagerSwitchAnimator then connects the main
     * bottom bar to the inflated row.
     */
    public final void setupExtraTabs() {
        if (extraTabsView != null) return;
        ViewStub viewStub = findViewById(R.id.radio_other_group);
        extraTabsView = viewStub.inflate();
        newsSubTab = extraTabsView.findViewById(R.id.news_tab);
        videoSubTab = extraTabsView.findViewById(R.id.video_tab);
        exitView = extraTabsView.findViewById(R.id.exit_view);
        newsSubTab.setOnClickListener(this);
        videoSubTab.setOnClickListener(this);
        exitView.setOnClickListener(this);

        CustomNestRadioGroup customNestRadioGroup = extraTabsView.findViewById(R.id.index_bottom_root);
        pagerSwitchAnimator = new PagerSwitchAnimator(this, bottomBar, customNestRadioGroup, videoSubTab, exitView);
    }

    public final void resumePendingSetup() {
        if (pendingSetup) {
            pendingSetup = false;
            initPlugins();
            observeEvents();
        }
    }

    /**
     * The three upsell dialogs are kept in fields so dismissVipDialogs can close them later. All
     * startup dialogs are added to the TaskChain in the order shown, and runNext starts the chain.
     * The feedback-reply request is deferred by 3000 ms through handler message 2.
     */
    public final void initStartupTasks() {
        selectInitialTab();

        ShortcutHelper.updateShortcuts(getApplicationContext());

        ReviewDialog reviewDialog = new ReviewDialog(this);
        reviewDialog.setReviewListener(v -> openFeedBack(v));

        backgroundUpgradeDialog = new BackgroundUpgradeDialog(this);
        backgroundPopupDialog = new BackgroundPopupDialog(this);
        membershipDialog = new MembershipDialog(this);

        ChainBuilder chainBuilder = TaskChain.newBuilder(9);
        chainBuilder.setActivity(this);
        chainBuilder.addTask(new AnnouncementDialog(this));
        chainBuilder.addTask(new VipExpireDialog(this));
        chainBuilder.addTask(backgroundUpgradeDialog);
        chainBuilder.addTask(backgroundPopupDialog);
        chainBuilder.addTask(membershipDialog);
        chainBuilder.addTask(new OpenNotificationDialog(this));
        chainBuilder.addTask(reviewDialog);
        chainBuilder.addTask(new LocationGuideDialog(this));
        chainBuilder.build().runNext();
        // 延迟请求反馈回复
        handler.sendEmptyMessageDelayed(2, 3000L);

        WeatherUtils.reportNetworkOpening();
    }

    /**
     * Starts the update check with StartActivity as the launch target, and reports city and font
     * statistics.
     */
    public final void initPlugins() {
        UpdateManager.startUpdateCheck(this,
                AppState.updateKey,
                StartActivity.class.getName(),
                getString(R.string.weather_app_title_formal),
                R.drawable.ic_weather_notification);
        WeatherUtils.reportCityAndFontStats();
    }

    /**
     * AD_EXIT_TIME is read as whole seconds and converted to milliseconds. For example, "5" delays
     * message 3, and with it showExitDialog, by 5000 ms.
     */
    @Override
    public void initAd() {
        initStartupTasks();
        handler.sendEmptyMessageDelayed(3, Long.parseLong(RemoteConfig.getValue(MyApplication.getInstance(), "AD_EXIT_TIME")) * 1000L);
    }

    /**
     * When AppState.hourlyCounterA is null, the activity is marked for finishing and the intent is
     * not handled. onResume then skips its setup because isFinishCurrentActivity is set.
     */
    @Override
    public void initData() {
        if (AppState.hourlyCounterA == null) {
            isFinishCurrentActivity = true;
            return;
        }
        isAlive = true;
        startIntent = getIntent();
        handleStartIntent();
    }

    /**
     * Maps tab names posted on REQUEST_SELECT_TAB to radio buttons. Checking a radio runs
     * selectTab through onCheckedChanged. The voice and settings tabs are checked only when they
     * are not already selected.
     */
    @Override
    public void initListener() {
        bottomBar.setOnCheckedChangeListener(this);
        weatherTab.setOnClickListener(this);
        LiveEventBus.get("REQUEST_SELECT_TAB", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tab) {
                if (null == tab) return;

                switch (tab) {
                    case "NEWS_TAB_NAME":
                        MainActivity.this.newsTab.setChecked(true);
                        break;
                    case "CALENDAR_TAB_NAME":
                        MainActivity.this.calendarTab.setChecked(true);
                        break;
                    case "VOICE_TAB_NAME":
                        if (MainActivity.this.audioTab != null
                                && !MainActivity.this.audioTab.isChecked()) {
                            MainActivity.this.audioTab.setChecked(true);
                        }
                        break;
                    case "SET_TAB_NAME":
                        if (MainActivity.this.settingsTab != null
                                && !MainActivity.this.settingsTab.isChecked()) {
                            MainActivity.this.settingsTab.setChecked(true);
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        LiveEventBus.get("RESTART_APP", Boolean.class).observe(this, this::setRestartFlag);
        // observeSticky also delivers the last value posted before this subscription. The three
        // drawer events only set refresh flags on drawerPage, which applies them itself.
        LiveEventBus.get("SKIN_WIDGET_CHANGE", String.class)
                .observeSticky(this, new Observer<String>() {
                    @Override
                    public void onChanged(String re) {
                        if (drawerPage != null) {
                            // 更新侧边栏Widget切换状态
                            drawerPage.setSkinNeedsUpdate(true);
                        }
                    }
                });
        LiveEventBus.get("WEATHER_BACKGROUND_CHANGE", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String re) {
                        if (drawerPage != null) {
                            drawerPage.setCityNameNeedsUpdate(true);
                        }
                    }
                });

        LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (drawerPage != null) {
                            drawerPage.setLocationNeedsUpdate(true);
                        }
                    }
                });
    }

    /**
     * Sets pendingSetup so the first onResume finishes setup. Tab visibility and the news badge
     * are computed before tabManager.init. MainTabManager receives startType and
     * voiceFromNotification with the values they hold at this moment.
     */
    @Override
    public void initView() {
        Logger.info("MainActivity initView ");
        pendingSetup = true;
        AppState.lowEndDevice = WeatherUtils.isLowEndDevice();

        setContentView(R.layout.main_layout);
        rootContainer = findViewById(R.id.fl_root_view_container);

        bottomBar = findViewById(R.id.bottomBar);
        weatherTab = findViewById(R.id.radio_weather);
        newsTab = findViewById(R.id.radio_news);
        settingsTab = findViewById(R.id.radio_settings);
        calendarTab = findViewById(R.id.radio_calendar_tab);
        almanacTab = findViewById(R.id.radio_almanac_tab);
        audioTab = findViewById(R.id.radio_audio);
        newsNotice = findViewById(R.id.news_notice);
        notifyText = findViewById(R.id.tv_info_unread_num);
        newsTabLayout = findViewById(R.id.layout_news_tab);
        newsNoticeBg = findViewById(R.id.news_notice_bg);
        ViewUtils.setVisibilityIfChanged(newsNoticeBg, View.VISIBLE);

        tabColorAnimator = new TabColorAnimator(weatherTab, bottomBar);
        tabManager = new MainTabManager(this, startType, voiceFromNotification, rootContainer);
        tabAnalytics = new TabAnalytics(this);

        tabScreenAdManager = new TabScreenAdManager(this);
        updateTabVisibility();
        updateNewsBadge();

        tabManager.init();

        drawerLayout = findViewById(R.id.drawer);
        drawerPage = new DrawerLayoutPage(this, drawerLayout, winRatio, widthPx, heightPx);
    }

    public boolean isWeatherTabSelected() {
        return selectedTabId == R.id.radio_weather;
    }

    /**
     * Returns false only when the weather tab is selected, its fragment exists and the fragment is
     * not scrolled to the top. Every other tab counts as idle.
     */
    public final boolean isWeatherPageIdle() {
        if (selectedTabId == R.id.radio_weather
                && tabManager.getWeatherFragment() != null
                && !tabManager.getWeatherFragment().isAtTop()) {
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving too soon after the previous one are dropped before any branch runs.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.exit_view:
                isWeatherPageIdle();
                break;
            case R.id.radio_weather: // 天气主页面
                if (weatherTabJustChecked) {
                    weatherTabJustChecked = false;
                    break;
                }
                // 点击主页天气图标，弹出侧边栏
                if (drawerPage != null && LocaleUtils.isChinese()) {
                    drawerPage.setPositionName("点击天气icon");
                    drawerPage.openSidebar();
                }
                break;
            case R.id.news_tab:
            case R.id.video_tab:
                reportHomeTabClick(v.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Launch tracing and the CrashGuard handler post both happen before super.onCreate, so
        // they run before BaseActivity's own creation work.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        CrashGuard.postSafely(handler);
        super.onCreate(savedInstanceState);
    }

    /**
     * Removing all messages cancels pending feedback (2) and exit-dialog (3) messages. The handler
     * is then nulled, so nothing can be posted to it afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        isAlive = false;

        releaseTabPresenter();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (null != tabManager) {
            tabManager.release();
        }

        VipPromotionHolder.getInstance().promotion = null;

        System.gc();
    }

    /**
     * Broadcasts the size change, hands the new metrics to the drawer, and closes any open exit
     * dialog.
     */
    @Override
    public void onScreenSizeChange() {
        super.onScreenSizeChange();
        LiveEventBus.get("KEY_SCREEN_STATE_CHANGE").post(true);
        if (drawerPage != null) {
            drawerPage.updateScreenMetrics(winRatio, widthPx, heightPx);
        }

        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    /**
     * Back order: close an open sidebar first. On another tab, switch to weather and prepare the
     * exit dialog. A scrolled weather page also only prepares the dialog. At the top of the
     * weather page, show the prepared dialog, or fall back to the two-press rule when no dialog
     * was built.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 侧边栏被打开, 先关闭侧边栏
            if (drawerPage != null && drawerPage.closeSidebar()) {
                return true;
            }

            // showExitDialog only builds the dialog without showing it, so here back just returns
            // to the weather tab; a later back press from the top of the weather page shows the
            // dialog.
            if (selectedTabId != R.id.radio_weather) {
                if (weatherTab != null && !weatherTab.isChecked()) {
                    weatherTab.setChecked(true);
                    isWeatherPageIdle();
                }
                showExitDialog();
                return true;
            }

            if (!isWeatherPageIdle()) {
                showExitDialog();
                return true;
            }

            if (exitDialog != null) {
                // Clears the ad package marker, which showAlmanacTab may have set, before the exit
                // dialog is shown.
                AdState.pendingPackage = null;
                exitDialog.show(true);
            } else {
                handleExitPress();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tab visibility and badge are refreshed only once initView has created the bottom bar. The
     * new intent is then routed exactly like the launch intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (bottomBar != null) {
            updateTabVisibility();
            updateNewsBadge();
        }

        startIntent = intent;
        handleStartIntent();

        // A return from the start screen posts the request to switch back to the weather tab. When
        // the main fragment version has changed, it also posts a recreate request. Both the voice
        // and server-alert checks use startType as just set by handleStartIntent.
        if (intent.getBooleanExtra("isFromStartActivity", false)) {
            LiveEventBus.get("KEY_TO_MAIN_FRAGMENT").post(1);
            if (AppState.mainFragmentVersion != AppState.latestMainFragmentVersion) {
                AppState.mainFragmentVersion = AppState.latestMainFragmentVersion;
                LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE").post(2);
            }
            // 通过语音小喇叭打开主页面，触发一次天气播放
            if ("NOTIFICATION_WEATHER_VOICE".equals(startType)) {
                AudioPlaybackHelper.playOrResume(getApplicationContext());
            }
            if (AppConstants.serverAlertAction.equals(startType)) {
                AlarmsActivity.launchWithWeather(this);
            }
        }

        // Collapses the pager panels when the weather pager is not shown and the weather fragment
        // is scrolled away from its top.
        if (intent != null && pagerSwitchAnimator != null && !pagerSwitchAnimator.isWeatherShown() && tabManager != null && tabManager.getWeatherFragment() != null && !tabManager.getWeatherFragment().isAtTop()) {
            pagerSwitchAnimator.hidePanels();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by restoreSelectedTab on the next resume.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isAlive = true;

        // All resume work is skipped while the activity is marked to finish or an app restart is
        // pending.
        if (!isFinishCurrentActivity && !restartFlag) {
            resumePendingSetup();

            restoreSelectedTab();

            if (isStatusBarSet && !statusBarApplied) {
                setStatusBarColor();
            }

            if (selectNewsOnResume) {
                selectNewsOnResume = false;
                selectNewsTab();
            }

            refreshUserVip();

            // Hides the feedback marker when it is visible but AppState no longer reports a reply.
            if (notifyText != null && notifyText.getVisibility() == View.VISIBLE) {
                // 没有反馈回复时隐藏提示
                if (!AppState.hasFeedbackReply) {
                    ViewUtils.setVisibilityIfChanged(notifyText, View.GONE);
                }
            }

            // Travel weather data is dropped on every normal resume.
            AppState.departWeather = null;
            AppState.arriveWeather = null;
        }

        // Recorded on every resume, including the ones that skip setup.
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    /**
     * 退出
     */
    public void showExitDialog() {
        // If the exit ad has already been shown, this only reports it. Otherwise it builds the
        // dialog once, and only when the VPN ad state does not block ads. Confirm dismisses,
        // clears the field and exits; cancel falls back to the two-press timeout.
        if (OpenAppAdControl.getInstance().isExitShown()) {
            OpenAppAdControl.reportExitAdOnce();
            return;
        }
        if (exitDialog == null && !VpnAdState.getInstance().shouldBlockAdsWith(false)) {
            exitDialog = new ConfirmDialogHelper(this, true);

            if (drawerPage != null) {
                drawerPage.setExitDialog(exitDialog);
            }

            exitDialog.setListener(new ConfirmDialogHelper.ChoiceListener() {
                @Override
                public void onConfirm() {
                    exitDialog.dismiss();
                    exitDialog = null;
                    exitApp();
                }

                @Override
                public void onCancel() {
                    handleExitPress();
                }

            });
        }
    }

    /**
     * Runs only after a pause, and requests the resume variant (true) of the current tab's ad. The
     * almanac and audio tabs have no resume ad.
     */
    public final void restoreSelectedTab() {
        // 从其它页面回来的时候判别当前底栏是哪个
        if (paused) {
            paused = false;
            switch (selectedTabId) {
                case R.id.radio_weather:
                    tabScreenAdManager.showWeatherTab(true);
                    break;
                case R.id.radio_news:
                    tabScreenAdManager.showNewsTab(true);
                    break;
                case R.id.radio_calendar_tab:
                    tabScreenAdManager.showCalendarTab(true);
                    break;
                case R.id.radio_settings:
                    tabScreenAdManager.showMyTab(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 首页状态栏处理
     */
    @Override
    public void setStatusBarColor() {
        // The result is kept so onResume can retry when the transparent status bar was not
        // applied.
        statusBarApplied = StatusBarUtil.setTransparentOfImage(this, false);
    }

    /**
     * Subscriptions registered once from resumePendingSetup. Each observer is bound to this
     * activity as lifecycle owner.
     */
    public final void observeEvents() {
        LiveEventBus.get(AppConstants.personalizedChangeAction, boolean.class)
                .observe(this, aBoolean -> onPersonalizedChanged(aBoolean));

        LiveEventBus.get("KEY_VIP_STATSU", String.class)
                .observe(this, new VipStatusListener());

        // Any value on KEY_TO_MAIN_FRAGMENT returns to the weather tab, and the isChecked test
        // avoids re-selecting it.
        LiveEventBus.get("KEY_TO_MAIN_FRAGMENT", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (!weatherTab.isChecked()) {
                    weatherTab.setChecked(true);
                }
            }
        });

        LiveEventBus.get("WEATHER_PAGER_SHOW_STATUS", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("START_SHOW_NEWS".equals(s)) {
                    setupExtraTabs();
                }
            }
        });

        LiveEventBus.get("MAIN_BOTTOM_TAB_STATUS", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tab) {
                handleBottomTabEvent(tab);
            }
        });

        // An almanac request selects the calendar radio; the Bundle payload is not read.
        LiveEventBus.get("SHOW_ALMANAC_FRAGMENT", Bundle.class).observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                if (!calendarTab.isChecked()) {
                    calendarTab.setChecked(true);
                }
            }
        });
    }

    /**
     * Releases the animator built by setupExtraTabs, and clears the reference even when nothing
     * was built.
     */
    public final void releaseTabPresenter() {
        if (null != pagerSwitchAnimator) {
            pagerSwitchAnimator.release();
        }
        pagerSwitchAnimator = null;
    }

    // 绘制新闻未读提示圆点
    public final void updateNewsBadge() {
        if (newsTabLayout == null) return;
        // The badge shows a count only while the news tab is visible and news was last read more
        // than an hour ago. Otherwise the badge is cleared and the read time is reset to now, so a
        // hidden news tab also counts as read.
        if (newsTabLayout.getVisibility() == View.VISIBLE && DateUtils.isMoreThanHourBefor(PrefsUtil.getLong(this, "KEY_NEWS_READ", 0L))) {
            ViewUtils.setVisibilityIfChanged(newsNotice, View.VISIBLE);
            final int count = WeatherUtils.randomNewsCount();
            newsNotice.setText(String.valueOf(count));
            WeatherUtils.showReminderNotification(count);
        } else {
            ViewUtils.setVisibilityIfChanged(newsNotice, View.GONE);
            PrefsUtil.putLongCommit(this, "KEY_NEWS_READ", System.currentTimeMillis());
            BadgeHelper.getInstance(MyApplication.getInstance()).clearBadge();
        }

    }

    public final void refreshUserVip() {
        if (tabManager != null && tabManager.getSettingFragment() != null) {
            tabManager.getSettingFragment().refreshUserInfo();
        }
    }

    // 选择初始化tab
    public final void selectInitialTab() {
        // Priority: a return from settings wins, then the news start type (only when news is not
        // hidden), then the calendar start type. Everything else, including a null intent, falls
        // through to weather.
        if (startIntent != null) {
            boolean fromMySettings = startIntent.getBooleanExtra("isFromSetFragment", false);
            if (fromMySettings) {
                settingsTab.setChecked(true);
                return;
            }

            startType = startIntent.getStringExtra("start_type");
            if ("SHOW_NEWS_TAB".equals(startType)
                    && !WeatherUtils.isNewsHidden(MyApplication.getInstance())) {
                newsTab.setChecked(true);
                return;
            }
            if ("SHOW_CALENDAR_TAB".equals(startType)) {
                calendarTab.setChecked(true);
                return;
            }
        }
        // Weather is selected through selectTab directly rather than by checking the radio, so
        // onCheckedChanged does not run and weatherTabJustChecked stays false.
        selectTab(R.id.radio_weather);
    }

    /**
     * The id and status bar are updated first, and both static page flags are reset before the
     * switch so only the chosen page's show method can set one. Unknown ids still update the id
     * and tab colors.
     */
    public void selectTab(int checkedId) {
        selectedTabId = checkedId;
        setStatusBarColor();

        isShowNewsFragment = false; // 复位
        isShowCalendarFragment = false;
        switch (checkedId) {
            case R.id.radio_weather: // 天气
                showWeatherTab();
                break;

            case R.id.radio_almanac_tab: // 黄历
                showAlmanacTab();
                break;

            case R.id.radio_calendar_tab: // 日历
                showCalendarTab();
                break;

            case R.id.radio_news: // 资讯
                showNewsTab();
                break;

            case R.id.radio_settings: // 我的
                showSettingsTab();
                break;

            case R.id.radio_audio: // 音频
                tabManager.showAudioTab();
                break;
            default:
                break;
        }

        // Runs for every id, so the tab colors always follow the latest selection.
        tabColorAnimator.updateTabColor(checkedId);
    }

    public final void updateTabVisibility() {
        try {
            // Valid VIP users see news only when it is not hidden and the hot tab is enabled;
            // other users need only the first condition.
            if (UserInfo.IS_VALID_VIP()) {
                // VIP用户的新闻标签
                boolean showNews = !WeatherUtils.isNewsHidden(MyApplication.getInstance()) && WeatherUtils.isTabHotShown();
                ViewUtils.setVisibilityIfChanged(newsTabLayout, showNews ? View.VISIBLE : View.GONE);
            } else {
                // 普通用户的新闻标签
                boolean showNews = !WeatherUtils.isNewsHidden(MyApplication.getInstance());
                ViewUtils.setVisibilityIfChanged(newsTabLayout, showNews ? View.VISIBLE : View.GONE);
            }

            // 更新日历标签显示
            boolean showCalendar = WeatherUtils.isCalendarEnabled();
            ViewUtils.setVisibilityIfChanged(calendarTab, showCalendar ? View.VISIBLE : View.GONE);

            // 更新黄历标签显示
            boolean showAlmanac = WeatherUtils.isAlmanacEnabled();
            ViewUtils.setVisibilityIfChanged(almanacTab, showAlmanac ? View.VISIBLE : View.GONE);

            // The audio tab setting is stored in the BottomTabUtils singleton, and the audio tab's
            // visibility is then read back from it. Any exception in this method stops the
            // remaining updates, leaving the later tabs as they were.
            BottomTabUtils.getInstance().setShowAudioTab(WeatherUtils.isTabShown("voice"));
            ViewUtils.setVisibilityIfChanged(audioTab, BottomTabUtils.getInstance().isShowAudioTab() ? View.VISIBLE : View.GONE);

        } catch (Exception e) {
        }
    }

    @Override
    public String getPageName() {
        // Page name returned to BaseActivity.
        return "天气主界面";
    }

    /**
     * Does not call super, so back never finishes the activity here; all back handling is done in
     * onKeyDown.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Overrides BaseActivity's exit hook with no action; exiting goes through exitApp instead.
     */
    @Override
    public void exit() {
    }
}
