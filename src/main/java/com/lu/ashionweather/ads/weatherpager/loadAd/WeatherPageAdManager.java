/*
 * Loads, refreshes and hides the ad slots of one weather page fragment: a top banner, two
 * right-side slots, and four bottom slots under the today/tomorrow, hourly, multi-day and
 * life-index sections. The host calls setFragment first, which captures the activity and
 * subscribes to bus events tied to the fragment's lifecycle, then setFirstPageRootView and
 * setSecondPageRootView to hand over the container and marker views. Lifecycle, scroll and network
 * callbacks lead into onVisibleLoad or onScrollChangedLoad. For each slot, these decide whether to
 * load from the global hide switch, the network flag, the slot's on-screen position, its close
 * flag and the ad's refresh timer. A main-looper Handler polls for views that are not yet bound or
 * not yet shown, and for the city-change refresh of the top two slots; onDestroy clears it. Each
 * slot's ad object is created on first need and never released here.
 */
package com.lu.ashionweather.ads.weatherpager.loadAd;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.ads.weatherpager.listener.FragmentLifecycleListener;
import com.lu.ashionweather.ads.weatherpager.listener.WeatherPageAdListener;
import com.lu.ashionweather.ads.weatherpager.listener.WeatherPageAdLoadingTimeListener;
import com.lu.ashionweather.fragment.weather.AbsWeatherFragment;
import com.lu.ashionweather.utils.OpenAppUtils;
import com.lu.base.BaseApplication;
import app.util.NetworkUtils;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.ControlDisplay;
import com.lu.figerflyads.utils.Utils;
import com.lu.figerflyads.view.AdRelativeLayoutContainer;
import com.lu.listener.ConfigChangeListener;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
import com.lu.utils.SharedPreferenceUtils_Pref;
import com.lu.utils.ViewUtils;

public class WeatherPageAdManager implements FragmentLifecycleListener, WeatherPageAdListener, WeatherPageAdLoadingTimeListener{
	/**
	 * Bus key whose observer in initObserve hides the right middle container when a posted value
	 * equals WeatherPageRightMiddelSideIconAd.rightMiddleLocation. Being public and static, any
	 * class can post with the same key.
	 */
	public static String HideRightMidleAd = "HideRightMidleAd";
	/**
	 * Page index set in setFragment; in this class it appears only in log text.
	 */
	private int fragmentIndex;
	private AbsWeatherFragment fragment;
	private Activity activity;
	private WeatherPageTopAd topAd;
	private WeatherPageRightTopSideAd rightTopSideAd;
	private WeatherPageRightMiddelSideIconAd middelSideIconAd;
	private WeatherPageHourWeatherBottomAd todayTomorrowBottomAd;
	private WeatherPageHourWeatherBottomAd hourWeatherBottomAd;
	private WeatherPageMultWeatherBottomAd multWeatherBottomAd;
	private WeatherPageLifeBottomAd lifeBottomAd;
	/**
	 * Set by setDefaultStatus and consumed by the next onVisibleLoad, which clears it and posts
	 * the city-change refresh of the top and right top slots.
	 */
	private boolean isSetDefault;
	/**
	 * Holder of the right-side slots; the city-change refresh loop only runs while it is bound and
	 * VISIBLE.
	 */
	private ViewGroup sideAdLayout;
	private RelativeLayout topAdRootView;
	/**
	 * Each ...Tag view is a marker at a slot's position; when the slot's container is not VISIBLE,
	 * isReVisible and the scroll checks judge position from the marker instead.
	 */
	private View topAdTag;
	private ViewGroup rightTopsideAdRootView;
	private ViewGroup rightMiddleSideIconAdRootView;
	private View todayTomorrowBottomAdTag;
	private ViewGroup todayTomorrowBottomAdRootView;
	private View hourWeatherBottomAdTag;
	private ViewGroup hourWeatherBottomAdRootView;
	private View dailyForecastBottomAdTag;
	private ViewGroup dailyForecastBottomAdRootView;
	private View lifeSuggestionBottomAdTag;
	private ViewGroup lifeSuggestionBottomAdRootView;

	/**
	 * Screen height in pixels, read once in setFragment; the today/tomorrow slot loads on scroll
	 * only while its marker's y lies strictly between 0 and this value.
	 */
	private int screenHeight;
	private int loadADSpacing;// 距离底部多少距离开始加载下一条广告
	/**
	 * Shared output buffer for getLocationOnScreen; each call overwrites it, so every check reads
	 * index 1 right after filling it.
	 */
	private int[] adViewLocation = new int[2];
	/**
	 * Set by onVisible and cleared by onInvisible; the polling checks stop re-posting once it is
	 * false.
	 */
	private boolean isVisible = false;
	/**
	 * Window focus as last reported to onFocusChanged; the city-change refresh loop waits for it
	 * to be true.
	 */
	private boolean hasFocus;

	/**
	 * Starts false and is written only by onInvisible, which reads the current connection, and by
	 * changeNetwork, which can only set it true. onVisibleLoad and onScrollChangedLoad do nothing
	 * while it is false.
	 */
	private boolean isConnectNetwork;

	/**
	 * Set the first time observeWeatherTableScreenAdStatus passes its guard, so that method acts
	 * once; from then on onVisible also marks focus as gained.
	 */
	private boolean isObserved;

