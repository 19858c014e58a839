/*
 * Runs the first trip screen, where the user picks a departure and an arrival city and then asks
 * for a weather comparison. Tapping either city row opens AddCityActivity with request code 1
 * (departure) or 2 (arrival). When that screen returns, onActivityResult reads the chosen weather
 * and city from the shared AppState fields, not from the result Intent, and refreshes the matching
 * label. Swapping cities and saving them go through the presenter that the base class creates in
 * initData, so initData must run before initView. The clearTrip callback closes this screen and
 * moves on to TripDetailActivity.
 */
package com.lu.ashionweather.trip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.news.city.CityInfo;
import com.lu.textsize.TextSizeManager;

import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.stat.AnalyticsUtil;
import app.config.AppState;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 出行一级页 —— 城市选择 + 对比入口
 */
@SuppressLint("NewApi")
public class TripActivity extends TripBaseActivity implements View.OnClickListener {

    /**
     * Holds the "From" extra, and is null when the extra is absent. Only the value "TripDetail"
     * makes tripType matter.
     */
    public String fromPage = "";
    /**
     * When the screen was opened from TripDetail, 1 forces the departure label back to the
     * "select" prompt and 2 does the same for the arrival label. The default 0 blanks neither.
     */
    public int tripType = 0;

    public ImageView menuButton;
    public RelativeLayout arrivalCityLayout;
    public RelativeLayout departureCityLayout;
    public TextView arriveWeatherText;
    public TextView departWeatherText;
    public TextView compareButton;
    public TextView titleView;

    @Override
    public String getPageName() {
        return "出行一级界面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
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
    public void initView() {
        // Views must be bound in this order. initTitle reads exposureView and headerTitleView, and
        // the size and layout updates below dereference every bound view.
        setContentView(R.layout.activity_trip);
        headerLayout = findViewById(R.id.acTrip_title);
        backButton = findViewById(R.id.img_base_back);
        headerTitleView = findViewById(R.id.tv_title);
        exposureView = findViewById(R.id.viewLayer);
        initTitle();
        titleView = findViewById(R.id.tv_explain_1);
        departWeatherText = findViewById(R.id.tv_weather_start);
        arriveWeatherText = findViewById(R.id.tv_weather_end);
        menuButton = findViewById(R.id.img_trip_menu);
        compareButton = findViewById(R.id.iv_trip_compare);
        departureCityLayout = findViewById(R.id.rl_trip_start);
        arrivalCityLayout = findViewById(R.id.ll_trip_end);

        updateTextSizes();
        applyStatusBarMargin();
        updateLayoutParams();

        // Needs presenter to be non-null already. TripBaseActivity.initData creates it through
        // initPresenter.
        presenter.initData();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            fromPage = intent.getStringExtra("From");
            if ("TripDetail".equals(fromPage)) {
                // TripType is read only for the TripDetail origin, so any other origin keeps
                // tripType at 0.
                tripType = intent.getIntExtra("TripType", 0);
            }
        }
    }

    @Override
    public void initAd() {
        // no ad in this page
    }

    @Override
    public void initListener() {
        menuButton.setOnClickListener(this);
        departureCityLayout.setOnClickListener(this);
        arrivalCityLayout.setOnClickListener(this);
        compareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops a tap that comes too soon after the previous one, so a double tap cannot open
        // AddCityActivity twice or save twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_base_back:
                finish();
                break;
            case R.id.rl_trip_start:
                // The number is both the isFromTrip extra and the request code, and
                // onActivityResult uses it to tell the two sides apart.
                openAddCity(1);
                break;
            case R.id.ll_trip_end:
                openAddCity(2);
                break;
            case R.id.iv_trip_compare:
                compareWeather();
                break;
            case R.id.img_trip_menu:
                presenter.swapCities("出行一级界面");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A selection counts only when resultCode equals requestCode. The data Intent is ignored
        // because the picked weather is already in AppState.
        if (requestCode == 1 && resultCode == 1) {
            refreshDepartWeather(AppState.departWeather, AppState.departCity);
        } else if (requestCode == 2 && resultCode == 2) {
            refreshArriveWeather(AppState.arriveWeather, AppState.arriveCity);
        }
    }

