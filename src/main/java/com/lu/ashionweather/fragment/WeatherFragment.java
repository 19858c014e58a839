/*
 * Drives one city's page in the main weather pager: it renders the loaded weather record into the
 * current, today/tomorrow, 24-hour, multi-day, life-index, suggestion and alarm sections, and
 * appends a news or video feed plus several ad slots below them. onCreate binds the voice service,
 * registers local broadcasts and builds a one-thread executor. onCreateView inflates the layout
 * once and calls loadWeatherInfo. After that, the scroll listener set in initListener drives most
 * later work: title-bar alpha, alarm visibility, ad impression reports, lazy ad loads, news
 * loading and guide dismissal. The self-news path groups news items by type, adds one fetched ad
 * to each group and hands groups to the list five at a time, across tasks that run in order on the
 * executor.
 */
package com.lu.ashionweather.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.lu.view.pullRefresh.PullToRefreshScrollView;
import com.lu.view.pullRefresh.PullToRefreshScrollView.ScrollViewListener;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AlarmsActivity;
import com.lu.ashionweather.activity.AqiNewActivity;
import com.lu.ashionweather.activity.AssociatorActivity;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.MinuteRainActivity;
import com.lu.ashionweather.activity.VoiceHelperActivity;
import com.lu.ashionweather.activity.WeaherConditionFeedBackActivity;
import com.lu.ashionweather.activity.WeatherDescriptionActivity;
import com.lu.ashionweather.activity.lifeindex.MeteoroDetailAddUCActivity;
import com.lu.ashionweather.adpater.OutNewsAdapter;
import com.lu.ashionweather.ads.AdParamUtils;
import com.lu.ashionweather.ads.BannerAd;
import com.lu.ashionweather.ads.BannerAdUtils;
import com.lu.ashionweather.ads.BottomTableAdUtils;
import com.lu.ashionweather.ads.LoadWeatherFragmentSideAds;
import com.lu.ashionweather.ads.MainBannerAd;
import com.lu.ashionweather.ads.WeatherFragmentTableAdUtils;
import com.lu.news.city.CityInfo;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.ashionweather.db.CityDB;
import com.lu.ashionweather.fragment.abs.AbsWeatherFragment;
import com.lu.ashionweather.module.SuggestionModule;
import com.lu.weather.news.NewsInfo;
import com.lu.weather.news.NewsList;
import com.lu.ashionweather.notification.AlarmsNotification;
import com.lu.weather.service.VoicePlayService;
import com.lu.ashionweather.shortcutbadger.ShortcutBadgerHelper;
import com.lu.ashionweather.utils.AqiUtils;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.FontUtils;
import com.lu.utils.LanguageUtils;
import com.lu.ashionweather.utils.MainFragmentTitleUtils;
import com.lu.ashionweather.utils.NewsUtils;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.utils.VoiceUtil;
import com.lu.ashionweather.utils.WeatherFragmentWebViewUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.ashionweather.view.CustomAlarmsView;
import com.lu.ashionweather.view.MainNewsListView;
import com.lu.ashionweather.view.MatteMainLayout;
import com.lu.ashionweather.view.MyListView;
import com.lu.ashionweather.view.twentyfourweather.TwentyFourWeatherView;
import com.lu.ashionweather.view.weathercur.view.PillatItemView;
import com.lu.ashionweather.view.weathercur.view.WeatherPillatLayout;
import com.lu.autoupdate.utils.BaiduCountUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import app.util.NetworkUtils;
import com.lu.enums.WifiConnStatus;
import com.lu.utils.DeviceUtil;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.base.BaseLoadAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.sogou.SogouAdsManager;
import com.lu.figerflyads.utils.ProduceAdUtils;
import com.lu.news.listener.OnLoadChandlListener;
import com.lu.news.listener.OnLoadUcCityNamesListener;
import com.lu.news.quickvideo.utils.SimpleQuickVideoMainControl;
import com.lu.news.uc.api.RequestUCController;
import com.lu.news.uc.utils.SimpleUcMainControl;
import com.lu.news.uc.utils.UcMainView;
import com.lu.news.view.ViewPagerHorizontal;
import com.lu.news.view.tab.MyTabLayout;
import com.lu.recommendapp.utils.log.LogUtil;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.NetMobileUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared fields declared further down (rootView, mWeatherInfo, position, isVisible,
 * isPrepared, pullToRefreshScrollView and others) come from AbsWeatherFragment. The lifecycle
 * order matters here: onCreate must run before any news task is queued, because threadPoolExec is
 * created there, and onDestroy nulls that executor so that late callbacks cannot queue more work.
 */
public class WeatherFragment extends AbsWeatherFragment {

	/**
	 * These actions are received only through LocalBroadcastManager (see registerBroadCast). Other
	 * components must therefore send them with LocalBroadcastManager as well, or MyBroadCast will
	 * never see them.
	 */
	public static String VIP_CHANGE_ACTION = "com.lu.vip_change.action";// 会员发生变化的广播标识
	public static String SHOW_VIDEO_ACTION = "com.lu.showVideo.action";//显示视频标识
	public static String SHOW_NEWS_ACTION = "com.lu.showNews.action";//显示新闻标识


	private boolean isDestroy = true;
	private boolean isChinaMainland = true;

	/**
	 * Set in initListener to the display height minus 100 px. loadSelfNews uses it as the line the
	 * news progress bar must cross before a fetch starts. It stays 0 if reading the display fails,
	 * and then that check never passes.
	 */
	private int Screen_Y = 0;
	/**
	 * Fetched once by the first GetNewListTask and kept afterwards. Because divideGroup only runs
	 * while this is null, the type groups are built a single time per fragment.
	 */
	NewsList newsList = null;

	/**
	 * Looked up lazily from CityDB by the weather record's id in getCityInfo. A null value means
	 * no match, and callers then fall back or hide the city-dependent views.
	 */
	private CityInfo cityInfo;

	/**
	 * Created only by showNewsGuide the first time the news guide is shown. When it exists,
	 * scrollChangeTitleBarBg passes every scroll Y to it.
	 */
	MatteMainLayout matteMainLayout;

	private RelativeLayout adWrapLayout; //天气预报下面的广告条
	private LinearLayout adLayout;

	private RelativeLayout aqiLayout;
	private RelativeLayout aqiDetailLayout;//空气质量详细
	private ImageView aqiIconView;//空气质量来源
	private TextView aqiTextView;//空气质量文本

	private AnimationDrawable animationDrawable;
	private int beforeBgIdBack;
	private ScrollView scrollView;

	private TextView currentTmp;
	private TextView currentWeather;
	private NowInfo nowInfo;

	private View todayTomorrowLayout;
	private TextView today;
	private TextView todayAqiText;
	private TextView tomorrow;
	private TextView tomorrowAqiText;
	private ImageView todayAqiImg;
	private ImageView tomorrowAqiImg;
	private TextView todayHighLowTmp;
	private TextView todayWeather;
	private TextView tomorrowHighLowTmp;
	private TextView tomorrowWeather;
	private ImageView todayWeatherImg;
	private ImageView tomorrowWeatherImg;

	private TwentyFourWeatherView weatherPredLayout;
	private TextView tv_hourly_weather_title;
	private WeatherPillatLayout weatherPillat;

	/**
	 * Always holds the full daily list from the weather record. vipChange trims this list again
	 * whenever membership changes, without needing a new weather load.
	 */
	private BaseArrayList<DailyForecastInfo> currentDailyForecastInfos;
	/**
	 * The list actually shown in weatherPillat. For non-members with more than 8 days it holds the
	 * first 8 entries of currentDailyForecastInfos; otherwise it is the same list object.
	 */
	private BaseArrayList<DailyForecastInfo> dailyForecastInfos;

	private MainBannerAd mainBannerAd;

	private ViewPagerHorizontal viewPagerHorizontal; //UC ViewPager  头条
	private ViewPagerHorizontal viewPagervideo;//UC视频ViewPager

	private View uCLayout;
	private SimpleUcMainControl ucMainControl;
	private SimpleQuickVideoMainControl videoMainControl;
	private View videoLayout;

	private MyBroadCast myBroadCast;

	private View quickVideoView;

	//视频加载
	private WeatherFragmentWebViewUtils webVideoUtils;
	private WeatherFragmentWebViewUtils webNewsUtils;

	/**
	 * True between onResume and onPause. The news-title hide logic only broadcasts HIDE_NEWS_TITLE
	 * while resumed; otherwise the global-layout listener scrolls back to the news instead.
	 */
	private boolean isOnResume;


	private  View rl_garb;

	private RelativeLayout nativeAdsRootLayout;
	private RelativeLayout cinterNativeAdsRootLayout;
	private RelativeLayout toutiaoLayout;

	/**
	 * These three hold the ads loaded for their slots, so that a text-size broadcast can resize
	 * the description views later without loading the ads again.
	 */
	private NativeAdsInfo nativeAdsInfo_Top;//上面
	private NativeAdsInfo nativeAdsInfo_Middle;//中间

	/**
	 * One flag per ad slot. rePortAdShow sends a slot's impression URLs only once, and the
	 * matching load method clears the flag again each time that slot loads.
	 */
	private boolean isRePortNativeAdsRootLayout = false;
	private boolean isRePortCinterNativeAdsRootLayout = false;
	private boolean isRePorttoutiaoLayout = false;

	private WeatherFragmentTableAdUtils tableAdUtils;
	/**
	 * Tells MainActivity whether the news tab (true) or the video tab (false) is the active bottom
	 * feed. showVideo and showUCNews switch it, and onVisible pushes it to the activity.
	 */
	private boolean isShowUCNewsbottom = true;

	/**
	 * Set when the remote feed fails to load. From then on loadNews takes the self-news path even
	 * if the remote feed is enabled.
	 */
	private boolean loadUCError = false;
	private boolean isShowGuide = true;
	private NativeAdsInfo nativeAdsInfo_Buttom;//底部

	/**
	 * While true, the middle slot has not been loaded yet, and rePortAdShow loads it when the top
	 * slot scrolls on screen. After the first load, initMiddleAd is what reloads it.
	 * isloadBottomAd plays the same role for the bottom slot.
	 */
	private boolean isLoadMiddle = true;
	private boolean isloadBottomAd = true;

	private ImageView smallAdView;//小广告位
	private ImageView back_to_top;
	private RelativeLayout rl_click_retry;
	private MyListView mylistview;
	private OutNewsAdapter mainNewsadapter;
	private View sideAdLayout;
	private LoadWeatherFragmentSideAds sideAds;

	private View viewPagerTitle;
	private View currentLayout;
	/**
	 * Screen Y of the news title recorded when it reached the top area. If the title later sits
	 * more than dp_6 below this value, the news title bar is hidden again.
	 */
	private int viewPagerTitleLocationY;

	private SuggestionModule module;

	public static final String IS_SHOW_MULTDAY_WEATHER_GUID = "IS_SHOW_MULTDAY_WEATHER_GUID";
	public static final String IS_SHOW_NO_RAIN_GUID = "IS_SHOW_NO_RAIN_GUID";
	public static final String KEY_GARB_READ = "KEY_GARB_READ";
	public static final String FIRST_OPEN_CH = "FIRST_OPEN_CH";
	private ImageView iconRedHot;

	/**
	 * Guards setMultDayGuideViewGone so that the fade-out starts at most once per trigger. Only
	 * the click handler and the scroll check set it.
	 */
	boolean startHideMultDayGuideView;

	private View multDayguideView;
	/**
	 * Counts taps on the multi-day guide overlay; the second tap dismisses it.
	 */
	private int clickMultDayGuideViewCount = 0;