	/**
	 * Poll interval of the city-change refresh loop.
	 */
	private final long DELAYMILLIS = 500;

	/**
	 * 延迟切换城市刷新广告
	 */
	private final int CHECK_LOAD_DEFAULTCITY_TOPAD_TAG = 1;

	/**
	 * Message that retries onVisibleLoad every 100 ms until setFirstPageRootView has bound the
	 * today/tomorrow container.
	 */
	private final int VISIBLE_CHECK_VIEW_NULL_TAG = 2;
	private final long CHECK_VIEW_NULL_DELAYMILLIS = 100;

	/**
	 * 检查是否可见
	 */
	private final int CHECK_VIW_ISSHOWN = 3;
	/**
	 * 350 ms between isShown polls of the hourly marker.
	 */
	private final long CHECK_VIW_ISSHOWN_DELAY = 500 - 150;

	/**
	 * 记录实时天气tab是否展示
	 */
	private boolean weatherTabShow = true;
	/**
	 * 广告关闭后允许再次刷新的时间（毫秒）
	 */
	private long adCloseMaxTimer;

	/**
	 * true表示城市改变刷新广告
	 */
	private boolean cityChangeRefresh = false;

	/**
	 * Each addUmHide flag lets its OpenAppUtils report call run at most once per manager, however
	 * often that slot is suppressed.
	 */
	private boolean addUmHideTopAd = true;

	private boolean addUmHideRightTopAd = true;

	private boolean addUmHideRightMiddleAd = true;

	private boolean addUmHideHourBottomAd = true;

	private boolean addUmHideMultiBottomAd = true;

	private boolean addUmHideLifeBottomAd = true;

	/**
	 * Bound to the main looper so the retried checks touch views on the UI thread; it only
	 * dispatches the three message kinds to their check methods.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == VISIBLE_CHECK_VIEW_NULL_TAG) {
				checkViewIsNull();
			} else if (msg.what == CHECK_LOAD_DEFAULTCITY_TOPAD_TAG) {
				checkLoadDefaultCityTopAndRightTopSideAd();
			} else if (msg.what == CHECK_VIW_ISSHOWN) {
				checkViewIsShown();
			}
		}
	};

	public WeatherPageAdManager() {
		super();
		// Read once here, so later preference changes don't reach an existing manager.
		this.adCloseMaxTimer = getAdCloseMaxTimer();
	}

	public void setFragment(AbsWeatherFragment fragment, int fragmentIndex) {
		this.fragment = fragment;
		// The fragment must already be attached, since the activity captured here is what every ad
		// object is built with.
		this.activity = fragment.getActivity();
		this.fragmentIndex = fragmentIndex;
		screenHeight = DeviceUtil.getScreenHeight(MyApplication.getContextObject());
		// Example: a 2000 px screen at density 3 gives 2000 + 300 = 2300, so the hourly, multi-day
		// and life slots start loading while their marker is up to 300 px below the screen edge.
		loadADSpacing = screenHeight + DeviceUtil.dip2px(100f);

		// Each call registers another set of observers on the fragment.
		initObserve();
	}

	private void initObserve() {
		// The bus reports whether the main page's weather tab was hidden; the value is inverted
		// and the isShown check runs, so ads load when the tab comes back.
		LiveEventBus.get("WEATHER_MAINPAGE_ONHIDDENCHANGED", Boolean.class).observe(fragment, res -> {
			weatherTabShow = !res.booleanValue();
			if(BaseApplication.isDebug()){
				LogUtil.i("天气界面 收到主界面tab切换消息 当前是否是天气tab " + weatherTabShow);
			}
			checkViewIsShown();
		});
		LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(fragment, new Observer<String>() {
			@Override
			public void onChanged(String s) {
				observeVipStatusChange();
			}
		});
		// Text size changes re-pick which of the two hour-area slots is in use.
		new ConfigChangeListener(fragment).registerReceiver(null, new ConfigChangeListener.TextSizeListener() {
			@Override
			public void onChangeTextSize() {
				observerTextSizeChange();
			}
		});
		// Uses the fragment as lifecycle owner, so this subscription lives as long as the
		// fragment. Only the payload equal to rightMiddleLocation hides the container.
		LiveEventBus.get(HideRightMidleAd, String.class).observe(fragment, location ->{
			if(rightMiddleSideIconAdRootView != null){
				if(WeatherPageRightMiddelSideIconAd.rightMiddleLocation.equals(location)){
					rightMiddleSideIconAdRootView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Keeps one hour-area slot at a time: at MAX text size the today/tomorrow slot replaces the
	 * hourly one, otherwise the reverse. The dropped slot is emptied and GONE. The kept one loads
	 * at once if isReVisible holds; otherwise it waits for the scroll or visibility checks.
	 * Afterwards rightTopSideAd, multWeatherBottomAd and lifeBottomAd, where created, adapt their
	 * text size.
	 */
	private void observerTextSizeChange() {
		if (AdHideUtils.getInstance().isHideAllNativeAd(false)) {
			return;
		}
		//多次打开App后，不展示小时预报底部广告,须在更换字体大小后执行视图移除操作
		if(OpenAppUtils.getInstance().isHideHourBottomAd()){
			hideHourWeatherBottomAdRootView();
			hideTodayTomorrowBottomAdRootView();
		}else {
			if (TextSizeManager.TextSizeType.MAX == TextSizeManager.textSizeType) {
				if (todayTomorrowBottomAdTag != null) {
					hideHourWeatherBottomAdRootView();
					if (isReVisible(todayTomorrowBottomAdTag, todayTomorrowBottomAdRootView)) {
						LogUtil.i("天气界面广告 当前是大字体 广告view可见 开始加载今明天气底部广告");
						loadTodayTomorrowBottomAd();
					} else {
						LogUtil.i("天气界面广告 当前是大字体 广告view不可见 设置滚动可见时加载");
					}
				}
			} else {
				// Outside MAX size the switch runs only when the today/tomorrow container is
				// currently VISIBLE, i.e. when that slot was the one in use.
				if (todayTomorrowBottomAdRootView != null && todayTomorrowBottomAdRootView.getVisibility() == View.VISIBLE) {
					hideTodayTomorrowBottomAdRootView();
					if (hourWeatherBottomAdRootView != null && isReVisible(hourWeatherBottomAdTag, hourWeatherBottomAdRootView)) {
						LogUtil.i("天气界面广告 当前是非大字体 广告view可见 开始加载小时底部广告");
						load24HourBottomAd();
					} else {
						LogUtil.i("天气界面广告 当前是非大字体 广告view不可见 设置滚动可见时加载");
					}
				}
			}
		}

		if(rightTopSideAd != null){
			rightTopSideAd.changeAdtextSize();
		}

		if (multWeatherBottomAd != null){
			multWeatherBottomAd.changeAdtextSize();
		}

		if (lifeBottomAd != null) {
			lifeBottomAd.changeAdtextSize();
		}
	}

