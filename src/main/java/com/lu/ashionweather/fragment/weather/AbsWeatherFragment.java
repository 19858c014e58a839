/*
 * Base for one weather page in a pager: it shows the weather for the city code at index position
 * of WeatherUtils.getCityList(). Weather is fetched by WeatherLoadTask on this fragment's own
 * executor. The task either reuses the cached weatherInfo or loads new data into the shared
 * weather map, and its onPostExecute then updates the content or the pull-to-refresh and offline
 * state. For the located city, startLocating drives LocationController; success goes to
 * handleLocation, and failures go to handleLocationFailure, which retries once and then falls back
 * to a lat/lon search, permission dialogs or the last known city. onCreate must run first because
 * it builds the executor, and onDestroy shuts it down and nulls it so later loads are skipped.
 */
package com.lu.ashionweather.fragment.weather;

import app.weather.ui.WeatherTextUtils;
import app.weather.ui.WeatherBackgrounds;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.fragment.abs.AbsBaseFragment;
import com.lu.ashionweather.presenter.LatLonSearchPresenter;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;
import com.lu.view.pullRefresh.PullToRefreshBase;
import com.lu.view.pullRefresh.PullToRefreshScrollView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ad.testconfig.TestAdConfig;
import com.lu.textsize.TextSizeUtils;
import app.update.dialog.ThirdPartyDialog;
import app.location.LocationController;
import app.location.LocationDebugUtils;
import app.location.LocationResultListener;
import app.news.config.NewsUtils;
import app.receiver.ScreenListener;
import app.util.NetworkUtils;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.stat.ThreadPoolHelper;
import app.util.CrashHandler;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.Logger;
import app.util.MapUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import app.weather.common.AppConstants;
import app.config.AppState;
import app.callback2.LocationCallback2;
import app.weather.store.CityDatabase;
import app.weather.ui.CitySelector;
import app.weather.ui.DateUtils;
import app.weather.ui.LocationCorrector;
import app.weather.ui.NotificationUtils;
import app.weather.ui.PrivacyPermissionFlow;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.convert.WeatherDataHelper;

