/*
 * Builds and shows the 24-hour forecast screen for the city at AppState.currentCityIndex. initData
 * turns the hourly forecast into a flat list of typed rows: -4 for an hourly entry, -3 for a sun
 * or moon event, and -1 and -2 for placeholders. Each sunrise and sunset is slotted in front of
 * the first hourly row that comes up to an hour after it, and then PhasePresenter is asked for
 * moon phases. When onPhasesLoaded arrives, the placeholders are stripped, moon rise and set rows
 * are slotted in the same way, and the placeholders are put back, plus a -5 row for users without
 * access. The rest sizes the header columns, the blurred backdrop and the margins from the text
 * size setting and screen scale, and redoes this on configuration changes.
 */
package com.lu.ashionweather.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.TwentyFourForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.phase.bean.PhaseForGsonBean;
import com.lu.ashionweather.presenter.PhasePresenter;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.bean.NumberOfStartEntity;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.ad.banner.WeatherAdHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.StartCounter;
import app.util.ViewUtils;
import app.config.AppState;
import app.city.adapter.TwentyFourForecastAdapter;
import weather.phase.PhaseCallback;
import app.weather.ui.DateUtils;
import app.weather.ui.ShareHelper;
import app.weather.ui.VipBannerHelper;
import app.weather.ui.WeatherBackgrounds;
import com.lu.ashionweather.utils.WeatherUtils;
import androidx.lifecycle.Observer;

/**
 * 24小时天气预报详情页
 */
@SuppressLint("NewApi")
public class TwentyFourForecastActivity extends BaseActivity implements PhaseCallback {

    /**
     * Weather for the current city, replaced by each initData call; setupBackground,
     * updateLayoutForCountry and refreshSizes read it.
     */
    public WeatherInfo weatherInfo;
    public RelativeLayout rootLayout;
    public LinearLayout hourlyContainer;
    public View loadingView;
    public RelativeLayout topBarLayout;
    public ImageView backgroundImage;
    public PracticalRecyclerView recyclerView;
    public RelativeLayout floatingTitleLayout;
    public TextView locationText;
    public ImageButton backButton;
    public TextView textTime1;
    public TextView textTime2;
    public TextView textTime3;
    public TextView textTime4;
    public TextView textTime5;
    public ImageButton shareButton;
    public FrameLayout contentFrame;

    /**
     * Row list for the adapter; the same list object is cleared and refilled by initData and
     * insertMoonEvents, and passed to adapter.setItems again after moon rows are added.
     */
    public List<TwentyFourForecastInfo> forecastList;
    public TwentyFourForecastAdapter adapter;

    /**
     * Index of today in the daily forecast list and in the phase list; it is reset to 0 when it is
     * out of range for either list.
     */
    public int currentPhaseIndex;
    /**
     * Moon event instants in epoch milliseconds for today, the next day and the day after; -1
     * means none, unparsable, the same instant as the day before, or already placed as a row.
     */
    public long moonRiseTime = -1;
    public long moonSetTime = -1;
    public long nextMoonRiseTime = -1;
    public long nextMoonSetTime = -1;
    public long afterNextMoonRiseTime = -1;
    public long afterNextMoonSetTime = -1;