	/**
	 * Acts once per manager, guarded by isObserved, and only when sideAdLayout is bound, ads are
	 * not hidden and the network flag is true. On a false result, the top and right top slots load
	 * at once if sideAdLayout passes ViewUtils.isShow with 5; otherwise focus is assumed and the
	 * 500 ms loop starts. On a true result, a 1 dp by 1 dp child view is added whose window focus
	 * changes feed onFocusChanged, then the same loop starts.
	 */
	private void observeWeatherTableScreenAdStatus(Boolean result) {
		if (BaseApplication.isDebug()) {
			LogUtil.i("天气界面广告 收到天气界面插屏广告 加载" + (result ? "成功" : "失败") + "的消息");
		}
		if (sideAdLayout != null && !AdHideUtils.getInstance().isHideAllNativeAd(
			false) && !isObserved && isConnectNetwork) {
			isObserved = true;
			if (!result) {
				if (ViewUtils.isShow(sideAdLayout, 5)) {
					loadTopAd();
					loadRightTopSideAd();
				} else {
					onFocusChanged(true);
					handler.sendEmptyMessageDelayed(CHECK_LOAD_DEFAULTCITY_TOPAD_TAG, DELAYMILLIS);
				}
			} else {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtil.dip2px(1f), DeviceUtil.dip2px(1f));
				sideAdLayout.addView(new View(activity.getApplicationContext()){
					@Override
					public void onWindowFocusChanged(boolean hasFocus) {
						WeatherPageAdManager.this.onFocusChanged(hasFocus);
					}
				}, layoutParams);
				handler.sendEmptyMessageDelayed(CHECK_LOAD_DEFAULTCITY_TOPAD_TAG, DELAYMILLIS);
			}
		}
	}


	/**
	 * When all native ads are hidden every bound container goes GONE. Otherwise only the right
	 * middle container is shown again and each created bottom ad has setDefaultStatus called; the
	 * top and right top containers keep their state.
	 */
	private void observeVipStatusChange() {
		if (AdHideUtils.getInstance().isHideAllNativeAd(false)) {
			ViewUtils.setVisibility(topAdRootView, View.GONE);
			ViewUtils.setVisibility(rightTopsideAdRootView, View.GONE);
			ViewUtils.setVisibility(rightMiddleSideIconAdRootView, View.GONE);
			ViewUtils.setVisibility(todayTomorrowBottomAdRootView, View.GONE);
			ViewUtils.setVisibility(hourWeatherBottomAdRootView, View.GONE);
			ViewUtils.setVisibility(dailyForecastBottomAdRootView, View.GONE);
			ViewUtils.setVisibility(lifeSuggestionBottomAdRootView, View.GONE);
		} else {
			ViewUtils.setVisibility(rightMiddleSideIconAdRootView, View.VISIBLE);
			if (todayTomorrowBottomAd != null) {
				todayTomorrowBottomAd.setDefaultStatus();
			}
			if (hourWeatherBottomAd != null) {
				hourWeatherBottomAd.setDefaultStatus();
			}
			if (multWeatherBottomAd != null) {
				multWeatherBottomAd.setDefaultStatus();
			}
			if (lifeBottomAd != null) {
				lifeBottomAd.setDefaultStatus();
			}
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
		// Resuming starts the isShown polling, which ends in onVisibleLoad once the hourly marker
		// is shown.
		checkViewIsShown();
	}

	@Override
	public void onDestroy() {
		if (handler != null) {
			// Drops every pending retry so no check runs against views after the fragment is
			// destroyed.
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onVisible() {
		isVisible = true;
		// Focus is assumed on becoming visible only after observeWeatherTableScreenAdStatus has
		// acted.
		if (isObserved) {
			onFocusChanged(true);
		}
		onVisibleLoad();
	}

	@Override
	public void onInvisible() {
		isVisible = false;
		// Re-reads connectivity while hidden, so the next visible pass works from a current value.
		isConnectNetwork = NetworkUtils.isNetworkConnected(BaseApplication.getContext());
	}

	@Override
	public void onFocusChanged(boolean hasFocus) {
		this.hasFocus = hasFocus;
	}

	@Override
	public void loadTopAd() {
		if (topAd == null) {
			// The ad object is created before the suppression checks, so after the first call
			// topAd is non-null and onVisibleLoad's null check no longer calls this; later loads
			// come from its visibility and refresh checks.
			topAd = new WeatherPageTopAd(activity);
		}
		if (BaseApplication.isDebug()) {
			LogUtil.i("天气界面广告 开始加载顶部广告 " + " 页面索引 " + fragmentIndex);
		}
		// Both suppression paths hide the top container and return before topAd.loadAd.
		if (ControlDisplay.getInstance().isPartClick()) {
			ViewUtils.setVisibility(topAdRootView, View.GONE);
			return;
		}
		if(OpenAppUtils.getInstance().isHideHomeTopAd()){
			ViewUtils.setVisibility(topAdRootView, View.GONE);
			if(addUmHideTopAd){
				addUmHideTopAd = false;
				OpenAppUtils.addUmHideTopAd();
			}
			return;
		}
		// cityChangeRefresh is true only while checkLoadDefaultCityTopAndRightTopSideAd makes this
		// call.
		topAd.loadAd(topAdRootView, topAdTag, cityChangeRefresh);
	}

	@Override
	public void loadRightTopSideAd() {
		if (BaseApplication.isDebug()) {
			LogUtil.i("天气界面广告 开始加载右顶部广告 页面索引 " + fragmentIndex);
		}
		if (ControlDisplay.getInstance().isPartClick()) {
			LogUtil.i("倍业控制加载广告局部可点击，不加载小图广告");
			return;
		}
		//多次打开App后不加载右顶部广告
		if(OpenAppUtils.getInstance().isHideRightTopAd()){
			LogUtil.i("多次打开App ，不加载右顶部广告");
			if(addUmHideRightTopAd){
				addUmHideRightTopAd = false;
				OpenAppUtils.addUmHideRightTopAd();
			}
			return;
		}
		// Created only after both checks pass, so while the slot is suppressed rightTopSideAd
		// stays null and every onVisibleLoad calls this method again.
		if (rightTopSideAd == null) {
			rightTopSideAd = new WeatherPageRightTopSideAd(activity);
		}
		rightTopSideAd.loadAd(rightTopsideAdRootView);
	}

	@Override
	public void loadRightMiddleSideIconAd() {
		if (ControlDisplay.getInstance().isPartClick()) {
			LogUtil.i("倍业控制加载广告局部可点击，不加载小图广告");
			return;
		}
		//多次打开App后不加载右中部小图广告
		if(OpenAppUtils.getInstance().isHideRightMideAd()){
			LogUtil.i("多次打开App 不加载右中部广告");
			if(addUmHideRightMiddleAd){
				addUmHideRightMiddleAd = false;
				OpenAppUtils.addUmRightMiddleAd();
			}
			return;
		}
		// The icon ad is created and loaded once; later calls pass the checks and do nothing more.
		if (middelSideIconAd == null) {
			middelSideIconAd = new WeatherPageRightMiddelSideIconAd(activity);
			middelSideIconAd.loadAd(rightMiddleSideIconAdRootView);
		}
	}

	@Override
	public void loadTodayTomorrowBottomAd() {
		if (todayTomorrowBottomAd == null) {
			// Same class as the hourly slot, but a separate instance with its own container.
			todayTomorrowBottomAd = new WeatherPageHourWeatherBottomAd(activity);
		}
		todayTomorrowBottomAd.loadAd(todayTomorrowBottomAdRootView);
	}

	@Override
	public void load24HourBottomAd() {
		if (hourWeatherBottomAd == null) {
			hourWeatherBottomAd = new WeatherPageHourWeatherBottomAd(activity);
		}
		hourWeatherBottomAd.loadAd(hourWeatherBottomAdRootView);
	}

	@Override
	public void loadMultWeatherBottomAd() {
		if (multWeatherBottomAd == null) {
			multWeatherBottomAd = new WeatherPageMultWeatherBottomAd(activity);
		}
		multWeatherBottomAd.loadAd(dailyForecastBottomAdRootView);
	}

	@Override
	public void loadlifeBottomAd() {
		if (lifeBottomAd == null) {
			lifeBottomAd = new WeatherPageLifeBottomAd(activity);
		}
		lifeBottomAd.loadAd(lifeSuggestionBottomAdRootView);
	}


	/**
	 * 页面可见、获取到焦点且侧边广告布局可见时刷新顶部和右顶部广告，否则延迟再次检查
	 */
	private void checkLoadDefaultCityTopAndRightTopSideAd() {
		// The loop ends when sideAdLayout is null or not VISIBLE; otherwise it re-posts every 500
		// ms until the page is visible, focused and sideAdLayout passes ViewUtils.isShow with 5.
		if (sideAdLayout != null && sideAdLayout.getVisibility() == View.VISIBLE) {
			if (BaseApplication.isDebug()) {
				LogUtil.i("天气界面广告 当前界面索引 " + fragmentIndex + "  是否可见 " + isVisible + " 是否获取到焦点 " + hasFocus + "广告view是否可见 " + ViewUtils.isShow(
					sideAdLayout, 50));
			}
			if (isVisible && hasFocus && ViewUtils.isShow(sideAdLayout, 5)) {
				// Raised only around these two calls, so loadTopAd passes true to topAd.loadAd for
				// this refresh alone.
				cityChangeRefresh = true;
				loadTopAd();
				loadRightTopSideAd();
				cityChangeRefresh = false;
			} else {
				handler.sendEmptyMessageDelayed(CHECK_LOAD_DEFAULTCITY_TOPAD_TAG, DELAYMILLIS);
			}
		}
	}

	/**
	 * Polls every 100 ms while the page is visible, removing before sending so only one message is
	 * pending; once the today/tomorrow container exists it hands over to onVisibleLoad.
	 */
	private void checkViewIsNull() {
		if (isVisible) {
			if (todayTomorrowBottomAdRootView == null) {
				handler.removeMessages(VISIBLE_CHECK_VIEW_NULL_TAG);
				handler.sendEmptyMessageDelayed(VISIBLE_CHECK_VIEW_NULL_TAG, CHECK_VIEW_NULL_DELAYMILLIS);
			} else {
				onVisibleLoad();
			}
		}
	}

	private void checkViewIsShown() {
		// With the page hidden, the weather tab hidden, the hourly marker unbound or all ads
		// hidden, no further poll is queued.
		if (isVisible && weatherTabShow && hourWeatherBottomAdTag != null && !AdHideUtils.getInstance().isHideAllNativeAd(false)) {
			// Removing first keeps at most one pending isShown poll however many callers arrive.
			handler.removeMessages(CHECK_VIW_ISSHOWN);
			if (hourWeatherBottomAdTag.isShown()) {
				LogUtil.i("天气界面 View 检测可见");
				onVisibleLoad();
			} else {
				LogUtil.i("天气界面 延迟100毫秒检测View是否可见");
				handler.sendEmptyMessageDelayed(CHECK_VIW_ISSHOWN, CHECK_VIW_ISSHOWN_DELAY);
			}
		}
	}

	/**
	 * Main visibility pass. Returns early if all ads are hidden or the network flag is false, and
	 * retries through checkViewIsNull until the first page is bound. Then it handles a pending
	 * city change, refreshes the top slot and fills the side slots. Each bottom slot loads only
	 * when its container is bound, Utils.isClickCloseAdView is false, its ad is absent or can
	 * refresh, the slot passes isReVisible and its OpenAppUtils switch doesn't suppress it.
	 */
	@Override
	public void onVisibleLoad() {
		if (AdHideUtils.getInstance().isHideAllNativeAd(false)) {
			return;
		}
		if(!isConnectNetwork){
			return;
		}
		if (todayTomorrowBottomAdRootView == null) {
			if (BaseApplication.isDebug()) {
				LogUtil.i("天气界面广告 当前界面今明天气底部广告View为null 延时发送消息监听是否加载顶部和右顶部广告 页面索引" + fragmentIndex);
			}
			handler.removeMessages(VISIBLE_CHECK_VIEW_NULL_TAG);
			handler.sendEmptyMessageDelayed(VISIBLE_CHECK_VIEW_NULL_TAG, CHECK_VIEW_NULL_DELAYMILLIS);
			return;
		}
		if (isSetDefault) {
			if (BaseApplication.isDebug()) {
				LogUtil.i("天气界面广告 当前界面城市发生变化 发送消息刷新顶部和右顶部广告 页面索引" + fragmentIndex);
			}
			isSetDefault = false;
			// Focus is forced true so the check run by this message does not wait for a focus
			// event.
			hasFocus = true;
			handler.sendEmptyMessage(CHECK_LOAD_DEFAULTCITY_TOPAD_TAG);
		}

		// A top ad in waiting state reloads whenever its slot is visible; otherwise it reloads
		// only when isCanRefresh(true, adCloseMaxTimer) allows, with that timer 300000 ms under
		// the default setting.
		if (topAd != null) {
			if (isReVisible(topAdRootView, topAdTag)) {
				if (topAd.isWaitVisibleLoad()) {
					if (BaseApplication.isDebug()) {
						LogUtil.i("天气界面广告 顶部广告处于隐藏等待状态需要重新调用加载 页面索引" + fragmentIndex);
					}
					loadTopAd();
				} else {
					if (topAd.isCanRefresh(true, adCloseMaxTimer)) {
						if (BaseApplication.isDebug()) {
							LogUtil.i("天气界面广告 顶部广告关闭后超过一定的时间 该广告位再次可见需要刷新 页面索引" + fragmentIndex);
						}
						loadTopAd();
					}
				}
			}
		}
		// True only before the first loadTopAd, since that call creates topAd.
		if (topAd == null) {
			loadTopAd();
		}
		if (rightTopSideAd == null) {
			loadRightTopSideAd();
		}
		loadRightMiddleSideIconAd();
		// At MAX text size the today/tomorrow slot stands in for the hourly one, so each pass
		// serves one of the two and empties the other's container when it loads.
		if (TextSizeManager.TextSizeType.MAX == TextSizeManager.textSizeType) {
			if (todayTomorrowBottomAdRootView != null && !Utils.isClickCloseAdView(todayTomorrowBottomAdRootView)) {
				if (todayTomorrowBottomAd == null || todayTomorrowBottomAd.isCanRefresh(true, adCloseMaxTimer)) {
					if (isReVisible(todayTomorrowBottomAdTag, todayTomorrowBottomAdRootView)) {
						//多次打开App后，不展示小时预报底部广告
						if(OpenAppUtils.getInstance().isHideHourBottomAd()){
							ViewUtils.setVisibility(todayTomorrowBottomAdRootView, View.GONE);
							ViewUtils.setVisibility(hourWeatherBottomAdRootView, View.GONE);
							if(addUmHideHourBottomAd){
								addUmHideHourBottomAd = false;
								OpenAppUtils.addUmHideHourBottomAd();
							}
							LogUtil.i("多次打开App 不加载小时预报底部广告");
						}else {
							LogUtil.i("天气界面广告 开始刷新 今明天气底部广告");
							hideHourWeatherBottomAdRootView();
							loadTodayTomorrowBottomAd();
						}
					}
				}
			}
		} else {
			if (hourWeatherBottomAdRootView != null && !Utils.isClickCloseAdView(hourWeatherBottomAdRootView)) {
				if (hourWeatherBottomAd == null || hourWeatherBottomAd.isCanRefresh(true, adCloseMaxTimer)) {
					//多次打开App后，不展示小时预报底部广告
					if(OpenAppUtils.getInstance().isHideHourBottomAd()){
						ViewUtils.setVisibility(todayTomorrowBottomAdRootView, View.GONE);
						ViewUtils.setVisibility(hourWeatherBottomAdRootView, View.GONE);
						if(addUmHideHourBottomAd){
							addUmHideHourBottomAd = false;
							OpenAppUtils.addUmHideHourBottomAd();
						}
						LogUtil.i("多次打开App 不加载小时预报底部广告");
					}else {
						// Emptied before the visibility check, so the today/tomorrow container is
						// cleared even when the hourly ad isn't loaded on this pass.
						hideTodayTomorrowBottomAdRootView();
						if (isReVisible(hourWeatherBottomAdTag, hourWeatherBottomAdRootView)) {
							LogUtil.i("天气界面广告 开始刷新 小时预报底部广告");
							load24HourBottomAd();
						}
					}
				}
			}
		}
		// The multi-day slot follows the same rules with its own OpenAppUtils switch and report
		// flag; the life slot below does the same.
		if (dailyForecastBottomAdRootView != null && !Utils.isClickCloseAdView(dailyForecastBottomAdRootView)) {
			if (multWeatherBottomAd == null || multWeatherBottomAd.isCanRefresh(true, adCloseMaxTimer)) {
				if (isReVisible(dailyForecastBottomAdTag, dailyForecastBottomAdRootView)) {
					if(OpenAppUtils.getInstance().isHideMultiBottomAd()){
						ViewUtils.setVisibility(dailyForecastBottomAdRootView, View.GONE);
						if(addUmHideMultiBottomAd){
							addUmHideMultiBottomAd = false;
							OpenAppUtils.addUmHideMultiBottomAd();
						}
						LogUtil.i("多次打开App 不加载多天预报底部广告");
					}else {
						LogUtil.i("天气界面广告 开始刷新 多天预报底部广告");
						loadMultWeatherBottomAd();
					}
				}
			}
		}

		if (lifeSuggestionBottomAdRootView != null && !Utils.isClickCloseAdView(lifeSuggestionBottomAdRootView)) {
			if (lifeBottomAd == null || lifeBottomAd.isCanRefresh(true, adCloseMaxTimer)) {
				if (isReVisible(lifeSuggestionBottomAdTag, lifeSuggestionBottomAdRootView)) {
					if(OpenAppUtils.getInstance().isHideLifeBottomAd()){
						ViewUtils.setVisibility(lifeSuggestionBottomAdRootView, View.GONE);
						if(addUmHideLifeBottomAd){
							addUmHideLifeBottomAd = false;
							OpenAppUtils.addUmHideLifeBottomAd();
						}
						LogUtil.i("多次打开App 不加载生活指数底部广告");
					}else {
						LogUtil.i("天气界面广告 开始刷新 生活指数底部广告");
						loadlifeBottomAd();
					}
				}
			}
		}
	}

	/**
	 * Scroll pass. A bottom slot loads here only when its ad is absent, or its container is GONE
	 * and isCanRefresh(false, adCloseMaxTimer) allows. Position comes from the marker's screen y,
	 * not from isReVisible. The top slot is refreshed when its refresh check and isReVisible both
	 * pass.
	 */
	@Override
	public void onScrollChangedLoad(int t) {
		if (AdHideUtils.getInstance().isHideAllNativeAd(false)) {
			return;
		}
		if(!isConnectNetwork){
			return;
		}
		if (topAd != null && topAd.isCanRefresh(false, adCloseMaxTimer) && isReVisible(topAdRootView, topAdTag)) {
			loadTopAd();
		}
		if (TextSizeManager.TextSizeType.MAX == TextSizeManager.textSizeType) {
			if (todayTomorrowBottomAdRootView != null && !Utils.isClickCloseAdView(todayTomorrowBottomAdRootView)) {
				if (todayTomorrowBottomAd == null || (isGone(todayTomorrowBottomAdRootView) && todayTomorrowBottomAd.isCanRefresh(
					false,
					adCloseMaxTimer))) {
					// Only 0 < y < screenHeight counts; a marker at y 0 or less, or at or below
					// the screen's bottom edge, is skipped.
					todayTomorrowBottomAdTag.getLocationOnScreen(adViewLocation);
					if (adViewLocation[1] < screenHeight && adViewLocation[1] > 0) {
						if(OpenAppUtils.getInstance().isHideHourBottomAd()){
							ViewUtils.setVisibility(todayTomorrowBottomAdRootView, View.GONE);
							ViewUtils.setVisibility(hourWeatherBottomAdRootView, View.GONE);
							if(addUmHideHourBottomAd){
								addUmHideHourBottomAd = false;
								OpenAppUtils.addUmHideHourBottomAd();
							}
						}else {
							LogUtil.i("天气界面广告 开始加载今明天气底部广告");
							loadTodayTomorrowBottomAd();
						}
					}
				}
			}
		} else {
			if (hourWeatherBottomAdRootView != null && !Utils.isClickCloseAdView(hourWeatherBottomAdRootView)) {
				if (hourWeatherBottomAd == null || (isGone(hourWeatherBottomAdRootView) && hourWeatherBottomAd.isCanRefresh(false,
					adCloseMaxTimer))) {
					hourWeatherBottomAdTag.getLocationOnScreen(adViewLocation);
					// The hourly, multi-day and life slots use the wider loadADSpacing band, so
					// they start loading before they scroll into view.
					if (adViewLocation[1] < loadADSpacing && adViewLocation[1] > 0) {
						if(OpenAppUtils.getInstance().isHideHourBottomAd()){
							ViewUtils.setVisibility(todayTomorrowBottomAdRootView, View.GONE);
							ViewUtils.setVisibility(hourWeatherBottomAdRootView, View.GONE);
							if(addUmHideHourBottomAd){
								addUmHideHourBottomAd = false;
								OpenAppUtils.addUmHideHourBottomAd();
							}
						}else {
							LogUtil.i("天气界面广告  开始加载小时预报底部广告");
							load24HourBottomAd();
						}
					}
				}
			}
		}

		if (dailyForecastBottomAdRootView != null && !Utils.isClickCloseAdView(dailyForecastBottomAdRootView)) {
			if (multWeatherBottomAd == null || (isGone(dailyForecastBottomAdRootView) && multWeatherBottomAd.isCanRefresh(false,
				adCloseMaxTimer))) {
				dailyForecastBottomAdTag.getLocationOnScreen(adViewLocation);
				if (adViewLocation[1] < loadADSpacing && adViewLocation[1] > 0) {
					if(OpenAppUtils.getInstance().isHideMultiBottomAd()){
						ViewUtils.setVisibility(dailyForecastBottomAdRootView, View.GONE);
						if(addUmHideMultiBottomAd){
							addUmHideMultiBottomAd = false;
							OpenAppUtils.addUmHideMultiBottomAd();
						}
					}else {
						LogUtil.i("天气界面广告 开始加载多天预报底部广告");
						loadMultWeatherBottomAd();
					}
				}
			}
		}

		if (lifeSuggestionBottomAdRootView != null && !Utils.isClickCloseAdView(lifeSuggestionBottomAdRootView)) {
			if (lifeBottomAd == null || (isGone(lifeSuggestionBottomAdRootView) && lifeBottomAd.isCanRefresh(false, adCloseMaxTimer))) {
				lifeSuggestionBottomAdTag.getLocationOnScreen(adViewLocation);
				if (adViewLocation[1] < loadADSpacing && adViewLocation[1] > 0) {
					if(OpenAppUtils.getInstance().isHideLifeBottomAd()){
						ViewUtils.setVisibility(lifeSuggestionBottomAdRootView, View.GONE);
						if(addUmHideLifeBottomAd){
							addUmHideLifeBottomAd = false;
							OpenAppUtils.addUmHideLifeBottomAd();
						}
					}else {
						LogUtil.i("天气界面广告 开始加载生活指数底部广告");
						loadlifeBottomAd();
					}
				}
			}
		}
	}

	@Override
	public void changeNetwork(boolean isWifi, boolean isMobile) {
		if (isWifi || isMobile) {
			isConnectNetwork = true;
			if (isVisible) {
				onVisibleLoad();
			}
		}
	}

	/**
	 * Emptying and hiding go together, leaving the container GONE so the scroll pass's isGone
	 * check lets it load again.
	 */
	private void hideTodayTomorrowBottomAdRootView() {
		if (todayTomorrowBottomAdRootView != null) {
			todayTomorrowBottomAdRootView.removeAllViews();
			todayTomorrowBottomAdRootView.setVisibility(View.GONE);
		}
	}

	private void hideHourWeatherBottomAdRootView() {
		if (hourWeatherBottomAdRootView != null) {
			hourWeatherBottomAdRootView.removeAllViews();
			hourWeatherBottomAdRootView.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds the first page's containers and markers by id; onVisibleLoad treats the today/tomorrow
	 * container as the sign this call has happened.
	 */
	public void setFirstPageRootView(View fistPageRootView) {
		sideAdLayout = fistPageRootView.findViewById(R.id.ll_sidelayout);
		topAdRootView = fistPageRootView.findViewById(R.id.adWrapAdLayout);
		topAdTag = fistPageRootView.findViewById(R.id.top_ad_tag);
		rightTopsideAdRootView = fistPageRootView.findViewById(R.id.rl_ad_side);
		rightMiddleSideIconAdRootView = fistPageRootView.findViewById(R.id.ll_iv_small_ad2);
		todayTomorrowBottomAdTag = fistPageRootView.findViewById(R.id.todaytommorrow_bottom_ad_tag);
		todayTomorrowBottomAdRootView = fistPageRootView.findViewById(R.id.todaytommorrow_bottom_ad);
	}

	/**
	 * Binds the second page's views; checkViewIsShown waits on the hourly marker bound here.
	 */
	public void setSecondPageRootView(View secondPageRootView) {
		hourWeatherBottomAdTag = secondPageRootView.findViewById(R.id.hour_weather_bottom_ad_tag);
		hourWeatherBottomAdRootView = secondPageRootView.findViewById(R.id.hour_weather_bottom_ad);
		dailyForecastBottomAdTag = secondPageRootView.findViewById(R.id.daily_forecast_bottom_ad_tag);
		dailyForecastBottomAdRootView = secondPageRootView.findViewById(R.id.daily_forecast_bottom_ad);
		lifeSuggestionBottomAdTag = secondPageRootView.findViewById(R.id.suggestion_bottom_ad_tag);
		lifeSuggestionBottomAdRootView = secondPageRootView.findViewById(R.id.suggestion_bottom_ad);
	}

	/**
	 * Marks a pending city-change refresh for the next onVisibleLoad and resets each bottom slot
	 * whose ad object and container both exist; a slot never loaded is left untouched.
	 */
	public void setDefaultStatus() {
		isSetDefault = true;
		if (todayTomorrowBottomAd != null && todayTomorrowBottomAdRootView != null) {
			todayTomorrowBottomAd.setDefaultStatus();
			setAdRootViewDefault(todayTomorrowBottomAdRootView);
		}
		if (hourWeatherBottomAd != null && hourWeatherBottomAdRootView != null) {
			hourWeatherBottomAd.setDefaultStatus();
			setAdRootViewDefault(hourWeatherBottomAdRootView);
		}
		if (multWeatherBottomAd != null && dailyForecastBottomAdRootView != null) {
			multWeatherBottomAd.setDefaultStatus();
			setAdRootViewDefault(dailyForecastBottomAdRootView);
		}
		if (lifeBottomAd != null && lifeSuggestionBottomAdRootView != null) {
			lifeBottomAd.setDefaultStatus();
			setAdRootViewDefault(lifeSuggestionBottomAdRootView);
		}
	}

	/**
	 * rootView must be non-null; callers check first. Utils.removeClickCloseAdViewTag pairs with
	 * the Utils.isClickCloseAdView checks that gate the bottom-slot loads.
	 */
	private void setAdRootViewDefault(ViewGroup rootView) {
		rootView.removeAllViews();
		Utils.removeClickCloseAdViewTag(rootView);
		ViewUtils.setVisibility(rootView, View.GONE);
		setSupportScaleAnimcation(rootView);
	}

	private void setSupportScaleAnimcation(ViewGroup adViewContainer) {
		if (adViewContainer instanceof AdRelativeLayoutContainer) {
			((AdRelativeLayoutContainer) adViewContainer).setShowScaleY(true);
		}
	}
	/**
	 * p 百分比 1-100
	 * */
    private boolean isVisible(View view, int p) {
        if (view != null) {
            Rect rect = new Rect();
            boolean visible = view.getGlobalVisibleRect(rect);
            if (!visible) {
                return false;
            }
            // Example with p = 50: a 100 by 200 view has area 20000; a visible rect of 100 by 120
            // gives 12000, and 12000 × 100 = 1200000 ≥ 50 × 20000 = 1000000, so it counts as
            // visible.
            int visibleArea = (rect.height() * rect.width());
            int totalArea = view.getHeight() * view.getWidth();
            // A view with zero width or height counts as not visible.
            if (totalArea > 0) {
                return ((visibleArea * 100) >= (p * totalArea));
            }
        }
        return false;
    }

	/**
	 * adRootView must be non-null since its visibility is read first. A VISIBLE container needs at
	 * least half its area on screen; any other state falls back to whether the marker has a
	 * visible rect.
	 */
	private boolean isReVisible(View tagView, View adRootView) {
		//广告容器可见时，以可见面积是否达到一半为准，否则看标识控件是否可见
		if (adRootView.getVisibility() == View.VISIBLE) {
			return isVisible(adRootView, 50);
		}
		if (tagView != null && tagView.getGlobalVisibleRect(new Rect())) {
			return true;
		}
		return false;
	}

	/**
	 * Only GONE counts; INVISIBLE or a null view returns false.
	 */
	private boolean isGone(View adRootView) {
		return adRootView != null && adRootView.getVisibility() == View.GONE;
	}

	/**
	 * The preference holds minutes as a string, default "5"; an unparsable value keeps 5. The
	 * result is in milliseconds, e.g. 5 × 60 × 1000 = 300000.
	 */
	private long getAdCloseMaxTimer() {
		int timerNumber = 5;
		try {
			String timerNumberString = SharedPreferenceUtils_Pref.
					getString(BaseApplication.getContext(), "WEATHER_PAGE_AD_CLOSE_TIMER", "5");
			timerNumber = Integer.parseInt(timerNumberString);
		} catch (Exception ignore) {
		}
		return timerNumber * 60 * 1000;
	}
}
