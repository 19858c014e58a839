/*
 * Drives one city page of the weather home screen. weatherInfo is taken for this position from
 * WeatherUtils' weather map and pushed through onWeatherLoaded into the update methods for the
 * header, the today/tomorrow row, the 24-hour view, the multi-day pillars, the forty-day summary
 * and the life-index card. checkWeatherData swaps in new data when the city at this position
 * changes; onFragmentShow, onResume and the main-page recreate event call it. Scroll, layout and
 * touch callbacks registered in initListeners drive the section exposure reports, the title fade,
 * news inflation and a pull gesture, whose offset lives in the activity-scoped ForecastViewModel
 * and is kept between 0 and newsPullDistance. LiveEventBus channels registered in onCreate and
 * initListeners let other screens push VIP, voice, news and text-size changes, and their handlers
 * null-check views because they can fire before the matching stage exists.
 */
package com.lu.ashionweather.fragment.weather;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.lifecycle.Observer;

import android.animation.ValueAnimator;
import com.jeremyliao.liveeventbus.LiveEventBus;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AlarmsActivity;
import com.lu.ashionweather.activity.AqiNewActivity;
import com.lu.ashionweather.activity.FortyWeatherActivity;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.MinuteRainForecastActivity;
import com.lu.ashionweather.activity.MultDayWeatherActivity;
import com.lu.ashionweather.activity.TwentyFourForecastActivity;
import com.lu.ashionweather.activity.VoiceHelperActivity;
import com.lu.ashionweather.activity.WeaherConditionFeedBackActivity;
import com.lu.ashionweather.activity.lifeindex.MeteoroDetailAddUCActivity;
import com.lu.ashionweather.activity.lifeindex.SuggestionDressActivity;
import com.lu.ashionweather.background.BackgroundChooseActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.FortyWeatherMessage;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.broadcast.CustomBroadcastActivity;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import com.lu.weather.service.VoicePlayService;
import com.lu.ashionweather.trip.TripPresenter;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.AutoScrollViewFlipper;
import com.lu.ashionweather.view.RainForecastView;
import com.lu.ashionweather.view.fortyWeather.FortyWeatherBean;
import com.lu.ashionweather.view.fortyWeather.FortyWeatherForecastView;
import com.lu.ashionweather.view.fortyWeather.FortyWeatherPresenter;
import com.lu.ashionweather.view.twentyfourweather.TwentyFourWeatherView;
import com.lu.ashionweather.view.weathercur.view.WeatherPillarLayout;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import com.lu.enums.WifiConnStatus;
import com.lu.news.view.ViewPagerHorizontal;
import com.lu.news.view.tab.MyTabLayout;
import com.lu.textsize.TextSizeManager;
import com.lu.view.pullRefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import androidx.lifecycle.ViewModelProviders;

import app.config.AppState;
import ads.control.ModuleDisplayControl;
import ads.control.VpnAdState;
import app.ad.banner.WeatherAdHelper;
import app.util.NetworkUtils;
import app.channel.callback.ActionListener;
import app.channel.callback.StatusCallback;
import app.news.config.NewsConfig;
import app.channel.util.CityLocation;
import app.channel.util.CityViewModel;
import app.news.ad.layout.ChannelDelegate;
import app.news.ad.layout.ChannelTabViews;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import com.lu.textsize.TextSizeUtils;
import app.receiver.ConfigEvents;
import app.util.CrashHandler;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.Logger;
import app.util.MapUtils;
import app.util.PrefsUtils;
import app.util.StartCounter;
import app.util.ViewUtils;
import app.weather.common.AppConstants;
import com.lu.news.ads.utils.PreloadAdUtils;
import app.home.ads.WeatherAdManager;
import app.weather.ui.RemoteConfig;
import m.p.g.trip.TripUtils;
import app.dialog.ForecastDialogHelper;
import weather.calendar.WeatherListener;
import m.p.g.lifeindex.LifeIndexCard;
import app.forecast.daily.viewmodel.ForecastViewModel;
import app.player.AnnouncerManager;
import app.weather.ui.AqiUtils;
import app.weather.ui.AudioPlaybackHelper;
import app.weather.ui.DateUtils;
import app.weather.ui.FontManager;
import app.weather.ui.LongPressHelper;
import app.weather.ui.PillarGuide;
import app.weather.ui.OpenAppAdControl;
import app.weather.ui.VoiceController;
import app.weather.ui.WeatherBackgrounds;
import app.weather.ui.WeatherTextUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WebPanelHelper;
import app.weather.ui.WidgetUpdater;
import app.broadcast.ui.ForecastHelper;
import com.lu.view.pullRefresh.PullToRefreshScrollView.ScrollViewListener;

/**
 * Home page for one city, identified by position. Its views are built in stages: the weather
 * header is inflated asynchronously (at once when the page is active, otherwise 400 ms later), the
 * bottom cards come from bottomStub when the page is selected, and the news panel is inflated once
 * the user scrolls far enough. Until each stage has run, its fields are null, which is why most
 * methods check for null first.
 */
public class WeatherFragment extends AbsWeatherFragment implements WeatherListener {
    public TextView multiDayMoreText;
    /**
     * Created in inflateWeatherViews and reused by inflateNewsView. onDestroy sets it to null, and
     * both inflation callbacks test it first. A layout that finishes inflating after the fragment
     * is destroyed is therefore dropped instead of bound into a dead page.
     */
    public AsyncLayoutInflater asyncInflater;
    public View multiDayLayout;
    public WeatherPillarLayout pillarLayout;
    public View multiDayDetailView;
    public FortyWeatherPresenter fortyWeatherPresenter;
    public TextView multiDayDetailText;
    public RelativeLayout temperatureLayout;
    public FortyWeatherForecastView fortyWeatherView;
    /**
     * Scroll-to-alpha multiplier set in initSizes as 255 / (screenHeight / 3), so the title
     * reaches full opacity after one third of the screen height has been scrolled. For
     * screenHeight 2400 the factor is 255 / 800 = 0.31875, and a scroll of 400 px gives alpha 127.
     */
    public float titleAlphaFactor;
    public View lifeIndexLayout;
    public View bottomContentView;
    public TextView lifeIndexTitle;
    public View dayDivider;
    public RelativeLayout todayLayout;
    /**
     * Alarm list shown by updateAlarms. When weatherInfo is null the previous list is kept and
     * shown again, so a failed load does not blank the alarm ticker.
     */
    public BaseArrayList<AlarmsInfo> alarmsList;
    public RelativeLayout tomorrowLayout;
    public RelativeLayout twentyFourTitleLayout;
    public RelativeLayout multiDayTitleLayout;
    public RelativeLayout weatherInfoLayout;
    /**
     * Last y position handed to the scroll view by scrollToBottomContent: the bottom of the
     * today/tomorrow row plus 8 dp.
     */
    public int scrollTarget;
    public RelativeLayout lifeIndexTitleLayout;
    public RelativeLayout weatherHeaderLayout;
    public ChannelDelegate newsController;
    /**
     * Set at the end of onLayoutChanged. The main-page hidden-state observer consumes it by
     * calling postLayout and clearing it once the page is shown again, so a size change made while
     * the page was hidden gets laid out later.
     */
    public boolean layoutChanged;
    public RelativeLayout aqiLayout;
    public ViewPagerHorizontal newsPager;
    public ImageView alarmArrow;
    public ImageView aqiIcon;
    /**
     * Screen y that the drag handle's top must pass (move above) before checkNewsPosition starts
     * news or runs a pending city update. initSizes sets it to contentHeight.
     */
    public int newsShowThreshold;
    public View dayInfoCover;
    public TextView aqiText;
    /**
     * Screen height minus the title-bar dimension, computed in initSizes; for example 2400 − 200 =
     * 2200 px.
     */
    public int contentHeight;
    public View realTimeLayout;
    public ViewPagerHorizontal videoPager;
    public ImageView sideIcon;
    public TextView temperatureText;
    public RelativeLayout sideButtonLayout;
    public TextView weatherText;
    public ImageView sideButtonIcon;
    public TextView temperatureUnitText;
    public View newsRetryView;
    public LinearLayout bottomButtonsLayout;
    public Intent launchIntent;
    public View infoRowView;
    public View newsTabLayout;
    public ImageView sideButtonBadge;
    public View dressView;
    public View videoTabLayout;
    public LinearLayout rightIconsLayout;
    public WebPanelHelper videoNewsHelper;
    public LottieAnimationView typhoonIcon;
    public WebPanelHelper newsHelper;
    public ValueAnimator pullAnimator;
    public View newsView;
    public View newsContainer;
    public LottieAnimationView radarIcon;
    public View videoContainer;
    /**
     * Set by hideNews. showNews does nothing unless it is set, so repeated enable events do not
     * redo the show steps.
     */
    public boolean newsHidden;
    public ImageView tripIcon;
    public ChannelDelegate videoController;
    public TextView voiceText;
    /**
     * Exposure flags that reportSectionsShow sets as a chain down the page: the 24-hour view
     * first, then the daily card, the forty-day view and the life index. Each is tested only after
     * the one before it is set. fortyReported also gates inflateNewsView, so news never inflates
     * before the forty-day step has been counted.
     */
    public boolean twentyFourReported;
    public NowInfo nowInfo;
    public ImageView voiceIcon;
    public boolean dailyReported;
    /**
     * List handed to the pillar layout. updateMultiDay clears and refills this same instance
     * rather than replacing it, and the text-size listener passes it again together with
     * todayIndex.
     */
    public BaseArrayList<DailyForecastInfo> pillarForecastList;
    public View dayInfoLayout;
    public boolean fortyReported;
    public BaseArrayList<DailyForecastInfo> dailyForecastList;
    public TextView todayLabel;
    public boolean lifeIndexReported;
    public LifeIndexCard lifeIndexCard;
    public TextView todayAqiText;
    /**
     * Index of today in the daily list, from WeatherUtils.getTodayIndex. Tomorrow is todayIndex +
     * 1, and the today/tomorrow click handlers pass these two indexes to the multi-day page.
     */
    public int todayIndex;
    public View newsRoot;
    public TextView todayTempText;
    /**
     * Result of WeatherUtils.canShowFutureForecast for this position. When false, updateMultiDay
     * caps the pillars at 8 days and the detail row may appear.
     */
    public boolean showAllDays;
    public View dragHandleLayout;
    public TextView todayWeatherText;
    /**
     * Set by checkWeatherData when the city changes while a news controller exists.
     * checkNewsPosition clears it and calls updateNewsCity once the drag handle's top is above
     * newsShowThreshold, so the news feed switches city only when the user reaches it.
     */
    public boolean newsCityPending;
    public View dragHintView;
    public TextView tomorrowLabel;
    public AutoScrollViewFlipper alarmFlipper;
    public View dragArrowView;
    public TextView tomorrowAqiText;
    public TextView windHumidityText;
    public TextView tomorrowTempText;
    public RelativeLayout alarmLayout;
    public TextView tomorrowWeatherText;
    public RainForecastView rainForecastView;
    public TwentyFourWeatherView twentyFourView;
    public TextView twentyFourTitle;
    /**
     * Pixel values of 14, 16 and 28 dp filled in by initSizes. updateHeaderTextSize uses them for
     * the SCREEN_2_1 margins, the rain view margin and the info-row height.
     */
    public int dp14;
    public TextView twentyFourSubText;
    public int dp16;
    public TextView twentyFourHintText;
    public int dp28;
    public TextView topRowLabel;
    public ViewStub bottomStub;
    public TextView secondRowLabel;
    public ForecastViewModel newsViewModel;
    public TextView thirdRowLabel;
    public TextView bottomRowLabel;
    public PillarGuide pillarGuide;
    public TextView twentyFourMoreText;
    /**
     * Set to screenHeight by initSizes. inflateNewsView starts inflating the news panel once the
     * life-index card's top is above this y, that is, once the card's top is on screen.
     */
    public int guideThreshold = 0;
    public DailyForecastInfo todayForecast = null;
    public DailyForecastInfo tomorrowForecast = null;
    /**
     * Which bottom tab is showing. showNewsTab sets it true and showVideoTab false, and
     * updateMainNewsMode passes it to MainActivity when the page is shown.
     */
    public boolean newsTabSelected = true;
    /**
     * False from onPause until the next full onResume. onMainRecreate refreshes data only while it
     * is true, so a paused page ignores recreate events.
     */
    public boolean pageResumed = true;
    /**
     * Reused buffers for getLocationOnScreen, so scroll callbacks do not allocate. viewLocation is
     * shared by several methods, so its content is only meaningful right after the call that
     * filled it.
     */
    public int[] newsLocation = new int[2];
    public int[] viewLocation = new int[2];
    public int[] weatherInfoLocation = new int[2];
    /**
     * Set by VipStatusObserver for the current page. While it is set and news has not started, the
     * layout listener re-applies the title fade and news state when the scroll position has grown.
     */
    public boolean vipChanged = false;
    /**
     * Set when onPageSelected runs before the header is inflated. onWeatherLoaded(true) replays
     * the selection once inflation finishes.
     */
    public boolean pendingPageSelected = false;
    /**
     * Value of the last RESTART_APP event. While it is true, onPause and onResume skip their work.
     */
    public boolean isRestarting;
    /**
     * Last vertical scroll offset from the scroll listener. The layout listener compares it with
     * the scroll view's current scrollY.
     */
    public int scrollY;
    /**
     * Message 1 runs inflateWeatherViews (posted 400 ms late by onCreateView when offline) and
     * message 2 runs relayout (posted 80 ms late by postLayout); other codes are ignored.
     * onDestroy removes pending messages. The same handler is also passed to LongPressHelper for
     * the header's long press.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            if (what != 1) {
                if (what == 2) {
                    relayout();
                }
            } else {
                inflateWeatherViews();
            }
        }
    };
    /**
     * Translucent dark background given to the day row, the 24-hour view and the multi-day and
     * life-index cards when the screen is not wide; wide screens use drawables instead.
     */
    public int translucentColor = Color.parseColor("#33000010");
    public boolean radarIconShown = false;
    // distance the news panel has to be pulled before it is fully shown
    public final int newsPullDistance = DeviceUtils.dp2px(55.0F);
    /**
     * One-shot guard, so inflateNewsView, which runs on every scroll, starts the asynchronous news
     * inflation at most once.
     */
    public boolean canInflateNews = true;
    /**
     * False from relayout until applyLayout has recomputed the heights. While it is false,
     * checkRainForecastSpace only logs, because it compares against the header height set in
     * applyLayout.
     */
    public boolean layoutReady = false;
    /**
     * True until checkNewsPosition starts loading news. While it is true, the drag handle and its
     * arrow stay visible and showNews brings them back.
     */
    public boolean waitingNewsStart = true;
    /**
     * Presenter bound to the header tree in initWeatherViews and to the bottom content in
     * inflateBottomContent. This fragment feeds it focus, scroll, network, city-change and
     * lifecycle events.
     */
    public WeatherAdManager cardPresenter = new WeatherAdManager();

    /**
     * A null value counts as not playing. The bubble text shows only when
     * VoicePlayService.isPlayVoice is also set, while the icon follows the playing state alone.
     */
    private void onVoiceStateChanged(Boolean playing) {
        boolean isPlaying = playing != null && playing;
        updateVoiceButton(VoicePlayService.isPlayVoice && isPlaying, isPlaying);
    }

    private void onDressClick(View view) {
        openDressSuggestion();
    }

    /**
     * Handles KEY_MAIN_FRAGMENT_RECREATE. Only for value 1, on the page whose position equals
     * AppState.cachedIntC, and only while that page is resumed, does it re-check the weather data.
     */
    private void onMainRecreate(Integer integer) {
        if (1 == integer.intValue() && position == AppState.cachedIntC && pageResumed) {
            checkWeatherData();
        }
    }

    /**
     * After a multi-day trial event the pillars are rebuilt. On the current page the pillar strip
     * is also allowed to scroll to its end.
     */
    private void onMultiDayTry(Boolean tried) {
        updateMultiDay();
        WeatherPillarLayout layout = pillarLayout;
        if (layout != null && position == AppState.cachedIntC) {
            layout.enableScrollToEnd();
        }
    }

    /**
     * Acts only after the bottom content exists. With news off, a 55 dp bottom padding (the same
     * size as newsPullDistance) takes the place of the news area. News visibility is then
     * recomputed and the pull offset reset to match.
     */
    private void onNewsSwitchChanged(Boolean enabled) {
        View view = bottomContentView;
        if (view != null) {
            view.setPadding(0, 0, 0, WeatherUtils.isNewsEnabled() ? 0 : DeviceUtils.dp2px(55.0F));
            updateNewsState();
            resetNewsPull();
        }
    }

    /**
     * Runs once relayout has posted it. Content height must be set before layoutReady turns true,
     * because checkRainForecastSpace reads weatherInfoLayout's height. updateNewsHeight then
     * matches the news panel to the scroll view's height.
     */
    private void applyLayout() {
        updateContentHeight();
        layoutReady = true;
        checkRainForecastSpace();
        updateNewsHeight();
    }

    private void onRestartApp(Boolean restarting) {
        isRestarting = restarting;
    }

    /**
     * A tap while the bubble is hidden turns off the tip before playback toggles. The second
     * argument is true here and false on the autoplay path in onPageSelected.
     */
    private void onVoiceIconClick(View view) {
        if (voiceText.getVisibility() == View.GONE) {
            ForecastHelper.setShouldShowTip(false);
        }
        AudioPlaybackHelper.togglePlayback(getContext(), true);
    }

    /**
     * Builds the day/night label for one forecast entry from its daytime and nighttime weather
     * codes, both named through the application context.
     */
    public static String getDayWeatherName(DailyForecastInfo info) {
        return WeatherTextUtils.formatDayNightWeather(WeatherUtils.getWeatherName(BaseApplication.getContext(), info.getCode_d()),
                WeatherUtils.getWeatherName(BaseApplication.getContext(), info.getCode_n()));
    }