    /**
     * Opens the screen only when LocaleUtils reports Chinese, and does nothing otherwise. The
     * click event carries the start-day count from StartCounter, or "1" when no entity is stored.
     */
    public static void start(Context context) {
        if (LocaleUtils.isChinese()) {
            context.startActivity(new Intent(context, TwentyFourForecastActivity.class));
            NumberOfStartEntity startEntity = StartCounter.getInstance().getEntity();
            AnalyticsUtil.onEventWithKeyValue(
                MyApplication.getAppContext(),
                "Home_24-hourForecast_Click",
                "day",
                startEntity == null ? "1" : String.valueOf(startEntity.getDayNumber())
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Launch tracing is recorded before super for create, restart, start and stop, and after
        // super for resume.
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
    public String getPageName() {
        return "24小时天气预报详情页";
    }

    @Override
    public void initData() {
        // Precondition: the weather map must hold an entry for the current city's key, because
        // weatherInfo is used below without a null check.
        weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.currentCityIndex));

        // initData is run again by the event bus observers, so the existing list is emptied rather
        // than replaced.
        if (forecastList == null) {
            forecastList = new ArrayList<>();
        } else {
            forecastList.clear();
        }

        List<HourlyForecastInfo> hourlyForecasts = weatherInfo.getHourlyForecastInfoList();
        // Users without access for this city get at most the first 24 hourly entries; Math.min
        // keeps a shorter list whole.
        if (!VipBannerHelper.canAccess(AppState.currentCityIndex)) {
            hourlyForecasts = hourlyForecasts.subList(0, Math.min(24, hourlyForecasts.size()));
        }

        currentPhaseIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);

        // A slot whose day is missing stays 0, and 0 never lies within an hour before a real
        // hourly timestamp, so it never matches; -1 marks an event already placed.
        long todaySunrise = 0;
        long todaySunset = 0;
        long tomorrowSunrise = 0;
        long tomorrowSunset = 0;
        long dayAfterTomorrowSunrise = 0;
        long dayAfterTomorrowSunset = 0;

        BaseArrayList<DailyForecastInfo> dailyForecasts = weatherInfo.getDailyForecastInfoList();
        if (dailyForecasts != null) {
            // A negative or too-large index falls back to the first day, so today always exists
            // here while tomorrow and the day after may be null.
            if (currentPhaseIndex < 0 || currentPhaseIndex >= dailyForecasts.size()) {
                currentPhaseIndex = 0;
            }
            DailyForecastInfo today = dailyForecasts.get(currentPhaseIndex);
            DailyForecastInfo tomorrow = currentPhaseIndex + 1 < dailyForecasts.size() ? dailyForecasts.get(currentPhaseIndex + 1) : null;
            DailyForecastInfo dayAfterTomorrow = currentPhaseIndex + 2 < dailyForecasts.size() ? dailyForecasts.get(currentPhaseIndex + 2) : null;

            // The getSr and getSs clock strings are joined to the day's date and parsed into epoch
            // milliseconds; they feed the rise (true) and set (false) rows below.
            todaySunrise = DateUtils.parseDateTime(today.getDate() + " " + today.getSr()).getTime();
            todaySunset = DateUtils.parseDateTime(today.getDate() + " " + today.getSs()).getTime();
            if (tomorrow != null) {
                tomorrowSunrise = DateUtils.parseDateTime(tomorrow.getDate() + " " + tomorrow.getSr()).getTime();
                tomorrowSunset = DateUtils.parseDateTime(tomorrow.getDate() + " " + tomorrow.getSs()).getTime();
            }
            if (dayAfterTomorrow != null) {
                dayAfterTomorrowSunrise = DateUtils.parseDateTime(dayAfterTomorrow.getDate() + " " + dayAfterTomorrow.getSr()).getTime();
                dayAfterTomorrowSunset = DateUtils.parseDateTime(dayAfterTomorrow.getDate() + " " + dayAfterTomorrow.getSs()).getTime();
            }
        }

        // Each hourly entry becomes a -4 row. Before it is added, every pending sun event that
        // lies 0 to 3,600,000 ms before the hourly time gets its own -3 row in front of it, and is
        // then set to -1 so it is placed only once. Example: with a sunrise at 06:20 and hourly
        // rows at 06:00 and 07:00, the 06:00 row is earlier than the sunrise and the 07:00 row is
        // 40 minutes after it, so the sunrise row goes just before 07:00.
        for (int i = 0; i < hourlyForecasts.size(); i++) {
            TwentyFourForecastInfo wrapper = new TwentyFourForecastInfo();
            HourlyForecastInfo hourly = hourlyForecasts.get(i);
            wrapper.setHourlyForecastInfo(hourly);
            wrapper.setType(-4);

            long hourlyTime = DateUtils.parseDateTime(hourly.getDate()).getTime();
            if (todaySunrise != -1 && hourlyTime >= todaySunrise && hourlyTime - todaySunrise <= 3600000L) {
                forecastList.add(createSunEvent(true, todaySunrise));
                todaySunrise = -1;
            }
            if (todaySunset != -1 && hourlyTime >= todaySunset && hourlyTime - todaySunset <= 3600000L) {
                forecastList.add(createSunEvent(false, todaySunset));
                todaySunset = -1;
            }
            if (tomorrowSunrise != -1 && hourlyTime >= tomorrowSunrise && hourlyTime - tomorrowSunrise <= 3600000L) {
                forecastList.add(createSunEvent(true, tomorrowSunrise));
                tomorrowSunrise = -1;
            }
            if (tomorrowSunset != -1 && hourlyTime >= tomorrowSunset && hourlyTime - tomorrowSunset <= 3600000L) {
                forecastList.add(createSunEvent(false, tomorrowSunset));
                tomorrowSunset = -1;
            }
            if (dayAfterTomorrowSunrise != -1 && hourlyTime >= dayAfterTomorrowSunrise && hourlyTime - dayAfterTomorrowSunrise <= 3600000L) {
                forecastList.add(createSunEvent(true, dayAfterTomorrowSunrise));
                dayAfterTomorrowSunrise = -1;
            }
            if (dayAfterTomorrowSunset != -1 && hourlyTime >= dayAfterTomorrowSunset && hourlyTime - dayAfterTomorrowSunset <= 3600000L) {
                forecastList.add(createSunEvent(false, dayAfterTomorrowSunset));
                dayAfterTomorrowSunset = -1;
            }
            forecastList.add(wrapper);
        }

        // Inserting -2 and then -1 at index 0 leaves the list starting -1, -2. The second -1 then
        // goes to index 12, counted with those two in place. With 24 hourly rows and one sun row,
        // the list grows from 25 to 28. applyPhases reads indexes 0 and 12 to get these two -1
        // rows back.
        forecastList.add(0, new TwentyFourForecastInfo(-2));
        forecastList.add(0, new TwentyFourForecastInfo(-1));
        forecastList.add(12, new TwentyFourForecastInfo(-1));

        // This activity is passed as the callback, so the phases come back through onPhasesLoaded;
        // moon rows are added only then.
        PhasePresenter phasePresenter = new PhasePresenter(this, this, weatherInfo);
        phasePresenter.requestPhases();
    }

