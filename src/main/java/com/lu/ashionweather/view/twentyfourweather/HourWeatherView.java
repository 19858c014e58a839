/*
 * A horizontally scrolling panel that stacks four per-hour rows (TrendView, AirView, WindView and
 * TimerView) in a vertical container, with an extra info view to their right. Callers must run
 * setMetrics and then rebuildContainer before setWeatherInfo. setWeatherInfo fills hourlyList,
 * sizes the columns in calculateLayout, and only then builds the rows, because each row takes
 * itemContentWidth and contentTotalWidth when created. onScrollChanged turns the scroll offset
 * into an hour index and passes it to the trend, wind and air rows. maxHours is static, so its
 * value is shared by every instance and by TimerView's drawing.
 */
package com.lu.ashionweather.view.twentyfourweather;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.weather.ui.VipBannerHelper;
import app.weather.ui.WeatherTextUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * HourWeatherView - 24小时天气详情视图
 */
public class HourWeatherView extends HorizontalScrollView {

    public WindView windView;
    public LinearLayout container;
    public TrendView trendView;
    public AirView airView;
    /**
     * Refilled on each setWeatherInfo; every row receives this same list.
     */
    public List<HourlyForecastInfo> hourlyList;
    public float density;
    public int screenHeight, screenWidth;

    /**
     * setWeatherInfo rewrites this to 24 or 48. It also caps the labels TimerView draws and the
     * index onScrollChanged selects.
     */
    public static int maxHours = 48;
    /**
     * Set by calculateLayout; maps the scroll offset to a position across the whole content width.
     */
    public float scrollRatio;

    /**
     * Sits to the right of the hourly rows and is visible only when the access banner is bound.
     */
    public View extraInfoView;

    public HourWeatherView(Context context) {
        this(context, null);
    }

    public HourWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void rebuildContainer() {
        // Removing the old views first keeps a single direct child, which a HorizontalScrollView
        // requires.
        removeAllViews();
        createContainer();
    }