    /**
     * With neither Wi-Fi nor mobile connected, the offline tip appears and updateContentHeight
     * runs again, because the header leaves 30 dp for the tip while offline. On reconnect the tip
     * is hidden, the height restored and the video web panel refreshed. Both presenters receive
     * the two flags in either case.
     */
    @Override
    public void onNetworkChanged(boolean wifiConnected, boolean mobileConnected) {
        super.onNetworkChanged(wifiConnected, mobileConnected);
        if (!wifiConnected && !mobileConnected) {
            if (offlineView != null) {
                offlineView.setVisibility(View.VISIBLE);
                updateContentHeight();
            }
            if (hintView != null) {
                hintView.setText(R.string.no_net_words);
            }
        } else {
            if (offlineView != null) {
                offlineView.setVisibility(View.GONE);
                updateContentHeight();
            }
            if (hintView != null) {
                hintView.setText(R.string.notice_network_connected);
            }
            if (videoNewsHelper != null) {
                videoNewsHelper.refresh();
            }
        }
        if (cardPresenter != null) {
            cardPresenter.onVisibilityChanged(wifiConnected, mobileConnected);
        }
        if (newsController != null) {
            newsController.onVisibilityChanged(wifiConnected, mobileConnected);
        }
    }

    /**
     * Runs inside the async inflation callback. The radar icon must be set up before the trip
     * icon, because initTripIcon reads radarIconShown. offlineView and hintView are inherited
     * fields and are assigned here. twentyFourView needs its screen info before init().
     */
    public final void initWeatherViews(View view) {
        // The header is added to the pull-to-refresh container before any lookup. Later lookups go
        // through weatherInfoLayout, realTimeLayout, alarmLayout, aqiLayout, dayInfoLayout or
        // twentyFourView, so those must be found first.
        pullRefreshView.addView(view);
        weatherInfoLayout = (RelativeLayout) view.findViewById(R.id.aqiLayout);
        weatherHeaderLayout = (RelativeLayout) weatherInfoLayout.findViewById(R.id.aqi_bottom_layout);
        realTimeLayout = weatherInfoLayout.findViewById(R.id.currentLayout);
        temperatureLayout = (RelativeLayout) realTimeLayout.findViewById(R.id.rlv_currentTmp);
        temperatureText = (TextView) realTimeLayout.findViewById(R.id.currentTmp);
        weatherText = (TextView) realTimeLayout.findViewById(R.id.currentWeather);
        temperatureUnitText = (TextView) realTimeLayout.findViewById(R.id.tmpTextView);
        windHumidityText = (TextView) weatherInfoLayout.findViewById(R.id.tv_wind_hum);
        alarmLayout = (RelativeLayout) weatherInfoLayout.findViewById(R.id.rl_autoScrollDetail);
        alarmFlipper = (AutoScrollViewFlipper) alarmLayout.findViewById(R.id.autoScrollDetail);
        alarmArrow = (ImageView) alarmLayout.findViewById(R.id.iv_arrow_scroll);
        rainForecastView = (RainForecastView) weatherInfoLayout.findViewById(R.id.rain_forecast_View);
        aqiLayout = (RelativeLayout) weatherInfoLayout.findViewById(R.id.aqiDetailLayout);
        aqiIcon = (ImageView) aqiLayout.findViewById(R.id.aqiIconView);
        aqiText = (TextView) aqiLayout.findViewById(R.id.aqiTextView);
        rightIconsLayout = (LinearLayout) weatherInfoLayout.findViewById(2131298226);
        typhoonIcon = (LottieAnimationView) weatherInfoLayout.findViewById(R.id.animation_view_typhoon_right_icon);
        initTyphoonIcon();
        radarIcon = (LottieAnimationView) weatherInfoLayout.findViewById(R.id.animation_view_radar_right_icon);
        initRadarIcon();
        tripIcon = (ImageView) weatherInfoLayout.findViewById(R.id.iv_trip);
        initTripIcon();
        dressView = weatherInfoLayout.findViewById(R.id.rl_garb);
        sideIcon = (ImageView) weatherInfoLayout.findViewById(R.id.btn_garb);
        voiceText = (TextView) weatherInfoLayout.findViewById(R.id.tv_voice_bubble);
        voiceIcon = (ImageView) weatherInfoLayout.findViewById(R.id.tv_weather_voice);
        initVoiceIcon();
        dayInfoLayout = view.findViewById(R.id.todayTomorrowLayout);
        dayInfoCover = view.findViewById(R.id.todaytommorrow_bottom_ad);
        dayDivider = dayInfoLayout.findViewById(R.id.view_line);
        todayLabel = (TextView) dayInfoLayout.findViewById(R.id.today);
        todayLayout = (RelativeLayout) dayInfoLayout.findViewById(R.id.todayWeather);
        tomorrowLayout = (RelativeLayout) dayInfoLayout.findViewById(R.id.tomorrowWeather);
        todayWeatherText = (TextView) dayInfoLayout.findViewById(2131300205);
        todayTempText = (TextView) dayInfoLayout.findViewById(2131300200);
        todayAqiText = (TextView) dayInfoLayout.findViewById(2131300199);
        tomorrowLabel = (TextView) dayInfoLayout.findViewById(R.id.tomorrow);
        tomorrowWeatherText = (TextView) dayInfoLayout.findViewById(2131300208);
        tomorrowTempText = (TextView) dayInfoLayout.findViewById(2131300207);
        tomorrowAqiText = (TextView) dayInfoLayout.findViewById(2131300206);
        // The stub is not inflated here. inflateBottomContent inflates it when the page is
        // selected, and onPageSelected treats a null stub as a sign that this method has not run
        // yet.
        bottomStub = (ViewStub) view.findViewById(R.id.vs_weather_bottom);
        infoRowView = weatherInfoLayout.findViewById(R.id.rl_ad_side);
        bottomButtonsLayout = (LinearLayout) weatherInfoLayout.findViewById(2131298246);
        sideButtonLayout = (RelativeLayout) weatherInfoLayout.findViewById(2131298143);
        sideButtonIcon = (ImageView) weatherInfoLayout.findViewById(R.id.iv_small_ad2);
        sideButtonBadge = (ImageView) weatherInfoLayout.findViewById(2131297520);
        offlineView = view.findViewById(R.id.no_net_hit);
        hintView = (TextView) view.findViewById(R.id.tvNetTips);
        twentyFourView = (TwentyFourWeatherView) view.findViewById(2131297485);
        twentyFourView.setScreenInfo(screenWidth, screenHeight, screenRatio);
        twentyFourView.init();
        twentyFourTitleLayout = (RelativeLayout) twentyFourView.findViewById(R.id.rl_hour_title);
        twentyFourTitle = (TextView) twentyFourView.findViewById(R.id.tv_title);
        twentyFourMoreText = (TextView) twentyFourView.findViewById(R.id.tv_weather_change);
        twentyFourSubText = (TextView) twentyFourView.findViewById(2131300112);
        twentyFourHintText = (TextView) twentyFourView.findViewById(2131300109);
        // The four row labels live inside the 24-hour view, but updateMultiDayTextSize sizes them
        // together with the pillar layout.
        topRowLabel = (TextView) twentyFourView.findViewById(2131297418);
        secondRowLabel = (TextView) twentyFourView.findViewById(2131298372);
        thirdRowLabel = (TextView) twentyFourView.findViewById(2131299622);
        bottomRowLabel = (TextView) twentyFourView.findViewById(R.id.tv_wind);
        // The card presenter finds its own header views in the same inflated tree.
        cardPresenter.bindTopViews(view);
    }

    /**
     * When hasValidWeather returns true the rain view is hidden. Otherwise it receives the current
     * weatherInfo and is shown, and checkRainForecastSpace may switch it to the single-line style.
     * An exception leaves the view's visibility as it was.
     */
    public final void updateRainForecast() {
        try {
            if (hasValidWeather()) {
                ViewUtils.setVisibility(rainForecastView, View.GONE);
                return;
            }
            rainForecastView.setWeatherInfo(weatherInfo);
            ViewUtils.setVisibility(rainForecastView, View.VISIBLE);
            checkRainForecastSpace();
        } catch (Exception e) {
        }
    }

    /**
     * Both sources open the minute-rain page with the rain view's current style; only the
     * analytics differ. The radar icon sends a plain event, while the rain view sends a map with
     * the launch day number and the style.
     */
    public final void openRainForecast(boolean fromRadarIcon) {
        openMinuteRain();
        if (fromRadarIcon) {
            AnalyticsUtil.onEvent(getActivity(), "Home_Right_WeatherRadar_Click");
        } else {
            HashMap<String, String> map = MapUtils.createHashMap(2);
            map.put("day", String.valueOf(StartCounter.getInstance().getEntity().getDayNumber()));
            map.put("Type", rainForecastView.getStrStyle());
            AnalyticsUtil.onEventWithMap(getActivity(), "rainfall", map);
        }
    }

    /**
     * The icon shows only when the remote value is exactly "on"; any other value, null included,
     * hides it. radarIconShown is read by initTripIcon, which leaves the trip icon alone while the
     * radar icon shows.
     */
    public final void initRadarIcon() {
        if ("on".equals(RemoteConfig.getValue(BaseApplication.getContext(), "RT_RIGHT_ICON_SHOW_SWITCH"))) {
            radarIconShown = true;
            ViewUtils.setVisibility(radarIcon, View.VISIBLE);
            radarIcon.setAnimation("radar_right_icon.json");
            radarIcon.playAnimation();
        } else {
            radarIconShown = false;
            ViewUtils.setVisibility(radarIcon, View.GONE);
        }
    }

    /**
     * Other statuses fall through to default and change nothing.
     */
    @Override
    public void onWifiStatusChanged(WifiConnStatus status) {
        switch (status) {
            case WifiConnecting:
                onWifiConnecting();
                break;
            case WifiConned:
                onWifiConnected();
                break;
            case WifiDisconned:
                onWifiDisconnected();
                break;
            default:
                break;
        }
    }

    /**
     * Skipped before initPullRefreshView has created the scroll view. The 80 ms delay lets a
     * pending size change settle before relayout recomputes the heights.
     */
    public final void postLayout() {
        if (pullRefreshView != null) {
            handler.sendEmptyMessageDelayed(2, 80L);
        }
    }

    /**
     * A refresh time of 0 means none was stored, so the local-time text from basic info is parsed
     * instead. A time from today shows only the clock time after the label; an older one shows
     * date and time.
     */
    public final void updateRefreshLabel() {
        BasicInfo basicInfo = weatherInfo.getBasicInfo();
        Date lastRefreshTime;
        if (weatherInfo.getRefreshTime() == 0L) {
            lastRefreshTime = DateUtils.parseLocalTime(basicInfo.getLoc());
        } else {
            lastRefreshTime = new Date(weatherInfo.getRefreshTime());
        }
        if (DateUtils.isToday(lastRefreshTime)) {
            pullRefreshView.getLoadingLayoutProxy().setPullLabel(getString(2131822422) + " " + DateUtils.formatTime(lastRefreshTime));
        } else {
            pullRefreshView.getLoadingLayoutProxy().setPullLabel(getString(2131822422) + " " + DateUtils.formatDateTime(lastRefreshTime));
        }
    }

    public final void updateShowAllDays() {
        showAllDays = WeatherUtils.canShowFutureForecast(position);
    }

    /**
     * Needs more than 2 daily entries, and both todayIndex and todayIndex + 1 must be in range; an
     * index past the end throws and leaves the row invisible. For a 7-day list with todayIndex 1,
     * entries 1 and 2 fill the cells, and a max of 25 with a min of 18 reads 25/18 with a Celsius
     * sign.
     */
    public final void updateDayInfo() {
        BaseArrayList<DailyForecastInfo> dailyForecastInfoList = weatherInfo.getDailyForecastInfoList();
        if (dailyForecastInfoList != null && dailyForecastInfoList.size() > 2) {
            try {
                todayIndex = WeatherUtils.getTodayIndex(weatherInfo);
                todayForecast = dailyForecastInfoList.get(todayIndex);
                todayTempText.setText(todayForecast.getMax() + "/" + todayForecast.getMin() + "\u2103");
                todayWeatherText.setText(getDayWeatherName(todayForecast));
                tomorrowForecast = dailyForecastInfoList.get(todayIndex + 1);
                tomorrowTempText.setText(tomorrowForecast.getMax() + "/" + tomorrowForecast.getMin() + "\u2103");
                tomorrowWeatherText.setText(getDayWeatherName(tomorrowForecast));
                // Runs after both weather texts are set, because it measures their widths.
                updateDayWeatherTextSize();
                try {
                    double avgAQI = dailyForecastInfoList.get(todayIndex).getAvgAQI();
                    // An average AQI of 0 or NaN counts as missing. Throwing reuses the catch
                    // below to hide the badge. The value is truncated, so 87.9 shows as 87.
                    if (avgAQI == 0.0 || Double.isNaN(avgAQI)) {
                        throw new Exception();
                    }
                    FragmentActivity activity = getActivity();
                    int aqi = (int) avgAQI;
                    todayAqiText.setText(AqiUtils.getAqiLabel(activity, aqi));
                    GradientDrawable background = (GradientDrawable) todayAqiText.getBackground();
                    if (background != null) {
                        // mutate gives this view its own drawable state, so recoloring one badge
                        // does not recolor other views that share the same background resource.
                        background.mutate();
                        background.setColor(AqiUtils.getAqiColor(aqi));
                    }
                    ViewUtils.setVisibility(todayAqiText, View.VISIBLE);
                } catch (Exception e) {
                    ViewUtils.setVisibility(todayAqiText, View.GONE);
                }
                try {
                    double avgAQI = dailyForecastInfoList.get(todayIndex + 1).getAvgAQI();
                    if (avgAQI == 0.0 || Double.isNaN(avgAQI)) {
                        throw new Exception();
                    }
                    FragmentActivity activity = getActivity();
                    int aqi = (int) avgAQI;
                    tomorrowAqiText.setText(AqiUtils.getAqiLabel(activity, aqi));
                    GradientDrawable background = (GradientDrawable) tomorrowAqiText.getBackground();
                    if (background != null) {
                        background.mutate();
                        background.setColor(AqiUtils.getAqiColor(aqi));
                    }
                    ViewUtils.setVisibility(tomorrowAqiText, View.VISIBLE);
                } catch (Exception e) {
                    ViewUtils.setVisibility(tomorrowAqiText, View.GONE);
                }
                // The row is shown only after both cells were filled without error. A failure
                // anywhere above leaves it INVISIBLE, which keeps its space in the layout.
                ViewUtils.setVisibility(dayInfoLayout, View.VISIBLE);
            } catch (Exception e) {
                ViewUtils.setVisibility(dayInfoLayout, View.INVISIBLE);
            }
        } else {
            ViewUtils.setVisibility(dayInfoLayout, View.INVISIBLE);
        }
    }

    /**
     * Visible here means the row's screen top is more than its own height below the screen top: a
     * top of 300 with a height of 216 gives 84 > 0, so true. Before inflation the base class
     * answers.
     */
    @Override
    public boolean isDayInfoVisible() {
        View dayInfo = dayInfoLayout;
        if (dayInfo != null) {
            dayInfo.getLocationOnScreen(viewLocation);
            return viewLocation[1] - dayInfoLayout.getHeight() > 0;
        }
        return super.isDayInfoVisible();
    }

    /**
     * Visibility changes only when the radar icon is hidden and the locale is Simplified Chinese;
     * the icon then shows once a trip (both of its cities) is saved. Otherwise the layout's own
     * visibility stays.
     */
    public final void initTripIcon() {
        if (!radarIconShown && LocaleUtils.isChineseMainland()) {
            if (TripUtils.getDepartCity() != null && TripUtils.getArriveCity() != null) {
                ViewUtils.setVisibility(tripIcon, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(tripIcon, View.GONE);
            }
        }
    }

    /**
     * Same remote-switch pattern as initRadarIcon, but no flag is kept for other icons to read.
     */
    public final void initTyphoonIcon() {
        if ("on".equals(RemoteConfig.getValue(BaseApplication.getContext(), "HOME_PAGE_TYPHOON_SWITCH"))) {
            ViewUtils.setVisibility(typhoonIcon, View.VISIBLE);
            typhoonIcon.setAnimation("typhoon_right_icon.json");
            typhoonIcon.playAnimation();
        } else {
            ViewUtils.setVisibility(typhoonIcon, View.GONE);
        }
    }

    /**
     * Stops the alarm ticker while the page is hidden; onFragmentShow restarts it.
     */
    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        cardPresenter.setFocused(false);
        AutoScrollViewFlipper flipper = alarmFlipper;
        if (flipper != null && flipper.isFlipping()) {
            alarmFlipper.stopFlipping();
        }
    }

