/*
 * Backs one city page of the weather pager. On creation it takes this page's cached WeatherInfo
 * from the shared map by list position and sets up pull-to-refresh. A refresh either runs an AMap
 * location lookup for the "Location" entry or looks the city up in CityDB, then runs
 * GetWeatherInfoTask. The task skips the network while cached data is newer than the auto-update
 * interval, stores new results in the shared map, and on the UI thread either rebuilds the page
 * through destroyView(true) and loadWeatherInfo() or updates the title, label, toasts and
 * notification. After a refresh made offline, a connectivity receiver starts a new refresh when
 * the network returns.
 */
package com.lu.weather.fragment.abs;

import com.lu.ashionweather.fragment.abs.AbsBaseFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.provider.Settings;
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
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.lu.view.pullRefresh.PullToRefreshBase;
import com.lu.view.pullRefresh.PullToRefreshScrollView;
import com.lu.ashionweather.R;
import com.lu.utils.LanguageUtils;
import app.util.NetworkUtils;
import com.lu.ashionweather.AppConstant.StaticVariable;
import com.lu.ashionweather.MyApplication;
import com.lu.weather.activity.StartActivity;
import com.lu.news.city.CityInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.db.CityDB;
import com.lu.weather.gdmap.GdLocationListener;
import com.lu.weather.gdmap.GdMapLocation;
import com.lu.weather.utils.DateUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.utils.WeatherUtils;

import java.util.Date;
import java.util.List;

public abstract class AbsWeatherFragment extends AbsBaseFragment {
    public int alphaValue = 0;
    /**
     * Cached data for this page, first read in init() and replaced in onPostExecute when a fresh
     * result arrives; its request times decide whether GetWeatherInfoTask skips the network.
     */
    protected WeatherInfo mWeatherInfo;
    protected boolean isPrepared = false;
    protected boolean isRefreshed = false;
    /**
     * 是否正在手动刷新
     */
    protected boolean isRefreshing = false;
    protected LinearLayout adLayoutBottom;
    protected View notNet;
    protected TextView titleLocation;
    protected ImageView imageSwitcher;
    protected PullToRefreshScrollView pullToRefreshScrollView;
    protected ImageButton shareBtnLayout;
    protected RelativeLayout manageCityBtnLayout;

    /**
     * Must be set before init() runs, because initPullToRefresh and onPostExecute find their views
     * inside it.
     */
    protected ViewGroup rootView;
    // 模糊背景ID
    protected int vagueBgDrawableId;
    protected AbsBaseMainFragment baseMainFragment;
    /**
     * Index into Utils.getCityList(), also passed to the main fragment's title, background and
     * notification calls.
     */
    protected int position;
    protected ImageView titleLocationImage;
    private RelativeLayout showCityLayout;
    /**
     * Created and registered at most once, on the application context, and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver networkConnectReceiver;

    /**
     * This constructor leaves baseMainFragment null, so a refresh that does not produce fresh data
     * restarts StartActivity and finishes the activity instead of updating the title.
     */
    public AbsWeatherFragment() {
    }

    public AbsWeatherFragment(AbsBaseMainFragment baseMainFragment, int position, ImageView imageSwitcher) {
        this.baseMainFragment = baseMainFragment;
        this.position = position;
        this.imageSwitcher = imageSwitcher;
    }

    /**
     * mWeatherInfo is read only when both the map and the city list are non-empty, and stays null
     * if the map has no entry for this city. The subclass hooks run after the scroll view exists.
     */
    protected void init() {
        if (Utils.getWeatherInfoMap().size() > 0 && Utils.getCityList().size() > 0) {
            mWeatherInfo = (WeatherInfo) Utils.getWeatherInfoMap().get(Utils.getCityList().get(position));
        }
        initViewHeight();
        initPullToRefresh();
        initMiddleAd();
        initBottomAd();
        initListener();
    }

