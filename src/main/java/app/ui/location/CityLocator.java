/*
 * Finds the user's city from a location fix and loads its weather. locate shows a network tip
 * dialog when offline, and otherwise a permission flow whose grant starts requestLocation. A fix
 * goes to processLocation, which matches it against the local city database on the thread pool,
 * stores the match in AppState.locatedCity and runs WeatherFetchTask, whose result posts bus
 * events and reaches the LocateCallback. Failures go to onLocateFailed, which retries once with
 * the google flag, then reports and shows a dialog by error code, or falls back to a coordinate
 * search that answers through onLocated. The container is shown while work runs and hidden when a
 * path ends.
 */
package app.ui.location;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.presenter.LatLonSearchPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.callback2.LocationCallback2;
import app.dialog.ForecastPromptDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.location.LocationController;
import app.location.LocationDebugUtils;
import app.location.LocationResultListener;
import app.receiver.ScreenListener;
import app.stat.AnalyticsUtil;
import app.stat.ThreadPoolHelper;
import app.update.dialog.EditDialog;
import app.update.dialog.NetworkTipDialog;
import app.util.Logger;
import app.util.MapUtils;
import app.util.NetworkUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import app.util.WifiHelper;
import app.config.AppState;
import app.weather.store.CityDatabase;
import app.weather.ui.CitySelector;
import app.weather.ui.PrivacyPermissionFlow;
import app.weather.ui.WeatherTextUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 基于定位选择城市
 */
public class CityLocator implements LocationCallback2 {

    public FragmentActivity activity;
    /**
     * Counts location requests in the current cycle: requestLocation increments it,
     * processLocation resets it to 0, and onLocateFailed uses its parity to choose between
     * retrying and giving up.
     */
    public int attemptCount;
    /**
     * Set when a failure with code 12 opened the location permission dialog, so the next success
     * or failure is reported under the manual-opening event; a success clears it.
     */
    public boolean manualOpening = false;//手动打开定位
    /**
     * Set by a failure with code 20; the next success clears it and reports that success under the
     * fuzzy-failure event.
     */
    public boolean fuzzyFailure = false;//模糊定位失败
    /**
     * Set by release and checked at the top of onLocated, so results arriving afterwards are
     * dropped.
     */
    public boolean released;
    public LocateCallback callback;
    public LocationController locator;
    public NetworkTipDialog locationDialog;
    public PrivacyPermissionFlow confirmDialog;
    public RelativeLayout container;
    /**
     * Passed on to the permission flow and to the permission dialogs opened after failures with
     * codes 12 and 20.
     */
    public ScreenListener pendingCity;
    /**
     * Executor on which WeatherFetchTask runs; fetchWeather skips the fetch if it is null.
     */
    public ExecutorService executor = ThreadPoolHelper.getExecutor();

    public CityLocator(FragmentActivity activity, RelativeLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onLocated(AMapLocation location) {
        if (released) {
            return;
        }
        if (location != null) {
            processLocation(location);
        } else {
            ViewUtils.setVisibilityIfChanged(container, View.GONE);
            showErrorDialog();
        }
    }

    public final void reportFailure(int errorCode, String type) {
        // Map sized for its two entries: the failure description and the error code as text.
        HashMap<String, String> map = MapUtils.createHashMap(2);
        map.put("Type", type);
        map.put("errorCode", String.valueOf(errorCode));
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "TargetCity_Failed", map);
    }


    public final void showConfirmDialog() {
        // The flow and its listener are built only once; granted=true starts a request with the
        // google flag false, while a refusal does nothing here.
        if (confirmDialog == null) {
            confirmDialog = new PrivacyPermissionFlow(activity);
            confirmDialog.setListener(new PrivacyPermissionFlow.PermissionDialogListener() {
                @Override
                public void onDialogUpdate(boolean granted, Dialog dialog) {
                    if (granted) {
                        requestLocation(false);
                    }
                }
            });
        }
        // Set on every call so the latest value given to setPendingCity reaches the flow.
        confirmDialog.setCallback(pendingCity);
        confirmDialog.showPhonePermissionFlow(true);

    }


