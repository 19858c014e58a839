/*
 * Builds the fishing screen body for the currently selected city: a ring showing the fishing index
 * with its description, the current weather readings, a horizontal row of tools, and an eight-day
 * forecast pillar chart. onCreateView inflates the layout, looks up the city's WeatherInfo, and
 * picks today's daily forecast and the current conditions. It then calls bindViews and, after it,
 * applyTextSizes. bindViews finds the views, fills their text, wires the tools list, fills the
 * pillar chart and calls applyHeaderSizes. applyTextSizes resizes text and views for the chosen
 * text size type and relies on the views and fishingIndex that bindViews set.
 */
package com.lu.ashionweather.activity.fishing;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.adpater.FishToolsAdapter;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.view.fishing.FishingIndex;
import com.lu.ashionweather.view.fishing.TextInRingView;
import com.lu.ashionweather.view.fishing.WeatherPillatForFishingLayout;
import com.lu.recommendapp.base.BaseFragment;
import com.lu.textsize.TextSizeManager;

import app.util.DeviceUtils;
import com.lu.textsize.TextSizeUtils;
import app.config.AppState;
import weather.city.CityNames;
import app.main.weather.ui.AppHelper;

public class FishingNativeFragment extends BaseFragment {
    /**
     * Refilled on each bindViews call: an existing list is cleared rather than replaced, so the
     * pillar layout gets the same list object again.
     */
    public BaseArrayList<DailyForecastInfo> forecastList;
    public WeatherInfo weatherInfo;
    /**
     * Set in onCreateView from the today index; when null, bindViews leaves the fishing index
     * unset and the speed text empty.
     */
    public DailyForecastInfo todayForecast;
    /**
     * Taken from todayForecast in bindViews; while null, the ring and description are neither
     * filled nor resized.
     */
    public FishingIndex fishingIndex;
    public WeatherPillatForFishingLayout pillarLayout;
    public Activity activity;
    public View rootView;
    public NowInfo nowInfo;
    public RelativeLayout headerLayout;
    public RecyclerView toolsRecycler;
    public TextInRingView ringView;
    public TextView descriptionView;
    public TextView temperatureView;
    public TextView weatherLabelView;
    public TextView windDirView;
    public TextView pressureLabelView;
    public TextView humidityLabelView;
    public TextView speedLabelView;
    public TextView tempValueView;
    public TextView weatherValueView;
    public TextView windScaleView;
    public TextView pressureValueView;
    public TextView humidityValueView;
    public TextView speedValueView;
    public TextView dividerView;
    public ViewGroup scaleContainer;
    public TextView weatherTextZero;
    public TextView weatherTextOne;
    public TextView weatherTextTwo;
    public TextView weatherTextThree;
    public TextView weatherTextFour;
    public TextView weatherTextFive;
    public View spacerView;

    /**
     * Returns "0" for null or empty input. Input containing a dot is parsed as a float: 100 or
     * more is truncated to an integer ("123.7" gives "123"), and anything below gets one decimal
     * ("12.34" gives "12.3"). Input without a dot, or input that fails to parse, is returned
     * unchanged. String.format here uses the default locale, so the decimal separator follows the
     * device locale.
     */
    public static String formatSpeed(String spd) {
        try {
            if (TextUtils.isEmpty(spd)) {
                return "0";
            } else {
                if (spd.contains(".")) {
                    float speed = Float.parseFloat(spd);
                    if (speed >= 100) {
                        return "" + (int) speed;
                    } else {
                        return String.format("%1.1f", speed);
                    }
                }
            }
        } catch (Exception e) {
        }
        return spd;
    }