	/**
	 * The voice service is bound with BIND_AUTO_CREATE, so voiceBinder is only set later in
	 * voicecConnection. initBaseData must run here because it creates the executor that every
	 * GetNewListTask is queued on.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(getActivity(), VoicePlayService.class);
		getActivity().bindService(intent, voicecConnection, Context.BIND_AUTO_CREATE);
		registerBroadCast();
		initBaseData();
	}

	private TextView unit;
	private TextView voiceBubbleText;
	private ImageView voiceImg;

	private CustomAlarmsView alarmsDetailLayout;//预警详细
	private BaseArrayList<AlarmsInfo> alarmsInfoList;

	private ImageView iv_weather_feedback;
	private LinearLayout sideSmallAd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// The inflated tree is cached in rootView. When the pager recreates the view, the view
		// lookups, the first weather render and the ad setup are all skipped and the same tree is
		// returned.
		if (rootView == null) {
			rootView = (ViewGroup) inflater.inflate(
					R.layout.weather_detail_fragment, container, false);


			//模块初始化
			aqiLayout = (RelativeLayout) rootView.findViewById(R.id.aqiLayout);
			adWrapLayout = (RelativeLayout) rootView.findViewById(R.id.adWrapAdLayout);
			sideAdLayout = rootView.findViewById(R.id.rl_ad_side);
			smallAdView = (ImageView) rootView.findViewById(R.id.iv_small_ad);  //小广告图
			alarmsDetailLayout = (CustomAlarmsView) rootView.findViewById(R.id.alarmsDetailLayout);//预警
			aqiDetailLayout = (RelativeLayout) rootView.findViewById(R.id.aqiDetailLayout);//空气质量
			aqiIconView = (ImageView) rootView.findViewById(R.id.aqiIconView);//空气质量
			aqiTextView = (TextView) rootView.findViewById(R.id.aqiTextView);//空气质量
			currentTmp = (TextView) rootView.findViewById(R.id.currentTmp);//现在的气温
			currentWeather = (TextView) rootView.findViewById(R.id.currentWeather);//现在的天气
			unit = (TextView) rootView.findViewById(R.id.tmpTextView); //温度单位
			iv_weather_feedback = (ImageView) rootView.findViewById(R.id.iv_weather_feedback); //天气反馈
			sideSmallAd = (LinearLayout) rootView.findViewById(R.id.ll_small_ad);//小广告


			rl_garb = rootView.findViewById(R.id.rl_garb);
			iconRedHot = (ImageView) rootView.findViewById(R.id.icon_redHot_garb);
			// The red dot is only considered for the default city page. When the stored read time
			// counts as before today, the dot is shown and the current time is saved, so it
			// appears at most once per day; a missing value defaults to 0L.
			if (AppConstant.StaticVariable.defaultCityIndex == position) {
				boolean isAfterBeforeToday = DateUtils.isBeforeToday(new Date(SharedPreferenceUtils.getLong(getActivity(), KEY_GARB_READ, 0L)));
				if (isAfterBeforeToday) {
					iconRedHot.setVisibility(View.VISIBLE);
					SharedPreferenceUtils.saveLong(getContext(), KEY_GARB_READ, System.currentTimeMillis());
				} else {
					iconRedHot.setVisibility(View.GONE);
				}
			} else {
				iconRedHot.setVisibility(View.GONE);
			}
			voiceBubbleText = (TextView) rootView.findViewById(R.id.tv_voice_bubble);//气泡语音
			voiceImg = (ImageView) rootView.findViewById(R.id.tv_weather_voice);
			voiceBubbleText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), VoiceHelperActivity.class);
					startActivity(intent);
					UmengUtils.addUmengCountListener(getActivity(), "h_Sound_Click");
				}
			});
			// The voice entry points stay visible only for users that LanguageUtils reports as
			// Chinese (including TW) or English.
			if (!LanguageUtils.isChinaContainsTWUser() && !LanguageUtils.isEnglishUser()) {
				voiceBubbleText.setVisibility(View.GONE);
				voiceImg.setVisibility(View.GONE);
			}
			rainForecastText = (TextView) rootView.findViewById(R.id.rain_forecast_desc);//降雨预报



			//今天和明天的数据
			todayTomorrowLayout = rootView.findViewById(R.id.todayTomorrowLayout);//今天和明天的布局
			today = (TextView) rootView.findViewById(R.id.today);//今天
			todayAqiText = (TextView) rootView.findViewById(R.id.tv_today_aqi);//今天的AQI
			tomorrow = (TextView) rootView.findViewById(R.id.tomorrow);//明天
			tomorrowAqiText = (TextView) rootView.findViewById(R.id.tv_tomorrow_aqi);//明天的AQI
			todayAqiImg = (ImageView) rootView.findViewById(R.id.iv_today_aqi_img);//AQI背景
			tomorrowAqiImg = (ImageView) rootView.findViewById(R.id.iv_tomorrow_aqi_img);//AQI背景
			todayHighLowTmp = (TextView) rootView.findViewById(R.id.tv_today_changerange);//温度
			todayWeather = (TextView) rootView.findViewById(R.id.tv_today_weather_condition);//天气情况
			tomorrowHighLowTmp = (TextView) rootView.findViewById(R.id.tv_tomorrow_changerange);//温度
			tomorrowWeather = (TextView) rootView.findViewById(R.id.tv_tomorrow_weather_condition);//天气情况
			todayWeatherImg = (ImageView) rootView.findViewById(R.id.iv_today_weather_img);//今天天气情况
			tomorrowWeatherImg = (ImageView) rootView.findViewById(R.id.iv_tomorrow_weather_img);//明天天气情况


			//24小时天气预报
			weatherPredLayout = (TwentyFourWeatherView) rootView.findViewById(R.id.hour_foreast_layout);//24小时天气预报
			tv_hourly_weather_title = (TextView) weatherPredLayout.findViewById(R.id.tv_title);//标题
			tv_sun_up = (TextView) weatherPredLayout.findViewById(R.id.tv_sun_up);//日出时间
			tv_sun_down = (TextView) weatherPredLayout.findViewById(R.id.tv_sun_down);//日落时间
			tv_high_temp = (TextView) weatherPredLayout.findViewById(R.id.high_temp);//高温
			tv_low_temp = (TextView) weatherPredLayout.findViewById(R.id.low_temp);//低温
			tv_air = (TextView) weatherPredLayout.findViewById(R.id.tv_air);//空气质量
			tv_wind = (TextView) weatherPredLayout.findViewById(R.id.tv_wind);//风


			//广告1
			toutiaoLayout = (RelativeLayout) rootView.findViewById(R.id.ad_layout_toutiao);


			//多天天气
			forecastInclude = rootView.findViewById(R.id.forecastInclude);
			moreWeatherTitle = (TextView) rootView.findViewById(R.id.tv_more_weather);//更多天气title
			tv_open_member = (TextView) rootView.findViewById(R.id.tv_open_member);//open member
			weatherPillat = (WeatherPillatLayout) rootView.findViewById(R.id.weatherPillat);//多天预报数据

			//广告2
			nativeAdsRootLayout = (RelativeLayout) rootView.findViewById(R.id.ad_layout_top);

			//生活指数
			meteorolayout = (LinearLayout) rootView.findViewById(R.id.meteoroLayout);//生活指数
			meteoroMore = (RelativeLayout) rootView.findViewById(R.id.rl_meteoro_more);
			tv_meteoro_title = (TextView) rootView.findViewById(R.id.tv_meteoro_title);//标题
			tv_meteoro_more = (TextView) rootView.findViewById(R.id.tv_meteoro_more);//更多

			//生活建议
			suggestionLayout = rootView.findViewById(R.id.suggestionLayout);
			tv_suggestiong_title = (TextView) rootView.findViewById(R.id.tv_suggestiong_title);

			//广告条
			cinterNativeAdsRootLayout = (RelativeLayout) rootView.findViewById(R.id.ad_layout_cinter);

			back_to_top = (ImageView) rootView.findViewById(R.id.back_to_top);
			notNet = rootView.findViewById(R.id.no_net_hit);
			tvNetTips = (TextView) rootView.findViewById(R.id.tvNetTips);
			uCLayout = rootView.findViewById(R.id.rl_uc);//新闻UC
			videoLayout = rootView.findViewById(R.id.rl_video);//视频

			//ucnews 中的布局
			ucNewsLayout = rootView.findViewById(R.id.layout_uc); //显示uc新闻的容器
			viewPagerTitle = rootView.findViewById(R.id.viewpager_title);
			ucnewsProgress = rootView.findViewById(R.id.ll_uc_top_title);
			ucnewsNonet = rootView.findViewById(R.id.uc_top_no_net); //没有网的View
			noButton = ucnewsNonet.findViewById(R.id.noNetButton);
			ucnewsLoad = rootView.findViewById(R.id.rl_ucnews_progressbar);


			super.init();
			// true marks this first render as coming from locally held data, so loadWeatherInfo
			// does not call refreshDataAndUI yet.
			loadWeatherInfo(true);
			loadSideAds();
			initTopAd();
		}
		// A cached rootView may still be attached to the container of an earlier view. Android
		// refuses to add a view that already has a parent, so it is detached before being
		// returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		scrollTopShowWeather();
		// The host activity's launch intent is kept so that toVideoWeather, called from onResume,
		// can read the start-page extras.
		intent = getActivity().getIntent();
		return rootView;
	}

	/**
	 * 从启动页进入且 index 为 VideoWeather 时开始语音播报天气
	 */
	private Intent intent;
	/**
	 * Speaks the weather only on page 0, only when launched from the start activity with index
	 * "VideoWeather", and only once the voice binder has connected. The extra is removed after a
	 * successful call so later resumes do not repeat it; if the binder is still null, the extra
	 * stays and a later resume can try again.
	 */
	private void toVideoWeather(){
		if (intent != null && position == 0) {
			if (intent.getBooleanExtra("isFromStartActivity", false)) {
				if (intent.hasExtra("index")) {
					switch (intent.getStringExtra("index")) {
						case "VideoWeather":
							if (voiceBinder != null) {
								voiceBinder.toVoice();
								intent.removeExtra("index");
							}
							break;
						default:
							break;
					}
				}
			}
		}
	}

