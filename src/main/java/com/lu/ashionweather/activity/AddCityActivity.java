/*
 * Lets the user pick a city to track and adds it to the shared saved-city list. A city can come
 * from four places: the hot-city grid, a local database search, a remote search that runs when the
 * local search finds nothing, or the device location. Each chosen city goes to a
 * GetWeatherInfoTask on a one-thread executor. When the weather fetch succeeds, the task records
 * the city id, or the "Location" key, in Utils.getCityList(), saves the list and updates
 * StaticVariable.currentCityIndex. It then either opens MainActivity or sets a result, notifies
 * the static listener and finishes. onDestroy sets isOnDestroy and nulls the executor, so location
 * callbacks that arrive later do nothing.
 */
package com.lu.ashionweather.activity;

import app.util.LocaleUtils;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.lu.ashionweather.AppConstant.StaticVariable;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.adpater.AddCityGridAdapter;
import com.lu.ashionweather.adpater.AddCityListAdapter;
import com.lu.news.city.CityInfo;
import com.lu.ashionweather.bean.heweather.HeWeather6Entitys;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.db.CityDB;
import com.lu.utils.ActivityStackManager;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.utils.LanguageUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import app.stat.ThreadPoolHelper;
import com.lu.autoupdate.utils.UmengUtils;
import app.util.NetworkUtils;
import com.lu.utils.DeviceUtil;
import com.lu.figerflyads.toutiao.TTAdManagerHolder;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.AppConstant;
import com.lu.recommendapp.gdmap.GdLocationListener;
import com.lu.recommendapp.gdmap.GdMapLoactionUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.utils.SharedPreferenceUtils_Pref;
import com.lu.utils.Toast;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 添加城市界面
 */