    /**
     * The return type is inferred from the assignment target, so a view of a different class fails
     * with ClassCastException where the result is assigned; rootView must already be inflated.
     */
    public final <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Needs rootView, weatherInfo and nowInfo to be set, as onCreateView does before calling it.
     */
    public final void bindViews() {
        headerLayout = findView(R.id.rl_header);
        ringView = findView(R.id.tir_fishing_index);
        descriptionView = findView(R.id.tv_fishing_description);
        temperatureView = findView(R.id.tv_title_tmp);
        tempValueView = findView(R.id.tv_temp);
        weatherLabelView = findView(R.id.tv_title_weather);
        weatherValueView = findView(R.id.tv_weather);
        windDirView = findView(R.id.tv_wind_dir);
        windScaleView = findView(R.id.tv_wind_scale);
        pressureLabelView = findView(R.id.tv_title_pressure);
        pressureValueView = findView(R.id.tv_pressure);
        humidityLabelView = findView(R.id.tv_title_humidity);
        humidityValueView = findView(R.id.tv_humidity);
        speedLabelView = findView(R.id.tv_title_speed);
        speedValueView = findView(R.id.tv_speed);
        dividerView = findView(R.id.tv_divider);
        pillarLayout = findView(R.id.wfl_weather_layout);
        scaleContainer = findView(R.id.ll_scale_layout);
        weatherTextZero = findView(R.id.weather_text_zero);
        weatherTextOne = findView(R.id.weather_text_one);
        weatherTextTwo = findView(R.id.weather_text_two);
        weatherTextThree = findView(R.id.weather_text_three);
        weatherTextFour = findView(R.id.weather_text_four);
        weatherTextFive = findView(R.id.weather_text_five);
        spacerView = findView(R.id.v_bottom_space);
        // When todayForecast is null, fishingIndex keeps whatever value it already had, which is
        // null on the first call.
        if (todayForecast != null) {
            fishingIndex = todayForecast.getFishingIndex();
        }
        if (fishingIndex != null) {

            int index = fishingIndex.getFishingIndex();
            // The sweep is the index modulo 100 as a fraction of a full turn, except that 100 gives
            // a full turn. For example, 85 gives 306 degrees, 100 gives 360 and 0 gives 0.
            float rate = index == 100 ? 100 : index % 100;
            ringView.setSweepAngle((int) ((rate / 100) * 360));
            int color = CityNames.temperatureColor(index, false);
            ringView.setColor(color);
            // This initial text size comes from a dimension resource; applyTextSizes later
            // replaces it with the scaled index size.
            ringView.setTextAndSize(String.valueOf(index), (int) getResources().getDimension(R.dimen.dimens_42dp));
            descriptionView.setText(fishingIndex.getFishingDesc());
        }
        temperatureView.setText(R.string.tmp);
        // Each current reading is the raw value from nowInfo followed by a unit, either from
        // resources or a literal.
        tempValueView.setText(String.format("%s%s", nowInfo.getTmp(), getResources().getString(R.string.temp_unit_c)));
        weatherLabelView.setText(R.string.weather);
        weatherValueView.setText(AppHelper.getResourceString(MyApplication.getInstance(), nowInfo.getCode(), true));
        windDirView.setText(nowInfo.getDir());
        windScaleView.setText(String.format("%s%s", nowInfo.getSc(), getResources().getString(R.string.wind_scale_unit)));
        pressureLabelView.setText(R.string.pressure);
        pressureValueView.setText(String.format("%shpa", nowInfo.getPres()));
        humidityLabelView.setText(R.string.humidity);
        // "%%" is an escaped percent sign, so a humidity of "65" shows as "65%".
        humidityValueView.setText(String.format("%s%%", nowInfo.getHum()));
        speedLabelView.setText(R.string.speed);
        if (todayForecast != null) {
            // Wind speed comes from today's daily forecast, not from nowInfo, and is passed
            // through formatSpeed: "12.34" shows as "12.3km/h".
            speedValueView.setText(String.format("%s%s", formatSpeed(todayForecast.getSpd()), "km/h"));
        }

        toolsRecycler = findView(R.id.rv_recycle);
        // The adapter is sized from the screen ratio and dimensions held by the base fragment.
        FishToolsAdapter recycleAdapter = new FishToolsAdapter(getActivity(), mScreenRatio, screenHeight, screenWidth);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        toolsRecycler.setLayoutManager(manager);
        toolsRecycler.setAdapter(recycleAdapter);

        pillarLayout.setFocusable(false);
        // The list is created lazily on the first call and reused afterwards.
        if (forecastList == null) {
            forecastList = new BaseArrayList<>();
        } else {
            forecastList.clear();
        }
        // Copies exactly the first eight daily forecasts, starting at index 0 rather than at
        // today's index, so the forecast list must hold at least eight entries.
        for (int i = 0; i < 8; i++) {
            forecastList.add(weatherInfo.getDailyForecastInfoList().get(i));
        }
        pillarLayout.setForecastData(forecastList, weatherInfo);

        // Runs last because it edits the layout params of the header, ring and description views
        // found above.
        applyHeaderSizes();
    }