    protected void initListener() {
        if (notNet != null) {
            // Opens the general system Settings screen.
            notNet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent wifiSettingsIntent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(wifiSettingsIntent);
                }
            });
        }
    }

    private void initPullToRefresh() {
        pullToRefreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.pull_refresh_scrollview);
        // Pulling works only from the top edge.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // The flag defaults to true and is cleared at once, so the guide overlay and this touch
        // listener are set up only on the first creation after install.
        if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), "isGuideMenu1", true)) {
            SharedPreferenceUtils.saveBoolean(MyApplication.getContextObject(), "isGuideMenu1", false);
            if (StaticVariable.guideFrameLayout != null) {
                StaticVariable.guideFrameLayout.setVisibility(View.VISIBLE);
            }
            pullToRefreshScrollView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            FrameLayout frameLayout = StaticVariable.guideFrameLayout;
                            if (frameLayout != null && frameLayout.getVisibility() == View.VISIBLE) {
                                frameLayout.setVisibility(View.GONE);
                            }
                            break;
                    }
                    // Returning false lets the scroll view still handle the touch, so the guide is
                    // hidden without blocking the scroll.
                    return false;
                }
            });
        }
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isRefreshing = true;
                if (notNet != null) {
                    notNet.setVisibility(View.GONE);
                }
                String cityId = (String) Utils.getCityList().get(position);
                // Only the "Location" entry, and only while online, is located by GPS. Every other
                // case, offline "Location" included, falls to a CityDB lookup by id.
                if (TextUtils.equals("Location", cityId) && NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {

                    GdMapLocation gdMapLocation = new GdMapLocation(getActivity());
                    GdLocationListener gdLocationListener = new GdLocationListener();
                    gdLocationListener.setGdMapLocationReqListener(new GdLocationListener.GdMapLocationReqListener() {
                        @Override
                        public void locationSuccess(final AMapLocation location) {
                            if (!LanguageUtils.isChinaMainlandUser()) {
                                Utils.addUmCount("Getpositionok", "国家", LanguageUtils.getCountryName());
                            }
                            // The display name saved under "Location" is the title name for
                            // Chinese-area users, Taiwan included, and the English name from
                            // CityDB for everyone else.
                            if (LanguageUtils.isChinaContainsTWUser()) {
                                SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "Location", Utils.getTitleShowCityName(location));
                            } else {
                                SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "Location", CityDB.getCityDB(MyApplication.getContextObject()).getCityNameEN(location.getCity()));
                            }
                            // The detail lookup reads the database, so it runs off the main
                            // thread. The first match is marked as the location city and renamed
                            // with the saved name.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    List<CityInfo> detailCityInfo = CityDB.getCityDB(MyApplication.getContextObject()).getDetailCityInfoByGdMap(MyApplication.getContextObject(), location);
                                    if (detailCityInfo != null && detailCityInfo.size() > 0) {
                                        CityInfo cityInfo = detailCityInfo.get(0);
                                        cityInfo.setLocation(true);
                                        if (LanguageUtils.isChinaContainsTWUser()) {
                                            cityInfo.setNameChinese(SharedPreferenceUtils.getString(MyApplication.getContextObject(), "Location", "N/A"));
                                        } else {
                                            cityInfo.setNameEnglish(SharedPreferenceUtils.getString(MyApplication.getContextObject(), "Location", "N/A"));

                                        }
                                        StaticVariable.locationCityInfo = cityInfo;
                                    }
                                    // If no match was found, StaticVariable.locationCityInfo keeps
                                    // its earlier value, which may be null, and the task still
                                    // runs with it.
                                    new GetWeatherInfoTask(StaticVariable.locationCityInfo).execute();
                                }
                            }).start();
                        }

                        @Override
                        public void locationFail() {
                            // A null city makes doInBackground skip the fetch and return null, so
                            // onPostExecute takes the failure path without the "failed" toast.
                            new GetWeatherInfoTask(null).execute();
                        }
                    });
                    gdMapLocation.setLocationListener(gdLocationListener);
                    gdMapLocation.startLocation();
                    // Counts each location attempt by users outside mainland China, paired with
                    // the success count above.
                    if (!LanguageUtils.isChinaMainlandUser()) {
                        Utils.addUmCount("Getposition", "国家", LanguageUtils.getCountryName());
                    }
                } else {
                    CityInfo cityInfo = CityDB.getCityDB(MyApplication.getContextObject()).getCityInfoById(cityId);
                    new GetWeatherInfoTask(cityInfo).execute();
                }
            }
        });
    }

    /**
     * Empty hook, called after a refresh that reused fresh cached data.
     */
    public void onGetWeatherSuccess() {
    }

    /**
     * The null check keeps the receiver from being registered twice. Once registered, it restarts
     * the refresh on every later connectivity broadcast that finds the network up, until
     * onDestroy.
     */
    private void registerNetworkConnectReceiver() {
        if (networkConnectReceiver == null) {
            networkConnectReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (NetworkUtils.isNetworkConnected(context)) {
                        if (pullToRefreshScrollView != null) {
                            pullToRefreshScrollView.firstRefreshing();
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
            MyApplication.getContextObject().registerReceiver(networkConnectReceiver, filter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // false marks a real teardown; onPostExecute passes true when it only clears the page to
        // rebuild it.
        destroyView(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A non-null receiver was always registered when it was created, so unregistering here is
        // paired.
        if (networkConnectReceiver != null) {
            MyApplication.getContextObject().unregisterReceiver(networkConnectReceiver);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Records which page was left, in shared static state.
        StaticVariable.postionBack = position;
    }

    protected abstract void initViewHeight();

    protected abstract void initMiddleAd();

    protected abstract void initBottomAd();

    /**
     * Fills the page from mWeatherInfo. Called after destroyView(true) when fresh data arrives.
     */
    protected abstract void loadWeatherInfo();

    protected abstract void destroyView(boolean isRefresh);

    /**
     * Runs once per refresh; cityInfo may be null when location failed or the lookup found
     * nothing.
     */
    public class GetWeatherInfoTask extends AsyncTask<Void, Void, WeatherInfo> {

        /**
         * True only when the fetch was skipped because cached data was still fresh. Then the
         * result is null, but the refresh counts as a success.
         */
        private boolean isSuccess;
        private CityInfo cityInfo;

        public GetWeatherInfoTask(CityInfo cityInfo) {
            this.cityInfo = cityInfo;
        }

        @Override
        protected WeatherInfo doInBackground(Void... params) {
            WeatherInfo weatherInfo = null;
            if (NetworkUtils.isNetworkConnected(MyApplication.getContextObject()) && cityInfo != null) {
                if (mWeatherInfo != null && (new Date().getTime() - mWeatherInfo.getRequestTime() < MyApplication.getContextObject().getResources().getInteger(R.integer.auto_update_interval))) {
                    if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), "isFirstGetCaiyunData" + cityInfo.getId(), true)) {
                        SharedPreferenceUtils.saveBoolean(MyApplication.getContextObject(), "isFirstGetCaiyunData" + cityInfo.getId(), false);
                    } else {
                        isSuccess = true;
                        return weatherInfo;
                    }
                    if (new Date().getTime() - mWeatherInfo.getRequestCaiyunTime() < MyApplication.getContextObject().getResources().getInteger(R.integer.auto_update_interval)) {
                        isSuccess = true;
                        return weatherInfo;
                    }
                }
                // The result is stored in the shared map even when it is null, under "Location"
                // for the location city and under the city id otherwise.
                weatherInfo = WeatherUtils.getWeatherInfo(MyApplication.getContextObject(), cityInfo, false);
                if (cityInfo.isLocation()) {
                    Utils.getWeatherInfoMap().put("Location", weatherInfo);
                } else {
                    Utils.getWeatherInfoMap().put(cityInfo.getId(), weatherInfo);
                }
            }
            return weatherInfo;
        }

        @Override
        protected void onPostExecute(WeatherInfo result) {
            super.onPostExecute(result);
            try {
                // Only a result requested within the interval rebuilds the page. A null result, a
                // stale result, or a skipped fetch all take the else branch.
                if (result != null && MyApplication.getContextObject() != null && (new Date().getTime() - result.getRequestTime() < MyApplication.getContextObject().getResources().getInteger(R.integer.auto_update_interval))) {
                    destroyView(true);
                    mWeatherInfo = result;
                    mWeatherInfo.setRefreshTime(System.currentTimeMillis());
                    loadWeatherInfo();
                } else {
                    if (baseMainFragment != null) {
                        // Redraws the title and background from the current state without changing
                        // this page's data.
                        baseMainFragment.initTitle(position);
                        baseMainFragment.changeMainBg(position);
                    } else {
                        Intent mainIntent = new Intent(MyApplication.getContextObject(), StartActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getContextObject().startActivity(mainIntent);
                        // Any exception here, for example from a detached fragment, is caught by
                        // the outer handler and only printed.
                        getActivity().finish();
                    }
                    // Only a skipped fetch with existing data updates the pull label to the
                    // current time and calls onGetWeatherSuccess().
                    if (mWeatherInfo != null && isSuccess) {
                        mWeatherInfo.setRefreshTime(System.currentTimeMillis());
                        pullToRefreshScrollView.getLoadingLayoutProxy().setPullLabel(getString(R.string.update_time) + " " + DateUtils.formatDateHHmm(new Date(mWeatherInfo.getRefreshTime())));
                        onGetWeatherSuccess();
                    }
                    if (pullToRefreshScrollView != null) {
                        // Always ends the refresh animation, whatever the outcome.
                        pullToRefreshScrollView.onRefreshComplete();
                    }
                    try {
                        if (isRefreshing) {
                            isRefreshing = false;
                            // Offline: show the no-network view and a toast, and arm the receiver
                            // so the refresh retries when the network returns.
                            if (!NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {
                                if (notNet != null) {
                                    notNet.setVisibility(View.VISIBLE);
                                }
                                Toast.makeText(MyApplication.getContextObject(), com.lu.news.R.string.no_net_words, Toast.LENGTH_SHORT).show();
                                registerNetworkConnectReceiver();
                            } else {
                                // The "failed" toast needs no data and no skip, and it is not
                                // shown when there was no city to fetch. A skip or any non-null
                                // result shows the "just released" text and the new-data toast.
                                if (result == null && !isSuccess) {
                                    if (cityInfo != null) {
                                        Toast.makeText(MyApplication.getContextObject(), com.lu.news.R.string.failed, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    TextView publishTime = (TextView) rootView.findViewById(R.id.publishTime);
                                    publishTime.setText(getString(R.string.just_release));
                                    Toast.makeText(MyApplication.getContextObject(), R.string.widget_update_new_data, Toast.LENGTH_SHORT).show();
                                }
                                if (notNet != null) {
                                    notNet.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Updates the default-city notification on every path through the else branch,
                    // failures included.
                    Utils.updateDefaultCityNotification(MyApplication.getContextObject(), position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