public class AddCityActivity extends BaseListActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private RelativeLayout rl_all, rl_title, rl_city;
    private View viewLayer;
    private TextView tv_title;
    private EditText searchEditText;
    private ImageButton textDeleteButton, searchBtn;
    private GridView gridView;
    private AddCityGridAdapter gridAdapter;
    private View listLinearLayout, gridLinearLayout;
    private AddCityListAdapter listAdapter;
    private View noContentLayout;
    private GdMapLoactionUtils gdMapLoactionUtils;
    private GetWeatherInfoTask getWeatherInfoTask;
    private RelativeLayout addCityProgressbar;
    /**
     * Current search results. The list adapter shows this list and onListItemClick indexes into
     * it, so both must refer to the same data. It is null while the search box is empty.
     */
    private List<CityInfo> cityInfoList;
    /**
     * Static, so it is shared by every instance and stays set until setOnAddCityListener replaces
     * it. It is called only after a city has been added.
     */
    private static OnAddCityListener onAddCityListener;
    /**
     * When true and no cities are saved, onCreate starts the location permission request at once.
     */
    private boolean isFromStartActivity;
    /**
     * Unbounded queue for threadPoolExec. onDestroy clears it, which drops weather tasks that were
     * queued but never started.
     */
    private LinkedBlockingQueue blockingQueue;
    /**
     * One core and one maximum thread over an unbounded queue, so weather tasks run one at a time
     * in the order they were submitted. Fast repeated taps queue up instead of changing the city
     * list at the same time.
     */
    private ExecutorService threadPoolExec;//线程池
    /**
     * Allows one automatic location retry per activity instance. doLocationFail sets it to false
     * and nothing sets it back.
     */
    private boolean isNeedResetLocation = true;
    /**
     * When true, a successful add leaves currentCityIndex unchanged, sets result 1 and does not
     * open MainActivity.
     */
    private boolean isFromVoiceBroadcast;
    /**
     * Checked by the location callbacks so they stop once the activity is destroyed.
     */
    private boolean isOnDestroy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_add_city);
        blockingQueue = new LinkedBlockingQueue();
        threadPoolExec = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, blockingQueue);
        Intent intent = getIntent();
        if (intent != null) {
            isFromStartActivity = intent.getBooleanExtra("isFromStartActivity", false);
            // The voice-broadcast flag is read only when the start-activity flag is false, so at
            // most one of the two is ever true.
            if (isFromStartActivity) {
            } else {
                isFromVoiceBroadcast = intent.getBooleanExtra("isFromVoiceBroadcast", false);
            }
        }
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        viewLayer = findViewById(R.id.viewLayer);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_city = (RelativeLayout) findViewById(R.id.rl_city);
        View backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        searchEditText = (EditText) findViewById(R.id.searchEditText);//搜索城市输入框
        searchEditText.setOnFocusChangeListener(focusChangeListener);//增加焦点变化获取监听器
        textDeleteButton = (ImageButton) findViewById(R.id.textDeleteButton);
        textDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clearing the search returns the screen to the hot-city grid and hides both the
                // result list and the empty-result view.
                textDeleteButton.setVisibility(View.GONE);
                searchEditText.setText("");
                gridLinearLayout.setVisibility(View.VISIBLE);
                listLinearLayout.setVisibility(View.GONE);
                noContentLayout.setVisibility(View.GONE);
            }
        });
        listLinearLayout = findViewById(R.id.listLinearLayout);
        listLinearLayout.setVisibility(View.GONE);
        listAdapter = new AddCityListAdapter(this);
        setListAdapter(listAdapter);
        searchEditText.addTextChangedListener(searchTextWatcher);//增加文本变化监听
        gridLinearLayout = findViewById(R.id.gridLinearLayout);
        gridLinearLayout.setVisibility(View.VISIBLE);
        gridView = (GridView) findViewById(R.id.gridView);
        // Users outside mainland China, Hong Kong, Macao and Taiwan get a two-column grid.
        if (!LanguageUtils.isChinaContainsTWUser()) {//是否是中国大陆和港澳台用户
            gridView.setNumColumns(2);
        }
        gridAdapter = new AddCityGridAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (NetworkUtils.isNetworkConnected(getApplicationContext())) {//网络判断是否连接
                    // For users other than USA users, grid item 0 is the locate entry, so hot
                    // cities sit one place further on. For example, position 3 reads hot-list
                    // index 2. USA users have no locate entry, so the position is used as the
                    // index directly.
                    if (position == 0 && !com.lu.utils.LanguageUtils.isUSAUser()) {//判断是否是定位
                        applyLocationPermission();//申请定位权限
                    } else {
                        CityInfo cityInfo = (CityInfo) Utils.getHotCityInfoList(MyApplication.getContextObject()).get(com.lu.utils.LanguageUtils.isUSAUser() ? position : position - 1);//获取城市信息
                        if (cityInfo != null) {
                            // threadPoolExec is null after onDestroy, so a late click starts no
                            // task.
                            if (threadPoolExec != null) {
                                getWeatherInfoTask = new GetWeatherInfoTask(cityInfo);//执行添加城市
                                getWeatherInfoTask.executeOnExecutor(threadPoolExec);
                            }
                        } else {//当前城市为空则提示
                            Toast.makeText(getApplicationContext(), getString(R.string.loading_network_slow), 0).show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.start_network_setvice_message), 0).show();
                }
            }
        });
        searchBtn = (ImageButton) findViewById(R.id.searchBtnLayout);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            private WeatherInfo weatherInfo = null;
            private String inputText = null;

            @Override
            public void onClick(View arg0) {
            }
        });
        noContentLayout = findViewById(R.id.noContentLayout);
        noContentLayout.setVisibility(View.GONE);
        addCityProgressbar = (RelativeLayout) findViewById(R.id.rl_addcity_progressbar);
        // Returning true makes the progress overlay consume every touch. This blocks taps on the
        // grid and list while a city is being added.
        addCityProgressbar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Location starts automatically only when no city is saved, the user is not a USA user,
        // the screen was opened from the start activity and the network is connected. When it was
        // opened from anywhere else with an empty list, only a toast is shown.
        if (Utils.getCityList().size() != 0 || com.lu.utils.LanguageUtils.isUSAUser()) {

        } else {
            if (isFromStartActivity) {
                if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
                    applyLocationPermission();//启动定位权限申请
                }
            } else {
                Toast.makeText(this, R.string.toast_city_null, 0).show();

            }
        }
        initNetChangeListener();
        netConnectListener.setPopupNetAlert(true);
        updateReadMode();
    }

    /**
     * Applies the read-mode colours to the title bar, backgrounds, search box, texts and list
     * divider. Any exception is swallowed, so a failure leaves the theme partly applied instead of
     * stopping onCreate.
     */
    private void updateReadMode() {
        try {
            isSetStatusBar = true;//不要透明状态栏要求状态栏变化情况
            StatusBarUtil.setColor(this, getResources().getColor(ReadModeResource.READ_MODE_STATUS_BAR_COLOR));
            ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_TITLE_BAR_BACKGROUND, rl_title);
            ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE, rl_all);
            viewLayer.setVisibility(View.VISIBLE);
            ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
            // The list, the grid and the city container share one background resource.
            View[] views = {getListView(), gridView, rl_city};
            ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND, views);
            ReadModeUtils.setBackgroundResource(WeatherReadModeResource.ADD_CITY_ROUND_DIALOG, findViewById(R.id.rl_progressbar));
            ReadModeUtils.setImageResource(ReadModeResource.READ_MODE_EDIT_DELTE, new ImageView[]{textDeleteButton});
            ReadModeUtils.setBackgroundResource(WeatherReadModeResource.ADD_CITY_EDIT_BACKGROUND, searchEditText);
            ReadModeUtils.setEditColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, searchEditText);
            ReadModeUtils.setHintTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, searchEditText);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, (TextView) findViewById(R.id.tv_hot_city), (TextView) findViewById(R.id.tv_no_search_place));
            getListView().setDivider(new ColorDrawable(getResources().getColor(ReadModeResource.READ_MODE_LINE_SELECT)));
            // The divider is 0.5dp, converted to pixels for this device.
            getListView().setDividerHeight(DeviceUtil.dip2px(this, 0.5f));
        } catch (Exception e) {

        }
    }


    public static void setOnAddCityListener(OnAddCityListener onAddCityListener) {
        AddCityActivity.onAddCityListener = onAddCityListener;
    }

    //城市选择监听器
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Ignores a position that is past the end of the current results.
        if (cityInfoList != null && cityInfoList.size() > position) {
            CityInfo cityInfo = cityInfoList.get(position);
            if (threadPoolExec != null) {
                getWeatherInfoTask = new GetWeatherInfoTask(cityInfo);
                getWeatherInfoTask.executeOnExecutor(threadPoolExec);
            }
        }
    }

    /**
     * Preference flag that is set after the first permanent denial of the location permission. The
     * next permanent denial then opens the app-details dialog instead.
     */
    private static String IS_SELECT_NO_SHOW_PERMISSION = "is_select_no_show_permission";

    /**
     * 申请定位权限
     */
    private void applyLocationPermission() {
        //请求定位权限
        RxPermissions.getInstance(AddCityActivity.this)
                .requestEach(
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ).subscribe(new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                // Granted: the flag is cleared and location starts. Permanently denied (no
                // rationale): the first time only sets the flag, and the next time shows the
                // settings dialog. For example, deny with "don't ask again", which saves true,
                // then tap locate again and the dialog opens. A plain denial that still allows a
                // rationale does nothing.
                if (permission.granted) {
                    boolean isSave = SharedPreferenceUtils_Pref.getBoolean(MyApplication.getContextObject(), IS_SELECT_NO_SHOW_PERMISSION, false);
                    if (isSave) {
                        SharedPreferenceUtils_Pref.saveBoolean(MyApplication.getContextObject(), IS_SELECT_NO_SHOW_PERMISSION, false);
                    }
                    startLocation();
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    boolean isSave = SharedPreferenceUtils_Pref.getBoolean(MyApplication.getContextObject(), IS_SELECT_NO_SHOW_PERMISSION, false);
                    if (isSave) {
                        Utils.showOpenApplicationDetailsDialog(AddCityActivity.this);
                    } else {
                        SharedPreferenceUtils_Pref.saveBoolean(MyApplication.getContextObject(), IS_SELECT_NO_SHOW_PERMISSION, true);
                    }
                }
            }
        });
    }

    // 退出应用
    private long lastBackTime = 0;
    private long currentBackTime = 0;

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the exit check runs, so a back press never leaves it open.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive(searchEditText)) {//检查是否有键盘开启
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
        currentBackTime = System.currentTimeMillis();
        // With no saved city, the first press shows the hint and the second press within 2000 ms
        // exits the app. For example, a press at t=10000 with lastBackTime 0 gives a gap of 10000,
        // so the hint shows and lastBackTime becomes 10000. A press at t=11500 gives a gap of
        // 1500, so droupOutApp runs. With saved cities, back simply closes the screen.
        if (Utils.getCityList().size() == 0 && (currentBackTime - lastBackTime > 2000)) {
            Toast.makeText(this, getString(R.string.exit_press_onemore), 0).show();
            lastBackTime = currentBackTime;
        } else {
            if (Utils.getCityList().size() == 0) {
                droupOutApp();
            }
            super.onBackPressed();
        }
    }


    /**
     * Clears the static caches for weather, news and recommendations, closes the city database,
     * marks MainActivity as not alive, finishes every activity on the stack and destroys the ad
     * manager. Exceptions are swallowed, so onBackPressed still goes on to super.
     */
    private void droupOutApp() {
        try {
            AppConstant.RecommendAppSetting.recommendAppList = null;
            StaticVariable.urlRecommendUpdate = null;
            StaticVariable.cityList = null;
            StaticVariable.hotCityInfoList = null;
            StaticVariable.weatherInfoMap = null;
            StaticVariable.weatherImageIdMap = null;
            StaticVariable.weatherBgMap = null;
            StaticVariable.weatherWordMap = null;
            StaticVariable.locationCityInfo = null;
            StaticVariable.isLoadParams = false;
            //新闻页面参数置空
            StaticVariable.newsList = null;
            StaticVariable.strBottomTableEntityArrayList = null;
            com.lu.news.AppConstant.StaticVairable.bottomTableAds = null;
            if (StaticVariable.appWidgetUtils != null) {
                StaticVariable.appWidgetUtils.setVoiceCloseState();
            }
            CityDB.getCityDB(this).closeDB();
            MainActivity.isAlive = false;
            ActivityStackManager.finishAllActivity();
            TTAdManagerHolder.Destroy();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the leftover search text on resume fires the text watcher, which switches back
        // to the hot-city grid.
        if (!TextUtils.equals(searchEditText.getText().toString().trim(), "")) {
            searchEditText.setText("");
        }
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();//更新热门地点
        }
    }

    /**
     * Gaining focus selects all the text, so typing replaces the last search. Losing focus hides
     * the keyboard.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                searchEditText.setSelection(0, searchEditText.getText().length());
            } else {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 2);
                }
            }
        }
    };


    TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Runs on every edit. An empty text shows the grid. Otherwise the local city database
            // is searched, and the remote lookup is used only when that search finds nothing.
            final String inputText = searchEditText.getText().toString();
            if (TextUtils.isEmpty(inputText)) {
                textDeleteButton.setVisibility(View.GONE);
                cityInfoList = null;
                gridLinearLayout.setVisibility(View.VISIBLE);
                listLinearLayout.setVisibility(View.GONE);
                noContentLayout.setVisibility(View.GONE);
            } else {
                textDeleteButton.setVisibility(View.VISIBLE);
                cityInfoList = CityDB.getCityDB(MyApplication.getContextObject()).getCityByInput(inputText);//搜索城市
                gridLinearLayout.setVisibility(View.GONE);
                Log.e("QAZ", "cityInfoList-->" + cityInfoList);
                // No local match: the remote request is sent and the method returns early. The
                // adapter is then updated only from the handler callback, not by the lines at the
                // end.
                if (cityInfoList == null || cityInfoList.size() <= 0) {
                    // 本地无结果时通过接口查询城市，结果在回调中刷新列表
                    CityDB.getCityInfoByHeApi(MyApplication.getContextObject(), inputText, LocaleUtils.getLanguageCode(), new Handler() {
                        @Override
                        public void dispatchMessage(Message msg) {
                            // Drops stale replies. For example, if "lon" was sent but the box now
                            // holds "lond", this reply is ignored and any messages still queued on
                            // this handler are removed.
                            if (!TextUtils.equals(searchEditText.getText().toString(), inputText)) {
                                removeCallbacksAndMessages(null);
                                return;
                            }
                            switch (msg.what) {
                                // what 0 carries a JSON string. If parsing throws,
                                // heWeather6Entitys stays null and is still passed to the parser.
                                // Any other what value leaves cityInfoList as the empty local
                                // result, so the no-content view is shown.
                                case 0:
                                    if (msg.obj != null && msg.obj instanceof String) {
                                        HeWeather6Entitys heWeather6Entitys = null;
                                        try {
                                            heWeather6Entitys = new Gson().fromJson((String) msg.obj, HeWeather6Entitys.class);
                                        } catch (Exception e) {

                                        }
                                        cityInfoList = CityDB.parseHeCityEntityToCityInfo(heWeather6Entitys, -1, -1);
                                    }
                                    break;
                                case 1:
                                    break;
                            }
                            Log.e("QAZ", "cityInfoList-2->" + cityInfoList);
                            if (cityInfoList != null && cityInfoList.size() > 0) {
                                listLinearLayout.setVisibility(View.VISIBLE);
                                noContentLayout.setVisibility(View.GONE);
                            } else {
                                listLinearLayout.setVisibility(View.GONE);
                                noContentLayout.setVisibility(View.VISIBLE);
                            }
                            // Removes anything still queued on this handler, so the list is
                            // refreshed from this one message.
                            removeCallbacksAndMessages(null);
                            listAdapter.setCityInfoList(cityInfoList);
                            listAdapter.notifyDataSetChanged();
                        }
                    });
                    return;
                } else {
                    listLinearLayout.setVisibility(View.VISIBLE);
                    noContentLayout.setVisibility(View.GONE);
                }
            }
            // Reached only when the text is empty or a local match was found. The remote path
            // returns earlier.
            listAdapter.setCityInfoList(cityInfoList);
            listAdapter.notifyDataSetChanged();
        }
    };

    //获取城市天气，成功后添加城市并退出当前页面
    private class GetWeatherInfoTask extends AsyncTask<Void, Void, WeatherInfo> {
        private CityInfo cityInfo;

        public GetWeatherInfoTask(CityInfo cityInfo) {
            this.cityInfo = cityInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (addCityProgressbar != null) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        addCityProgressbar.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        @Override
        protected WeatherInfo doInBackground(Void... arg0) {
            // A null cityInfo, for example when a location fix matched no city, or a cancelled
            // task returns null. onPostExecute then takes the failure path.
            if (cityInfo != null && !isCancelled()) {
                WeatherInfo weatherInfo = WeatherUtils.getWeatherInfo(MyApplication.getContextObject(), cityInfo, false);
                if (cityInfo.isLocation()) {
                    Utils.getWeatherInfoMap().put("Location", weatherInfo);
                } else {
                    Utils.getWeatherInfoMap().put(cityInfo.getId(), weatherInfo);
                }
                return weatherInfo;
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(WeatherInfo weatherInfo) {
            super.onPostExecute(weatherInfo);
            if (weatherInfo != null) {
                // The city is appended only if its key is absent, and the list is saved only in
                // that case. Example: ["101","102"] plus "103" becomes index 2, so
                // currentCityIndex is 2. Choosing "101" again just selects index 0 and writes
                // nothing.
                if (cityInfo.isLocation()) {
                    if (Utils.getCityList().contains("Location")) {
                        if (!isFromVoiceBroadcast) {
                            StaticVariable.currentCityIndex = Utils.getCityList().indexOf("Location");
                        }
                    } else {
                        Utils.getCityList().add("Location");
                        if (!isFromVoiceBroadcast) {
                            StaticVariable.currentCityIndex = Utils.getCityList().size() - 1;
                        }
                        Utils.writeLocalCityList(MyApplication.getContextObject());
                    }
                } else {
                    if (Utils.getCityList().contains(cityInfo.getId())) {
                        if (!isFromVoiceBroadcast) {
                            StaticVariable.currentCityIndex = Utils.getCityList().indexOf(cityInfo.getId());
                        }
                    } else {
                        Utils.getCityList().add(cityInfo.getId());
                        if (!isFromVoiceBroadcast) {
                            StaticVariable.currentCityIndex = Utils.getCityList().size() - 1;
                        }
                        Utils.writeLocalCityList(MyApplication.getContextObject());
                    }
                }
                // MainActivity gets the title and url extras that this screen was started with.
                if (!isFromVoiceBroadcast) {
                    Intent intent = new Intent(AddCityActivity.this, MainActivity.class);
                    Intent mainIntent = AddCityActivity.this.getIntent();
                    if (mainIntent != null) {
                        intent.putExtra("title", mainIntent.getStringExtra("title"));
                        intent.putExtra("url", mainIntent.getStringExtra("url"));
                    }
                    startActivity(intent);
                } else {
                    setResult(1);
                }


                // The listener runs before finish, while this activity still exists.
                if (onAddCityListener != null) {
                    onAddCityListener.ComPleteAddCity();
                }
                AddCityActivity.this.finish();
            } else {
                if (addCityProgressbar != null) {
                    addCityProgressbar.setVisibility(View.GONE);
                }
                // The failure toast depends on connectivity: a slow-network message when a network
                // is connected, a network-settings message otherwise.
                if (NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {
                    Toast.makeText(AddCityActivity.this, getString(R.string.loading_network_slow), 0).show();
                } else {
                    Toast.makeText(AddCityActivity.this, getString(R.string.start_network_setvice_message), 0).show();
                }
            }
        }
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        try {
            if (addCityProgressbar != null) {
                addCityProgressbar.setVisibility(View.VISIBLE);
            }
            gdMapLoactionUtils = new GdMapLoactionUtils(MyApplication.getContextObject());
            gdMapLoactionUtils.startLocation(new GdLocationListener.GdMapLocationReqListener() {

                @Override
                public void locationSuccess(final AMapLocation aMapLocation) {
                    try {
                        if (!isOnDestroy) {
                            showLocationMessage(aMapLocation);
                            com.lu.news.utils.Utils.saveLocation(MyApplication.getContextObject(), aMapLocation);
                            if (!LanguageUtils.isChinaMainlandUser()) {//定位成功统计
                                UmengUtils.addUmengCountListener(MyApplication.getContextObject(), "Getpositionok", "国家", LanguageUtils.getCountryName());
                            }
                            if (LanguageUtils.isChinaContainsTWUser()) {
                                // Saves the display name under the "Location" preference key: the
                                // Chinese title name for China and Taiwan users, the English name
                                // from the city database for others. It is read back below to name
                                // the matched city.
                                SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "Location", Utils.getTitleShowCityName(aMapLocation));
                            } else {
                                SharedPreferenceUtils.saveString(MyApplication.getContextObject(), "Location", CityDB.getCityDB(MyApplication.getContextObject()).getCityNameEN(aMapLocation.getCity()));
                            }
                            // The database lookup runs on a shared pool thread. The weather task
                            // is then started back on the UI thread, because AsyncTask must be
                            // executed from there.
                            ThreadPoolHelper.getExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isOnDestroy) {
                                        List<CityInfo> detailCityInfoList = CityDB.getCityDB(getApplicationContext()).getDetailCityInfoByGdMap(getApplicationContext(), aMapLocation);
                                        if (detailCityInfoList != null && detailCityInfoList.size() > 0) {
                                            // Only the first match is used. It is flagged as the
                                            // location city, named from the saved preference
                                            // ("N/A" when missing), and published in
                                            // StaticVariable.locationCityInfo.
                                            CityInfo cityInfo = detailCityInfoList.get(0);
                                            cityInfo.setLocation(true);
                                            if (LanguageUtils.isChinaContainsTWUser()) {
                                                cityInfo.setNameChinese(SharedPreferenceUtils.getString(MyApplication.getContextObject(), "Location", "N/A"));
                                            } else {
                                                cityInfo.setNameEnglish(SharedPreferenceUtils.getString(MyApplication.getContextObject(), "Location", "N/A"));
                                            }
                                            StaticVariable.locationCityInfo = cityInfo;
                                        }
                                        // matchedCityInfo is null when no city matched. The task
                                        // then fails and hides the progress with a toast.
                                        final CityInfo matchedCityInfo = detailCityInfoList != null && detailCityInfoList.size() > 0 ? StaticVariable.locationCityInfo : null;
                                        if (matchedCityInfo != null && !Utils.getCityList().contains("Location")) {
                                            Utils.getCityList().add("Location");
                                            Utils.writeLocalCityList(getApplicationContext());
                                        }
                                        // Sorting only when the list is longer than
                                        // defaultCityIndex keeps get(defaultCityIndex) in range.
                                        // For example, an index of 1 needs at least two entries.
                                        if (Utils.getCityList().size() > StaticVariable.defaultCityIndex) {
                                            citySort();//城市排序
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (threadPoolExec != null) {
                                                    getWeatherInfoTask = new GetWeatherInfoTask(matchedCityInfo);//更新定位天气
                                                    getWeatherInfoTask.executeOnExecutor(threadPoolExec);
                                                }
                                            }
                                        });
                                    }

                                }
                            });
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void locationFail(int errorCode) {
                    doLocationFail(errorCode);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 城市排序
     */
    private void citySort() {
        String tempCity = (String) Utils.getCityList().get(StaticVariable.defaultCityIndex);
        int tempPotion = -1;
        Utils.getCityList().remove(StaticVariable.defaultCityIndex);
        Utils.getCityList().add(0, tempCity);
        if ("Location".equals(tempCity)) {

        } else {
            for (int i = 0; i < Utils.getCityList().size(); i++) {
                if ("Location".equals(Utils.getCityList().get(i))) {
                    tempPotion = i;
                }
            }
            if (tempPotion != -1) {
                Utils.getCityList().remove(tempPotion);
                Utils.getCityList().add(1, "Location");
            }
        }
        Utils.writeLocalCityList(getApplicationContext());
    }

    @Override
    public String getPageName() {
        return "添加城市页面";
    }

    /**
     * 定位 失败
     *
     * @param errorCode 定位错误码
     */
    private void doLocationFail(int errorCode) {
        // The first failure retries once. The second hides the progress and shows the failure
        // dialog, except when errorCode is 12 and Utils.isStartLocationPermission returns true, in
        // which case nothing is shown.
        try {
            if (isNeedResetLocation) {
                isNeedResetLocation = false;
                startLocation();//再次定位
            } else {
                if (addCityProgressbar != null) {
                    addCityProgressbar.setVisibility(View.GONE);
                }
                if (errorCode == 12 && Utils.isStartLocationPermission(this)) {

                } else {
                    Utils.showAlertDialog(this, R.string.permission_location_title, R.string.location_fail_hint, R.string.ok);
                }
            }
        } catch (Exception e) {
            // If handling the failure throws, the same dialog is shown.
            Utils.showAlertDialog(this, R.string.permission_location_title, R.string.location_fail_hint, R.string.ok);
        }
    }

    @Override
    protected void changeNetworkStatus(boolean isMobile, boolean isAvailable) {
    }

    private void showLocationMessage(AMapLocation aMapLocation) {

    }

    @Override
    protected void onDestroy() {
        if (addCityProgressbar != null) {
            addCityProgressbar.setVisibility(View.GONE);
        }
        super.onDestroy();
        // Set after super.onDestroy, and read by the location callbacks and the pool runnable.
        isOnDestroy = true;
        if (gdMapLoactionUtils != null) {
            gdMapLoactionUtils.stopLocation();//停止定位
        }
        if (getWeatherInfoTask != null) {
            // Only the most recent task is cancelled. A cancelled AsyncTask gets onCancelled
            // instead of onPostExecute, so it cannot add a city or finish the screen.
            getWeatherInfoTask.cancel(true);//关闭任务
        }
        if (blockingQueue != null) {
            blockingQueue.clear();
        }
        blockingQueue = null;
        if (threadPoolExec != null) {
            // shutdown lets a task that is already running finish. Nulling the field makes later
            // location callbacks skip starting new tasks.
            threadPoolExec.shutdown();
        }
        threadPoolExec = null;
        if (cityInfoList != null) {
            cityInfoList.clear();
            cityInfoList = null;
        }
    }

    /**
     * Called once per successful add, just before the screen finishes.
     */
    public interface OnAddCityListener {
        void ComPleteAddCity();
    }
}
