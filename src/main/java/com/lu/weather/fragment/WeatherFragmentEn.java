/*
 * Shows one city's weather page in the English-language layout. It inflates the layout once and
 * fills it from mWeatherInfo: current conditions, the today/tomorrow summary, the daily forecast,
 * the windmill animation and the current meteorological module. A pull-to-refresh scroll view's
 * offset drives the title tint, the blurred background alpha, the back-to-top button and on-demand
 * loading of a news list. For users who pass the LanguageUtils checks, onCreate registers home-key
 * and screen-off receivers and binds VoicePlayService, and onDestroy undoes the same three steps
 * under the same condition. loadWeatherInfo marks the fragment prepared and, if it is already
 * visible, calls lazyLoad, which after 600 ms either starts the first refresh or fetches weather
 * for the city at this page's position.
 */
package com.lu.weather.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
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

import com.cmcm.newssdk.onews.report.externalreport.BaseItemReportManager;
import com.lu.view.pullRefresh.PullToRefreshScrollView;
import com.lu.view.pullRefresh.PullToRefreshScrollView.ScrollViewListener;
import com.lu.ashionweather.R;
import com.lu.figerflyads.utils.ProduceAdUtils;
import com.lu.news.utils.Utils;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.news.city.CityInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.weather.db.CityDB;
import com.lu.weather.fragment.abs.AbsBaseMainFragment;
import com.lu.weather.fragment.abs.AbsWeatherFragment;
import com.lu.weather.module.CurrentMeteoroModuleEn;
import com.lu.weather.module.DailyForecastModuleEn;
import com.lu.weather.service.VoicePlayService;
import com.lu.weather.utils.AqiUtils;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.weather.utils.DateUtils;
import com.lu.utils.LanguageUtils;
import com.lu.weather.utils.ParamUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.weather.utils.ShowEnNews;
import com.lu.weather.utils.VoiceUtil;
import com.lu.weather.view.MatteMainLayout;
import com.lu.weather.view.weatherpred.view.WeatherPredLayout;

import java.util.ArrayList;
import java.util.Date;

public class WeatherFragmentEn extends AbsWeatherFragment {

	/**
	 * Shown only after the scroll offset passes a point 500 px above the bottom of rl_sunrise; a
	 * click scrolls the page back to the top.
	 */
	private View backToTop;
	/**
	 * Its bottom edge is the reference point for the back-to-top threshold in the scroll listener.
	 */
	private View rl_sunrise;
	/**
	 * Assigned in loadWeatherInfo, so it stays null until the first load; changedVoiceState checks
	 * for that, and the service connection passes whatever it holds when the connection arrives.
	 */
	private ImageView playVoice;
    // 语音控制类
    VoiceUtil voiceUtil = VoiceUtil.getInstance();

	// 中部广告位的容器
	LinearLayout adLayoutMiddle;
    // 背景上的动态精灵布局
    MatteMainLayout matteMainLayout;
    // 是否有展示英文新闻
    private boolean setShow = true;
	/**
	 * Preference key: the sprite layer is added only while this reads true (the default), and it
	 * is written false right after, so the layer appears on the first inflation only.
	 */
	public static final String FIRST_OPEN_EN = "FIRST_OPEN_EN";
    /**
     * Set only by initNews on the non-low-SDK path; the scroll listener reads it only under the
     * same SDK check.
     */
    private RelativeLayout newsProgressbar;
    /**
     * Becomes true the first time notifyShow finds the news area on screen and is not reset to
     * false anywhere here; until then the lifecycle hooks leave the report manager alone.
     */
    private boolean newsVisible = false;
    /**
     * Entry chosen by the today-index lookup in loadWeatherInfo; tomorrowForecastInfo is the entry
     * right after it.
     */
    private DailyForecastInfo todayForecastInfo;
    private DailyForecastInfo tomorrowForecastInfo;
	
	/**
	 * Public no-argument constructor, which Android needs to re-instantiate a fragment; nothing is
	 * passed to the superclass.
	 */
	public WeatherFragmentEn(){
		
	}
	
	/**
	 * position is this page's index into the saved city list; lazyLoad uses it to find the city
	 * id, and loadWeatherInfo uses it to pick the background drawable.
	 */
	public WeatherFragmentEn(AbsBaseMainFragment baseMainFragment, int position, ImageView imageSwitcher){
		super(baseMainFragment, position, imageSwitcher);
	}