    @Override
    public void clearTrip() {
        // Hides the loading overlay, logs the compare click, opens the detail page marked
        // "From"="TripActivity" and finishes, so Back does not return here.
        onLoadEnd();
        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "TravelWeather_CompareWeatherButton_Click");
        Intent intent = new Intent(this, TripDetailActivity.class);
        intent.putExtra("From", "TripActivity");
        startActivity(intent);
        finish();
    }

    @Override
    public void refreshArriveWeather(WeatherInfo selectedWeatherInfo, CityInfo selectedCityInfo) {
        // Coming from TripDetail with tripType 2 discards the supplied info, so the arrival row
        // shows the "select" prompt whatever AppState holds.
        if ("TripDetail".equals(fromPage) && tripType == 2) {
            selectedWeatherInfo = null;
        }
        // This may be called before initView has bound the label, in which case nothing is drawn.
        if (arriveWeatherText == null) {
            return;
        }

        // A usable name is shown in black. Null info, missing basic info or an empty name all fall
        // through to the blue "select" prompt.
        if (hasWeatherInfo(selectedWeatherInfo)) {
            String name = WeatherUtils.getLocationCityName(selectedWeatherInfo);
            if (!TextUtils.isEmpty(name)) {
                arriveWeatherText.setText(name);
                arriveWeatherText.setTextColor(getResources().getColor(R.color.black));
                return;
            }
        }
        arriveWeatherText.setText(getResources().getString(R.string.select));
        arriveWeatherText.setTextColor(getResources().getColor(R.color.text_blue));
    }

    @Override
    public void refreshDepartWeather(WeatherInfo currentWeatherInfo, CityInfo currentCityInfo) {
        // This mirrors the arrival logic for tripType 1. departWeatherText has no null guard, so
        // it must already be bound.
        if ("TripDetail".equals(fromPage) && tripType == 1) {
            currentWeatherInfo = null;
        }
        // The background comes from AppState and not from the parameter, so blanking the label
        // here does not change the background.
        refreshWeatherBackground();

        if (hasWeatherInfo(currentWeatherInfo)) {
            String name = WeatherUtils.getLocationCityName(currentWeatherInfo);
            if (!TextUtils.isEmpty(name)) {
                departWeatherText.setText(name);
                departWeatherText.setTextColor(getResources().getColor(R.color.black));
                return;
            }
        }
        departWeatherText.setText(getResources().getString(R.string.select));
        departWeatherText.setTextColor(getResources().getColor(R.color.text_blue));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Text sizes and margins are scaled from window metrics, so both are reapplied after a
        // configuration change.
        super.onConfigurationChanged(newConfig);
        updateTextSizes();
        updateLayoutParams();
    }

    public final void updateTextSizes() {
        // arriveWeatherText sits in both the title and weather arrays. The weather size is applied
        // second, so it is the one applied last, for example 16 rather than 14 at MIDDLE.
        TextView[] titleViews = {titleView, arriveWeatherText};
        TextView[] weatherViews = {departWeatherText, arriveWeatherText};
        TextView[] buttonViews = {compareButton};

        // SMALL and MIDDLE share one scale. Each step up adds 2 to every group: 14/16/18, then
        // 16/18/20, then 18/20/22. Any other value leaves the sizes untouched.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14), titleViews);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), weatherViews);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), buttonViews);
                break;
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), titleViews);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), weatherViews);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), buttonViews);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), titleViews);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), weatherViews);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 22), buttonViews);
                break;
            default:
                break;
        }
    }

    public final void compareWeather() {
        // Three checks run in order before saving: both sides are set, they are different places,
        // and both are in China. Each failed check shows its own toast and stops.
        if (AppState.departWeather == null || AppState.arriveWeather == null) {
            showToast(R.string.no_weather_info);
            return;
        }
        // Compares location ids. Picking the same city for both sides shows same_weather_info.
        // getBasicInfo() must be non-null on both sides here.
        if (AppState.departWeather.getBasicInfo().getId()
                .equals(AppState.arriveWeather.getBasicInfo().getId())) {
            showToast(R.string.same_weather_info);
            return;
        }
        String currentCountry = AppState.departWeather.getBasicInfo().getCnty();
        String selectedCountry = AppState.arriveWeather.getBasicInfo().getCnty();
        // A null or non-Chinese country on either side ends in no_start_end_weather_info.
        if ("中国".equals(currentCountry) && "中国".equals(selectedCountry)) {
            presenter.saveCities();
        } else {
            showToast(R.string.no_start_end_weather_info);
        }
    }

    /**
     * Treats info as usable only when the info and its basic block are both present. The caller
     * still checks the city name separately.
     */
    public final boolean hasWeatherInfo(WeatherInfo info) {
        return info != null && info.getBasicInfo() != null;
    }

    public final void updateLayoutParams() {
        // The casts require these exact parent types in activity_trip: the menu, both city rows
        // and the compare button in a LinearLayout, the two labels in a RelativeLayout. Side
        // margins scale from widthPx, while heights, top margins and label indents scale from
        // heightPx.
        LinearLayout.LayoutParams menuParams = (LinearLayout.LayoutParams) menuButton.getLayoutParams();
        menuParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);

        LinearLayout.LayoutParams departureParams =
                (LinearLayout.LayoutParams) departureCityLayout.getLayoutParams();
        departureParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 44f);
        departureParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        departureParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);

        RelativeLayout.LayoutParams departureTextParams =
                (RelativeLayout.LayoutParams) departWeatherText.getLayoutParams();
        departureTextParams.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16f);

        LinearLayout.LayoutParams arrivalParams =
                (LinearLayout.LayoutParams) arrivalCityLayout.getLayoutParams();
        arrivalParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 44f);
        arrivalParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        arrivalParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        arrivalParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 20f);

        RelativeLayout.LayoutParams arrivalTextParams =
                (RelativeLayout.LayoutParams) arriveWeatherText.getLayoutParams();
        arrivalTextParams.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16f);

        LinearLayout.LayoutParams compareParams =
                (LinearLayout.LayoutParams) compareButton.getLayoutParams();
        compareParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 44f);
        compareParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        compareParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        compareParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 32f);
    }

    /**
     * Resolves the string through the application context and shows it through showError.
     */
    public final void showToast(int resId) {
        showError(MyApplication.getAppContext2().getString(resId));
    }

    /**
     * Each request sends the opposite side's id as "cityId". Departure (1) carries the arrival id
     * and arrival (2) carries the departure id. getBasicInfo() must be non-null for the side that
     * is set.
     */
    public final void openAddCity(int fromTrip) {
        Intent intent = new Intent(this, AddCityActivity.class);
        intent.putExtra("isFromTrip", fromTrip);
        if (fromTrip == 1 && AppState.arriveWeather != null) {
            intent.putExtra("cityId", AppState.arriveWeather.getBasicInfo().getId());
        } else if (fromTrip == 2 && AppState.departWeather != null) {
            intent.putExtra("cityId", AppState.departWeather.getBasicInfo().getId());
        }
        startActivityForResult(intent, fromTrip);
    }

}