    public final void processLocation(final AMapLocation location) {
        if (activity == null) {
            return;
        }
        // Resetting the count means the next requestLocation starts a fresh cycle at 1, so its
        // first failure retries again.
        attemptCount = 0;
        logLocation(location);
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity == null) {
                        return;
                    }

                    // Runs off the main thread. If the lookup finds no city, AppState.locatedCity
                    // keeps its earlier value and the fetch below uses that value.
                    CitySelector.onLocationReceived(location);
                    List<CityInfo> cityAreas = CityDatabase.getInstance2(activity.getApplicationContext()).findCitiesByLocation(activity.getApplicationContext(), location);
                    if (cityAreas != null && cityAreas.size() > 0) {
                        // The first match is taken as the located city and flagged as a location
                        // city, so WeatherFetchTask stores its weather under the "Location" key.
                        CityInfo cityInfo = cityAreas.get(0);
                        if (BaseApplication.isInitialized()) {
                            Logger.info("定位城市 数据库经纬度：" + cityInfo.getLat() + "...." + cityInfo.getLon() + "..定位的值.." + location.getLatitude() + "...." + location.getLongitude());
                        }
                        cityInfo.setLocation(true);
                        AppState.locatedCity = cityInfo;
                    }

                    // The AsyncTask is created and started from the UI thread; an exception above
                    // ends the runnable before the fetch is started.
                    activity.runOnUiThread(() -> fetchWeather());
                } catch (Exception ignored) {
                }
            }

            private void fetchWeather() {
                if (executor != null) {
                    new WeatherFetchTask(AppState.locatedCity).executeOnExecutor(executor);
                }

            }
        });

    }

    /**
     * 定位失败之后的处理
     */
    public final void onLocateFailed(int errorCode, AMapLocation locationData) {
        if (BaseApplication.isInitialized()) {
            showToast("错误码：" + errorCode, Toast.LENGTH_SHORT);
        }
        try {
            // Example: the first request makes attemptCount 1, so its failure is odd, reports the
            // first-failure event and retries with google=true, making the count 2. A second
            // failure is even and is reported as failure 2 before the handling below. Only attempt
            // 1 reports before retrying; attempt 3 retries without a report.
            if (attemptCount % 2 == 1) {
                if (attemptCount == 1) {
                    reportFailure(errorCode, "负一屏第一次定位失败");
                }
                requestLocation(true);
            } else {
                reportFailure(errorCode, "负一屏第" + attemptCount + "次定位失败");
                // A non-zero code or a missing location leads to a dialog; code 0 with a location
                // falls through to the coordinate search instead.
                if (errorCode != 0 || locationData == null) {
                    if (manualOpening) {
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "PositioningClosed_ManualOpening", "errorCode", String.valueOf(errorCode));
                    } else if (fuzzyFailure) {
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "FuzzyPositioning_Failure_Jump", "errorCode", String.valueOf(errorCode));
                    }
                    ViewUtils.setVisibilityIfChanged(container, View.GONE);
                    // Code 12 opens the location permission dialog and code 20 the hinted location
                    // dialog, each setting the flag read by requestLocation's success branch and
                    // by the next failure report; any other code gets the generic error dialog.
                    if (errorCode == 12) {
                        manualOpening = true;
                        WeatherUtils.createLocationPermissionDialog(activity, R.style.Widget_Dialog, pendingCity);
                    } else if (errorCode == 20) {
                        fuzzyFailure = true;
                        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "FuzzyPositioning_Failure");
                        WeatherUtils.createLocationDialogWithHint(activity, R.style.Widget_Dialog, pendingCity);
                    } else {
                        showErrorDialog();
                    }

                } else {
                    searchCity(locationData);
                }
            }

        } catch (Exception ignored) {
        }
    }


    public final void searchCity(AMapLocation location) {
        // The presenter gets this object as its callback, so its result arrives in onLocated.
        LatLonSearchPresenter presenter = new LatLonSearchPresenter(this, activity);
        presenter.search(location);
    }

    public void release() {
        // Stops onLocated from acting on later results and releases the permission flow, so
        // showConfirmDialog builds a new one.
        released = true;
        if (confirmDialog != null) {
            confirmDialog.release();
            confirmDialog = null;
        }
    }

    public final void showPermissionDialog() {
        // The dialog is reused across calls while its listeners are set again each time: the left
        // button turns on mobile data, the centre one turns on Wi-Fi, and there is no third
        // listener. Quick repeated taps are ignored.
        if (locationDialog == null) {
            locationDialog = new NetworkTipDialog(activity);
        }
        locationDialog.applyStyles();
        locationDialog.setListeners(new EditDialog.LeftListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                NetworkUtils netWork = new NetworkUtils(activity);
                netWork.ensureMobileData();
            }
        }, new EditDialog.CenterListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                WifiHelper.getInstance(activity).enableWifi();
            }
        }, null);
        locationDialog.show();
    }

    public final void showToast(String msg, int duration) {
        // Skips the toast once the activity is destroyed.
        if (!activity.isDestroyed()) {
            ToastWrapper.makeText(activity, msg, duration).show();
        }
    }

    public void setPendingCity(ScreenListener pendingCity) {
        this.pendingCity = pendingCity;
    }

    public void setCallback(LocateCallback callback) {
        this.callback = callback;
    }

    public final void showErrorDialog() {
        Dialog dialog = new ForecastPromptDialog(activity, R.style.Widget_Dialog);
        dialog.show();
        // Besides the prompt, a second dialog with the location code appears when the app is
        // initialized and LocationDebugUtils reports a non-zero test code.
        if (BaseApplication.isInitialized() && LocationDebugUtils.getTestResultCode() != 0) {
            WeatherUtils.showLocationCodeDialog(activity);
        }
    }

    public final void logLocation(AMapLocation locationData) {
        // Logging and the toast happen only after BaseApplication is initialized.
        if (BaseApplication.isInitialized()) {
            String s = LocationDebugUtils.describeLocation(locationData);
            Logger.info(s);
            showToast(s, Toast.LENGTH_SHORT);
        }
    }

    public final void requestLocation(boolean google) {
        try {
            ViewUtils.setVisibilityIfChanged(container, View.VISIBLE);
            // Incremented before the request starts, so the count includes the request being made;
            // each call also replaces locator with a new controller.
            attemptCount++;
            locator = new LocationController(MyApplication.getAppContext2(), google);
            // Both callbacks go through the static helpers: a fix runs processLocation and a
            // failure runs onLocateFailed.
            locator.startLocationWithCache(true, new LocationResultListener.LocationCallback2() {
                @Override
                public void onSuccess(AMapLocation locationData) {
                    notifyLocated(CityLocator.this, locationData);
                    // The else-if clears at most one flag per success, and the success is reported
                    // under the event of the failure that set it.
                    if (isManualOpening(CityLocator.this)) {
                        setManualOpening(CityLocator.this, false);
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "PositioningClosed_ManualOpening", "type", "定位成功");
                    }else if (isFuzzyFailure(CityLocator.this)){
                        setFuzzyFailure(CityLocator.this,false);
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "FuzzyPositioning_Failure_Jump", "type", "定位成功");
                    }
                }

                @Override
                public void onFailure(int errorCode, AMapLocation locationData) {
                    notifyLocateFailed(CityLocator.this, errorCode, locationData);
                }
            });
        } catch (Exception ignored) {
        }
    }

    public void locate() {
        // Offline shows the network tip dialog; online shows the permission flow whose grant makes
        // the first request.
        boolean connected = NetworkUtils.isNetworkConnected(MyApplication.getAppContext2());
        if (!connected) {
            showPermissionDialog();
        } else {
            showConfirmDialog();
        }
    }


    /**
     * Loads weather for one city in the background and caches it in the shared weather map. Back
     * on the UI thread it either selects the city and posts the main-fragment events, or shows a
     * toast, and then hides the container.
     */
    public class WeatherFetchTask extends AsyncTask<Void, Void, WeatherInfo> {
        public CityInfo city;

        public WeatherFetchTask(CityInfo city) {
            this.city = city;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the container while the fetch runs; onPostExecute hides it on both outcomes.
            if (container != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        container.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        @Override
        public WeatherInfo doInBackground(Void... params) {
            WeatherInfo weatherInfo = null;
            // A null city or a cancelled task returns null, which onPostExecute treats as failure.
            if (city != null && !isCancelled()) {
                weatherInfo = WeatherTextUtils.loadWeatherInfo(MyApplication.getAppContext2(), city, false);

                // Location cities share the fixed "Location" key, so a newer fix overwrites the
                // earlier entry; other cities are keyed by their id.
                if (city.isLocation()) {
                    WeatherUtils.getWeatherMap().put("Location", weatherInfo);
                } else {
                    WeatherUtils.getWeatherMap().put(city.getId(), weatherInfo);
                }
            }
            return weatherInfo;
        }

        @Override
        public void onPostExecute(WeatherInfo weatherInfo) {
            super.onPostExecute(weatherInfo);
            if (weatherInfo != null) {
                CitySelector.onCitySelected(city);
                // Posted after CitySelector records the city, each carrying 1 as payload; the
                // callback then reports success.
                LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE").post(1);
                LiveEventBus.get("KEY_TO_MAIN_FRAGMENT").post(1);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                // On failure the toast text depends on connectivity, a failed weather lookup when
                // connected and network unavailable otherwise; type 0 is Toast.LENGTH_SHORT.
                boolean connected = NetworkUtils.isNetworkConnected(MyApplication.getAppContext2());
                if (connected) {
                    showMessage(CityLocator.this, getActivity(CityLocator.this).getResources().getString(R.string.failed_to_get_weather_info), 0);
                } else {
                    showMessage(CityLocator.this, getActivity(CityLocator.this).getResources().getString(R.string.NETWORK_UNAVAILABLE), 0);
                }

                if (callback != null) {
                    callback.onFailure();
                }
            }
            ViewUtils.setVisibilityIfChanged(container, View.GONE);
        }
    }


    /**
     * Result of a whole locate-and-fetch cycle, called from onPostExecute on the UI thread; set
     * through setCallback and possibly null.
     */
    public interface LocateCallback {
        void onFailure();

        void onSuccess();
    }

    /**
     * Static accessors take the instance explicitly, and the anonymous classes and
     * WeatherFetchTask use some of them to reach fields and methods; the setters return the value
     * they assigned.
     */
    public static FragmentActivity getActivity(CityLocator cityLocator) {
        return cityLocator.activity;
    }

    public static void startLocating(CityLocator cityLocator, boolean google) {
        cityLocator.requestLocation(google);
    }

    public static void notifyLocated(CityLocator cityLocator, AMapLocation locationData) {
        cityLocator.processLocation(locationData);
    }

    public static void notifyLocateFailed(CityLocator cityLocator, int errorCode, AMapLocation locationData) {
        cityLocator.onLocateFailed(errorCode, locationData);
    }

    public static boolean isManualOpening(CityLocator cityLocator) {
        return cityLocator.manualOpening;
    }

    public static boolean setManualOpening(CityLocator cityLocator,boolean manualOpening) {
        cityLocator.manualOpening = manualOpening;
        return manualOpening;
    }

    public static boolean isFuzzyFailure(CityLocator cityLocator) {
        return cityLocator.fuzzyFailure;
    }
    public static boolean setFuzzyFailure(CityLocator cityLocator,boolean fuzzyFailure) {
        cityLocator.fuzzyFailure = fuzzyFailure;
        return fuzzyFailure;
    }

    public static ExecutorService getExecutor(CityLocator cityLocator) {
        return cityLocator.executor;
    }

    public static RelativeLayout getContainer(CityLocator cityLocator) {
        return cityLocator.container;
    }

    public static LocateCallback getCallback(CityLocator cityLocator) {
        return cityLocator.callback;
    }

    public static void showMessage(CityLocator cityLocator, String msg, int type) {
        cityLocator.showToast(msg, type);
    }

}