	@Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Voice playback is wired up only for these users; onDestroy repeats the same check so
        // that each registration is matched by exactly one removal.
        if (LanguageUtils.isChinaContainsTWUser() || LanguageUtils.isEnglishUser()) {
            //语音秤
            IntentFilter homePressFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // A home-key press is reported as ACTION_CLOSE_SYSTEM_DIALOGS with a reason extra,
            // which homePressReceiver inspects.
            getActivity().registerReceiver(homePressReceiver, homePressFilter);
            IntentFilter powerKeyFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            getActivity().registerReceiver(powerKeyReceiver, powerKeyFilter);
            Intent intent = new Intent(getActivity(), VoicePlayService.class);
            // BIND_AUTO_CREATE starts the service if it is not already running; when it connects,
            // voicecConnection hands the voice icon to its binder.
            getActivity().bindService(intent, voicecConnection, getActivity().BIND_AUTO_CREATE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view re-creations, so inflation and setup run once, while
        // loadWeatherInfo runs on every call.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.weather_detail_fragment_new_en, container, false);
            if (SharedPreferenceUtils.getBoolean(getContext(), FIRST_OPEN_EN, true)){
                matteMainLayout = new MatteMainLayout(getContext());
                rootView.addView(matteMainLayout);
                SharedPreferenceUtils.saveBoolean(getContext(),FIRST_OPEN_EN, false);
            }
            // These lookups happen before super.init() and initNews(); on the low-SDK path
            // initNews reads adLayoutBottom, which initBottomAd assigns.
            notNet = rootView.findViewById(R.id.no_net_hit);
            backToTop = rootView.findViewById(R.id.back_to_top);
            rl_sunrise = rootView.findViewById(R.id.rl_sunrise);
            super.init();
            initNews();
        }

        loadWeatherInfo();
        // A cached rootView may still be attached to the previous container, and returning it
        // while it has a parent would throw IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

	@Override
	protected void initListener() {
		initPullScrollListener();
		backToTop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (pullToRefreshScrollView != null) {
					((ScrollView)pullToRefreshScrollView.getRefreshableView())
						.smoothScrollTo(0, 0);
				}
			}
		});
		// When playback finishes, every icon registered through addVoicePic goes back to the idle
		// drawable, and the list is cleared so the next playback starts with no stale views.
		voiceUtil.setOnPlayListener(new VoiceUtil.PlayListener() {
            @Override
            public void onCompleted() {

                ArrayList<ImageView> imageViewList = voiceUtil.getAudioPices();
                if (imageViewList != null){
                    for (ImageView imageView : imageViewList) {
                        imageView.setBackgroundResource(R.drawable.weather_voice);
                    }
                    imageViewList.clear();
                }

            }
        });

	}

    /**
     * All scroll-driven effects are computed from t, the new vertical offset in pixels.
     */
    private void initPullScrollListener() {

        pullToRefreshScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(PullToRefreshScrollView scrollView, int l, int t, int oldl, int oldt) {

                if (matteMainLayout != null)
                    matteMainLayout.updateScrollY(t);

                // Example: if rl_sunrise ends at 1200 px, the button appears once t exceeds 700.
                if (t>rl_sunrise.getBottom()-500){
                    backToTop.setVisibility(View.VISIBLE);
                }else {
                    backToTop.setVisibility(View.GONE);
                }

                // The title bar stays fully transparent for the first 300 px and then turns to
                // black at 0x4d alpha, about 30 percent.
                if (t <= 300) {
                    baseMainFragment.weatherTitle.setBackgroundColor(Color.parseColor("#00000000"));
                } else {
                    baseMainFragment.weatherTitle.setBackgroundColor(Color.parseColor("#4d000000"));
                }
                System.out.println(t);
                // The blurred background fades in at one alpha step per 4 px of scroll, capped at
                // 255. For example, t = 400 gives 100, and any t of 1020 or more gives 255. A
                // negative overscroll offset gives a negative value, which the check below skips.
                int imageAlpha = t/4;
                if (imageAlpha > 255) {
                    imageAlpha = 255;
                }

                // Stored in the superclass field so that other code can restore the same blur
                // level.
                alphaValue = imageAlpha;

                if (imageAlpha >= 0 && imageSwitcher != null) {
                    imageSwitcher.setImageResource(vagueBgDrawableId);
                    imageSwitcher.setAlpha(imageAlpha);
                }

                // 新闻部分相关
                if (!Utils.isLowerSDK()) {
                    // location[1] is the progress bar's top edge in screen coordinates, so it
                    // falls as the user scrolls down.
                    int[] location = new int[2];
                    newsProgressbar.getLocationOnScreen(location);

                    // 获取屏幕高度-100px
                    int screenY = 1280;
                    if (getActivity() != null) {
                        screenY = getActivity()
                                .getWindowManager().getDefaultDisplay().getHeight() - 100;
                    }

                    notifyShow(location[1], screenY);
                    // News is requested on every scroll event that meets this condition, for as
                    // long as the progress bar stays visible.
                    if (location[1] < screenY
                            && newsProgressbar.getVisibility() == View.VISIBLE) {
                        showEnNews.getNews();
                    }

                }
            }
        });
    }

	@Override
	public void onResume() {
		super.onResume();
        // Voice playback may have started or ended while the page was hidden, so the icon is
        // brought back in line with it.
        changedVoiceState();
        if (newsVisible){
            BaseItemReportManager.getInstance().reStart();
        }
    }

	@Override
	public void onPause() {
        super.onPause();
        // Leaving the screen flushes the news item report, but only after the news area has been
        // shown once.
        if (newsVisible){
            BaseItemReportManager.getInstance().report();
        }
    }

    @Override
    public void onDestroy() {
        // This must give the same result as the check in onCreate, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        if (LanguageUtils.isChinaContainsTWUser() || LanguageUtils.isEnglishUser()) {
            getActivity().unregisterReceiver(homePressReceiver);
            getActivity().unregisterReceiver(powerKeyReceiver);
            getActivity().unbindService(voicecConnection);
        }
        super.onDestroy();
    }

    @Override
    protected void onVisible(){
        super.onVisible();
        changedVoiceState();
        if (newsVisible){
            BaseItemReportManager.getInstance().reStart();
        }
    }

    @Override
    protected void onInvisible(){
        super.onInvisible();
        if (newsVisible){
            BaseItemReportManager.getInstance().report();
	}
	}

	/**
	 * While playing, the icon is registered with VoiceUtil so that onCompleted can reset it later,
	 * and it shows the playing drawable; otherwise it shows the idle drawable.
	 */
	private void changedVoiceState(){
        if (playVoice != null) {
            if (voiceUtil.isPlaying()) {
                voiceUtil.addVoicePic(playVoice);
                playVoice.setBackgroundResource(R.drawable.voice_playing);
            } else {
                playVoice.setBackgroundResource(R.drawable.weather_voice);
            }

        }
    }

    @Override
	protected void initMiddleAd() {
		// Fills the middle container with a native ad. The ad unit id is read through ParamUtils
		// under the given key.
		adLayoutMiddle = (LinearLayout)rootView.findViewById(
				R.id.adLayoutMiddle);
		ProduceAdUtils produceAdUtils = new ProduceAdUtils(getActivity(), adLayoutMiddle,
						null, null,
						ParamUtils.getParamLocal(getActivity(), "ADID_NATIVE_MIDDLE_GOOGLE"),
						null, null, 150);
		produceAdUtils.productNativeAds();
	}
	
	@Override
	protected void initBottomAd() {
		// Same as initMiddleAd, but for the bottom container and a separate ad unit key.
		adLayoutBottom = (LinearLayout) rootView.findViewById(R.id.adLayoutBottom);
		ProduceAdUtils produceAdUtils = new ProduceAdUtils(getActivity(), adLayoutBottom,
						null, null,
                        ParamUtils.getParamLocal(getActivity(), "ADID_NATIVE_MIDDLE_2_GOOGLE"),
						null, null, 150);
		produceAdUtils.productNativeAds();
	}
	
	@Override
	protected void initViewHeight() {
		
		// The three blocks take 18/48, 7/48 and 7/48 of the real screen height, two thirds in
		// total. On a 1920 px screen that is 720, 280 and 280 px. Multiplying before dividing
		// keeps integer truncation small.
		int realHeight = com.lu.ashionweather.utils.Utils.getScreenRealHeight(getActivity());
		
		View currentLayout = rootView.findViewById(R.id.currentLayout);
		ViewGroup.LayoutParams layoutParams = currentLayout.getLayoutParams();
		layoutParams.height = realHeight * 18 / 48;
		
		View todayTomorrowLayout = rootView.findViewById(R.id.todayTomorrowLayout);
		layoutParams = todayTomorrowLayout.getLayoutParams();
		layoutParams.height = realHeight * 7 / 48;
		
		View weatherPredLayout = rootView.findViewById(R.id.weatherPredLayout);
		layoutParams = weatherPredLayout.getLayoutParams();
		layoutParams.height = realHeight * 7 / 48;
		
	}
	
	@Override
    protected void lazyLoad() {
        // The Handler posts to the looper of the calling thread, so the view work in run() happens
        // on that thread after 600 ms.
        final Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {

        @Override
        public void run() {
                //要延正在延迟的执行代码
                if (!isRefreshed) {
                    // Only the first run after the flag is cleared shows the pull-to-refresh
                    // animation; later runs skip the animation and fetch the weather directly.
                    isRefreshed = true;
                    if (pullToRefreshScrollView != null) {
                        pullToRefreshScrollView.firstRefreshing();
                    }
                } else {
                    ArrayList<String> cityIds = com.lu.ashionweather.utils.Utils.getCityList();
                    // position must be a valid index into the city list, or get throws inside the
                    // delayed task.
                    String cityId = cityIds.get(position);
                    CityInfo cityInfo = CityDB.getCityDB(MyApplication.getContextObject()).getCityInfoById(cityId);
                    new GetWeatherInfoTask(cityInfo).execute();
                }
        }
        }, 600);
    }
	
	@Override
	public void destroyView(boolean isClearView) {
		// The view hierarchy is kept. Only the prepared flag is cleared, so lazy loading waits for
		// the next loadWeatherInfo.
		isPrepared = false;
	}
	
	@Override
	protected void loadWeatherInfo() {

		// Everything is wrapped in one try block, so an exception anywhere skips the isPrepared
		// update and the lazyLoad call at the end.
		try {
			View currentLayout = rootView.findViewById(R.id.currentLayout); // 当前天气layout
			View todayTomorrowLayout = rootView.findViewById(R.id.todayTomorrowLayout); // 今明两天天气layout
			TextView publishTime = (TextView) rootView.findViewById(R.id.publishTime); // 当前天气发布时间
            ImageView currentWeatherImage = (ImageView) rootView.findViewById(R.id.iv_currentWeatherImage);
            if (mWeatherInfo != null) {

				vagueBgDrawableId = com.lu.ashionweather.utils.Utils.getBgDrawableId(position, 255);

				BasicInfo basicInfo = mWeatherInfo.getBasicInfo();

				Date date = null;

				// A refresh time of 0 means none was recorded, so the date is parsed from the
				// basic info's loc value instead.
				if (mWeatherInfo.getRefreshTime() == 0) {
					date = DateUtils.parseDateYYYYMMDDHHmm(basicInfo.getLoc());
				} else {
					date = new Date(mWeatherInfo.getRefreshTime());
				}
				// The pull label uses the time-only format when the date is today and the format
				// that includes the date otherwise.
				if (DateUtils.isToday(date)) {
					pullToRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
							getString(R.string.update_time) + " " + DateUtils.formatDateHHmm(date));
				} else {
					pullToRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
							getString(R.string.update_time) + " " + DateUtils.formatDateMMDDHHmm(date));
				}

				// 加载当前天气信息
				NowInfo nowInfo = mWeatherInfo.getNowInfo();
				TextView currentTmp = (TextView) rootView.findViewById(R.id.currentTmp);
				TextView currentWeather = (TextView) rootView.findViewById(R.id.currentWeather);
                TextView tmpTextView = (TextView) rootView.findViewById(R.id.tmpTextView);
				if(nowInfo != null){
                    // USA users get Fahrenheit converted from getTmp(). If that conversion returns
                    // null, getFl() is converted instead, and if both are null the text is N/A
                    // with the unit label unchanged. The ISSHOWCTEM preference then overrides all
                    // of this with the raw Celsius value.
                    if (com.lu.ashionweather.utils.Utils.isUSAUser()){
                        String tmpF = com.lu.ashionweather.utils.Utils.c2F(nowInfo.getTmp());
                        if (tmpF == null) {
                            String flF =  com.lu.ashionweather.utils.Utils.c2F(nowInfo.getFl());
                            if (flF == null) {
                                currentTmp.setText("N/A");
                            } else {
                                currentTmp.setText(flF);
                                tmpTextView.setText("°F");
                            }
                        }else {
                            currentTmp.setText(tmpF);
                            tmpTextView.setText("°F");
                        }
                        boolean b = SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), AppConstant.StaticVariable.ISSHOWCTEM, false);
                        if (b){
                            currentTmp.setText(nowInfo.getTmp());
                            tmpTextView.setText("°C");
                        }
                    }else{
                        currentTmp.setText(nowInfo.getTmp());
                    }

                    currentWeather.setText(com.lu.ashionweather.utils.Utils.getWeatherWord(
							MyApplication.getContextObject(), nowInfo.getCode()));
                    // INVISIBLE, rather than GONE, is used in the else branch so the block keeps
                    // its space when there is no current data.
                    currentLayout.setVisibility(View.VISIBLE);
				}else{
					currentLayout.setVisibility(View.INVISIBLE);
                }
				if (basicInfo != null) {
					// Uses the same date chosen above, so the publish time and the pull label
					// always agree.
					publishTime.setText(DateUtils.formatDateHHmm(date) + " " + getString(R.string.current_release));
					publishTime.setVisibility(View.VISIBLE);
                }

				// 加载逐日预报信息
				BaseArrayList<DailyForecastInfo> dailyForecastInfos = mWeatherInfo.getDailyForecastInfoList();

                if (nowInfo != null) {
                    currentWeatherImage.setImageResource(AqiUtils.getWeatherImgId(nowInfo.getCode()));
                }

                // This is where playVoice is first found, which is why changedVoiceState checks
                // for null.
                playVoice = (ImageView) rootView.findViewById(R.id.tv_weather_voice);
                if (!LanguageUtils.isChinaContainsTWUser() && !LanguageUtils.isEnglishUser()){
                    playVoice.setVisibility(View.GONE);
                }
				// 加载未来预报
                WeatherPredLayout weatherPredLayout = (WeatherPredLayout) rootView.findViewById(R.id.weatherPredLayout);
                weatherPredLayout.update(mWeatherInfo);
				TextView todayAirQuality = (TextView) rootView.findViewById(R.id.tv_today_aqi);
				TextView tomorrowAirQuality = (TextView) rootView.findViewById(R.id.tv_tomorrow_aqi);
				ImageView todayAirQualityImg = (ImageView) rootView.findViewById(R.id.iv_today_aqi_img);
				ImageView tomorrowAirQualityImg = (ImageView) rootView.findViewById(R.id.iv_tomorrow_aqi_img);
				BaseArrayList<DailyForecastInfo> dailyForecastInfoList = mWeatherInfo.getDailyForecastInfoList();
				RelativeLayout todayWeatherImgLy = (RelativeLayout) rootView.findViewById(
						R.id.todayWeather);
				RelativeLayout tomorrowWeatherImgLy = (RelativeLayout) rootView.findViewById(
						R.id.tomorrowWeather);

				TextView todayHighLowTmp = (TextView) rootView.findViewById(R.id.tv_today_changerange);
				TextView todayWeather = (TextView) rootView.findViewById(R.id.tv_today_weather_condition);
				TextView tomorrowHighLowTmp = (TextView) rootView.findViewById(R.id.tv_tomorrow_changerange);
				TextView tomorrowWeather = (TextView) rootView.findViewById(R.id.tv_tomorrow_weather_condition);
				ImageView todayWeatherImg = (ImageView) rootView.findViewById(R.id.iv_today_weather_img);
				ImageView tomorrowWeatherImg = (ImageView) rootView.findViewById(R.id.iv_tomorrow_weather_img);

				// More than two entries are required so that the entry after today's index exists.
				// If the index is the last one, or weatherImageIdMap has no image for a code (its
				// null result fails when unboxed), the catch block hides the whole block.
				if (dailyForecastInfoList != null && dailyForecastInfoList.size() > 2) {

					try {
						int index = com.lu.ashionweather.utils.Utils.getTodayIndexInDailyForecastInfos(dailyForecastInfoList);
						todayForecastInfo = dailyForecastInfoList.get(index);
						todayWeather.setText(com.lu.ashionweather.utils.Utils.getWeatherWord(
								MyApplication.getContextObject(), todayForecastInfo.getCode_d())
						);
						todayWeatherImg.setImageResource(
								AppConstant.StaticVariable.weatherImageIdMap.get(todayForecastInfo.getCode_d()));

						tomorrowForecastInfo = dailyForecastInfoList.get(index + 1);
						tomorrowWeather.setText(com.lu.ashionweather.utils.Utils.getWeatherWord(
								MyApplication.getContextObject(), tomorrowForecastInfo.getCode_d())
						);
						tomorrowWeatherImg.setImageResource(
								AppConstant.StaticVariable.weatherImageIdMap.get(tomorrowForecastInfo.getCode_d()));

                        // For USA users the ISSHOWCTEM preference chooses between raw Celsius and
                        // converted Fahrenheit; max is always written before min.
                        if (com.lu.ashionweather.utils.Utils.isUSAUser()){
                            boolean b = SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), AppConstant.StaticVariable.ISSHOWCTEM, false);
                            if (b){
                                todayHighLowTmp
                                        .setText(todayForecastInfo.getMax() + "/" + todayForecastInfo.getMin() + "℃");
                                tomorrowHighLowTmp
                                        .setText(tomorrowForecastInfo.getMax() + "/"
                                                    + tomorrowForecastInfo.getMin() + "℃");
                            }else{
                                String todayMinTmp = com.lu.ashionweather.utils.Utils.c2F(todayForecastInfo.getMin());
                                String todayMaxTmp = com.lu.ashionweather.utils.Utils.c2F(todayForecastInfo.getMax());
                                todayHighLowTmp.setText(todayMaxTmp + "/" + todayMinTmp + "°F");

                                String tomorrowMinTmp = com.lu.ashionweather.utils.Utils.c2F(tomorrowForecastInfo.getMin());
                                String tomorrowMaxTmp = com.lu.ashionweather.utils.Utils.c2F(tomorrowForecastInfo.getMax());
                                tomorrowHighLowTmp.setText(tomorrowMaxTmp + "/" + tomorrowMinTmp + "°F");
                            }
                        }else {
                            todayHighLowTmp
                                    .setText(todayForecastInfo.getMax() + "/" + todayForecastInfo.getMin() + "℃");
                            tomorrowHighLowTmp
                                    .setText(tomorrowForecastInfo.getMax() + "/"
                                                + tomorrowForecastInfo.getMin() + "℃");
                        }

						todayTomorrowLayout.setVisibility(View.VISIBLE);

					} catch (Exception e) {
						todayTomorrowLayout.setVisibility(View.GONE);
					}

				} else {
					todayTomorrowLayout.setVisibility(View.GONE);
				}

				// 加载逐日预报信息
				if (dailyForecastInfos != null && dailyForecastInfos.size() > 0) {
					DailyForecastModuleEn dailyForecastEnModule = new DailyForecastModuleEn(MyApplication.getContextObject(),
							dailyForecastInfos, rootView);
					dailyForecastEnModule.createView();
					rootView.findViewById(R.id.dailyLayout).setVisibility(View.VISIBLE);
				} else {
					rootView.findViewById(R.id.dailyLayout).setVisibility(View.GONE);
				}

                //风车动画
                try {
                    // If nowInfo or its getSc() value is null, the call throws, the exception is
                    // printed, and the windmills stay still without affecting the rest of the
                    // load.
                    ImageView windHead = (ImageView) rootView.findViewById(R.id.big_windmill_head);
                    ImageView smallWindHead = (ImageView) rootView.findViewById(R.id.small_windmill_head);
                    setRotateAnim(windHead, nowInfo.getSc());
                    setRotateAnim(smallWindHead, nowInfo.getSc());
                } catch (Exception e){
                    e.printStackTrace();
                }
                //当前气象模块
                try {
                    if(dailyForecastInfos != null && dailyForecastInfos.size() > 0) {
                        // The module is given the same today entry that the summary above uses.
                        int count = com.lu.ashionweather.utils.Utils.getTodayIndexInDailyForecastInfos(dailyForecastInfos);
                        CurrentMeteoroModuleEn currentMeteoroModuleEn = new CurrentMeteoroModuleEn(MyApplication.getContextObject(),
                                rootView, nowInfo, dailyForecastInfos.get(count));
                        currentMeteoroModuleEn.createView();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                rootView.findViewById(R.id.fragmentLinearLayout).setVisibility(View.VISIBLE);
			} else {
				rootView.findViewById(R.id.fragmentLinearLayout).setVisibility(View.INVISIBLE);
			}
			// Set even when there is no weather info, so a visible page still gets lazyLoad and
			// can fetch data.
			isPrepared = true;
			if (isVisible){
				lazyLoad();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * The last character of sc is read as a wind level and sets the time per full turn: 12000 /
     * (level × 2) ms for levels below 8, else 400 ms. For example, "3" gives 2000 ms and "1" gives
     * 6000 ms. Level 0 divides by zero and a non-digit fails to parse; both cases are caught and
     * leave 1500 ms. An empty sc starts no animation.
     */
    private void setRotateAnim(View view, String sc) {

        //风车转动
        if (sc.length() > 0) {
            int rotateTime = 1500;
            try {
                int windlevel = Integer.valueOf(sc.substring(sc.length() - 1));
                if (windlevel < 8){
                    rotateTime = 12000 / (windlevel * 2);
                }else {
                    rotateTime = 400;
                }
            } catch (Exception e) {

            }

            // Rotates from 0 to 360 degrees about the view's own centre; with linear interpolation
            // and infinite restart, the spin looks continuous.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0,
                    360,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f,
                    RotateAnimation.RELATIVE_TO_SELF,
                    0.5f);
            rotateAnimation.setDuration(rotateTime);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setInterpolator(new LinearInterpolator());			    // 匀速直线运动
            view.startAnimation(rotateAnimation);
        }
    }
    // 获取新闻并展示
    private ShowEnNews showEnNews;
    private void initNews() {
        if (!Utils.isLowerSDK()) {
            LinearLayout ll_news = (LinearLayout) rootView.findViewById(R.id.ll_news);
            ll_news.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) ll_news.findViewById(R.id.ll_news_container);
            newsProgressbar = (RelativeLayout) ll_news.findViewById(R.id.rl_news_progressbar);
            // The news container stays hidden while the progress bar shows; the scroll listener
            // asks ShowEnNews to load items once the bar comes on screen.
            linearLayout.setVisibility(View.GONE);
            showEnNews = new ShowEnNews(linearLayout, newsProgressbar, getContext());
        }else {
            // Without the news block, the bottom ad gets 9 dp top and 58 dp bottom margins,
            // converted to pixels for this screen.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adLayoutBottom
                    .getLayoutParams();
            params.setMargins(0, com.lu.ashionweather.utils.Utils
                    .dip2px(MyApplication.getContextObject(), 9), 0, com.lu.ashionweather.utils.Utils
                    .dip2px(MyApplication.getContextObject(), 58));
            adLayoutBottom.setLayoutParams(params);

        }

    }

    /**
     * display is the news bar's on-screen y; the first time it rises above screenY, reporting
     * restarts and newsVisible latches true, so later calls do nothing.
     */
    private void notifyShow(int display, int screenY) {

        if (display < screenY){
            if (!newsVisible){
                BaseItemReportManager.getInstance().reStart();
                newsVisible = true;
            }
        }
    }

    /**
     * Kept from the latest connection; nothing is done when the service disconnects.
     */
    private VoicePlayService.VoiceBinder voiceBinder;

    private ServiceConnection voicecConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast holds only while the bound service returns a VoiceBinder from onBind.
            voiceBinder = (VoicePlayService.VoiceBinder) iBinder;
            voiceBinder.voice(playVoice);

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * The system sends close-system-dialogs for several reasons; only reason "homekey" stops
     * playback, and users who pass isChinaContainsTWUser keep it playing.
     */
    private final BroadcastReceiver homePressReceiver = new BroadcastReceiver(){

        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if(reason != null){
                    // 表示按了home键,程序到了后台
                    if(reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)){
                        if (!LanguageUtils.isChinaContainsTWUser()) {
                            VoicePlayService.stop();
                        }
                    }
                }
            }
        }
    };
    /**
     * Turning the screen off stops playback under the same language rule as the home key.
     */
    private final BroadcastReceiver powerKeyReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(Intent.ACTION_SCREEN_OFF.equals(action)){
                if (!LanguageUtils.isChinaContainsTWUser()){
                    VoicePlayService.stop();
                }
            }
        }
    };
}
