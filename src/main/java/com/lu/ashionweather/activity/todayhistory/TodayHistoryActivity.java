/*
 * Shows a list of historical events for one calendar day. The user can step a day forward or back,
 * jump to today, or pick a month and day from a dialog. The day on screen is held in currentTime,
 * a millisecond timestamp seeded from the launch intent. Each navigation action updates it, shows
 * the loading view and asks EventListViewModel to load that day. Two LiveData observers answer the
 * load: one fills HistoryAdapter and hides the loading view, the other formats the day into the
 * date label, toggles the today button and writes the posted time back to currentTime.
 */
package com.lu.ashionweather.activity.todayhistory;

import android.annotation.SuppressLint;
import android.graphics.Color;
import com.jeremyliao.liveeventbus.LiveEventBus;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valletix.widget.datepicker.bean.DateType;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;

import app.calendar.picker.DatePickerDialog;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.weather.common.ThemeColors;
import app.config.AppState;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.ShareHelper;
import app.weather.ui.WeatherBackgrounds;
import app.stat.AnalyticsUtil;
import app.history.adapter.HistoryAdapter;
import app.history.model.EventListViewModel;
import app.history.model.HistoryEvent;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

/**
 * 历史上的今天
 */
public class TodayHistoryActivity extends BaseActivity {
    /**
     * Intent extra key under which start passes the day to show, read back in initData.
     */
    private static final String KEY_TIME = "TIME";

    public View topBarContainer;
    public View titleBar;
    public TextView titleText;
    public ImageButton backButton;
    public ImageButton shareButton;
    public ImageButton todayButton;
    public ImageView calendarIcon;
    public TextView dateText;
    public View previousDayButton;
    public TextView dayLabel;
    public View nextDayButton;
    public TextView tipText;
    public View emptyView;
    public RecyclerView eventList;

    public HistoryAdapter eventAdapter;
    public View loadingView;
    public View bottomBar;
    public WeatherInfo weatherInfo;

    /**
     * Milliseconds of the day on screen; every load request reads it, and it stays 0 when the
     * intent carries no time.
     */
    public long currentTime = 0;

    public EventListViewModel viewModel;

    /**
     * Launches the list page for the day containing time, given in milliseconds.
     */
    public static void start(Context context, long time) {
        Intent intent = new Intent(context, TodayHistoryActivity.class);
        intent.putExtra(KEY_TIME, time);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131493000;
    }

    @Override
    public String getPageName() {
        return "历史上的今天";
    }

    @Override
    public void initAd() {
    }

