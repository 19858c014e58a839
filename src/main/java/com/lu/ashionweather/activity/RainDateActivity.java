/*
 * Lists the days of a forty-day forecast whose weather type is 1 or 2 for the current city.
 * initData loads the city's WeatherInfo and the "dataList" extra and filters it into rainList.
 * initView binds that list to a ForecastAdapter in a RecyclerView, and initListener refreshes it
 * on three LiveEventBus events. Unless trial popups are suppressed, only the first seven days are
 * scanned, and a tip button offers the trial popup. Sizes come from the base class's winRatio,
 * heightPx and widthPx and are applied again on configuration changes.
 */
package com.lu.ashionweather.activity;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.fortyWeather.FortyWeatherBean;
import com.lu.textsize.TextSizeManager;
import com.lu.ashionweather.R;

import java.util.ArrayList;

import app.ad.banner.WeatherAdHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.config.AppState;
import app.city.adapter.ForecastAdapter;
import app.weather.ui.ShareHelper;
import app.weather.ui.WeatherBackgrounds;
import app.weather.ui.WeatherTrialPopups;
import com.lu.ashionweather.utils.WeatherUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import androidx.lifecycle.Observer;

public class RainDateActivity extends BaseActivity implements View.OnClickListener {

    public FrameLayout weatherContainer;
    public View statusBar;
    public RelativeLayout toolbar;
    public View shareButton;
    public TextView dateText;
    public TextView weatherText;
    public TextView temperatureText;
    public LinearLayout headerLayout;
    public RecyclerView recyclerView;
    public TextView tipText;

    public WeatherInfo weatherInfo;
    public ArrayList<FortyWeatherBean> fortyWeatherList;
    /**
     * The same instance is given to the adapter; filterRainData clears and refills it instead of
     * replacing it, so the adapter always reads the current entries.
     */
    public ArrayList<FortyWeatherBean> rainList;

    public ForecastAdapter adapter;

