/*
 * Shows the forty-day temperature panel: a trend chart with high and low labels, and a row of
 * dates below it. init inflates the layout and, when popups are not suppressed, the bottom cover
 * and its button, then calls updateLayout. updateLayout sets text sizes and the chart margin for
 * the current text size mode. setTemperatures finds the range of either the daily highs or the
 * daily lows and passes that range to the chart. setBottomData computes the dates, and
 * setDateLabels builds them using the textSize left by updateLayout.
 */
package com.lu.ashionweather.view.fortyWeather;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.almanac.lunar.DateUtil;
import app.util.DeviceUtils;
import app.weather.ui.DateUtils;
import app.weather.ui.WeatherTrialPopups;
import com.lu.textsize.TextSizeUtils;

public class WeatherTemperatureView extends RelativeLayout {
    public int textSize;
    public TemperatureTrendView trendChartView;
    public TextView highTemperatureView;
    public TextView lowTemperatureView;
    public FrameLayout chartContainer;
    public ViewStub stubView;
    public View bottomIcon;
    public Button button;
    public Boolean isHigh;
    public String bottomData;
    public int highTemp;
    public int lowTemp;
    public LinearLayout dateRow;
    public float scale;
    public int screenWidth;
    public int screenHeight;

    public WeatherTemperatureView(Context context) {
        this(context, null);
    }

    public WeatherTemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final String formatDate(Date date) {
        return DateUtil.formatDatePattern(date, "MM.dd");
    }