    @Override
    public void initListener() {
        // Shows the floating title once the first visible row is past position 0, and hides it
        // when the list is back at the top. The GONE check avoids setting VISIBLE again on every
        // scroll event.
        recyclerView.get().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisibleItemPosition >= 1 && getFloatingTitleLayout(TwentyFourForecastActivity.this).getVisibility() == View.GONE) {
                    getFloatingTitleLayout(TwentyFourForecastActivity.this).setVisibility(View.VISIBLE);
                } else if (firstVisibleItemPosition == 0) {
                    getFloatingTitleLayout(TwentyFourForecastActivity.this).setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap that FastClickUtil counts as too quick is ignored.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                ShareHelper.shareWeather(TwentyFourForecastActivity.this, ShareHelper.buildShareText(), "");
            }
        });

        // A VIP status change rebuilds the rows and requests phases again, so the 24-entry limit
        // and the -5 row follow the new access state.
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                initData();
            }
        });

        LiveEventBus.get("KEY_WATCH_HOUR_STATUS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean needRefresh) {
                // When true, the hourly video is marked as watched for the current city key; the
                // rows are rebuilt in both cases.
                if (needRefresh) {
                    WeatherAdHelper.markHourWeatherVideoWatched(WeatherUtils.getCityList().get(AppState.currentCityIndex));
                }
                initData();
            }
        });
    }

    @Override
    public void initAd() {
    }

    @Override
    public void initView() {
        // Views are filled from weatherInfo and forecastList, so initData must already have run
        // for them to hold data. The loading view is made visible here.
        setContentView(R.layout.activity_twentyfour_forecast);
        rootLayout = (RelativeLayout) findViewById(R.id.content);
        hourlyContainer = (LinearLayout) findViewById(R.id.ll_parent);
        loadingView = findViewById(R.id.loading_view);
        loadingView.setVisibility(View.VISIBLE);
        topBarLayout = (RelativeLayout) findViewById(R.id.top_content);
        backgroundImage = (ImageView) findViewById(R.id.cover_bg);
        recyclerView = (PracticalRecyclerView) findViewById(R.id.recycler_view);
        floatingTitleLayout = (RelativeLayout) findViewById(R.id.rl_float_title);
        locationText = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageButton) findViewById(R.id.back);
        textTime1 = (TextView) findViewById(R.id.text_time1);
        textTime2 = (TextView) findViewById(R.id.text_time2);
        textTime3 = (TextView) findViewById(R.id.text_time3);
        textTime4 = (TextView) findViewById(R.id.text_time4);
        textTime5 = (TextView) findViewById(R.id.text_time5);
        shareButton = (ImageButton) findViewById(R.id.bt_share);
        contentFrame = (FrameLayout) findViewById(R.id.content_frame);

        setLocationText();
        setupBackground();
        adjustTopMargin();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // winRatio, heightPx and widthPx are inherited from the base class and drive every scaled
        // size on this screen.
        adapter = new TwentyFourForecastAdapter(this, winRatio, heightPx);
        recyclerView.setAdapter(adapter);
        adapter.setItems(forecastList);

        refreshSizes();
        updateLayoutForCountry();
        adjustHorizontalMargins();
    }

    public final void setupBackground() {
        WeatherBackgrounds.setBlurBackground(rootLayout, weatherInfo);
        ThemeHelper.applyTheme(ReadModeTheme.bgTransparent, loadingView);
    }

    public final void adjustTopMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBarLayout.getLayoutParams();
        // Pushes the top bar down by the status bar height so it is not drawn beneath it.
        params.topMargin = WeatherUtils.getStatusBarHeight(this);
        topBarLayout.setLayoutParams(params);
    }

    public final void setLocationText() {
        locationText.setText(WeatherUtils.getCityName(MyApplication.getAppContext(), AppState.currentCityIndex));
        // The current city's entry is compared with the literal "Location"; only on a match is a
        // right drawable added to the title.
        if (TextUtils.equals("Location", (CharSequence) WeatherUtils.getCityList().get(AppState.currentCityIndex))) {
            WeatherUtils.setRightDrawable(locationText);
        }
    }

    public final void updateLayoutForCountry() {
        // A country value of "中国" shows five columns weighted 3:6:3:5:3, which is 20 parts, so the
        // second column takes 6/20 = 30%. Any other country, or a null weatherInfo, hides the
        // fifth column and weights the rest 20:34:20:26, which sums to 100.
        if (weatherInfo != null && "中国".equals(weatherInfo.getBasicInfo().getCnty())) {
            ViewUtils.setVisibilityIfChanged(textTime5, View.VISIBLE);
            setViewWeight(textTime1, 3);
            setViewWeight(textTime2, 6);
            setViewWeight(textTime3, 3);
            setViewWeight(textTime4, 5);
            setViewWeight(textTime5, 3);
        } else {
            ViewUtils.setVisibilityIfChanged(textTime5, View.GONE);
            setViewWeight(textTime1, 20);
            setViewWeight(textTime2, 34);
            setViewWeight(textTime3, 20);
            setViewWeight(textTime4, 26);
        }
    }

    public final void adjustHorizontalMargins() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();
        // Both side margins use the same 15-seeded width value that refreshSizes uses for the
        // backdrop, so the content lines up with it.
        params.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 15);
        params.rightMargin = params.leftMargin;
    }

    public final void refreshSizes() {
        ViewGroup.LayoutParams params = hourlyContainer.getLayoutParams();
        // Header height and column text size follow the text size setting: MAX uses 60 and 18,
        // LARGE 56 and 16, MIDDLE and SMALL 50 and 14, each scaled by winRatio and heightPx. Any
        // other value keeps the current height and text size.
        switch (TextSizeManager.textSizeType) {
            case MAX:
                params.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 60.0F);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), textTime1, textTime2, textTime3, textTime4, textTime5);
                break;
            case LARGE:
                params.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 56.0F);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), textTime1, textTime2, textTime3, textTime4, textTime5);
                break;
            case MIDDLE:
            case SMALL:
                params.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 50.0F);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14), textTime1, textTime2, textTime3, textTime4, textTime5);
                break;
            default:
                break;
        }

        int margin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 15);
        // The blurred backdrop is placed at the side margin for x and at the status bar height
        // plus a scaled 55 for y. Its width is the screen width minus both margins and its height
        // is the new header height plus a scaled 8. Example: a widthPx of 1080 and a margin of 45
        // give a width of 990.
        WeatherBackgrounds.showBlurBackground(backgroundImage, weatherInfo, margin, WeatherUtils.getStatusBarHeight(this) + DeviceUtils.getCachedScaledPx(winRatio, heightPx, 55.0F), widthPx - margin * 2, params.height + DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8.0F));
        hourlyContainer.setLayoutParams(params);
    }

    /**
     * The view's parent must be a LinearLayout, or the cast of its layout params fails.
     */
    public static void setViewWeight(View view, float weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = weight;
        view.setLayoutParams(params);
    }

    /**
     * Lets the anonymous scroll listener reach the floating title through the activity instance.
     */
    public static RelativeLayout getFloatingTitleLayout(TwentyFourForecastActivity activity) {
        return activity.floatingTitleLayout;
    }

    @Override
    public void onPhasesLoaded(ArrayList<PhaseForGsonBean.Phase> phases) {
        applyPhases(phases);
    }

    /**
     * A null or empty phase list leaves the rows as initData built them, with no moon rows and no
     * -5 row.
     */
    public final void applyPhases(ArrayList<PhaseForGsonBean.Phase> phases) {
        if (phases != null && phases.size() > 0) {
            computeMoonTimes(phases);

            // Indexes 0 and 12 hold the -1 placeholders from initData. They are saved because
            // insertMoonEvents drops every row that is not -4 or -3, and addPlaceholders puts
            // these same instances back when they are still type -1.
            TwentyFourForecastInfo dayFirstInfo = forecastList.get(0);
            TwentyFourForecastInfo noonInfo = forecastList.get(12);
            insertMoonEvents();
            addPlaceholders(dayFirstInfo, noonInfo);

            if (adapter != null) {
                adapter.setItems(forecastList);
            }
        }
    }

    /**
     * Fills the six moon fields from today's phase entry and the next two. A later day's time that
     * equals the earlier day's time is set to -1, so one instant never yields two rows.
     */
    public final void computeMoonTimes(ArrayList<PhaseForGsonBean.Phase> phases) {
        // This is checked separately from the daily list, so a phase list shorter than the index
        // moves today to entry 0 for moons only.
        if (currentPhaseIndex < 0 || currentPhaseIndex >= phases.size()) {
            currentPhaseIndex = 0;
        }

        PhaseForGsonBean.Phase today = phases.get(currentPhaseIndex);
        // currentPhaseIndex < size - 1 is the same bound as currentPhaseIndex + 1 < size; the
        // day-after line uses size - 2 the same way.
        PhaseForGsonBean.Phase tomorrow = currentPhaseIndex < phases.size() - 1 ? phases.get(currentPhaseIndex + 1) : null;
        PhaseForGsonBean.Phase dayAfterTomorrow = currentPhaseIndex < phases.size() - 2 ? phases.get(currentPhaseIndex + 2) : null;

        if (today != null) {
            moonRiseTime = parseMoonTime(today.getDate(), today.getMoonrise(), today.getMoonRiseTag());
            moonSetTime = parseMoonTime(today.getDate(), today.getMoonset(), today.getMoonSetTag());
        }
        if (tomorrow != null) {
            nextMoonRiseTime = parseMoonTime(tomorrow.getDate(), tomorrow.getMoonrise(), tomorrow.getMoonRiseTag());
            if (moonRiseTime != -1 && nextMoonRiseTime == moonRiseTime) {
                nextMoonRiseTime = -1;
            }
            nextMoonSetTime = parseMoonTime(tomorrow.getDate(), tomorrow.getMoonset(), tomorrow.getMoonSetTag());
            if (moonSetTime != -1 && nextMoonSetTime == moonSetTime) {
                nextMoonSetTime = -1;
            }
        }
        if (dayAfterTomorrow != null) {
            afterNextMoonRiseTime = parseMoonTime(dayAfterTomorrow.getDate(), dayAfterTomorrow.getMoonrise(), dayAfterTomorrow.getMoonRiseTag());
            // This compares with the next-day value after that value's own check. If the next-day
            // value became -1, the != -1 guard keeps this one.
            if (afterNextMoonRiseTime != -1 && afterNextMoonRiseTime == nextMoonRiseTime) {
                afterNextMoonRiseTime = -1;
            }
            afterNextMoonSetTime = parseMoonTime(dayAfterTomorrow.getDate(), dayAfterTomorrow.getMoonset(), dayAfterTomorrow.getMoonSetTag());
            if (afterNextMoonSetTime != -1 && afterNextMoonSetTime == nextMoonSetTime) {
                afterNextMoonSetTime = -1;
            }
        }
    }

    /**
     * Joins the day and time and parses them with the pattern yyyy-MM-dd HH:mm:ss in the default
     * time zone. Any string that does not fit, such as a time without seconds, gives -1. Tag 0
     * keeps the parsed instant, tag 1 moves it back one calendar day, and any other non-zero tag
     * moves it forward one day. For example, 23:40:00 with tag 1 becomes 23:40:00 on the previous
     * date.
     */
    public final long parseMoonTime(String day, String time, int tag) {
        String dateTime = day + " " + time;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(dateTime);
        } catch (Exception ignored) {
        }
        if (date == null) {
            return -1;
        }
        if (tag != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (tag == 1) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            return calendar.getTimeInMillis();
        } else {
            return date.getTime();
        }
    }

    /**
     * Rebuilds forecastList from a copy so that placeholders can be dropped. For each kept row, at
     * most one moon event is placed: the first, in the order today rise, today set, next rise,
     * next set, following rise, following set, whose time lies 0 to one hour before the row. That
     * event goes in front of the row and its field becomes -1.
     */
    public final void insertMoonEvents() {
        ArrayList<TwentyFourForecastInfo> originalList = new ArrayList<>();
        originalList.addAll(forecastList);
        forecastList.clear();

        long insertedMoonTime = -1L;

        // Only hourly (-4) and sun (-3) items are kept; placeholders are re-added afterwards
        for (int i = 0; i < originalList.size(); i++) {
            TwentyFourForecastInfo info = originalList.get(i);
            if (info.getType() == -4 || info.getType() == -3) {
                if (hasPendingMoonEvents()) {
                    // Sun rows carry a date set by createSunEvent, so they are timed here the same
                    // way as hourly rows.
                    long itemTime = DateUtils.parseDateTime(info.getHourlyForecastInfo().getDate()).getTime();

                    // Only one branch runs per row. If two moon events fall in the same hour
                    // window, the other one is checked again at the next row and is placed only if
                    // that row is still within one hour of it.
                    if (moonRiseTime != -1 && itemTime >= moonRiseTime && itemTime - moonRiseTime <= 3600000L) {
                        forecastList.add(createMoonEvent(true, moonRiseTime));
                        insertedMoonTime = moonRiseTime;
                        moonRiseTime = -1;
                    } else if (moonSetTime != -1 && itemTime >= moonSetTime && itemTime - moonSetTime <= 3600000L) {
                        forecastList.add(createMoonEvent(false, moonSetTime));
                        insertedMoonTime = moonSetTime;
                        moonSetTime = -1;
                    } else if (nextMoonRiseTime != -1 && itemTime >= nextMoonRiseTime && itemTime - nextMoonRiseTime <= 3600000L) {
                        forecastList.add(createMoonEvent(true, nextMoonRiseTime));
                        insertedMoonTime = nextMoonRiseTime;
                        nextMoonRiseTime = -1;
                    } else if (nextMoonSetTime != -1 && itemTime >= nextMoonSetTime && itemTime - nextMoonSetTime <= 3600000L) {
                        forecastList.add(createMoonEvent(false, nextMoonSetTime));
                        insertedMoonTime = nextMoonSetTime;
                        nextMoonSetTime = -1;
                    } else if (afterNextMoonRiseTime != -1 && itemTime >= afterNextMoonRiseTime && itemTime - afterNextMoonRiseTime <= 3600000L) {
                        forecastList.add(createMoonEvent(true, afterNextMoonRiseTime));
                        insertedMoonTime = afterNextMoonRiseTime;
                        afterNextMoonRiseTime = -1;
                    } else if (afterNextMoonSetTime != -1 && itemTime >= afterNextMoonSetTime && itemTime - afterNextMoonSetTime <= 3600000L) {
                        forecastList.add(createMoonEvent(false, afterNextMoonSetTime));
                        insertedMoonTime = afterNextMoonSetTime;
                        afterNextMoonSetTime = -1;
                    }

                    // A sun row with exactly the moon time just placed goes two slots from the
                    // end: a list ending [a, b, moon] becomes [a, sun, b, moon].
                    if (info.getType() == -3 && itemTime == insertedMoonTime) {
                        forecastList.add(forecastList.size() - 2, info);
                    } else {
                        forecastList.add(info);
                    }
                } else {
                    forecastList.add(info);
                }
            }
        }
    }

    /**
     * All six moon times are checked here. Once those are all -1, later
     * rows are copied through without matching.
     */
    public final boolean hasPendingMoonEvents() {
        return moonRiseTime != -1 || moonSetTime != -1 || nextMoonRiseTime != -1 || nextMoonSetTime != -1
                || afterNextMoonRiseTime != -1 || afterNextMoonSetTime != -1;
    }

    /**
     * The order matters. Inserting -2 and then the saved -1 at index 0 gives [-1, -2, ...], and
     * index 12 is then counted with those two in place, which matches initData's layout. A fresh
     * -1 is used when the saved row is missing or not -1.
     */
    public final void addPlaceholders(TwentyFourForecastInfo dayFirstInfo, TwentyFourForecastInfo noonInfo) {
        forecastList.add(0, new TwentyFourForecastInfo(-2));
        if (dayFirstInfo != null && dayFirstInfo.getType() == -1) {
            forecastList.add(0, dayFirstInfo);
        } else {
            forecastList.add(0, new TwentyFourForecastInfo(-1));
        }
        if (noonInfo != null && noonInfo.getType() == -1) {
            forecastList.add(12, noonInfo);
        } else {
            forecastList.add(12, new TwentyFourForecastInfo(-1));
        }
        // Users without access for this city get a -5 row after the last row.
        if (!VipBannerHelper.canAccess(AppState.currentCityIndex)) {
            forecastList.add(new TwentyFourForecastInfo(-5));
        }
    }

    /**
     * Moon rows use type -3 like sun rows and carry an HourlyForecastInfo dated at the event, so
     * insertMoonEvents can parse their time. The content is the rise or set label followed by
     * formatHourMinute24 of the same instant.
     */
    public TwentyFourForecastInfo createMoonEvent(boolean isRise, long timeMillis) {
        String label = isRise ? "月出" : "月落";
        int iconRes = isRise ? R.drawable.icon_space : R.drawable.icon_earth;
        TwentyFourForecastInfo item = new TwentyFourForecastInfo();
        HourlyForecastInfo hourly = new HourlyForecastInfo();
        hourly.setDate(DateUtils.formatDateTime(new Date(timeMillis)));
        item.setHourlyForecastInfo(hourly);
        item.setSunDrawableId(iconRes);
        item.setContent(label + DateUtils.formatHourMinute24(new Date(timeMillis)));
        item.setType(-3);
        return item;
    }

    /**
     * Same shape as createMoonEvent, with the sun labels and the gray sunrise or sunset icons. The
     * date set here is what insertMoonEvents parses and compares against moon times.
     */
    public TwentyFourForecastInfo createSunEvent(boolean isRise, long timeMillis) {
        String label = isRise ? "日出" : "日落";
        int iconRes = isRise ? R.drawable.icon_sunrise_gray : R.drawable.icon_sunset_gray;
        TwentyFourForecastInfo item = new TwentyFourForecastInfo();
        HourlyForecastInfo hourly = new HourlyForecastInfo();
        hourly.setDate(DateUtils.formatDateTime(new Date(timeMillis)));
        item.setHourlyForecastInfo(hourly);
        item.setSunDrawableId(iconRes);
        item.setContent(label + DateUtils.formatHourMinute24(new Date(timeMillis)));
        item.setType(-3);
        return item;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-measures sizes for the new configuration, then sets the adapter again so the existing
        // rows are bound anew with the updated scale.
        refreshSizes();
        adjustHorizontalMargins();
        if (adapter != null) {
            adapter.updateScale(winRatio, heightPx);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }
}
