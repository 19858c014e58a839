/*
 * Lets the user add a city by tapping a grid of preset cities, by searching, or by locating the
 * device, and then loads that city's weather before leaving the screen. Search text is matched
 * against the local city database first. When nothing matches, in a Chinese locale with search
 * enabled, a 500 ms delayed message hands the keyword to SearchCityPresenter, whose results come
 * back through showCities or showCity. Every accepted city goes through loadCityWeather and
 * LoadCityTask, which caches the result in WeatherUtils' weather map. The task then either returns
 * it to a trip caller (tripType 1 or 2), opens preview mode, or opens the main screen. Location
 * runs startLocation, then handleLocation (a background database match), then loadCityWeather;
 * failures are retried once and then fall back to dialogs, driven by locateCount parity.
 */
package com.lu.ashionweather.city;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import android.annotation.SuppressLint;
import com.jeremyliao.liveeventbus.LiveEventBus;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseListActivity;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.PreviewModeActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.presenter.LatLonSearchPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.weather.SearchCityPresenter;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;
import com.lu.textsize.TextSizeManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.weather.AppFlags;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.stat.ThreadPoolHelper;
import app.location.LocationController;
import app.location.LocationDebugUtils;
import app.location.LocationResultListener;
import app.receiver.ScreenListener;
import app.util.NetworkUtils;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.ActivityStack;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.Logger;
import app.util.MapUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import app.ad.banner.ClickGuard;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.config.AppState;
import app.weather.common.ThemeColors;
import app.city.adapter.CityGridAdapter;
import app.city.adapter.CityListAdapter;
import app.callback2.CityChangeCallback;
import app.callback2.CityListCallback;
import app.callback2.LocationCallback2;
import app.citylimit.CityCountLimit;
import app.citylimit.CityLimitDialog;
import app.dialog.ForecastPromptDialog;
import app.dialog.WifiSettingsDialog;
import weather.ui.CityListLoader;
import app.login.dialog.LoginLauncher;
import app.weather.store.CityDatabase;
import app.weather.ui.CitySelector;
import app.weather.ui.PrivacyDialog;
import app.weather.ui.PrivacyPermissionFlow;
import app.weather.ui.RemoteConfig;
import app.weather.ui.WeatherTextUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 添加城市界面
 */
