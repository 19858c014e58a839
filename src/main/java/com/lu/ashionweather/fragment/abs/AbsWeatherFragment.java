/*
 * Shows the weather for one city page, picked by `position` from the shared city list, and keeps
 * it refreshed. A pull-to-refresh starts one of two paths. For the "Location" entry it asks for
 * location permission, gets a location fix, looks up the matching city on a background thread, and
 * then starts `GetWeatherInfoTask`. For any other entry the task starts at once with the city from
 * `CityDB`. The task runs on a private pool and either reuses fresh cached data or fetches new
 * data into the shared weather map. Its result either rebuilds the page through the subclass hooks
 * or ends the refresh with tips, ads and a connectivity receiver that later reloads the page.
 */
package com.lu.ashionweather.fragment.abs;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.lu.view.pullRefresh.PullToRefreshBase;
import com.lu.view.pullRefresh.PullToRefreshScrollView;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.ads.BottomTableAdUtils;
import com.lu.news.city.CityInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.db.CityDB;
import com.lu.ashionweather.dynamicbackground.view.DynamicWeatherLayout;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.utils.LanguageUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import app.util.NetworkUtils;
import com.lu.recommendapp.gdmap.GdLocationListener;
import com.lu.recommendapp.gdmap.GdMapLoactionUtils;
import com.lu.recommendapp.utils.log.LogUtil;
import com.lu.utils.Toast;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Subclasses build the views, set `rootView` before calling `init()`, and implement the abstract
 * load, ad and teardown hooks that the refresh flow calls.
 */
public abstract class AbsWeatherFragment extends AbsBaseFragment
{
	protected DynamicWeatherLayout dynamicWeatherView;
	protected PullToRefreshScrollView pullToRefreshScrollView;

	protected WeatherInfo mWeatherInfo;
	/**
	 * Index into `Utils.getCityList()`; the same index selects the cached weather, the title and
	 * the background for this page.
	 */
	protected int position;
	protected boolean isPrepared = false;
	/**
	 * Stays false until `refreshDataAndUI` first runs for the current page; `netConnectReceiver`
	 * resets it so the next load goes through the pull-to-refresh view again.
	 */
	protected boolean isRefreshed = false;
	/**
	 * Set only by the pull-to-refresh listener and cleared in `onPostExecute`, so the no-network
	 * banner, the toasts and the update label appear only after a pull-triggered refresh.
	 */
	protected boolean isRefreshing = false;

	protected View notNet;
	protected TextView tvNetTips;

	/**
	 * Holds only the most recently started task; each start replaces it, so `onDestroy` can cancel
	 * just that one.
	 */
	private GetWeatherInfoTask getWeatherInfoTask;
	private ExecutorService threadPoolExec;
	private LinkedBlockingQueue blockingQueue;
	protected LinearLayout adLayoutBottom;

	public int alphaValue = 0;
	protected AbsBaseMainFragment baseMainFragment;
	
	protected RelativeLayout manageCityBtnLayout;
	protected ImageButton shareBtnLayout;
	private RelativeLayout showCityLayout;
	protected TextView titleLocation;
	protected ImageView titleLocationImage;
	protected int vagueBgDrawableId;
	protected ViewGroup rootView;
	protected boolean isUcNewsViewPagerSclollTop = false;