	@Override
	protected void initListener() {
		super.initListener();
		// Taps open the minute-rain screen only while the rain description is visible, so an
		// INVISIBLE placeholder cannot be tapped through.
		rootView.findViewById(R.id.rain_forecast).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (rainForecastText.getVisibility() == View.VISIBLE) {
							intoMinuteRainActivity();
						}
					}
				});

		aqiDetailLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (LanguageUtils.isChinaMainlandUser()) {
					UmengUtils.addUmengCountListener(getActivity(),
							"airquality", "语言", "中国");
				} else {
					UmengUtils.addUmengCountListener(getActivity(),
							"airquality", "语言", "外国");
				}
				// The AQI screen is opened from the application context, which is why
				// FLAG_ACTIVITY_NEW_TASK is added; the page position is passed as DATA_KEY.
				if (Build.VERSION.SDK_INT >= 11) {
					Intent intent = new Intent(MyApplication.getContextObject(), AqiNewActivity.class);
					intent.putExtra("DATA_KEY", position);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}
		});

		alarmsDetailLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (LanguageUtils.isChinaMainlandUser()) {
					UmengUtils.addUmengCountListener(getActivity(), "earlywarning", "语言", "中国");
				} else {
					UmengUtils.addUmengCountListener(getActivity(), "earlywarning", "语言", "外国");
				}
					Intent intent = new Intent(MyApplication.getContextObject(), AlarmsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				// The alarm notification is cancelled once the user has opened the alarm list from
				// this card.
				AlarmsNotification.cancelAlarmsNoti();
			}
		});

		back_to_top.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				scrollToTopSlowly();
			}
		});

		aqiLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				scrollToDailyPartSlowly();
			}
		});

		todayTomorrowLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				scrollToDailyPartSlowly();
			}
		});

		// getHeight on the default display is the older, deprecated API; any failure here is only
		// logged and leaves Screen_Y at 0.
		try {
			Screen_Y = getActivity().getWindowManager().getDefaultDisplay().getHeight() - 100;
		} catch (Exception e2) {
			e2.printStackTrace();
		}


		// Every scroll change runs, in this order: title-bar and background alpha, alarm card
		// visibility, ad impression reporting plus lazy ad loads, news loading, and guide
		// dismissal. These run on every scroll frame, so each step must stay cheap.
		pullToRefreshScrollView.setScrollViewListener(new ScrollViewListener() {
			@Override
			public void onScrollChanged(PullToRefreshScrollView scrollView, int x, int y, int oldx, int oldy) {
				scrollChangeTitleBarBg(y);
				changeAlarmsDetailLayoutStatus();
				rePortAdShow();
				loadNews();
				scrollMultDayGuide();
			}
		});

		// With a connection, the tap retries the news load; without one it hands off to
		// NetworkUtils to open the network settings.
		noButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetworkUtils.isNetworkConnected(getActivity())) {
					loadNews();
				} else {
					NetworkUtils.connectNetworkDirect(getActivity());
				}
			}

		});
		iv_weather_feedback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getContext(), WeaherConditionFeedBackActivity.class));
				UmengUtils.addUmengCountListener(MyApplication.getContextObject(), "Home_WeatherFeedback_Click");
			}
		});
		rootView.findViewById(R.id.iv_weather_daily_ask).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getContext(), WeatherDescriptionActivity.class));
				UmengUtils.addUmengCountListener(MyApplication.getContextObject(), "Home_DailyForecast_Click");
			}
		});
	}

	@Override
	protected void loadNews() {
		try {

			if (Utils.isHideNews(MyApplication.getContextObject())) {

				hideNewsView();
			} else {

				if (loadUCError || Utils.isShowSelfNews()) {

					loadSelfNews();
				} else {

					getViewPagerTitleLocation();
				}
			}
		} catch (Exception e) {
		}
	}

	private void loadSelfNews() {
		showSelfNewsView();
		if (!Utils.isNotShowNews()) {
			// viewPagerTitleLocation is reused as a scratch array for screen coordinates. The
			// fetch starts only once the progress bar's top is above Screen_Y and
			// onlyOneFromScroll is true; the flag is cleared at once so that scroll events cannot
			// queue duplicate tasks before onPostExecute resets it.
			rl_news_listview_progressbar.getLocationOnScreen(viewPagerTitleLocation);
			if (viewPagerTitleLocation[1] < Screen_Y && onlyOneFromScroll) {
				onlyOneFromScroll = false;
				// The 300 ms delay lets the scroll settle before the task is queued, and the
				// executor check avoids work after onDestroy has nulled it.
				rl_news_listview_progressbar.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (threadPoolExec != null) {
							getNewListTask = new GetNewListTask();
							getNewListTask.executeOnExecutor(threadPoolExec);
						}
					}
				}, 300);
			}
			// A negative list top means the list has started scrolling past the top edge of the
			// screen, which is when the back-to-top button is shown.
			mylistview.getLocationOnScreen(viewPagerTitleLocation);
			if (viewPagerTitleLocation[1] < 0) {
				back_to_top.setVisibility(View.VISIBLE);
			} else {
				back_to_top.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void initTopAd() {

		// With ads hidden for members, the banner wrapper is removed and the cards below are
		// re-spaced. Otherwise the banner is built once, reused, and reloaded for this page
		// position on every call.
		if (UserInfo.IS_HIDE_ADS) {
			adWrapLayout.setVisibility(View.GONE);
			updateAqiLayoutPosition();
		} else {
			if (adLayout == null) {
				adLayout = (LinearLayout) adWrapLayout.findViewById(R.id.adLayout);
			}
			MainActivity mainActivity = (MainActivity) getActivity();
			if (mainActivity != null) {
				if (mainBannerAd == null) {
					mainBannerAd = new MainBannerAd(this, adLayout, adWrapLayout, mainActivity.getSogouAdsManager());
				}
				// Clicking the banner removes it, and the margins are recomputed because the cards
				// below move up.
				MainBannerAd.BannerAdListener bannerAdListener = new MainBannerAd.BannerAdListener() {
					@Override
					public void onBannerAdClicked() {
						adWrapLayout.setVisibility(View.GONE);
						updateAqiLayoutPosition();
					}
				};
				mainBannerAd.setBannerAdListener(bannerAdListener);
				mainBannerAd.load(position);
				updateAqiLayoutPosition();
			}
		}

	}

	public void reSetAqiLayoutPosition() {
		updateAqiLayoutPosition();
	}

	@Override
	protected void updateAqiLayoutPosition() {
		// Sets top margins from which of the banner, no-network tip and side ad are visible. With
		// none of them, the alarm card gets 16dp and the AQI card 8dp, or the AQI card alone gets
		// 16dp. With any of them, both cards get 8dp, and the side ad gets 8dp too if the banner
		// or tip sits above it.
		final ViewGroup.MarginLayoutParams alarmsDetailLayoutParams = (ViewGroup.MarginLayoutParams) alarmsDetailLayout.getLayoutParams();
		final ViewGroup.MarginLayoutParams aqiDetailLayoutParams = (ViewGroup.MarginLayoutParams) aqiDetailLayout.getLayoutParams();
		final ViewGroup.MarginLayoutParams sideAdLayoutParams = (ViewGroup.MarginLayoutParams) sideAdLayout.getLayoutParams();

		boolean isShowBanner = adWrapLayout.getVisibility() == View.VISIBLE;
		boolean isShowNoNet = notNet.getVisibility() == View.VISIBLE;
		boolean isShowSideAd = sideAdLayout.getVisibility() == View.VISIBLE;
		boolean isShowAlarms = alarmsDetailLayout.getVisibility() == View.VISIBLE;

		if (!isShowBanner && !isShowNoNet && !isShowSideAd) {
			if (isShowAlarms) {
				alarmsDetailLayoutParams.topMargin = Utils.dip2px(getActivity(), 16);
				aqiDetailLayoutParams.topMargin = Utils.dip2px(getActivity(), 8);
			} else {
				aqiDetailLayoutParams.topMargin = Utils.dip2px(getActivity(), 16);
			}
		} else if (isShowBanner || isShowNoNet || isShowSideAd) {
			if (isShowSideAd) {
				if (isShowBanner || isShowNoNet) {//广告条和侧面广告图
					sideAdLayoutParams.topMargin = Utils.dip2px(getActivity(), 8);
				}
			}
			alarmsDetailLayoutParams.topMargin = Utils.dip2px(getActivity(), 8);
			aqiDetailLayoutParams.topMargin = Utils.dip2px(getActivity(), 8);
		}
	}


	@Override
	protected void initViewHeight() {
		// The AQI card gets the screen content height minus the today/tomorrow height, so both
		// fill the first screen exactly. For example, a content height of 1800 px and a 138dp
		// block of 414 px give the AQI card 1386 px.
		int height = Utils.getScreenContentHeight(getActivity());
		int todayTommorrowHeigh;



		// The 138 value is assigned before the switch as well, so that it also covers any
		// text-size type the switch does not list.
		todayTommorrowHeigh = (int) getResources().getDimension(R.dimen.weather_today_tommorrow_heigh_138);
		switch (TextSizeManager.textSizeType) {
			case SMALL:
			case MIDDLE:
				todayTommorrowHeigh = (int) getResources().getDimension(R.dimen.weather_today_tommorrow_heigh_138);
				break;
			case LARGE:
				todayTommorrowHeigh = (int) getResources().getDimension(R.dimen.weather_today_tommorrow_heigh_154);
				break;
			case MAX:
				todayTommorrowHeigh = (int) getResources().getDimension(R.dimen.weather_today_tommorrow_heigh_170);
				break;
		}


		ViewGroup.LayoutParams layoutParams = aqiLayout.getLayoutParams();
		layoutParams.height = height - todayTommorrowHeigh;
		aqiLayout.setLayoutParams(layoutParams);//设置高度为当前屏减去今日明日预报的高度


		layoutParams = todayTomorrowLayout.getLayoutParams();
		layoutParams.height = todayTommorrowHeigh;
		todayTomorrowLayout.setLayoutParams(layoutParams);//设置今日明日布局的高度
	}

	@Override
	public void destroyView(boolean isClearView) {

		// Only resets flags; views, ads and controllers are kept until onDestroy and doOnDestroy.
		isDestroy = true;
		isPrepared = false;
	}

	@Override
	protected void loadWeatherInfo(boolean isLocalWeatherInfo) {
		try {
			// Margins are recomputed first, because the no-network tip or banner may have changed
			// since the last render.
			updateAqiLayoutPosition();
			currentLayout = rootView.findViewById(R.id.currentLayout);
			if (todayTomorrowLayout == null) {
				todayTomorrowLayout = rootView.findViewById(R.id.todayTomorrowLayout);
			}
			if (mWeatherInfo != null) {//初始化界面上的数据
				LogUtil.i("devtag", "设置到界面上数据：" + Utils.getWeatherString(mWeatherInfo));

				BasicInfo basicInfo = mWeatherInfo.getBasicInfo();
				Date date;
				// A refresh time of 0 means the record carries none, so the update time is parsed
				// from the basic info's local time string instead.
				if(mWeatherInfo.getRefreshTime() == 0) {
					date = DateUtils.parseDateYYYYMMDDHHmm(basicInfo.getLoc());
				} else {
					date = new Date(mWeatherInfo.getRefreshTime());
				}

				// The pull label shows only the time for an update made today, and the month and
				// day as well for an older one.
				if (DateUtils.isToday(date)) {
					pullToRefreshScrollView.getLoadingLayoutProxy().setPullLabel(getString(R.string.update_time) + " " + DateUtils.formatDateHHmm(date));
				} else {
					pullToRefreshScrollView.getLoadingLayoutProxy().setPullLabel(getString(R.string.update_time) + " " + DateUtils.formatDateMMDDHHmm(date));
				}


				AqiInfo aqiInfo = mWeatherInfo.getAqiInfo();
				if (aqiInfo != null) {
					String aqi = aqiInfo.getAqi();//空气质量
					String pm25 = aqiInfo.getPm25();//PM2.5浓度
					String pm10 = aqiInfo.getPm10();//10微米颗粒物浓度
					// The AQI value is parsed from aqi, falling back to pm25 and then pm10. If
					// none parses, aqiInt stays 0 and the card is hidden.
					int aqiInt = 0;
					try {
						aqiInt = Integer.parseInt(aqi);
					} catch (Exception e1) {
						try {
							aqiInt = Integer.parseInt(pm25);
						} catch (Exception e) {
							try {
								aqiInt = Integer.parseInt(pm10);
							} catch (Exception e2) {
								aqiDetailLayout.setVisibility(View.GONE);
							}
						}
					}

					// Icon bands: 0 hides the card; up to 50, 100, 150, 200 and 300 choose icons
					// 01 to 05; anything higher chooses 06. For example, an AQI of 120 gives icon
					// 03.
					if (aqiInt == 0) {
						aqiDetailLayout.setVisibility(View.GONE);
					} else if (aqiInt <= 50) {
						aqiIconView.setImageResource(R.drawable.weather_aqi_icon_01);
					} else if (aqiInt <= 100) {
						aqiIconView.setImageResource(R.drawable.weather_aqi_icon_02);
					} else if (aqiInt <= 150) {
						aqiIconView.setImageResource(R.drawable.weather_aqi_icon_03);
					} else if (aqiInt <= 200) {
						aqiIconView.setImageResource(R.drawable.weather_aqi_icon_04);
					} else if (aqiInt <= 300) {
						aqiIconView.setImageResource(R.drawable.weather_aqi_icon_05);
					} else {
						aqiIconView.setImageResource(R.drawable.weather_aqi_icon_06);
					}

					String aqiQlty = WeatherUtils.setAqiQlty(MyApplication.getContextObject(), aqiInfo, aqiDetailLayout);
					// Quality labels longer than two characters go on their own line under the
					// number; shorter ones stay on the same line after a space.
					if (aqiQlty.length() > 2) {
						aqiTextView.setText(aqiInt + "\n" + aqiQlty);
					} else {
						aqiTextView.setText(aqiInt + " " + aqiQlty);
					}
					// The card is only shown again for a non-zero value, so a failed parse keeps
					// it hidden even after the text has been set.
					if (aqiInt != 0) {
						aqiDetailLayout.setVisibility(View.VISIBLE);
					}
				} else {
					aqiDetailLayout.setVisibility(View.GONE);
				}



				nowInfo = mWeatherInfo.getNowInfo();



				// On one device model the current temperature and unit get fixed sizes of 80 and
				// 32; all others use the shared temperature font.
				if (!TextUtils.isEmpty(DeviceUtil.getMobileName()) && DeviceUtil.getMobileName().contains("bac-al00")) {
					FontUtils.setTextSize(currentTmp, 80);
					FontUtils.setTextSize(unit, 32);
				} else {
					FontUtils.setCurrentTempFont(currentTmp);
					FontUtils.setCurrentTempFont(unit);
				}

				if (nowInfo != null) {
					currentTmp.setText(nowInfo.getTmp());
					currentWeather.setText(Utils.getWeatherWord(MyApplication.getContextObject(), nowInfo.getCode()));
					currentLayout.setVisibility(View.VISIBLE);
				} else {
					currentLayout.setVisibility(View.INVISIBLE);
				}


				currentDailyForecastInfos = mWeatherInfo.getDailyForecastInfoList();
				// Non-members see at most 8 days. For example, a 15-day list becomes its first 8
				// entries here, while the full list is kept in currentDailyForecastInfos.
				if (!UserInfo.IS_SHOW_FIFTEEN_WEATHER
						&& currentDailyForecastInfos != null
						&& currentDailyForecastInfos.size() > 8) { //非会员最多显示8天
					dailyForecastInfos = new BaseArrayList<DailyForecastInfo>();
					for (int i = 0; i < 8; i++) {
						dailyForecastInfos.add(currentDailyForecastInfos.get(i));

					}
				} else {
					dailyForecastInfos = currentDailyForecastInfos;
				}

				BaseArrayList<DailyForecastInfo> dailyForecastInfoList = mWeatherInfo.getDailyForecastInfoList();
				// At least three days are required before today/tomorrow is shown; otherwise the
				// whole block is made INVISIBLE so that its space is kept.
				if (dailyForecastInfoList != null && dailyForecastInfoList.size() > 2) {


					try {
						// Today's index comes from the full list and tomorrow is the next entry.
						// Any out-of-range access or missing image mapping lands in the catch
						// below, which hides the block.
						int todayPos = Utils.getTodayIndexInDailyForecastInfos(dailyForecastInfoList);
						todayForecastInfo = dailyForecastInfoList.get(todayPos);
						todayHighLowTmp.setText(todayForecastInfo.getMax() + "/" + todayForecastInfo.getMin() + "℃");
						todayWeather.setText(getWeatherWord(todayForecastInfo));
						// Today's image key depends on the time of day (see getWeatherCodeByTime),
						// while tomorrow always uses its day code.
						todayWeatherImg.setImageResource(AppConstant.StaticVariable.weatherImageIdMap.get(getWeatherCodeByTime(todayForecastInfo)));


						tomorrowForecastInfo = dailyForecastInfoList.get(todayPos + 1);
						tomorrowHighLowTmp.setText(tomorrowForecastInfo.getMax() + "/" + tomorrowForecastInfo.getMin() + "℃");
						tomorrowWeather.setText(getWeatherWord(tomorrowForecastInfo));
						tomorrowWeatherImg.setImageResource(AppConstant.StaticVariable.weatherImageIdMap.get(tomorrowForecastInfo.getCode_d()));

						try {
							// The AQI badges read from dailyForecastInfos, the list trimmed for
							// display, at the same index. A value of 0 or NaN is thrown on purpose
							// so that the catch hides that day's badge.
							double todayAqi = dailyForecastInfos.get(todayPos).getAvgAQI();
							if (todayAqi == 0.0 || Double.isNaN(todayAqi)) {
								throw new Exception();
							}
							todayAqiText.setText(AqiUtils.getAqiString(getActivity(), (int) todayAqi));
							todayAqiImg.setBackgroundColor(AqiUtils.getViewBackG((int) todayAqi));
							todayAqiText.setVisibility(View.VISIBLE);
							todayAqiImg.setVisibility(View.VISIBLE);
						} catch (Exception e) {
							todayAqiText.setVisibility(View.GONE);
							todayAqiImg.setVisibility(View.GONE);
						}
						try {
							double tomorrowAqi = dailyForecastInfos.get(todayPos + 1).getAvgAQI();
							if (tomorrowAqi == 0.0 || Double.isNaN(tomorrowAqi)) {
								throw new Exception();
							}
							tomorrowAqiText.setText(AqiUtils.getAqiString(getActivity(), (int) tomorrowAqi));
							tomorrowAqiImg.setBackgroundColor(AqiUtils.getViewBackG((int) tomorrowAqi));
							tomorrowAqiText.setVisibility(View.VISIBLE);
							tomorrowAqiImg.setVisibility(View.VISIBLE);
						} catch (Exception e) {
							tomorrowAqiText.setVisibility(View.GONE);
							tomorrowAqiImg.setVisibility(View.GONE);
						}
						todayTomorrowLayout.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						todayTomorrowLayout.setVisibility(View.INVISIBLE);
					}

				} else {
					todayTomorrowLayout.setVisibility(View.INVISIBLE);
				}

				// The minute-rain text is shown only when some minute precipitation is non-zero,
				// the forecast's server time is no more than 7,200,000 ms (two hours) before the
				// current time in millis, and the description is non-empty. Any failure reading
				// the forecast hides the text.
				try {
					String description = "";
					if (mWeatherInfo.getCaiYunBean().getResult() != null) {
						description = mWeatherInfo.getCaiYunBean().getResult().getMinutely().getDescription();
					}
					long caiyunTime = mWeatherInfo.getCaiYunBean().getServer_time();
					long currTime = System.currentTimeMillis();
					if (isShowRainForecast() && currTime - caiyunTime <= 7200000L && !TextUtils.isEmpty(description)) {
						rainForecastText.setText(description);
						rainForecastText.setVisibility(View.VISIBLE);
					} else {
						rainForecastText.setVisibility(View.INVISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					rainForecastText.setVisibility(View.INVISIBLE);
				}


				// The 24-hour view is updated before the multi-day guide stub is inflated and
				// before weatherPillat is filled, so that the guide callback set next can position
				// its highlights against the new layout.
				weatherPredLayout.updateWeather(mWeatherInfo);
				showMultGuide();

				weatherPillat.setFocusable(false);
				rootView.findViewById(R.id.iv_weather_daily_ask).setVisibility(View.VISIBLE);
				weatherPillat.setMultidayWeatherGuideCallback(getMultidayWeatherGuideCallBack());
				weatherPillat.update(dailyForecastInfos);


				// The multi-day section is removed entirely when there are no daily entries.
				if (dailyForecastInfos != null && dailyForecastInfos.size() > 0) {//设置多天预报数据
					forecastInclude.setVisibility(View.VISIBLE);
				} else {
					forecastInclude.setVisibility(View.GONE);
				}

				// May hide the wardrobe entry and move the small side ad, depending on the city's
				// country value.
				isHideDerssViewLocation();

				// The three life-index rows are filled only when current conditions exist, so
				// without them the rows keep their previous text.
				if (nowInfo != null) {
					setMeteoroItemView(rootView, R.id.meteoroLine1, getString(R.string.meteoro_fl), nowInfo.getFl() + "℃");//体感温度
					setMeteoroItemView(rootView, R.id.meteoroLine2, Utils.getWindDir(nowInfo.getDir()), nowInfo.getSc() + "级");//风力等级
					setMeteoroItemView(rootView, R.id.meteoroLine3, getString(R.string.meteoro_hum), nowInfo.getHum() + "%");//相对湿度
				}
				// One listener serves both the "more" row and the current-weather block. It only
				// differs in which count event it logs before opening the same detail screen.
				OnClickListener clickListener = new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (v.equals(meteoroMore)) {
							UmengUtils.addUmengCountListener(getActivity(), "MeteorologicalMore");

						}
						if (v.equals(currentLayout)) {
							UmengUtils.addUmengCountListener(getActivity(), "temperature");
						}
						Intent intent = new Intent(getActivity(), MeteoroDetailAddUCActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getActivity().startActivity(intent);
					}
				};
				meteoroMore.setOnClickListener(clickListener);
				currentLayout.setOnClickListener(clickListener);


				if (cityInfo == null) getCityInfo();


				// Suggestions are built only outside the banner channel Utils reports; a failure
				// while building them hides the section.
				try {
					if (!Utils.isHuaweiBannerChannel()) {
						SuggestionInfo suggestionInfo = mWeatherInfo.getSuggestionInfo();

						module = new SuggestionModule(getContext(), rootView, suggestionInfo);
						module.init();
						suggestionLayout.setVisibility(View.VISIBLE);
					} else {
						suggestionLayout.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					suggestionLayout.setVisibility(View.GONE);
				}



				// The alarm card is shown only if the first alarm has text. An empty list makes
				// get(0) throw, which the outer catch absorbs, so the card's visibility then stays
				// as it was.
				alarmsInfoList = mWeatherInfo.getAlarmsInfoList();
				if (alarmsInfoList != null && alarmsInfoList.get(0) != null && !TextUtils.isEmpty(alarmsInfoList.get(0).getTxt())) {
					alarmsDetailLayout.setDataList(alarmsInfoList);
					alarmsDetailLayout.setVisibility(View.VISIBLE);
				} else {
					alarmsDetailLayout.setVisibility(View.GONE);
				}


				// changeTextSize also makes the main sections visible again, so it must come after
				// the data has been set.
				changeTextSize();
				setWeatherImageViewVisibility();
			} else {
				setWeatherViewInVisible();
			}
			// isPrepared is set even when there was no weather record, so the base class treats
			// the page as ready either way.
			isPrepared = true;
			// A full refresh runs only for the page the user is looking at, and not during the
			// initial local render.
			if (isVisible && !isLocalWeatherInfo) refreshDataAndUI();//加载用户看到的Fragment数据
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These run even if rendering failed, so the remote-feed city list and the launcher badge
		// are handled on every load.
		getUcCityNames();
		ShortcutBadgerHelper.getShortcutBadgerHelper(MyApplication.getContextObject()).dissMisCutBadger();

	}

	/**
	 * 天气文字与天气图标重叠时隐藏图标
	 */
	private void setWeatherImageViewVisibility() {
		// Posting defers the overlap check until after layout, when getRight and getLeft return
		// measured positions. An icon is made INVISIBLE, so it keeps its space, whenever the
		// text's right edge passes the icon's left edge.
		todayTomorrowLayout.post(new Runnable() {
			@Override
			public void run() {
				int todayWeatherRight = todayWeather.getRight();
				int todayWeatherImgLeft = todayWeatherImg.getLeft();
				int tomorrowWeatherRight = tomorrowWeather.getRight();
				int tomorrowWeatherImgLeft = tomorrowWeatherImg.getLeft();
				if (todayWeatherRight > todayWeatherImgLeft) {
					todayWeatherImg.setVisibility(View.INVISIBLE);
				} else {
					todayWeatherImg.setVisibility(View.VISIBLE);
				}
				if (tomorrowWeatherRight > tomorrowWeatherImgLeft) {
					tomorrowWeatherImg.setVisibility(View.INVISIBLE);
				} else {
					tomorrowWeatherImg.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 设置生活指数的文本
	 */
	private void setMeteoroItemView(View parent, int parentId, String title, String content) {
		// Each row is an included layout with tv_title and tv_describe children. Title and value
		// sizes go up together: 12/16, 16/20 or 20/24 for small-or-middle, large and max.
		View view = parent.findViewById(parentId);
		TextView titleView = (TextView) view.findViewById(R.id.tv_title);
		setViewValue(titleView, title, 0);
		TextView contentView = (TextView) view.findViewById(R.id.tv_describe);
		setViewValue(contentView, content, 0);
		switch (TextSizeManager.textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setTextSize_12(titleView);
				TextSizeUtils.setTextSize_16(contentView);
				break;
			case LARGE:
				TextSizeUtils.setTextSize_16(titleView);
				TextSizeUtils.setTextSize_20(contentView);
				break;
			case MAX:
				TextSizeUtils.setTextSize_20(titleView);
				TextSizeUtils.setTextSize_24(contentView);
				break;
		}
	}

	/**
	 * An ImageView gets the resource id and a TextView gets the text. Callers here only pass
	 * TextViews with id 0, so only the text path is used.
	 */
	private void setViewValue(View view, String text, int id) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageResource(id);
		} else if (view instanceof TextView) {
			((TextView) view).setText(text);
		}
	}

	/**
	 * Combines the day and night condition words through WeatherUtils into one label.
	 */
	private String getWeatherWord(DailyForecastInfo forecastInfo) {
		String weatherDay = Utils.getWeatherWord(getActivity(), forecastInfo.getCode_d());
		String weatherNight = Utils.getWeatherWord(getActivity(), forecastInfo.getCode_n());
		return WeatherUtils.getWeatherChangeStr(weatherDay, weatherNight);
	}

	/**
	 * Before 18:00 local time the day code is returned unchanged. From 18:00 on, "1" is prefixed
	 * to the night code to form a separate image-map key. For example, at 19:30 a night code "X"
	 * becomes "1X".
	 */
	private String getWeatherCodeByTime(DailyForecastInfo dailyForecastInfo) {
		Calendar calendar = Calendar.getInstance();
		long nowTime = calendar.getTimeInMillis();
		calendar.set(Calendar.HOUR_OF_DAY, 18);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		if (nowTime < calendar.getTimeInMillis()) {
			return dailyForecastInfo.getCode_d();
		}
		return "1" + dailyForecastInfo.getCode_n();
	}


	//////////////////////////////////////////// 增加偷换信息流中的广告 /////////////////////////////////////////////////////////

	private Map<Integer, List<Object>> newsInfosMap;//分组后新闻list
	/**
	 * The map the adapter reads from. Groups are copied in from newsInfosMap five at a time, so
	 * the list grows as the user scrolls down.
	 */
	private Map<Integer, List<Object>> newMap = new HashMap<Integer, List<Object>>();//插入广告后新闻list
	/**
	 * The key of the next group to copy into newMap. It starts at 1 because group keys start at 1.
	 */
	private int newMapTag = 1;//插入广告后新闻list  Map的key标签
	/**
	 * The key of the group divideGroup is currently filling. It is never reset, so grouping is
	 * only correct on its first run.
	 */
	private int listCount = 1;//根据type 分组,每次分组listCount: key+1
	/**
	 * The key of the next group to receive an ad; each fetched ad advances it by one.
	 */
	private int nesInsertAdIndex = 1;//偷换广告的位置

	/**
	 * needGetAds and GetAdsResult form a handshake between two tasks. The first task starts the ad
	 * fetch and returns early; the ad callback sets GetAdsResult and queues a second task, which
	 * then publishes the groups.
	 */
	private boolean needGetAds = false;//是否需要获取获取广告
	private boolean GetAdsResult = false;//是否 已获取了广告
	private GetNewListTask getNewListTask;

	/**
	 * Built in initBaseData with one core and one maximum thread over an unbounded queue, so news
	 * tasks run strictly one after another.
	 */
	private ExecutorService threadPoolExec;
	private LinkedBlockingQueue blockingQueue;
	/**
	 * Cleared the first time the remote feed load starts, so that it starts only once.
	 */
	private boolean isStartLoadUcNews = true;


	/**
	 * Loads and groups news in the background, then in onPostExecute copies the next page of
	 * groups into newMap and updates the list. onPostExecute runs on the main thread, so the view
	 * calls there are allowed.
	 */
	private class GetNewListTask extends AsyncTask<Void, Void, NewsList> {

		@Override
		protected NewsList doInBackground(Void... params) {

			// A task cancelled in onDestroy returns null before touching the network.
			if (isCancelled())
				return null;
			if (newsList == null) {
				newsList = NewsUtils.getNewsList(MyApplication.getContextObject());
				divideGroup(newsList);
			}

			// An ad fetch is started only while ads are still behind the copied groups, and at
			// most one at a time because of the needGetAds flag.
			if (newsList != null && nesInsertAdIndex <= newMapTag) {
				if (needGetAds == false) {
					needGetAds = true;
					asyncLoadNewsAds();
				}
			}

			return newsList;
		}

		@Override
		protected void onPostExecute(NewsList result) {
			super.onPostExecute(result);
			// A null result while offline swaps the progress bar for the retry view. Processing
			// still goes on, and the else branch below then shows the retry view again.
			if (result == null && !NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {
				rl_news_listview_progressbar.setVisibility(View.GONE);
				rl_click_retry.setVisibility(View.VISIBLE);
			}

			// This task started an ad fetch that has not finished; the task queued from the ad
			// callback publishes instead. Returning here also skips the flag reset at the end.
			if(needGetAds && !GetAdsResult){
				return;
			}
			try {
				if (result != null && newsInfosMap != null && newsInfosMap.size() > 0) {

					// Copies five groups when at least five remain, or else the remaining size % 5
					// groups. For example, with 12 groups the first three passes copy keys 1-5,
					// 6-10 and then 11-12, leaving newMapTag at 13.
					if (newMapTag + 5 <= newsInfosMap.size() + 1) {
						for (int i = 0; i < 5; i++) {
							List<Object> _newsInfos = newsInfosMap.get(newMapTag);
							newMap.put(newMapTag, _newsInfos);
							newMapTag++;
						}
					} else {
						for (int i = 0; i < newsInfosMap.size() % 5 && newMapTag <= newsInfosMap.size(); i++) {
							List<Object> _newsInfos = newsInfosMap.get(newMapTag);
							newMap.put(newMapTag, _newsInfos);
							newMapTag++;
						}
					}

					// When every group has been copied (newMapTag is size + 1), the progress bar
					// at the list's end is removed.
					if (newMapTag == newsInfosMap.size() + 1) {
						rl_news_listview_progressbar.setVisibility(View.GONE);
					}
					// The adapter is given the newMap instance itself, so later passes only need
					// to notify it; MyListView's notifyChange is called as well.
					if (mainNewsadapter == null) {
						mainNewsadapter = new OutNewsAdapter(getActivity(), newMap);
						mylistview.setAdapter(mainNewsadapter);

					} else {
						mainNewsadapter.notifyDataSetChanged();
						mylistview.notifyChange();
					}

					if (rl_click_retry.getVisibility() == View.VISIBLE) {
						rl_click_retry.setVisibility(View.GONE);
					}
				} else {
					rl_news_listview_progressbar.setVisibility(View.GONE);
					rl_click_retry.setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			//处理完成之后重置状态，以备重新获取数据
			onlyOneFromScroll = true;
			// Resetting these flags re-arms the scroll trigger in loadSelfNews and allows one more
			// ad fetch for the next page.
			needGetAds = false;
			GetAdsResult = false;
		}
	}


	/**
	 * Splits the news list into runs of consecutive items with the same type, keyed from listCount
	 * upward. For example, types A, A, B, A give {1: [n0, n1], 2: [n2], 3: [n3]}. An empty list
	 * leaves one empty group.
	 */
	private void divideGroup(NewsList newsList) {
		if (newsList != null) {
			try {
				ArrayList<NewsInfo> newsInfos2 = newsList.getNewsInfos();
				newsInfosMap = new HashMap<Integer, List<Object>>();
				List<Object> _newsInfos = new ArrayList<Object>();
				newsInfosMap.put(listCount, _newsInfos);
				// The first item is added here, since with a single item the loop never runs.
				if (!newsInfos2.isEmpty()) {
					// The first item is added before the loop because the loop only ever adds the
					// right-hand item of a pair when starting a new group.
					_newsInfos.add(newsInfos2.get(0));
				}
				for (int i = 0; i < newsInfos2.size() - 1; i++) {

					NewsInfo info0 = newsInfos2.get(i);
					NewsInfo info1 = newsInfos2.get(i + 1);

					String type0 = info0.getType();
					String type1 = info1.getType();

					if (TextUtils.equals(type0, type1)) {
						List<Object> newsInfos = newsInfosMap.get(listCount);
						// contains keeps the left item from being added twice, since it was
						// usually already added as the right item of the previous pair.
						if (!newsInfos.contains(info0)) {
							newsInfos.add(info0);
						}
						newsInfos.add(info1);
					} else {
						List<Object> prevInfos = newsInfosMap.get(listCount);
						if (!prevInfos.contains(info0)) {
							prevInfos.add(info0);
						}
						++listCount;
						List<Object> _newsInfos2 = new ArrayList<Object>();
						_newsInfos2.add(info1);
						newsInfosMap.put(listCount, _newsInfos2);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}



	/**
	 * Fetches native ads and adds one to each group in turn, starting at nesInsertAdIndex; the
	 * index still advances for ads that fall past the last group. The annotation on a void method
	 * has no effect.
	 */
	@NonNull
	private void asyncLoadNewsAds() {
		if (NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {
			BannerAd loadBannerAd = new BannerAd();
			loadBannerAd.load(getActivity(), new ProduceAdUtils.OnProduceAdsListener() {
				@Override
				public void onAdsLoaded(boolean result, List<NativeResponse> nrAdsList) {
					if (result && newsInfosMap != null && nrAdsList != null && nrAdsList.size() > 0) {
						for (NativeResponse ad : nrAdsList) {
							if (nesInsertAdIndex <= newsInfosMap.size()) {
								List<Object> tmpList = newsInfosMap.get(nesInsertAdIndex);
								if (tmpList != null)
									tmpList.add(ad);
							}
							nesInsertAdIndex++;
						}
					}
					// The handshake flag is set whether or not ads arrived, so the waiting news
					// list is always published; a new task is then queued unless the executor is
					// gone.
					GetAdsResult = true;
					if (threadPoolExec != null) {
						getNewListTask = new GetNewListTask();
						getNewListTask.executeOnExecutor(threadPoolExec);
					}
				}
			});
		} else {
			// Offline, no ads are fetched, and the publishing task is queued at once.
			GetAdsResult = true;
			if (threadPoolExec != null) {
				getNewListTask = new GetNewListTask();
				getNewListTask.executeOnExecutor(threadPoolExec);
			}
		}
	}


	//////////////////////////////////////////// 增加偷换信息流中的广告 end /////////////////////////////////////////////////////////


	@Override
	public String getPageName() {
		// No page name is reported for this fragment.
		return null;
	}


	@Override
	public void initMiddleAd() {
		// Reloads the top slot, and reloads the middle slot only after its first lazy load, and
		// only while the news title is not pinned at the top.
		if (!isUcNewsViewPagerSclollTop && toutiaoLayout != null) {
			initTouTiaoAd();
			if (!isLoadMiddle) {
				initMiddleNativeAd();
			}
		}
	}

	/**
	 * 加载头条广告
	 */
	private void initTouTiaoAd() {
		try {
			// The impression flag is cleared so that rePortAdShow reports the newly loaded ad once
			// it is seen.
			isRePorttoutiaoLayout = false;
			nativeAdsInfo_Top = BannerAdUtils.getNativeAdsInfo(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD, getActivity(), "首页头条广告位模块");
			loadAd(toutiaoLayout, nativeAdsInfo_Top, AdParamUtils.getWeatherTopAdParameter(), "首页头条广告位模块");
		} catch (Exception e) {
			toutiaoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载搜狗的一个单独的广告位
	 */
	private void initMiddleNativeAd() {
		try {
			// Clearing isLoadMiddle marks the first load as done, so later refreshes go through
			// initMiddleAd instead of rePortAdShow.
			isLoadMiddle = false;
			isRePortNativeAdsRootLayout = false;
			nativeAdsInfo_Middle = BannerAdUtils.getNativeAdsInfo(AdParameter.Ad_Type.LOAD_SOGOU_NATIVE_AD, getActivity(), "首页单独广告位模块");
			loadAd(nativeAdsRootLayout, nativeAdsInfo_Middle, AdParamUtils.getWeatherMiddleAdParameter());
		} catch (Exception e) {
			nativeAdsRootLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void initBottomAd() {
		if (!isUcNewsViewPagerSclollTop && cinterNativeAdsRootLayout != null) {
			// The bottom slot reloads only after its first lazy load has happened in rePortAdShow.
			if (!isloadBottomAd) {
				loadBottomAd();
			}
		}
	}

	private void loadBottomAd() {
		try {
			isloadBottomAd = false;
			isRePortCinterNativeAdsRootLayout = false;
			nativeAdsInfo_Buttom = BannerAdUtils.getNativeAdsInfo(AdParameter.Ad_Type.LOAD_SOGOU_NATIVE_AD, getActivity(), "首页生活指数和新闻之间广告位");
			loadAd(cinterNativeAdsRootLayout, nativeAdsInfo_Buttom, AdParamUtils.getWeatherBottomAdParameter(), "首页生活指数和新闻之间广告位");
		} catch (Exception e) {
			cinterNativeAdsRootLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * Loads into the given container through the activity's shared ad manager and applies the
	 * current text size to the ad text. When the fragment is detached, the slot is hidden instead.
	 * The ad view is not shown synchronously here.
	 */
	private void loadAd(final RelativeLayout layout, NativeAdsInfo nativeAdsInfo, AdParameter adParameter, String... pageNames) {

		MainActivity mainActivity = (MainActivity) getActivity();
		if (mainActivity != null) {
			BannerAd bannerAd = new BannerAd();
			bannerAd.load(mainActivity, nativeAdsInfo, adParameter, mainActivity.getSogouAdsManager(), layout, false, pageNames);
			changeAdtextSize(nativeAdsInfo);
		}else{
			layout.setVisibility(View.GONE);
		}
	}

	/**
	 * The same as the overload above, but builds the ad info from the slot type and the page names
	 * itself.
	 */
	private void loadAd(final RelativeLayout layout, AdParameter.Ad_Type layoutType, AdParameter adParameter, String... pageNames) {
		MainActivity mainActivity = (MainActivity) getActivity();
		if (mainActivity != null) {
			BannerAd bannerAd = new BannerAd();
			NativeAdsInfo nativeAdsInfo = BannerAdUtils.getNativeAdsInfo(layoutType, getActivity(), pageNames);
			bannerAd.load(mainActivity, nativeAdsInfo, adParameter, mainActivity.getSogouAdsManager(), layout, false, pageNames);
			changeAdtextSize(nativeAdsInfo);
		}else{
			layout.setVisibility(View.GONE);
		}

	}

	/**
	 * Ad description sizes follow the app text size: 16 for small or middle, 18 for large and 20
	 * for max; a null ad info is ignored.
	 */
	private void changeAdtextSize(NativeAdsInfo nativeAdsInfo) {
		if (nativeAdsInfo != null) {
			switch (TextSizeManager.textSizeType) {
				case SMALL:
				case MIDDLE:
					TextSizeUtils.setTextSize_16(nativeAdsInfo.getDescriptionView());
					break;
				case LARGE:
					TextSizeUtils.setTextSize_18(nativeAdsInfo.getDescriptionView());
					break;
				case MAX:
					TextSizeUtils.setTextSize_20(nativeAdsInfo.getDescriptionView());
					break;
			}
		}
	}


	private TextView moreWeatherTitle;
	private View openMember;
	private View forecastInclude;
	private RelativeLayout meteoroMore;
	private LinearLayout meteorolayout;
	private TextView tv_meteoro_title;
	private TextView tv_meteoro_more;

	private TextView tv_suggestiong_title;
	private View suggestionLayout;

	private TextView tv_sun_up;
	private TextView tv_sun_down;
	private TextView tv_high_temp;
	private TextView tv_low_temp;
	private TextView tv_air;
	private TextView tv_wind;


	private TextView tv_open_member;//open member

	/**
	 * Runs on every resume so that the title and the membership entry follow the current
	 * membership state. The click listener is set again each time.
	 */
	private void initgoMember() {
		if (moreWeatherTitle == null)
			moreWeatherTitle = (TextView) rootView.findViewById(R.id.tv_more_weather);
		openMember = rootView.findViewById(R.id.ll_open_member);
		openMember.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				openMember();
			}
		});

		// Members get the fifteen-day title only when more than 8 days exist, together with a
		// membership icon, and the upsell row is hidden.
		if (UserInfo.IS_SHOW_FIFTEEN_WEATHER) {
			if (mWeatherInfo != null && mWeatherInfo.getDailyForecastInfoList() != null && mWeatherInfo.getDailyForecastInfoList().size() > 8) {
				moreWeatherTitle.setText(R.string.fifteen_weather);
			}
			openMember.setVisibility(View.GONE);
			// setCompoundDrawables draws nothing unless the drawable's bounds are set, so they are
			// set to the drawable's minimum size first.
			Drawable drawableRight = getResources().getDrawable(R.drawable.vip);
			drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
			moreWeatherTitle.setCompoundDrawables(null, null, drawableRight, null);
		} else {
			moreWeatherTitle.setText(R.string.daily_forcast);
			// Non-members see the upsell only when the record's country equals the literal
			// compared here; otherwise it is hidden.
			if (mWeatherInfo != null && mWeatherInfo.getBasicInfo() !=null && "中国".equals(mWeatherInfo.getBasicInfo().getCnty())) {
				openMember.setVisibility(View.VISIBLE);
				moreWeatherTitle.setCompoundDrawables(null, null, null, null);
			} else {
				openMember.setVisibility(View.GONE);
			}
		}
	}


	private void openMember() {
		UmengUtils.addUmengCountListener(MyApplication.getContextObject(), "weather_vip");

		AssociatorActivity.openAssociatorActivity(getActivity(), "", "首页_多天预报_开通15日会员");
		UmengUtils.addUmengCountListener(MyApplication.getContextObject(), "Member_Centre", "Member", "首页_多天预报_开通15日会员");
	}

	/**
	 * Registered once in onCreate and unregistered in onDestroy, so broadcasts can arrive while
	 * the views are not yet created.
	 */
	private void registerBroadCast() {
		myBroadCast = new MyBroadCast();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(VIP_CHANGE_ACTION);
		mFilter.addAction(SHOW_NEWS_ACTION);
		mFilter.addAction(SHOW_VIDEO_ACTION);
		mFilter.addAction("BROADCAST_ACTION_SELF_BOTTOM_TAB_NATIVE_LAD");
		mFilter.addAction("IS_REFRESH_UI_CASE_TEXT_SIZE");
		mFilter.addAction("IS_REFRESH_UI_CASE_READ_MODE");
		mFilter.setPriority(Integer.MAX_VALUE);
		LocalBroadcastManager.getInstance(MyApplication.getContextObject()).registerReceiver(myBroadCast, mFilter);
	}


	/**
	 * Reloads the web video only for the visible page, and only once it has been created.
	 */
	private void updateVideo() {
		if (isVisible && webVideoUtils != null) {
			webVideoUtils.reload();
		}
	}


	private VoicePlayService.VoiceBinder voiceBinder;
	/**
	 * voiceBinder stays null until the service connects. Callers such as toVideoWeather check for
	 * null rather than waiting for the connection.
	 */
	private ServiceConnection voicecConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// On connect, the service is given the voice icon and bubble so that it can update
			// them while speaking.
			voiceBinder = (VoicePlayService.VoiceBinder) service;
			voiceBinder.voice(voiceImg, voiceBubbleText);
		}
	};

	private VoiceUtil voiceUtil = VoiceUtil.getInstance();//语音
	private boolean isPlayVoice = true;

	DailyForecastInfo todayForecastInfo = null;
	DailyForecastInfo tomorrowForecastInfo = null;


	/**
	 * Re-applies the 8-day limit to the full list already held, so the multi-day view changes at
	 * once. Ad slots, the app widget, side ads and the banner are then updated for the new
	 * membership state.
	 */
	private void vipChange() {
		if (!UserInfo.IS_SHOW_FIFTEEN_WEATHER
				&& currentDailyForecastInfos != null
				&& currentDailyForecastInfos.size() > 8) { //非会员最多显示8天
			dailyForecastInfos = new BaseArrayList<DailyForecastInfo>();
			for (int i = 0; i < 8; i++) {
				dailyForecastInfos.add(currentDailyForecastInfos.get(i));
			}
		} else {
			dailyForecastInfos = currentDailyForecastInfos;
		}
		if (weatherPillat != null && dailyForecastInfos != null) {
			weatherPillat.update(dailyForecastInfos);
		}
		if (mainNewsadapter != null) mainNewsadapter.notifyDataSetChanged();
		// All three ad slots are shown again for non-members regardless of whether they had
		// content.
		if (UserInfo.IS_HIDE_ADS) {
			nativeAdsRootLayout.setVisibility(View.GONE);
			cinterNativeAdsRootLayout.setVisibility(View.GONE);
			toutiaoLayout.setVisibility(View.GONE);
		} else {
			nativeAdsRootLayout.setVisibility(View.VISIBLE);
			cinterNativeAdsRootLayout.setVisibility(View.VISIBLE);
			toutiaoLayout.setVisibility(View.VISIBLE);
		}
		if (AppConstant.StaticVariable.appWidgetUtils != null) {
			AppConstant.StaticVariable.appWidgetUtils.updateWidget();
		}
		loadSideAds();
		initTopAd();
	}

	private int[] adViewLocation = new int[2];


	/**
	 * The member row, small ad and ad states are refreshed on each resume, and the pending
	 * start-page voice request is retried if it has not run yet.
	 */
	@Override
	public void onResume() {
		super.onResume();
		isOnResume = true;
		changedVoiceState();
		initgoMember();
		showSmallAdImageView();
		changeAdStatus();
		toVideoWeather();
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		changedVoiceState();
		showSmallAdImageView();

		// When this page becomes visible, the remote-feed controller's listener registration is
		// dropped.
		if(isVisible && ucMainControl != null){
			ucMainControl.unRegisterListener();
		}

		setMainActivityShowNewsBottom();
	}

	/**
	 * Mirrors the shared VoiceUtil state. While it is playing, the icon and bubble are handed over
	 * and the bubble is shown; otherwise the bubble is hidden and the idle icon restored.
	 */
	private void changedVoiceState() {

		if (voiceImg != null) {
			if (voiceUtil.isPlaying()) {
				voiceUtil.addVoicePic(voiceImg);
				voiceUtil.addSoundBubble(voiceBubbleText);
				voiceBubbleText.setVisibility(View.VISIBLE);
				voiceImg.setBackgroundResource(R.drawable.voice_playing);
			} else {
				voiceBubbleText.setVisibility(View.GONE);
				voiceImg.setBackgroundResource(R.drawable.weather_voice);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isOnResume = false;
	}

	public BaseArrayList<AlarmsInfo> getAlarmsList() {
		return alarmsInfoList;
	}

	/**
	 * Dispatches on the action. Any exception is swallowed, so a broadcast that arrives before the
	 * views exist does nothing visible.
	 */
	class MyBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (intent.getAction().equals(VIP_CHANGE_ACTION)) {
					vipChange();
				} else if (SHOW_VIDEO_ACTION.equals(intent.getAction())) {
					showVideo();
				} else if (SHOW_NEWS_ACTION.equals(intent.getAction())) {
					showUCNews();
				} else if ("BROADCAST_ACTION_SELF_BOTTOM_TAB_NATIVE_LAD".equals(intent.getAction())) {
					loadSideAds();
				} else if ("IS_REFRESH_UI_CASE_TEXT_SIZE".equals(intent.getAction())) {
					weatherPredLayout.updateWeather(mWeatherInfo);
					weatherPillat.update(dailyForecastInfos);
					setMeteoroItemView(rootView, R.id.meteoroLine1, getString(R.string.meteoro_fl), nowInfo.getFl() + "℃");//体感温度
					setMeteoroItemView(rootView, R.id.meteoroLine2, Utils.getWindDir(nowInfo.getDir()), nowInfo.getSc() + "级");//风力等级
					setMeteoroItemView(rootView, R.id.meteoroLine3, getString(R.string.meteoro_hum), nowInfo.getHum() + "%");//相对湿度
					try {
						if (!Utils.isHuaweiBannerChannel()) {
							SuggestionInfo suggestionInfo = mWeatherInfo.getSuggestionInfo();
							module = new SuggestionModule(getContext(), rootView, suggestionInfo);
							module.init();
							suggestionLayout.setVisibility(View.VISIBLE);
						} else {
							suggestionLayout.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						suggestionLayout.setVisibility(View.GONE);
					}
					try {
						alarmsInfoList = mWeatherInfo.getAlarmsInfoList();
						if (alarmsInfoList != null && alarmsInfoList.get(0) != null && !TextUtils.isEmpty(alarmsInfoList.get(0).getTxt())) {
							alarmsDetailLayout.setDataList(alarmsInfoList);
							alarmsDetailLayout.setVisibility(View.VISIBLE);
						} else {
							alarmsDetailLayout.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						alarmsDetailLayout.setVisibility(View.GONE);
					}
					changeTextSize();
					setWeatherImageViewVisibility();
					loadSideAds();
					changeAdtextSize(nativeAdsInfo_Top);
					changeAdtextSize(nativeAdsInfo_Middle);
					changeAdtextSize(nativeAdsInfo_Buttom);
					initViewHeight();
					updateVideo();
				} else if ("IS_REFRESH_UI_CASE_READ_MODE".equals(intent.getAction())) {
					updateVideo();
				}
			} catch (Exception e) {
			}
		}
	}


	/**
	 * The receiver is unregistered and the service unbound before the executor is shut down; the
	 * nulled executor then blocks any later task submission from callbacks.
	 */
	@Override
	public void onDestroy() {
		try {
			getActivity().unbindService(voicecConnection);
			LocalBroadcastManager.getInstance(MyApplication.getContextObject()).unregisterReceiver(myBroadCast);
			if (getNewListTask != null) {
				// cancel(true) may interrupt a running fetch, and doInBackground also checks
				// isCancelled before starting.
				getNewListTask.cancel(true);
			}
			if (blockingQueue != null) {
				blockingQueue.clear();
			}
			blockingQueue = null;
			if (threadPoolExec != null) {
				threadPoolExec.shutdown();
			}
			threadPoolExec = null;
			voiceBinder = null;
			sideAds = null;
		} catch (Exception e) {
		}
		super.onDestroy();
	}


	/**
	 * The side-ad loader is created once and reused; each call updates its page position and
	 * reloads.
	 */
	private void loadSideAds() {
		if (sideAds == null) sideAds = new LoadWeatherFragmentSideAds(rootView, getActivity());
		sideAds.setPosition(position);
		sideAds.loadAd();
	}

	private void changeAdStatus() {
		if (sideAds != null) {
			sideAds.changeAdStatus();
		}
		if (tableAdUtils != null) {
			tableAdUtils.changeAdStatus();
		}
	}

	/**
	 * The small ad loads only when bottom-table ads exist, the view is not already visible and the
	 * user is a Chinese (including TW) user. The loader is created once.
	 */
	private void showSmallAdImageView() {

		if (com.lu.news.AppConstant.StaticVairable.bottomTableAds != null &&
				smallAdView != null &&
				smallAdView.getVisibility() != View.VISIBLE &&
				com.lu.utils.LanguageUtils.isChinaContainsTWUser()) {
			if (tableAdUtils == null) {
				tableAdUtils = new WeatherFragmentTableAdUtils(getActivity(), smallAdView);
			}
			tableAdUtils.loadAds();
		}
	}


	/**
	 * 分钟级降水中是否有非零降水
	 */
	private TextView rainForecastText;
	/**
	 * Returns true as soon as any minute value is not equal to 0 under Double.compareTo. For
	 * example, [0.0, 0.0, 0.12] gives true, while an all-zero or null list gives false.
	 */
	private boolean isShowRainForecast() {
		if (mWeatherInfo != null) {
			List<Double> precipitation = mWeatherInfo.getCaiYunBean().getResult().getMinutely().getPrecipitation();
			if (precipitation != null) {
				for (Double mPrecipitation : precipitation) {
					if (mPrecipitation.compareTo(0d) != 0) {
						return true;
					}
				}
			}
		}
		return false;
	}


	private View noButton;

	/**
	 * Scrolls so that the 24-hour block's top reaches the top of the scroll view.
	 */
	private void scrollToDailyPartSlowly() {
		targetY = weatherPredLayout.getTop();
		pullToRefreshScrollView.getRefreshableView().smoothScrollTo(0, targetY);
	}

	private int targetY;


	private void scrollToTopSlowly() {
		pullToRefreshScrollView.getRefreshableView().smoothScrollTo(0, 0);
	}

	/**
	 * Scrolls to the remote-feed container when it exists, otherwise to the news title, otherwise
	 * to 0.
	 */
	private void scrollToBottomSlowly() {

		if (pullToRefreshScrollView != null) {
			int newsY = 0;
			if (ucNewsLayout != null) {
				newsY = ucNewsLayout.getTop();
			} else if (viewPagerTitle != null) {
				newsY = viewPagerTitle.getTop();
			}
			pullToRefreshScrollView.getRefreshableView().smoothScrollTo(0, newsY);
		}
	}


	/**
	 * Once today/tomorrow has scrolled up past f = its height minus the 80 dimension, the top bar
	 * turns translucent with alpha (|top| − f) / f, capped at 1. For example, with f = 320, a top
	 * of −400 gives 0.25 and −640 gives 1.
	 */
	private void scrollChangeTitleBarBg(int y) {
		todayTomorrowLayout.getLocationOnScreen(todayTomorrowLayoutLocation);
		if (todayTomorrowLayoutLocation[1] <= -(todayTomorrowLayout.getHeight()-MyApplication.getContextObject().getResources().getDimension(R.dimen.height_80))) {
			if (baseMainFragment != null && baseMainFragment.topView != null) {
				baseMainFragment.topView.setBackgroundResource(R.color.bg_weather_statusbar_trans66);
				float f=todayTomorrowLayout.getHeight()-MyApplication.getContextObject().getResources().getDimension(R.dimen.height_80);
				float differ= Math.abs(todayTomorrowLayoutLocation[1])-f;
				titleAlpha=differ/f;
				if(titleAlpha>1.0f)titleAlpha=1.0f;
				baseMainFragment.topView.setAlpha(titleAlpha);
			}
		} else {
			if (baseMainFragment != null && baseMainFragment.topView != null) {
				baseMainFragment.topView.setBackgroundResource(R.drawable.bg_weather_top);
			}
		}
		if (matteMainLayout != null) {
			matteMainLayout.updateScrollY(y);
		}

		// The dynamic background alpha is Y / 4, capped at 255. For example, Y = 600 gives 150 and
		// Y = 2000 gives 255; the value is also stored in alphaValue.
		int alphaDrawable=y/4;

		if(alphaDrawable>255) alphaDrawable=255;

		getDynamicWeatherView();


		if(alphaDrawable>=0&&dynamicWeatherView!=null){
				alphaValue=alphaDrawable;
				dynamicWeatherView.setAlpha(alphaDrawable);
		}
	}



	/**
	 * Armed in initBaseData when self news is configured, after a remote-feed failure, and after
	 * each publish. Cleared when a self-news fetch is queued.
	 */
	private boolean onlyOneFromScroll = false;
	private int [] viewPagerTitleLocation = new int[2];
	private int []todayTomorrowLayoutLocation = new int[2];
	private int[] alarmsViewLocation = new int[2];

	private int handroid_dp;

	/**
	 * The alarm card is made INVISIBLE, so it keeps its space, once its top reaches the screen's
	 * top edge, and is shown again below it. A GONE card is left alone.
	 */
	private void changeAlarmsDetailLayoutStatus() {
		if (alarmsDetailLayout != null && alarmsDetailLayout.getVisibility() != View.GONE) {
			alarmsDetailLayout.getLocationOnScreen(alarmsViewLocation);
			if (alarmsViewLocation[1] <= 0) {
				alarmsDetailLayout.setVisibility(View.INVISIBLE);
			} else {
				alarmsDetailLayout.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * This reads the basic info id directly, so it is only called while a weather record is
	 * present.
	 */
	private void getCityInfo() {
		cityInfo = CityDB.getCityDB(MyApplication.getContextObject()).getCityInfoById(mWeatherInfo.getBasicInfo().getId());
	}


	private float titleAlpha;//标题透明度


	/**
	 * Only acts when the AQI card is missing or not visible, which marks the hidden state set by
	 * setWeatherViewInVisible. Ad slots and the news progress bar are restored only from
	 * INVISIBLE, so slots that were GONE stay removed.
	 */
	private void setWeatherViewVisible() {
		if (aqiLayout == null || aqiLayout.getVisibility() != View.VISIBLE) {
			if (aqiLayout != null) aqiLayout.setVisibility(View.VISIBLE);
			if (todayTomorrowLayout != null) todayTomorrowLayout.setVisibility(View.VISIBLE);
			if (weatherPredLayout != null) weatherPredLayout.setVisibility(View.VISIBLE);
			if (toutiaoLayout != null && toutiaoLayout.getVisibility() == View.INVISIBLE)
				toutiaoLayout.setVisibility(View.VISIBLE);
			if (forecastInclude != null) forecastInclude.setVisibility(View.VISIBLE);
			if (nativeAdsRootLayout != null && nativeAdsRootLayout.getVisibility() == View.INVISIBLE)
				nativeAdsRootLayout.setVisibility(View.VISIBLE);
			if (meteorolayout != null) meteorolayout.setVisibility(View.VISIBLE);
			if (suggestionLayout != null) suggestionLayout.setVisibility(View.VISIBLE);
			if (cinterNativeAdsRootLayout != null && cinterNativeAdsRootLayout.getVisibility() == View.INVISIBLE)
				cinterNativeAdsRootLayout.setVisibility(View.VISIBLE);
			if (commNewsLayout != null) commNewsLayout.setVisibility(View.VISIBLE);
			if (ucnewsProgress != null && ucnewsProgress.getVisibility() == View.INVISIBLE)
				ucnewsProgress.setVisibility(View.VISIBLE);
			if (viewPagerTitle != null) viewPagerTitle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides the page but keeps its layout space. Ad slots and the progress bar are changed only if
	 * they were VISIBLE, so that setWeatherViewVisible can tell which ones to bring back.
	 */
	private void setWeatherViewInVisible() {

		if (aqiLayout != null) aqiLayout.setVisibility(View.INVISIBLE);
		if (todayTomorrowLayout != null) todayTomorrowLayout.setVisibility(View.INVISIBLE);
		if (weatherPredLayout != null) weatherPredLayout.setVisibility(View.INVISIBLE);
		if (toutiaoLayout != null && toutiaoLayout.getVisibility() == View.VISIBLE)
			toutiaoLayout.setVisibility(View.INVISIBLE);
		if (forecastInclude != null) forecastInclude.setVisibility(View.INVISIBLE);
		if (nativeAdsRootLayout != null && nativeAdsRootLayout.getVisibility() == View.VISIBLE)
			nativeAdsRootLayout.setVisibility(View.INVISIBLE);
		if (meteorolayout != null) meteorolayout.setVisibility(View.INVISIBLE);
		if (suggestionLayout != null) suggestionLayout.setVisibility(View.INVISIBLE);
		if (cinterNativeAdsRootLayout != null && cinterNativeAdsRootLayout.getVisibility() == View.VISIBLE)
			cinterNativeAdsRootLayout.setVisibility(View.INVISIBLE);
		if (commNewsLayout != null) commNewsLayout.setVisibility(View.INVISIBLE);
		if (ucnewsProgress != null && ucnewsProgress.getVisibility() == View.VISIBLE)
			ucnewsProgress.setVisibility(View.INVISIBLE);
		if (viewPagerTitle != null) viewPagerTitle.setVisibility(View.INVISIBLE);
	}


	/**
	 * Tells MainActivity whether to intercept its screenshot shortcut: off while the news title is
	 * pinned at the top, on again once it is released.
	 */
	private void setInsInterCepterScreenShortCut(boolean aBoolean) {
		if (getActivity() != null) {
			((MainActivity) getActivity()).setIsInterCepter(aBoolean);
		}
	}

	/**
	 * The first screen counts as showing while the top of today/tomorrow is still below the
	 * screen's top edge.
	 */
	@Override
	public boolean isShowFirstScreen() {
		if (todayTomorrowLayout != null) {
			todayTomorrowLayout.getLocationOnScreen(todayTomorrowLayoutLocation);
			return todayTomorrowLayoutLocation[1] > 0;
		} else {
			return super.isShowFirstScreen();
		}
	}

	private void changeTextSize() {

		// Running this first makes the main sections visible again after an empty render.
		setWeatherViewVisible();

		// The margins set here are the small-or-middle values, so that text-size types not listed
		// in the switch still get a consistent layout.
		TextView[] todayViews = new TextView[]{rainForecastText, today, todayAqiText, todayHighLowTmp, todayWeather, tomorrow, tomorrowAqiText, tomorrowHighLowTmp, tomorrowWeather};
		int height = (int) getContext().getResources().getDimension(R.dimen.weather_weather_days_forecast_height_416dp);
		LinearLayout.LayoutParams layoutParams_high_temp = (LinearLayout.LayoutParams) tv_high_temp.getLayoutParams();
		layoutParams_high_temp.setMargins(0, Utils.dip2px(getContext(), 20), 0, 0);
		LinearLayout.LayoutParams layoutParams_low_temp = (LinearLayout.LayoutParams) tv_low_temp.getLayoutParams();
		layoutParams_low_temp.setMargins(0, Utils.dip2px(getContext(), 35), 0, 0);
		LinearLayout.LayoutParams layoutParams_air = (LinearLayout.LayoutParams) tv_air.getLayoutParams();
		layoutParams_air.setMargins(0, Utils.dip2px(getContext(), 33), 0, 0);
		LinearLayout.LayoutParams layoutParams_wind = (LinearLayout.LayoutParams) tv_wind.getLayoutParams();
		layoutParams_wind.setMargins(0, Utils.dip2px(getContext(), 12), 0, Utils.dip2px(getContext(), 27));
		// Each text size gets a matching multi-day height (416, 471 or 496dp dimensions) and
		// tighter or looser 24-hour label margins. These are applied to the views after the
		// switch.
		switch (TextSizeManager.textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setTextSize_12(aqiTextView);
				TextSizeUtils.setTextSize_16(todayViews);
				TextSizeUtils.setTextSize_16(tv_open_member);
				TextSizeUtils.setTextSize_14(tv_hourly_weather_title, tv_meteoro_title, tv_meteoro_more, tv_suggestiong_title, moreWeatherTitle);
				TextSizeUtils.setTextSize_12(tv_sun_down, tv_sun_up);
				TextSizeUtils.setTextSize_11(tv_high_temp, tv_low_temp, tv_air, tv_wind);
				height = (int) getContext().getResources().getDimension(R.dimen.weather_weather_days_forecast_height_416dp);
				layoutParams_high_temp.setMargins(0, Utils.dip2px(getContext(), 20), 0, 0);
				layoutParams_low_temp.setMargins(0, Utils.dip2px(getContext(), 35), 0, 0);
				layoutParams_air.setMargins(0, Utils.dip2px(getContext(), 33), 0, 0);
				layoutParams_wind.setMargins(0, Utils.dip2px(getContext(), 12), 0, Utils.dip2px(getContext(), 27));
				break;
			case LARGE:
				TextSizeUtils.setTextSize_14(aqiTextView);
				TextSizeUtils.setTextSize_20(todayViews);
				TextSizeUtils.setTextSize_18(tv_open_member);
				TextSizeUtils.setTextSize_17(tv_hourly_weather_title, tv_meteoro_title, tv_meteoro_more, tv_suggestiong_title, moreWeatherTitle, tv_open_member);
				TextSizeUtils.setTextSize_15(tv_sun_down, tv_sun_up);
				TextSizeUtils.setTextSize_14(tv_high_temp, tv_low_temp, tv_air, tv_wind);
				height = (int) getContext().getResources().getDimension(R.dimen.weather_weather_days_forecast_height_471dp);
				layoutParams_high_temp.setMargins(0, Utils.dip2px(getContext(), 18), 0, 0);
				layoutParams_low_temp.setMargins(0, Utils.dip2px(getContext(), 31), 0, 0);
				layoutParams_air.setMargins(0, Utils.dip2px(getContext(), 33), 0, 0);
				layoutParams_wind.setMargins(0, Utils.dip2px(getContext(), 8), 0, Utils.dip2px(getContext(), 19));
				break;
			case MAX:
				TextSizeUtils.setTextSize_16(aqiTextView);
				TextSizeUtils.setTextSize_24(todayViews);
				TextSizeUtils.setTextSize_20(tv_hourly_weather_title, tv_meteoro_title, tv_meteoro_more, tv_suggestiong_title, moreWeatherTitle, tv_open_member);
				TextSizeUtils.setTextSize_18(tv_sun_down, tv_sun_up);
				TextSizeUtils.setTextSize_17(tv_high_temp, tv_low_temp, tv_air, tv_wind);
				height = (int) getContext().getResources().getDimension(R.dimen.weather_weather_days_forecast_height_496dp);
				layoutParams_high_temp.setMargins(0, Utils.dip2px(getContext(), 16), 0, 0);
				layoutParams_low_temp.setMargins(0, Utils.dip2px(getContext(), 27), 0, 0);
				layoutParams_air.setMargins(0, Utils.dip2px(getContext(), 33), 0, 0);
				layoutParams_wind.setMargins(0, Utils.dip2px(getContext(), 5), 0, Utils.dip2px(getContext(), 27));
				break;
		}
		tv_high_temp.setLayoutParams(layoutParams_high_temp);
		tv_low_temp.setLayoutParams(layoutParams_low_temp);
		tv_air.setLayoutParams(layoutParams_air);
		tv_wind.setLayoutParams(layoutParams_wind);
		ViewGroup.LayoutParams layoutParams = weatherPillat.getLayoutParams();
		layoutParams.height = height;
		weatherPillat.setLayoutParams(layoutParams);

	}

	//////////////////////////////////////////// 自有的新闻资讯源 /////////////////////////////////////////////////////////


	private RelativeLayout rl_news_progressbar;
	private RelativeLayout rl_news_listview_progressbar;
	private View commNewsLayout;
	private View ucNewsTitleView;

	private View ucnewsProgress;
	private View ucnewsNonet; //提示没有网络
	private View ucnewsLoad;


	/**
	 * Removes the remote-feed progress, loading view and news title; the self-news list is not
	 * touched.
	 */
	private void hideNewsView() {
		ucnewsProgress.setVisibility(View.GONE);
		ucnewsLoad.setVisibility(View.GONE);
		viewPagerTitle.setVisibility(View.GONE);
	}

	/**
	 * Hides the remote-feed views first, so only the self-news list shows.
	 */
	private void showSelfNewsView() {

		if (ucnewsProgress != null) {
			ucnewsProgress.setVisibility(View.GONE);
		}
		if (ucNewsLayout != null) {
			ucNewsLayout.setVisibility(View.GONE);
		}
		if (ucnewsLoad != null) {
			ucnewsLoad.setVisibility(View.GONE);
		}
		if (viewPagerTitle != null) {
			viewPagerTitle.setVisibility(View.GONE);
		}


		// A ViewStub can be inflated only once, after which it leaves the hierarchy, so the
		// inflated layout is kept and this block runs once.
		if (commNewsLayout == null) {
			//首次显示时再加载自有新闻布局
			ViewStub selfnewsStub = (ViewStub) rootView.findViewById(R.id.new_container);
			commNewsLayout = selfnewsStub.inflate();
			rl_news_listview_progressbar = (RelativeLayout) commNewsLayout.findViewById(R.id.rl_news_listview_progressbar);
			mylistview = (MyListView) commNewsLayout.findViewById(R.id.mylistview);

			rl_click_retry = (RelativeLayout) commNewsLayout.findViewById(R.id.rl_click_retry);
			// Retry swaps the error view for the progress bar and queues a new fetch, unless the
			// executor is gone.
			rl_click_retry.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					rl_click_retry.setVisibility(View.GONE);
					rl_news_listview_progressbar.setVisibility(View.VISIBLE);
					if (threadPoolExec != null) {
						getNewListTask = new GetNewListTask();
						getNewListTask.executeOnExecutor(threadPoolExec);
					}
				}
			});
		}

	}

	//////////////////////////////////////////// 自有的新闻资讯源  end /////////////////////////////////////////////////////////


	private void isHideDerssViewLocation(){
		// The wardrobe entry is hidden when the city is unknown or its country value is "2", and
		// the small side ad is then anchored above the voice icon.
		if (cityInfo == null) getCityInfo();
		if (cityInfo == null || "2".equals(cityInfo.getCountry())){
			if (rootView != null) {
				rl_garb.setVisibility(View.GONE);
				((RelativeLayout.LayoutParams) sideSmallAd.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.tv_weather_voice);
			}
		}
	}


	private int loadUCNewsLocation;
	private int screenHeight;
	private int dp_6;
	private MainNewsListView news_out_listview;
	private void initBaseData(){
		// Sizes are computed once from the application context: dp_6 is the slack used in the
		// title-release checks and handroid_dp (100dp) is the preload margin below the screen.
		dp_6 = DeviceUtil.dip2px(MyApplication.getContextObject(), 6);
		screenHeight = DeviceUtil.getScreenHeight(MyApplication.getContextObject());
		loadUCNewsLocation = screenHeight + DeviceUtil.dip2px(MyApplication.getContextObject(), 50);
		if (Utils.isShowSelfNews()) {
			onlyOneFromScroll = true;
		}
		blockingQueue = new LinkedBlockingQueue();
		// One core and one maximum thread, with an idle timeout of 0, over an unbounded queue:
		// news tasks queue up and never run in parallel.
		threadPoolExec = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, blockingQueue);

		handroid_dp = DeviceUtil.dip2px(MyApplication.getContextObject(), 100);
	}

	//-------------------UC ViewPager  new  start
	private View ucNewsLayout; //新闻的布局


	/**
	 * 加载UC新闻：优先使用城市信息，其次定位信息，最后天气数据中的经纬度
	 */
	private void loadUcNews() {
		// When the remote feed is off, the web news view is used instead. Otherwise the controller
		// is created once, and only after a weather record exists.
		if (!Utils.isShowUcNews()) {
			loadWebNews();
		} else if (ucMainControl == null && mWeatherInfo != null) {
			if (cityInfo == null) getCityInfo();
			if (cityInfo != null) {
				String nameChinese;
				if (TextUtils.isEmpty(cityInfo.getLeaderZh())) {
					nameChinese = cityInfo.getNameChinese();
				} else {
					nameChinese = cityInfo.getLeaderZh();
				}
				// The city name is used only when the fetched city list contains it; otherwise the
				// device location and then the record's coordinates are tried.
				if (isUcCityNamesContainName(nameChinese)) {
					initUcNews(cityInfo.getLat(), cityInfo.getLon(), nameChinese);
					return;
				}
			}
			// A location is used only as exactly three strings: latitude, longitude and name;
			// Double.valueOf throws if either coordinate is not numeric.
			String[] address = com.lu.news.utils.Utils.getLocation(MyApplication.getContextObject());
			if (address != null && address.length == 3) {
				initUcNews(Double.valueOf(address[0]), Double.valueOf(address[1]), address[2]);
			} else if (mWeatherInfo != null) {
				BasicInfo basicInfo = mWeatherInfo.getBasicInfo();
				if (basicInfo != null && !TextUtils.isEmpty(basicInfo.getLat()) && !TextUtils.isEmpty(basicInfo.getLon())) {
					initUcNews(Double.valueOf(basicInfo.getLat()), Double.valueOf(basicInfo.getLon()), basicInfo.getCity());
				}
			}
		}
	}

	/**
	 * Created once. It sizes the news area, registers the scroll-bottom handler and loads the
	 * page. It also tells the scroll view it is not at the bottom and should intercept touches.
	 */
	private void loadWebNews() {
		if (webNewsUtils == null) {
			uCLayout.setVisibility(View.VISIBLE);
			setNewsLayoutHeight();
			webNewsUtils = new WeatherFragmentWebViewUtils(WeatherFragment.this, rootView, "news_tag");
			pullToRefreshScrollView.setOnScrollBottomListener(new PullToRefreshScrollView.OnScrollBottomListener() {
				@Override
				public void onScrollBottom() {
					sendScrollBottomAction();
				}
			});
			webNewsUtils.loadWebView();
			ucnewsProgress.setVisibility(View.GONE);
			pullToRefreshScrollView.setIsBottom(false);
			pullToRefreshScrollView.setIsIntercept(true);
		}
	}

	/**
	 * The news area is one screen of content tall (see getUCNewsHeight).
	 */
	private void setNewsLayoutHeight() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPagerTitle.getLayoutParams();
		layoutParams.height = getUCNewsHeight();
		viewPagerTitle.setLayoutParams(layoutParams);
	}

	/**
	 * Any exception during setup is swallowed, so if the controller is not created here, the news
	 * area just stays empty.
	 */
	private void initUcNews(double latitude, double longitude, String cityName) {
		try {
			uCLayout.setVisibility(View.VISIBLE);
			setNewsLayoutHeight();
			Activity activity = getActivity();
			if (activity != null && rootView != null && pullToRefreshScrollView != null) {
				MainActivity mainActivity = (MainActivity) activity;
				SogouAdsManager sogouAdsManager = mainActivity.getSogouAdsManager();
				ucMainControl = new SimpleUcMainControl(getActivity(), new UcMainView().initView(rootView), getChildFragmentManager(), latitude, longitude, cityName, sogouAdsManager);
				ucMainControl.setOnLoadChandlListener(new OnLoadChandlListener() {
					@Override
					public void onLoadChaneSuccess() {
						// Only after a successful load does the scroll-bottom handler get
						// registered, which then pins the title on scroll.
						showUCNewsView();
						pullToRefreshScrollView.setOnScrollBottomListener(new PullToRefreshScrollView.OnScrollBottomListener() {
							@Override
							public void onScrollBottom() {
								sendScrollBottomAction();
							}
						});
					}

					// On failure, touch interception is turned off and the page switches
					// permanently to self news, with the scroll trigger re-armed.
					@Override
					public void onLoadChaneFaile() {
						//UC新闻加载失败时改用自有新闻
						pullToRefreshScrollView.setIsIntercept(false);
						onlyOneFromScroll = true;
						loadUCError = true;
						loadSelfNews();
					}
				});
				ucMainControl.setFromTag("from_table_weather");
				ucMainControl.setAdAlgorithm(ParamUtils.getParamLocal(MyApplication.getContextObject(), "AD_LOGIC"));
				ucMainControl.setAppName(Utils.getShareAppName());
				ucMainControl.setAppLogo(Utils.getShareApplogo());
				ucMainControl.setVideoUrl(ParamUtils.getParamLocal(MyApplication.getContextObject(), "UC_VIDEO_NEWS_URL"));
				BottomTableAdUtils.getUCAdEntityList();
				ucMainControl.startLoad();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The news pager and its title are looked up and shown only the first time.
	 */
	private void showUCNewsView() {
		ucnewsProgress.setVisibility(View.GONE);
		pullToRefreshScrollView.setIsBottom(false);
		pullToRefreshScrollView.setIsIntercept(true);
		if (rootView != null && viewPagerHorizontal == null) {
			viewPagerHorizontal = (ViewPagerHorizontal) rootView.findViewById(R.id.viewPagerNews);
			viewPagerHorizontal.setVisibility(View.VISIBLE);
			ucNewsTitleView = rootView.findViewById(R.id.flUcNewsTitle);
			ucNewsTitleView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 新闻标题滑到顶部附近时显示新闻标题栏并加载视频
	 */
	private void sendScrollBottomAction() {
		// The threshold is five forty-eighths of the screen height plus 36dp. For example, on a
		// 1920 px screen that is 200 px plus 36dp. At or above that line the title counts as
		// pinned, its Y is recorded and the title bar and video are brought up.
		int[] viewLocation = new int[2];
		viewPagerTitle.getLocationOnScreen(viewLocation);
		int locations = DeviceUtil.getScreenHeight(MyApplication.getContextObject()) * 5 / 48
				+ DeviceUtil.dip2px(MyApplication.getContextObject(), 36);
		if (viewLocation[1] <= locations) {
			viewPagerTitleLocationY = viewLocation[1];
			isUcNewsViewPagerSclollTop = true;
			Intent intent = new Intent();
			intent.setAction(MainFragmentTitleUtils.SHOW_NEWS_TITLE);
			LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
			loadVideo();
			setInsInterCepterScreenShortCut(false);
		}
	}

	/**
	 * Offline, and while the loading title is still visible, the no-network view replaces the
	 * loading view and nothing else happens.
	 */
	private void getViewPagerTitleLocation(){
		if (!NetworkUtils.isNetworkConnected(MyApplication.getContextObject()) && ucnewsProgress.getVisibility() == View.VISIBLE){
			ucnewsNonet.setVisibility(View.VISIBLE);
			ucnewsLoad.setVisibility(View.GONE);
		} else {
			viewPagerTitle.getLocationOnScreen(viewPagerTitleLocation);
			if (isStartLoadUcNews) {
				if (ucnewsNonet.getVisibility() == View.VISIBLE) {
					ucnewsNonet.setVisibility(View.GONE);
					ucnewsLoad.setVisibility(View.VISIBLE);
				}
				// The remote feed starts loading once the title comes within 100dp below the
				// screen's bottom edge, so content is ready before it scrolls into view.
				if (viewPagerTitleLocation[1] < screenHeight + handroid_dp) {
					isStartLoadUcNews = false;
					initViewPagerTitleLocationChange();
					loadUcNews();
				}
			}
			// A pinned title is released once it moves more than dp_6 below its recorded Y, and
			// only while the fragment is resumed.
			if (isUcNewsViewPagerSclollTop) {
				if (isOnResume && viewPagerTitleLocation[1] > viewPagerTitleLocationY + dp_6) {
					pullToRefreshScrollView.setIsBottom(false);
					isUcNewsViewPagerSclollTop = false;
					Intent intent = new Intent();
					intent.setAction(MainFragmentTitleUtils.HIDE_NEWS_TITLE);
					LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
					setInsInterCepterScreenShortCut(true);
				}
			} else {
				pullToRefreshScrollView.setIsBottom(false);
			}
		}
	}

	/**
	 * Runs on every global layout of the title, so the release check also fires when layout
	 * changes move the title. While paused, the page scrolls back to the news instead of releasing
	 * the title.
	 */
	private void initViewPagerTitleLocationChange(){
		if (viewPagerTitle != null) {
			viewPagerTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (viewPagerTitle != null) {
						viewPagerTitle.getLocationOnScreen(viewPagerTitleLocation);
						if (viewPagerTitleLocation[1] > viewPagerTitleLocationY + dp_6 && isUcNewsViewPagerSclollTop) {
							if (isOnResume) {
								pullToRefreshScrollView.setIsBottom(false);
								isUcNewsViewPagerSclollTop = false;
								Intent intent = new Intent();
								intent.setAction(MainFragmentTitleUtils.HIDE_NEWS_TITLE);
								LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
								setInsInterCepterScreenShortCut(true);
							} else {
								scrollToBottomSlowly();
							}
						}
						// A recorded Y of 0 means the title was never pinned, so the bottom state
						// is cleared.
						if (viewPagerTitleLocationY == 0 && pullToRefreshScrollView != null) {
							pullToRefreshScrollView.setIsBottom(false);
						}
						getDynamicWeatherView();
						if (isVisible) {
							// Once the title is on screen, the dynamic background is made fully
							// opaque on the visible page.
							if (viewPagerTitleLocation[1] <= screenHeight) {
								if (dynamicWeatherView != null) {
									dynamicWeatherView.setAlpha(255);
								}
							}
						}
					}
				}
			});
		}
	}

	private void intoMinuteRainActivity() {
		// A count event with the user's language group is logged before the rain screen opens.
		if (LanguageUtils.isChinaMainlandUser()) {
			UmengUtils.addUmengCountListener(getActivity(), "rainfall", "语言", "中国");
		} else {
			UmengUtils.addUmengCountListener(getActivity(), "rainfall", "语言", "外国");
		}
		Intent intent = new Intent(getActivity(), MinuteRainActivity.class);
		startActivity(intent);
	}
	//-------------------UC ViewPager  new  end

	private void loadVideo() {
		// Video comes from the quick-video controller when enabled, otherwise from a web view that
		// is created once.
		if (Utils.isShowQuickVideo()) {
			loadQuickVideo();
		} else {
			if (webVideoUtils == null) {
				webVideoUtils = new WeatherFragmentWebViewUtils(WeatherFragment.this, rootView,"video_tag");
			}
		}
	}

	private void loadQuickVideo() {
		// The controller and its views are set up once; later calls only restart the load. The
		// channel manager button is hidden.
		if (videoMainControl == null) {
			viewPagervideo = (ViewPagerHorizontal) rootView.findViewById(R.id.viewPagervideo);
			quickVideoView = rootView.findViewById(R.id.flQuickVideoTitle);
			viewPagervideo.setVisibility(View.VISIBLE);
			quickVideoView.setVisibility(View.VISIBLE);

			MyTabLayout videoTabNews = (MyTabLayout) rootView.findViewById(R.id.tabsvideo);
			ImageButton videoBtnChannelManager = (ImageButton) rootView.findViewById(R.id.video_btnChannelManager);
			videoBtnChannelManager.setVisibility(View.GONE);

			UcMainView ucMainView = new UcMainView();
			ucMainView.setTabNews(videoTabNews);
			ucMainView.setBtnChannelManager(videoBtnChannelManager);
			ucMainView.setViewPagerNews(viewPagervideo);
			SogouAdsManager sogouAdsManager = null;
			MainActivity activity = (MainActivity) getActivity();
			if(activity != null) {
				sogouAdsManager = activity.getSogouAdsManager();
			}
			videoMainControl = new SimpleQuickVideoMainControl(activity, ucMainView, getChildFragmentManager(), sogouAdsManager);
			videoMainControl.setAdAlgorithm(ParamUtils.getParamLocal(MyApplication.getContextObject(), "AD_LOGIC"));
			videoMainControl.setAppName(Utils.getShareAppName());
			videoMainControl.setAppLogo(Utils.getShareApplogo());
		}

		videoMainControl.startLoad();
	}

	/**
	 * Only acts for the visible page. The first call swaps news for video; a later call while
	 * video is showing refreshes it instead.
	 */
	private void showVideo() {
		if (isVisible) {
			if (webVideoUtils == null) {
				if (videoLayout != null && videoLayout.getVisibility() != View.VISIBLE) {
					uCLayout.setVisibility(View.GONE);
					videoLayout.setVisibility(View.VISIBLE);
					isShowUCNewsbottom = false;
				} else if (videoLayout != null && videoLayout.getVisibility() == View.VISIBLE) {
					videoMainControl.onRefreshVideo();
				}
			} else {
				if (videoLayout != null && videoLayout.getVisibility() != View.VISIBLE) {
					uCLayout.setVisibility(View.GONE);
					videoLayout.setVisibility(View.VISIBLE);
					webVideoUtils.loadWebView();
					isShowUCNewsbottom = false;
				} else {
					webVideoUtils.reload();
				}
			}
		}
	}

	/**
	 * The reverse of showVideo: it refreshes news when it is already showing, and otherwise swaps
	 * the video area for news.
	 */
	private void showUCNews() {
		if (isVisible) {
			if (Utils.isShowUcNews()) {
				if (ucMainControl != null && uCLayout != null && uCLayout.getVisibility() == View.VISIBLE) {
					ucMainControl.onRefreshNews();
				} else {
					uCLayout.setVisibility(View.VISIBLE);
					videoLayout.setVisibility(View.GONE);
					isShowUCNewsbottom = true;
				}
			} else {
				if (uCLayout != null && uCLayout.getVisibility() == View.VISIBLE) {
					if (webNewsUtils != null) webNewsUtils.reload();
				} else {
					webNewsUtils.loadWebView();
					uCLayout.setVisibility(View.VISIBLE);
					videoLayout.setVisibility(View.GONE);
					isShowUCNewsbottom = true;
				}
			}
		}
	}

	/**
	 * Only the visible page updates the activity's bottom tab state.
	 */
	private void setMainActivityShowNewsBottom() {
		Activity activity = getActivity();
		if (activity != null && isVisible) {
			MainActivity mainActivity = (MainActivity) activity;
			mainActivity.setUcNewsBottomIsShowNewsTable(isShowUCNewsbottom);
		}
	}

	@Override
	protected void loadWeatherRefreshComplete() {
		super.loadWeatherRefreshComplete();
		showGuide();
		showClickRefresh();
	}

	/**
	 * Runs once per fragment, and only on the default city page. The first time ever, the no-rain
	 * guide is shown when there is no rain text, and its click leads to the news guide; in every
	 * other case the news guide is tried straight away.
	 */
	private void showGuide() {
		if (AppConstant.StaticVariable.defaultCityIndex == position && isShowGuide) {
			isShowGuide = false;
			if (SharedPreferenceUtils.getBoolean(getContext(), IS_SHOW_NO_RAIN_GUID, true)) {
				SharedPreferenceUtils.saveBoolean(getContext(), IS_SHOW_NO_RAIN_GUID, false);
				if (rainForecastText.getVisibility() != View.VISIBLE) {
					Activity activity = getActivity();
					if (activity != null && activity instanceof MainActivity) {
						((MainActivity) activity).showNoRainGuides(new OnClickListener() {
							@Override
							public void onClick(View v) {
								showNewsGuide();
							}
						});
					}
				} else {
					showNewsGuide();
				}
			} else {
				showNewsGuide();
			}
		}
	}

	/**
	 * The news guide overlay is added once per install, on the default city page, and then
	 * receives scroll updates.
	 */
	private void showNewsGuide() {
		if (SharedPreferenceUtils.getBoolean(getContext(), FIRST_OPEN_CH, true) && AppConstant.StaticVariable.defaultCityIndex == position) {
			SharedPreferenceUtils.saveBoolean(getContext(), FIRST_OPEN_CH, false);
			matteMainLayout = new MatteMainLayout(getContext());
			rootView.addView(matteMainLayout);
		}
	}

	/**
	 * Releases feed controllers and web views separately from onDestroy; the pager references are
	 * dropped as well.
	 */
	@Override
	public void doOnDestroy() {
		if (videoMainControl != null) {
			videoMainControl.onDestroy();
			videoMainControl = null;
		}
		if (ucMainControl != null) {
			ucMainControl.onDestroy();
			ucMainControl = null;
		}
		if (webVideoUtils != null) {
			webVideoUtils.onDestroy();
			webVideoUtils = null;
		}
		if (webNewsUtils != null) {
			webNewsUtils.onDestroy();
			webNewsUtils = null;
		}
		viewPagervideo = null;
		viewPagerHorizontal = null;
	}

	private void getUcCityNames() {
		// The city list is fetched only while the shared static is empty; on failure it stays
		// empty and the check is repeated on the next load.
		if (TextUtils.isEmpty(AppConstant.StaticVariable.ucCityNames)) {
			RequestUCController.getShowCityNames(MyApplication.getContextObject(), new OnLoadUcCityNamesListener() {
				@Override
				public void onLoadUcCityNames(String result) {
					AppConstant.StaticVariable.ucCityNames = result;
				}

				@Override
				public void requestFailed(String msg) {

				}
			});
		}
	}

	/**
	 * A trailing "市" character is stripped before a substring match against the shared list. For
	 * example, a name ending in that character matches the list by its stem alone.
	 */
	private boolean isUcCityNamesContainName(String name) {
		boolean result = false;
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(AppConstant.StaticVariable.ucCityNames)) {
			if (name.endsWith("市")) {
				name = name.substring(0, name.length() - 1);
			}
			result = AppConstant.StaticVariable.ucCityNames.contains(name);
		}
		return result;
	}

	@Override
	public void changeNetwork(boolean isMoblie, boolean isWifi) {
		// With any connection the tip is hidden and web video reloads; without one, the no-network
		// tip is shown. Both feed controllers are told either way.
		if (isMoblie || isWifi) {
			if (notNet != null) notNet.setVisibility(View.GONE);
			if (tvNetTips != null)
				tvNetTips.setText(R.string.notice_network_connected);
			if (webVideoUtils != null) {
				webVideoUtils.reload();
			}
		} else {
			if (notNet != null) notNet.setVisibility(View.VISIBLE);
			if (tvNetTips != null)
				tvNetTips.setText(R.string.no_net_words);
		}
		if (ucMainControl != null) {
			ucMainControl.changeNetwork(isMoblie, isWifi);
		}
		if (videoMainControl != null) {
			videoMainControl.changeNetwork(isMoblie, isWifi);
		}
	}

	@Override
	public void changeWifiStatus(WifiConnStatus connStatus) {
		// Each Wi-Fi state maps to its own handler; mobile data takes precedence in each of them.
		switch (connStatus) {
			case WifiConnecting:
				wifiConnecting();
				break;
			case WifiConned:
				wifiConnected();
				break;
			case WifiDisconnecting:
				wifiDisconnecting();
				break;
			case WifiDisconned:
				wifiDisconnected();
				break;
		}
	}

	public void wifiConnecting() {
		// The connecting tip is shown only when mobile data is not already connected.
		NetMobileUtils netMobileUtils = new NetMobileUtils(getActivity());
		if (!netMobileUtils.isConnectedMobile()) {
			if (notNet != null && notNet.getVisibility() != View.VISIBLE) notNet.setVisibility(View.VISIBLE);
			if (tvNetTips != null) tvNetTips.setText(R.string.notice_network_connecting);
		}
	}

	public void wifiConnected() {
		NetMobileUtils netMobileUtils = new NetMobileUtils(getActivity());
		// The tip is cleared only on Wi-Fi alone, without mobile data.
		if (!netMobileUtils.isConnectedMobile() && netMobileUtils.isConnectedWIFI()) {
			if (tvNetTips != null) tvNetTips.setText(R.string.notice_network_connected);
			if (notNet != null) notNet.setVisibility(View.GONE);
		}

	}

	public void wifiDisconnecting() {
		NetMobileUtils netMobileUtils = new NetMobileUtils(getActivity());
		if (!netMobileUtils.isConnectedMobile()) {
			if (notNet != null && notNet.getVisibility() != View.VISIBLE) notNet.setVisibility(View.VISIBLE);
			if (tvNetTips != null) tvNetTips.setText(R.string.no_net_words);
		}
	}

	public void wifiDisconnected() {
		NetMobileUtils netMobileUtils = new NetMobileUtils(getActivity());
		if (!netMobileUtils.isConnectedMobile()) {
			if (notNet != null && notNet.getVisibility() != View.VISIBLE) notNet.setVisibility(View.VISIBLE);
			if (tvNetTips != null) tvNetTips.setText(R.string.no_net_words);
		}
	}


	private void showClickRefresh() {
		// With a connection but no weather shown, the tip is reused as a click-to-refresh prompt.
		if (aqiLayout != null
				&& aqiLayout.getVisibility() != View.VISIBLE
				&& NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {
			if (notNet != null && notNet.getVisibility() != View.VISIBLE) notNet.setVisibility(View.VISIBLE);
			if (tvNetTips != null) tvNetTips.setText(R.string.click_refresh);
		}
	}

	/**
	 * Re-applies heights after a screen change, unless news is hidden: the first-screen split,
	 * then the news and video areas, sized by which feed type is active.
	 */
	public void resetViewPagerHeight() {
		try {
			if (!Utils.isHideNews(MyApplication.getContextObject())) {
				initViewHeight();

				int height = getUCNewsHeight();
				if (Utils.isShowUcNews()) {
					if (viewPagerHorizontal != null) viewPagerHorizontal.setTagHeight(height);
				} else {
					if (webNewsUtils != null) webNewsUtils.setWebViewHeight();
				}
				if (Utils.isShowQuickVideo()) {
					if (viewPagervideo != null) viewPagervideo.setTagHeight(height);
				} else {
					if (webVideoUtils != null) webVideoUtils.setWebViewHeight();
				}
			}
		} catch (Exception e) {

		}
	}

	private int getUCNewsHeight() {
		// Falls back to the full screen height when the fragment is detached.
		if (getActivity() != null) {
			return Utils.getScreenContentHeight(getActivity());
		} else {
			return DeviceUtil.getScreenHeight(MyApplication.getContextObject());
		}
	}

	private void showMultGuide() {
		// The guide is inflated once per install, on the default city page; the preference is
		// cleared first so that it is never shown twice.
		if (AppConstant.StaticVariable.defaultCityIndex == position) {
			if (SharedPreferenceUtils.getBoolean(getContext(), IS_SHOW_MULTDAY_WEATHER_GUID, true)) {
				SharedPreferenceUtils.saveBoolean(getContext(), IS_SHOW_MULTDAY_WEATHER_GUID, false);
				ViewStub guideViewStub = (ViewStub) rootView.findViewById(R.id.vs_multipledays_guide);
				multDayguideView = guideViewStub.inflate();
				multDayguideView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The second tap starts the fade-out.
						clickMultDayGuideViewCount++;
						if (clickMultDayGuideViewCount >= 2) {
							startHideMultDayGuideView = true;
							setMultDayGuideViewGone();
						}
					}
				});

			}
		}

	}

	private void scrollMultDayGuide() {
		try {
			if (multDayguideView != null) {
				forecastInclude.getLocationOnScreen(adViewLocation);
				// The guide also fades once the multi-day section's top has scrolled more than a
				// third of the screen height above the top edge.
				if (adViewLocation[1] <= -DeviceUtil.getScreenHeight(MyApplication.getContextObject()) / 3) {
					startHideMultDayGuideView = true;
					setMultDayGuideViewGone();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * A 500 ms fade. The view is set GONE and the reference dropped at the end, so that later
	 * calls do nothing.
	 */
	private void setMultDayGuideViewGone() {
		if (multDayguideView != null && startHideMultDayGuideView) {
			startHideMultDayGuideView = false;
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			alphaAnimation.setDuration(500);
			alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
												@Override
												public void onAnimationStart(Animation animation) {

												}

												@Override
												public void onAnimationEnd(Animation animation) {
													if (multDayguideView != null) {
														multDayguideView.setVisibility(View.GONE);
														multDayguideView = null;
													}
												}

												@Override
												public void onAnimationRepeat(Animation animation) {

												}
											}
			);
			multDayguideView.startAnimation(alphaAnimation);
		}
	}

	private PillatItemView.MultidayWeatherGuideCallback getMultidayWeatherGuideCallBack() {

		return new PillatItemView.MultidayWeatherGuideCallback() {
			@Override
			public void onMultidayWeatherGuideCallback(float dayMarginTop, float dayHeight, float nightMarginTop, float nightHeight, float windMarginTop, float windHeight, float aqiMarginTop,  float aqiHeight) {
				// Positions the four highlight backgrounds over the day, night, wind and AQI rows
				// from the measured offsets. On one device model an 85dp left margin is also
				// applied.
				if (multDayguideView != null) {
					boolean resetMarginLeft = false;
					int marginLeft = 0;
					if (DeviceUtil.isPhone("huawei") && DeviceUtil.isMobileName("alp-al00")) {
						resetMarginLeft = true;
						marginLeft = DeviceUtil.dip2px(MyApplication.getContextObject(), 85);
					}
					View daybg = multDayguideView.findViewById(R.id.iv_day_bg);
					RelativeLayout.LayoutParams daybgParams = (RelativeLayout.LayoutParams) daybg.getLayoutParams();
					daybgParams.topMargin = (int) dayMarginTop;
					daybgParams.height = (int) dayHeight;
					if (resetMarginLeft) {
						daybgParams.leftMargin = marginLeft;
					}
					daybg.setLayoutParams(daybgParams);

					View nightbg = multDayguideView.findViewById(R.id.iv_night_bg);
					RelativeLayout.LayoutParams nightbgParams = (RelativeLayout.LayoutParams) nightbg.getLayoutParams();
					nightbgParams.topMargin = (int) nightMarginTop;
					nightbgParams.height = (int) nightHeight;
					if (resetMarginLeft) {
						nightbgParams.leftMargin = marginLeft;
					}
					nightbg.setLayoutParams(nightbgParams);

					View windbg = multDayguideView.findViewById(R.id.iv_wind_bg);
					RelativeLayout.LayoutParams windbgParams = (RelativeLayout.LayoutParams) windbg.getLayoutParams();
					windbgParams.topMargin = (int) windMarginTop;
					windbgParams.height = (int) windHeight;
					if (resetMarginLeft) {
						windbgParams.leftMargin = marginLeft;
					}
					windbg.setLayoutParams(windbgParams);

					View aiqbg = multDayguideView.findViewById(R.id.iv_aqi_bg);
					RelativeLayout.LayoutParams aqibgParams = (RelativeLayout.LayoutParams) aiqbg.getLayoutParams();
					aqibgParams.topMargin = (int) aqiMarginTop;
					aqibgParams.height = (int) aqiHeight;
					if (resetMarginLeft) {
						aqibgParams.leftMargin = marginLeft;
					}
					aiqbg.setLayoutParams(aqibgParams);
				}
			}
		};
	}

	/**
	 * The impression URLs a loader stored in a slot's tag are reported once its top is above the
	 * screen's bottom edge. The top slot coming on screen also triggers the first middle load, and
	 * the centre slot the first bottom load.
	 */
	private void rePortAdShow() {
		if (!isRePorttoutiaoLayout) {
			toutiaoLayout.getLocationOnScreen(adViewLocation);
			if (adViewLocation[1] < screenHeight) {
				Object toutiaoObjectTag = toutiaoLayout.getTag();
				if (toutiaoObjectTag != null) {
					ArrayList<String> reports = (ArrayList<String>) toutiaoObjectTag;
					AdService.reportToUrls(reports, MyApplication.getContextObject());
					BaiduCountUtils.addEventCountListener(MyApplication.getContextObject(), "NativeAdShow_Zhike", "展示", BaseLoadAd.getBaseBaiduMaps(MyApplication.getContextObject(), "24小时和多天天气"));
					com.lu.figerflyads.utils.Utils.addSplashAdUmCountPopularShow(MyApplication.getContextObject());
					isRePorttoutiaoLayout = true;
				}
				if (isLoadMiddle) initMiddleNativeAd();
			}
		}

		if (!isRePortCinterNativeAdsRootLayout) {
			cinterNativeAdsRootLayout.getLocationOnScreen(adViewLocation);
			if (adViewLocation[1] < screenHeight) {
				Object cinterObjectTag = cinterNativeAdsRootLayout.getTag();
				if (cinterObjectTag != null) {
					ArrayList<String> reports = (ArrayList<String>) cinterObjectTag;
					AdService.reportToUrls(reports, MyApplication.getContextObject());
					BaiduCountUtils.addEventCountListener(MyApplication.getContextObject(), "NativeAdShow_Zhike", "展示", BaseLoadAd.getBaseBaiduMaps(MyApplication.getContextObject(), "多天天气预报和当前气象信息"));
					com.lu.figerflyads.utils.Utils.addSplashAdUmCountPopularShow(MyApplication.getContextObject());
					isRePortCinterNativeAdsRootLayout = true;
				}
				if (isloadBottomAd) loadBottomAd();
			}
		}
		// For this slot the tag is checked before its position is read; a slot without a tag is
		// never reported.
		Object objectTag = nativeAdsRootLayout.getTag();
		if (objectTag != null && !isRePortNativeAdsRootLayout) {
			nativeAdsRootLayout.getLocationOnScreen(adViewLocation);
			if (adViewLocation[1] < screenHeight) {
				ArrayList<String> reports = (ArrayList<String>) objectTag;
				AdService.reportToUrls(reports, MyApplication.getContextObject());
				BaiduCountUtils.addEventCountListener(MyApplication.getContextObject(), "NativeAdShow_Zhike", "展示", BaseLoadAd.getBaseBaiduMaps(MyApplication.getContextObject(), "生活指数和新闻之间"));
				com.lu.figerflyads.utils.Utils.addSplashAdUmCountPopularShow(MyApplication.getContextObject());
				isRePortNativeAdsRootLayout = true;
			}
		}
	}

}
