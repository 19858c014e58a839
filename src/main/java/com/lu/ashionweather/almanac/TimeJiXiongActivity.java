/*
 * Lists per-time-slot almanac entries for one date. initData takes the date from the intent,
 * defaulting to today, and always records today separately. initView starts a background task that
 * fetches the list from AlmanacRepository and sends it as message 1001 to messageHandler, which on
 * the main thread builds an AlmanacListAdapter, binds it to the ListView and scrolls to the
 * highlighted slot. changeViewDisplay rescales padding and the adapter's sizes, and onClick
 * handles share and back.
 */
package com.lu.ashionweather.almanac;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valletix.calendar.bean.AlmanacTimeBean;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.utils.FastClickUtil;

import java.util.ArrayList;
import java.util.Calendar;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.ThreadPoolHelper;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.weather.common.ThemeColors;
import app.calendar.ui.AlmanacListAdapter;
import app.weather.ui.ShareHelper;
import app.almanac.AlmanacRepository;
import app.almanac.lunar.DirectionTable;

public class TimeJiXiongActivity extends BaseActivity implements View.OnClickListener {

    public Activity activity;
    public LinearLayout rootLayout;
    public RelativeLayout titleBar;
    public TextView titleText;
    public ImageButton shareButton;
    public View statusBarView;

    /**
     * Stays without an adapter until messageHandler receives the loaded data.
     */
    public ListView listView;

    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    public int currentYear;
    public int currentMonth;
    public int currentDay;
    /**
     * Index of the slot to highlight, or -1 when the selected date is not today.
     */
    public int selectedPosition;
    public AlmanacListAdapter adapter;

    /**
     * Created during field initialisation on the main thread, so messages sent from the worker are
     * handled there and may touch views.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Results are dropped if the activity is finishing, the message is not 1001 or the
            // load produced null.
            if (msg.what == 1001 && activity != null && !activity.isFinishing() && msg.obj != null) {
                ArrayList<AlmanacTimeBean> data = (ArrayList<AlmanacTimeBean>) msg.obj;
                // Only highlight the current time slot when the selected date is today
                if (selectedYear == currentYear && selectedMonth == currentMonth
                        && selectedDay == currentDay) {
                    selectedPosition = DirectionTable.getInstance().getCurrentShichenIndex();
                } else {
                    selectedPosition = -1;
                }

                // A new adapter is built for each delivered result, carrying the highlight index
                // and the current scale values.
                adapter = new AlmanacListAdapter(activity, selectedPosition, winRatio, heightPx);

                adapter.setItems(data);

                listView.setAdapter(adapter);

                // With no highlight the list starts at its first row; for today it scrolls to the
                // current slot.
                int selItem = selectedPosition != -1 ? selectedPosition : 0;
                listView.setSelection(selItem);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_almanac_time;
    }

    @Override
    public void initView() {
        activity = this;
        isStatusBarSet = true;
        rootLayout = (LinearLayout) findViewById(R.id.rl_rootview);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_root);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(R.string.not_auspicious);
        shareButton = (ImageButton) findViewById(R.id.ib_share);
        shareButton.setVisibility(View.VISIBLE);
        statusBarView = findViewById(R.id.statusbar);

        listView = (ListView) findViewById(R.id.lv_time_ji_xiong);
        listView.setDivider(null);

        // The repository call runs off the main thread; it reads the selected date fields when it
        // runs.
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<AlmanacTimeBean> data = AlmanacRepository.getInstance().getShichenList(
                        selectedYear, selectedMonth, selectedDay);
                Message msg = messageHandler.obtainMessage();
                msg.what = 1001;
                msg.obj = data;
                messageHandler.sendMessage(msg);
            }
        });

        updateReadMode();
        changeViewDisplay();
    }

    @Override
    public void initData() {
        selectedYear = getIntent().getIntExtra("year", 0);
        selectedMonth = getIntent().getIntExtra("month", 0);
        selectedDay = getIntent().getIntExtra("date", 0);
        // Today is always recorded so the handler can compare it with the selected date.
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DATE);
        // Any missing part of the date selects today, which also enables highlighting of the
        // current slot.
        if (selectedYear == 0 || selectedMonth == 0 || selectedDay == 0) {
            selectedYear = currentYear;
            selectedMonth = currentMonth;
            selectedDay = currentDay;
        }
    }

    @Override
    public void initListener() {
        shareButton.setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void initAd() {

    }

    @Override
    public void changeViewDisplay() {
        if (titleBar != null) {
            // Horizontal padding is scaled from the window width, unlike the height-based sizes
            // used elsewhere.
            int margin = DeviceUtils.scaleByWidth(winRatio, widthPx, 16);
            listView.setPadding(margin, 0, margin, 0);
            // Before the data arrives there is no adapter; the handler then creates one with the
            // current scale values instead.
            if (adapter != null) {
                adapter.applySizes(winRatio, heightPx);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateReadMode() {
        // Theming errors are swallowed so the screen still opens with default colours.
        try {
            StatusBarUtil.setColor(this,
                    getResources().getColor(ReadModeTheme.subTitleColor));
            ThemeHelper.applyBackground(ReadModeTheme.contentColor, titleBar);
            ViewUtils.setVisibilityIfChanged(statusBarView, View.VISIBLE);
            ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, statusBarView);
            ThemeHelper.applyBackground(ThemeColors.themeCard, rootLayout, listView);
        } catch (Exception e) {
        }
    }

    @Override
    public String getPageName() {
        return "时辰宜忌";
    }

    @Override
    public void onClick(View v) {
        // Taps too close to the previous one are ignored.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_share:
                ShareHelper.shareWeatherWithBackground(this, ShareHelper.buildShareText(),
                        "", getResources().getColor(ReadModeTheme.shareTextColor),
                        getResources().getColor(ReadModeTheme.shareBgColor));
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
