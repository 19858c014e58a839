/*
 * Renders one location's weather page: current temperature and condition, a today/tomorrow
 * summary, 24-hour and daily forecasts, wind-turbine animations, alerts, news and native ad slots,
 * all read from the mWeatherInfo held by the base fragment. onCreateView inflates and caches the
 * layout once, calls super.init, then loadWeatherInfo fills every section, and the broadcast
 * receiver reruns loadWeatherInfo when its two update actions arrive. When the language checks in
 * onCreate pass, a receiver is registered and a voice playback service is bound, and onDestroy
 * undoes both under one flag. A scroll listener maps the scroll offset to the top bar's background
 * and alpha, the back-to-top button and the dynamic background's alpha. Network and Wi-Fi
 * callbacks show or hide the no-network banner.
 */
package com.lu.ashionweather.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lu.view.pullRefresh.PullToRefreshScrollView;
import com.lu.view.pullRefresh.PullToRefreshScrollView.ScrollViewListener;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AlarmsActivity;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.fragment.abs.AbsWeatherFragment;
import com.lu.ashionweather.module.CurrentMeteoroModuleEn;
import com.lu.ashionweather.module.DailyForecastModuleEn;
import com.lu.ashionweather.notification.AlarmsNotification;
import com.lu.weather.service.VoicePlayService;
import com.lu.ashionweather.shortcutbadger.ShortcutBadgerHelper;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.FontUtils;
import com.lu.utils.LanguageUtils;
import com.lu.ashionweather.utils.ShowEnNews;
import com.lu.ashionweather.utils.VoiceUtil;
import com.lu.ashionweather.view.CustomAlarmsView;
import com.lu.ashionweather.view.MatteMainLayout;
import com.lu.ashionweather.view.twentyfourweather.TwentyFourWeatherView;
import com.lu.ashionweather.view.weathercur.view.WeatherPillatLayout;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import app.util.NetworkUtils;
import com.lu.enums.WifiConnStatus;
import com.lu.figerflyads.utils.ProduceAdUtils;
import com.lu.news.utils.Utils;
import com.lu.recommendapp.utils.AdParameterUtils;
import com.lu.recommendapp.utils.log.LogUtil;
import com.lu.utils.DataUtils;
import com.lu.utils.NetMobileUtils;

import java.util.Date;

/**
 * Fragment built on AbsWeatherFragment, whose fields it uses directly: rootView, mWeatherInfo,
 * pullToRefreshScrollView, notNet, tvNetTips, adLayoutBottom, isPrepared, isVisible, alphaValue,
 * dynamicWeatherView and baseMainFragment.
 */
public class WeatherFragmentEn extends AbsWeatherFragment {

    //显隐状态

    private boolean setShow = true;
    /**
     * One-way latch set by notifyShow the first time the news area reaches the visible part of the
     * screen; nothing here resets it.
     */
    private boolean newsVisible = false;
    /**
     * Shared playback helper, queried by changedVoiceState to pick the voice icon.
     */
    VoiceUtil voiceUtil = VoiceUtil.getInstance();
    /**
     * Created and attached only on the first launch (FIRST_OPEN_EN flag), so it stays null
     * afterwards and the scroll listener checks it before use.
     */
    MatteMainLayout matteMainLayout;
    /**
     * Null until onServiceConnected runs, so the receiver checks it before stopping playback.
     */
    private VoicePlayService.VoiceBinder voiceBinder;
    /**
     * True only when onCreate took the branch that both registers the receiver and binds the
     * service, so onDestroy undoes both together.
     */
    private boolean isRegisterHomePressReceiver = false;
    LinearLayout adLayoutMiddle;
    View todayTomorrowLayout;

    private TwentyFourWeatherView weatherPredLayout;