@SuppressLint("NewApi")
public class AddCityActivity extends BaseListActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, CityListCallback, CityChangeCallback,
                AdapterView.OnItemClickListener, SearchCityPresenter.SearchCityView,
                ScreenListener, LocationCallback2 {
    /**
     * Gets focusListener and searchTextWatcher in onCreate; its text decides whether the grid or
     * the search list is shown.
     */
    public EditText searchEditText;
    /**
     * Stays null until updateSearchList first inflates the ViewStub, so earlier visibility calls
     * receive null.
     */
    public ListView cityListView;
    public RecyclerView recyclerView;
    /**
     * Has 3 spans in a Chinese locale and 2 otherwise; the span lookup that widens header rows is
     * attached in onCitiesLoaded.
     */
    public GridLayoutManager gridLayoutManager;
    public RelativeLayout containerLayout;

    /**
     * Read from the intent extra "cityId"; in trip mode isCityAlreadyAdded rejects candidates
     * matching it.
     */
    public String cityId;
    /**
     * Current search results. onItemClick indexes into this list by row position, so it must be
     * the same list given to searchAdapter. It is nulled when the search text is emptied and in
     * onDestroy.
     */
    public List<CityInfo> cityList;
    public ImageButton clearButton;
    /**
     * Inflated lazily by showLoadingLayout and null until the first load or location starts.
     */
    public RelativeLayout loadingLayout;
    public TextView emptyTextView;
    /**
     * Read from prefs key isShowNormalKey (default true); gates the remote search fallback and
     * several analytics events.
     */
    public boolean poiSearchEnabled;
    public ConstraintLayout searchBarLayout;
    public RelativeLayout headerLayout;
    public RelativeLayout searchLayout;
    /**
     * From intent extra "isFromTrip", default 0. Value 1 writes departure fields, 2 writes arrival
     * fields, and only 0 applies the city-count limit and VIP checks.
     */
    public int tripType;
	/**
	 * Set by reportLocateClick so startLocation does not also report its first run as an automatic
	 * locate.
	 */
	public boolean reportedLocate = false; // 是否统计了定位添加按钮点击
	public boolean fromDialog;
	/**
	 * Latest weather-loading task; onDestroy cancels it so its onPostExecute cannot navigate after
	 * destruction.
	 */
	public LoadCityTask weatherTask;
    public CityGridAdapter cityListAdapter;
    public CityListAdapter searchAdapter;
    public TextView vipTextView;
    public boolean fromPreview;// 是否通过预览编辑模式页面进入
    public WifiSettingsDialog vipDialog;
    public SearchCityPresenter searchPresenter;
	/**
	 * Incremented by every startLocation call; handleLocationError retries on odd values and gives
	 * up on even ones.
	 */
	public int locateCount;
	public LocationController locator;
	/**
	 * Set by onScreenOn and consumed (reset, then location started) by the next onResume.
	 */
	public boolean needLocate;
	public PrivacyDialog progressDialog;
	public TextView titleTextView;
    public PrivacyPermissionFlow popupHelper;
    /**
     * Set after super.onDestroy; location callbacks and the background runnable in handleLocation
     * return early once it is true.
     */
    public boolean destroyed = false;
	/**
	 * Set when location fails with code 20; the next successful fix clears it and logs a recovery
	 * event.
	 */
	public boolean fuzzyLocation = false;
	/**
	 * Set when location fails with code 12; cleared and reported the same way as fuzzyLocation on
	 * the next success.
	 */
	public boolean manualLocationClosed = false;
	/**
	 * Nulled in onDestroy; callers check it for null before loading weather, which stops new loads
	 * after destruction.
	 */
	public ExecutorService executor;
	public View contentView;
	/**
	 * Created while the activity is constructed, so it runs on that thread's looper (the main
	 * thread). What 1 carries a search keyword in obj, 3 shows the loading layer, and 4 and 5 hide
	 * it and show a toast. Background code can therefore request UI work by message.
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Arrives from sendDelayedSearch 500 ms after the last keystroke that found no local
			// match.
			case 1:
                // 搜索城市
				String name = (String) msg.obj;
				searchCity(name);
				break;
			// Sent by LoadCityTask.onPreExecute before each weather load.
			case 3:
                // 显示加载层
                showLoadingLayout();
				break;
			// Sent by isCityAlreadyAdded when a trip-mode candidate matches cityId.
			case 4:
                // 城市已经添加
				ViewUtils.setVisibilityIfChanged(loadingLayout, View.GONE);
                showToast(getResources().getString(R.string.str_city_exist), 2000);
				break;
			// Sent by isCityAlreadyAdded when the candidate's country field equals "2".
			case 5:
                // 城市不支持添加
				ViewUtils.setVisibilityIfChanged(loadingLayout, View.GONE);
                showToast(getResources().getString(R.string.str_city_not_support), 2000);
				break;
			}
		}
	};

    /**
     * Starts the screen with no extras, so tripType is 0 and fromPreview and fromDialog are false.
     */
    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, AddCityActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 切换夜间模式
     */
    public final void updateReadMode() {
        // Any exception is swallowed, so a failing call leaves the later theme steps unapplied
        // instead of crashing.
        try {
            // 更改状态栏颜色
            statusBarColored = true;
            StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
            ThemeHelper.applyBackground(ReadModeTheme.contentColor, headerLayout);
			ViewUtils.setVisibilityIfChanged(contentView, View.VISIBLE);
            ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, contentView);
            ThemeHelper.applyBackground(ThemeColors.themeCard, containerLayout,recyclerView,searchLayout);
			// loadingLayout exists only after showLoadingLayout has run, which also reapplies this
			// background every time it shows the layer.
			if (loadingLayout != null) {
                ThemeHelper.applyBackground(ThemeColors.themeDrawableN,
						loadingLayout.findViewById(R.id.layout_dialog));
			}
            ThemeHelper.applyIcon(ReadModeTheme.editDeleteIcon, clearButton);
            ThemeHelper.applyBackground(ThemeColors.themeDrawableM, searchEditText);
            ThemeHelper.applyTextColor(ThemeColors.themeLink, searchEditText);
            ThemeHelper.applyHintColor(ThemeColors.themeLink, searchEditText);
            ThemeHelper.applyLinkColor(ThemeColors.themeLink, emptyTextView);
		} catch (Exception e) {
		}
	}

	@Override
	public String getPageName() {
		return "添加城市页面";
	}

	@Override
	public void onRestart() {
		// Each lifecycle hook reports a page-trace event to LaunchManager before delegating to the
		// base class.
		LaunchManager.onTracePage(this, "page_onReStart", true);
		super.onRestart();
	}

	@Override
	public void onStart() {
		LaunchManager.onTracePage(this, "page_onStart", true);
		super.onStart();
	}

	@Override
	public void onStop() {
		LaunchManager.onTracePage(this, "page_onStop", true);
		super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LaunchManager.onTracePage(this, "page_onCreate", true);
		// Extras are read before super.onCreate so tripType and fromPreview already hold the
		// intent values while the base class initialises. isAdUmBaiduCount, for example, reads
		// fromPreview.
		readIntentExtras();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_city);
		// Shared pool used for LoadCityTask; onDestroy nulls the reference.
		executor = ThreadPoolHelper.getExecutor();
		poiSearchEnabled = PrefsUtil.getBoolean(getApplicationContext(),
				AppState.isShowNormalKey, true);
		containerLayout = (RelativeLayout) findViewById(R.id.root_container);
		contentView = findViewById(R.id.content);
		headerLayout = (RelativeLayout) findViewById(R.id.layout_header);
		titleTextView = (TextView) findViewById(R.id.txt_title);
		searchLayout = (RelativeLayout) findViewById(R.id.layout_search);
		searchBarLayout = (ConstraintLayout) findViewById(R.id.layout_searchbar);
        vipTextView = (TextView) findViewById(R.id.txt_vip);
		// The VIP banner appears only in normal add mode, in a Chinese locale, when checkCityLimit
		// is true and the saved city count is still below CityCountLimit's maximum.
		if (tripType == 0 && LocaleUtils.isChinese()
				&& CityLimitDialog.checkCityLimit(this)
				&& WeatherUtils.getCityList().size() < CityCountLimit
						.getInstance().getMaxCount()) {
			vipTextView.setVisibility(View.VISIBLE);
		}
		// FastClickUtil drops a second tap that comes too quickly, so back is not handled twice.
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickUtil.isFastDoubleClick()) {
					return;
				}
				onBackPressed();
			}

		});
		searchEditText = (EditText) findViewById(R.id.et_search);
        searchEditText.setOnFocusChangeListener(focusListener);
		clearButton = (ImageButton) findViewById(R.id.ib_clear);
		// setText("") also fires afterTextChanged, which nulls cityList and restores the grid; the
		// explicit visibility changes here repeat that state.
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickUtil.isFastDoubleClick()) {
					return;
				}
				clearButton.setVisibility(View.GONE);
				searchEditText.setText("");

				recyclerView.setVisibility(View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(cityListView, View.GONE);
                emptyTextView.setVisibility(View.GONE);
			}
		});
		// Logs the member-popup tap, then opens the login flow with this activity as context and
		// callback.
		vipTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickUtil.isFastDoubleClick()) {
					return;
				}
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
						"AddCity_MemberPopup", "Position", "点击开通会员");
				LoginLauncher.launchLogin(AddCityActivity.this,
						AddCityActivity.this, "添加40城市");
			}
		});
		searchEditText.addTextChangedListener(searchTextWatcher);
        recyclerView = (RecyclerView)findViewById(R.id.city_grid_view);
		recyclerView.setVisibility(View.VISIBLE);
		// A city cell is one span, so this gives three columns, or two after setSpanCount(2).
		gridLayoutManager = new GridLayoutManager(this, 3);
		if (!LocaleUtils.isChinese()) {
			gridLayoutManager.setSpanCount(2);
		}
        recyclerView.setLayoutManager(gridLayoutManager);
        // 加载城市列表
        CityListLoader cityListLoader = new CityListLoader(this);
        boolean isSecondary = tripType == 1 || tripType == 2;
        cityListLoader.loadCitiesAsync(isSecondary);
		emptyTextView = (TextView) findViewById(R.id.txt_empty);
		emptyTextView.setVisibility(View.GONE);
        // With no popupHelper in preview mode, the permission flow in onResume and onCityChanged
        // is skipped by its null checks.
        if (!fromPreview) {
            // 预览编辑 页面不需弹窗检查
            initPopupHelper();
        }
        updateReadMode();
        applyTextSize();
        // The observer is bound to this activity's lifecycle. When a VIP status event arrives and
        // the limit no longer applies, searching is re-enabled and the banner hidden.
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String event) {
                if (!CityLimitDialog.checkCityLimit(AddCityActivity.this)) {
                    searchEditText.setFocusable(true);
                    searchEditText.setFocusableInTouchMode(true);
                    vipTextView.setVisibility(View.GONE);
                }
            }
        });
		applyLayoutMargins();
	}

	@Override
	public void onResume() {
		super.onResume();
        // 不在正常启动途径下，回到启动页
        if (AppState.cityNameList == null) {
            ActivityStack.startActivityOf(this, StartActivity.class);
			LaunchManager.onTracePage(this, "page_onResume", false);
			return;
		}

		// Clearing leftover text fires the watcher, which brings back the grid when the user
		// returns to this screen.
		if (searchEditText != null
				&& !TextUtils.equals(searchEditText.getText().toString().trim(),
						"")) {
			searchEditText.setText("");
		}

        // 定位弹窗权限检查
        if (popupHelper != null && popupHelper.getDialogStage() == 2) {
            popupHelper.showPhonePermissionFlow(true);
            needLocate = false;
        }

        // VIP 状态更新
        if (vipTextView != null && vipTextView.getVisibility() == View.VISIBLE) {
            if (AppFlags.isNetworkReady) {
                vipTextView.setText(R.string.str_vip_open);
            } else {
                vipTextView.setText(R.string.str_vip_no_network);
			}
		}
        // 需要时开始定位
        if (needLocate) {
            needLocate = false;
			startLocation(false);
		}
		LaunchManager.onTracePage(this, "page_onResume", false);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (popupHelper != null) {
            popupHelper.advanceDialogStage();
		}
		if (progressDialog != null) {
			progressDialog.clearSharedDialog();
		}
		CityLimitDialog.clearDialog();

	}

    @Override
    public void onDestroy() {
		ViewUtils.setVisibilityIfChanged(loadingLayout, View.GONE);
        super.onDestroy();
		destroyed = true;
        // 定位销毁
        if (locator != null) {
            locator.destroy();
		}
        // 任务取消
        if (weatherTask != null) {
            weatherTask.cancel(true);
        }
		executor = null;
        // 释放资源
        if (cityList != null) {
			cityList.clear();
			cityList = null;
		}
        if (popupHelper != null) { popupHelper.release(); }
    }

	/**
	 * 传递天气信息
	 * 
	 * @param w
	 */
    public final void finishWithWeather(WeatherInfo w) {
		// Trip type 1 hands the weather back in currentWeatherInfo with result code 1. Any other
		// caller gets selectedWeatherInfo with result code 2.
		if (tripType == 1) {
			// The weather travels through static AppState fields, not intent extras; the caller
			// tells departure (result 1) from arrival (result 2) by the result code.
			AppState.departWeather = w;
			setResult(1);
			finish();
		} else {
			AppState.arriveWeather = w;
			setResult(2);
			finish();
		}
	}

    /**
     * Forwards the caller's "title" and "url" extras. It posts both bus events, asking the main
     * fragment to recreate and to show itself, before MainActivity starts.
     */
    public final void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        Intent upstreamIntent = getIntent();// 其他页面传入的intent
		if (upstreamIntent != null) {
			String title = upstreamIntent.getStringExtra("title");
			intent.putExtra("title", title);
			String url = upstreamIntent.getStringExtra("url");
			intent.putExtra("url", url);
		}

        LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE").post(1);
        LiveEventBus.get("KEY_TO_MAIN_FRAGMENT").post(1);
		startActivity(intent);
    }

    /**
     * The intent has no extras; onPostExecute saves the chosen city with
     * CitySelector.saveSelectedCity before calling this.
     */
    public final void startPreviewActivity(CityInfo cityInfo) {
        Intent intent = new Intent(this, PreviewModeActivity.class);
        startActivity(intent);
    }

    /**
     * 城市列表加载完成后设置网格适配器
     */
    @Override
    public void onCitiesLoaded(List<CityInfo> cities) {
        // Types 100 and 200 fill a whole row (3 spans in Chinese, 2 otherwise), and all others
        // take one cell. With 3 spans, a type-100 header spans 3 and each city cell takes 1, so
        // three cities share a row.
        cityListAdapter = new CityGridAdapter(cities, aspectRatio, screenHeight);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = cityListAdapter.getItemViewType(position);
                boolean isChinese = LocaleUtils.isChinese();
                if (!isChinese) {
                    // 非中文场景 显示2列
                    switch (viewType) {
                        case 100:
                        case 200: {
						return 2;}
                        default:
                            return 1;
                    }
                } else {
                    // 中文场景 显示3列
                    switch (viewType) {
                        case 100:
                        case 200: {
						return 3;}
                        default:
                            return 1;
                    }
                }
            }
        });
        recyclerView.setAdapter(cityListAdapter);
        // Grid taps reach onCityChanged through this listener.
        cityListAdapter.setListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyTextSize();
        applyLayoutMargins();
        if (cityListAdapter != null) {
            cityListAdapter.updateSize(aspectRatio, screenHeight);
            recyclerView.setAdapter(cityListAdapter);
        }
        if (searchAdapter != null) {
            searchAdapter.updateSize(aspectRatio, screenHeight);
        }
    }

    /**
     * 应用边距
     */
    public final void applyLayoutMargins() {
        // Sizes come from DeviceUtils caches keyed by aspectRatio and screen size. The search row
        // height is 44 scaled units and the vertical spacing 11.
        int horizontalMargin = DeviceUtils.getCachedDimenWithSeed(aspectRatio,
                screenWidth, 0);
        // 根据既定的ratio和width获取缓存的对应的尺寸
        searchLayout.setPadding(horizontalMargin, 0, horizontalMargin, 0);
        RelativeLayout.LayoutParams searchBarParams =
                (RelativeLayout.LayoutParams) searchBarLayout.getLayoutParams();
        RelativeLayout.LayoutParams gridParams =
                (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        int verticalSpacing = DeviceUtils.getCachedScaledPx(aspectRatio,
                screenHeight,11.0f);
        // 小比例 获取缓存后边距
        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            searchBarParams.setMargins(0, verticalSpacing, 0, verticalSpacing);
            gridParams.setMargins(0, DeviceUtils.getCachedScaledPx(
                    aspectRatio, screenHeight, 13.0f), 0, 0);
        } else {
            int sideMargin = DeviceUtils.dpToPx(5.0f);
            int gridMargin = DeviceUtils.dpToPx(10.0f);
            searchBarParams.setMargins(sideMargin, verticalSpacing,
                    sideMargin, verticalSpacing);
            gridParams.setMargins(gridMargin,
                    DeviceUtils.dpToPx(13.0f), gridMargin, 0);
        }
        // 获取缓存的搜索框高度和语音按钮尺寸
        int searchHeight = DeviceUtils.getCachedScaledPx(aspectRatio,
                screenHeight, 44.0f);
        ViewGroup.LayoutParams editParams = searchEditText.getLayoutParams();
        editParams.height = searchHeight;
        // The voice icon gets the same height as the search field so both line up in the row.
        View voiceIcon = findViewById(R.id.icon_voice);
        ViewGroup.LayoutParams voiceParams = voiceIcon.getLayoutParams();
        voiceParams.height = searchHeight;
    }

    /**
     * Records the trip city in AppState before loading, and runs the task on executor; every
     * caller checks executor for null first.
     */
    public final void loadCityWeather(CityInfo cityInfo) {
		if (tripType == 1) {
			AppState.departCity = cityInfo;
		} else if (tripType == 2) {
			AppState.arriveCity = cityInfo;
		}
		weatherTask = new LoadCityTask(cityInfo);
		weatherTask.executeOnExecutor(executor);
	}


    /**
     * In normal mode with the limit reached, focus is dropped and the limit dialog shown, so no
     * search text can be typed. Otherwise the whole existing text is selected.
     */
    public View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (tripType == 0 && CityLimitDialog
                        .checkCityLimit(AddCityActivity.this)) {
                    searchEditText.clearFocus();
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                            "AddCity_MemberPopup", "Position", "点击搜索");
                    CityLimitDialog.showDialog(AddCityActivity.this);
                } else {
                    searchEditText.setSelection(0, searchEditText.getText().length());
                }
                if (poiSearchEnabled) {
                    AnalyticsUtil.onEvent(BaseApplication.getAppContext(),
                            "AddCity_Search_Click");
                }
            } else {
                // Losing focus hides the keyboard only when the input method is active.
                InputMethodManager inputManger = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (inputManger.isActive()) {
                    // 失去焦点时关闭输入法
                    inputManger.hideSoftInputFromWindow(
                            searchEditText.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    };

    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String keyword = searchEditText.getText().toString();
            // Cancels any pending delayed search, so an older keyword is never sent after the text
            // changed.
            messageHandler.removeMessages(1);
            if (TextUtils.isEmpty(keyword)) {
                clearButton.setVisibility(View.GONE);
                // Empty text drops the results and brings back the grid.
                cityList = null;

                recyclerView.setVisibility(View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(cityListView, View.GONE);
                emptyTextView.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
                // The local database is queried on every text change.
                cityList = CityDatabase.getInstance2(MyApplication.getAppContext2())
                        .findCitiesByName(keyword);

                recyclerView.setVisibility(View.GONE);
                if (cityList == null || cityList.size() <= 0) {
                    // With no local match, in a Chinese locale with POI search on, the keyword is
                    // deferred 500 ms. The list is left as is until the presenter answers through
                    // showCities.
                    if (poiSearchEnabled && LocaleUtils.isChinese()) {
                        sendDelayedSearch(keyword);
                        return;
                    }
                    // Otherwise the empty result goes through showCities, which shows the
                    // empty-text view.
                    showCities(null);
                    return;
                }
                ViewUtils.setVisibilityIfChanged(cityListView, View.VISIBLE);
                emptyTextView.setVisibility(View.GONE);
            }
            updateSearchList();
        }
    };
    /**
     * The first call inflates the list from its ViewStub, themes it and creates searchAdapter;
     * later calls only swap the data and notify.
     */
    public final void updateSearchList() {
        if (cityListView == null) {
            ViewStub columnCityVS = (ViewStub) findViewById(R.id.layout_column);
            View columnView = columnCityVS.inflate();
            cityListView = (ListView)columnView.findViewById(R.id.column_list);
            ThemeHelper.applyBackground(ThemeColors.themeCard,cityListView);
            cityListView.setDivider(new ColorDrawable(getResources()
                    .getColor(ReadModeTheme.lineColor)));
            cityListView.setDividerHeight(DeviceUtils.dipToPxWithDensity(this, 0.5f));
            searchAdapter = new CityListAdapter(this, aspectRatio, screenHeight);
            searchAdapter.setCities(cityList);// 填充城市列表
            cityListView.setOnItemClickListener(this);
            cityListView.setAdapter(searchAdapter);
        } else {
            searchAdapter.setCities(cityList);// 填充城市列表
            searchAdapter.notifyDataSetChanged();
        }
    }
	/**
	 * 列表项点击
	 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Checks the position against cityList, since the list may have been replaced or nulled
        // after the row was drawn.
        if (cityList != null && cityList.size() > position) {
            CityInfo cityInfo = cityList.get(position);
            // A null executor means the activity was destroyed, so no load is started.
            if (cityInfo != null && executor != null) {
                // The source tag picks which analytics event reportAddSuccess and
                // reportTravelClick log.
                cityInfo.setSource("SEARCH_CITY");
                // POI results have no direct weather id yet. The presenter resolves them and calls
                // back showCity.
                if (cityInfo.isPoiSearch() && searchPresenter != null) {
                    // POI 搜索结果交给搜索层解析
                    searchPresenter.resolveCityInfo(cityInfo);
                } else if (!isCityAlreadyAdded(cityInfo)) {
                    loadCityWeather(cityInfo);
                }
            }
            // The keyboard is hidden and focus cleared even when no load started; failures are
            // only printed.
            try {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
				searchEditText.clearFocus();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

    /**
     * 定位结果
     * @param location 定位信息，为空表示定位失败
     */
	@Override
    public void onLocated(AMapLocation location) {
		// Location callbacks can arrive after destruction and are ignored then.
		if (destroyed) {
			return;
		}
        if (location != null) {
            handleLocation(location);
		} else {
			ViewUtils.setVisibilityIfChanged(loadingLayout, View.GONE);
            showLocationFailDialog();
		}
	}

    /**
     * Inner task tied to this activity's fields. onPreExecute posts message 3 to show the loading
     * layer, doInBackground loads the weather, and onPostExecute caches it and leaves the screen.
     */
    public class LoadCityTask extends AsyncTask<Void, Void, WeatherInfo> {
		public CityInfo cityInfo;

        public LoadCityTask(CityInfo cityInfo) {
			this.cityInfo = cityInfo;
		}

        /**
         * 对于尚未添加的城市，记录添加成功的事件统计
         */
        public final void reportAddSuccess() {
            // Only cities not yet in the weather map are reported. onPostExecute calls this before
            // storing the result, because after the put the key would always be present.
            if (!WeatherUtils.getWeatherMap().containsKey(cityInfo.getId())) {
                if ("HOT_CITY".equals(cityInfo.getSource())) {
                    // 热门城市
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                            "AddCity_HotCity_Success","City",cityInfo.getCity());
                } else if ("SEARCH_CITY".equals(cityInfo.getSource())) {
                    // 搜索结果
                    if (cityInfo.isPoiSearch()) {
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                                "AddCity_SearchResult_Success", "Channel", "高德");
                    } else if (cityInfo.getId().startsWith("CN")) {
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                                "AddCity_SearchResult_Success", "Channel", "本地");
                    } else {
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                                "AddCity_SearchResult_Success", "Channel", "高分");
                    }
                }
            }
        }
		/**
		 * 行程统计
		 */
        public final void reportTravelClick() {
            // Checks run in order: location first, then recommended, hot and search sources; any
            // other source logs nothing.
            if (cityInfo.isLocation()) {
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(),
                        "TravelWeather_AddCity_TargetCity_Click");
            } else if ("Recommended_CITY".equals(cityInfo.getSource())) {
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(),
                        "TravelWeather_AddCity_RecommendedCity_Click");
            } else if ("HOT_CITY".equals(cityInfo.getSource())) {
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(),
                        "TravelWeather_AddCity_HotCity_Click");
            } else if ("SEARCH_CITY".equals(cityInfo.getSource())) {
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(),
                        "TravelWeather_AddCity_Search_Click");
            }
		}

        @Override
        public WeatherInfo doInBackground(Void... params) {
			// 加载天气信息
            if (cityInfo == null || isCancelled()) {
				// A null return makes onPostExecute show the not-supported or no-network toast.
				return null;
			}
			return WeatherTextUtils.loadWeatherInfo(
					MyApplication.getAppContext2(), cityInfo, false);
		}

		@Override
        public void onPostExecute(WeatherInfo result) {
			super.onPostExecute(result);
            // 加载结果 存入缓存
            if (result != null) {
                // A located city is cached under the fixed key "Location", so only one located
                // entry exists; others are keyed by id.
                if (cityInfo.isLocation()) {
					WeatherUtils.getWeatherMap().put("Location", result);
				} else {
                    if (poiSearchEnabled) {
						reportAddSuccess();
					}
					WeatherUtils.getWeatherMap().put(cityInfo.getId(), result);
				}
				// Trip mode hands the result back to the caller; finishWithWeather already
				// finishes, and the analytics call runs after it.
				if (tripType == 1 || tripType == 2) {
					finishWithWeather(result);
					reportTravelClick();
					finish();
                } else {
                    // Preview mode saves the city for PreviewModeActivity; normal mode marks it
                    // selected, also saves POI cities, and opens the main screen.
                    if (fromPreview) {
                        CitySelector.saveSelectedCity(cityInfo);
                        startPreviewActivity(cityInfo);
                    } else {
                        CitySelector.onCitySelected(cityInfo);
                        if (cityInfo != null && cityInfo.isPoiSearch()) {
                            CitySelector.savePoiCity(cityInfo);
                        }
                        startMainActivity();
                    }
					finish();
				}
            } else {
				// 提示城市不支持或网络不可用
				ViewUtils.setVisibilityIfChanged(loadingLayout, View.GONE);
                if (NetworkUtils
                        .isNetworkAvailable(MyApplication.getAppContext2())) {
                    showToast(getResources().getString(
                            R.string.str_city_is_not_support), 0);
				} else {
                    showToast(getResources().getString(
							R.string.no_network_add_city_tips), 0);
				}
			}
		}

		@Override
        public void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread but goes through messageHandler so loading is shown the same
			// way as the other message cases.
			messageHandler.sendEmptyMessage(3);
		}
	}

    @Override
    public boolean isAdUmBaiduCount() {
        // Base-class hook; it returns false in preview mode.
        return !fromPreview;
    }

    /**
     * 展示搜索得到的城市列表
     */
    @Override
    public void showCities(List<CityInfo> cities) {
        // Search callback; replaces the results, then updateListVisibility refreshes the list.
        cityList = cities;
        updateListVisibility();
    }

    @Override
    public void showCity(CityInfo cityInfo) {
        // Called after the presenter resolves a POI result; it uses the same executor and
        // duplicate guards as a direct tap.
        if (executor != null && !isCityAlreadyAdded(cityInfo)) {
            loadCityWeather(cityInfo);
        }
    }

    public final void updateListVisibility() {
        if (cityList == null || cityList.size() <= 0) {
            ViewUtils.setVisibilityIfChanged(cityListView, View.GONE);
            // The empty-text view appears only while the box has text, so an empty result after
            // clearing shows nothing.
            if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                emptyTextView.setVisibility(View.VISIBLE);
            }
        } else {
            ViewUtils.setVisibilityIfChanged(cityListView, View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
        }
        updateSearchList();
    }

    public final void showToast(String message, int duration) {
        // Late callbacks such as task results or location errors can arrive after destruction, and
        // no toast is shown then.
        if (!isDestroyed()) {
            ToastWrapper.makeText(this, message, duration).show();
		}
	}

    public final void sendDelayedSearch(String keyword) {
        // Debounce: each call drops the pending search and reposts with a 500 ms delay. Typing
        // "ab" and then "abc" within 200 ms searches only "abc".
        messageHandler.removeMessages(1);
        Message message = Message.obtain();
        message.obj = keyword;
        message.what = 1;
        messageHandler.sendMessageDelayed(message, 500L);
    }

    /**
     * 点击城市
     */
	@Override
    public void onCityChanged(boolean isLocation,
            CityInfo cityInfo) {
        // 城市已存在判定
        boolean isExist =  false;
        // A city counts as existing when the weather map already holds its key: "Location" for the
        // located entry, otherwise its id.
        if (isLocation) {
            isExist = WeatherUtils.getWeatherMap().containsKey("Location");
        } else if (cityInfo != null) {
            isExist = WeatherUtils.getWeatherMap().containsKey(cityInfo.getId());
        }
        // 城市限制检查
        if (!isExist && tripType == 0 && CityLimitDialog
                .checkCityLimit(AddCityActivity.this)) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                    "AddCity_MemberPopup", "Position", "点击城市");
            CityLimitDialog.showDialog(AddCityActivity.this);
        } else if (!ClickGuard.isRapidClick()) {
            // In preview mode the located entry only shows the locating progress dialog.
            if (fromPreview && isLocation) {
                // 定位城市 预览编辑模式提示
                showProgressDialog();
			} else {
                // 网络可用性检查
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    if (poiSearchEnabled && !isLocation && !isExist) {
                        AnalyticsUtil.onEvent(BaseApplication.getAppContext(),
                                "SeekFailed_AddCity_NewCity");
                    }
                    // 权限弹窗流程检查
                    if (isLocation && popupHelper != null) {
                        popupHelper.showPhonePermissionFlow(true);
                        reportLocateClick();
					} else {
                        if (cityInfo != null) {
                            if (executor != null) {
                                // 添加城市
                                if (!isCityAlreadyAdded(cityInfo)) {
                                    loadCityWeather(cityInfo);
                                }
							}
						} else {
							// A non-location tap without a city shows the not-supported toast.
							showToast(getResources().getString(R.string.str_city_is_not_support) , 0);
						}
					}
                } else {
                    // The Wi-Fi settings dialog is created once and reused on later offline taps.
                    if (vipDialog == null) {
						vipDialog = new WifiSettingsDialog(this);
					}
					vipDialog.show();
				}
			}
		}
	}

    @Override
    public void onLoadResult(boolean success, boolean locationTimeout) {
        // A successful or timed-out load refreshes RemoteConfig, but only when it reports itself
        // expired.
        if ((success || locationTimeout) && RemoteConfig.isExpired(BaseApplication.getAppContext())) {
            RemoteConfig.fetchConfig(BaseApplication.getAppContext(), true);
        }
	}

    public final void reportLocateClick() {
		reportedLocate = true;
		String source;
        List<String> cities = WeatherUtils.getCityList().getArrayList();
        // An empty saved-city list reports the tap as a first entry; otherwise it counts as adding
        // a city.
        if (cities.size() == 0) {
            source = "首次进入";
		} else {
            source = "添加城市";
		}
		AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
				"AddCity_Location_Click", "Position", source);
	}

	/**
	 * 上报定位失败事件
	 */
    public final void reportLocateFailed(int code, String phase) {
		// Sends the failure phase and error code as two string parameters.
		HashMap<String, String> params = MapUtils.createHashMap(2);
		params.put("Type", phase);
		params.put("errorCode", String.valueOf(code));
		AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(),
				"TargetCity_Failed", params);
	}

    public final void applyTextSize() {
        // High-scaled sizes go to the banner, empty text and title. The search field gets 15 for
        // SMALL or MIDDLE, 17 for LARGE and 19 for MAX, each scaled by aspectRatio and
        // screenHeight.
        TextSizeManager.applyScaledTextSizeHigh(aspectRatio, screenHeight,
                vipTextView, emptyTextView,titleTextView);
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(
                        aspectRatio, screenHeight, 15), searchEditText);
				break;
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(
                        aspectRatio, screenHeight, 17), searchEditText);
				break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(
                        aspectRatio, screenHeight, 19), searchEditText);
			default:
				break;
		}
	}

    /**
     * 判断城市是否已添加或不支持添加，是则发送提示消息
     * @param cityInfo 城市信息
     * @return 是否不能添加
     */
    public final boolean isCityAlreadyAdded(CityInfo cityInfo) {
        // Only trip mode rejects candidates; normal mode always returns false. With cityId
        // "CN101", a candidate id "CN101" sends message 4 and returns true, so the load is
        // skipped. Because the result is reported by Handler messages, handleLocation can call
        // this from its background thread.
        if (tripType == 1 || tripType == 2) {
            if ((cityInfo.isPoiSearch() &&
                    cityInfo.getId().endsWith(cityId)) ||
                    cityInfo.getId().equals(cityId)) {
				messageHandler.sendEmptyMessage(4);
				}else if ("2".equals(cityInfo.getCountry())) {
				messageHandler.sendEmptyMessage(5);
                } else {
				return false;
			}
            return true;
            }
        return false;
		}

	@Override
	public void onBackPressed() {
        // 退出输入状态
        InputMethodManager inputManger = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard first so the back press is not consumed by the input method.
        if (inputManger.isActive(searchEditText)) {
            inputManger.hideSoftInputFromWindow(searchEditText.getWindowToken(),
					0);
		}

        // With no saved cities, back must be pressed twice within 2000 ms to exit. A press at
        // 10000 with lastBackTime 0 shows the toast and stores 10000; a press at 11500 differs by
        // 1500 and calls exitApp.
        backPressTime = System.currentTimeMillis();
        if (WeatherUtils.getCityList().size() == 0 && (backPressTime - lastBackTime) > 2000L) {
            showToast(getResources().getString(R.string.str_press_again_exit), 0);
			lastBackTime = backPressTime;
			return;
		}
        if (WeatherUtils.getCityList().size() == 0) {
			WeatherUtils.exitApp();
		}

		// 是否是从DialogActivity过来的
		if (fromDialog) {
			Intent intent = new Intent(AddCityActivity.this,
					ManageCityActivity.class);
			startActivity(intent);
			finish();
		}
		super.onBackPressed();
	}

    public final void showLocationFailDialog() {
		// The generic failure dialog always shows; the error-code dialog is added when
		// LocationDebugUtils holds a nonzero test code.
		new ForecastPromptDialog(this).show();
        // 定位错误码弹窗
        if (BaseApplication.isInitialized() &&
				LocationDebugUtils.getTestResultCode() != 0) {
			WeatherUtils.showLocationCodeDialog(this);
        }
    }

    @Override
    public void onScreenOn() {
        // Location is not started here; the next onResume does it.
        needLocate = true;
    }

    @Override
    public void onScreenOff() {
    }

    public final void showLocationInfo(AMapLocation mapLocation) {
        // Logs and toasts the fix details only while BaseApplication.isInitialized() returns true.
        if (BaseApplication.isInitialized()) {
            String content = LocationDebugUtils.describeLocation(mapLocation);
            Logger.info(content);
            showToast(content, 0);
        }
	}

    public final void showProgressDialog() {
        // Created once and reused, with the locating title.
        if (progressDialog == null) {
            progressDialog = new PrivacyDialog(this);
        }
        progressDialog.setTitle(getResources().getString(R.string.location_ing));
        progressDialog.setPosition(6);
        progressDialog.show();
    }

	/**
	 * 显示加载层
	 */
    public final void showLoadingLayout() {
        // Inflated on first use; the touch listener returns true so taps cannot reach views
        // beneath the layer while loading.
        if (loadingLayout == null) {
            ViewStub loadingMaskVS = (ViewStub) findViewById(R.id.loading_mask);
            loadingLayout = (RelativeLayout) loadingMaskVS.inflate().findViewById(R.id.root_layout);
            // 拦截加载层下方的触摸事件
            loadingLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
		ViewUtils.setVisibilityIfChanged(loadingLayout, View.VISIBLE);
        ThemeHelper.applyBackground(ThemeColors.themeDrawableN,
                loadingLayout.findViewById(R.id.layout_dialog));
    }

	/**
	 * Back-press timestamps in milliseconds used by onBackPressed's double-press check.
	 */
	public long lastBackTime = 0L;
	public long backPressTime = 0L;

	private void onPopupResult(boolean granted, Dialog dialog) {
		// Only a granted result starts location; the dialog argument is ignored.
		if (granted) {
			startLocation(false);
		}
	}

	public final void initPopupHelper() {
		// Registers this activity as the flow's callback and sends its result to onPopupResult.
		popupHelper = new PrivacyPermissionFlow(this);
		popupHelper.setCallback(this);
		popupHelper.setOnResultListener((granted, dialog) -> onPopupResult(granted, dialog));
	}

	/**
	 * 开始定位
	 */
    public final void startLocation(boolean autoRetry) {
        try {
            // Each attempt shows the loading layer, bumps locateCount and builds a new
            // LocationController with the given autoRetry flag.
            showLoadingLayout();
            locateCount++;
            locator = new LocationController(MyApplication.getAppContext2(), autoRetry);
            locator.startLocationWithCache(true, new LocationResultListener.LocationCallback2() {
                @Override
                public void onSuccess(AMapLocation mapLocation) {
                    handleLocation(mapLocation);
                    // A success after a code-12 or code-20 failure logs a recovery event and
                    // clears that flag.
                    if (manualLocationClosed) {
                        manualLocationClosed = false;
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                                "PositioningClosed_ManualOpening", "type", "定位成功");
                    } else if (fuzzyLocation) {
                        fuzzyLocation = false;
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                                "FuzzyPositioning_Failure_Jump", "type", "定位成功");
                    }
                }

                @Override
                public void onFailure(int code, AMapLocation mapLocation) {
                    handleLocationError(code, mapLocation);
                }
			});
            // Only the first attempt, with no manual tap already reported, counts as an automatic
            // locate on entry.
            if (locateCount == 1 && !reportedLocate) {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                        "AddCity_Location_Click", "Position", "首次进入自动定位");
			}
        } catch (Exception e) {
        }
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            intent.getBooleanExtra("isFromStartActivity", false);
            // Missing extras leave tripType 0, cityId null, and both flags false.
            tripType = intent.getIntExtra("isFromTrip", 0);
            cityId = intent.getStringExtra("cityId");
            fromDialog = intent.getBooleanExtra("ComeFromDialog", false);
            fromPreview = intent.getBooleanExtra("IS_FROM_PREVIEW", false);
        }
    }

    public final void searchCity(String keyword) {
        // The presenter is created on the first delayed search and reused; it answers through
        // showCities or showCity.
        if (searchPresenter == null) {
            searchPresenter = new SearchCityPresenter(this, this);
        }
        searchPresenter.searchCityByQuery(keyword);
    }

    public final void searchCityByLocation(AMapLocation mapLocation) {
        // Used when location fails with code 0 but still supplies a fix; a new presenter searches
        // by that fix's coordinates.
        new LatLonSearchPresenter(this, this)
                .searchCityByName(mapLocation);
    }

    public final void handleLocation(AMapLocation mapLocation) {
        if (destroyed) { return; }
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                "Location", "Position","添加定位城市页");

		// Runs on the calling thread; the database match below runs on the shared pool.
		showLocationInfo(mapLocation);
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (destroyed) { return; }
                    // 更新外部状态 缓存定位信息
                    CitySelector.onLocationReceived(mapLocation);
                    // 根据经纬度匹配本地城市库
                    CityDatabase database = CityDatabase.getInstance2(
                            getApplicationContext());
                    // The first database match becomes the located city. Its stored coordinates
                    // are replaced by the actual fix and it is flagged as a location.
                    List<CityInfo> cities = database
                            .findCitiesByLocation(getApplicationContext(),
                                    mapLocation);
                    if (cities != null && cities.size() > 0) {
                        CityInfo locationCity = cities.get(0);
                        if (BaseApplication.isInitialized()) {
                            Logger.info("定位城市 数据库经纬度：" +
									locationCity.getLat()
									+ "...." + locationCity.getLon() + ".."
                                    + "定位的值.."
									+ mapLocation.getLatitude() + "...."
									+ mapLocation.getLongitude());
						}
                        locationCity.setLat(mapLocation.getLatitude());
                        locationCity.setLon(mapLocation.getLongitude());
                        locationCity.setLocation(true);
                        // A trip-mode duplicate stops here; isCityAlreadyAdded has already queued
                        // the toast message.
                        if (isCityAlreadyAdded(locationCity)) { return; }
                        AppState.locationCityInfo = locationCity;
                    }

                    // Loading moves back to the UI thread because it starts an AsyncTask. When the
                    // database returned nothing, the value already in AppState.locationCityInfo is
                    // what gets loaded.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (executor != null) {
                                loadCityWeather(AppState.locationCityInfo);
                            }
                        }
                    });

                } catch (Exception e) {
				}
			}
		});
	}

    public final void handleLocationError(int code, AMapLocation mapLocation) {
        if (BaseApplication.isInitialized()) {
            // The raw error code is shown only while BaseApplication.isInitialized() returns true.
            showToast("错误码：" + code, 0);
        }
        try {
            if (destroyed) {
                return;
            }
            // An odd count retries once with autoRetry. The first failure (count 1) reports a
            // first-failure event and retries, making the count 2; a second failure at count 2
            // falls through to the fallbacks.
            if (locateCount % 2 == 1) {
                if (locateCount == 1) {
                    reportLocateFailed(code, "添加城市界面第一次定位失败");
				}
				startLocation(true);
                return;
            }
            // 失败判定 + 上报失败事件
            reportLocateFailed(code, "添加城市界面第" + locateCount + "次定位失败");
            // Code 0 with a fix still present falls back to a coordinate search.
            if (code == 0 && mapLocation != null) {
                searchCityByLocation(mapLocation);
            } else {
                ViewUtils.setVisibilityIfChanged(loadingLayout, View.GONE);
                // 分开降级定位进行统计
				if (manualLocationClosed) {
					AnalyticsUtil.onEventWithKeyValue(
                            BaseApplication.getAppContext(),
							"PositioningClosed_ManualOpening", "errorCode",
                            String.valueOf(code));
                } else if (fuzzyLocation) {
					AnalyticsUtil.onEventWithKeyValue(
                            BaseApplication.getAppContext(),
                            "FuzzyPositioning_Failure_Jump", "errorCode",
                            String.valueOf(code));
                }
                // Code 12 sets manualLocationClosed and opens the permission dialog, code 20 sets
                // fuzzyLocation and opens the hint dialog, and any other code gets the generic
                // failure dialog.
                if (code == 12) {
					manualLocationClosed = true;
                    WeatherUtils.createLocationPermissionDialog(this,
                            R.style.first_dialog_style, this);
                } else if (code == 20) {
					fuzzyLocation = true;
                    AnalyticsUtil.onEvent(BaseApplication.getAppContext(),
                            "FuzzyPositioning_Failure");
                    WeatherUtils.createLocationDialogWithHint(this,
                            R.style.custom_share_dialog_style, this);
                } else {
                    showLocationFailDialog();
                }

			}
        } catch (Exception e) {
		}
	}
}