    /**
     * Needs the header views from initWeatherViews. The inflation callback calls it on wide
     * screens, and onLayoutChanged calls it on any size change. Wide screens drop side margins and
     * use drawable backgrounds; other screens use a scaled 16 margin and translucentColor. In both
     * cases icon sizes come from the scaled 36 value.
     */
    public final void updateHeaderLayout() {
        twentyFourTitleLayout.getLayoutParams().height = DeviceUtils.scaleSize(screenRatio, screenHeight, 40.0F);
        int iconSize = DeviceUtils.scaleSize(screenRatio, screenHeight, 36.0F);
        if (DeviceUtils.isWideScreen(screenRatio)) {
            ((RelativeLayout.LayoutParams) temperatureText.getLayoutParams()).leftMargin = 0;
            aqiLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(MyApplication.getAppContext(), 2131233101));
            dayInfoLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(MyApplication.getAppContext(), 2131233108));
            twentyFourView.setBackground(androidx.core.content.ContextCompat.getDrawable(MyApplication.getAppContext(), 2131233108));
            todayLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(MyApplication.getAppContext(), R.drawable.foreground_000000_gradient_selector_wide_left));
            tomorrowLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(MyApplication.getAppContext(), R.drawable.foreground_000000_gradient_selector_wide_right));
            ((RelativeLayout.LayoutParams) rightIconsLayout.getLayoutParams()).rightMargin = 0;
            RelativeLayout.LayoutParams dressParams = (RelativeLayout.LayoutParams) dressView.getLayoutParams();
            dressParams.rightMargin = 0;
            dressParams.width = iconSize;
            RelativeLayout.LayoutParams voiceParams = (RelativeLayout.LayoutParams) voiceIcon.getLayoutParams();
            voiceParams.rightMargin = 0;
            voiceParams.width = iconSize;
            voiceParams.height = iconSize;
            ((RelativeLayout.LayoutParams) bottomButtonsLayout.getLayoutParams()).rightMargin = 0;
        } else {
            int margin = DeviceUtils.scaleSize(screenRatio, screenHeight, 16.0F);
            ((RelativeLayout.LayoutParams) temperatureText.getLayoutParams()).leftMargin = margin;
            aqiLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(MyApplication.getAppContext(), 2131233099));
            dayInfoLayout.setBackgroundColor(translucentColor);
            twentyFourView.setBackgroundColor(translucentColor);
            todayLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(MyApplication.getAppContext(), R.drawable.foreground_000000_gradient_selector));
            tomorrowLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(MyApplication.getAppContext(), R.drawable.foreground_000000_gradient_selector));
            ((RelativeLayout.LayoutParams) rightIconsLayout.getLayoutParams()).rightMargin = margin;
            RelativeLayout.LayoutParams dressParams = (RelativeLayout.LayoutParams) dressView.getLayoutParams();
            dressParams.rightMargin = margin;
            dressParams.width = iconSize;
            RelativeLayout.LayoutParams voiceParams = (RelativeLayout.LayoutParams) voiceIcon.getLayoutParams();
            voiceParams.rightMargin = margin;
            voiceParams.width = iconSize;
            voiceParams.height = iconSize;
            ((RelativeLayout.LayoutParams) bottomButtonsLayout.getLayoutParams()).rightMargin = margin;
        }
        // These sizes apply in both branches. The three right-side icons sit in a LinearLayout,
        // hence the different params type.
        LinearLayout.LayoutParams typhoonParams = (LinearLayout.LayoutParams) typhoonIcon.getLayoutParams();
        typhoonParams.width = iconSize;
        typhoonParams.height = iconSize;
        LinearLayout.LayoutParams radarParams = (LinearLayout.LayoutParams) radarIcon.getLayoutParams();
        radarParams.width = iconSize;
        radarParams.height = iconSize;
        LinearLayout.LayoutParams tripParams = (LinearLayout.LayoutParams) tripIcon.getLayoutParams();
        tripParams.width = iconSize;
        tripParams.height = iconSize;
        RelativeLayout.LayoutParams sideIconParams = (RelativeLayout.LayoutParams) sideIcon.getLayoutParams();
        sideIconParams.width = iconSize;
        sideIconParams.height = iconSize;
        // The side button area is a scaled 48 wide, its icon a scaled 36 square and its badge a
        // scaled 12 square.
        sideButtonLayout.getLayoutParams().width = DeviceUtils.scaleSize(screenRatio, screenHeight, 48.0F);
        RelativeLayout.LayoutParams sideButtonParams = (RelativeLayout.LayoutParams) sideButtonIcon.getLayoutParams();
        sideButtonParams.width = iconSize;
        sideButtonParams.height = iconSize;
        int badgeSize = DeviceUtils.scaleSize(screenRatio, screenHeight, 12.0F);
        RelativeLayout.LayoutParams badgeParams = (RelativeLayout.LayoutParams) sideButtonBadge.getLayoutParams();
        badgeParams.width = badgeSize;
        badgeParams.height = badgeSize;
        twentyFourMoreText.getLayoutParams().height = DeviceUtils.scaleSize(screenRatio, screenHeight, 30.0F);
    }

    /**
     * Non-Chinese locales hide both voice views. Otherwise their visibility is left to
     * updateVoiceButton.
     */
    public final void initVoiceIcon() {
        if (!LocaleUtils.isChinese()) {
            ViewUtils.setVisibility(voiceIcon, View.GONE);
            ViewUtils.setVisibility(voiceText, View.GONE);
        }
    }

    /**
     * Runs after the base class updates the screen sizes. Nothing happens before the header is
     * inflated, because the inflation callback sizes the views itself. postLayout schedules a
     * relayout 80 ms later, and layoutChanged lets the hidden-state observer relayout again once
     * the page returns.
     */
    @Override
    public void onLayoutChanged() {
        super.onLayoutChanged();
        if (realTimeLayout == null) {
            return;
        }
        updateHeaderLayout();
        updateBottomLayout();
        postLayout();
        if (rainForecastView != null) {
            rainForecastView.updateLayout();
        }
        updateAlarms();
        updateHeaderTextSize();
        if (twentyFourView != null) {
            twentyFourView.setScreenInfo(screenWidth, screenHeight, screenRatio);
            twentyFourView.refreshLayout();
        }
        if (cardPresenter != null) {
            cardPresenter.updateLayoutParams(screenRatio, screenWidth, screenHeight);
        }
        if (pillarLayout != null) {
            updateMultiDayTextSize();
            pillarLayout.setSize(screenWidth, screenHeight, screenRatio);
            pillarLayout.refreshItems();
            if (pillarGuide != null) {
                pillarGuide.updateLayout(screenWidth, screenRatio, screenHeight);
            }
        }
        if (fortyWeatherView != null) {
            fortyWeatherView.updateScale(screenHeight, screenRatio);
        }
        if (lifeIndexCard != null) {
            lifeIndexCard.updateLayout(screenWidth, screenHeight, screenRatio);
        }
        layoutChanged = true;
    }

    /**
     * Does nothing unless both voice views exist. The bubble background is loaded the first time
     * it is missing. The bubble text is set only when the bubble shows, and ForecastHelper decides
     * between the custom-voice string and the default one. The icon background follows playing.
     */
    public final void updateVoiceButton(boolean showText, boolean playing) {
        if (voiceIcon != null) {
            if (voiceText != null) {
                if (voiceText.getBackground() == null) {
                    voiceText.setBackground(androidx.core.content.ContextCompat.getDrawable(MyApplication.getAppContext(), 2131231553));
                }
                ViewUtils.setVisibility(voiceText, showText ? View.VISIBLE : View.GONE);
                if (showText) {
                    if (ForecastHelper.isCustomVoice()) {
                        voiceText.setText(MyApplication.getInstance().getResources().getString(2131822467));
                    } else {
                        voiceText.setText(MyApplication.getInstance().getResources().getString(2131822466));
                    }
                }
                voiceIcon.setBackgroundResource(playing ? 2131233493 : 2131233781);
            }
        }
    }

    /**
     * WeatherListener callback from FortyWeatherPresenter. A result is ignored if it arrives after
     * checkWeatherData has cleared the presenter or before the forty-day view exists.
     */
    @Override
    public void onWeatherLoaded(ArrayList<FortyWeatherBean> weatherData) {
        FortyWeatherPresenter presenter = fortyWeatherPresenter;
        if (presenter != null && fortyWeatherView != null) {
            FortyWeatherMessage message = presenter.calSummary(weatherData);
            fortyWeatherView.setWeatherData(message);
        }
    }

    /**
     * INVISIBLE keeps each section's space, so the scroll range holds. The drag handle is changed
     * only while VISIBLE, so a handle that is GONE stays GONE; showContent mirrors this.
     */
    public final void hideContent() {
        ViewUtils.setVisibility(weatherInfoLayout, View.INVISIBLE);
        ViewUtils.setVisibility(dayInfoLayout, View.INVISIBLE);
        ViewUtils.setVisibility(twentyFourView, View.INVISIBLE);
        ViewUtils.setVisibility(multiDayLayout, View.INVISIBLE);
        ViewUtils.setVisibility(lifeIndexLayout, View.INVISIBLE);
        ViewUtils.setVisibility(newsRoot, View.INVISIBLE);
        if (dragHandleLayout != null && dragHandleLayout.getVisibility() == View.VISIBLE) {
            dragHandleLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setContentVisible(boolean show) {
        if (show) {
            showContent();
        } else {
            hideContent();
        }
    }

    /**
     * The views are bound in onWeatherLoaded, which runs right after initWeatherInfo.
     */
    @Override
    public void updateViews() {
    }

    /**
     * Focus goes to the presenter before checkWeatherData, which may reset it for a new city. The
     * news controller is told only while the network is up, and the alarm ticker restarts if it
     * was stopped.
     */
    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        cardPresenter.setFocused(true);
        checkWeatherData();
        reportRightIconsShow();
        refreshVoiceButton();
        if (networkAvailable) {
            if (newsController != null) {
                newsController.onPageShown();
            }
        }
        updateMainNewsMode();
        AutoScrollViewFlipper flipper = alarmFlipper;
        if (flipper != null && !flipper.isFlipping()) {
            alarmFlipper.startFlipping();
        }
    }

    /**
     * Returns early when the header is already visible, so repeated loads do not run through all
     * the sections again.
     */
    public final void showContent() {
        if (weatherInfoLayout != null && weatherInfoLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        ViewUtils.setVisibility(weatherInfoLayout, View.VISIBLE);
        ViewUtils.setVisibility(dayInfoLayout, View.VISIBLE);
        ViewUtils.setVisibility(twentyFourView, View.VISIBLE);
        ViewUtils.setVisibility(multiDayLayout, View.VISIBLE);
        ViewUtils.setVisibility(lifeIndexLayout, View.VISIBLE);
        ViewUtils.setVisibility(newsRoot, View.VISIBLE);
        if (dragHandleLayout != null && dragHandleLayout.getVisibility() == View.INVISIBLE) {
            dragHandleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 只有下拉部分显示时提示下拉看新闻
     */
    public final void showPullNewsTip() {
        // The offline tip view is reused to show this hint. It appears only while online and while
        // the header is not visible.
        if (weatherInfoLayout != null && weatherInfoLayout.getVisibility() != View.VISIBLE && networkAvailable) {
            ViewUtils.setVisibility(offlineView, View.VISIBLE);
            if (hintView != null) {
                hintView.setText(2131820974);
            }
        }
    }

    /**
     * Acts only after hideNews set newsHidden. The drag handle and arrow come back only if news
     * has not started yet; after startNews they stay hidden.
     */
    public final void showNews() {
        if (newsHidden) {
            newsHidden = false;
            ViewUtils.setVisibility(newsRoot, View.VISIBLE);
            if (waitingNewsStart) {
                ViewUtils.setVisibility(dragHandleLayout, View.VISIBLE);
                ViewUtils.setVisibility(dragArrowView, View.VISIBLE);
            }
        }
    }

    /**
     * firstShow is true from the inflation callback and false from checkWeatherData.
     * beforeUpdateUi loads weatherInfo; if it is still null, the content is hidden. Online, a
     * later load runs onAfterLoad, while the first load replays a page selection that
     * onPageSelected deferred. On an exception the stack trace is logged, and onAfterLoad still
     * runs for a non-first load.
     */
    @Override
    public void onWeatherLoaded(boolean firstShow) {
        try {
            beforeUpdateUi();
            if (weatherInfo != null) {
                updateRefreshLabel();
                updateNowInfo();
                updateAqi();
                updateAlarms();
                updateRainForecast();
                updateRightIcons();
                updateDayInfo();
                twentyFourView.setWeatherInfo(weatherInfo, getActivity(), position);
                showContent();
            } else {
                hideContent();
            }
            if (networkAvailable) {
                if (!firstShow) {
                    onAfterLoad();
                } else if (pendingPageSelected) {
                    pendingPageSelected = false;
                    onPageSelected();
                }
            }
        } catch (Exception e) {
            Logger.info("\u5f02\u5e38\u4e86\uff1a" + CrashHandler.getStackTraceText(e));
            if (networkAvailable && !firstShow) {
                onAfterLoad();
            }
        }
    }

    /**
     * Two modes. Without a web panel, a tap on the news tab while the controller's news is visible
     * refreshes its current page; otherwise news is shown and video hidden. With a web panel, a
     * visible tab refreshes and a hidden one loads, then shows. Offline nothing happens, and
     * exceptions are ignored.
     */
    public final void showNewsTab() {
        try {
            if (networkAvailable) {
                if (newsHelper == null) {
                    if (newsController != null) {
                        if (newsContainer != null && newsContainer.getVisibility() == View.VISIBLE) {
                            newsController.refreshCurrentPage();
                            return;
                        }
                    }
                    ViewUtils.setVisibility(newsContainer, View.VISIBLE);
                    ViewUtils.setVisibility(videoContainer, View.GONE);
                    newsTabSelected = true;
                } else {
                    if (newsContainer != null && newsContainer.getVisibility() == View.VISIBLE) {
                        if (newsHelper != null) {
                            newsHelper.refresh();
                        }
                    } else {
                        newsHelper.loadContent();
                        ViewUtils.setVisibility(newsContainer, View.VISIBLE);
                        ViewUtils.setVisibility(videoContainer, View.GONE);
                        newsTabSelected = true;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageSelected() {
        super.onPageSelected();
        // Until bottomStub is bound (the page of a just-added city inflates it on its own), the
        // selection is deferred through pendingPageSelected. Only the first city page handles
        // start-up actions.
        if (bottomStub == null) {
            pendingPageSelected = true;
            return;
        }
        if (position == AppState.savedDefaultCityIndex) {
            WeatherUtils.onHomePageShown();
            // autoPlay and fromStartType are one-shot flags, cleared before they are acted
            // on.
            if (autoPlay && getContext() != null) {
                autoPlay = false;
                AudioPlaybackHelper.togglePlayback(getContext(), false);
            }
            if (fromStartType) {
                fromStartType = false;
                AlarmsActivity.launchWithWeather(getActivity());
            }
            // The news list's ad rules are preloaded only before the first bottom inflation,
            // since multiDayLayout is still null then.
            if (multiDayLayout == null) {
                PreloadAdUtils.initListAdShowArithmetics();
            }
        } else {
            fromStartType = false;
        }
        // The bottom cards are inflated on the first selection and refreshed on later ones. The
        // pull-news tip then shows if the header is still hidden.
        inflateBottomContent();
        showPullNewsTip();
    }

    /**
     * Called when the channel controller starts. The drag handle is removed, and the pager and tab
     * strip are looked up and shown; the null check on newsPager makes the lookup happen once.
     */
    public final void showNewsPager() {
        ViewUtils.setVisibility(dragHandleLayout, View.GONE);
        if (newsContainer != null && newsPager == null) {
            newsPager = (ViewPagerHorizontal) newsContainer.findViewById(R.id.viewPagerNews);
            ViewUtils.setVisibility(newsPager, View.VISIBLE);
            newsTabLayout = newsContainer.findViewById(2131297208);
            ViewUtils.setVisibility(newsTabLayout, View.VISIBLE);
        }
    }

    /**
     * Mirror of showNewsTab for video. Switching to a hidden video tab shows its container and,
     * with a web panel, loads it; tapping an already visible tab refreshes the web panel.
     * newsTabSelected turns false when video becomes visible.
     */
    public final void showVideoTab() {
        try {
            if (networkAvailable) {
                if (videoNewsHelper == null) {
                    if (videoContainer != null && videoContainer.getVisibility() != View.VISIBLE) {
                        ViewUtils.setVisibility(newsContainer, View.GONE);
                        ViewUtils.setVisibility(videoContainer, View.VISIBLE);
                        newsTabSelected = false;
                    }
                } else {
                    if (videoContainer != null && videoContainer.getVisibility() != View.VISIBLE) {
                        ViewUtils.setVisibility(newsContainer, View.GONE);
                        ViewUtils.setVisibility(videoContainer, View.VISIBLE);
                        videoNewsHelper.loadContent();
                        newsTabSelected = false;
                    } else {
                        videoNewsHelper.refresh();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Marks the launch through jumpExtraKey. The analytics day falls back to "1" when no start
     * entity is recorded.
     */
    public final void openDressSuggestion() {
        Intent intent = new Intent(getActivity(), SuggestionDressActivity.class);
        intent.putExtra(SuggestionDressActivity.jumpExtraKey, true);
        getActivity().startActivity(intent);
        NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
        AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext(), "Dressing", "day",
                entity == null ? "1" : String.valueOf(entity.getDayNumber()));
    }

    public final void openMinuteRain() {
        Intent intent = new Intent(getActivity(), MinuteRainForecastActivity.class);
        intent.putExtra("RADAR_STYLE", rainForecastView.getStrStyle());
        startActivity(intent);
    }

    /**
     * The running animator is cancelled before the offset is zeroed; otherwise its next frame
     * would set the offset again. Touch interception on the scroll view is then turned back on.
     */
    @Override
    public void resetNewsPull() {
        super.resetNewsPull();
        if (pullAnimator != null && pullAnimator.isRunning()) {
            pullAnimator.cancel();
        }
        newsViewModel.setOffset(0);
        pullRefreshView.setDisableIntercept(false);
    }

    public final void openTrip() {
        AnalyticsUtil.onEvent(MyApplication.getAppContext(), "Home_PageOne_TravelWeather_Click");
        TripPresenter.startTripPage(getActivity());
    }

    // 逐步缩小字号直到今明两天的天气文字能放下
    public final void fitDayWeatherText(int textSize, int maxWidth) {
        TextSizeUtils.setTextSize(textSize, todayWeatherText, tomorrowWeatherText);
        int todayWidth = DeviceUtils.measureTextWidth(getActivity(), todayWeatherText.getText().toString(), textSize);
        int tomorrowWidth = DeviceUtils.measureTextWidth(getActivity(), tomorrowWeatherText.getText().toString(), textSize);
        // Each call sets the size before measuring, so the last call leaves the fitting size
        // applied. If 15 is too wide and 14 fits, the calls run at 15 and then 14, and both texts
        // end at 14.
        if (todayWidth > maxWidth || tomorrowWidth > maxWidth) {
            fitDayWeatherText(textSize - 1, maxWidth);
        }
    }

    /**
     * The first call inflates the video stub and builds the controller. Once inflated, the stub's
     * id no longer resolves, so a later call with a null controller returns early. The tab strip's
     * right margin is cleared and the channel button hidden. isAdded is checked before
     * getChildFragmentManager, which throws on a fragment that is not attached. Later calls
     * restart the existing controller.
     */
    public final void loadVideoNews() {
        if (videoController == null) {
            ViewStub stub = (ViewStub) videoContainer.findViewById(R.id.video_viewPager);
            if (stub == null) {
                return;
            }
            videoPager = (ViewPagerHorizontal) stub.inflate().findViewById(R.id.viewPagervideo);
            videoTabLayout = videoContainer.findViewById(2131297206);
            ViewUtils.setVisibility(videoPager, View.VISIBLE);
            ViewUtils.setVisibility(videoTabLayout, View.VISIBLE);
            MyTabLayout tabLayout = (MyTabLayout) videoTabLayout.findViewById(R.id.tabsvideo);
            ((FrameLayout.LayoutParams) tabLayout.getLayoutParams()).rightMargin = 0;
            ImageButton addChannelButton = (ImageButton) videoTabLayout.findViewById(R.id.video_btnChannelManager);
            ViewUtils.setVisibility(addChannelButton, View.GONE);
            ChannelTabViews tabViews = new ChannelTabViews();
            tabViews.setTabLayout(tabLayout);
            tabViews.setChannelButton(addChannelButton);
            tabViews.setViewPager(videoPager);
            if (!isAdded()) {
                return;
            }
            videoController = new ChannelDelegate(5, getActivity(), tabViews, getChildFragmentManager(), 0.0, 0.0, null);
        }
        videoController.setFromTag("from_table_weather");
        videoController.start();
    }

    /**
     * Base sizes are 16 for small and middle, 20 for large and 22 for max, each scaled for the
     * screen. If either text is wider than getDayWeatherTextWidth, fitting starts one size lower;
     * a large setting that scales to 20 and overflows tries 19 first.
     */
    public final void updateDayWeatherTextSize() {
        int maxWidth = getDayWeatherTextWidth();
        int textSize;
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                textSize = DeviceUtils.scaleTextSize(screenRatio, screenHeight, 16);
                break;
            case LARGE:
                textSize = DeviceUtils.scaleTextSize(screenRatio, screenHeight, 20);
                break;
            case MAX:
                textSize = DeviceUtils.scaleTextSize(screenRatio, screenHeight, 22);
                break;
            default:
                textSize = DeviceUtils.scaleTextSize(screenRatio, screenHeight, 16);
                break;
        }
        int todayWidth = DeviceUtils.measureTextWidth(getActivity(), todayWeatherText.getText().toString(), textSize);
        int tomorrowWidth = DeviceUtils.measureTextWidth(getActivity(), tomorrowWeatherText.getText().toString(), textSize);
        if (todayWidth > maxWidth || tomorrowWidth > maxWidth) {
            textSize--;
            fitDayWeatherText(textSize, maxWidth);
        }
    }

    /**
     * Needs the bottom views and pillarGuide from inflateBottomContent. The background-change
     * dialog is offered only on the page at savedDefaultCityIndex.
     */
    public final void updateBottomContent() {
        updateMultiDay();
        updateFortyWeather();
        pillarGuide.showGuide(multiDayLayout, position);
        updateLifeIndex();
        if (AppState.savedDefaultCityIndex == position) {
            WeatherBackgrounds.showBgChangeDialog(getActivity());
        }
    }

    /**
     * Logs the launch day number from StartCounter, then opens the forty-day page.
     */
    public final void openFortyWeather() {
        NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getContext(), "Home_40dayWeather_Click", "day",
                String.valueOf(entity.getDayNumber()));
        getActivity().startActivity(new Intent(getActivity(), FortyWeatherActivity.class));
    }

    /**
     * Called on every scroll and on news-switch and retry events. With news off the panel is
     * hidden; otherwise it may be inflated, re-shown and its position checked. Exceptions are
     * ignored.
     */
    public void updateNewsState() {
        try {
            if (!WeatherUtils.isNewsEnabled()) {
                hideNews();
            } else {
                inflateNewsView();
                showNews();
                checkNewsPosition();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Finishes a pull the user started. It runs only with bottom content present, when news has
     * not just scrolled back, with no animation running, and with the scroll view at its bottom
     * and not in a refresh pull. The offset animates from its current value (0 if unset) to
     * newsPullDistance. Each frame first checks for a scroll-back and stops updating if one
     * happened. At the full distance news counts as fully shown and interception follows the news
     * switch.
     */
    public final void animateNewsPull() {
        if (multiDayLayout != null && !checkNewsScrolledBack()) {
            if (pullAnimator != null && pullAnimator.isRunning()) {
                return;
            }
            if (pullRefreshView.isScrolledToBottom() && !pullRefreshView.isPulling()) {
                Integer value = newsViewModel.offset.getValue();
                pullAnimator = ValueAnimator.ofInt(value == null ? 0 : value.intValue(), newsPullDistance);
                pullAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (checkNewsScrolledBack()) {
                            return;
                        }
                        int offset = (Integer) animation.getAnimatedValue();
                        newsViewModel.setOffset(offset);
                        if (offset >= newsPullDistance) {
                            onNewsFullyShown();
                            pullRefreshView.setDisableIntercept(WeatherUtils.isNewsEnabled());
                        }
                        pullRefreshView.invalidate();
                    }
                });
                pullAnimator.start();
            }
        }
    }

    /**
     * Posts START_SHOW_NEWS on every call, but loads only while no controller exists and weather
     * data is present. Once the config loads, bottom type 9 selects the web panel through
     * loadLocalNews; other types build the channel controller from this city's latitude, longitude
     * and name. The activity check drops the callback once the fragment is detached.
     */
    public final void startNews() {
        LiveEventBus.get("WEATHER_PAGER_SHOW_STATUS").post("START_SHOW_NEWS");
        if (newsController == null && weatherInfo != null) {
            NewsConfig.getInstance().loadNews(new ActionListener() {
                @Override
                public void onComplete() {
                    if (getActivity() != null) {
                        int newsType = NewsConfig.getInstance().getWeatherBottomType();
                        if (newsType == 9) {
                            loadLocalNews();
                        } else {
                            String[] location = getCityLocation();
                            loadNews(Double.valueOf(location[0]), Double.valueOf(location[1]), location[2], newsType);
                        }
                    }
                }
            });
        }
    }

    /**
     * On the current page, the 24-hour view, the multi-day card and the today/tomorrow row are
     * published in AppState's banner fields for use elsewhere.
     */
    public void registerGuideViews() {
        if (position == AppState.cachedIntC) {
            AppState.bottomBanner = twentyFourView;
            AppState.leftBanner = multiDayLayout;
            AppState.topBanner = dayInfoLayout;
        }
    }

    /**
     * Inflates the news panel only after the forty-day exposure was counted, once the bottom cards
     * and the inflater exist and the life-index card's top is on screen. canInflateNews keeps this
     * to one request, and the result is bound only if the fragment was not destroyed in between.
     */
    public final void inflateNewsView() {
        if (fortyReported && newsView == null) {
            if (lifeIndexLayout != null && asyncInflater != null) {
                lifeIndexLayout.getLocationOnScreen(viewLocation);
                if (viewLocation[1] < guideThreshold && canInflateNews) {
                    canInflateNews = false;
                    asyncInflater.inflate(2131493411, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(View view, int resId, ViewGroup parent) {
                            if (asyncInflater != null) {
                                newsView = view;
                                initNewsView();
                            }
                        }
                    });
                }
            }
        }
    }

    public final void refreshVideoNews() {
        if (networkAvailable) {
            if (videoNewsHelper != null) {
                videoNewsHelper.refresh();
            }
        }
    }

    /**
     * A remote flag chooses the native video channel; otherwise a video web panel is created once
     * and kept.
     */
    public final void loadVideo() {
        if (NewsConfig.getInstance().isBaiduWeatherBottomVideo()) {
            loadVideoNews();
        } else if (videoNewsHelper == null) {
            videoNewsHelper = new WebPanelHelper(this, videoContainer, "video_tag");
        }
    }

    /**
     * AppState.settingsStore may be null, in which case no widget is updated.
     */
    public final void refreshWidget() {
        WidgetUpdater updater = AppState.settingsStore;
        if (updater != null) {
            updater.updateAllWidgets();
        }
    }

    /**
     * The first call inflates the stub and binds the bottom views; later calls only refresh
     * content and guide views. pillarLayout gets its size before initViews. With news disabled, a
     * 55 dp bottom padding replaces the news area. Text sizing and backgrounds come last because
     * they need the views found above.
     */
    public void inflateBottomContent() {
        if (multiDayLayout == null) {
            bottomContentView = bottomStub.inflate();
            multiDayLayout = bottomContentView.findViewById(2131297252);
            multiDayTitleLayout = (RelativeLayout) multiDayLayout.findViewById(R.id.rl_more_weather);
            multiDayMoreText = (TextView) multiDayLayout.findViewById(2131299937);
            multiDayDetailView = multiDayLayout.findViewById(2131298185);
            multiDayDetailText = (TextView) multiDayDetailView.findViewById(2131299975);
            pillarLayout = (WeatherPillarLayout) multiDayLayout.findViewById(R.id.weatherPillat);
            pillarLayout.setFocusable(false);
            pillarLayout.setSize(screenWidth, screenHeight, screenRatio);
            pillarLayout.initViews();
            PillarGuide guide = pillarGuide = new PillarGuide(screenWidth, screenRatio, screenHeight);
            pillarLayout.setMultidayWeatherGuideCallback(guide.createPillarListener());
            fortyWeatherView = (FortyWeatherForecastView) bottomContentView.findViewById(R.id.weather_forty);
            fortyWeatherView.applyScale(screenHeight, screenRatio);
            lifeIndexLayout = bottomContentView.findViewById(R.id.suggestionLayout);
            if (!WeatherUtils.isNewsEnabled()) {
                bottomContentView.setPadding(0, 0, 0, DeviceUtils.dp2px(55.0F));
            }
            lifeIndexTitle = (TextView) lifeIndexLayout.findViewById(2131300108);
            lifeIndexTitleLayout = (RelativeLayout) lifeIndexLayout.findViewById(R.id.rl_suggestiong_title);
            cardPresenter.bindBottomViews(bottomContentView);
            initBottomListeners();
            updateMultiDayTextSize();
            updateBottomLayout();
        }
        updateBottomContent();
        registerGuideViews();
    }

    /**
     * With data present, the multi-day and 24-hour views are rebuilt, each only if inflated, and
     * the widgets updated.
     */
    public final void onVipChanged() {
        if (weatherInfo != null) {
            if (multiDayLayout != null) {
                updateMultiDay();
            }
            if (twentyFourView != null) {
                twentyFourView.setWeatherInfo(weatherInfo, getActivity(), position);
            }
            refreshWidget();
        }
    }

    /**
     * Creates the news web panel once and loads it. The drag handle is hidden and touch
     * interception on the scroll view is disabled. The channel controller's onStop also lands
     * here.
     */
    public final void loadLocalNews() {
        if (newsHelper != null) {
            return;
        }
        ViewUtils.setVisibility(newsContainer, View.VISIBLE);
        newsHelper = new WebPanelHelper(this, newsContainer, "news_tag");
        newsHelper.loadContent();
        ViewUtils.setVisibility(dragHandleLayout, View.GONE);
        pullRefreshView.setDisableIntercept(true);
    }

    /**
     * Called from inflateBottomContent on its first run. A tap on the multi-day detail row opens a
     * dialog through ForecastDialogHelper, and the voice icon's click listener is also set here.
     */
    public final void initBottomListeners() {
        twentyFourView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                TwentyFourForecastActivity.start(WeatherFragment.this.getActivity());
            }
        });
        multiDayDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                ForecastDialogHelper dialogHelper = new ForecastDialogHelper();
                FragmentActivity activity = WeatherFragment.this.getActivity();
                dialogHelper.showPromoDialog(activity);
            }
        });
        fortyWeatherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                openFortyWeather();
            }
        });
        voiceIcon.setOnClickListener(view -> onVoiceIconClick(view));
    }

    /**
     * Applies the text-size setting to the header and the day row, with margins from values scaled
     * for the screen and zero left margins on wide screens. The rule numbers below are
     * RelativeLayout constants: 3 BELOW, 6 ALIGN_TOP, 8 ALIGN_BOTTOM, 9 ALIGN_PARENT_LEFT, 11
     * ALIGN_PARENT_RIGHT. A width of -2 is WRAP_CONTENT.
     */
    public final void updateHeaderTextSize() {
        FontManager.getInstance().applyNumberFont(temperatureText);
        FontManager.getInstance().applyNumberFont(temperatureUnitText);
        TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 110), temperatureText, temperatureUnitText);
        TextView[] views = {todayLabel, todayTempText, todayWeatherText, tomorrowLabel, tomorrowTempText, tomorrowWeatherText};
        LinearLayout.LayoutParams realTimeParams = (LinearLayout.LayoutParams) realTimeLayout.getLayoutParams();
        RelativeLayout.LayoutParams windParams = (RelativeLayout.LayoutParams) windHumidityText.getLayoutParams();
        RelativeLayout.LayoutParams alarmParams = (RelativeLayout.LayoutParams) alarmLayout.getLayoutParams();
        RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) alarmArrow.getLayoutParams();
        int size16 = DeviceUtils.scaleSize(screenRatio, screenHeight, 16.0F);
        int size14 = DeviceUtils.scaleSize(screenRatio, screenHeight, 14.0F);
        int size10 = DeviceUtils.scaleSize(screenRatio, screenHeight, 10.0F);
        int size8 = DeviceUtils.scaleSize(screenRatio, screenHeight, 8.0F);
        int size2 = DeviceUtils.scaleSize(screenRatio, screenHeight, 2.0F);
        windHumidityText.setPadding(size10, 0, size8, 0);
        windParams.topMargin = size8;
        alarmFlipper.setPadding(size10, 0, DeviceUtils.scaleSize(screenRatio, screenHeight, 18.0F), 0);
        alarmParams.topMargin = size8;
        arrowParams.rightMargin = size8;
        if (DeviceUtils.isWideScreen(screenRatio)) {
            windParams.leftMargin = 0;
            alarmParams.leftMargin = 0;
        } else {
            windParams.leftMargin = size16;
            alarmParams.leftMargin = size16;
        }
        String screenType = DeviceUtils.getScreenType(BaseApplication.getContext());
        RelativeLayout.LayoutParams rainParams = (RelativeLayout.LayoutParams) rainForecastView.getLayoutParams();
        if (DeviceUtils.isWideScreen(screenRatio)) {
            rainParams.leftMargin = 0;
            rainParams.topMargin = size8;
        } else {
            rainParams.leftMargin = size16;
            // Other screen types keep the rain view's existing top margin.
            if (screenType.equals("SCREEN_16_9")) {
                rainParams.topMargin = DeviceUtils.dp2px(8.0F);
            } else if (screenType.equals("SCREEN_2_1")) {
                rainParams.topMargin = this.dp16;
            }
        }
        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) dayDivider.getLayoutParams();
        dividerParams.topMargin = size14;
        dividerParams.bottomMargin = size14;
        RelativeLayout.LayoutParams aqiIconParams = (RelativeLayout.LayoutParams) aqiIcon.getLayoutParams();
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            // Small and middle: the weather text sits at the right, level with the day label, and
            // the temperature goes below the label. The AQI badge aligns its bottom with the
            // temperature text; ids 2131300200 and 2131300207 are todayTempText and
            // tomorrowTempText in initWeatherViews.
            case MIDDLE: {
                weatherText.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 20));
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 14), aqiText, windHumidityText, todayAqiText, tomorrowAqiText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 16), views);
                LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) infoRowView.getLayoutParams();
                rowParams.width = -2;
                rowParams.height = dp28;
                LinearLayout.LayoutParams aqiParams = (LinearLayout.LayoutParams) aqiLayout.getLayoutParams();
                aqiParams.width = -2;
                aqiParams.height = DeviceUtils.scaleSize(screenRatio, screenHeight, 28.0F);
                aqiIconParams.width = size16;
                aqiIconParams.height = size16;
                // The wind/humidity line and the alarm strip share one width and the AQI row's
                // height.
                int width = windParams.width = DeviceUtils.scaleSize(screenRatio, screenHeight, 160.0F);
                int height = windParams.height = aqiParams.height;
                alarmParams.width = width;
                alarmParams.height = height;
                if (screenType.equals("SCREEN_16_9")) {
                    realTimeParams.topMargin = size14;
                    rowParams.topMargin = size2;
                } else if (screenType.equals("SCREEN_2_1")) {
                    windParams.topMargin = this.dp14;
                    int margin = this.dp16;
                    alarmParams.topMargin = margin;
                    rowParams.bottomMargin = margin;
                    realTimeParams.topMargin = margin;
                    rowParams.topMargin = DeviceUtils.dp2px(4.0F);
                }
                RelativeLayout.LayoutParams todayLabelParams = (RelativeLayout.LayoutParams) todayLabel.getLayoutParams();
                todayLabelParams.topMargin = size10;
                todayLabelParams.leftMargin = size16;
                RelativeLayout.LayoutParams todayAqiParams = (RelativeLayout.LayoutParams) todayAqiText.getLayoutParams();
                todayAqiParams.width = DeviceUtils.scaleSize(screenRatio, screenHeight, 44.0F);
                todayAqiParams.height = DeviceUtils.scaleSize(screenRatio, screenHeight, 22.0F);
                todayAqiParams.removeRule(8);
                todayAqiParams.addRule(8, 2131300200);
                todayAqiParams.addRule(11);
                todayAqiParams.rightMargin = size16;
                todayAqiText.setLayoutParams(todayAqiParams);
                RelativeLayout.LayoutParams todayWeatherParams = (RelativeLayout.LayoutParams) todayWeatherText.getLayoutParams();
                todayWeatherParams.removeRule(9);
                todayWeatherParams.addRule(11);
                todayWeatherParams.removeRule(3);
                todayWeatherParams.addRule(6, R.id.today);
                todayWeatherParams.addRule(8, R.id.today);
                todayWeatherParams.topMargin = 0;
                todayWeatherParams.rightMargin = size16;
                todayWeatherText.setLayoutParams(todayWeatherParams);
                RelativeLayout.LayoutParams todayTempParams = (RelativeLayout.LayoutParams) todayTempText.getLayoutParams();
                todayTempParams.topMargin = size10;
                todayTempParams.leftMargin = size16;
                todayTempParams.addRule(3, R.id.today);
                todayTempText.setLayoutParams(todayTempParams);
                RelativeLayout.LayoutParams tomorrowLabelParams = (RelativeLayout.LayoutParams) tomorrowLabel.getLayoutParams();
                tomorrowLabelParams.topMargin = size10;
                tomorrowLabelParams.leftMargin = size16;
                RelativeLayout.LayoutParams tomorrowAqiParams = (RelativeLayout.LayoutParams) tomorrowAqiText.getLayoutParams();
                tomorrowAqiParams.width = todayAqiParams.width;
                tomorrowAqiParams.height = todayAqiParams.height;
                tomorrowAqiParams.removeRule(8);
                tomorrowAqiParams.addRule(8, 2131300207);
                tomorrowAqiParams.addRule(11);
                tomorrowAqiParams.rightMargin = size16;
                tomorrowAqiText.setLayoutParams(tomorrowAqiParams);
                RelativeLayout.LayoutParams tomorrowWeatherParams = (RelativeLayout.LayoutParams) tomorrowWeatherText.getLayoutParams();
                tomorrowWeatherParams.removeRule(9);
                tomorrowWeatherParams.addRule(11);
                tomorrowWeatherParams.removeRule(3);
                tomorrowWeatherParams.addRule(6, R.id.tomorrow);
                tomorrowWeatherParams.addRule(8, R.id.tomorrow);
                tomorrowWeatherParams.topMargin = 0;
                tomorrowWeatherParams.rightMargin = size16;
                tomorrowWeatherText.setLayoutParams(tomorrowWeatherParams);
                RelativeLayout.LayoutParams tomorrowTempParams = (RelativeLayout.LayoutParams) tomorrowTempText.getLayoutParams();
                tomorrowTempParams.topMargin = size10;
                tomorrowTempParams.leftMargin = size16;
                tomorrowTempParams.addRule(3, R.id.tomorrow);
                tomorrowTempText.setLayoutParams(tomorrowTempParams);
                rainParams.width = windParams.width;
                rainParams.height = DeviceUtils.scaleSize(screenRatio, screenHeight, 101.0F);
                break;
            }
            // Large keeps the same arrangement with bigger text, a row height scaled from 32 and a
            // width scaled from 188. The day labels and temperatures share one top margin.
            case LARGE: {
                weatherText.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 24));
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 16), aqiText, windHumidityText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 18), todayAqiText, tomorrowAqiText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 20), views);
                LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) infoRowView.getLayoutParams();
                rowParams.width = -2;
                rowParams.height = DeviceUtils.scaleSize(screenRatio, screenHeight, 32.0F);
                LinearLayout.LayoutParams aqiParams = (LinearLayout.LayoutParams) aqiLayout.getLayoutParams();
                aqiParams.width = -2;
                aqiParams.height = rowParams.height;
                aqiIconParams.height = aqiIconParams.width = DeviceUtils.scaleSize(screenRatio, screenHeight, 18.0F);
                int width = windParams.width = DeviceUtils.scaleSize(screenRatio, screenHeight, 188.0F);
                int height = windParams.height = rowParams.height;
                alarmParams.width = width;
                alarmParams.height = height;
                if (screenType.equals("SCREEN_16_9")) {
                    realTimeParams.topMargin = size14;
                    rowParams.topMargin = size2;
                } else if (screenType.equals("SCREEN_2_1")) {
                    windParams.topMargin = this.dp14;
                    int margin = this.dp16;
                    alarmParams.topMargin = margin;
                    rowParams.bottomMargin = margin;
                    realTimeParams.topMargin = margin;
                    rowParams.topMargin = DeviceUtils.dp2px(4.0F);
                }
                RelativeLayout.LayoutParams todayLabelParams = (RelativeLayout.LayoutParams) todayLabel.getLayoutParams();
                todayLabelParams.topMargin = DeviceUtils.scaleSize(screenRatio, screenHeight, 6.0F);
                todayLabelParams.leftMargin = size16;
                RelativeLayout.LayoutParams todayAqiParams = (RelativeLayout.LayoutParams) todayAqiText.getLayoutParams();
                todayAqiParams.width = DeviceUtils.scaleSize(screenRatio, screenHeight, 48.0F);
                todayAqiParams.height = DeviceUtils.scaleSize(screenRatio, screenHeight, 27.0F);
                todayAqiParams.removeRule(8);
                todayAqiParams.addRule(8, 2131300200);
                todayAqiParams.addRule(11);
                todayAqiParams.rightMargin = size16;
                todayAqiText.setLayoutParams(todayAqiParams);
                RelativeLayout.LayoutParams todayWeatherParams = (RelativeLayout.LayoutParams) todayWeatherText.getLayoutParams();
                todayWeatherParams.removeRule(9);
                todayWeatherParams.addRule(11);
                todayWeatherParams.removeRule(3);
                todayWeatherParams.addRule(6, R.id.today);
                todayWeatherParams.addRule(8, R.id.today);
                todayWeatherParams.topMargin = 0;
                todayWeatherParams.rightMargin = size16;
                todayWeatherText.setLayoutParams(todayWeatherParams);
                RelativeLayout.LayoutParams todayTempParams = (RelativeLayout.LayoutParams) todayTempText.getLayoutParams();
                todayTempParams.topMargin = todayLabelParams.topMargin;
                todayTempParams.addRule(3, R.id.today);
                todayTempText.setLayoutParams(todayTempParams);
                RelativeLayout.LayoutParams tomorrowLabelParams = (RelativeLayout.LayoutParams) tomorrowLabel.getLayoutParams();
                tomorrowLabelParams.topMargin = todayLabelParams.topMargin;
                tomorrowLabelParams.leftMargin = size16;
                RelativeLayout.LayoutParams tomorrowAqiParams = (RelativeLayout.LayoutParams) tomorrowAqiText.getLayoutParams();
                tomorrowAqiParams.width = todayAqiParams.width;
                tomorrowAqiParams.height = todayAqiParams.height;
                tomorrowAqiParams.removeRule(8);
                tomorrowAqiParams.addRule(8, 2131300207);
                tomorrowAqiParams.addRule(11);
                tomorrowAqiText.setLayoutParams(tomorrowAqiParams);
                RelativeLayout.LayoutParams tomorrowWeatherParams = (RelativeLayout.LayoutParams) tomorrowWeatherText.getLayoutParams();
                tomorrowWeatherParams.removeRule(9);
                tomorrowWeatherParams.addRule(11);
                tomorrowWeatherParams.removeRule(3);
                tomorrowWeatherParams.addRule(6, R.id.tomorrow);
                tomorrowWeatherParams.addRule(8, R.id.tomorrow);
                tomorrowWeatherParams.topMargin = 0;
                tomorrowWeatherParams.rightMargin = size16;
                tomorrowWeatherText.setLayoutParams(tomorrowWeatherParams);
                RelativeLayout.LayoutParams tomorrowTempParams = (RelativeLayout.LayoutParams) tomorrowTempText.getLayoutParams();
                tomorrowTempParams.topMargin = todayLabelParams.topMargin;
                tomorrowTempParams.leftMargin = size16;
                tomorrowTempParams.addRule(3, R.id.tomorrow);
                tomorrowTempText.setLayoutParams(tomorrowTempParams);
                rainParams.width = windParams.width;
                rainParams.height = DeviceUtils.scaleSize(screenRatio, screenHeight, 107.0F);
                break;
            }
            // Max stacks each cell: the label, then the weather text at the left below it, then
            // the temperature below the weather text; 2131300205 and 2131300208 are the weather
            // text ids. The AQI badge aligns with the label's bottom instead.
            case MAX: {
                weatherText.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 28));
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 20), aqiText, windHumidityText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 22), todayAqiText, tomorrowAqiText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 24), views);
                LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) infoRowView.getLayoutParams();
                rowParams.width = -2;
                rowParams.height = DeviceUtils.scaleSize(screenRatio, screenHeight, 32.0F);
                LinearLayout.LayoutParams aqiParams = (LinearLayout.LayoutParams) aqiLayout.getLayoutParams();
                aqiParams.width = -2;
                aqiParams.height = rowParams.height;
                aqiIconParams.height = aqiIconParams.width = DeviceUtils.scaleSize(screenRatio, screenHeight, 20.0F);
                windParams.width = DeviceUtils.scaleSize(screenRatio, screenHeight, 216.0F);
                int height = windParams.height = DeviceUtils.scaleSize(screenRatio, screenHeight, 36.0F);
                alarmParams.width = windParams.width;
                alarmParams.height = height;
                if (screenType.equals("SCREEN_16_9")) {
                    realTimeParams.topMargin = size14;
                    rowParams.topMargin = size2;
                } else if (screenType.equals("SCREEN_2_1")) {
                    windParams.topMargin = this.dp14;
                    rowParams.bottomMargin = alarmParams.topMargin = this.dp16;
                    windHumidityText.setLayoutParams(windParams);
                    alarmLayout.setLayoutParams(alarmParams);
                    infoRowView.setLayoutParams(rowParams);
                    realTimeParams.topMargin = this.dp16;
                    rowParams.topMargin = DeviceUtils.dp2px(4.0F);
                }
                RelativeLayout.LayoutParams todayLabelParams = (RelativeLayout.LayoutParams) todayLabel.getLayoutParams();
                todayLabelParams.topMargin = size2;
                todayLabelParams.leftMargin = size16;
                RelativeLayout.LayoutParams todayAqiParams = (RelativeLayout.LayoutParams) todayAqiText.getLayoutParams();
                todayAqiParams.width = DeviceUtils.scaleSize(screenRatio, screenHeight, 66.0F);
                todayAqiParams.height = DeviceUtils.scaleSize(screenRatio, screenHeight, 33.0F);
                todayAqiParams.addRule(8, R.id.today);
                todayAqiParams.topMargin = size2;
                todayAqiParams.rightMargin = size16;
                todayAqiText.setLayoutParams(todayAqiParams);
                RelativeLayout.LayoutParams todayWeatherParams = (RelativeLayout.LayoutParams) todayWeatherText.getLayoutParams();
                todayWeatherParams.removeRule(11);
                todayWeatherParams.addRule(9);
                todayWeatherParams.removeRule(8);
                todayWeatherParams.removeRule(6);
                todayWeatherParams.addRule(3, R.id.today);
                todayWeatherParams.addRule(9);
                todayWeatherParams.topMargin = size2;
                todayWeatherParams.rightMargin = 0;
                todayWeatherParams.leftMargin = size16;
                todayWeatherText.setLayoutParams(todayWeatherParams);
                RelativeLayout.LayoutParams todayTempParams = (RelativeLayout.LayoutParams) todayTempText.getLayoutParams();
                todayTempParams.topMargin = size2;
                todayTempParams.addRule(3, 2131300205);
                todayTempParams.leftMargin = size16;
                todayTempText.setLayoutParams(todayTempParams);
                RelativeLayout.LayoutParams tomorrowLabelParams = (RelativeLayout.LayoutParams) tomorrowLabel.getLayoutParams();
                tomorrowLabelParams.topMargin = size2;
                tomorrowLabelParams.leftMargin = size16;
                RelativeLayout.LayoutParams tomorrowAqiParams = (RelativeLayout.LayoutParams) tomorrowAqiText.getLayoutParams();
                tomorrowAqiParams.width = todayAqiParams.width;
                tomorrowAqiParams.height = todayAqiParams.height;
                tomorrowAqiParams.addRule(8, R.id.tomorrow);
                tomorrowAqiParams.topMargin = size2;
                tomorrowAqiParams.rightMargin = size16;
                tomorrowAqiText.setLayoutParams(tomorrowAqiParams);
                RelativeLayout.LayoutParams tomorrowWeatherParams = (RelativeLayout.LayoutParams) tomorrowWeatherText.getLayoutParams();
                tomorrowWeatherParams.removeRule(11);
                tomorrowWeatherParams.addRule(9);
                tomorrowWeatherParams.removeRule(8);
                tomorrowWeatherParams.removeRule(6);
                tomorrowWeatherParams.addRule(3, R.id.tomorrow);
                tomorrowWeatherParams.addRule(9);
                tomorrowWeatherParams.topMargin = size2;
                tomorrowWeatherParams.leftMargin = size16;
                tomorrowWeatherParams.rightMargin = 0;
                tomorrowWeatherText.setLayoutParams(tomorrowWeatherParams);
                RelativeLayout.LayoutParams tomorrowTempParams = (RelativeLayout.LayoutParams) tomorrowTempText.getLayoutParams();
                tomorrowTempParams.topMargin = size2;
                tomorrowTempParams.addRule(3, 2131300208);
                tomorrowTempParams.leftMargin = size16;
                tomorrowTempText.setLayoutParams(tomorrowTempParams);
                rainParams.width = windParams.width;
                rainParams.height = DeviceUtils.scaleSize(screenRatio, screenHeight, 113.0F);
                break;
            }
            default:
                break;
        }
        // Data-bound views are refreshed at the new sizes: the rain view only if visible, the day
        // texts only if the row is visible.
        if (weatherInfo != null) {
            if (rainForecastView.getVisibility() == View.VISIBLE) {
                rainForecastView.setWeatherInfo(weatherInfo);
            }
            if (dayInfoLayout.getVisibility() == View.VISIBLE) {
                updateDayWeatherTextSize();
            }
        }
        // checkRainForecastSpace does nothing until layoutReady, so on first inflation it only
        // logs.
        checkRainForecastSpace();
        aqiIcon.setLayoutParams(aqiIconParams);
    }

    /**
     * Both connections are read again, and the tip is cleared only if either one is actually up.
     */
    public void onWifiConnected() {
        app.util.NetworkUtils networkState = new app.util.NetworkUtils(getActivity());
        if (networkState.isMobileConnected() || networkState.isWifiConnected()) {
            if (hintView != null) {
                hintView.setText(R.string.notice_network_connected);
            }
            ViewUtils.setVisibility(offlineView, View.GONE);
        }
    }

    /**
     * Needs pillarLayout and the bottom labels as well as the 24-hour row labels, so it can run
     * only after both inflation stages. Pillar heights are 386, 438 and 484, scaled, for
     * small/middle, large and max. The label margins are applied and the pillar height set once
     * the switch has chosen them.
     */
    public final void updateMultiDayTextSize() {
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topRowLabel.getLayoutParams();
        LinearLayout.LayoutParams secondParams = (LinearLayout.LayoutParams) secondRowLabel.getLayoutParams();
        LinearLayout.LayoutParams thirdParams = (LinearLayout.LayoutParams) thirdRowLabel.getLayoutParams();
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomRowLabel.getLayoutParams();
        int pillarHeight = 0;
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                pillarHeight = DeviceUtils.scaleSize(screenRatio, screenHeight, 386.0F);
                topParams.setMargins(0, DeviceUtils.scaleSize(screenRatio, screenHeight, 20.0F), 0, 0);
                secondParams.setMargins(0, DeviceUtils.scaleSize(screenRatio, screenHeight, 35.0F), 0, 0);
                thirdParams.setMargins(0, DeviceUtils.scaleSize(screenRatio, screenHeight, 33.0F), 0, 0);
                bottomParams.setMargins(0, DeviceUtils.scaleSize(screenRatio, screenHeight, 12.0F), 0,
                        DeviceUtils.scaleSize(screenRatio, screenHeight, 27.0F));
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 14), twentyFourTitle, lifeIndexTitle, multiDayMoreText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 16), twentyFourMoreText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 18), multiDayDetailText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 12), twentyFourHintText, twentyFourSubText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 11), topRowLabel, secondRowLabel, thirdRowLabel, bottomRowLabel);
                break;
            case LARGE:
                topParams.setMargins(0, DeviceUtils.scaleSize(screenRatio, screenHeight, 18.0F), 0, 0);
                secondParams.setMargins(0, DeviceUtils.scaleSize(screenRatio, screenHeight, 31.0F), 0, 0);
                thirdParams.setMargins(0, DeviceUtils.scaleSize(screenRatio, screenHeight, 33.0F), 0, 0);
                bottomParams.setMargins(0, DeviceUtils.scaleSize(screenRatio, screenHeight, 8.0F), 0,
                        DeviceUtils.scaleSize(screenRatio, screenHeight, 19.0F));
                pillarHeight = DeviceUtils.scaleSize(screenRatio, screenHeight, 438.0F);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 20), multiDayDetailText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 17), twentyFourTitle, multiDayMoreText, lifeIndexTitle);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 18), twentyFourMoreText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 15), twentyFourHintText, twentyFourSubText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 14), topRowLabel, secondRowLabel, thirdRowLabel, bottomRowLabel);
                break;
            case MAX:
                pillarHeight = DeviceUtils.scaleSize(screenRatio, screenHeight, 484.0F);
                topParams.setMargins(0, DeviceUtils.scaleSize(screenRatio, screenHeight, 16.0F), 0, 0);
                secondParams.setMargins(0, DeviceUtils.scaleSize(screenRatio, screenHeight, 27.0F), 0, 0);
                thirdParams.setMargins(0, DeviceUtils.scaleSize(screenRatio, screenHeight, 33.0F), 0, 0);
                bottomParams.setMargins(0, DeviceUtils.scaleSize(screenRatio, screenHeight, 5.0F), 0,
                        DeviceUtils.scaleSize(screenRatio, screenHeight, 27.0F));
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 24), multiDayDetailText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 20), twentyFourTitle, multiDayMoreText, lifeIndexTitle, twentyFourMoreText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 18), twentyFourHintText, twentyFourSubText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(screenRatio, screenHeight, 17), topRowLabel, secondRowLabel, thirdRowLabel, bottomRowLabel);
                break;
            default: {
                DeviceUtils.scaleSize(screenRatio, screenHeight, 386.0F);
                break;
            }
        }
        topRowLabel.setLayoutParams(topParams);
        secondRowLabel.setLayoutParams(secondParams);
        thirdRowLabel.setLayoutParams(thirdParams);
        bottomRowLabel.setLayoutParams(bottomParams);
        ViewGroup.LayoutParams pillarParams = pillarLayout.getLayoutParams();
        pillarParams.height = pillarHeight;
        pillarLayout.setLayoutParams(pillarParams);
        if (fortyWeatherView != null) {
            fortyWeatherView.updateTextSize();
        }
    }

    /**
     * While mobile data is up, a connecting Wi-Fi shows no tip.
     */
    public void onWifiConnecting() {
        if (!new app.util.NetworkUtils(getActivity()).isMobileConnected()) {
            ViewUtils.setVisibility(offlineView, View.VISIBLE);
            if (hintView != null) {
                hintView.setText(R.string.notice_network_connecting);
            }
        }
    }

    /**
     * CityLocation gets the city name, then location[1] (longitude), then location[0] (latitude).
     * Float.valueOf throws on text that is not a number.
     */
    public final void updateNewsCity() {
        if (newsController != null) {
            newsController.onTagChanged(weatherInfo.getBasicInfo().getCity());
            String[] location = getCityLocation();
            ViewModelProviders.of(this).get(CityViewModel.class).getCities()
                    .postValue(new CityLocation(location[2], Float.valueOf(location[1]), Float.valueOf(location[0])));
        }
    }

    /**
     * Losing Wi-Fi shows the offline tip only when mobile data is also down; otherwise the tip is
     * hidden.
     */
    public void onWifiDisconnected() {
        if (!new app.util.NetworkUtils(getActivity()).isMobileConnected()) {
            ViewUtils.setVisibility(offlineView, View.VISIBLE);
            if (hintView != null) {
                hintView.setText(R.string.no_net_words);
            }
        } else {
            ViewUtils.setVisibility(offlineView, View.GONE);
        }
    }

    /**
     * When the cached data is no longer current, the page is rebuilt from the global weather map,
     * using the city id at position. The pull is reset, the card presenter is reset, and the
     * forty-day presenter is dropped so that data reloads. The news city update waits in
     * newsCityPending until the drag handle comes into view.
     */
    public final void checkWeatherData() {
        try {
            if (weatherInfo != null) {
                if (!isSameCity()) {
                    resetNewsPull();
                    isStale = false;
                    cardPresenter.onCityChanged();
                    fortyWeatherPresenter = null;
                    weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityIds().get(position));
                    // onWeatherLoaded(false) rebinds the header and may run onAfterLoad. The
                    // bottom cards are refreshed only if already inflated.
                    onWeatherLoaded(false);
                    if (multiDayLayout != null) {
                        updateBottomContent();
                    }
                    // The background type for this position is read before refreshBackground.
                    // Without mainFragment the switch is skipped, and debug builds log that.
                    WeatherType type = WeatherBackgrounds.getWeatherTypeAt(position);
                    refreshBackground();
                    if (mainFragment != null) {
                        mainFragment.switchBackground(type, 0);
                    } else if (BaseApplication.isDebug()) {
                        Logger.info("\u52a8\u6001\u80cc\u666f\u5207\u6362\u5931\u8d25 baseMainFragment\u83b7\u53d6\u4e3anull");
                    }
                    if (newsController != null) {
                        newsCityPending = true;
                    }
                } else if (isStale && isIdle() && !scrolledToTop) {
                    Logger.info("\u754c\u9762\u53ef\u89c1 \u8d85\u65f6 \u9700\u8981\u5237\u65b0\u5929\u6c14\u6570\u636e");
                    refreshIfStale();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A text-size change redraws the 24-hour view, the pillars and the life index, re-sizes both
     * stages and recomputes the content height. A read-mode change only refreshes the video web
     * panel.
     */
    public final void registerConfigEvents() {
        new ConfigEvents(this).observe(new ConfigEvents.ReadModeListener() {
            @Override
            public void onReadModeChanged() {
                refreshVideoNews();
            }
        }, new ConfigEvents.TextSizeListener() {
            @Override
            public void onTextSizeChanged() {
                if (twentyFourView != null) {
                    twentyFourView.setWeatherInfo(weatherInfo, getActivity(), position);
                }
                if (pillarLayout != null) {
                    pillarLayout.loadForecastAsync(pillarForecastList, todayIndex);
                    pillarLayout.setVisibility(View.VISIBLE);
                    updateLifeIndex();
                    refreshVideoNews();
                    updateMultiDayTextSize();
                }
                updateAlarms();
                updateHeaderTextSize();
                updateContentHeight();
            }
        });
    }

    /**
     * Observers are tied to this fragment's lifecycle. KEY_WATCH_MORE_WEATHER_BY_TRY refreshes the
     * pillars only for its one status value.
     */
    public final void registerEvents() {
        LiveEventBus.get("KEY_MAIN_UC_WEB_STATUS", String.class).observe(this, new NewsStatusObserver());
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(this, new VipStatusObserver());
        LiveEventBus.get("KEY_WATCH_MORE_WEATHER_STATUS", String.class).observe(this, new WatchMoreWeatherObserver());
        LiveEventBus.get("WEATHER_BOTTOM_NEWS", String.class).observe(this, new BottomNewsObserver());
        LiveEventBus.get("RESTART_APP", Boolean.class).observe(this, restarting -> onRestartApp(restarting));
        LiveEventBus.get("KEY_WATCH_MORE_WEATHER_BY_TRY", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                if ("WATCH_MORE_WEATHER".equals(status)) {
                    updateMultiDay();
                }
            }
        });
        LiveEventBus.get("KEY_WATCH_HOUR_STATUS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean watched) {
                // A true value on the current page records the watch for that city id before
                // redrawing. A false value redraws on any page that has the 24-hour view.
                if (watched && AppState.cachedIntC == position) {
                    WeatherAdHelper.markHourWeatherVideoWatched(WeatherUtils.getCityIds().get(AppState.cachedIntC));
                    if (twentyFourView != null) {
                        twentyFourView.setWeatherInfo(weatherInfo, getActivity(), position);
                    }
                } else if (!watched && twentyFourView != null) {
                    twentyFourView.setWeatherInfo(weatherInfo, getActivity(), position);
                }
            }
        });
    }

    // 每天只上报一次图标曝光
    public final void reportIconShow(View view, String timeKey, String eventId) {
        // isShown also needs every ancestor to be visible. A timestamp under timeKey from today
        // means the event was already sent; otherwise the current time is stored, then the event
        // sent.
        if (view != null && view.isShown()) {
            if (DateUtils.isTodayMillis(PrefsUtil.getLong(MyApplication.getAppContext(), timeKey, 0L))) {
                return;
            }
            PrefsUtil.putLongApply(MyApplication.getAppContext(), timeKey, System.currentTimeMillis());
            AnalyticsUtil.onEvent(MyApplication.getAppContext(), eventId);
        }
    }

    public final void reportRightIconsShow() {
        // Reports only for the resumed, online, visible current page with data where
        // hasValidWeather returns false, which is the case in which updateRightIcons shows these
        // icons.
        if (isResumed() && networkAvailable && !isHidden && position == AppState.cachedIntC && weatherInfo != null
                && !hasValidWeather()) {
            if (rightIconsLayout != null && rightIconsLayout.isShown()) {
                reportIconShow(typhoonIcon, "HOME_RIGHT_TYPHOON_SHOW_TIME", "Home_Right_Typhoon_Show");
                reportIconShow(radarIcon, "HOME_RIGHT_WEATHER_RADAR_SHOW_TIME", "Home_Right_WeatherRadar_Show");
            }
        }
    }

    // 首页空间不足时分钟级预报改用紧凑样式
    public final void checkRainForecastSpace() {
        if (layoutReady) {
            RainForecastView rainView = rainForecastView;
            if (rainView != null && rainView.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rainForecastView.getLayoutParams();
                // The rain view's bottom is its top plus its set height, checked against the
                // header's set height; a top of 900 plus 300 gives 1200, which fits a header of
                // 1319.
                int rainBottom = rainForecastView.getTop() + layoutParams.height;
                int height = weatherInfoLayout.getLayoutParams().height;
                // When the top banner may show (the checks WeatherAdManager.loadTopBanner makes)
                // and the real-time block is above 56 dp, 56 dp is added to the rain view's bottom.
                if (!VpnAdState.getInstance().shouldBlockAdsWith(false) && !ModuleDisplayControl.getInstance().isPartClickOn()
                        && !OpenAppAdControl.getInstance().isTopShown()) {
                    int top = realTimeLayout.getTop();
                    int minTop = DeviceUtils.toPx(BaseApplication.getContext(), 56.0F);
                    if (top < minTop) {
                        rainBottom += minTop;
                    }
                }
                // On position 1, a stricter limit of two thirds of the screen applies when
                // SLIDE_TO_RIGHT is true (its default) or when the main page's slide guide is
                // visible. For a 2400 px screen the limit is 1600, so a bottom of 1700 switches to
                // one line.
                slideGuide: {
                    if (position == 1) {
                        if (!PrefsUtil.getBoolean(MyApplication.getAppContext(), "SLIDE_TO_RIGHT", true)) {
                            if (mainFragment == null) {
                                break slideGuide;
                            }
                            ImageView guideView = mainFragment.slideGuideView;
                            if (guideView == null || guideView.getVisibility() != View.VISIBLE) {
                                break slideGuide;
                            }
                        }
                        if (rainBottom > screenHeight * 2 / 3) {
                            rainForecastView.setSingleLineLayout();
                            return;
                        }
                    }
                }
                // Otherwise the single-line layout is used once the rain view's bottom reaches the
                // header's height.
                if (rainBottom >= height) {
                    rainForecastView.setSingleLineLayout();
                }
                return;
            }
        }
        // Reached while layoutReady is false or the rain view is not visible.
        Logger.info("\u5206\u949f\u7ea7\u9884\u62a5 \u9996\u9875\u9ad8\u5ea6\u672a\u8bbe\u7f6e \u53d6\u6d88\u5206\u949f\u7ea7\u9884\u62a5\u5224\u65ad\uff1a");
    }

    /**
     * The header height is the scroll height minus the top area, the today/tomorrow row, the news
     * pull distance and, when offline, the 30 dp tip. For example, 2000 − 300 − 216 − 165 gives
     * 1319. AppState.contentHeight includes the tip's height.
     */
    public final void updateContentHeight() {
        int height = pullRefreshView.getHeight();
        int dayInfoHeight;
        // Max text uses a taller day row (a scaled 107) than the other sizes (a scaled 72).
        if (TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MAX) {
            dayInfoHeight = DeviceUtils.scaleSize(screenRatio, screenHeight, 107.0F);
        } else {
            dayInfoHeight = DeviceUtils.scaleSize(screenRatio, screenHeight, 72.0F);
        }
        // The top area is the title bar, the same dimension initSizes takes off contentHeight.
        AppState.topHeight = (int) BaseApplication.getContext().getResources().getDimension(2131165797);
        int available = height - AppState.topHeight;
        ViewGroup.LayoutParams layoutParams = weatherInfoLayout.getLayoutParams();
        app.util.NetworkUtils networkState = new app.util.NetworkUtils(BaseApplication.getContext());
        if (!networkState.isWifiConnected() && !networkState.isMobileConnected()) {
            int tipHeight = DeviceUtils.dp2px(30.0F);
            layoutParams.height = available - dayInfoHeight - tipHeight - newsPullDistance;
            AppState.contentHeight = layoutParams.height + tipHeight;
        } else {
            layoutParams.height = available - dayInfoHeight - newsPullDistance;
            AppState.contentHeight = layoutParams.height;
        }
        // dayInfoLayout gets the same height that was subtracted, so header, day row and pull
        // distance together fill the area below the top bar.
        weatherInfoLayout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams dayInfoParams = dayInfoLayout.getLayoutParams();
        dayInfoParams.height = dayInfoHeight;
        dayInfoLayout.setLayoutParams(dayInfoParams);
    }

    public final void reportSectionsShow() {
        // Sections count in order down the page: the 24-hour view once fully above the bottom
        // edge, the daily and forty-day cards once half visible, the life index once fully
        // visible. A hidden forty-day or life-index view is marked as counted so the chain
        // continues; each flag is set once per fragment.
        if (!twentyFourReported) {
            if (twentyFourView != null) {
                twentyFourView.getLocationOnScreen(viewLocation);
                if (viewLocation[1] < screenHeight - twentyFourView.getHeight()) {
                    twentyFourReported = true;
                    AnalyticsUtil.onEvent(MyApplication.getAppContext(), "Home_24-hourForecast_Show");
                }
            }
        }
        if (twentyFourReported && !dailyReported) {
            if (multiDayLayout != null) {
                multiDayLayout.getLocationOnScreen(viewLocation);
                if (viewLocation[1] < screenHeight - multiDayLayout.getHeight() / 2) {
                    dailyReported = true;
                    AnalyticsUtil.onEvent(MyApplication.getAppContext(), "Home_DailyForecast_Show");
                }
            }
        }
        if (dailyReported && !fortyReported) {
            if (fortyWeatherView != null && fortyWeatherView.getVisibility() == View.VISIBLE) {
                fortyWeatherView.getLocationOnScreen(viewLocation);
                if (viewLocation[1] < screenHeight - fortyWeatherView.getHeight() / 2) {
                    fortyReported = true;
                    AnalyticsUtil.onEvent(MyApplication.getAppContext(), "Home_40dayWeather_Show");
                }
            } else {
                fortyReported = true;
            }
        }
        if (fortyReported && !lifeIndexReported) {
            if (lifeIndexLayout != null) {
                if (lifeIndexLayout != null && lifeIndexLayout.getVisibility() == View.VISIBLE) {
                    lifeIndexLayout.getLocationOnScreen(viewLocation);
                    if (viewLocation[1] < screenHeight - lifeIndexLayout.getHeight()) {
                        lifeIndexReported = true;
                        AnalyticsUtil.onEvent(MyApplication.getAppContext(), "Home_LifeIndex_Show");
                    }
                } else {
                    lifeIndexReported = true;
                }
            }
        }
    }

    public final void updateTitleAlpha(int scrollOffset) {
        // The main title background's alpha is the scroll fraction of the scroll height minus the
        // day row, e.g. 892 / (2000 − 216) = 0.5.
        if (mainFragment != null) {
            View titleBackground = mainFragment.titleBackground;
            if (titleBackground != null) {
                titleBackground.setBackgroundResource(2131099741);
                float range = pullRefreshView.getHeight() - dayInfoLayout.getHeight();
                float alpha = Math.min(Math.abs(scrollOffset) / range, 1.0F);
                mainFragment.titleBackground.setAlpha(alpha);
            }
        }
        // The integer alpha is titleAlphaFactor times the offset, capped at 255. A negative value
        // from overscroll skips the update, and the title content gets the complement, 255 −
        // alpha.
        int alpha = (int) (titleAlphaFactor * scrollOffset);
        if (alpha > 255) {
            alpha = 255;
        }
        if (alpha >= 0) {
            if (mainFragment != null) {
                errorState = alpha;
                mainFragment.setTitleBackgroundAlpha(alpha);
                mainFragment.setTitleContentAlpha(255 - alpha);
            }
        }
    }

    /**
     * Inflates the header off the main thread. The callback binds the views, applies the wide
     * layout if needed and the text sizes, lets the base class continue with onHeaderReady, and
     * then runs the first onWeatherLoaded, which may replay a deferred page selection. The
     * activity's launch intent is kept afterwards.
     */
    public final void inflateWeatherViews() {
        asyncInflater = new AsyncLayoutInflater(getContext());
        asyncInflater.inflate(2131493675, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View view, int resId, ViewGroup parent) {
                if (asyncInflater != null) {
                    initWeatherViews(view);
                    if (DeviceUtils.isWideScreen(screenRatio)) {
                        updateHeaderLayout();
                    }
                    updateHeaderTextSize();
                    WeatherFragment.super.onHeaderReady();
                    onWeatherLoaded(true);
                    AnalyticsUtil.onEvent(MyApplication.getAppContext(), "Home_Temperature_Show");
                    launchIntent = getActivity().getIntent();
                }
            }
        });
    }

    public final void dismissPillarGuide() {
        if (pillarGuide != null) {
            pillarGuide.fadeOut();
        }
    }

    public final void refreshVoiceButton() {
        boolean enabled = VoiceController.getInstance().isEnabled();
        updateVoiceButton(enabled, enabled);
    }

    /**
     * Scrolls so the content just below the today/tomorrow row, plus 8 dp, reaches the top.
     * BACK_SCROLL uses the instant form; taps use the smooth one.
     */
    public final void scrollToBottomContent(boolean smooth) {
        scrollTarget = dayInfoLayout.getBottom() + DeviceUtils.dp2px(8.0F);
        if (smooth) {
            pullRefreshView.getRefreshableView().smoothScrollTo(0, scrollTarget);
        } else {
            pullRefreshView.getRefreshableView().scrollTo(0, scrollTarget);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsViewModel = ViewModelProviders.of(getActivity()).get(ForecastViewModel.class);
        cardPresenter.init(this, position, screenRatio, screenWidth, screenHeight);
        registerConfigEvents();
        initSizes();
        registerEvents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives view recreation: it is built once, then detached from its old parent
        // before being returned, since a view can have only one parent. Online, the header
        // inflates at once; offline, handler message 1 inflates it 400 ms later.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(2131493824, container, false);
            initPullRefreshView();
            if (networkAvailable) {
                inflateWeatherViews();
            } else {
                handler.sendEmptyMessageDelayed(1, 400L);
            }
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clearing asyncInflater turns pending inflation callbacks into no-ops, and removing the
        // handler's messages stops a delayed inflation or relayout from running on a destroyed
        // page. Errors here are ignored so that super.onDestroy still runs.
        try {
            cardPresenter.onDestroy();
            asyncInflater = null;
            if (newsController != null) {
                newsController.onDestroy();
            }
            if (alarmFlipper != null) {
                alarmFlipper.stopFlipping();
            }
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // During a restart the presenter is not paused and pageResumed keeps its value.
        if (isRestarting) {
            return;
        }
        cardPresenter.onPause();
        pageResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen-width change while away is handled as a configuration change. The rest runs
        // only for a visible, non-restarting, non-paused page with no dialog showing; an open
        // dialog leaves pageResumed as it was. Background and voice button refresh only when the
        // data is not stale, and the voice button only while the drawer is closed.
        if (getContext() != null && screenWidth != DeviceUtils.getScreenWidth(getContext())) {
            onConfigurationChanged(getResources().getConfiguration());
        }
        if (!isHidden && !isRestarting && !isPaused) {
            Dialog dialog = this.dialog;
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            if (networkAvailable) {
                checkWeatherData();
            }
            cardPresenter.onResume();
            if (!isStale) {
                refreshBackground();
                if (mainFragment != null && !mainFragment.isDrawerOpen()) {
                    refreshVoiceButton();
                }
            }
            pageResumed = true;
            reportRightIconsShow();
        }
    }

    // 新闻已完全显示但页面又滚离底部时，收回新闻
    public boolean checkNewsScrolledBack() {
        // Returns true after resetting, which makes animateNewsPull, its frame listener and the
        // touch listener stop. It acts only when news was fully shown and the scroll view has left
        // its bottom.
        if (scrolledToTop && !pullRefreshView.isScrolledToBottom()) {
            scrolledToTop = false;
            if (pullAnimator != null && pullAnimator.isRunning()) {
                pullAnimator.cancel();
            }
            newsViewModel.setOffset(0);
            pullRefreshView.setDisableIntercept(false);
            LiveEventBus.get("WEATHER_PAGER_SHOW_STATUS").post("SHOW_WEATHER");
            return true;
        }
        return false;
    }

    public final void onNewsFullyShown() {
        // Acts once per display of the news, because scrolledToTop stays true until
        // checkNewsScrolledBack or checkNewsPosition clears it. Video content is set up here on
        // full display.
        if (newsRoot != null && !scrolledToTop && WeatherUtils.isNewsEnabled()) {
            newsRoot.getLocationOnScreen(newsLocation);
            scrolledToTop = true;
            LiveEventBus.get("WEATHER_PAGER_SHOW_STATUS").post("SHOW_NEWS");
            loadVideo();
            AnalyticsUtil.onEvent(MyApplication.getAppContext(), "Home_News_FullyDisplayed");
        }
    }

    public final void beforeUpdateUi() {
        initWeatherInfo();
    }

    public final void updateAlarms() {
        // The ticker shows only when the first alarm has text. When weatherInfo is null the
        // earlier list is used.
        if (weatherInfo != null) {
            alarmsList = weatherInfo.getAlarmsInfoList();
        }
        if (alarmsList != null && alarmsList.get(0) != null && !TextUtils.isEmpty(alarmsList.get(0).getTxt())) {
            alarmFlipper.showAlarms(alarmsList, screenHeight, screenRatio);
            ViewUtils.setVisibility(alarmFlipper, View.VISIBLE);
            ViewUtils.setVisibility(alarmLayout, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(alarmFlipper, View.GONE);
            ViewUtils.setVisibility(alarmLayout, View.GONE);
        }
    }

    @Override
    public void releaseNews() {
        // Destroys both controllers and releases both web panels, nulling each, so the next
        // startNews or loadVideo builds fresh ones.
        if (newsController != null) {
            newsController.onDestroy();
            newsController = null;
        }
        if (videoController != null) {
            videoController.onDestroy();
            videoController = null;
        }
        if (videoNewsHelper != null) {
            videoNewsHelper.release();
            videoNewsHelper = null;
        }
        if (newsHelper != null) {
            newsHelper.release();
            newsHelper = null;
        }
        videoPager = null;
        newsPager = null;
    }

    public final int getScrollHeight() {
        return pullRefreshView.getHeight();
    }

    public final void updateAqi() {
        // An AQI value of 0 hides the block, although its text is still set. A description longer
        // than two characters goes on its own line under the number; a shorter one follows after a
        // space.
        AqiInfo aqiInfo = weatherInfo.getAqiInfo();
        if (aqiInfo != null) {
            int aqiValue = WeatherTextUtils.parseAqiValue(aqiInfo);
            if (aqiValue == 0) {
                ViewUtils.setVisibility(aqiLayout, View.GONE);
            } else {
                aqiIcon.setImageResource(AqiUtils.getAqiIconRes(aqiValue));
            }
            String aqiLevel = WeatherTextUtils.getAqiDescription(MyApplication.getAppContext(), aqiValue);
            if (aqiLevel.length() > 2) {
                aqiText.setText(aqiValue + "\n" + aqiLevel);
            } else {
                aqiText.setText(aqiValue + " " + aqiLevel);
            }
            if (aqiValue != 0) {
                ViewUtils.setVisibility(aqiLayout, View.VISIBLE);
            }
        } else {
            ViewUtils.setVisibility(aqiLayout, View.GONE);
        }
    }

    public final String[] getCityLocation() {
        // Returns latitude, longitude and city name in that order, which is how loadNews and
        // updateNewsCity index it. Fixed fallback values are returned when there is no data.
        if (weatherInfo != null) {
            BasicInfo basicInfo = weatherInfo.getBasicInfo();
            if (basicInfo != null) {
                return new String[]{basicInfo.getLat(), basicInfo.getLon(), basicInfo.getCity()};
            }
        }
        return new String[]{"39.90498734", "116.4052887", "\u5317\u4eac"};
    }

    public final void updateBottomLayout() {
        // Acts only after the bottom content exists. The life-index title takes the multi-day
        // title's height, a scaled 40.
        if (multiDayTitleLayout != null) {
            multiDayTitleLayout.getLayoutParams().height = DeviceUtils.scaleSize(screenRatio, screenHeight, 40.0F);
            multiDayDetailText.getLayoutParams().height = DeviceUtils.scaleSize(screenRatio, screenHeight, 52.0F);
            lifeIndexTitleLayout.getLayoutParams().height = multiDayTitleLayout.getLayoutParams().height;
            if (DeviceUtils.isWideScreen(screenRatio)) {
                multiDayLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(MyApplication.getAppContext(), 2131233108));
                lifeIndexLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(MyApplication.getAppContext(), 2131233108));
            } else {
                multiDayLayout.setBackgroundColor(translucentColor);
                lifeIndexLayout.setBackgroundColor(translucentColor);
            }
        }
    }

    public final void checkNewsPosition() {
        // Offline with the handle visible, the no-network hint replaces the arrow and nothing else
        // runs; online, the hint is swapped back. When the handle's screen top passes
        // newsShowThreshold, waitingNewsStart is cleared and startNews runs 100 ms later, so this
        // happens once. A pending city update uses the same threshold. Leaving the bottom ends the
        // fully-shown news state.
        if (newsView == null) {
            return;
        }
        if (!networkAvailable) {
            if (dragHandleLayout != null && dragHandleLayout.getVisibility() == View.VISIBLE) {
                dragHintView.setVisibility(View.VISIBLE);
                dragArrowView.setVisibility(View.GONE);
                return;
            }
        }
        if (dragHandleLayout != null) {
            dragHandleLayout.getLocationOnScreen(newsLocation);
            if (waitingNewsStart) {
                if (dragHintView.getVisibility() == View.VISIBLE) {
                    ViewUtils.setVisibility(dragHintView, View.GONE);
                    ViewUtils.setVisibility(dragArrowView, View.VISIBLE);
                }
                if (newsLocation[1] < newsShowThreshold) {
                    waitingNewsStart = false;
                    dragHandleLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startNews();
                        }
                    }, 100L);
                }
            }
            if (newsCityPending && newsLocation[1] < newsShowThreshold) {
                newsCityPending = false;
                updateNewsCity();
            }
        }
        if (scrolledToTop && !pullRefreshView.isScrolledToBottom()) {
            scrolledToTop = false;
            LiveEventBus.get("WEATHER_PAGER_SHOW_STATUS").post("SHOW_WEATHER");
        }
    }

    public final void updateNowInfo() {
        // Null now-info hides the real-time block. The wind text is direction plus scale, with a
        // unit suffix unless the scale equals one fixed string or is unknown. Humidity follows
        // after two spaces and a label, with % unless it is unknown.
        NowInfo now = weatherInfo.getNowInfo();
        nowInfo = now;
        if (now != null) {
            temperatureText.setText(now.getTmp());
            weatherText.setText(WeatherUtils.getWeatherText(MyApplication.getAppContext(), nowInfo.getCode(), true));
            ViewUtils.setVisibility(realTimeLayout, View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            String windScale = nowInfo.getSc();
            buffer.append(nowInfo.getDir());
            buffer.append(windScale);
            if (!"\u5fae\u98ce".equals(windScale) && !WeatherUtils.isUnknown(windScale)) {
                buffer.append(MyApplication.getInstance().getResources().getString(2131822581));
            }
            String humidity = nowInfo.getHum();
            buffer.append("  ");
            buffer.append(MyApplication.getInstance().getResources().getString(2131821471));
            buffer.append(humidity);
            if (!WeatherUtils.isUnknown(humidity)) {
                buffer.append("%");
            }
            windHumidityText.setText(buffer.toString());
        } else {
            ViewUtils.setVisibility(realTimeLayout, View.INVISIBLE);
        }
    }

    /**
     * 今天/明天天气文字可用的宽度
     */
    public final int getDayWeatherTextWidth() {
        int width = this.screenWidth;
        int halfWidth = width / 2;
        float ratio = this.screenRatio;
        int result = 0;
        // Each cell is half the screen, from which the side margin and a scaled 32 are taken. For
        // width 1080, margin 40 and 86 px for the 32: 540 − 40 − 86 = 414, and a label 100 px wide
        // leaves 314.
        int available = halfWidth - DeviceUtils.getSideMargin(ratio, width, 0)
                - DeviceUtils.scaleSize(this.screenRatio, screenHeight, 32.0F);
        int labelWidth;
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                labelWidth = DeviceUtils.measureTextWidth(getActivity(), "\u4eca\u5929",
                        DeviceUtils.scaleTextSize(this.screenRatio, screenHeight, 16));
                break;
            case LARGE:
                labelWidth = DeviceUtils.measureTextWidth(getActivity(), "\u4eca\u5929",
                        DeviceUtils.scaleTextSize(this.screenRatio, screenHeight, 20));
                break;
            // Max puts the weather text under the label (see updateHeaderTextSize), so no label
            // width is subtracted.
            case MAX:
                return available;
            default:
                return result;
        }
        result = available - labelWidth;
        return result;
    }

    public final void updateRightIcons() {
        // When hasValidWeather is true, the dress and right icons hide and the button column is
        // placed above the voice icon (rule 2 is RelativeLayout.ABOVE). Otherwise it goes above
        // the right-icons row, whose id matches rightIconsLayout.
        if (dressView != null) {
            if (hasValidWeather()) {
                ViewUtils.setVisibility(dressView, View.GONE);
                ViewUtils.setVisibility(rightIconsLayout, View.GONE);
                ((RelativeLayout.LayoutParams) bottomButtonsLayout.getLayoutParams()).addRule(2, R.id.tv_weather_voice);
            } else {
                ViewUtils.setVisibility(dressView, View.VISIBLE);
                ViewUtils.setVisibility(rightIconsLayout, View.VISIBLE);
                reportRightIconsShow();
                ((RelativeLayout.LayoutParams) bottomButtonsLayout.getLayoutParams()).addRule(2, 2131298226);
            }
        }
    }

    public final void updateFortyWeather() {
        // Runs only with data and hasValidWeather false; otherwise the view is hidden. Without a
        // stored message, a presenter is created once and loads asynchronously, answering through
        // onWeatherLoaded(ArrayList). checkWeatherData drops the presenter so a new city loads
        // again.
        if (weatherInfo != null && !hasValidWeather()) {
            if (weatherInfo.getFortyWeatherMessage() == null) {
                if (fortyWeatherPresenter == null) {
                    fortyWeatherPresenter = new FortyWeatherPresenter(this, this);
                    fortyWeatherPresenter.loadFortyWeather(weatherInfo, false);
                }
            } else {
                if (fortyWeatherView != null) {
                    fortyWeatherView.setWeatherData(weatherInfo.getFortyWeatherMessage());
                }
            }
            return;
        }
        ViewUtils.setVisibility(fortyWeatherView, View.GONE);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListeners() {
        // Needs the header views. The scroll, layout and touch listeners set here drive the news
        // pull, the title fade and the exposure reports.
        super.initListeners();
        rainForecastView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                openRainForecast(false);
            }
        });
        aqiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                AqiNewActivity.launch(WeatherFragment.this.getActivity());
            }
        });
        alarmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                AlarmsActivity.launchEarlyWarning(WeatherFragment.this.getActivity());
            }
        });
        voiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (MyApplication.getInstance().getResources().getString(2131822466)
                        .equals(voiceText.getText().toString())) {
                    WeatherFragment.this.startActivity(new Intent(WeatherFragment.this.getActivity(),
                            VoiceHelperActivity.class));
                    AnalyticsUtil.onEventWithKeyValue(WeatherFragment.this.getActivity(), "h_Sound_Click", "Button",
                            "\u6362\u4e2a\u58f0\u97f3");
                } else {
                    Intent intent = new Intent(WeatherFragment.this.getActivity(), CustomBroadcastActivity.class);
                    intent.putExtra("from", "WeatherFragment");
                    WeatherFragment.this.startActivity(intent);
                    AnalyticsUtil.onEventWithKeyValue(WeatherFragment.this.getActivity(), "h_Sound_Click", "Button",
                            "\u81ea\u5b9a\u4e49\u64ad\u62a5\u5185\u5bb9");
                    AnalyticsUtil.onEventWithKeyValue(WeatherFragment.this.getActivity(), "Custom_DetailsInterface", "Position",
                            "\u9996\u9875");
                }
            }
        });
        weatherInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                scrollToBottomContent(true);
                long pressTime = System.currentTimeMillis() - LongPressHelper.lastPressTime;
                AnalyticsUtil.onEventWithKeyValue(WeatherFragment.this.getActivity(), "Home_ShortPress_WipeUp", "ShortPressTime",
                        pressTime + "ms");
            }
        });
        // Long-press threshold in milliseconds, read from preferences, with 3000 as the default.
        long longClickTime = Long.valueOf(PrefsUtils.getString(BaseApplication.getContext(), "WEATHER_LONG_CLICK_TIME", "3000"));
        LongPressHelper.setLongPressListener(handler, weatherInfoLayout, longClickTime, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The background chooser opens only when the header's bottom lies below two thirds
                // of the screen height, that is, while most of the header is still on screen.
                weatherInfoLayout.getLocationOnScreen(weatherInfoLocation);
                if (weatherInfoLocation[1] + weatherInfoLayout.getHeight() > screenHeight / 3 * 2) {
                    Intent intent = new Intent(WeatherFragment.this.getActivity(), BackgroundChooseActivity.class);
                    WeatherFragment.this.getActivity().startActivity(intent);
                    long pressTime = System.currentTimeMillis() - LongPressHelper.lastPressTime;
                    AnalyticsUtil.onEventWithKeyValue(WeatherFragment.this.getActivity(), "Home_LongPress_WeatherBG", "LongPressTime",
                            pressTime + "ms");
                }
                return true;
            }
        });
        twentyFourTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                scrollToBottomContent(true);
            }
        });
        pullRefreshView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(PullToRefreshScrollView view, int left, int top, int oldLeft, int oldTop) {
                // Every scroll updates the title fade, the presenter, the news state and the
                // exposure reports, and dismisses the pillar guide. Leaving the bottom restores
                // touch interception.
                WeatherFragment.this.scrollY = top;
                updateTitleAlpha(top);
                cardPresenter.onScroll(top);
                updateNewsState();
                dismissPillarGuide();
                reportSectionsShow();
                if (!view.isScrolledToBottom()) {
                    view.setDisableIntercept(false);
                }
            }
        });
        pullRefreshView.setOnLayoutListener(new PullToRefreshScrollView.OnLayoutListener() {
            @Override
            public void onLayout(boolean changed, int left, int top, int right, int bottom) {
                // Online, each layout pass may finish a pull. After a VIP change and before news
                // starts, a grown scroll position is re-applied.
                if (networkAvailable) {
                    animateNewsPull();
                    if (vipChanged && waitingNewsStart) {
                        int currentY = pullRefreshView.getRefreshableView().getScrollY();
                        if (currentY >= WeatherFragment.this.scrollY) {
                            WeatherFragment.this.scrollY = currentY;
                            updateTitleAlpha(currentY);
                            updateNewsState();
                        }
                    }
                }
            }
        });
        pullRefreshView.setOnTouchEventListener(new PullToRefreshScrollView.OnTouchEventListener() {
            public float lastY = Float.MIN_VALUE;

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // DOWN and MOVE fall through to the drag code after the block, UP and CANCEL
                // settle the pull inside it, and other actions return false.
                int action = event.getAction();
                release: {
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action != MotionEvent.ACTION_UP) {
                            if (action == MotionEvent.ACTION_MOVE) {
                                break release;
                            }
                            if (action != MotionEvent.ACTION_CANCEL) {
                                return false;
                            }
                        }
                        // Release: a full offset marks news as shown, while a partial one at the
                        // bottom animates the rest of the way. lastY resets for the next gesture.
                        if (multiDayLayout != null) {
                            if (newsView != null && (dragHintView == null || dragHintView.getVisibility() != View.VISIBLE)) {
                                Integer value = newsViewModel.offset.getValue();
                                if (value != null && value.intValue() >= newsPullDistance) {
                                    onNewsFullyShown();
                                    pullRefreshView.setDisableIntercept(WeatherUtils.isNewsEnabled());
                                } else if (pullRefreshView.isScrolledToBottom()) {
                                    animateNewsPull();
                                }
                                lastY = Float.MIN_VALUE;
                                return false;
                            }
                        }
                        return false;
                    }
                }
                // Dragging takes over from any running animation. The first event records lastY;
                // later ones add lastY − rawY, so moving the finger up grows the offset, clamped
                // to 0..newsPullDistance. With offset 20 and a 50 px upward move the new offset is
                // 70. The event is consumed only at the bottom or with a nonzero offset, and only
                // while news is enabled.
                if (newsView != null && (dragHintView == null || dragHintView.getVisibility() != View.VISIBLE)
                        && multiDayLayout != null && !checkNewsScrolledBack()) {
                    if (pullAnimator != null) {
                        pullAnimator.cancel();
                        pullAnimator.removeAllUpdateListeners();
                        pullAnimator = null;
                    }
                    if (lastY == Float.MIN_VALUE) {
                        lastY = event.getRawY();
                    } else {
                        Integer value = newsViewModel.offset.getValue();
                        int offset;
                        if (value == null) {
                            offset = 0;
                        } else {
                            offset = value;
                        }
                        int delta = (int) (lastY - event.getRawY());
                        boolean atBottom = pullRefreshView.isScrolledToBottom();
                        lastY = event.getRawY();
                        if ((atBottom || offset != 0) && WeatherUtils.isNewsEnabled()) {
                            int newOffset = Math.max(0, Math.min(newsPullDistance, offset + delta));
                            newsViewModel.setOffset(newOffset);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // On API 23+, moving these views down by the scroll amount keeps them fixed on screen
        // while the rest of the page scrolls.
        if (Build.VERSION.SDK_INT >= 23) {
            pullRefreshView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    float translation = scrollY;
                    dayInfoLayout.setTranslationY(translation);
                    weatherHeaderLayout.setTranslationY(translation);
                    twentyFourView.setTranslationY(translation);
                    dayInfoCover.setTranslationY(translation);
                    view.invalidate();
                }
            });
        }
        realTimeLayout.findViewById(R.id.iv_weather_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                WeaherConditionFeedBackActivity.launch(WeatherFragment.this.getContext(), false, false,
                        "\u5929\u6c14\u754c\u9762");
                AnalyticsUtil.onEvent(MyApplication.getAppContext(), "Home_WeatherFeedback_Click");
            }
        });
        dayInfoLayout.findViewById(R.id.todayWeather).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The today and tomorrow cells open the multi-day page at todayIndex and
                // todayIndex + 1.
                MultDayWeatherActivity.launchWithScrollBack(WeatherFragment.this.getActivity(), todayIndex, true);
                HashMap<String, String> map = MapUtils.createHashMap(2);
                map.put("day", String.valueOf(StartCounter.getInstance().getEntity().getDayNumber()));
                map.put("Position", "\u4eca\u65e5");
                AnalyticsUtil.onEventWithMap(MyApplication.getAppContext(), "Home_DailyForecastDetails_Click", map);
            }
        });
        dayInfoLayout.findViewById(R.id.tomorrowWeather).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                MultDayWeatherActivity.launchWithScrollBack(WeatherFragment.this.getActivity(), todayIndex + 1, true);
                HashMap<String, String> map = MapUtils.createHashMap(2);
                map.put("day", String.valueOf(StartCounter.getInstance().getEntity().getDayNumber()));
                map.put("Position", "\u660e\u5929");
                AnalyticsUtil.onEventWithMap(MyApplication.getAppContext(), "Home_DailyForecastDetails_Click", map);
            }
        });
        View.OnClickListener meteoroDetailListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(WeatherFragment.this.getActivity(), MeteoroDetailAddUCActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                WeatherFragment.this.getActivity().startActivity(intent);
                NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
                AnalyticsUtil.onEventWithKeyValue(WeatherFragment.this.getActivity(), "temperature", "day",
                        String.valueOf(entity.getDayNumber()));
            }
        };
        // The temperature block and the wind/humidity line share one listener that opens the
        // detail page in a new task.
        temperatureLayout.setOnClickListener(meteoroDetailListener);
        windHumidityText.setOnClickListener(meteoroDetailListener);
        // BACK_SCROLL jumps without animation, and only while online.
        LiveEventBus.get("BACK_SCROLL", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (networkAvailable) {
                    scrollToBottomContent(false);
                }
            }
        });
        AnnouncerManager.getInstance().getPlayingLiveData().observe(this, playing -> onVoiceStateChanged(playing));
        LiveEventBus.get("WEATHER_VOICE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                updateVoiceButton(enabled, enabled);
            }
        });
        // Main page visibility: isHidden is updated, icon exposure reported on show, and stale
        // data refreshed when shown, online, idle and with news not fully shown. A relayout
        // pending from onLayoutChanged runs last.
        LiveEventBus.get("WEATHER_MAINPAGE_ONHIDDENCHANGED", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hidden) {
                isHidden = hidden;
                if (!hidden) {
                    reportRightIconsShow();
                }
                if (!hidden && networkAvailable && isIdle()) {
                    if (!scrolledToTop) {
                        isStale = false;
                        refreshIfStale();
                    }
                }
                if (layoutChanged) {
                    postLayout();
                    layoutChanged = false;
                }
            }
        });
        dressView.setOnClickListener(view -> onDressClick(view));
        LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE", Integer.class).observe(this, integer -> onMainRecreate(integer));
        LiveEventBus.get("KEY_MULTI_DAY_WEATHER_TRY", Boolean.class).observe(this, tried -> onMultiDayTry(tried));
        LiveEventBus.get(AppConstants.NEWS_SWITCH_CHANGED, boolean.class).observe(this, enabled -> onNewsSwitchChanged(enabled));
        typhoonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                MinuteRainForecastActivity.start(WeatherFragment.this.getActivity(), rainForecastView.getStrStyle());
                AnalyticsUtil.onEvent(WeatherFragment.this.getActivity(), "Home_Right_Typhoon_Click");
            }
        });
        radarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                openRainForecast(true);
            }
        });
        tripIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                openTrip();
            }
        });
    }

    public final void hideNews() {
        // Hides the handle, the arrow and the panel, and gives touch interception back to the
        // scroll view; showNews reverses it.
        ViewUtils.setVisibility(dragHandleLayout, View.GONE);
        ViewUtils.setVisibility(dragArrowView, View.GONE);
        ViewUtils.setVisibility(newsRoot, View.GONE);
        pullRefreshView.setDisableIntercept(false);
        newsHidden = true;
    }

    public final void updateLifeIndex() {
        // The card is built once, with callbacks that open the minute-rain page. Any exception,
        // including one from binding, hides the card.
        try {
            if (lifeIndexCard == null) {
                lifeIndexCard = new LifeIndexCard(getActivity(), lifeIndexLayout, screenWidth, screenHeight, screenRatio,
                        new LifeIndexCard.LifeIndexCallback() {
                            @Override
                            public void onTyphoonClick() {
                                MinuteRainForecastActivity.start(WeatherFragment.this.getActivity(),
                                        rainForecastView.getStrStyle());
                            }

                            @Override
                            public void onRadarClick() {
                                openMinuteRain();
                            }
                        });
            }
            lifeIndexCard.bindWeather(weatherInfo);
            lifeIndexCard.refreshList();
            ViewUtils.setVisibility(lifeIndexLayout, View.VISIBLE);
        } catch (Exception e) {
            ViewUtils.setVisibility(lifeIndexLayout, View.GONE);
        }
    }

    public final void initSizes() {
        // For screenHeight 2400 and a 200 px title dimension: contentHeight and newsShowThreshold
        // become 2200, guideThreshold 2400, and titleAlphaFactor 255 / 800.
        WeatherUtils.dpToPx(MyApplication.getAppContext(), 160.0F);
        WeatherUtils.dpToPx(MyApplication.getAppContext(), 101.0F);
        WeatherUtils.dpToPx(MyApplication.getAppContext(), 35.0F);
        WeatherUtils.dpToPx(MyApplication.getAppContext(), 33.0F);
        WeatherUtils.dpToPx(MyApplication.getAppContext(), 32.0F);
        dp28 = WeatherUtils.dpToPx(MyApplication.getAppContext(), 28.0F);
        WeatherUtils.dpToPx(MyApplication.getAppContext(), 27.0F);
        WeatherUtils.dpToPx(MyApplication.getAppContext(), 22.0F);
        WeatherUtils.dpToPx(MyApplication.getAppContext(), 20.0F);
        this.dp16 = WeatherUtils.dpToPx(MyApplication.getAppContext(), 16.0F);
        WeatherUtils.dpToPx(MyApplication.getAppContext(), 18.0F);
        dp14 = WeatherUtils.dpToPx(MyApplication.getAppContext(), 14.0F);
        WeatherUtils.dpToPx(MyApplication.getAppContext(), 12.0F);
        DeviceUtils.toPx(MyApplication.getAppContext(), 10.0F);
        DeviceUtils.toPx(MyApplication.getAppContext(), 6.0F);
        int threshold = contentHeight = (int) (screenHeight - BaseApplication.getContext().getResources().getDimension(2131165797));
        int height = guideThreshold = screenHeight;
        newsShowThreshold = threshold;
        titleAlphaFactor = 255.0F / (height / 3);
    }

    public final void updateMainNewsMode() {
        // Casts the host to MainActivity, and is skipped offline or when detached.
        FragmentActivity activity = getActivity();
        if (activity != null && networkAvailable) {
            ((MainActivity) activity).checkNewsOrVideoTab(newsTabSelected);
        }
    }

    @Override
    public void relayout() {
        // layoutReady stays false until applyLayout runs later on the main thread, after the
        // scroll view's pending layout has been handled.
        layoutReady = false;
        pullRefreshView.post(() -> applyLayout());
    }

    public final void initNewsView() {
        ((ViewGroup) rootView.findViewById(2131298175)).addView(newsView);
        newsRoot = newsView.findViewById(R.id.viewpager_title);
        dragHandleLayout = newsView.findViewById(2131298289);
        dragHintView = dragHandleLayout.findViewById(R.id.uc_top_no_net);
        newsRetryView = dragHandleLayout.findViewById(R.id.noNetButton);
        dragArrowView = dragHandleLayout.findViewById(R.id.rl_ucnews_progressbar);
        newsContainer = newsRoot.findViewById(R.id.rl_uc);
        videoContainer = newsRoot.findViewById(R.id.rl_video);
        updateNewsHeight();
        newsRetryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (networkAvailable) {
                    updateNewsState();
                } else {
                    NetworkUtils.openSettings(WeatherFragment.this.getActivity());
                }
            }
        });
    }

    public final void updateMultiDay() {
        // Hidden without data or daily entries. Unless showAllDays is set, more than 8 entries are
        // cut to the first 8; 15 entries give 8 pillars.
        if (weatherInfo == null) {
            ViewUtils.setVisibility(multiDayLayout, View.GONE);
            return;
        }
        BaseArrayList<DailyForecastInfo> dailyForecastInfoList = weatherInfo.getDailyForecastInfoList();
        this.dailyForecastList = dailyForecastInfoList;
        if (dailyForecastInfoList != null && dailyForecastInfoList.size() != 0) {
            ViewUtils.setVisibility(multiDayLayout, View.VISIBLE);
            updateShowAllDays();
            if (pillarForecastList == null) {
                pillarForecastList = new BaseArrayList<>();
            } else {
                pillarForecastList.clear();
            }
            // 不显示全部天数时最多展示 8 天
            if (!showAllDays && dailyForecastList != null && dailyForecastList.size() > 8) {
                for (int index = 0; index < 8; index++) {
                    pillarForecastList.add(dailyForecastList.get(index));
                }
            } else {
                pillarForecastList.addAll(dailyForecastList.getArrayList());
            }
            if (pillarLayout != null) {
                if (pillarForecastList != null) {
                    pillarLayout.loadForecastAsync(pillarForecastList, todayIndex);
                    ViewUtils.setVisibility(pillarLayout, View.VISIBLE);
                }
            }
            if (multiDayMoreText != null) {
                // Vip_Status values 1 and 2 pick two different trailing icons; other values show
                // none.
                int vipStatus = UserInfo.Vip_Status;
                if (vipStatus == 1) {
                    Drawable drawable = MyApplication.getInstance().getResources().getDrawable(2131233466);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    multiDayMoreText.setCompoundDrawables(null, null, drawable, null);
                } else if (vipStatus == 2) {
                    Drawable drawable = MyApplication.getInstance().getResources().getDrawable(2131233467);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    multiDayMoreText.setCompoundDrawables(null, null, drawable, null);
                } else {
                    multiDayMoreText.setCompoundDrawables(null, null, null, null);
                }
                // With showAllDays the detail row hides. Otherwise it hides only when
                // hasValidWeather is true and fewer than 15 days exist.
                if (showAllDays) {
                    if (weatherInfo != null && weatherInfo.getDailyForecastInfoList() != null
                            && weatherInfo.getDailyForecastInfoList().size() > 8) {
                        multiDayMoreText.setText(2131821211);
                    } else {
                        multiDayMoreText.setText(2131821105);
                    }
                    ViewUtils.setVisibility(multiDayDetailView, View.GONE);
                } else {
                    multiDayMoreText.setText(2131821105);
                    if (hasValidWeather() && dailyForecastList.size() < 15) {
                        ViewUtils.setVisibility(multiDayDetailView, View.GONE);
                    } else {
                        ViewUtils.setVisibility(multiDayDetailView, View.VISIBLE);
                    }
                }
            }
            return;
        }
        ViewUtils.setVisibility(multiDayLayout, View.GONE);
    }

    public final void loadNews(double latitude, double longitude, String cityName, int newsType) {
        // Builds the channel controller on the news container. When it stops, the page falls back
        // to the web panel; when it starts, the pager appears. Exceptions are ignored.
        try {
            ViewUtils.setVisibility(newsContainer, View.VISIBLE);
            if (getActivity() != null && newsContainer != null && pullRefreshView != null) {
                FragmentActivity activity = getActivity();
                ChannelTabViews tabViews = new ChannelTabViews();
                tabViews.bindViews(newsContainer);
                FragmentManager fragmentManager = getChildFragmentManager();
                newsController = new ChannelDelegate(newsType, activity, tabViews, fragmentManager, latitude, longitude, cityName);
                newsController.setCallback(new StatusCallback() {
                    @Override
                    public void onStop() {
                        if (WeatherFragment.this.getActivity() != null) {
                            pullRefreshView.setDisableIntercept(false);
                            loadLocalNews();
                        }
                    }

                    @Override
                    public void onStart() {
                        showNewsPager();
                    }
                });
                newsController.setFromTag("from_table_weather");
                newsController.setAppLogo(WeatherUtils.getNewsChannelFlag());
                newsController.setAppName(WeatherUtils.getNewsChannelExtra());
                newsController.start();
            }
        } catch (Exception e) {
        }
    }

    public final void updateNewsHeight() {
        // The panel height equals the scroll view's height, so a fully pulled panel fills the
        // page.
        if (newsRoot != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newsRoot.getLayoutParams();
            params.height = getScrollHeight();
            newsRoot.setLayoutParams(params);
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
    }

    /**
     * Any status on the current page records the watch for this city id and rebuilds the pillars.
     */
    public class WatchMoreWeatherObserver implements Observer<String> {
        @Override
        public void onChanged(String status) {
            if (AppState.cachedIntC == position) {
                WeatherAdHelper.markMoreWeather1Watched(WeatherUtils.getCityIds().get(position));
                updateMultiDay();
            }
        }
    }

    /**
     * With bottom news off, the panel is hidden and 55 dp of padding placed under the life index.
     * Turning it on removes the padding but does not show news again here.
     */
    public class BottomNewsObserver implements Observer<String> {
        @Override
        public void onChanged(String status) {
            if ("WEATHER_BOTTOM_NEWS".equals(status)) {
                if (WeatherUtils.isBottomNewsOff()) {
                    hideNews();
                    if (lifeIndexLayout != null) {
                        lifeIndexLayout.setPadding(0, 0, 0, DeviceUtils.dp2px(55.0F));
                    }
                } else if (lifeIndexLayout != null) {
                    lifeIndexLayout.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Tab switches from the main activity. Null and unknown statuses are ignored.
     */
    public class NewsStatusObserver implements Observer<String> {
        @Override
        public void onChanged(String status) {
            if (status == null) {
                return;
            }
            switch (status) {
                case "VIDEO_SHOW":
                    showVideoTab();
                    break;
                case "NEWS_SHOW":
                    showNewsTab();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * VIP_CHANGE marks the current page for the layout listener, recomputes showAllDays and
     * rebuilds the VIP-dependent views.
     */
    public class VipStatusObserver implements Observer<String> {
        @Override
        public void onChanged(String status) {
            if ("VIP_CHANGE".equals(status)) {
                if (multiDayLayout != null && position == AppState.cachedIntC) {
                    vipChanged = true;
                }
                updateShowAllDays();
                onVipChanged();
            }
        }
    }
}