    /**
     * Sets text sizes and view heights for the current TextSizeManager.textSizeType. Text sizes
     * come from getScaledDp and dimensions from getCachedScaledPx, both scaled by mScreenRatio and
     * screenHeight. SMALL and MIDDLE share one set of values.
     */
    public final void applyTextSizes() {
        int indexTextSize;
        int descriptionTextSize;
        int titleTextSize;
        int valueTextSize;
        int dividerTextSize;
        int toolsHeight;
        int dividerHeight;
        int scaleWidth;
        // Kept as the default when the text size type is unknown
        int pillarHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 495);
        int spaceHeight;
        int weatherTextZeroHeight;
        int weatherTextOneHeight;
        int weatherTextTwoHeight;
        int weatherTextThreeHeight;
        int weatherTextFourHeight;
        int weatherTextFiveHeight;
        // LARGE and MAX raise every text size and most heights. The tools height does not grow:
        // 114, 115 and 113 for the three groups.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
            case SMALL:
                indexTextSize = DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20);
                descriptionTextSize = DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20);
                titleTextSize = DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 14);
                valueTextSize = DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16);
                dividerTextSize = DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 12);
                toolsHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 114);
                dividerHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 28);
                spaceHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 142);
                pillarHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 495);
                // Sets the scale container's width (20 scaled units), not a height. MAX below uses
                // 24.
                scaleWidth = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 5 * 4);
                weatherTextZeroHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 23 * 2);
                weatherTextOneHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 28 * 2);
                weatherTextTwoHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 16 * 2);
                weatherTextThreeHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 16 * 2);
                weatherTextFourHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 27 * 10);
                weatherTextFiveHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 10 * 4);
                break;
            case LARGE:
                indexTextSize = DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 22);
                descriptionTextSize = DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 22);
                titleTextSize = DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16);
                valueTextSize = DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18);
                dividerTextSize = DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 12);
                toolsHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 115);
                dividerHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 32);
                spaceHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 147);
                pillarHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 558);
                scaleWidth = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 5 * 4);
                weatherTextZeroHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 24 * 2);
                weatherTextOneHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 35 * 2);
                weatherTextTwoHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 18 * 2);
                weatherTextThreeHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 18 * 2);
                weatherTextFourHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 30 * 10);
                weatherTextFiveHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 25 * 2);
                break;
            case MAX:
                indexTextSize = DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 24);
                descriptionTextSize = DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 24);
                titleTextSize = DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18);
                valueTextSize = DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20);
                dividerTextSize = DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 14);
                toolsHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 113);
                dividerHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 40);
                spaceHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 153);
                pillarHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 642);
                scaleWidth = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 24);
                weatherTextZeroHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 27 * 2 + 9);
                weatherTextOneHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 83);
                weatherTextTwoHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 20 * 2);
                weatherTextThreeHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 20 * 2);
                weatherTextFourHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 323);
                weatherTextFiveHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 18 * 4);
                break;
            // An unknown type zeroes every size and height, collapsing those views, while the
            // pillar chart keeps its initialised 495-unit height.
            default:
                indexTextSize = 0;
                descriptionTextSize = 0;
                titleTextSize = 0;
                valueTextSize = 0;
                dividerTextSize = 0;
                toolsHeight = 0;
                dividerHeight = 0;
                spaceHeight = 0;
                scaleWidth = 0;
                weatherTextOneHeight = 0;
                weatherTextTwoHeight = 0;
                weatherTextThreeHeight = 0;
                weatherTextFourHeight = 0;
                weatherTextFiveHeight = 0;
                weatherTextZeroHeight = 0;
                break;
        }
        // The index and description sizes are applied only when the ring was filled in bindViews.
        if (fishingIndex != null) {
            ringView.setTextSize(indexTextSize);
            descriptionView.setTextSize(descriptionTextSize);
        }
        // The divider text shares the title size, not dividerTextSize, which goes to the six
        // weather text labels.
        TextView[] texts = {temperatureView, weatherLabelView, windDirView, pressureLabelView, humidityLabelView, speedLabelView, dividerView};
        TextSizeUtils.applyTextSize(titleTextSize, texts);
        TextView[] valueTexts = {tempValueView, weatherValueView, windScaleView, pressureValueView, humidityValueView, speedValueView};
        TextSizeUtils.applyTextSize(valueTextSize, valueTexts);
        TextView[] dividerTexts = {weatherTextZero, weatherTextOne, weatherTextTwo, weatherTextThree, weatherTextFive, weatherTextFour};
        TextSizeUtils.applyTextSize(dividerTextSize, dividerTexts);

        // Each block edits the view's existing LayoutParams and sets them back, so the view lays
        // out again at the new size.
        ViewGroup.LayoutParams params = toolsRecycler.getLayoutParams();
        params.height = toolsHeight;
        toolsRecycler.setLayoutParams(params);

        ViewGroup.LayoutParams params0 = dividerView.getLayoutParams();
        params0.height = dividerHeight;
        dividerView.setLayoutParams(params0);

        ViewGroup.LayoutParams spaceParams = spacerView.getLayoutParams();
        spaceParams.height = spaceHeight;
        spacerView.setLayoutParams(spaceParams);

        ViewGroup.LayoutParams params1 = pillarLayout.getLayoutParams();
        params1.height = pillarHeight;
        pillarLayout.setLayoutParams(params1);

        ViewGroup.LayoutParams params3 = scaleContainer.getLayoutParams();
        params3.width = scaleWidth;
        scaleContainer.setLayoutParams(params3);

        ViewGroup.LayoutParams params4 = weatherTextZero.getLayoutParams();
        params4.height = weatherTextZeroHeight;
        weatherTextZero.setLayoutParams(params4);

        ViewGroup.LayoutParams params5 = weatherTextOne.getLayoutParams();
        params5.height = weatherTextOneHeight;
        weatherTextOne.setLayoutParams(params5);

        ViewGroup.LayoutParams params6 = weatherTextTwo.getLayoutParams();
        params6.height = weatherTextTwoHeight;
        weatherTextTwo.setLayoutParams(params6);

        ViewGroup.LayoutParams params7 = weatherTextThree.getLayoutParams();
        params7.height = weatherTextThreeHeight;
        weatherTextThree.setLayoutParams(params7);

        ViewGroup.LayoutParams params8 = weatherTextFour.getLayoutParams();
        params8.height = weatherTextFourHeight;
        weatherTextFour.setLayoutParams(params8);

        ViewGroup.LayoutParams params9 = weatherTextFive.getLayoutParams();
        params9.height = weatherTextFiveHeight;
        weatherTextFive.setLayoutParams(params9);

    }

    public final void applyHeaderSizes() {
        ViewGroup.LayoutParams headerParams = headerLayout.getLayoutParams();
        headerParams.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 80);
        RelativeLayout.LayoutParams ringParams = (RelativeLayout.LayoutParams) ringView.getLayoutParams();
        ringParams.width = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 48);
        ringParams.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 48);
        RelativeLayout.LayoutParams descriptionParams = (RelativeLayout.LayoutParams) descriptionView.getLayoutParams();
        descriptionParams.leftMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 16);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (Activity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_fishing_native_layout, container, false);
        // Looks up weather by the city at AppState.currentCityIndex and assumes the map has an
        // entry for it, since nowInfo is read from the result straight away.
        weatherInfo = AppHelper.getWeatherMap().get(AppHelper.getCityList().get(AppState.currentCityIndex));
        nowInfo = weatherInfo.getNowInfo();
        // AppHelper chooses which daily entry counts as today; that entry feeds the fishing index
        // and the wind speed.
        int index = AppHelper.getTodayForecastIndex(weatherInfo);
        todayForecast = weatherInfo.getDailyForecastInfoList().get(index);
        // bindViews must come first: applyTextSizes resizes the views it finds and reads the
        // fishingIndex it sets.
        bindViews();
        applyTextSizes();
        return rootView;
    }
}