    private View noNetView;
    private ImageView playVoice;
    private TextView tmpTextView;
    private View rl_sunrise;
    /**
     * Preference key that is true until the first onCreateView stores false, used to show the
     * overlay only once.
     */
    public static final String FIRST_OPEN_EN = "FIRST_OPEN_EN";
    /**
     * Receiving this action or UPDATE_TEMP_ACTION makes the receiver reload the page from local
     * data.
     */
    public static final String UPDATE_DESTANCE_ACTION = "update.destance.action";
    public static final String UPDATE_TEMP_ACTION = "update.temp.action";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver and the voice service are set up only when one of these language checks
        // passes; every other user gets neither.
        if (LanguageUtils.isChinaContainsTWUser() || LanguageUtils.isEnglishUser()) {
            IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            homeFilter.addAction(Intent.ACTION_SCREEN_OFF);
            homeFilter.addAction(UPDATE_TEMP_ACTION);
            homeFilter.addAction(UPDATE_DESTANCE_ACTION);
            // 设置优先级
            homeFilter.setPriority(Integer.MAX_VALUE);
            // Registered on the activity, so onDestroy must unregister it on the same activity.
            getActivity().registerReceiver(homePressReceiver, homeFilter);
            isRegisterHomePressReceiver = true;

            Intent intent = new Intent(getActivity(), VoicePlayService.class);
            // BIND_AUTO_CREATE starts the service if it is not already running; the binder arrives
            // later in onServiceConnected.
            getActivity().bindService(intent, voicecConnection, getActivity().BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering and unbinding are guarded by the flag because both happen only on
        // onCreate's language branch; any exception in this block is swallowed.
        try {
            if (isRegisterHomePressReceiver) {
                this.getActivity().unregisterReceiver(homePressReceiver);
                this.getActivity().unbindService(voicecConnection);
            }
            super.onDestroy();
            // Cleared after teardown so a repeated call does not unregister a receiver that is no
            // longer registered.
            isRegisterHomePressReceiver = false;
        } catch (Exception e) {
        }
    }

    /**
     * 建立和服务的监听
     */
    private ServiceConnection voicecConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 实现绑定成功之后的功能视图
            voiceBinder = (VoicePlayService.VoiceBinder) service;
            // Passes the play-voice image view to the service; that view is looked up in
            // loadWeatherInfo.
            voiceBinder.voice(playVoice,null);
        }
    };
    /**
     * Handles four actions: home key and screen off stop speech, and the two update actions reload
     * weather from local data.
     */
    private final BroadcastReceiver homePressReceiver = new BroadcastReceiver() {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // getAction is dereferenced without a null check, so every delivered intent is
            // expected to carry an action.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // The system sends reason "homekey" with ACTION_CLOSE_SYSTEM_DIALOGS when the home
                // key is pressed; other reasons are ignored.
                if (reason != null && reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    // 监听到按了home键，停止播放语音
                    if (!LanguageUtils.isChinaContainsTWUser()) {
                        if (voiceBinder != null) {
                            voiceBinder.stop();
                        }
                        // Also resets the widget's voice button, if a widget helper exists, so it
                        // no longer shows playback.
                        if (AppConstant.StaticVariable.appWidgetUtils != null) {
                            AppConstant.StaticVariable.appWidgetUtils.setVoiceCloseState();
                        }
                    }
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // 监听到屏幕黑屏，停止播放语音
                if (!LanguageUtils.isChinaContainsTWUser()) {
                    if (voiceBinder != null) {
                        voiceBinder.stop();
                    }
                    if (AppConstant.StaticVariable.appWidgetUtils != null) {
                        AppConstant.StaticVariable.appWidgetUtils.setVoiceCloseState();
                    }
                }
            } else if (UPDATE_TEMP_ACTION.equals(action)) {
                // Passing true means the reload uses the data already held and does not call
                // refreshDataAndUI at its end.
                loadWeatherInfo(true);
                LogUtil.e("RFV", "UPDATE_TEMP_ACTION");
            } else if (UPDATE_DESTANCE_ACTION.equals(action)) {
                LogUtil.e("RFV", "UPDATE_DESTANCE_ACTION");
                loadWeatherInfo(true);
            }
        }
    };
    private TextView currentTmp;
    private CustomAlarmsView alarmsDetailLayout;

    private TextView currentWeather;
    private RelativeLayout rl_api;

    /**
     * Alert list from the latest weather data; the card shows only if the first entry has text.
     */
    private BaseArrayList<AlarmsInfo> alarmsInfoList;

    private View backToTop;
    private RelativeLayout newsProgressbar;
    /**
     * Set from the daily list at the index chosen as today; tomorrowForecastInfo is the next
     * entry.
     */
    private DailyForecastInfo todayForecastInfo;
    private DailyForecastInfo tomorrowForecastInfo;
    private ShowEnNews showEnNews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is inflated once and reused when the fragment view is recreated, so the lookups
        // below run only the first time.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.weather_detail_fragment_new_en, container, false);
            if (com.lu.autoupdate.utils.SharedPreferenceUtils.getBoolean(getContext(), FIRST_OPEN_EN, true)) {
                // The flag is stored false before the overlay is added, so the overlay appears on
                // this first inflation only.
                SharedPreferenceUtils.saveBoolean(getContext(), FIRST_OPEN_EN, false);
                matteMainLayout = new MatteMainLayout(getContext());
                rootView.addView(matteMainLayout);
            }
            // initListener and initViewHeight dereference backToTop, alarmsDetailLayout and
            // todayTomorrowLayout, so these lookups must happen before super.init.
            notNet = rootView.findViewById(R.id.no_net_hit);
            tvNetTips = (TextView) rootView.findViewById(R.id.tvNetTips);
            backToTop = rootView.findViewById(R.id.back_to_top);
            rl_sunrise = rootView.findViewById(R.id.rl_sunrise);
            alarmsDetailLayout = (CustomAlarmsView) rootView.findViewById(R.id.alarmsDetailLayout);
            todayTomorrowLayout = rootView.findViewById(R.id.todayTomorrowLayout);
            weatherPredLayout = (TwentyFourWeatherView) rootView.findViewById(R.id.hour_foreast_layout);
            todayTomorrowLayout.requestFocus();
            todayTomorrowLayout.setFocusableInTouchMode(true);

            adLayoutMiddle = (LinearLayout) rootView.findViewById(R.id.adLayoutMiddle);
            adLayoutBottom = (LinearLayout) rootView.findViewById(R.id.adLayoutBottom);

            super.init();

            initNews();

        }
        // Runs on every onCreateView, including when the cached rootView is reused, so the page
        // always reflects the current mWeatherInfo.
        loadWeatherInfo(true);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so the cached rootView is detached from its old
        // container before it is returned for reattachment.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Depends on pullToRefreshScrollView already being set by the base class.
        initPullScrollListener();
        backToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the inner ScrollView smoothly back to the top.
                if (pullToRefreshScrollView != null) {
                    ((ScrollView) pullToRefreshScrollView.getRefreshableView()).smoothScrollTo(0, 0);
                }
            }
        });
        alarmsDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event for opening the alerts screen.
                UmengUtils.addUmengCountListener(getActivity(), "earlywarning", "语言", "外国");
                Intent intent = new Intent(MyApplication.getContextObject(), AlarmsActivity.class);
                // The intent is built with the application context, and the NEW_TASK flag is set
                // on it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Opening the alert details also removes any alert notification already posted.
                AlarmsNotification.cancelAlarmsNoti();
            }
        });
    }

    /**
     * Each scroll event recomputes the top bar state, overlay offset, back-to-top visibility and
     * background alpha from the current positions.
     */
    private void initPullScrollListener() {
        pullToRefreshScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(PullToRefreshScrollView scrollView, int x, int y, int oldx, int oldy) {
                int[] viewLocation1 = new int[2];
                adLayoutMiddle.getLocationOnScreen(viewLocation1);

                // Threshold = today/tomorrow row height minus the height_80 dimension. Example:
                // row 300 px, dimension 80 px, threshold 220. Once the middle ad's top goes above
                // -220 on screen, the top bar turns translucent.
                if (viewLocation1[1] < -(todayTomorrowLayout.getHeight() - MyApplication.getContextObject().getResources().getDimension(R.dimen.height_80))) {
                    if (baseMainFragment != null) {
                        if (baseMainFragment.topView != null) {
                            baseMainFragment.topView.setBackgroundResource(R.color.bg_weather_statusbar_trans66);
                            float titleHeight = todayTomorrowLayout.getHeight() - MyApplication.getContextObject().getResources().getDimension(R.dimen.height_80);
                            float tempY = Math.abs(viewLocation1[1]) - titleHeight;

                            // Alpha climbs from 0 to 1 over a second threshold's worth of
                            // scrolling. With threshold 220 and the ad top at -330, tempY = 110
                            // and alpha = 0.5. At -440 or beyond, alpha is capped at 1.
                            float up_alpha = tempY / titleHeight;
                            if (up_alpha > 1) {
                                up_alpha = 1;
                            }
                            baseMainFragment.topView.setAlpha(up_alpha);
                        }
                    }
                } else {
                    if (baseMainFragment != null) {
                        if (baseMainFragment.topView != null) {
                            // Below the threshold only the background is swapped back; the alpha
                            // last set above is left as is.
                            baseMainFragment.topView.setBackgroundResource(R.drawable.bg_weather_top);
                        }
                    }
                }

                if (matteMainLayout != null) {
                    matteMainLayout.updateScrollY(y);
                }
                // Example: with rl_sunrise's bottom at 1800 px, the button appears once y passes
                // 1300 and hides again at or below it.
                if (y > rl_sunrise.getBottom() - 500) {
                    backToTop.setVisibility(View.VISIBLE);
                } else {
                    backToTop.setVisibility(View.GONE);
                }
                System.out.println(y);
                // Four pixels of scroll per alpha step. y = 400 gives 100, and from y = 1020 on
                // the value is capped at 255. Negative values are skipped by the check below.
                alphaValue = y / 4;
                alphaValue = alphaValue > 255 ? 255 : alphaValue;
                if (alphaValue >= 0) {
                    if (dynamicWeatherView != null) {
                        dynamicWeatherView.setAlpha(alphaValue);
                    }
                }
            }
        });
    }

    @Override
    protected void loadNews() {
        // News is not loaded when Utils.isLowerSDK reports an older system.
        if (!Utils.isLowerSDK()) {// 低版本系统不显示
            if (newsProgressbar != null) {
                // Fallback line used when no activity is attached; otherwise the line is the
                // display height minus 100 px.
                int screen_Y = 1280;
                int[] viewLocation1 = new int[2];
                newsProgressbar.getLocationOnScreen(viewLocation1);
                if (getActivity() != null) {
                    screen_Y = getActivity().getWindowManager().getDefaultDisplay().getHeight() - 100;
                }
                notifyShow(viewLocation1[1], screen_Y);
                // Acts only once the news progress bar's top has scrolled above that line.
                if (viewLocation1[1] < screen_Y) {
                    if (!NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {
                        noNetView.setVisibility(View.VISIBLE);
                        newsProgressbar.setVisibility(View.GONE);
                    } else {
                        // When the network comes back, the no-network view gives way to the
                        // progress bar so a fetch can start.
                        if (noNetView.getVisibility() == View.VISIBLE) {
                            noNetView.setVisibility(View.GONE);
                            newsProgressbar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (newsProgressbar.getVisibility() == View.VISIBLE && isGetNews) {
                        // isGetNews is cleared before posting and set again only after getNews
                        // runs 300 ms later, so scroll events in that window queue no more
                        // fetches.
                        isGetNews = false;
                        newsProgressbar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showEnNews.getNews();
                                isGetNews = true;
                            }
                        }, 300);
                    }

                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs the voice icon with the playback state whenever the fragment resumes or becomes
        // visible.
        changedVoiceState();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        changedVoiceState();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    /**
     * If VoiceUtil reports playback, the icon is registered with it and given the playing
     * drawable; otherwise the idle drawable is shown.
     */
    private void changedVoiceState() {
        if (playVoice != null) {
            if (voiceUtil.isPlaying()) {
                voiceUtil.addVoicePic(playVoice);
                playVoice.setBackgroundResource(R.drawable.voice_playing);
            } else {
                playVoice.setBackgroundResource(R.drawable.weather_voice);
            }
        }
    }

    /**
     * This page has no top ad slot.
     */
    @Override
    protected void initTopAd() {

    }

    @Override
    public void initMiddleAd() {
        // Native ad for the middle container, its unit id read from ad parameters under the given
        // key.
        ProduceAdUtils produceAdUtils = new ProduceAdUtils(this.getActivity(), adLayoutMiddle, null, null, AdParameterUtils.getAdValue(this.getActivity(), "ADID_NATIVE_MIDDLE_GOOGLE"), null, null, 150);
        produceAdUtils.setAdNativeAdvancedLayoutType(ProduceAdUtils.NativeAdvancedAdLayout.AD_WEATHER_MIDDLE1);
        produceAdUtils.productNativeAds();
    }

    @Override
    public void initBottomAd() {
        // Fills the second slot first, then the bottom container. Both use the MIDDLE2 layout type
        // with different id keys.
        loadSecondAd();
        //底部原生广告
        ProduceAdUtils produceAdUtils = new ProduceAdUtils(this.getActivity(), adLayoutBottom, null, null, AdParameterUtils.getAdValue(this.getActivity(), "ADID_NATIVE_MIDDLE_2_GOOGLE"), null, null, 150);
        produceAdUtils.setAdNativeAdvancedLayoutType(ProduceAdUtils.NativeAdvancedAdLayout.AD_WEATHER_MIDDLE2);
        produceAdUtils.productNativeAds();
    }

    private LinearLayout adLayoutSecond;

    // Google default ads
    private void loadSecondAd() {
        // Looks up the container on each call, so this needs rootView to be inflated.
        adLayoutSecond = (LinearLayout) rootView.findViewById(R.id.ad_layout_second);
        ProduceAdUtils produceAdUtils = new ProduceAdUtils(this.getActivity(), adLayoutSecond, null, null, AdParameterUtils.getAdValue(this.getActivity(), "ADID_NATIVE_MIDDLE_3_GOOGLE"), null, null, 150);
        produceAdUtils.setAdNativeAdvancedLayoutType(ProduceAdUtils.NativeAdvancedAdLayout.AD_WEATHER_MIDDLE2);
        produceAdUtils.productNativeAds();
    }


    @Override
    protected void initViewHeight() {
        // Example for a real screen height of 1920 px: the current-conditions block gets 1920 *
        // 25.5 / 48 - 35 = 985 px, and the today/tomorrow row gets 1920 * 7 / 48 = 280 px.
        int realH = com.lu.ashionweather.utils.Utils.getScreenRealHeight(getActivity());
        View currentLayout = rootView.findViewById(R.id.currentLayout);
        // The LayoutParams objects are changed in place rather than passed back through
        // setLayoutParams.
        ViewGroup.LayoutParams param = currentLayout.getLayoutParams();

        param.height = (int) (realH * 25.5 / 48) - 35;

        ViewGroup.LayoutParams todayTomorrowLayoutParam = todayTomorrowLayout.getLayoutParams();
        todayTomorrowLayoutParam.height = realH * 7 / 48;

        todayTomorrowLayoutParam = todayTomorrowLayout.getLayoutParams();
        todayTomorrowLayoutParam.height = realH * 7 / 48;

    }

    @Override
    public void destroyView(boolean isClearView) {
        // Only marks the page unprepared; the cached views are kept for the next onCreateView.
        isPrepared = false;
    }

    /**
     * Rebuilds every section from mWeatherInfo in place. With no data, the content is hidden but
     * keeps its space. Any exception aborts the rest, but the badge is still dismissed at the end.
     */
    @Override
    protected void loadWeatherInfo(boolean isLocalWeatherInfo) {
        try {
            View currentLayout = rootView.findViewById(R.id.currentLayout);
            TextView publishTime = (TextView) rootView.findViewById(R.id.publishTime);
            if (mWeatherInfo != null) {
                BasicInfo basicInfo = mWeatherInfo.getBasicInfo();

                Date latestUpDate;
                // A refresh time of 0 means no refresh was recorded, so the time is parsed from
                // the basic info's loc string instead.
                if (mWeatherInfo.getRefreshTime() == 0) {
                    latestUpDate = DateUtils.parseDateYYYYMMDDHHmm(basicInfo.getLoc());
                } else {
                    latestUpDate = new Date(mWeatherInfo.getRefreshTime());
                }

                // The pull label shows only hours and minutes for an update from today, and adds
                // month and day otherwise.
                if (DateUtils.isToday(latestUpDate)) {
                    pullToRefreshScrollView.getLoadingLayoutProxy().setPullLabel(getString(R.string.update_time) + " " + DateUtils.formatDateHHmm(latestUpDate));
                } else {
                    pullToRefreshScrollView.getLoadingLayoutProxy().setPullLabel(getString(R.string.update_time) + " " + DateUtils.formatDateMMDDHHmm(latestUpDate));
                }
                final NowInfo nowInfo = mWeatherInfo.getNowInfo();
                currentTmp = (TextView) rootView.findViewById(R.id.currentTmp);
                currentWeather = (TextView) rootView.findViewById(R.id.currentWeather);
                tmpTextView = (TextView) rootView.findViewById(R.id.tmpTextView);
                FontUtils.setCurrentTempFont(currentTmp);
                FontUtils.setCurrentTempFont(tmpTextView);

                // Must follow the three lookups above, because setTemp writes to currentTmp and
                // tmpTextView.
                setTemp();

                // 每日预报最多保留8天
                BaseArrayList<DailyForecastInfo> tempWeather = mWeatherInfo.getDailyForecastInfoList();
                final BaseArrayList<DailyForecastInfo> dailyForecastInfos;
                // Example: a 10-day list is cut to its first 8 entries. A list of 8 or fewer, or
                // null, is used as is.
                if (tempWeather != null && tempWeather.size() > 8) {
                    dailyForecastInfos = new BaseArrayList<>();
                    for (int i = 0; i < 8; i++) {
                        dailyForecastInfos.add(tempWeather.get(i));
                    }
                } else {
                    dailyForecastInfos = tempWeather;
                }
                // 语音播报
                playVoice = (ImageView) rootView.findViewById(R.id.tv_weather_voice);
                // The voice button is hidden for users who pass neither language check, matching
                // the users for whom no service was bound.
                if (!LanguageUtils.isChinaContainsTWUser() && !LanguageUtils.isEnglishUser()) {
                    playVoice.setVisibility(View.GONE);
                }
                // 加载24小时天气
                weatherPredLayout.updateWeather(mWeatherInfo);
                // 今天和明天温度的UI
                BaseArrayList<DailyForecastInfo> dailyForecastInfoList = mWeatherInfo.getDailyForecastInfoList();
                TextView todayHighLowTmp = (TextView) rootView.findViewById(R.id.tv_today_changerange);
                TextView todayWeather = (TextView) rootView.findViewById(R.id.tv_today_weather_condition);

                TextView tomorrowHighLowTmp = (TextView) rootView.findViewById(R.id.tv_tomorrow_changerange);
                TextView tomorrowWeather = (TextView) rootView.findViewById(R.id.tv_tomorrow_weather_condition);

                ImageView todayWeatherImg = (ImageView) rootView.findViewById(R.id.iv_today_weather_img);
                ImageView tomorrowWeatherImg = (ImageView) rootView.findViewById(R.id.iv_tomorrow_weather_img);
                // Needs at least three daily entries. Tomorrow is the entry right after the index
                // chosen as today. Any failure, such as that index running off the list, hides the
                // whole row.
                if (dailyForecastInfoList != null && dailyForecastInfoList.size() > 2) {
                    try {
                        int currentDateIndex = com.lu.ashionweather.utils.Utils.getTodayIndexInDailyForecastInfos(dailyForecastInfoList);
                        // 今天
                        todayForecastInfo = dailyForecastInfoList.get(currentDateIndex);
                        todayWeather.setText(com.lu.ashionweather.utils.Utils.getWeatherWord(MyApplication.getContextObject(), todayForecastInfo.getCode_d()));
                        todayWeatherImg.setImageResource(AppConstant.StaticVariable.weatherImageIdMap.get(todayForecastInfo.getCode_d()));// 天气图标

                        // 明天
                        tomorrowForecastInfo = dailyForecastInfoList.get(currentDateIndex + 1);
                        tomorrowWeather.setText(com.lu.ashionweather.utils.Utils.getWeatherWord(MyApplication.getContextObject(), tomorrowForecastInfo.getCode_d()));
                        tomorrowWeatherImg.setImageResource(AppConstant.StaticVariable.weatherImageIdMap.get(tomorrowForecastInfo.getCode_d()));// 天气图标
                        if (com.lu.ashionweather.utils.Utils.isEnUser()) {

                            // The Celsius preference defaults to true unless Utils.isUSAUser
                            // reports a US user. Values are shown high first, then low.
                            if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), AppConstant.StaticVariable.ISSHOWCTEM, !com.lu.ashionweather.utils.Utils.isUSAUser())) {
                                todayHighLowTmp.setText(todayForecastInfo.getMax() + "/" + todayForecastInfo.getMin() + "℃");
                                tomorrowHighLowTmp.setText(tomorrowForecastInfo.getMax() + "/" + tomorrowForecastInfo.getMin() + "℃");
                            } else {
                                // Each daily value goes through Utils.c2F before being shown with
                                // the Fahrenheit sign.
                                String todayLowFTemp = com.lu.ashionweather.utils.Utils.c2F(todayForecastInfo.getMin());
                                String todayHighFTemp = com.lu.ashionweather.utils.Utils.c2F(todayForecastInfo.getMax());
                                todayHighLowTmp.setText(todayHighFTemp + "/" + todayLowFTemp + "℉");
                                String tomorrowLowFTemp = com.lu.ashionweather.utils.Utils.c2F(tomorrowForecastInfo.getMin());
                                String tomorrowHighFTemp = com.lu.ashionweather.utils.Utils.c2F(tomorrowForecastInfo.getMax());
                                tomorrowHighLowTmp.setText(tomorrowHighFTemp + "/" + tomorrowLowFTemp + "℉");
                            }
                        } else {
                            todayHighLowTmp.setText(todayForecastInfo.getMax() + "/" + todayForecastInfo.getMin() + "℃");
                            tomorrowHighLowTmp.setText(tomorrowForecastInfo.getMax() + "/" + tomorrowForecastInfo.getMin() + "℃");
                        }
                        // 显示布局
                        todayTomorrowLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        todayTomorrowLayout.setVisibility(View.GONE);
                    }

                } else {
                    todayTomorrowLayout.setVisibility(View.GONE);
                }

                // 气温柱状图
                final WeatherPillatLayout weatherPillat = (WeatherPillatLayout) rootView.findViewById(R.id.weatherPillat);
                LinearLayout.LayoutParams pillatLayoutParams = (LinearLayout.LayoutParams) weatherPillat.getLayoutParams();
                // The bar chart's height comes from a dimension resource and is applied before
                // update receives the capped list.
                pillatLayoutParams.height = (int) getResources().getDimension(R.dimen.weather_dailyforcast_en_heigh);
                weatherPillat.setLayoutParams(pillatLayoutParams);
                weatherPillat.update(dailyForecastInfos);

                if (dailyForecastInfos != null && dailyForecastInfos.size() > 0) {
                    // From API 11 (Honeycomb) the forecastInclude layout is shown. Older systems
                    // get the forecastIncludeEn layout, built by DailyForecastModuleEn.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        rootView.findViewById(R.id.forecastInclude).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.forecastIncludeEn).setVisibility(View.GONE);
                    } else {
                        rootView.findViewById(R.id.forecastInclude).setVisibility(View.GONE);
                        rootView.findViewById(R.id.forecastIncludeEn).setVisibility(View.VISIBLE);
                        DailyForecastModuleEn dailyForecastEnModule = new DailyForecastModuleEn(MyApplication.getContextObject(), dailyForecastInfos, rootView);
                        dailyForecastEnModule.createView();
                    }
                } else {
                    // With no daily data, both forecast layouts are hidden.
                    rootView.findViewById(R.id.forecastInclude).setVisibility(View.GONE);
                    rootView.findViewById(R.id.forecastIncludeEn).setVisibility(View.GONE);
                }

                // 大风车
                try {
                    // This has its own try so a bad wind value cannot stop the later sections.
                    // Both turbines spin at the speed set by the current wind reading.
                    ImageView bigWindmillHead = (ImageView) rootView.findViewById(R.id.big_windmill_head);
                    ImageView smallWindmillHead = (ImageView) rootView.findViewById(R.id.small_windmill_head);
                    setRotateAnim2(bigWindmillHead, nowInfo.getSpd());
                    setRotateAnim2(smallWindmillHead, nowInfo.getSpd());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 当前气象
                try {
                    if (dailyForecastInfos != null && dailyForecastInfos.size() > 0) {

                        // The today index is recomputed on the capped list because the module
                        // takes that list's entry. Distance units default to kilometres unless the
                        // user is from the US.
                        int currentDateIndex = com.lu.ashionweather.utils.Utils.getTodayIndexInDailyForecastInfos(dailyForecastInfos);

                        CurrentMeteoroModuleEn currentMeteoroModuleEn = new CurrentMeteoroModuleEn(MyApplication.getContextObject(), rootView, nowInfo, dailyForecastInfos.get(currentDateIndex), SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), AppConstant.StaticVariable.ISSHOWKM, !com.lu.ashionweather.utils.Utils.isUSAUser()));
                        currentMeteoroModuleEn.createView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 设置预警信息
                alarmsInfoList = this.mWeatherInfo.getAlarmsInfoList();

                // The alarm card is shown only when the list exists and its first entry has
                // non-empty text; otherwise it stays hidden. An empty list also keeps it hidden.
                if (alarmsInfoList == null || alarmsInfoList.size() == 0 || alarmsInfoList.get(0) == null || TextUtils.isEmpty(alarmsInfoList.get(0).getTxt())) {
                    alarmsDetailLayout.setVisibility(View.GONE);
                } else {
                    // The whole list goes to the card, even though only the first entry was
                    // checked for text.
                    alarmsDetailLayout.setDataList(alarmsInfoList);
                    alarmsDetailLayout.setVisibility(View.VISIBLE);
                }

                rootView.findViewById(R.id.fragmentLinearLayout).setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE rather than GONE keeps the content's space in the layout.
                rootView.findViewById(R.id.fragmentLinearLayout).setVisibility(View.INVISIBLE);
            }

            // Set even when there is no data, so the base class treats the page as ready.
            isPrepared = true;

            // A network refresh happens only when the page is visible and the caller passed false;
            // the calls in this fragment all pass true.
            if (isVisible && !isLocalWeatherInfo) {
                // 刷新数据
                refreshDataAndUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the launcher badge is cleared even if filling the page failed.
        ShortcutBadgerHelper.getShortcutBadgerHelper(MyApplication.getContextObject()).dissMisCutBadger();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Reads the wind level from the last character of sc. Example: "3" gives 12000 / 6 = 2000 ms
     * per turn, and levels of 8 or more give 400 ms. Level 0 divides by zero, and a non-digit
     * fails to parse; both keep 1500 ms. An empty string starts no animation.
     */
    private void setRotateAnim(View view, String sc) {
        if (sc.length() > 0) {
            int rotateTime = 1500;
            try {
                int windlevel = Integer.valueOf(sc.substring(sc.length() - 1));// 风级
                if (windlevel < 8) {
                    rotateTime = 12000 / (windlevel * 2);
                } else {
                    rotateTime = 400;
                }
            } catch (Exception e) {

            }
            // A full linear turn about the view's centre, repeated without end, so the speed is
            // steady.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(rotateTime);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            view.startAnimation(rotateAnimation);
        }
    }

    /**
     * 动画转速要实现每天风速在0, 1-5, 6-11, 12-19, 20-28, 29-38, 39-49,50-61,62-74, 75,
     * >75 的效果
     *
     * @param view
     * @param spd
     */
    private void setRotateAnim2(View view, String spd) {
        // An empty string starts no animation, and a null one throws here, which the caller's try
        // catches.
        if (spd.length() > 0) {
            int rotateTime = 3000;
            try {
                // Example: "15" falls in the 12-19 band and gives 9000 ms per turn, "40" gives
                // 1500 ms, and anything above 74 gives 400 ms. If parsing throws, the 3000 ms
                // default stays.
                int windSpeed = DataUtils.parseInt(spd);
                if (windSpeed <= 1) {
                    rotateTime = 60000;
                } else if (windSpeed <= 5) {
                    rotateTime = 30000;
                } else if (windSpeed <= 11) {
                    rotateTime = 20000;
                } else if (windSpeed <= 19) {
                    rotateTime = 9000;
                } else if (windSpeed <= 28) {
                    rotateTime = 4500;
                } else if (windSpeed <= 38) {
                    rotateTime = 2500;
                } else if (windSpeed <= 49) {
                    rotateTime = 1500;
                } else if (windSpeed <= 61) {
                    rotateTime = 1000;
                } else if (windSpeed <= 74) {
                    rotateTime = 500;
                } else {
                    rotateTime = 400;
                }
            } catch (Exception e) {

            }
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(rotateTime);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            view.startAnimation(rotateAnimation);
        }
    }

    /**
     * Gate that allows only one delayed news fetch at a time; see loadNews.
     */
    private boolean isGetNews = true;

    private void initNews() {
        try {
            // Sets top and bottom margins of 9 dp and 10 dp. The cast assumes the container sits
            // in a LinearLayout, and any failure is silently ignored.
            ViewGroup.LayoutParams params = adLayoutBottom.getLayoutParams();
            ((LinearLayout.LayoutParams) params).setMargins(0, com.lu.ashionweather.utils.Utils.dip2px(MyApplication.getContextObject(), 9.0F), 0, com.lu.ashionweather.utils.Utils.dip2px(MyApplication.getContextObject(), 10.0F));
            adLayoutBottom.setLayoutParams(params);
        } catch (Exception e) {
        }
    }

    private void notifyShow(int viewPos, int screenH) {
        // Sets newsVisible the first time viewPos is above screenH and never clears it.
        if (viewPos < screenH && !newsVisible) {
            newsVisible = true;
        }
    }

    /**
     * English-branch users first get Fahrenheit from the measured temperature, then from the
     * feels-like value, then "N/A". If the Celsius preference is on, the raw measured value
     * overwrites that with the Celsius sign. Example: with the preference on, 20 is shown as "20"
     * with "℃", whatever c2F returned.
     */
    private void setTemp()// 设置当前温度和温度单位
    {
        if (mWeatherInfo != null && rootView != null) {
            final NowInfo nowInfo = mWeatherInfo.getNowInfo();
            View currentLayout = rootView.findViewById(R.id.currentLayout);
            if (nowInfo != null) {
                if (com.lu.ashionweather.utils.Utils.isEnUser()) {// 所需城市显示华氏度和单位
                    String tmp_f = com.lu.ashionweather.utils.Utils.c2F(nowInfo.getTmp());// 实测温度
                    if (tmp_f == null) {// 当实测温度为空的时候
                        String fl_f = com.lu.ashionweather.utils.Utils.c2F(nowInfo.getFl());
                        if (fl_f == null) {// 体感温度也为空的时候

                            // In the "N/A" case the unit view keeps its previous text.
                            currentTmp.setText("N/A");
                        } else {// 体感温度
                            currentTmp.setText(fl_f);
                            tmpTextView.setText("℉");
                        }
                    } else {// 实测温度
                        currentTmp.setText(tmp_f);
                        tmpTextView.setText("℉");
                    }
                    boolean isC = true;
                    isC = SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), AppConstant.StaticVariable.ISSHOWCTEM,
                            !com.lu.ashionweather.utils.Utils.isUSAUser());
                    if (isC) {
                        currentTmp.setText(nowInfo.getTmp());
                        tmpTextView.setText("℃");
                    }
                } else {// 普通州的话去除单位显示
                    // The raw measured value is shown and the unit view is left untouched.
                    currentTmp.setText(nowInfo.getTmp());
                }
                currentWeather.setText(com.lu.ashionweather.utils.Utils.getWeatherWord(MyApplication.getContextObject(), nowInfo.getCode()));
                currentLayout.setVisibility(View.VISIBLE);
            } else {
                // Without current-conditions data, that block is hidden but keeps its space.
                currentLayout.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void changeNetwork(boolean isMobile, boolean isWifi) {
        // The banner shows only when neither mobile data nor Wi-Fi is connected; either one hides
        // it.
        if (!isMobile && !isWifi) {
            if (notNet != null) {
                notNet.setVisibility(View.VISIBLE);
            }
            if (tvNetTips != null) {
                tvNetTips.setText(R.string.no_net_words);
            }
        } else {
            if (notNet != null) {
                notNet.setVisibility(View.GONE);
            }
            if (tvNetTips != null) {
                tvNetTips.setText(R.string.notice_network_connected);
            }
        }
    }

    @Override
    public void changeWifiStatus(WifiConnStatus wifiConnStatus) {
        // Each Wi-Fi state is handed to its own handler below; other enum values change nothing.
        switch (wifiConnStatus) {
            case WifiConned:
                wifiConnected();
                break;
            case WifiConnecting:
                wifiConnecting();
                break;
            case WifiDisconned:
                wifiDisconnected();
                break;
            case WifiDisconnecting:
                wifiDisconnecting();
                break;
        }

    }

    public void wifiConnecting() {
        NetMobileUtils netMobileUtils = new NetMobileUtils(getActivity());
        // While mobile data is connected the banner is left alone, since the device still has a
        // network. Otherwise it shows the connecting message.
        if (!netMobileUtils.isConnectedMobile()) {
            if (notNet != null && notNet.getVisibility() != View.VISIBLE) {
                notNet.setVisibility(View.VISIBLE);
            }
            if (tvNetTips != null) {
                tvNetTips.setText(R.string.notice_network_connecting);
            }
        }
    }

    public void wifiConnected() {
        NetMobileUtils netMobileUtils = new NetMobileUtils(getActivity());
        // Hides the banner only when mobile data is off and Wi-Fi reports connected; otherwise
        // nothing changes.
        if (!netMobileUtils.isConnectedMobile() && netMobileUtils.isConnectedWIFI()) {
            if (tvNetTips != null) {
                tvNetTips.setText(R.string.notice_network_connected);
            }
            if (notNet != null) {
                notNet.setVisibility(View.GONE);
            }
        }
    }

    public void wifiDisconnecting() {
        NetMobileUtils netMobileUtils = new NetMobileUtils(getActivity());
        // Without mobile data, a Wi-Fi link going down means no network, so the banner shows the
        // no-network text.
        if (!netMobileUtils.isConnectedMobile()) {
            if (notNet != null && notNet.getVisibility() != View.VISIBLE) {
                notNet.setVisibility(View.VISIBLE);
            }
            if (tvNetTips != null) {
                tvNetTips.setText(R.string.no_net_words);
            }
        }
    }

    public void wifiDisconnected() {
        NetMobileUtils netMobileUtils = new NetMobileUtils(getActivity());
        // Same rule as wifiDisconnecting: the banner is shown only if mobile data is not
        // connected.
        if (!netMobileUtils.isConnectedMobile()) {
            if (notNet != null && notNet.getVisibility() != View.VISIBLE) {
                notNet.setVisibility(View.VISIBLE);
            }
            if (tvNetTips != null) {
                tvNetTips.setText(R.string.no_net_words);
            }
        }
    }
}
