/*
 * Runs the flow that adds the device's current location as a weather city. `toAddLocationCity`
 * checks the network and then location permission before `startLocation` asks the map SDK for a
 * fix. A failed first attempt is retried once with a reset. A fix is matched to a stored city on a
 * worker thread. `GetWeatherInfoTask` then loads that city's weather, shares the result over
 * LiveEventBus and `OnLocationListener`, and hides the progress bar. Failures choose among a
 * permission prompt, a precise-location prompt and a generic failure dialog. The two error flags
 * carry over to the next attempt so its outcome can be reported against them.
 */
package com.lu.ashionweather.drawer;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.db.WeatherCityDB;
import com.lu.ashionweather.dialog.LocationFailedDialog;
import com.lu.ashionweather.inter.ILatLonSearchView;
import com.lu.ashionweather.presenter.LatLonSearchPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.StartPermission;
import com.lu.ashionweather.utils.Utils;
import app.weather.ui.CitySelector;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.autoupdate.utils.ThreadPool;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.dialog.FirstTypeDialog;
import com.lu.dialog.NetConnectDialog;
import app.util.NetworkUtils;
import com.lu.gdmap.GdLocationListener;
import com.lu.gdmap.GdMapLoactionUtils;
import com.lu.gdmap.GdMapUtils;
import com.lu.listener.PermissionDialogClickListener;
import com.lu.news.city.CityInfo;
import com.lu.utils.LogUtil;
import com.lu.utils.Maps;
import com.lu.utils.NetMobileUtils;
import com.lu.utils.NetWifiUtils;
import com.lu.utils.Toast;
import com.lu.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class LocationControl implements ILatLonSearchView {
    /**
     * Set when a failure with code 20 sends the user to the precise-location dialog; the next
     * success or failure reports an event tagged with this flag and, on success, clears it.
     */
    private boolean coarseLocationError = false;
    /**
     * Set when a failure with code 12 sends the user to the permission dialog; it is checked
     * before `coarseLocationError`, so it wins if both are set.
     */
    private boolean missingLocationError = false;
    /**
     * Executor for `GetWeatherInfoTask`, taken once from the shared pool when the object is built.
     */
    private ExecutorService threadPoolExec = ThreadPool.get();
    private FragmentActivity mActivity;
    private NetConnectDialog netConnectDialog;
    private RelativeLayout mAddCityProgressbar;
    private PermissionDialogClickListener dialogClickListener;
    private OnLocationListener mOnLocationListener;
    private StartPermission permission;
    GdMapLoactionUtils gdMapLoactionUtils;
    /**
     * Only `searchLocation` reads this, so a search result that arrives after `onDestroy` is
     * dropped.
     */
    private boolean isOnDestroy;
    /**
     * Counts location attempts since the last success. `doLocation` resets it to 0, and
     * `doLocationFail` uses its parity to decide whether to retry.
     */
    private int startLocationIndex;

    public LocationControl(FragmentActivity mActivity, RelativeLayout mAddCityProgressbar) {
        this.mActivity = mActivity;
        this.mAddCityProgressbar = mAddCityProgressbar;
    }

    /**
     * Entry point: with no network it offers the connect dialog and stops; otherwise it goes on to
     * the permission check, which starts locating.
     */
    public void toAddLocationCity() {
        if (!NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {
            openNetConnectDialog();
            return;
        }
        checkPermission();
    }

    public void setOnLocationListener(OnLocationListener mOnLocationListener) {
        this.mOnLocationListener = mOnLocationListener;
    }

    public void setIDialogClickListener(PermissionDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    /**
     * The dialog is built once and reused, but its listeners are re-registered on every call. The
     * left button turns on mobile data and the center one opens Wi-Fi, and each ignores rapid
     * repeat taps.
     */
    private void openNetConnectDialog() {
        if (netConnectDialog == null) {
            netConnectDialog = new NetConnectDialog(mActivity);
        }
        netConnectDialog.updateReadMode();
        netConnectDialog.init(new FirstTypeDialog.OnClickLeftListener() {
            @Override
            public void onClick(View mView) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                new NetMobileUtils(mActivity).connectNetWorkMobile();
            }
        }, new FirstTypeDialog.OnClickCenterListener() {
            @Override
            public void onClick(View mView) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                NetWifiUtils.getInstance(mActivity).openWifi();
            }
        }, null);
        netConnectDialog.show();
    }

    /**
     * `StartPermission` is created lazily and kept until `onDestroy`; its listener starts a fresh
     * (non-reset) location only when permission is granted.
     */
    private void checkPermission() {
        if (permission == null) {
            permission = new StartPermission(mActivity);
            permission.setOnPermissionListener(new StartPermission.OnPermissionListener() {
                @Override
                public void onPermissionComplete(boolean isPermission, Dialog dialog) {
                    if (isPermission) {
                        startLocation(false);
                    }
                }
            });
        }
        // Set again on every call because `setIDialogClickListener` may replace the listener after
        // the permission helper was first created.
        permission.setIDialogClickListener(dialogClickListener);
        permission.showPermsssionDescDialog(true);
    }

    /**
     * Each attempt shows the progress bar, bumps the attempt counter and builds a new location
     * helper, passing `isReset` through.
     */
    private void startLocation(boolean isReset) {
        try {
            ViewUtils.setVisibility(mAddCityProgressbar, View.VISIBLE);
            startLocationIndex++;
            gdMapLoactionUtils = new GdMapLoactionUtils(MyApplication.getContextObject(), isReset);
            // On success, after handing the fix to `doLocation`, an event is reported only if the
            // previous failure had set one of the two error flags; that flag is then cleared.
            gdMapLoactionUtils.startLocation(true, new GdLocationListener.GdMapLocationReqListener() {
                @Override
                public void locationSuccess(AMapLocation mAMapLocation) {
                    doLocation(mAMapLocation);
                    if (missingLocationError) {
                        missingLocationError = false;
                        UmengUtils.onEvent(BaseApplication.getContext(), "PositioningClosed_ManualOpening", "type", "定位成功");
                    } else if (coarseLocationError) {
                        coarseLocationError = false;
                        UmengUtils.onEvent(BaseApplication.getContext(), "FuzzyPositioning_Failure_Jump", "type", "定位成功");
                    }

                }

                @Override
                public void locationFail(int errorCode, AMapLocation mAMapLocation) {
                    doLocationFail(errorCode, mAMapLocation);
                }

            });
        } catch (Exception e) {
        }
    }

    /**
     * A successful fix resets the attempt counter first. The city database lookup then runs on the
     * pool, and the weather task is started back on the UI thread, where `AsyncTask` must be
     * executed.
     */
    private void doLocation(final AMapLocation mAMapLocation) {
        if (mActivity == null) {
            return;
        }
        startLocationIndex = 0;
        showLocationMessage(mAMapLocation);
        ThreadPool.get().execute(new Runnable() {
                                     @Override
                                     public void run() {
                                         try {
                                             if (mActivity == null) {
                                                 return;
                                             }
                                             CitySelector.onLocationReceived(mAMapLocation);
                                             CityInfo mCityInfo = null;
                                             // The first returned city is used. It is marked as
                                             // the location city and stored as the global located
                                             // city only when the lookup returned at least one
                                             // entry.
                                             List<CityInfo> mCityInfos = WeatherCityDB.getCityDB(
                                                     mActivity.getApplicationContext()).getDetailCityInfoByGdMap(
                                                     mActivity.getApplicationContext(), mAMapLocation);
                                             if (mCityInfos != null && mCityInfos.size() > 0) {
                                                 mCityInfo = mCityInfos.get(0);
                                                 if (BaseApplication.isDebug()) {
                                                     LogUtil.i("定位城市 数据库经纬度：" + mCityInfo.getLat() + "...." + mCityInfo.getLon() +
                                                             "..定位的值.." + mAMapLocation.getLatitude() + "...." + mAMapLocation.getLongitude());
                                                 }
                                                 mCityInfo.setLocation(true);
                                                 AppConstant.StaticVariable.locationCityInfo = mCityInfo;
                                             }
                                             // It stays null when nothing matched;
                                             // `GetWeatherInfoTask` then returns null and takes
                                             // its failure path.
                                             final CityInfo matchedCityInfo = mCityInfo;
                                             mActivity.runOnUiThread(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     if (threadPoolExec != null) {
                                                         new GetWeatherInfoTask(
                                                                 matchedCityInfo)
                                                                 .executeOnExecutor(threadPoolExec);
                                                     }
                                                 }
                                             });
                                         } catch (Exception e) {
                                         }
                                     }
                                 }
        );
    }

    /**
     * Debug builds only: logs the formatted fix and shows it as a toast.
     */
    private void showLocationMessage(AMapLocation aMapLocation) {
        if (BaseApplication.isDebug()) {
            String location = GdMapUtils.getLocationStr(aMapLocation);
            LogUtil.i(location);
            safeToast(location, 0);
        }
    }

    private void doLocationFail(int errorCode, AMapLocation mAMapLocation) {
        if (BaseApplication.isDebug()) {
            String message = "错误码：" + errorCode;
            safeToast(message, 0);
        }
        try {
            // An odd attempt count means the first try of a round failed: retry once with reset
            if (startLocationIndex % 2 == 1) {
                if (startLocationIndex == 1) {
                    addUmeng(errorCode, "负一屏第一次定位失败");
                }
                startLocation(true);
                return;
            }
            // Only even-numbered attempts get here, so this event tags the attempt number, for
            // example 2.
            addUmeng(errorCode, "负一屏第" + startLocationIndex + "次定位失败");
            // A code of 0 with a location object goes to the latitude/longitude search instead of
            // showing any failure dialog; its outcome comes back through `searchLocation`.
            if (errorCode == 0 && mAMapLocation != null) {
                getLocationHaveCity(mAMapLocation);
                return;
            }
            // Reports the outcome of an attempt made after the user was sent to fix an earlier
            // failure. This runs before the flags below are set for the current error.
            if (missingLocationError) {
                UmengUtils.onEvent(BaseApplication.getContext(), "PositioningClosed_ManualOpening", "errorCode", String.valueOf(errorCode));
            } else if (coarseLocationError) {
                UmengUtils.onEvent(BaseApplication.getContext(), "FuzzyPositioning_Failure_Jump", "errorCode", String.valueOf(errorCode));
            }

            // Each remaining branch ends the attempt, so the progress bar is hidden before a
            // dialog is chosen by error code.
            ViewUtils.setVisibility(mAddCityProgressbar, View.GONE);
            if (errorCode == 12) {
                missingLocationError = true;
                Utils.isStartLocationPermission(mActivity, R.style.custom_share_dialog_style, dialogClickListener);
            } else if (errorCode == 20) {
                coarseLocationError = true;
                UmengUtils.onEvent(BaseApplication.getContext(), "FuzzyPositioning_Failure");
                Utils.showOpenPrecisePermissionDialog(mActivity, R.style.custom_share_dialog_style, dialogClickListener);
            } else {
                showFailedDialog();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The presenter receives this object as its view, so its result arrives in `searchLocation`.
     */
    private void getLocationHaveCity(AMapLocation mAMapLocation) {
        new LatLonSearchPresenter(this, mActivity).search(mAMapLocation);
    }

    @Override
    public void searchLocation(AMapLocation mAMapLocation) {
        if (isOnDestroy) {
            return;
        }
        if (mAMapLocation != null) {
            doLocation(mAMapLocation);
        } else {
            ViewUtils.setVisibility(mAddCityProgressbar, View.GONE);
            showFailedDialog();
        }
    }

    /**
     * Debug builds also offer the location-code dialog when `GdMapUtils` reports a nonzero code.
     */
    private void showFailedDialog() {
        new LocationFailedDialog(mActivity, R.style.custom_share_dialog_style).show();
        if (BaseApplication.isDebug() && GdMapUtils.getLocationCode() != 0) {
            Utils.showModifyLocationCodeDialog(mActivity);
        }
    }

    /**
     * Skips the toast when the activity is already destroyed. The second argument is passed
     * straight through as the toast duration, and every call here uses 0.
     */
    private void safeToast(String message, int toastLong) {
        if (mActivity.isDestroyed()) {
            return;
        }
        Toast.makeText(mActivity, message, toastLong).show();

    }

    /**
     * Sends a `TargetCity_Failed` event whose two-entry map carries the attempt label and the
     * error code.
     */
    private void addUmeng(int errorCode, String type) {
        HashMap<String, String> map = Maps.newHashMapWithExpectedSize(2);
        map.put("Type", type);
        map.put("errorCode", String.valueOf(errorCode));
        UmengUtils.onEvent(BaseApplication.getContext(), "TargetCity_Failed", map);
    }

    /**
     * Marks the object destroyed and releases the permission helper; a later `checkPermission`
     * would build a new one.
     */
    public void onDestroy() {
        isOnDestroy = true;
        if (permission != null) {
            permission.destroy();
            permission = null;
        }
    }

    /**
     * `GetWeatherInfoTask` calls `onSuccess` once weather loads and `onFail` when it comes back
     * null.
     */
    interface OnLocationListener {
        void onSuccess();

        void onFail();
    }

    /**
     * Loads weather for the matched city off the UI thread and publishes the result.
     */
    private class GetWeatherInfoTask extends AsyncTask<Void, Void, WeatherInfo> {
        private CityInfo cityInfo;

        public GetWeatherInfoTask(CityInfo cityInfo) {
            this.cityInfo = cityInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the progress bar again, since the bar may have been hidden while the city was
            // being matched.
            if (mAddCityProgressbar != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAddCityProgressbar.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        @Override
        protected WeatherInfo doInBackground(Void... params) {
            // A null city from an unmatched location, or a cancelled task, returns null, which
            // leads to the failure toast.
            if (cityInfo == null || isCancelled()) {
                return null;
            }
            WeatherInfo weatherInfo = WeatherUtils.getWeatherInfo(MyApplication.getContextObject(), cityInfo, false);
            // The located city is cached under the fixed key `"Location"` rather than its id, so
            // each new fix replaces the previous located entry.
            if (cityInfo.isLocation()) {
                Utils.getWeatherInfoMap().put("Location", weatherInfo);
            } else {
                Utils.getWeatherInfoMap().put(cityInfo.getId(), weatherInfo);
            }
            return weatherInfo;
        }

        @Override
        protected void onPostExecute(WeatherInfo weatherInfo) {
            super.onPostExecute(weatherInfo);
            // On success it tells `CitySelector`, posts the recreate and navigate events to the
            // main fragment, then notifies the listener.
            if (weatherInfo != null) {
                CitySelector.onCitySelected(cityInfo);
                LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE").post(1);
                LiveEventBus.get("KEY_TO_MAIN_FRAGMENT").post(1);
                if (mOnLocationListener != null) {
                    mOnLocationListener.onSuccess();
                }

            } else {
                // The failure toast differs by connectivity: a slow-network message when
                // connected, otherwise the start-network message.
                if (NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {
                    safeToast(mActivity.getResources().getString(R.string.loading_network_slow), 0);
                } else {
                    safeToast(mActivity.getResources().getString(R.string.start_network_setvice_message), 0);
                }
                if (mOnLocationListener != null) {
                    mOnLocationListener.onFail();
                }
            }

            // Runs on both paths, ending the location flow with the progress bar hidden.
            ViewUtils.setVisibility(mAddCityProgressbar, View.GONE);

        }
    }
}