    public final void createContainer() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        final FrameLayout.LayoutParams layoutParams
                = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // containerWithInfo is that single child: the hourly container on the left, then the extra
        // info view.
        final LinearLayout containerWithInfo = new LinearLayout(getContext());
        containerWithInfo.setOrientation(LinearLayout.HORIZONTAL);
        containerWithInfo.addView(container, layoutParams);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.extra_info_item, containerWithInfo, false);
        this.extraInfoView = view;
        final LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                DeviceUtils.getCachedScaledPx(density, screenHeight, 173), LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams1.setMargins(DeviceUtils.getCachedScaledPx(density, screenHeight, 8), DeviceUtils.getCachedScaledPx(density, screenHeight, 14),
                0, DeviceUtils.getCachedScaledPx(density, screenHeight, 12));

        containerWithInfo.addView(view);
        addView(containerWithInfo, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Edits the extra info view's existing params in place from the current metrics. It needs
     * createContainer to have run and the view to hold LinearLayout params.
     */
    public void updateExtraViewLayout() {
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) extraInfoView.getLayoutParams());
        layoutParams.width = DeviceUtils.getCachedScaledPx(density, screenHeight, 173);
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DeviceUtils.getCachedScaledPx(density, screenHeight, 8),
                DeviceUtils.getCachedScaledPx(density, screenHeight, 14),
                0, DeviceUtils.getCachedScaledPx(density, screenHeight, 12));
    }

    /**
     * 布局计算结果
     */
    public int itemWidth;
    /**
     * Width of every row: itemWidth times the hour count, or 0 for a single hour.
     */
    public float contentTotalWidth;
    /**
     * itemWidth minus the 1dp gap; the width each row gives one hour's content.
     */
    public int itemContentWidth;
    /**
     * Width left for hour columns after the side padding, the label column and 30dp.
     */
    public int availableWidth;

    public int sidePadding;

    public void setMetrics(int screenWidth, int screenHeight, float density) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.density = density;
        // The seeded dimension is counted once per side, hence the doubling.
        this.sidePadding = DeviceUtils.getCachedDimenWithSeed(density, screenWidth, 0) * 2;
    }

    public void setWeatherInfo(WeatherInfo weatherInfo, FragmentActivity lifecycle, int cachedIntC) {

        try {
            //检查权限
            if (!VipBannerHelper.canAccess(cachedIntC) && LocaleUtils.isChinese()) {
                extraInfoView.setVisibility(VISIBLE);
                maxHours = 24;
                VipBannerHelper.bindView(lifecycle, extraInfoView, density, screenHeight);
            } else {
                extraInfoView.setVisibility(GONE);
                if (LocaleUtils.isChinese()) {
                    maxHours = 48;
                } else {
                    maxHours = 24;
                }
            }

            // The hour cap and banner are set before this null check, so they change even when the
            // panel ends up hidden.
            if (weatherInfo == null) {
                setVisibility(View.GONE);
                return;
            }
            setVisibility(View.VISIBLE);

            // Rows from an earlier call are dropped so repeated calls do not stack duplicates.
            container.removeAllViews();
            fillHourlyList(weatherInfo, cachedIntC);

            // Columns are sized for at most maxHours, even when hourlyList holds more entries.
            int listLen = Math.min(hourlyList.size(), maxHours);

            //传入条目数，计算item宽度
            calculateLayout(listLen);

            // Rows are added in top-to-bottom order and must come after calculateLayout, whose
            // widths they read.
            addTrendView(weatherInfo);
            addAirView();
            addWindView();

            addTimerView(weatherInfo);

            if (!AirView.isChineseWithAqi(weatherInfo)) {
                airView.setVisibility(GONE);
            }
            // Resets the scroll so a new forecast starts at its first hour.
            scrollTo(0, 0);
        } catch (Exception ignore) {
        }
    }

    public final void fillHourlyList(WeatherInfo weatherInfo, int cachedIntC) {
        // The list object is reused across calls and cleared rather than replaced.
        if (hourlyList == null) {
            hourlyList = new ArrayList<>();
        } else {
            hourlyList.clear();
        }

        if (weatherInfo == null || weatherInfo.getHourlyForecastInfoList() == null) {
            return;
        }

        // Without access only the first 24 hours are taken; with access, the whole forecast list.
        final List<HourlyForecastInfo> tempList = VipBannerHelper.canAccess(cachedIntC)
                ? weatherInfo.getHourlyForecastInfoList()
                : weatherInfo.getHourlyForecastInfoList()
                .subList(0, Math.min(24, weatherInfo.getHourlyForecastInfoList().size()));

        final NowInfo nowInfo = weatherInfo.getNowInfo();

        for (int i = 0; i < tempList.size(); i++) {
            HourlyForecastInfo info = tempList.get(i);
            // Only the first hour is passed, together with nowInfo, to copyNowToHourly before it
            // is added.
            if (i == 0 && nowInfo != null) {
                WeatherTextUtils.copyNowToHourly(info, nowInfo, true);
            }
            hourlyList.add(info);
        }
    }

    public final void calculateLayout(int listLen) {
        // An empty list is treated as one hour so the widths below stay defined.
        if (listLen == 0) {
            listLen = 1;//鲁棒
        }
        //设置一屏最大宽度
        int timerWidth = 0;
        // itemWidth includes a 1dp gap. timerWidth is the measured width of the label text at the
        // size's scaled font and is reserved for the label column. A size type outside these cases
        // leaves itemWidth at its last value and timerWidth at 0.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                itemWidth = DeviceUtils.getCachedScaledPx(density, screenHeight, 26) + WeatherUtils.dpToPx(getContext(), 1);
                final int pressureWidth = DeviceUtils.getTextWidth(getContext(), "气压", DeviceUtils.getScaledDp(density, screenHeight, 11));
                timerWidth = pressureWidth;
                break;
            case LARGE:
                itemWidth = DeviceUtils.getCachedScaledPx(density, screenHeight, 26) + WeatherUtils.dpToPx(getContext(), 1);
                final int pressureWidth2 = DeviceUtils.getTextWidth(getContext(), "气压", DeviceUtils.getScaledDp(density, screenHeight, 14));
                timerWidth = pressureWidth2;
                break;

            case MAX:
                itemWidth = DeviceUtils.getCachedScaledPx(density, screenHeight, 30) + WeatherUtils.dpToPx(getContext(), 1);
                final int pressureWidth3 = DeviceUtils.getTextWidth(getContext(), "气压", DeviceUtils.getScaledDp(density, screenHeight, 17));
                timerWidth = pressureWidth3;
                break;
            default:
        }

        // Example: screenWidth 1080, sidePadding 40, timerWidth 30 and 30dp at 20px leave 990.
        availableWidth = this.screenWidth - sidePadding - timerWidth - DeviceUtils.dipToPxWithDensity(getContext(), 30);
        // Short lists stretch the columns so that about 16.5 of them fill the available width.
        // With 990 available and itemWidth 50, 825 is below 990, so itemWidth becomes 60.
        if (listLen <= 24 && availableWidth > itemWidth * 16.5) {
            itemWidth = (int) (availableWidth / 16.5f);
        }
        if (listLen > 1) {
            // Example: 24 hours at 60px give 1440.
            contentTotalWidth = itemWidth * listLen;
        } else {
            contentTotalWidth = 0;
        }
        // With 1440 total and 990 available, the ratio is 1440 / 450 = 3.2, so a 450px scroll
        // gives absoluteX 1440, the end of the content. For one hour the total is 0 and so is the
        // ratio.
        scrollRatio = contentTotalWidth / (contentTotalWidth - availableWidth);
        // Dropping the 1dp that itemWidth carries leaves a gap between neighbouring columns.
        itemContentWidth = itemWidth - WeatherUtils.dpToPx(getContext(), 1);
    }

    public final void addAirView() {
        // The row takes the full contentTotalWidth so it scrolls with the others; its height
        // follows the text size.
        airView = new AirView(getContext(), itemContentWidth, screenHeight, density);

        final LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams((int) contentTotalWidth,
                getAirQualityViewHeight());

        airView.setHourlyData(hourlyList);
        container.addView(airView, layoutParams);
    }

    /**
     * SMALL and any unlisted type share the MIDDLE height.
     */
    private int getAirQualityViewHeight() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                return DeviceUtils.getCachedScaledPx(density, screenHeight, 35);
            case LARGE:
                return DeviceUtils.getCachedScaledPx(density, screenHeight, 39);
            case MAX:
                return DeviceUtils.getCachedScaledPx(density, screenHeight, 43);
            default:
                return DeviceUtils.getCachedScaledPx(density, screenHeight, 35);
        }
    }

    public final void addWindView() {
        windView = new WindView(getContext(), itemContentWidth, screenHeight, density);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) contentTotalWidth, getWindViewHeight());
        layoutParams.setMargins(0, DeviceUtils.getCachedScaledPx(density, screenHeight, 8), 0, 0);
        container.addView(windView, layoutParams);
        // The first clip is the range from 0 to this view's current width, and onScrollChanged
        // moves it as the user scrolls. Before layout, getWidth returns 0.
        windView.setClip(0, getWidth());
        windView.setData(hourlyList);
    }

    private int getTrendViewTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                return DeviceUtils.getScaledDp(density, screenHeight, 14);
            case LARGE:
                return DeviceUtils.getScaledDp(density, screenHeight, 16);
            case MAX:
                return DeviceUtils.getScaledDp(density, screenHeight, 18);
            default:
                return DeviceUtils.getScaledDp(density, screenHeight, 14);
        }
    }

    private int getWindViewHeight() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
            case LARGE:
                return DeviceUtils.getCachedScaledPx(density, screenHeight, 17);
            case MAX:
                return DeviceUtils.getCachedScaledPx(density, screenHeight, 24);
            default:
                return DeviceUtils.getCachedScaledPx(density, screenHeight, 17);
        }
    }

    public final void addTimerView(WeatherInfo weatherInfo) {
        TimerView timerView = new TimerView(getContext(), itemContentWidth, screenHeight, density);

        // Labels are built here from the list and the basic info, before the row is laid out.
        timerView.setData(hourlyList, weatherInfo);

        final LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams((int) contentTotalWidth,
                DeviceUtils.getCachedScaledPx(density, screenHeight, 24));

        container.addView(timerView, layoutParams);
    }

    public final void addTrendView(WeatherInfo weatherInfo) {
        trendView = new TrendView(getContext(), itemContentWidth, screenHeight, density);
        final Paint paint = new Paint();
        paint.setTextSize(getTrendViewTextSize());
        // The trend row has a fixed scaled height of 100, whatever the text size.
        final float textHeight = DeviceUtils.getCachedScaledPx(density, screenHeight, 100);
        final LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams((int) contentTotalWidth, (int) textHeight);

        container.addView(trendView, layoutParams);
        // Data is set after the row is attached to the container.
        trendView.setData(weatherInfo, hourlyList);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        try {
            if (trendView == null) {
                return;
            }
            // Scaling by scrollRatio sweeps absoluteX across the full content width as x runs over
            // the scroll range, and dividing by itemWidth picks the hour. Example: x 225 with
            // ratio 3.2 gives 720, which is index 12 at 60px.
            float absoluteX = scrollRatio * x;
            int index = (int) (absoluteX / itemWidth);
            if (index < 0) {
                return;
            }
            // The index is clamped to maxHours - 1 once the air row exists, so the last hour stays
            // selected at the end of the scroll.
            if (airView != null) {
                if (index >= maxHours) {
                    index = maxHours - 1;
                }
            }
            // trendView, windView and airView are updated in that order. Any exception hides the
            // whole container.
            trendView.updateTouch(index, x, x + getWidth(), absoluteX, scrollRatio);

            windView.setClip(x, x + getWidth());
            airView.setSelection(index, absoluteX);
        } catch (Exception ignored) {
            if (container != null) {
                container.setVisibility(GONE);
            }
        }
    }
}
