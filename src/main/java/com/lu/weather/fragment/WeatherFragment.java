/*
 * Shows one city's weather page inside a pager of city pages, and reuses a single inflated root
 * view across view re-creation. onCreateView inflates the layout once, runs the base setup, then
 * loadWeatherInfo fills the current conditions, AQI, today/tomorrow, rain nowcast, meteorological
 * items, forecasts, suggestions and alarms from the inherited mWeatherInfo. A scroll listener set
 * in initListener fades the shared blurred background, moves the first-run overlay and toggles the
 * back-to-top button. It also starts GetNewListTask tasks, which fetch news once in the
 * background, group it with divideGroup and copy it into the visible list five groups at a time.
 * The page stays bound to VoicePlayService from onCreate to onDestroy so the voice button can
 * drive playback.
 */
package com.lu.weather.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lu.view.pullRefresh.PullToRefreshScrollView;
import com.lu.view.pullRefresh.PullToRefreshScrollView.ScrollViewListener;
import com.lu.ashionweather.R;
import com.lu.utils.DeviceUtil;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.AlarmsActivity;
import com.lu.weather.activity.AqiNewActivity;
import com.lu.weather.activity.MeteoroDetailActivity;
import com.lu.weather.activity.MinuteRainActivity;
import com.lu.weather.activity.SuggestionDressActivity;
import com.lu.weather.adpater.OutNewsAdapter;
import com.lu.weather.ads.BannerAd;
import com.lu.news.city.CityInfo;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.weather.db.CityDB;
import com.lu.weather.fragment.abs.AbsBaseMainFragment;
import com.lu.weather.fragment.abs.AbsWeatherFragment;
import com.lu.weather.module.DailyForecastModule;
import com.lu.weather.module.DailyForecastModuleEn;
import com.lu.weather.module.SuggestionModule;
import com.lu.weather.news.NewsInfo;
import com.lu.weather.news.NewsList;
import com.lu.weather.notification.AlarmsNotification;
import com.lu.weather.service.VoicePlayService;
import com.lu.weather.utils.AqiUtils;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.weather.utils.DateUtils;
import com.lu.utils.LanguageUtils;
import com.lu.weather.utils.NewsUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.utils.VoiceUtil;
import com.lu.weather.utils.WeatherUtils;
import com.lu.weather.view.CustomAlarmsView;
import com.lu.ashionweather.view.MainNewsListView;
import com.lu.weather.view.MatteMainLayout;
import com.lu.weather.view.weathercur.view.WeatherPillatLayout;
import com.lu.weather.view.weatherpred.view.WeatherPredLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherFragment extends AbsWeatherFragment {
	/**
	 * Preference key holding the millisecond time at which the dressing red dot was last shown;
	 * onCreateView compares it with today.
	 */
	public static final String KEY_GARB_READ = "KEY_GARB_READ";
	ImageView iconRedHot;
	/**
	 * Preference flag that stays true until the first-run overlay has been shown once on the
	 * default city's page.
	 */
	public static final String FIRST_OPEN_CH = "FIRST_OPEN_CH";
	private ImageView voiceImg, back_to_top;

	// LinearLayout
	private LinearLayout meteorolayout, adLayoutMiddle;
	private RelativeLayout aqiLayout,rl_news_progressbar;
	private RelativeLayout aqiDetailLayout;
	private CustomAlarmsView alarmsDetailLayout;
	private int beforeBgIdBack;
	private SuggestionModule module;
	MatteMainLayout matteMainLayout;
	private ImageView alarmsIconView;
	private TextView alarmsTextView;
	private View currentLayout;
	private DailyForecastModule dailyForecastModule;
	private View suggestionLayout;
	private View unit;
	private ScrollView scrollView;
	private AnimationDrawable animationDrawable;// 计算动画展示rain
	private ImageView animRainForecast;// 计算动画展示rain
	/**
	 * Top offset of the daily forecast block, recomputed on each scrollToDailyPartSlowly call.
	 */
	private int targetY;
	private RelativeLayout rl_news_listview_progressbar;// 新闻查看更多按钮
	private MainNewsListView news_out_listview;
	private RelativeLayout rl_click_retry;//点击重试
	private RelativeLayout nativeAdsRootLayout;
	
	private OutNewsAdapter mainNewsadapter;
	private VoicePlayService.VoiceBinder voiceBinder;
	private boolean isDestroy = true;
	/**
	 * Gates onPostExecute: results are copied into the list only while this is true, and it is
	 * reset to false afterwards. The prefetch task started from the scroll listener usually runs
	 * with it false, so that task only fetches and groups news without filling the list.
	 */
	private boolean isInitNews = false; //标志位，标志已经初始化完成
	private boolean isChinaMainland = true;
	/**
	 * Display height minus 100 px; a view whose on-screen top is above this line counts as
	 * scrolled into reach. For example, a 1920 px display gives 1820.
	 */
	private int Screen_Y = 0;//用于判断是否开始加载新闻
	/**
	 * Cached after the first fetch; doInBackground fetches only while this is null, so later tasks
	 * reuse the same list and grouping.
	 */
	NewsList newsList = null;
	//语音
	private VoiceUtil voiceUtil = VoiceUtil.getInstance();
	private boolean isPlayVoice = true;//声音播放的开关
	DailyForecastInfo todayForecastInfo = null;
	DailyForecastInfo tomorrowForecastInfo = null;
	private BaseArrayList<DailyForecastInfo> dailyForecastInfos;
	private BaseArrayList<AlarmsInfo> alarmsInfoList; //气象预警
	private NowInfo nowInfo;
	/**
	 * Ensures the news prefetch is started at most once per fragment instance.
	 */
	private boolean onlyOne = true;
	
	/**
	 * position indexes this page's city in Utils.getCityList(). imageSwitcher is the shared
	 * background image that the scroll listener fades in.
	 */
	public WeatherFragment(AbsBaseMainFragment baseMainFragment, int position, ImageView imageSwitcher) {
		super(baseMainFragment, position, imageSwitcher);
	}

	/**
	 * Android needs a public no-argument constructor to re-create a fragment.
	 */
	public WeatherFragment() {
		super();
	}
	
	/**
	 * On connection, stores the binder and hands it the voice button. A disconnect leaves
	 * voiceBinder as it was.
	 */
	private ServiceConnection voicecConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			voiceBinder = (VoicePlayService.VoiceBinder) service;
			voiceBinder.voice(voiceImg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bound here and unbound in onDestroy, so the binding lasts the fragment's whole life.
		// BIND_AUTO_CREATE starts the service if it is not already running.
		Intent intent = new Intent(getActivity(), VoicePlayService.class);
		getActivity().bindService(intent, voicecConnection, getActivity().BIND_AUTO_CREATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflation, view lookup and the first fill happen only when rootView is still null. Later
		// calls skip this block and return the same tree.
		if (rootView == null) {
			rootView = (ViewGroup) inflater.inflate(R.layout.weather_detail_fragment, container, false);
			suggestionLayout = rootView.findViewById(R.id.suggestionLayout);
			unit = rootView.findViewById(R.id.tmpTextView);
			iconRedHot = (ImageView) rootView.findViewById(R.id.icon_redHot_garb);
			aqiDetailLayout = (RelativeLayout) rootView.findViewById(R.id.aqiDetailLayout);
			aqiLayout = (RelativeLayout) rootView.findViewById(R.id.aqiLayout);
			alarmsDetailLayout = (CustomAlarmsView) rootView.findViewById(R.id.alarmsDetailLayout);
			back_to_top = (ImageView) rootView.findViewById(R.id.back_to_top);
			meteorolayout = (LinearLayout) rootView.findViewById(R.id.meteoroLayout);
			rl_news_listview_progressbar = (RelativeLayout) rootView.findViewById(R.id.rl_news_listview_progressbar);
			news_out_listview = (MainNewsListView) rootView.findViewById(R.id.news_out_listview);
			news_out_listview.setVisibility(View.GONE);// 先隐藏
			rl_click_retry = (RelativeLayout) rootView.findViewById(R.id.rl_click_retry);
			voiceImg = (ImageView) rootView.findViewById(R.id.tv_weather_voice);
			// The voice button stays visible only for Chinese (including Taiwan) or English
			// language users.
			if(!LanguageUtils.isChinaContainsTWUser() && !LanguageUtils.isEnglishUser()){
				voiceImg.setVisibility(View.GONE);
			}
			animRainForecast = (ImageView) rootView.findViewById(R.id.rain_forecast_anim);
			notNet  = rootView.findViewById(R.id.no_net_hit);
			//蒙版显示
			if(SharedPreferenceUtils.getBoolean(getContext(), FIRST_OPEN_CH, true) && AppConstant.StaticVariable.defaultCityIndex==position){
				SharedPreferenceUtils.saveBoolean(getContext(), FIRST_OPEN_CH, false);
				matteMainLayout= new MatteMainLayout(getContext());
				rootView.addView(matteMainLayout);
			}
			// With no stored time, the default of 0 gives the epoch date, so the dot shows on
			// first run. The current time is stored right away, so later opens compare against
			// this showing.
			if(DateUtils.isBeforeToday(new Date(SharedPreferenceUtils.getLong(getActivity(), KEY_GARB_READ, 0)))){
				iconRedHot.setVisibility(View.VISIBLE);
				SharedPreferenceUtils.saveLong(getContext(), KEY_GARB_READ, System.currentTimeMillis());
			}else{
				iconRedHot.setVisibility(View.GONE);
			}

			// Base setup runs before the fill, because loadWeatherInfo uses the pull-to-refresh
			// view and other inherited state.
			super.init();
			loadWeatherInfo();
		}

		// A view can have only one parent, so the reused root must be detached from its previous
		// container before it is returned; otherwise adding it again throws IllegalStateException.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}


	private void initSwitchView() {
	}

	/**
	 * Wires the click targets to their detail screens and installs the scroll listener that drives
	 * background fade, overlay, news loading and the back-to-top button.
	 */
	@Override
	protected void initListener() {
		View rainForecast = rootView.findViewById(R.id.rain_forecast);
		rainForecast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each detail click records an analytics event labelled with whether the user is
				// on mainland-China language settings.
				if(LanguageUtils.isChinaMainlandUser()){
					Utils.addUmCount("rainfall", "语言", "中国");
				}else{
					Utils.addUmCount("rainfall", "语言", "外国");
				}
				Intent intent = new Intent(getActivity(), MinuteRainActivity.class);
				startActivity(intent);
			}
		});

		aqiDetailLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(LanguageUtils.isChinaMainlandUser()){
					Utils.addUmCount("airquality", "语言", "中国");
				}else{
					Utils.addUmCount("airquality", "语言", "外国");
				}
				// The AQI detail screen opens only on API 11 and above; on older devices the click
				// only records the event.
				if(Build.VERSION.SDK_INT >=11){
					Intent intent = new Intent(MyApplication.getContextObject(), AqiNewActivity.class);
					// Passes the page position so the AQI screen knows which city to show.
					intent.putExtra("DATA_KEY", position);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}
		});

		// 气象预警详情页
		alarmsDetailLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(LanguageUtils.isChinaMainlandUser()){
					Utils.addUmCount("earlywarning", "语言", "中国");
				}else{
					Utils.addUmCount("earlywarning", "语言", "外国");
				}
				Intent intent = new Intent(MyApplication.getContextObject(), AlarmsActivity.class);
				intent.putExtra("weatherInfo", mWeatherInfo);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// Opening the alarm details also cancels the alarm notification.
				AlarmsNotification.cancelAlarmsNoti();
			}
		});

		back_to_top.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Scrolls the inner ScrollView wrapped by the pull-to-refresh view, not the
				// wrapper itself.
				ScrollView scrollView = pullToRefreshScrollView.getRefreshableView();
				scrollView.smoothScrollTo(0, 0);
			}
		});

		// Both top cards act as a shortcut down to the daily forecast block.
		rootView.findViewById(R.id.aqiLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToDailyPartSlowly();
			}
		});
		rootView.findViewById(R.id.todayTomorrowLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToDailyPartSlowly();
			}
		});
		
		// When playback ends, every icon registered through addVoicePic is reset to the idle
		// image. The list is then cleared so the next playback starts with an empty set.
		voiceUtil.setOnPlayListener(new VoiceUtil.PlayListener() {
			
			@Override
			public void onCompleted() {
				ArrayList<ImageView> voicePices = voiceUtil.getAudioPices();
				if (voicePices != null) {
    			for (ImageView view : voicePices) {
    				view.setBackgroundResource(R.drawable.weather_voice);
    			}
    			voicePices.clear();
				}
			}
		});
		rl_click_retry.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Retry hides itself, shows the spinner and sets isInitNews first, so
				// onPostExecute applies the batch this task loads.
				rl_click_retry.setVisibility(View.GONE);
				rl_news_listview_progressbar.setVisibility(View.VISIBLE);
				isInitNews = true;
				new GetNewListTask().execute();
			}
		});
		//穿衣详情
		rootView.findViewById(R.id.btn_garb).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.addUmCountListener("Dressing");
				// Hides the dot on this page only; the time stamp was already saved in
				// onCreateView.
				iconRedHot.setVisibility(View.GONE);
				Intent intent = new Intent(getContext(), SuggestionDressActivity.class);
				startActivity(intent);
			}
		});
		
		// If this throws, Screen_Y stays 0, and the load triggers below fire only for views
		// scrolled above the top of the screen.
		try {
			Screen_Y = getActivity().getWindowManager().getDefaultDisplay().getHeight() - 100;
		} catch (Exception e) {
			e.printStackTrace();
		}
		pullToRefreshScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(PullToRefreshScrollView scrollView, int x, int y, int oldx, int oldy) {
            	// The first-run overlay follows the scroll offset.
            	if(matteMainLayout!=null){
            		matteMainLayout.updateScrollY(y);
            	}
				// Background alpha grows with scroll at a quarter of the offset, capped at 255.
				// For example, y = 400 gives 100, and any y of 1020 or more gives 255. alphaValue
				// is shared with the base class.
				int alphaDrawable = y / 4;
				if (alphaDrawable > 255) {
					alphaDrawable = 255;
				}
				alphaValue = alphaDrawable;
				if (alphaValue >= 0 && imageSwitcher != null) {
					imageSwitcher.setImageResource(vagueBgDrawableId);
					imageSwitcher.setAlpha(alphaDrawable);
				}
				
				//判断suggestionLayout是否滑动到屏幕底部，从而判断是否加载新闻
				int[] viewLocation=new int[2];
				suggestionLayout.getLocationOnScreen(viewLocation);
				// The prefetch starts the first time the suggestion block's top rises above
				// Screen_Y; onlyOne keeps it from repeating.
				if(viewLocation[1] < Screen_Y && onlyOne){
						onlyOne = false;//只加载一次
						new GetNewListTask().execute();
				}
				
				//当获取新闻列表底部或顶部处于屏幕之内的时候，加载新闻
				int[] locationProgressListView = new int[2];
				rl_news_listview_progressbar.getLocationOnScreen(locationProgressListView);
				// When the spinner row reaches Screen_Y and no load is pending, the next batch is
				// requested. A task starts only while the spinner is visible, because it is hidden
				// once every group has been shown.
				if(locationProgressListView[1] < Screen_Y && !isInitNews){//初始化
					isInitNews = true;
					if(rl_news_listview_progressbar.getVisibility()==View.VISIBLE){//只有在滑到底部并且图标显示时加载
						new GetNewListTask().execute();
					}
				}
                
				//判断是否显示按钮
				int[] location = new int[2];
                news_out_listview.getLocationOnScreen(location);
                // The button appears once the news list's top has scrolled above the top of the
                // screen, giving a negative y.
                if(location[1] < 0){
                	back_to_top.setVisibility(View.VISIBLE);
                }else{
                	back_to_top.setVisibility(View.GONE);
                }
				
            }
        });
	}
	

	
	/**
	 * 滑动到每日预报部分
	 */
	private void scrollToDailyPartSlowly() {
		// getTop is measured relative to the view's parent and is used directly as the scroll
		// target.
		View view = rootView.findViewById(R.id.forecastInclude);
		targetY = view.getTop();
		
		ScrollView scrollView = pullToRefreshScrollView.getRefreshableView();
		scrollView.smoothScrollTo(0, targetY);
	}

	private void scrollToTopSlowly() {
			ScrollView scrollView = pullToRefreshScrollView.getRefreshableView();
			scrollView.smoothScrollTo(0, 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The voice icon is refreshed on resume and on becoming visible, since playback may have
		// started or stopped while this page was hidden.
		changedVoiceState();
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		changedVoiceState();
	}
	
	/**
	 * While audio is playing, this page's icon is registered with VoiceUtil so that onCompleted
	 * resets it, and it shows the playing image; otherwise it shows the idle image.
	 */
	private void changedVoiceState(){
		if (voiceImg != null) {
			if (voiceUtil.isPlaying()) {
				voiceUtil.addVoicePic(voiceImg);
				voiceImg.setBackgroundResource(R.drawable.voice_playing);
			} else {
				voiceImg.setBackgroundResource(R.drawable.weather_voice);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Returns the list last set by loadWeatherInfo, which is null until that has run with weather
	 * data.
	 */
	public BaseArrayList<AlarmsInfo> getAlarmsList() {
		return alarmsInfoList;
	}

	@Override
	public void onDestroy() {
		// Pairs with bindService in onCreate and runs before super.onDestroy, while the activity
		// is still reachable.
		getActivity().unbindService(voicecConnection);
		super.onDestroy();
	}

	@Override
	protected void initMiddleAd() {
			initMiddleNativeAd();
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					initMiddleNativeAd();
				}
			}, 10*1000);
	}
	
	@Override
	protected void initBottomAd() {
	}

	@Override
	protected void initViewHeight() {
		// The AQI card takes 30.5/48 of the real screen height minus 35 px, and the today/tomorrow
		// card 12.5/48 plus 35 px, so together they fill 43/48. For example, 1920 px gives 1185
		// and 535 px.
		int height = Utils.getScreenRealHeight(getActivity());
		View aqiLayout = rootView.findViewById(R.id.aqiLayout);
		View todayTomorrowLayout = rootView.findViewById(R.id.todayTomorrowLayout);
		ViewGroup.LayoutParams layoutParams = aqiLayout.getLayoutParams();
		layoutParams.height = (int) (height * 30.5/48) - 35;
		layoutParams = todayTomorrowLayout.getLayoutParams();
		layoutParams.height = (int) (height * 12.5/48) + 35;
	}
	
	@Override
	protected void lazyLoad() {
		// After 600 ms, the first visit plays the pull-to-refresh animation. Later visits start
		// GetWeatherInfoTask directly for this page's city, where the "Location" entry means the
		// located city kept in AppConstant.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(!isRefreshed){
					isRefreshed = true;
					if(pullToRefreshScrollView!=null){
						pullToRefreshScrollView.firstRefreshing();
					}
				}else{
					CityInfo cityInfo;
					String cityId = Utils.getCityList().get(position);
	        if (TextUtils.equals("Location", cityId)) {
	            cityInfo = AppConstant.StaticVariable.locationCityInfo;
	        } else {
	            cityInfo = CityDB.getCityDB(MyApplication.getContextObject()).getCityInfoById(cityId);
	        }
					new GetWeatherInfoTask(cityInfo).execute();
				}
			}
		}, 600);
	}
	
	@Override
	public void destroyView(boolean isClearView) {
		// Clearing isPrepared makes the page count as unprepared until loadWeatherInfo sets it
		// again at its end.
		isDestroy = true;
		isPrepared = false;
		if (dailyForecastModule != null) {
			dailyForecastModule.clearView();
		}
	}
	
	@Override
	protected void loadWeatherInfo() {

		try {
			currentLayout = rootView.findViewById(R.id.currentLayout);
			View todayTomorrowLayout = rootView.findViewById(R.id.todayTomorrowLayout);
			View aqiDetailLayout = rootView.findViewById(R.id.aqiDetailLayout);
			TextView publishTime = (TextView) rootView.findViewById(R.id.publishTime);
			if (mWeatherInfo != null) {
				// Remembered so the scroll listener can put this blurred background behind the
				// page.
				vagueBgDrawableId = Utils.getBgDrawableId(this.position, 0xFF);
				Date date;
				BasicInfo basicInfo = mWeatherInfo.getBasicInfo();
				// A refresh time of 0 means the data has no local refresh stamp, so the update
				// time comes from the basic info's loc string.
				if (mWeatherInfo.getRefreshTime() == 0) {
					date = DateUtils.parseDateYYYYMMDDHHmm(basicInfo.getLoc());
				} else {
					date = new Date(mWeatherInfo.getRefreshTime());
				}

				// The pull label shows only the time for today's data, and month, day and time
				// otherwise.
				if (DateUtils.isToday(date)) {
					pullToRefreshScrollView.getLoadingLayoutProxy().
							setPullLabel(getString(R.string.update_time) + " " + DateUtils.formatDateHHmm(date));
				} else {
					pullToRefreshScrollView.getLoadingLayoutProxy().
							setPullLabel(getString(R.string.update_time) + " " + DateUtils.formatDateMMDDHHmm(date));
				}

				// The AQI value falls back from aqi to pm25 to pm10. If none parses, the detail
				// block is hidden but aqiInt stays 0, so the icon still takes the first band.
				int aqiInt = 0;
				AqiInfo aqiInfo = mWeatherInfo.getAqiInfo();
				ImageView aqiIconView = (ImageView) rootView.findViewById(R.id.aqiIconView);
				TextView aqiTextView = (TextView) rootView.findViewById(R.id.aqiTextView);
				if (aqiInfo != null) {
					String aqi = aqiInfo.getAqi();
					String pm25 = aqiInfo.getPm25();
					String pm10 = aqiInfo.getPm10();
					try {
						aqiInt = Integer.parseInt(aqi);
					} catch (Exception e) {
						try {
							aqiInt = Integer.parseInt(pm25);
						} catch (Exception e1) {
							try {
								aqiInt = Integer.parseInt(pm10);
							} catch (Exception e2) {
								aqiDetailLayout.setVisibility(View.GONE);
							}
						}
					}
					
					// Six bands with upper limits of 50, 100, 150, 200 and 300; for example, 120
					// selects icon_03.
					if (aqiInt <= 50) {
						aqiIconView.setImageResource(R.drawable.weather_aqi_icon_01);//优
					} else if (aqiInt <= 100) {
						aqiIconView.setImageResource(R.drawable.weather_aqi_icon_02);//良
					} else if (aqiInt <= 150) {
						aqiIconView.setImageResource(R.drawable.weather_aqi_icon_03);// 轻度混浊
					} else if (aqiInt <= 200) {
						aqiIconView.setImageResource(R.drawable.weather_aqi_icon_04);// 混浊
					} else if (aqiInt <= 300) {
						aqiIconView.setImageResource(R.drawable.weather_aqi_icon_05);// 重度混浊
					} else {
						aqiIconView.setImageResource(R.drawable.weather_aqi_icon_06);// 严重混浊
					}
					
					String aqiQlty = WeatherUtils.setAqiQlty(MyApplication.getContextObject(), aqiInfo, aqiDetailLayout);
					// A quality label longer than two characters goes on a new line under the
					// number; shorter labels follow it after a space.
					if(aqiQlty.length()>2){
						aqiTextView.setText(aqiInt + "\n" + aqiQlty);
					}else{
						aqiTextView.setText(aqiInt + " " + aqiQlty);
					}
				} else {
					aqiDetailLayout.setVisibility(View.GONE);
				}
				
				nowInfo = mWeatherInfo.getNowInfo();
				TextView currentTmp = (TextView) rootView.findViewById(R.id.currentTmp);
				// Returning false leaves the touch unconsumed, so normal click handling still runs
				// after the analytics call.
				currentTmp.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
			         public boolean onTouch(View view, MotionEvent event) {
						Utils.addUmCountListener("temperature");
						return false;
					}
				});
				
				TextView currentWeather =  (TextView) rootView.findViewById(R.id.currentWeather);
				if (nowInfo != null) {
					currentTmp.setText(nowInfo.getTmp());// 实时温度
					currentWeather.setText(Utils.getWeatherWord(MyApplication.getContextObject(), nowInfo.getCode()));// 实时天气
					currentLayout.setVisibility(View.VISIBLE);
				} else {
					currentLayout.setVisibility(View.INVISIBLE);
				}
				
				// 更新时间
				  // 去除提示重新渲染
				if (basicInfo != null && !TextUtils.equals("刚刚更新", publishTime.getText())) {
					if (DateUtils.isToday(date)) {
						publishTime.setText(DateUtils.formatDateHHmm(date) + getString(R.string.current_release));
					} else {
						publishTime.setText(getString(R.string.yesterday) + DateUtils.formatDateHHmm(date) + getString(R.string.current_release));
					}
					publishTime.setVisibility(View.VISIBLE);
				}
				
				// 主页显示今天和明天的天气和aqi
				dailyForecastInfos = mWeatherInfo.getDailyForecastInfoList();
				//aqi
				TextView todayAqiText = (TextView) rootView.findViewById(R.id.tv_today_aqi);
				TextView tomorrowAqiText = (TextView) rootView.findViewById(R.id.tv_tomorrow_aqi);
				ImageView todayAqiImg = (ImageView) rootView.findViewById(R.id.iv_today_aqi_img);
				ImageView tomorrowAqiImg = (ImageView) rootView.findViewById(R.id.iv_tomorrow_aqi_img);
				BaseArrayList<DailyForecastInfo> dailyForecastInfoList = mWeatherInfo.getDailyForecastInfoList();
				//weather
				RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.todayWeather);
				RelativeLayout layout1 = (RelativeLayout) rootView.findViewById(R.id.tomorrowWeather);
				TextView todayHighLowTmp = (TextView) rootView.findViewById(R.id.tv_today_changerange);
				TextView todayWeather = (TextView) rootView.findViewById(R.id.tv_today_weather_condition);
				TextView tomorrowHighLowTmp = (TextView) rootView.findViewById(R.id.tv_tomorrow_changerange);
				TextView tomorrowWeather = (TextView) rootView.findViewById(R.id.tv_tomorrow_weather_condition);
				ImageView todayWeatherImg = (ImageView) rootView.findViewById(R.id.iv_today_weather_img);
				ImageView tomorrowWeatherImg = (ImageView) rootView.findViewById(R.id.iv_tomorrow_weather_img);
				// Needs more than two daily entries. Tomorrow is the entry right after the index
				// Utils returns for today. A missing icon id in weatherImageIdMap unboxes null and
				// throws, which hides the whole row.
				if (dailyForecastInfoList != null && dailyForecastInfoList.size() > 2) {
					try {
						int todayPos = Utils.getTodayIndexInDailyForecastInfos(dailyForecastInfoList);
						todayForecastInfo = dailyForecastInfoList.get(todayPos);
						todayHighLowTmp.setText(todayForecastInfo.getMax() + "/" + todayForecastInfo.getMin() + "℃");
						todayWeather.setText(Utils.getWeatherWord(MyApplication.getContextObject(), todayForecastInfo.getCode_d()));
						todayWeatherImg.setImageResource(AppConstant.StaticVariable.weatherImageIdMap.get(todayForecastInfo.getCode_d()));
						tomorrowForecastInfo = dailyForecastInfoList.get(todayPos + 1);
						tomorrowHighLowTmp.setText(tomorrowForecastInfo.getMax() + "/" +
								tomorrowForecastInfo.getMin() + "℃");
						tomorrowWeather.setText(Utils.getWeatherWord(MyApplication.getContextObject(), tomorrowForecastInfo.getCode_d()));
						tomorrowWeatherImg.setImageResource(AppConstant.StaticVariable.weatherImageIdMap.get(tomorrowForecastInfo.getCode_d()));
						try {
							// An average AQI of 0 or NaN counts as missing, and the throw hides
							// just that day's badge.
							double todayAqi = dailyForecastInfos.get(todayPos).getAvgAQI();
							if (todayAqi == 0 || Double.isNaN(todayAqi)) {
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
							if (tomorrowAqi == 0 || Double.isNaN(tomorrowAqi)) {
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
				TextView rainForecastText = (TextView) rootView.findViewById(R.id.rain_forecast_desc);
				try {
					long caiyunTime = mWeatherInfo.getCaiYunBean().getServer_time();
					long currTime = System.currentTimeMillis();
					// The nowcast is shown only if server_time is within two hours of now
					// (7,200,000 ms). It is compared with currentTimeMillis, so it is read as
					// milliseconds.
					if (currTime - caiyunTime <= 2 * 60 * 60 * 1000) {
						String description = mWeatherInfo.getCaiYunBean().getResult().getMinutely().getDescription();

						// Width is the description's width at size 16 plus 16 dp padding on each
						// side, capped at 180 dp. At density 2, a 250 px text gives 314 px, which
						// stays under the 360 px cap.
						int textWidth = DeviceUtil.getTextWidth(getActivity(), description, 16);
						int realTextWidth = textWidth + DeviceUtil.dip2px(getActivity(), 16) * 2;
						
						ViewGroup.LayoutParams rainTextParams = rainForecastText.getLayoutParams();
						if (realTextWidth <= DeviceUtil.dip2px(getActivity(), 180)) {
							rainTextParams.width = realTextWidth;
						} else {
							rainTextParams.width = DeviceUtil.dip2px(getActivity(), 180);
						}
						rainForecastText.setLayoutParams(rainTextParams);

						rainForecastText.setText(description);
						rainForecastText.setVisibility(View.VISIBLE);
						animRainForecast.setVisibility(View.VISIBLE);

					} else {
						rainForecastText.setVisibility(View.GONE);
						animRainForecast.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					rainForecastText.setVisibility(View.GONE);
					animRainForecast.setVisibility(View.GONE);
				}

				// 气象
				if (nowInfo != null) {
					setMeteoroItemView(rootView, R.id.meteoroLine1, getString(R.string.meteoro_fl), nowInfo.getFl() + "℃");// 体感温度
					setMeteoroItemView(rootView, R.id.meteoroLine2, Utils.getWindDir(nowInfo.getDir()), nowInfo.getSc() + "级");// 风向
					setMeteoroItemView(rootView, R.id.meteoroLine3, getString(R.string.meteoro_hum), nowInfo.getHum() + "%");// 湿度
				}
				
				
				//显示底部图像组建
				WeatherPillatLayout weatherPillat = (WeatherPillatLayout) rootView.findViewById(R.id.weatherPillat);
				// The pillar view is updated even when the list is null or empty.
				weatherPillat.update(dailyForecastInfos);
				if (dailyForecastInfos != null && dailyForecastInfos.size() > 0) {
					// API 11 and above show forecastInclude. Older devices show forecastIncludeEn
					// and build a new DailyForecastModuleEn on each call.
					if (Build.VERSION.SDK_INT >= 11) {
						rootView.findViewById(R.id.forecastInclude).setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.forecastIncludeEn).setVisibility(View.GONE);
					} else {
						rootView.findViewById(R.id.forecastInclude).setVisibility(View.GONE);
						rootView.findViewById(R.id.forecastIncludeEn).setVisibility(View.VISIBLE);
						new DailyForecastModuleEn(MyApplication.getContextObject(), dailyForecastInfos, rootView).createView();
					}
				} else {
					rootView.findViewById(R.id.forecastInclude).setVisibility(View.GONE);
					rootView.findViewById(R.id.forecastIncludeEn).setVisibility(View.GONE);
				}
				WeatherPredLayout weatherPredLayout = (WeatherPredLayout) rootView.findViewById(R.id.weatherPredLayout);
				weatherPredLayout.update(mWeatherInfo);
				
				// 气象-更多
				RelativeLayout meteoroMore = (RelativeLayout) this.rootView.findViewById(R.id.rl_meteoro_more);
				// Shared by the "more" row and the current-conditions card. It passes news group
				// 1, the first group from divideGroup, once news has been loaded.
				View.OnClickListener clickListener = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Utils.addUmCountListener("MeteorologicalMore");
						Intent intent = new Intent(getActivity(), MeteoroDetailActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ArrayList<NewsInfo> news = null;
						if (newsInfosMap != null) {
							news = (ArrayList<NewsInfo>) newsInfosMap.get(1);
						}
						if (news != null) {
							intent.putExtra("news", news);
						}
						getActivity().startActivity(intent);
					}
				};
				meteoroMore.setOnClickListener(clickListener);
				currentLayout.setOnClickListener(clickListener);

				// 生活指数和穿衣指南
				try{
					SuggestionInfo suggestionInfo = mWeatherInfo.getSuggestionInfo();
					// The module is built once from the first suggestion info, and later reloads
					// keep it. divideGroup hands it the grouped news, and if building fails the
					// suggestion title is hidden.
					if (module == null) {
						module = new SuggestionModule(getContext(), rootView, suggestionInfo);
						module.init();
					}
				}catch(Exception e){
					RelativeLayout suggestionView = (RelativeLayout) rootView.findViewById(R.id.rl_suggestiong_title);
					suggestionView.setVisibility(View.GONE);
				}

				//气象预警
				alarmsInfoList = mWeatherInfo.getAlarmsInfoList();
				// Alarms show only when the first entry has non-empty text.
				if(alarmsInfoList != null && alarmsInfoList.get(0) != null && !TextUtils.isEmpty(alarmsInfoList.get(0).getTxt())){
					alarmsDetailLayout.setDataList(alarmsInfoList);
					alarmsDetailLayout.setVisibility(View.VISIBLE);
				}else{
					alarmsDetailLayout.setVisibility(View.GONE);
				}

				rootView.findViewById(R.id.fragmentLinearLayout).setVisibility(View.VISIBLE);

			} else {
				rootView.findViewById(R.id.fragmentLinearLayout).setVisibility(View.INVISIBLE);
			}

			// Marks the page ready and, if it is already visible, starts lazyLoad right away.
			isPrepared = true;
			if (isVisible) {
				lazyLoad();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 气象 View
	 * @param parent
	 * @param linearLayoutId
	 * @param title
	 * @param content
	 */
	private void setMeteoroItemView(View parent, int linearLayoutId, String title, String content) {
		// Looks up the row by id, then fills its title and description TextViews.
		View view = parent.findViewById(linearLayoutId);
		TextView titleView = (TextView) view.findViewById(R.id.tv_title);
		setViewValue(titleView, title, 0);
		TextView contentView = (TextView) view.findViewById(R.id.tv_describe);
		setViewValue(contentView, content, 0);

	}

	/**
	 * 给View赋值
	 * 
	 * @param view
	 * @param text
	 */
	private void setViewValue(View view, String text, int resouceId) {
		// ImageViews get the resource id and TextViews get the text; any other view is left
		// untouched.
		if (view instanceof ImageView) {
			((ImageView) view).setImageResource(resouceId);
		} else if (view instanceof TextView) {
			((TextView) view).setText(text);
		}
	}
	
	/**
	 * Key of the group currently being filled; starting at 1 makes the group keys run from 1 to n.
	 */
	private int listCount = 1;
	private Map<Integer, List<NewsInfo>> newsInfosMap;
	/**
	 * 根据获取到的新闻类型进行类型分组
	 * @param newsList
	 */
	private void divideGroup(NewsList newsList){
		if(newsList!=null){
			try {
				ArrayList<NewsInfo> allNews = newsList.getNewsInfos();
				newsInfosMap = new HashMap<Integer, List<NewsInfo>>();
				List<NewsInfo> newsInfos = new ArrayList<NewsInfo>();
				newsInfosMap.put(listCount, newsInfos);
				if(!allNews.isEmpty()){
					newsInfos.add(allNews.get(0));
				}
				for(int i = 0;i < allNews.size() - 1;i++){
					NewsInfo newsInfo = allNews.get(i);
					NewsInfo newsInfo2 = allNews.get(i+1);
					String type1 = newsInfo.getType();
					String type2 = newsInfo2.getType();
					if(TextUtils.equals(type1, type2)){
						newsInfos = newsInfosMap.get(listCount);
						if(!newsInfos.contains(newsInfo)){
							newsInfos.add(newsInfo);
						}
						newsInfos.add(newsInfo2);
					}else{
						listCount++;
						newsInfos = new ArrayList<NewsInfo>();
						newsInfos.add(newsInfo2);
						newsInfosMap.put(listCount, newsInfos);
					}
				}
				module.setNewsDate(newsInfosMap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public String getPageName() {
		return null;
	}
	
	/**
	 * Fetches and groups news once in the background, then shows the next batch on the main
	 * thread.
	 */
	private class GetNewListTask extends AsyncTask<Void, Void, NewsList>{
		@Override
		protected NewsList doInBackground(Void... arg0) {
			if(newsList == null){
				newsList = NewsUtils.getNewsList(MyApplication.getContextObject());
				divideGroup(newsList);
			}
			return newsList;
		}

		@Override
		protected void onPostExecute(NewsList result) {
			super.onPostExecute(result);
			if(isInitNews){
				try {
					if(result!=null && newsInfosMap!=null && newsInfosMap.size() >0){
						// newMapTag is the next group key to copy. If at least five groups remain,
						// five are copied; otherwise size%5 are. With 12 groups, keys 1–5, then
						// 6–10, then 11–12 are copied, leaving newMapTag at 13, which is size+1.
						if(newMapTag + 5 <= (newsInfosMap.size() + 1)){//每次加载五条新闻
							for (int i = 0; i < 5; i++) {
								List<NewsInfo> newsInfos = newsInfosMap.get(newMapTag);
								newMap.put(newMapTag, newsInfos);
								newMapTag++;
							}
						}else{
							for (int i = 0; i < newsInfosMap.size()%5; i++) {
								List<NewsInfo> newsInfos = newsInfosMap.get(newMapTag);
								newMap.put(newMapTag, newsInfos);
								newMapTag++;
							}
						}
						if(newMapTag == newsInfosMap.size() + 1){
							//新闻加载完成，隐藏图标
							rl_news_listview_progressbar.setVisibility(View.GONE);
						}
						// The adapter is created once over newMap, and later batches only notify
						// it, since newMap is filled in place.
						if(mainNewsadapter==null){
							mainNewsadapter = new OutNewsAdapter(getActivity(), newMap);
							news_out_listview.setAdapter(mainNewsadapter);
							news_out_listview.setVisibility(View.VISIBLE);
						}else{
							mainNewsadapter.notifyDataSetChanged();
						}
						//隐藏点击重试
						if(rl_click_retry.getVisibility()==View.VISIBLE){
							rl_click_retry.setVisibility(View.GONE);
						}
					}else{
						//隐藏加载图标
						rl_news_listview_progressbar.setVisibility(View.GONE);
						//显示点击刷新标志
						rl_click_retry.setVisibility(View.VISIBLE);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Cleared so the next scroll into reach, or a retry, can load another batch.
				isInitNews = false;
			}
		}
	}
	
	/**
	 * Next group key to move into newMap; keys start at 1 to match newsInfosMap.
	 */
	private int newMapTag = 1;
	/**
	 * Holds the groups shown so far, which is the adapter's backing map.
	 */
	private Map<Integer, List<NewsInfo>> newMap = new HashMap<Integer, List<NewsInfo>>();

	/**
	 * Shows every group in newsInfosMap at once rather than in batches of five, hides the spinner
	 * on first setup, and falls back to the retry row when there is no news.
	 */
	private void setAdapterData() {
		try {
			if (newsInfosMap != null && newsInfosMap.size() > 0) {
				if (mainNewsadapter == null) {
					mainNewsadapter = new OutNewsAdapter(getActivity(), newsInfosMap);
					news_out_listview.setAdapter(mainNewsadapter);
					news_out_listview.setVisibility(View.VISIBLE);
					rl_news_listview_progressbar.setVisibility(View.GONE);
				} else {
					mainNewsadapter.notifyDataSetChanged();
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
	}
	
	/**
	 * Builds the ad view holder from the middle ad container and loads it with a new BannerAd. The
	 * close icon just hides the container.
	 */
	private void initMiddleNativeAd(){
		nativeAdsRootLayout = (RelativeLayout)rootView.findViewById(R.id.ll_native_ads_root);
		TextView nativeAdsTitle = (TextView)nativeAdsRootLayout.findViewById(R.id.tv_title_bar);
		TextView nativeAdsDescription = (TextView)nativeAdsRootLayout.findViewById(R.id.tv_describtion);
		ImageView nativeAdsPic = (ImageView)nativeAdsRootLayout.findViewById(R.id.iv_pic);
		NativeAdsInfo nativeAdsInfo = new NativeAdsInfo(nativeAdsRootLayout, nativeAdsTitle, nativeAdsDescription, nativeAdsPic);
		BannerAd bannerAd = new BannerAd();
		bannerAd.load(getActivity(), nativeAdsInfo);
		nativeAdsRootLayout.findViewById(R.id.iv_delte).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nativeAdsRootLayout.setVisibility(View.GONE);
			}
		});
	}
	
}