    /**
     * Each text size mode sets the date text size, a high/low label size two units larger, and the
     * chart's left margin. SMALL uses the MIDDLE values.
     */
    public final void updateLayout() {
        // The cast assumes the chart container sits in a FrameLayout, and it throws if the
        // container sits in anything else.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) chartContainer.getLayoutParams();
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                textSize = DeviceUtils.getScaledDp(scale, screenHeight, 12);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scale, screenHeight, 14), lowTemperatureView, highTemperatureView);
                params.leftMargin = DeviceUtils.getCachedScaledPx(scale, screenHeight, 32f);
                break;
            case LARGE:
                textSize = DeviceUtils.getScaledDp(scale, screenHeight, 14);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scale, screenHeight, 16), lowTemperatureView, highTemperatureView);
                params.leftMargin = DeviceUtils.getCachedScaledPx(scale, screenHeight, 34f);
                break;
            case MAX:
                textSize = DeviceUtils.getScaledDp(scale, screenHeight, 16);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scale, screenHeight, 18), lowTemperatureView, highTemperatureView);
                params.leftMargin = DeviceUtils.getCachedScaledPx(scale, screenHeight, 36f);
                break;
        }

        // The changed margin is assigned back so that the container is laid out again.
        chartContainer.setLayoutParams(params);
        View view = findViewById(R.id.view_temp_chart);
        // The chart area height is scaled from 100 units for this screen.
        view.getLayoutParams().height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 100f);

        // bottomIcon exists only once the cover has been inflated, which happens only when popups
        // are not suppressed.
        if (bottomIcon != null) {
            FrameLayout.LayoutParams iParams = (FrameLayout.LayoutParams) bottomIcon.getLayoutParams();

            // On a 360 px wide small-ratio screen, this margin comes to 96 px plus 10 dp. Other
            // screens use a fixed 106 dp.
            if (DeviceUtils.isSmallRatio(scale)) {
                // 0.044444446F is 16/360 of the screen width
                iParams.leftMargin = (int) (screenWidth * 0.044444446F * 6.0F + DeviceUtils.dpToPx(10f));
            } else {
                iParams.leftMargin = DeviceUtils.dpToPx(106f);
            }
            bottomIcon.setLayoutParams(iParams);
        }
    }

    public final void init(Context context) {
        initScreenMetrics();
        LayoutInflater.from(context).inflate(R.layout.weather_view_forty_temp, this, true);
        highTemperatureView = findViewById(R.id.tv_temp_high);
        lowTemperatureView = findViewById(R.id.tv_temp_low);
        chartContainer = findViewById(R.id.fl_temp);
        trendChartView = findViewById(R.id.chartView);
        stubView = findViewById(R.id.vs_temperature_cover);

        // A ViewStub can be inflated only once, so the inflated view is kept in bottomIcon for
        // later use.
        if (!WeatherTrialPopups.isPopupSuppressed()) {
            if (bottomIcon == null) {
                bottomIcon = stubView.inflate();
            } else {
                bottomIcon.setVisibility(VISIBLE);
            }
            bottomIcon.setBackgroundResource(R.drawable.ic_30rd_startup);

            button = findViewById(R.id.button);
            button.getLayoutParams().height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 32f);
        }
        // This comes last so that updateLayout can position the cover that was just inflated.
        updateLayout();
    }

    public final void initScreenMetrics() {
        scale = DeviceUtils.getScreenRatio(getContext());
        screenWidth = DeviceUtils.getScreenWidth(getContext());
        screenHeight = DeviceUtils.getScreenHeight(getContext());
    }

    public void refresh() {
        initScreenMetrics();
        if (trendChartView != null) {
            // The chart is re-initialised for the new screen metrics before the layout is
            // recomputed.
            trendChartView.initialize();
        }
        updateLayout();
    }

    /**
     * 底部栏更新 月份，日期
     */
    public void setDateLabels(String first, String second, String third, String checkIn) {
        dateRow = findViewById(R.id.ll_temp_container);
        dateRow.removeAllViews();

        for (int i = 0; i < 3; i++) {
            TextView dateView = new TextView(getContext());
            dateView.setLayoutParams(new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            dateView.setGravity(Gravity.CENTER_VERTICAL);
            switch (i) {
                case 0:
                    dateView.setText(first);
                    // With no third label, the first column gets a fixed width (102 dp, or six
                    // 16/360 screen-width steps plus 6 dp on small-ratio screens).
                    if (TextUtils.isEmpty(third)) {// no third label: the first column gets a fixed width
                        int width = DeviceUtils.dpToPx(102);
                        if (DeviceUtils.isSmallRatio(scale)) {
                            width = (int) (screenWidth * 0.044444446F * 6.0F + DeviceUtils.dpToPx(6f));
                        }
                        dateView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    break;
                case 1:
                    dateView.setText(second);
                    break;
                case 2:
                    if (TextUtils.isEmpty(third)) {
                        // INVISIBLE keeps the column's weighted space, so the middle label does
                        // not shift.
                        dateView.setVisibility(INVISIBLE);
                    } else {
                        dateView.setVisibility(VISIBLE);
                        dateView.setText(third);
                    }
                    break;
            }
            dateView.setTextSize(textSize);
            dateView.setTextColor(Color.WHITE);
            dateRow.addView(dateView);
        }

        TextView checkInView = new TextView(getContext());
        checkInView.setLayoutParams(new LinearLayout.LayoutParams(
                -2, ViewGroup.LayoutParams.MATCH_PARENT));
        checkInView.setGravity(Gravity.CENTER_VERTICAL);
        checkInView.setText(checkIn);
        checkInView.setTextColor(Color.WHITE);
        checkInView.setTextSize(textSize);
        dateRow.addView(checkInView);
    }

    /**
     * 设置温度，主要是最高温和最低温
     *
     * @param item    温度数据
     * @param isHigh2 是否要设置最高温
     */
    public void setTemperatures(ArrayList<FortyWeatherBean> item, boolean isHigh2) {
        // A null list is ignored. An empty list skips the loop and shows the previous bounds (0
        // before any data).
        if (item == null) {
            return;
        }

        isHigh = isHigh2;
        for (int i = 0; i < item.size(); i++) {
            // The first item seeds both bounds, so highTemp is never below lowTemp afterwards.
            if (i == 0) {
                if (isHigh) {
                    highTemp = item.get(0).getHigh();
                    lowTemp = item.get(0).getHigh();
                } else {
                    highTemp = item.get(0).getLow();
                    lowTemp = item.get(0).getLow();
                }
            } else {
                if (isHigh) {
                    // Example with highs 20, 25, 18: the seed gives 20/20, 25 raises the high, and
                    // 18 lowers the low, for a result of 25/18. A value that raises the high
                    // cannot also be below the low.
                    if (highTemp < item.get(i).getHigh()) {
                        highTemp = item.get(i).getHigh();
                    } else if (lowTemp > item.get(i).getHigh()) {
                        lowTemp = item.get(i).getHigh();
                    }
                } else {
                    if (highTemp < item.get(i).getLow()) {
                        highTemp = item.get(i).getLow();
                    } else if (lowTemp > item.get(i).getLow()) {
                        lowTemp = item.get(i).getLow();
                    }
                }
            }
        }

        highTemperatureView.setText(highTemp + "°");
        lowTemperatureView.setText(lowTemp + "°");
        // The chart receives the whole list together with the bounds found above and which series
        // was scanned.
        trendChartView.setData(item, highTemp, lowTemp, isHigh);
    }

    public Button getBtn() {
        return button;
    }

    public void refreshBottom() {
        if (!WeatherTrialPopups.isPopupSuppressed()) {
            if (bottomIcon == null) {
                bottomIcon = stubView.inflate();
                // updateLayout runs only on the first inflate, so the new cover gets its left
                // margin.
                updateLayout();
            } else {
                bottomIcon.setVisibility(VISIBLE);
            }

            bottomIcon.setBackgroundResource(R.drawable.ic_30rd_startup);
            button = findViewById(R.id.button);
            button.getLayoutParams().height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 32f);
        } else {
            if (bottomIcon != null && bottomIcon.getVisibility() == VISIBLE) {
                bottomIcon.setVisibility(GONE);
            }
        }
        // The stored date is applied again so the labels follow the current popup mode.
        setBottomData(bottomData);
    }

    /**
     * 设置底部栏日期显示
     *
     * @param d 日期字段
     */
    public void setBottomData(String d) {
        this.bottomData = d;
        String startDay, checkInDay;
        String oneThird = "";
        String twoThird = "";

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseLocalTime(d));
        startDay = formatDate(calendar.getTime());

        // With popups suppressed, the labels are days 0, 13, 26 and 39 (05.01, 05.14, 05.27,
        // 06.09). Otherwise they are days 0, 6 and 39, with twoThird left empty.
        if (WeatherTrialPopups.isPopupSuppressed()) {
            calendar.add(Calendar.DATE, 13);
            oneThird = formatDate(calendar.getTime());
            calendar.add(Calendar.DATE, 13);
            twoThird = formatDate(calendar.getTime());
            calendar.add(Calendar.DATE, 13);
            checkInDay = formatDate(calendar.getTime());
        } else {
            calendar.add(Calendar.DATE, 6);
            oneThird = formatDate(calendar.getTime());
            calendar.add(Calendar.DATE, 33);
            checkInDay = formatDate(calendar.getTime());
        }

        setDateLabels(startDay, oneThird, twoThird, checkInDay);
    }
}