    @Override
    public void initAd() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_40_weather_day);

        weatherContainer = (FrameLayout) findViewById(R.id.main_fl_content);
        statusBar = findViewById(R.id.view_status_bar);
        toolbar = (RelativeLayout) findViewById(R.id.at_toolbar);
        TextView titleTv = (TextView) findViewById(R.id.title);
        shareButton = findViewById(R.id.share_btn);
        shareButton.setVisibility(View.VISIBLE);
        // The blurred background is set only when initData has already found weather info for the
        // current city.
        if (weatherInfo != null) {
            WeatherBackgrounds.setBlurBackground(weatherContainer, weatherInfo);
        }

        dateText = (TextView) findViewById(R.id.date_text);
        weatherText = (TextView) findViewById(R.id.weather_text);
        temperatureText = (TextView) findViewById(R.id.temperature_text);
        headerLayout = (LinearLayout) findViewById(R.id.forty_header_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives rainList by reference, and refreshList depends on that when it
        // refills the list and calls notifyDataSetChanged.
        adapter = new ForecastAdapter(rainList, this, winRatio, heightPx);
        recyclerView.setAdapter(adapter);
        tipText = (TextView) findViewById(R.id.tip_text);

        statusBar.setVisibility(View.VISIBLE);
        ThemeHelper.applyThemeBackground(ReadModeTheme.bgTransparent, statusBar);

        applyTextSize();
        adjustToolbarMargin();
        applyLayoutSizes();
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_rl).setOnClickListener(this);
        shareButton.setOnClickListener(this);
        tipText.setOnClickListener(this);

        // A VIP status event refreshes the list only when UserInfo.Vip_Status is 1; its payload is
        // ignored.
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(this,
                new Observer<String>() {
                    @Override public void onChanged(String s) {
                        if (UserInfo.Vip_Status == 1) {
                            refreshList();
                        }
                    }
                });

        LiveEventBus.get("KEY_WATCH_MORE_WEATHER_BY_TRY", String.class)
                .observe(this, new Observer<String>() {
                    @Override public void onChanged(String s) {
                        // Only the "WATCH_FORTY_WEATHER" payload triggers a refresh; other
                        // payloads are ignored.
                        if ("WATCH_FORTY_WEATHER".equals(s)) {
                            refreshList();
                        }
                    }
                });

        LiveEventBus.get("KEY_WATCH_FORTY_WEATHER_STATUS", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // Any payload marks the city at AppState.currentCityIndex as having
                        // watched the forty-day weather, and the list is refreshed after that.
                        WeatherAdHelper.markFortyWeatherWatched(
                                WeatherUtils.getCityList().get(AppState.currentCityIndex));
                        refreshList();
                    }
                });
    }

    @Override
    public void initData() {
        try {
            // Weather is looked up for the city at AppState.currentCityIndex. With no entry, the
            // inherited isFinishCurrentActivity flag is set and the screen closes before any list
            // is read.
            weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.currentCityIndex));
            if (weatherInfo == null) {
                isFinishCurrentActivity = true;
                finish();
                return;
            }
            if (getIntent() != null) {
                // If the extra is missing, fortyWeatherList stays null, and filterRainData then
                // finishes the screen.
                fortyWeatherList = (ArrayList<FortyWeatherBean>) getIntent()
                        .getSerializableExtra("dataList");
            }
            filterRainData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyTextSize() {
        // Column widths use weights. MIDDLE and LARGE give date, temperature and weather 4:4:2, so
        // weather takes 2/10 = 20% of the row, while MAX uses 3:3:2, so it takes 2/8 = 25%. SMALL
        // falls to default and keeps the layout's own sizes. The fresh LayoutParams replace any
        // set in the layout file.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                dateText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 4.0F));
                temperatureText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 4.0F));
                weatherText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0F));
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14), dateText, weatherText, temperatureText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), tipText);
                break;
            case LARGE:
                dateText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 4.0F));
                temperatureText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 4.0F));
                weatherText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0F));
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), dateText, weatherText, temperatureText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), tipText);
                break;
            case MAX:
                dateText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 3.0F));
                temperatureText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 3.0F));
                weatherText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0F));
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), dateText, weatherText, temperatureText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), tipText);
                break;
            default:
                break;
        }
    }

    public final void updateTip() {
        // Empty trial button text hides the tip entirely; otherwise the tip is shown with that
        // text.
        String buttonTitle = WeatherTrialPopups.getTrialButtonText();
        if (TextUtils.isEmpty(buttonTitle)) {
            ViewUtils.setVisibilityIfChanged(tipText, View.GONE);
            return;
        }
        ViewUtils.setVisibilityIfChanged(tipText, View.VISIBLE);
        tipText.setText(buttonTitle);
    }

    public final void adjustToolbarMargin() {
        // Outside full screen the toolbar is pushed down by the status bar height, which matches
        // the transparent status bar from setStatusBarColor.
        if (!StatusBarUtil.isFullScreen(this)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar
                    .getLayoutParams();
            layoutParams.topMargin = WeatherUtils
                    .getStatusBarHeight(this);
            toolbar.setLayoutParams(layoutParams);
        }
    }

    public final void filterRainData() {
        // Without source data there is nothing to list, so the flag is set and the screen closes.
        if (null == fortyWeatherList) {
            isFinishCurrentActivity = true;
            finish();
            return;
        }
        if (null == rainList) {
            rainList = new ArrayList<>();
        }
        rainList.clear();

        int length = fortyWeatherList.size();
        // Unless popups are suppressed, the scan stops after 7 entries. With 40 entries and popups
        // active, indices 0 to 6 are checked; with popups suppressed, all 40 are checked.
        if (!WeatherTrialPopups.isPopupSuppressed()) {
            length = 7;
        }

        for (int i = 0; i < length; i++) {
            int type = fortyWeatherList.get(i).getWeatherType();
            // Only entries whose getWeatherType() is 1 or 2 are kept, in their original order.
            if (type == 1 || type == 2) {
                rainList.add(fortyWeatherList.get(i));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_rl:
                finish();
                break;
            case R.id.share_btn:
                share();
                break;
            case R.id.tip_text:
                WeatherTrialPopups.showWeatherPopup(this, "40日天气-降雨具体日期");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip is updated on every resume, so trial state changed on another screen shows on
        // return.
        updateTip();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Text and layout sizes are applied again after a configuration change; the toolbar margin
        // is not.
        super.onConfigurationChanged(newConfig);
        applyTextSize();
        applyLayoutSizes();
    }

    public final void applyLayoutSizes() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerLayout
                .getLayoutParams();
        // The header height is scaled from 40, and its side margins come from
        // getCachedDimenWithSeed with seed 0, the same as the text row and the list.
        layoutParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 40.0F);
        layoutParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        layoutParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);

        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) findViewById(
                R.id.weather_ll).getLayoutParams();
        textLayoutParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        textLayoutParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);

        dateText.setPadding(DeviceUtils.getCachedScaledPx(winRatio, heightPx, 15.0F), 0, 0, 0);
        temperatureText.setPadding(0, 0, DeviceUtils.getCachedScaledPx(winRatio, heightPx, 15.0F), 0);

        layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        layoutParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);

        FrameLayout.LayoutParams bottomLayoutParams = (FrameLayout.LayoutParams) tipText.getLayoutParams();
        bottomLayoutParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 40.0F);
        bottomLayoutParams.bottomMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16.0F);

        if (DeviceUtils.isSmallRatio(winRatio)) {
            // For widthPx 1080 and winRatio 2.0: 1080 × 0.041666668 ≈ 45, and 45 × (2.7777777 −
            // 2.0) ≈ 35 px on each side. The margin shrinks as winRatio nears 2.7777777.
            int margin = (int) (widthPx * 0.041666668F * (2.7777777F - winRatio));
            bottomLayoutParams.leftMargin = margin;
            bottomLayoutParams.rightMargin = margin;
        } else {
            bottomLayoutParams.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 15.0F);
            bottomLayoutParams.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 15.0F);
        }
    }

    public final void share() {
        // Shares the text from ShareHelper.buildShareText, with an empty string as the third
        // argument.
        ShareHelper.shareWeather(this, ShareHelper.buildShareText(), "");
    }

    /**
     * The list is refilled before the adapter is notified, and the tip is updated last.
     */
    public final void refreshList(){
        filterRainData();
        adapter.notifyDataSetChanged();
        updateTip();
    }

    @Override
    public void setStatusBarColor() {
        // The system status bar is made transparent; initView gives the statusBar placeholder view
        // a transparent background to match.
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public String getPageName() {
        return "降雨具体日期";
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