    @Override
    public void initData() {
        // Must run before initView, which loads currentTime through viewModel and paints the
        // header background from weatherInfo.
        currentTime = getIntent().getLongExtra(KEY_TIME, 0);
        viewModel = ViewModelProviders.of(this).get(EventListViewModel.class);
        // Weather of the city at index AppState.cachedIntC in the city list, used here only for
        // the blurred header background.
        weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC));
    }

    /**
     * Relies on initView having created eventAdapter and found every button, since listeners are
     * attached to them here.
     */
    @Override
    public void initListener() {

        // 后退
        backButton.setOnClickListener(this::onBackClick);

        // 后一天
        nextDayButton.setOnClickListener(this::onNextDayClick);

        // 前一天
        previousDayButton.setOnClickListener(this::onPreviousDayClick);

        // list load
        viewModel.listResult.observe(this, new Observer<List<HistoryEvent>>() {
            @Override
            public void onChanged(List<HistoryEvent> historyEvents) {
                // Each result replaces the whole list, and the loading view shown by the request
                // is hidden only once items arrive.
                eventAdapter.setItems(historyEvents);
                onListRefreshed();
                loadingView.setVisibility(View.GONE);
            }
        });

        // time load
        viewModel.timeResult.observe(this, new Observer<Long>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onChanged(Long time) {
                // 设置日期
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, so 1 is added for both dates to get the month as
                // written.
                int todayMonth = calendar.get(Calendar.MONTH) + 1;
                int todayDay = calendar.get(Calendar.DATE);

                calendar.setTimeInMillis(time);
                int currentMonth = calendar.get(Calendar.MONTH) + 1;
                int currentDay = calendar.get(Calendar.DATE);

                // Two-digit padding turns March 5 into "03" and "05", shown as 03月05日.
                String month = String.format(Locale.CHINA, "%02d", currentMonth);
                String day = String.format(Locale.CHINA, "%02d", currentDay);
                dateText.setText(month + "月" + day + "日");
                // Only month and day are compared, so the same date in any year hides the today
                // button.
                if (todayMonth == currentMonth && currentDay == todayDay) {
                    todayButton.setVisibility(View.GONE);
                } else {
                    todayButton.setVisibility(View.VISIBLE);
                }

                // Keeps currentTime in step with the day the view model posted, so the next step
                // or picker starts from it.
                currentTime = calendar.getTimeInMillis();
            }
        });

        // 今天
        todayButton.setOnClickListener(this::onTodayClick);

        // 分享
        shareButton.setOnClickListener(this::onShareClick);

        // 选择日期
        View.OnClickListener timeChoiceListener = new View.OnClickListener() {
            // A confirmed choice loads the picked date's timestamp, which carries the year the
            // picker was seeded with.
            private void loadSelectedDate(Date date) {
                viewModel.loadDay(date.getTime());
                loadingView.setVisibility(View.VISIBLE);
            }

            // Cancel reloads the day already held in currentTime.
            private void loadCurrentDate(Date date) {
                viewModel.loadDay(currentTime);
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClick(View v) {
                // Returns early when FastClickUtil.isFastDoubleClick reports true, before any
                // analytics event or dialog is created.
                if (FastClickUtil.isFastDoubleClick()) return;
                AnalyticsUtil.onEventWithKeyValue(TodayHistoryActivity.this, "Home_Temperature_TodayInHistory_Function",
                        "Function", "时间选择");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(currentTime);
                // The picker shows month and day only; the year is fixed to 2020, a leap year, so
                // a February 29 seed is still a valid date.
                calendar.set(Calendar.YEAR, 2020);
                DatePickerDialog datePicker = new DatePickerDialog(TodayHistoryActivity.this);
                Date now = new Date(calendar.getTimeInMillis());
                datePicker.setDate(now);
                datePicker.setDateType(DateType.TYPE_MD);
                datePicker.setYearLimit(1);
                datePicker.setTitle(getString(2131822168));
                datePicker.setShowDescription(false);
                datePicker.setTopBackground(R.drawable.bg_corner_top_16dp_ff03a9f4);
                datePicker.setOnSureListener(this::loadSelectedDate);
                datePicker.setOnDateCancelListener(this::loadCurrentDate);

                // Cancel and sure buttons take backgrounds that match the current read mode; the
                // sure text color is the same in all three modes.
                switch (ReadModeManager.readMode) {
                    case PRODUCT:
                        datePicker.setSureTextColor(-16537100);
                        datePicker.setCancelTextColor(-13485532);
                        datePicker.setCancelBackground(R.drawable.btn_sel_16dp_left_protect);
                        datePicker.setSureBackground(R.drawable.btn_sel_16dp_right_d3e4d3);
                        break;
                    case DAY:
                        datePicker.setSureTextColor(-16537100);
                        datePicker.setCancelTextColor(-13485532);
                        datePicker.setCancelBackground(R.drawable.btn_sel_16dp_left_day);
                        datePicker.setSureBackground(R.drawable.btn_sel_16dp_right_ffffff);
                        break;
                    case NIGHT:
                        datePicker.setSureTextColor(-16537100);
                        datePicker.setCancelTextColor(-1);
                        datePicker.setCancelBackground(R.drawable.bg_dialog_bottom_left_night_selector);
                        datePicker.setSureBackground(R.drawable.bg_dialog_bottom_right_night_selector);
                        break;
                }
                datePicker.show();
            }
        };
        // The date label and the calendar icon share one listener, so both open the same picker.
        dateText.setOnClickListener(timeChoiceListener);
        calendarIcon.setOnClickListener(timeChoiceListener);

        // item 点击
        eventAdapter.setListener(this::onEventItemClick);

        // vip
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(this, this::onVipStatusChanged);
    }

    /**
     * Must run after initData, since it uses viewModel, currentTime and weatherInfo set there.
     */
    @Override
    public void initView() {
        topBarContainer = findViewById(R.id.rl_top);
        titleBar = findViewById(R.id.rl_title);
        titleText = findViewById(R.id.tv_city);
        backButton = findViewById(R.id.ib_menu);
        shareButton = findViewById(R.id.ib_share);
        todayButton = findViewById(R.id.ib_today);
        calendarIcon = findViewById(R.id.iv_calendar);
        dateText = findViewById(R.id.tv_date);
        previousDayButton = findViewById(R.id.ll_previous_day);
        dayLabel = findViewById(R.id.tv_day);
        nextDayButton = findViewById(R.id.ll_next_day);
        tipText = findViewById(R.id.tv_tip);
        emptyView = findViewById(R.id.empty_view);
        eventList = findViewById(R.id.list);

        // The adapter gets the window scale here, and again through updateScale on each
        // configuration change.
        eventAdapter = new HistoryAdapter(this, winRatio, heightPx);
        LinearLayoutManager myManager = new LinearLayoutManager(this);
        eventList.setLayoutManager(myManager);
        eventList.setAdapter(eventAdapter);

        loadingView = findViewById(R.id.rl_loading);
        bottomBar = findViewById(R.id.bottom_bar);

        loadingView.setBackgroundColor(Color.TRANSPARENT);

        // 标题栏
        initTitleBar();

        // 加载数据
        viewModel.loadDay(currentTime);

        // 背景
        WeatherBackgrounds.setBlurBackground(findViewById(R.id.rl_top), weatherInfo);

        // 设置阅读模式
        updateReadMode();

        onListRefreshed();

        updateLayoutSizes();
    }

    public final void initTitleBar() {
        shareButton.setVisibility(View.VISIBLE);
        todayButton.setImageResource(2131231646);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleText.setText("历史上的今天");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        params.leftMargin = DeviceUtils.dpToPx(16.0F);
        adjustTitleBarPadding();
    }

    // 调整 title bar padding
    public final void adjustTitleBarPadding() {
        // Outside full-screen mode the header is padded down by the status bar height so its
        // content starts below the bar.
        boolean fullScreen = StatusBarUtil.isFullScreen(this);
        if (!fullScreen) {
            topBarContainer.setPadding(0, WeatherUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    public final void updateLayoutSizes() {
        // Horizontal inset shared by the two day buttons and the list's side padding.
        int xMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) previousDayButton.getLayoutParams();
        // Each day button takes a quarter of the window width, e.g. 270 px of a 1080 px width.
        leftParams.width = widthPx / 4;
        previousDayButton.setLayoutParams(leftParams);
        previousDayButton.setPadding(xMargin, 0, 0, 0);
        ConstraintLayout.LayoutParams rightParams = (ConstraintLayout.LayoutParams) nextDayButton.getLayoutParams();
        rightParams.width = widthPx / 4;
        nextDayButton.setLayoutParams(rightParams);
        nextDayButton.setPadding(0, 0, xMargin, 0);

        ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) calendarIcon.getLayoutParams();
        // The calendar icon is sized 120 by 45 before window scaling.
        iconParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 120.0F);
        iconParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 45.0F);

        // List content is inset by xMargin on both sides and by a scaled 8 units at the top.
        eventList.setPadding(xMargin, DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8.0F), xMargin, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateReadMode();
        updateLayoutSizes();
        // Setting the adapter again makes RecyclerView drop its current item views and bind new
        // ones at the updated scale.
        if (eventAdapter != null) {
            eventAdapter.updateScale(winRatio, heightPx);
            eventList.setAdapter(eventAdapter);
        }
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public void updateReadMode() {
        super.updateReadMode();
        // The label and tip share one size and the date is 6 larger: 14/20, 16/22 or 18/24 before
        // window scaling, by text size setting.
        switch (TextSizeManager.textSizeType) {

            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14), dayLabel, tipText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), dateText);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), dayLabel, tipText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 22), dateText);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), dayLabel, tipText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 24), dateText);
                break;
        }
        // The bottom bar takes the theme drawable after the base class has applied the read mode.
        ThemeHelper.applyTheme(ThemeColors.themeDrawableN, bottomBar);
    }

    public final void onListRefreshed() {
    }

    public long getNextDay(long time) {
        // 86,400,000 ms; the product fits in int before it is widened to long.
        long oneDay = 24 * 60 * 60 * 1000;
        return time + oneDay;
    }

    public long getPreviousDay(long time) {
        long oneDay = 24 * 60 * 60 * 1000;
        long newTime = time - oneDay;
        // Clamped at 0, so stepping back from time 0 or from a missing intent time leaves 0.
        return Math.max(0, newTime);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onNextDayClick(View view) {
        // currentTime advances before the load, and the timeResult observer later overwrites it
        // with the time the view model posts.
        currentTime = getNextDay(currentTime);
        viewModel.loadDay(currentTime);
        loadingView.setVisibility(View.VISIBLE);
        AnalyticsUtil.onEventWithKeyValue(TodayHistoryActivity.this,
                "Home_Temperature_TodayInHistory_Function", "Function", "后一天");
    }

    private void onPreviousDayClick(View view) {
        currentTime = getPreviousDay(currentTime);
        viewModel.loadDay(currentTime);
        loadingView.setVisibility(View.VISIBLE);
        AnalyticsUtil.onEventWithKeyValue(TodayHistoryActivity.this,
                "Home_Temperature_TodayInHistory_Function", "Function", "前一天");
    }

    private void onTodayClick(View view) {
        // Today is taken from the device clock at the moment of the tap.
        currentTime = System.currentTimeMillis();
        viewModel.loadDay(currentTime);
        loadingView.setVisibility(View.VISIBLE);
        AnalyticsUtil.onEventWithKeyValue(TodayHistoryActivity.this,
                "Home_Temperature_TodayInHistory_Function", "Function", "今");
    }

    private void onShareClick(View view) {
        String shareImgPath = "";
        // The shared text comes from ShareHelper.buildShareText, and nothing from the list is
        // passed.
        ShareHelper.shareWeather(this, ShareHelper.buildShareText(), shareImgPath);
    }

    private void onEventItemClick(HistoryEvent event, int position) {
        // Opens the detail page by event id; the row position is not used.
        TodayHistoryDetailActivity.start(this, event.getId());
    }

    /**
     * Called for each message on the LiveEventBus "KEY_VIP_STATSU" channel; every row is rebound,
     * and the posted value is not read.
     */
    private void onVipStatusChanged(String status) {
        if (eventAdapter != null) {
            eventAdapter.notifyDataSetChanged();
        }
    }

}