	/**
	 * Allows exactly one automatic retry of `startLocation`; once it is false it stays false for
	 * the life of the fragment.
	 */
	private boolean isFirstLocationFail = true;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 创建默认线程池
		blockingQueue = new LinkedBlockingQueue<>();
		// The queue is unbounded, so the pool never grows past its one core thread and weather
		// tasks run one at a time in the order they were submitted.
		threadPoolExec = new ThreadPoolExecutor(1, 2, 0L, TimeUnit.MILLISECONDS, blockingQueue);
		// A fresh creation needs a "position" argument; a recreation reads the value that
		// `onSaveInstanceState` stored.
		if (savedInstanceState == null)
		{
			this.position = getArguments().getInt("position");
		} else
		{
			position = savedInstanceState.getInt("position");
		}
		Fragment fragment = getParentFragment();
		// The dynamic background is borrowed from the parent, so it is only set when this fragment
		// is nested inside an `AbsBaseMainFragment`.
		if (fragment != null && fragment instanceof AbsBaseMainFragment)
		{
			baseMainFragment = (AbsBaseMainFragment) fragment;
			getDynamicWeatherView();
		}
	}

	protected void getDynamicWeatherView()
	{
		if (dynamicWeatherView == null && baseMainFragment != null)
		{
			dynamicWeatherView = baseMainFragment.getDynamicWeatherView();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Keeps the page index across recreation so the fragment reopens on the same city.
		outState.putInt("position", position);
	}
	/**
	 * 初始化
	 */
	protected void init()
	{
		// The cache is keyed by city id, or "Location" for the located city, matching the keys
		// that `doInBackground` writes; a missing key leaves `mWeatherInfo` null.
		if (Utils.getWeatherInfoMap().size() > 0 && Utils.getCityList().size() > 0)
		{
			mWeatherInfo = (WeatherInfo) Utils.getWeatherInfoMap().get(Utils.getCityList().get(position));
			LogUtil.i("wxn", "缓存集合获取数据："+Utils.getWeatherString(mWeatherInfo));
		}
		// `rootView` must already be set, because `initPullToRefresh` looks up the scroll view in
		// it; `initListener` only wires up `notNet` if a subclass assigned it.
		initViewHeight();
		initPullToRefresh();
		initListener();
	}

	protected void initListener()
	{
		if (notNet != null)
		{
			notNet.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View arg0)
				{
					// While still offline a tap opens the system settings; once online it hides
					// the banner and starts a refresh.
					if (!NetworkUtils.isNetworkConnected(MyApplication.getContextObject()))
					{
						Intent wifiSettingsIntent = new Intent("android.settings.SETTINGS");
						startActivity(wifiSettingsIntent);
					} else
					{
						notNet.setVisibility(View.GONE);
						if (pullToRefreshScrollView != null)
						{
							pullToRefreshScrollView.firstRefreshing(); //刷新
						}
					}
				}
			});
		}
	}

	private void initPullToRefresh()
	{
		pullToRefreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.pull_refresh_scrollview);
		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		//判断是否是第一次进入主界面
		if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), "isGuideMenu1", true))
		{
			// The flag is cleared at once, so the guide overlay shows only on the first run where
			// the preference was still missing.
			SharedPreferenceUtils.saveBoolean(MyApplication.getContextObject(), "isGuideMenu1", false);
			if (AppConstant.StaticVariable.guideFrameLayout != null)
				AppConstant.StaticVariable.guideFrameLayout.setVisibility(View.VISIBLE);
			// Returning false leaves scrolling untouched; the listener only hides the guide
			// overlay when the first finger lifts.
			pullToRefreshScrollView.getRefreshableView().setOnTouchListener(new View.OnTouchListener()
			{

				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					switch (event.getAction())
					{
						case MotionEvent.ACTION_UP:
							FrameLayout frameLayout = AppConstant.StaticVariable.guideFrameLayout;
							if (frameLayout != null && frameLayout.getVisibility() == View.VISIBLE)
								frameLayout.setVisibility(View.GONE);
							break;
					}
					return false;
				}
			});
		}
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>()
		{
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView)
			{
				try
				{
					isRefreshing = true;
					String cityId = (String) Utils.getCityList().get(position);
					// The "Location" entry with a network needs a location fix first; without a
					// network it falls through, the task returns null because it checks the
					// network, and `onPostExecute` then shows the no-network banner.
					if (TextUtils.equals("Location", cityId) && NetworkUtils.isNetworkConnected(MyApplication.getContextObject()))
					{
						applyLocationPermission();
					} else
					{
						CityInfo cityInfo = CityDB.getCityDB(MyApplication.getContextObject()).getCityInfoById(cityId);
						// `threadPoolExec` is null after `onDestroy`, so late refresh callbacks
						// start nothing.
						if (threadPoolExec != null)
						{
							getWeatherInfoTask = new GetWeatherInfoTask(cityInfo);
							getWeatherInfoTask.executeOnExecutor(threadPoolExec);
						}

					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}


			}
		});
	}

	private void startLocation()
	{
		GdMapLoactionUtils gdMapLocation = new GdMapLoactionUtils(getActivity());
		gdMapLocation.startLocation(new GdLocationListener.GdMapLocationReqListener()
		{
			@Override
			public void locationSuccess(final AMapLocation location)
			{
				if (location != null)
				{
					String cityStr = location.getCity();
					// Drops a trailing "市" so the stored name is the bare city; a three-character
					// name ending in it keeps only its first two characters.
					if (cityStr.endsWith("市"))
					{
						String cityName = cityStr.substring(0, cityStr.length() - 1);
						SharedPreferenceUtils.locationCityName = cityName;
					}else{
						SharedPreferenceUtils.locationCityName = cityStr;
					}
				}
				try
				{
					com.lu.news.utils.Utils.saveLocation(MyApplication.getContextObject(), location);
					if (LanguageUtils.isChinaMainlandUser()==false)
					{
						UmengUtils.addUmengCountListener(getActivity(), "Getpositionok", "国家", LanguageUtils.getCountryName());
					}
					// The "Location" preference holds the display name, in Chinese for users in
					// China or Taiwan and in English from `CityDB` otherwise; the background
					// thread below reads it back into the matching `CityInfo` field.
					if (LanguageUtils.isChinaContainsTWUser())
					{
						SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "Location", Utils.getTitleShowCityName(location));
					} else
					{
						SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "Location", CityDB.getCityDB(MyApplication.getContextObject()).getCityNameEN(location.getCity()));
					}
					// The database lookup runs off the main thread, and the task is started back
					// on the UI thread because `AsyncTask` must be executed from the main thread.
					new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							List<CityInfo> detailCityInfo = CityDB.getCityDB(MyApplication.getContextObject()).getDetailCityInfoByGdMap(MyApplication.getContextObject(), location);
							// If the lookup finds nothing, the previous `locationCityInfo` is
							// kept, and it may be null, which makes the task return null.
							if (detailCityInfo != null && detailCityInfo.size() > 0)
							{
								CityInfo cityInfo = detailCityInfo.get(0);
								cityInfo.setLocation(true);
								if (LanguageUtils.isChinaContainsTWUser())
								{
									cityInfo.setNameChinese(SharedPreferenceUtils.getString(MyApplication.getContextObject(), "Location", "N/A"));
								} else
								{
									cityInfo.setNameEnglish(SharedPreferenceUtils.getString(MyApplication.getContextObject(), "Location", "N/A"));
								}
								AppConstant.StaticVariable.locationCityInfo = cityInfo;
							}
							// A detached fragment has no activity, so no weather request is made
							// in that case.
							if (getActivity() != null)
							{
								getActivity().runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										if (threadPoolExec != null)
										{
											getWeatherInfoTask = new GetWeatherInfoTask(AppConstant.StaticVariable.locationCityInfo);
											getWeatherInfoTask.executeOnExecutor(threadPoolExec);
										}
									}
								});
							}

						}
					}).start();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void locationFail(int errorCode)
			{
				// The first failure retries the fix once; the second starts a task with no city,
				// which returns null and so ends the refresh through the else branch of
				// `onPostExecute`.
				if (isFirstLocationFail)
				{
					isFirstLocationFail = false;
					startLocation();
				} else
				{
					if (threadPoolExec != null)
					{
						getWeatherInfoTask = new GetWeatherInfoTask(null);
						getWeatherInfoTask.executeOnExecutor(threadPoolExec);
					}
					Utils.isStartLocationPermission(getActivity());
				}
			}
		});
	}

	/**
	 * 申请定位权限
	 */
	private void applyLocationPermission()
	{
		//请求地址权限
		RxPermissions.getInstance(getActivity())
				.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION)
				.subscribe(new Action1<Permission>()
				{
					@Override
					public void call(Permission permission)
					{
						// When permission is granted the location flow runs; each refusal ends the
						// refresh and shows the retry tip, and a permanent refusal also offers the
						// app details screen.
						if (permission.granted)
						{
							startLocation();
						} else if (permission.shouldShowRequestPermissionRationale)
						{
							if (pullToRefreshScrollView != null)
								pullToRefreshScrollView.onRefreshComplete();
							showNoLocationPermissionTips();
						} else
						{
							if (pullToRefreshScrollView != null)
								pullToRefreshScrollView.onRefreshComplete();
							showNoLocationPermissionTips();
							Utils.showOpenApplicationDetailsDialog(getActivity());
						}
					}
				});
	}

	private BroadcastReceiver networkConnectReceiver;

	private void registerNetworkConnectReceiver()
	{
		// Registered at most once, on the application context so it outlives this view, and
		// removed only in `onDestroy`.
		if (networkConnectReceiver == null)
		{
			networkConnectReceiver = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context context, Intent intent)
				{
					// Connectivity broadcasts also arrive when the network drops, so only a
					// connected state triggers a reload.
					if (NetworkUtils.isNetworkConnected(context))
					{
						netConnectReceiver();
					}
				}
			};
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			MyApplication.getContextObject().registerReceiver(networkConnectReceiver, filter);
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Passes false here, whereas `onPostExecute` calls `destroyView(true)` before rebuilding
		// with new data.
		destroyView(false);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Teardown unregisters the receiver, cancels the last task, drops queued tasks and shuts
		// the pool down; the null fields make every later guarded task start a no-op.
		if (networkConnectReceiver != null)
		{
			MyApplication.getContextObject().unregisterReceiver(networkConnectReceiver);
			networkConnectReceiver = null;
		}
		if (getWeatherInfoTask != null)
		{
			getWeatherInfoTask.cancel(true);
		}
		if (blockingQueue != null)
		{
			blockingQueue.clear();
		}
		blockingQueue = null;
		if (threadPoolExec != null)
		{
			threadPoolExec.shutdown();
		}
		threadPoolExec = null;

	}

	protected abstract void destroyView(final boolean isUpdate);

	protected void updateAqiLayoutPosition()
	{
	}

	@Override
	protected void onInvisible()
	{
		super.onInvisible();
		// Records this page's index when it is hidden.
		AppConstant.StaticVariable.postionBack = position;
	}

	@Override
	protected void lazyLoad()
	{
		super.lazyLoad();
		// The reload is delayed by 600 ms before it checks whether this page is the current one.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				refreshDataAndUI();
			}
		}, 600);
	}

	protected void refreshDataAndUI()
	{
		// Only the page at `currentCityIndex` reloads; pages that are off screen wait until they
		// become current.
		if (position == AppConstant.StaticVariable.currentCityIndex)
		{
			// The first load goes through the pull-to-refresh view; later loads start the task
			// directly without setting `isRefreshing`, so no banner or toasts follow.
			if (!isRefreshed)
			{
				isRefreshed = true;
				if (pullToRefreshScrollView != null)
				{
					pullToRefreshScrollView.firstRefreshing();
				}
			} else
			{
				String cityId = (String) Utils.getCityList().get(position);
				CityInfo cityInfo;
				// The location page reuses the last resolved city and does not request a new fix.
				if (TextUtils.equals("Location", cityId))
				{
					cityInfo = AppConstant.StaticVariable.locationCityInfo;
				} else
				{
					cityInfo = CityDB.getCityDB(MyApplication.getContextObject()).getCityInfoById(cityId);
				}
				if (threadPoolExec != null)
				{
					getWeatherInfoTask = new GetWeatherInfoTask(cityInfo);
					getWeatherInfoTask.executeOnExecutor(threadPoolExec);
				}
			}
		}
	}

	public void scrollTopShowWeather()
	{
		if (pullToRefreshScrollView != null && pullToRefreshScrollView.getRefreshableView()!=null)
			pullToRefreshScrollView.getRefreshableView().smoothScrollTo(0, 0);
	}

	private boolean isLoadTopAd=false;

	private void loadNativeAd()
	{
		// The top ad loads only from the second call on: the first completion loads the middle and
		// bottom ads, and each later one loads all three.
		if(isLoadTopAd){
			initTopAd();
		}
		initMiddleAd();
		initBottomAd();
		isLoadTopAd=true;
	}
	protected abstract void initTopAd();
	public abstract void initMiddleAd();
	public abstract void initBottomAd();

	private void netConnectReceiver()
	{
		// The view is scrolled back to the weather unless the news pager is at its top, and
		// `isRefreshed` is reset so the following `lazyLoad` refreshes through the pull view.
		if (!isUcNewsViewPagerSclollTop)
			scrollTopShowWeather();
		isRefreshed = false;
		lazyLoad();
		// The first page also reloads the bottom tab ad and counts the network event.
		if (position == 0)
		{
			BottomTableAdUtils.getBottomTablAd(MyApplication.getContextObject());
			Utils.addUmCountForMainActivityNetWork();
		}
	}

	public void doOnDestroy()
	{
	}

	public boolean isShowFirstScreen()
	{
		return true;
	}

	protected abstract void loadWeatherInfo(final boolean isUpdate);

	protected void loadWeatherRefreshComplete()
	{
	}

	protected abstract void initViewHeight();

	protected abstract void loadNews();

	/**
	 * 没有定位权限提示信息
	 */
	private void showNoLocationPermissionTips()
	{
		// Both views must exist; otherwise no tip is shown.
		if (tvNetTips != null && notNet != null)
		{
			tvNetTips.setText(R.string.location_fail_click_retry);
			notNet.setVisibility(View.VISIBLE);//刷新失败
			updateAqiLayoutPosition();
		}

	}

	protected class GetWeatherInfoTask extends AsyncTask<Void, Void, WeatherInfo>
	{

		private CityInfo cityInfo;
		/**
		 * True only when fresh cached data made the network fetch unnecessary; `onPostExecute`
		 * uses it to show the "just released" label and the update toast.
		 */
		private boolean isSuccess;

		public GetWeatherInfoTask(CityInfo cityInfo)
		{
			this.cityInfo = cityInfo;
		}

		@Override
		protected WeatherInfo doInBackground(Void... params)
		{
			WeatherInfo weatherInfo = null;
			// A cancelled task, no network or a null city all return null without fetching.
			if (!isCancelled() && NetworkUtils.isNetworkConnected(MyApplication.getContextObject()) && cityInfo != null)
			{
				// The cache is fresh while the milliseconds since its last request stay below the
				// `auto_update_interval` resource; for example, a 10-minute-old request with a
				// 30-minute interval counts as fresh.
				if (mWeatherInfo != null && new Date().getTime() - mWeatherInfo.getRequestTime() < MyApplication.getContextObject().getResources().getInteger(R.integer.auto_update_interval))
				{
					// On the first check for each city, cached data is reused only if the Caiyun
					// data is fresh too, and otherwise the code fetches. The flag is cleared
					// either way, so later checks need only a fresh `requestTime`.
					if(SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(),"isFirstGetCaiyunData"+cityInfo.getId(),true)){
						SharedPreferenceUtils.saveBoolean(MyApplication.getContextObject(),"isFirstGetCaiyunData"+cityInfo.getId(),false);
						if (new Date().getTime() - mWeatherInfo.getRequestCaiyunTime() < MyApplication.getContextObject().getResources().getInteger(R.integer.auto_update_interval))
						{
							isSuccess = true;
							// Returns null with `isSuccess` set, which sends `onPostExecute` into
							// its else branch with the cached data kept.
							return weatherInfo;
						}
					}else{
						isSuccess = true;
						return weatherInfo;
					}
				}
				// The fetched result goes into the shared map under the same keys that `init`
				// reads, so other pages and later inits see it.
				weatherInfo = WeatherUtils.getWeatherInfo(MyApplication.getContextObject(), cityInfo, false);
				if (cityInfo.isLocation())
				{
					Utils.getWeatherInfoMap().put("Location", weatherInfo);
				} else
				{
					Utils.getWeatherInfoMap().put(cityInfo.getId(), weatherInfo);
				}
			}
			return weatherInfo;
		}

		@Override
		protected void onPostExecute(WeatherInfo result)
		{
			super.onPostExecute(result);
			try
			{
				// A non-null result that is still within the interval replaces the page data and
				// rebuilds the views through `destroyView(true)` and `loadWeatherInfo`; a null or
				// stale result ends the refresh below.
				if (result != null && MyApplication.getContextObject() != null && new Date().getTime() - result.getRequestTime() < MyApplication.getContextObject().getResources().getInteger(R.integer.auto_update_interval))
				{
					destroyView(true);
					mWeatherInfo = result;
					LogUtil.i("wxn","最新天气数据："+Utils.getWeatherString(mWeatherInfo));
					loadWeatherInfo(false);
				} else
				{
					// The title and background updates, and the whole completion path below, need
					// the parent main fragment.
					if (baseMainFragment != null)
					{
						baseMainFragment.changeTitle(position);
						baseMainFragment.changeMainBg(position);
						if (pullToRefreshScrollView != null)
							pullToRefreshScrollView.onRefreshComplete();
						try
						{
							if (isRefreshing)
							{
								isRefreshing = false;
								if (!NetworkUtils.isNetworkConnected(MyApplication.getContextObject()))
								{
									if (notNet != null)
									{
										notNet.setVisibility(View.VISIBLE);
										if (LanguageUtils.isChinaContainsTWUser())
											updateAqiLayoutPosition();
									}
									// When offline, the receiver is registered so that
									// reconnecting reloads the page through `netConnectReceiver`.
									registerNetworkConnectReceiver();
									Toast.makeText(MyApplication.getContextObject(), R.string.no_net_words, 0).show();
								} else
								{
									if (notNet != null)
									{
										notNet.setVisibility(View.GONE);
										if (LanguageUtils.isChinaContainsTWUser())
											updateAqiLayoutPosition();
									}
									// Runs when the network is up and the cached data was reused;
									// it stamps the refresh time into the pull label as hours and
									// minutes.
									if (mWeatherInfo != null && isSuccess)
									{
										mWeatherInfo.setRefreshTime(System.currentTimeMillis());
										if (pullToRefreshScrollView != null)
											pullToRefreshScrollView.getLoadingLayoutProxy().setPullLabel(getString(R.string.update_time) + " " + DateUtils.formatDateHHmm(new Date(mWeatherInfo.getRefreshTime())));//更新时间：
										// The layout must contain `publishTime`; if it does not,
										// the surrounding catch swallows the failure.
										TextView publishTime = (TextView) rootView.findViewById(R.id.publishTime);
										publishTime.setText(getString(R.string.just_release));//刚刚发布
										publishTime.setVisibility(View.VISIBLE);
										//内容刷新完毕
										Toast.makeText(MyApplication.getContextObject(), R.string.widget_update_new_data, 0).show();
									}
								}
							}
						} catch (Exception e)
						{
							e.printStackTrace();
						}

						// The ads, the default-city notification and the completion hook run after
						// every completion in this branch, whether or not a pull refresh was in
						// progress.
						loadNativeAd();
						Utils.updateDefaultCityNotification(MyApplication.getContextObject(), position);
						loadWeatherRefreshComplete();
					}
				}
			} catch (Exception ee)
			{
				ee.printStackTrace();
			}
		}

	}

}