public abstract class AbsWeatherFragment extends AbsBaseFragment
        implements ScreenListener, LocationCallback2 {
    public ViewGroup rootView;
    public View offlineView;
    public TextView hintView;
    public TextView headerText;
    /**
     * Two-step refresh flag read by refreshIfStale: the first call sets it and starts the refresh
     * animation, and a later call, with the flag already set, starts a load.
     */
    public boolean isStale = false;
    /**
     * Set when the pull-to-refresh listener fires; onPostExecute clears it and shows offline or
     * up-to-date feedback only while it is set.
     */
    public boolean userRefreshing = false;
    public int errorState = 0;
    public boolean scrolledToTop = false;
    public boolean networkAvailable;
    public boolean pendingResume = false;
    public int position;
    public boolean autoPlay;
    public boolean fromStartType;
    /**
     * Set after an error code 20 failure and cleared on the next successful fix; onScreenOff turns
     * it into fuzzyHandled, which stops handleLocationFailure from opening the permission dialog
     * again.
     */
    public boolean fuzzyPositioning = false;
    public boolean fuzzyHandled = false;
    /**
     * Set after an error code 12 failure so the permission dialog opens only once per round; a
     * later success or failure reports under the manual-opening analytics event.
     */
    public boolean manualPositioning = false;
    public boolean isPaused;
    public boolean isHidden;
    public LocationController locationClient;
    /**
     * Work queue of executor; onDestroy clears it so queued loads are dropped.
     */
    public LinkedBlockingQueue<Runnable> taskQueue;
    public ExecutorService executor;
    public WeatherLoadTask loadTask;
    public WeatherInfo weatherInfo;
    public CityInfo cityInfo;
    public int loadingCount;
    public AbsBaseMainFragment mainFragment;
    /**
     * Set when a load of the located city is queued by loadLocationWeather; onPostExecute then
     * shows the permission tips once and clears it.
     */
    public boolean locationPending;
    public PullToRefreshScrollView pullRefreshView;
    public Dialog dialog;
    public PrivacyPermissionFlow cityMenu;

    /**
     * Counts location attempts since the last success. startLocating increments it, handleLocation
     * resets it to 0, and its parity selects the retry path in handleLocationFailure.
     */
    public int locateRetryCount;
    public int startType;

    /**
     * Main-thread handler whose only message, 20, is posted by onFragmentShow and removed by
     * onFragmentHide.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 20) {
                refreshIfStale();
            }
        }
    };

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser,
                                        boolean isVisibleHint) {
        // Visibility is kept in a local, so networkAvailable is written only from NetworkUtils.
        boolean visible = isVisibleToUser || isVisibleHint;
        // Only a page that is both visible and resumed is scrolled up and re-shown; the network
        // report for page 0 is sent even when it is not resumed.
        if (visible) {
            if (isResumed()) {
                if (!scrolledToTop) {
                    scrollToTop();
                }

                isStale = false;
                onFragmentShow();
            }

            if (position == 0) {
                WeatherUtils.reportNetworkAfter();
            }
        }
    }

    /**
     * Called by WeatherLoadTask only after a fresh response has been stored in weatherInfo, always
     * with false.
     */
    public abstract void onWeatherLoaded(boolean cache);

    public void onAfterLoad() {
    }

    public abstract void setContentVisible(boolean show);

    /**
     * The header is inflated: its listeners are set and its height is fitted to the page once the
     * page has been laid out.
     */
    public void onHeaderReady() {
        initListeners();
        relayout();
    }

    public void initListeners() {
    }

    public void onPageSelected() {
    }

    public void onNetworkChanged(boolean wifiConnected, boolean mobileConnected) {
        networkAvailable = wifiConnected || mobileConnected;
    }

    public boolean isDayInfoVisible() {
        return false;
    }

    public void resetNewsPull() {
    }

    public void releaseNews() {
    }

    public void relayout() {
    }

    public void onVisibleChanged(boolean visible) {
    }

    /**
     * Shows this page's weather background behind the pager when it is the current page.
     */
    public void refreshBackground() {
        // Only the page whose index equals AppState.cachedIntC changes the shared background, so
        // pages that are created off-screen do not overwrite it.
        if (mainFragment != null && position == AppState.cachedIntC) {
            mainFragment.updateWeatherType(WeatherBackgrounds.getWeatherTypeAt(position), 0);
        }
    }

    public abstract void updateViews();

    /**
     * Overwrites cityInfo with the database row for id; that may be null when no row matches.
     */
    private void queryCityById(String id) {
        Context context = MyApplication.getAppContext2();

        //历史城市获取经纬度地址
        cityInfo = CityDatabase
                .getInstance2(context).findCityById(id);
    }

    public boolean hasValidWeather() {
        return WeatherTextUtils.isForeignCity(weatherInfo);
    }

    /**
     * True only when both the id and the city name of weatherInfo match the map entry for this
     * page's code; a missing map entry is not guarded here.
     */
    public boolean isSameCity() {

        return weatherInfo != null
                && weatherInfo
                .getBasicInfo().getId()
                .equals(WeatherUtils.getWeatherMap()
                        .get(WeatherUtils.getCityList().get(position))
                        .getBasicInfo().getId())
                && weatherInfo.getBasicInfo().getCity()
                .equals(WeatherUtils.getWeatherMap()
                        .get(WeatherUtils.getCityList().get(position))
                        .getBasicInfo().getCity());
    }

    public boolean isIdle() {
        return loadingCount <= 0;
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // A stale page with no valid cached weather is scrolled to the top and unmarked, but only
        // while the network is up.
        if (isStale && !hasCachedWeather()) {
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                scrollToTop();
                isStale = false;
            }
        }
        // The stale check runs 600 ms after showing. Hiding the page within that time removes the
        // message, so a quick swipe past a page triggers no refresh.
        handler.sendEmptyMessageDelayed(20, 600);
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        AppState.y = position;
        handler.removeMessages(20);
    }

    @Override
    public void onLocated(AMapLocation location) {
        // A null fix starts the fallback that rebuilds the city from the cached weather or the
        // last location, and records the failure.
        if (location != null) {
            handleLocation(location);
        } else {
            locateInBackground();
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "SeekFailed_LastLocation", "Type", "查询经纬度失败");
        }
    }

    @Override
    public void onLayoutChanged() {
        super.onLayoutChanged();
        if (pullRefreshView != null) {
            // Only the horizontal padding is recomputed for the new screen size; the top and
            // bottom padding are kept.
            int padding = DeviceUtils.getCachedDimenWithSeed(screenRatio, screenWidth, 0);
            pullRefreshView.setPadding(padding, pullRefreshView.getPaddingTop(), padding,
                    pullRefreshView.getPaddingBottom());
        }

        if (headerText != null) {
            layoutHeader();
        }
    }

    @Override
    public void onScreenOn() {
        // Read by onResume: the next resume of a visible, unpaused page starts one refresh.
        pendingResume = true;
    }

    @Override
    public void onScreenOff() {
        // Turns an in-progress error-20 round into fuzzyHandled, so the next error 20 loads
        // weather through the fallback instead of asking for permission again.
        if (fuzzyPositioning) {
            fuzzyHandled = true;
            fuzzyPositioning = false;
        }
    }

    public final void requestLocationPermission() {
        WeatherUtils.createLocationDialogWithHint(getActivity(),
                R.string.request_location_permission, this);
    }

    /**
     * With denied true a new locating round starts, passing false to the controller. Otherwise the
     * refresh is ended and the no-network hint is shown.
     */
    public final void onDialogDismissed(boolean denied, Dialog dialog) {
        this.dialog = dialog;
        if (denied) {
            startLocating(false);
        } else {
            if (pullRefreshView != null) {
                pullRefreshView.onRefreshComplete();
            }
            onAfterLoad();
            showRefreshHint();
        }
    }

    public void refreshIfStale() {

        // Only the page whose index equals AppState.q refreshes, and never when startType is 4.
        if ((position != AppState.q) || (startType == 4)) {
            return;
        }

        if (!isStale) {
            isStale = true;
            if (pullRefreshView != null) {
                pullRefreshView.setRefreshing();
            }
        } else {
            // Second call while stale: the city for this page is resolved synchronously and loaded
            // directly.
            resolveCityInfo();
            if (executor != null) {
                loadTask = new WeatherLoadTask(cityInfo);
                loadTask.executeOnExecutor(executor, new Void[]{});
            }
        }
    }


    public boolean canRefresh() {
        return true;
    }

    public void scrollToTop() {
        if (pullRefreshView != null && pullRefreshView.getRefreshableView() != null) {
            pullRefreshView.getRefreshableView().smoothScrollTo(
                    0, 0);
        }
    }

    /**
     * Needs a non-null headerText whose layout params are RelativeLayout.LayoutParams, since they
     * are cast without a check; the left margin is 0 on small-ratio screens and 15 dp otherwise,
     * and the text size is scaled from 14.
     */
    public final void layoutHeader() {
        // smallScreenOptimization
        if (DeviceUtils.isSmallRatio(screenRatio)) {
            ((RelativeLayout.LayoutParams) headerText.getLayoutParams()).leftMargin = 0;

        } else {
            ((RelativeLayout.LayoutParams) headerText.getLayoutParams()).leftMargin = DeviceUtils.dpToPx(15);
        }

        // smallScreenOptimization
        int textSize = DeviceUtils.getScaledDp(screenRatio, screenHeight, 14);
        TextSizeUtils.applyTextSize(textSize, headerText);
    }

    public final void showRefreshHint() {
        // Both views must be bound; before the page layout is inflated this does nothing.
        if (hintView == null || offlineView == null) {
            return;
        }

        hintView.setText(R.string.no_network);
        ViewUtils.setVisibilityIfChanged(offlineView, View.VISIBLE);
    }

    private void onOfflineClick(View button) {
        // networkAvailable is the value last set by onNetworkChanged, onCreate or onPostExecute.
        // When it is false the tap opens the system settings; otherwise it hides the banner and
        // starts the refresh animation.
        if (!networkAvailable) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else {
            ViewUtils.setVisibilityIfChanged(offlineView, View.GONE);
            if (pullRefreshView != null) {
                pullRefreshView.setRefreshing();
            }
        }
    }

    /**
     * Runs the database work on the shared pool, and loadCityInfoForPosition then goes back to the
     * UI thread to queue the load.
     */
    public final void locateInBackground() {
        ThreadPoolHelper.getExecutor().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        loadCityInfoForPosition();
                    }
                });
    }

    private void loadCityInfoForPosition() {
        WeatherInfo info = WeatherUtils.getWeatherMap().get(
                WeatherUtils.getCityList().get(position));
        // With no cached entry for this page's code, weather is loaded for a blank city flagged as
        // located, with the loader's last argument set to true.
        if (info == null) {
            CityInfo cityInfo = new CityInfo();
            cityInfo.setLocation(true);
            info = WeatherTextUtils.loadWeatherInfo(BaseApplication.getAppContext(), cityInfo, true);
        }
        // The city is rebuilt from the weather's basic id and published to AppState.x, which
        // resolveCityInfo and loadLocationWeather read for the Location entry.
        if (info != null) {
            Context context = MyApplication.getAppContext2();
            cityInfo = CityDatabase.getInstance2(context).findCityById(
                    info.getBasicInfo().getId());
            if (cityInfo != null) {
                cityInfo.setLocation(true);
                AppState.x = cityInfo;
                // Only a city whose country field is "0" writes its Chinese name to both location
                // preference keys.
                if ("0".equals(AppState.x.getCountry())) {
                    PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "Location", cityInfo.getNameChinese());
                    PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "LocationShort", cityInfo.getNameChinese());
                }
            }
        } else {
            cityInfo = null;
            AppState.x = null;
        }

        // A detached fragment skips the load; AppState.x has still been updated for the next
        // attempt.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadLocationWeather();
                }
            });
        }
    }

    private void loadLocationWeather() {
        if (executor != null) {
            // Marks the load so that onPostExecute shows the permission tips; when no city was
            // found, the task gets null and only ends the refresh.
            locationPending = (AppState.x != null);
            loadTask = new WeatherLoadTask(AppState.x);
            loadTask.executeOnExecutor(executor, new Void[]{});
        }
    }

    public final void startLocating(boolean denied) {
        // Incremented before the controller is made: the first call after a reset makes the count
        // 1, which handleLocationFailure treats as the first failure.
        locateRetryCount++;
        locationClient = new LocationController(BaseApplication.getAppContext(), denied);
        locationClient.startLocationWithCache(true, new LocationResultListener.LocationCallback2() {
            @Override
            public void onSuccess(AMapLocation location) {
                // The debug dialog with the fix details appears only when the app is initialized
                // and TestAdConfig enables it.
                if (BaseApplication.isInitialized()) {
                    if (TestAdConfig.isShowLocationMsgDialog()) {
                        String desc = LocationDebugUtils.describeLocation(location);
                        ThirdPartyDialog dialog = new ThirdPartyDialog(getActivity());
                        dialog.setTexts("定位内容", desc, "确定");
                        dialog.show();
                    }
                }

                handleLocation(location);


                // A success after a manual or fuzzy fallback round clears that round's flag and
                // reports the recovery; at most one of the two is reported.
                if (manualPositioning) {
                    manualPositioning = false;
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "PositioningClosed_ManualOpening", "type", "定位成功");
                } else if (fuzzyPositioning) {
                    fuzzyPositioning = false;
                    fuzzyHandled = false;
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "FuzzyPositioning_Failure_Jump", "type", "定位成功");
                }
            }

            @Override
            public void onFailure(int errorCode, AMapLocation location) {
                handleLocationFailure(errorCode, location);
            }
        });
    }

    /**
     * A task with a null city loads nothing: doInBackground returns null, and onPostExecute just
     * refreshes the title and detail from the cached data and ends the refresh.
     */
    public final void loadEmptyWeather() {
        if (executor != null && getActivity() != null) {
            loadTask = new WeatherLoadTask(null);
            loadTask.executeOnExecutor(executor, new Void[]{});
        }
    }

    public final void reportTargetCityFailure(int errorCode, String type) {
        HashMap<String, String> map = MapUtils.createHashMap(2);
        map.put("Type", type);
        map.put("errorCode", String.valueOf(errorCode));
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "TargetCity_Failed", map);
    }

    public final void handleLocationFailure(int errorCode, AMapLocation location) {
        // Odd counts retry at once with the denied flag. Count 1 fails, reports the first-failure
        // event and calls startLocating(true), so the count becomes 2. If that fails too, the
        // count is even and the fallbacks below run. A later count of 3 retries without reporting.
        if (locateRetryCount % 2 == 1) {
            if (locateRetryCount == 1) {
                reportTargetCityFailure(errorCode, "首页第一次定位失败");
            }
            startLocating(true);
        } else {
            reportTargetCityFailure(errorCode, "首页第" + locateRetryCount + "次定位失败");
            // Error code 0 with a fix in hand is resolved through the lat/lon search rather than
            // the fallbacks.
            if (errorCode == 0 && location != null) {
                searchCityByLocation(location);
            } else {
                if (manualPositioning) {
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "PositioningClosed_ManualOpening", "errorCode", String.valueOf(errorCode));
                } else if (fuzzyPositioning) {
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "FuzzyPositioning_Failure_Jump", "errorCode", String.valueOf(errorCode));
                }

                // Error 20 leads to the permission dialog only until fuzzyHandled is set. The
                // empty load first ends the spinner and shows cached data.
                if (errorCode == 20 && !fuzzyHandled) {
                    fuzzyPositioning = true;
                    AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "FuzzyPositioning_Failure");
                    loadEmptyWeather();

                    requestLocationPermission();
                } else if (errorCode == 12 && !manualPositioning) {
                    manualPositioning = true;
                    loadEmptyWeather();
                    WeatherUtils.createLocationPermissionDialog(getActivity(),
                            R.string.request_location_permission, this);
                } else {
                    // Any other error code, or a repeated 20 or 12, rebuilds the city from the
                    // cached weather instead.
                    locateInBackground();
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "SeekFailed_LastLocation", "Type", String.valueOf(errorCode));
                }
            }

        }
    }

    /**
     * Success path for a fix. It resets the retry count, saves the located city, and, on the
     * shared pool, writes the display names and matches the fix to a database city. It then queues
     * a weather load on the UI thread.
     */
    public final void handleLocation(final AMapLocation location) {
        if (getActivity() == null) {
            Logger.info("定位城市 但是 getActivity()= null 停止执行了。。");
            return;
        }
        locateRetryCount = 0;
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Location", "Position", "定位城市天气主页");
        // The try covers only the calls made on this thread; an exception inside the runnable is
        // thrown on the pool thread, outside it.
        try {
            NewsUtils.saveLocationCity(MyApplication.getAppContext2(), location);

            ThreadPoolHelper.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Chinese locales store the full and region names under the two location keys;
                    // other locales store only the English city name, under Location.
                    if (LocaleUtils.isChinese()) {
                        PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "Location", LocationCorrector.getLocationName(location));
                        PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "LocationShort", LocationCorrector.getRegionName(location));
                    } else {
                        String city = CityDatabase.getInstance2(MyApplication.getAppContext2()).getEnglishName(location.getCity());
                        PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "Location", city);
                    }

                    List<CityInfo> cityInfos = CityDatabase.getInstance2(MyApplication.getAppContext2()).findCitiesByLocation(MyApplication.getAppContext2(), location);
                    // The first database match becomes the located city and gets the fix's exact
                    // coordinates. With no match AppState.x keeps its previous value, and that
                    // city is loaded.
                    if (cityInfos != null && cityInfos.size() > 0) {
                        CityInfo receivedCityInfo = cityInfos.get(0);
                        if (BaseApplication.isInitialized()) {
                            Logger.info("定位城市 数据库经纬度：" + receivedCityInfo.getLat() + "...." + receivedCityInfo.getLon() + "..定位的值.." + location.getLatitude() + "...." + location.getLongitude());
                        }
                        receivedCityInfo.setLat(location.getLatitude());
                        receivedCityInfo.setLon(location.getLongitude());
                        receivedCityInfo.setLocation(true);
                        AppState.x = receivedCityInfo;
                    }

                    // The load task must be built and started on the UI thread, so the pool thread
                    // posts back to the activity; it is skipped when the fragment is detached.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (executor != null) {
                                    loadTask = new WeatherLoadTask(AppState.x);
                                    loadTask.executeOnExecutor(executor,
                                            new Void[]{});
                                }
                            }
                        });
                    }
                }
            });

            // Outside mainland China the successful fix is also reported with the device country.
            if (!LocaleUtils.isChineseMainland()) {
                AnalyticsUtil.onEventWithKeyValue(getActivity(), "Getpositionok", "国家", LocaleUtils.getCountry2());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showMenu() {
        // The permission flow is built once, on first use; its dialog result goes to
        // onDialogDismissed.
        if (cityMenu == null) {
            cityMenu = new PrivacyPermissionFlow(getActivity());
            cityMenu.setCallback(this);
            cityMenu.setListener(new PrivacyPermissionFlow.PermissionDialogListener() {
                @Override
                public void onDialogUpdate(boolean denied, Dialog dialog) {
                    onDialogDismissed(denied, dialog);
                }
            });
        }

        cityMenu.showPhonePermissionFlow(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        locateRetryCount = 0;

        taskQueue = new LinkedBlockingQueue<Runnable>();
        // With an unbounded queue a ThreadPoolExecutor never grows past its core size, so loads
        // run one at a time in submission order.
        executor = new ThreadPoolExecutor(1, 2, 0L,
                TimeUnit.MILLISECONDS, taskQueue);

        // A first creation requires arguments, which hold the page index, autoplay flag and start
        // type; a restored fragment reads only position back.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            position = args.getInt("position");
            autoPlay = args.getBoolean("AUTOPLAY_WEATHER");
            String startType = args.getString("start_type");
            // fromStartType is true only when start_type equals AppConstants.serverAlertAction; a
            // null start type gives false.
            fromStartType = AppConstants.serverAlertAction.equals(startType);
        } else {
            position = savedInstanceState.getInt("position");
        }

        findMainFragment();

        // Seeds the flag that WeatherLoadTask checks before it tries a network load.
        networkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext());
    }

    /**
     * Cached weather counts only when it is non-null and WeatherDataHelper accepts it for the
     * current context.
     */
    public boolean hasCachedWeather() {
        return weatherInfo != null
                && WeatherDataHelper.isWeatherValid(weatherInfo, BaseApplication.getAppContext());
    }

    /**
     * Binds the parent main fragment once, if it is an AbsBaseMainFragment; otherwise mainFragment
     * stays null, and the parts that use it are skipped or return early.
     */
    public void findMainFragment() {
        if (mainFragment == null) {
            Fragment parent = getParentFragment();
            if (parent != null && parent instanceof AbsBaseMainFragment) {
                mainFragment = (AbsBaseMainFragment) parent;
            }
        }
    }

    /**
     * Picks the CityInfo for this page's code. Location uses AppState.x, and POI_SEARCH codes come
     * from CitySelector. Any other code needs a database lookup only when the held cityInfo has a
     * different id, so refreshing the same city again reuses it.
     */
    public void resolveCityInfo() {
        String code = WeatherUtils.getCityList().get(position);
        if (TextUtils.equals("Location", code)) {
            cityInfo = AppState.x;
        } else if (!TextUtils.isEmpty(code) && code.startsWith("POI_SEARCH")) {
            cityInfo = CitySelector.getPoiCity(code);
        } else if (cityInfo == null || !TextUtils.equals(cityInfo.getId(), code)) {
            // The lookup runs on the calling thread, so a WeatherLoadTask built straight after the
            // call gets the looked-up city.
            queryCityById(code);
        }
    }

    /**
     * This fragment is passed to the presenter twice: as the page and as the LocationCallback2, so
     * a resolved fix can come back through onLocated.
     */
    public final void searchCityByLocation(AMapLocation location) {
        new LatLonSearchPresenter(this, this).searchLocation(location);
    }

    public void initWeatherInfo() {
        // The cached weather is taken only when both the map and the city list are non-empty;
        // views and the offline listener are set up either way.
        if (WeatherUtils.getWeatherMap().size() > 0 && WeatherUtils.getCityList().size() > 0) {
            weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(position));
            WeatherUtils.setCurrentWeather(weatherInfo, position);
            // Page 0 reports whether the default city is the located one.
            if (position == 0) {
                if ("Location".equals(WeatherUtils.getCityList().get(position))) {
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "City_DefaultCity_Number", "DefaultCity", "定位城市");
                } else {
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "City_DefaultCity_Number", "DefaultCity", "非定位城市");
                }
            }
        }
        updateViews();
        initOfflineView();
    }

    public void initOfflineView() {
        if (offlineView != null) {
            offlineView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOfflineClick(view);
                }
            });
        }
    }

    /**
     * Requires rootView to be inflated with the pull_refresh_scrollview layout; only pulling from
     * the top is allowed.
     */
    public void initPullRefreshView() {
        pullRefreshView = (PullToRefreshScrollView) rootView.findViewById(R.id.pull_refresh_scrollview);
        int padding = DeviceUtils.getCachedDimenWithSeed(screenRatio, screenWidth, 0);
        pullRefreshView.setPadding(padding, 0, padding, 0);
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Page 1 adds the slide-hint listener only while the SLIDE_TO_RIGHT preference is true,
        // which is the default.
        if (position == 1 && PrefsUtil.getBoolean(MyApplication.getAppContext2(), "SLIDE_TO_RIGHT", true)) {
            pullRefreshView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ScrollView>() {
                @Override
                public void onPullEvent(PullToRefreshBase<ScrollView> refreshView,
                                        PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                    if (state == PullToRefreshBase.State.RESET) {
                        // the slide hint is only needed once, so the listener removes itself
                        mainFragment.hideSlideHint();
                        mainFragment.clearSlideHintFlag();
                        pullRefreshView.setOnPullEventListener(null);
                    }
                }
            });
        }
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                try {
                    userRefreshing = true;
                    // An online pull on the located-city page opens the permission flow instead of
                    // loading; offline it falls through to a normal load, which then reports the
                    // missing network.
                    if (TextUtils.equals("Location", (String) WeatherUtils.getCityList().get(position))) {
                        if (networkAvailable) {
                            showMenu();
                            return;
                        }
                    }
                    resolveCityInfo();
                    if (executor != null) {
                        loadTask = new WeatherLoadTask(cityInfo);
                        loadTask.executeOnExecutor(executor, new Void[]{});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stops locating, cancels the running load with an interrupt, drops queued loads and shuts the
     * pool. Nulling executor makes every later load attempt in this class a no-op.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (locationClient != null) {
            locationClient.destroy();
        }

        if (loadTask != null) {
            loadTask.cancel(true);
        }

        if (taskQueue != null) {
            taskQueue.clear();
        }

        if (executor != null) {
            executor.shutdown();
        }

        taskQueue = null;
        executor = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setContentVisible(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPaused) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingResume is set by onScreenOn; one refresh animation starts only on a resume while
        // the page is neither paused nor hidden.
        if (!isPaused && !isHidden && pendingResume) {
            pendingResume = false;
            if (pullRefreshView != null) {
                pullRefreshView.setRefreshing();
            }
        }
    }

    /**
     * Loads weather for one city off the main thread and applies the result on the main thread. A
     * new task is created for each load because an AsyncTask can run only once.
     */
    public class WeatherLoadTask extends AsyncTask<Void, Void, WeatherInfo> {

        /**
         * Set in doInBackground when the cached weather is still current; a null result with this
         * flag set means up to date, not failed.
         */
        public boolean cacheHit;
        public CityInfo city;

        public WeatherLoadTask(CityInfo city) {
            this.city = city;
        }

        @Override
        public WeatherInfo doInBackground(Void... arg0) {
            if (isCancelled()) {
                return null;
            }

            // Without network, or with a null city, nothing is loaded and the result is null with
            // cacheHit false, which onPostExecute handles as a failed or empty load.
            if (networkAvailable && city != null) {
                if (hasCachedWeather()
                        && WeatherDataHelper.matchesCity(weatherInfo, city)) {

                    if (BaseApplication.isInitialized()) {
                        Logger.info("doInBackground .." + city.isLocation() + "...." + (System.currentTimeMillis() - weatherInfo.getRequestRtWeatherTime()));
                    }

                    if (BaseApplication.isInitialized() && city.isLocation()) {

                        Logger.info("weatherInfo 中经纬度时：" + weatherInfo.getBasicInfo().getLat() + "...." + weatherInfo.getBasicInfo().getLon() + weatherInfo.getBasicInfo().getCity());

                    }
                    // A fixed city reuses any valid matching cache. A located city reuses it only
                    // while the real-time weather is younger than the location_city_time resource
                    // in milliseconds, because the position may have moved.
                    if (!city.isLocation()
                            || (city.isLocation() && (System.currentTimeMillis() - weatherInfo.getRequestRtWeatherTime()) < getResources().getInteger(R.integer.location_city_time))) {

                        cacheHit = true;
                        return null;
                    }
                }

                if (BaseApplication.isInitialized()) {
                    Logger.info("doInBackground.........." + city.isLocation());
                }
                // The fresh result is stored in the shared map under Location or the city id, so
                // other pages and isSameCity see it; a null result is stored too.
                WeatherInfo weatherInfo = WeatherTextUtils
                        .loadWeatherInfo(MyApplication.getAppContext2(), city, false);

                if (city.isLocation()) {
                    WeatherUtils.getWeatherMap().put("Location", weatherInfo);
                } else {
                    WeatherUtils.getWeatherMap().put(city.getId(), weatherInfo);
                }
                return weatherInfo;

            }
            return null;
        }

        @Override
        public void onPostExecute(WeatherInfo weatherResp) {
            super.onPostExecute(weatherResp);
            try {
                // A detached fragment drops the result and clears locationPending, so no
                // permission tips are shown later.
                if (getActivity() == null) {
                    locationPending = false;
                    Logger.info("获取天气数据成功 但是 getActivity()=null 停止执行了。。");
                    return;
                }
                // A response counts only when it is non-null and its request time is newer than
                // the rt_weather_failed_time resource, in milliseconds. Anything older is handled
                // like a failure below.
                if (weatherResp != null && MyApplication.getAppContext2() != null && (System.currentTimeMillis() - weatherResp.getRequestTime() < MyApplication.getAppContext2().getResources().getInteger(R.integer.rt_weather_failed_time))) {
                    setContentVisible(true);
                    weatherInfo = weatherResp;
                    // the page keeps its views, so the refresh that brought the weather ends here
                    if (pullRefreshView != null) {
                        pullRefreshView.onRefreshComplete();
                    }

                    if (BaseApplication.isInitialized()) {
                        Logger.info("最新天气数据：" + WeatherUtils.formatWeatherInfo(weatherInfo));
                    }
                    onWeatherLoaded(false);
                    // The notification update, onAfterLoad, the news flag and the locationPending
                    // tips below run after this path as well.
                } else {
                    // Without a main fragment the failure path stops here: the spinner is not
                    // ended, and nothing after this runs.
                    if (mainFragment == null) {
                        return;
                    }
                    mainFragment.updateTitle(position);
                    mainFragment.updateWeatherDetail(position);
                    if (pullRefreshView != null) {
                        pullRefreshView.onRefreshComplete();
                    }

                    try {
                        // Feedback is given only for a user pull. The network is checked again
                        // first, because the stored flag may be out of date.
                        if (userRefreshing) {
                            userRefreshing = false;

                            if (!networkAvailable) {
                                networkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext());
                            }
                            if (!networkAvailable) {
                                if (offlineView != null) {
                                    ViewUtils.setVisibilityIfChanged(offlineView, View.VISIBLE);
                                }
                                FragmentActivity activity = getActivity();
                                if (activity != null && startType == 2) {
                                    ToastWrapper.makeTextRes(activity, R.string.quick_refresh_failed, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (offlineView != null) {
                                    ViewUtils.setVisibilityIfChanged(offlineView, View.GONE);
                                }
                                if (weatherInfo != null) {
                                    // When the cache was current, the refresh time is set to now.
                                    // The pull label then shows the update text plus that time,
                                    // and the header says the data is up to date.
                                    if (cacheHit) {
                                        weatherInfo.setRefreshTime(System.currentTimeMillis());
                                        if (pullRefreshView != null) {
                                            pullRefreshView.getLoadingLayoutProxy()
                                                    .setPullLabel(
                                                            getString(R.string.weather_update_text)
                                                                    + " "
                                                                    + DateUtils.formatHourMinute24(new Date(weatherInfo.getRefreshTime())));
                                        }
                                        headerText = (TextView) rootView
                                                .findViewById(R.id.header_text);
                                        headerText
                                                .setText(getString(R.string.has_been_up_to_date));
                                        ViewUtils.setVisibilityIfChanged(headerText, View.VISIBLE);
                                        layoutHeader();
                                        FragmentActivity activity = getActivity();

                                        if (activity != null && startType == 2) {
                                            ToastWrapper.makeTextRes(activity, R.string.no_data_update, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //更新选择的城市天气
                if (city != null) {
                    // Runs for every non-null city, whether the load succeeded, hit the cache or
                    // failed, so the notification always reflects the current map.
                    WeatherUtils.notifyWeatherForCity(MyApplication.getAppContext2(), position);
                    NotificationUtils.updateCityNotification(city, position);
                }

                // Every path that gets past the detached and no-main-fragment checks ends here.
                onAfterLoad();

                // On the page whose index equals AppState.r, the location of the cached weather is
                // recorded once, and the flag is then cleared.
                if (position == AppState.r && WeatherUtils.showNewsFlag) {
                    DateUtils.recordTimeSource(WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(position)).getBasicInfo().getLoc());
                    WeatherUtils.showNewsFlag = false;
                }

                if (locationPending) {
                    locationPending = false;
                    WeatherUtils.showPermissionTips(getActivity());
                }
            } catch (Exception e) {
                // Any exception thrown while the result is applied is logged with the page index,
                // and only once the app is initialized; the page stays as it was.
                if (BaseApplication.isInitialized()) {
                    Logger.info("界面" + position + "异常了 " + CrashHandler.getStackTraceText(e));
                }
            }
        }
    }

}
