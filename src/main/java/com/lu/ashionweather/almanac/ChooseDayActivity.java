/*
 * Hosts a ZeriView for one chosen almanac term on its 宜 or 忌 side, for a date taken from the
 * launching intent or, if the intent has no year, for today. initData fills year, month, day, the
 * term and the 宜/忌 flag. initView then builds the title and the ZeriView from those fields, so
 * initData has to run first. initListener uses infoButton, which initView assigns, so it depends
 * on initView having run. Back, from either the toolbar button or the hardware key, goes through
 * backward, which may post the date to a LiveEventBus channel before finishing.
 */
package com.lu.ashionweather.almanac;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.utils.FastClickUtil;

import java.util.Calendar;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.weather.common.ThemeColors;
import com.lu.ashionweather.almanac.view.ZeriView;
import app.weather.ui.ShareHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.ViewUtils;

/**
 * 宜忌查询时, 选择完日期后进入的页面
 */
@SuppressLint("NewApi")
public class ChooseDayActivity extends BaseActivity implements View.OnClickListener {

    // 内容
    public ZeriView contentView;

    // 按钮
    public ImageButton infoButton;

    // 头部
    public RelativeLayout headerLayout;

    // 底部
    public View bottomView;

    // 标题
    public TextView titleText;

    // 内容布局
    public LinearLayout fragmentContainer;

    // 结果布局
    public LinearLayout resultContainer;

    /**
     * 选择的年月日
     */
    public int year, month, day;

    /**
     * 是否选择的"宜"或"忌"
     */
    public boolean isYi;

    /**
     * The yi/ji term shown after "宜" or "忌" in the title and passed on to ZeriView.
     */
    public String selectedYiji;

    // 是否返回到所选日期的日历页面
    public boolean isShowBack;

    /**
     * Tag of the launching screen, read only when the intent carries a year; backward compares it
     * to decide whether to post the date back.
     */
    public String from;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_day;
    }

    @Override
    public void initAd() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(this,"page_onCreate",true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this,"page_onStart",true);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this,"page_onResume",false);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this,"page_onReStart",true);
        super.onRestart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this,"page_onStop",true);
        super.onStop();
    }

    @Override
    public void initData() {
        // The presence of the year extra picks the branch; the month, date, back flag and from
        // extras are read only here, so a launch without year leaves isShowBack false and from
        // null.
        if (getIntent().hasExtra("year")) {// 选择日期生成
            year = getIntent().getExtras().getInt("year");
            month = getIntent().getExtras().getInt("month");
            day = getIntent().getExtras().getInt("date");
            isShowBack = getIntent().getBooleanExtra("isShow_back", false);
            from = getIntent().getStringExtra("from");
        } else {// 直接生成
            Calendar now = Calendar.getInstance();
            year = now.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so one is added; month is therefore 1-based in this
            // branch, for example March gives 3.
            month = now.get(Calendar.MONTH) + 1;
            day = now.get(Calendar.DATE);
        }
        // Read in both branches; isYi defaults to true, so an intent without it shows the 宜 side.
        selectedYiji = getIntent().getStringExtra("selectedYiji");
        isYi = getIntent().getBooleanExtra("isYi", true);
    }

    @Override
    public void initListener() {
        infoButton.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void initView() {
        isStatusBarSet = true;
        resultContainer = (LinearLayout) findViewById(R.id.result_container);
        bottomView = findViewById(R.id.bottom);
        headerLayout = (RelativeLayout) findViewById(R.id.title_container);

        titleText = (TextView) findViewById(R.id.title);
        ImageButton backButton = (ImageButton) findViewById(R.id.btn_back);
        infoButton = (ImageButton) findViewById(R.id.app_info);
        infoButton.setVisibility(View.VISIBLE);

        // The title is built from isYi and selectedYiji, so initData must have set them before
        // this runs.
        titleText.setText(isYi ? "宜" + selectedYiji : "忌" + selectedYiji);
        fragmentContainer = (LinearLayout) findView(R.id.main_contaioner);

        // ZeriView receives every date and flag field at construction, so they must be final by
        // this point.
        contentView = new ZeriView(this, year, month, day, selectedYiji,
                isYi, isShowBack, from);
        fragmentContainer.addView(contentView.getView());

        // Theming and text sizing run once here, after contentView exists, so changeViewDisplay
        // reaches the content's changeTextSize.
        updateReadMode();
        changeViewDisplay();
    }

    @Override
    public void onClick(View view) {
        // 防止快速重复点击
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = view.getId();
        // Shares using the share text and colours looked up from the current read-mode theme.
        if (id == R.id.app_info) {
            ShareHelper.shareWeatherWithBackground(this, ShareHelper.buildShareText(),
                    "", getResources().getColor(ReadModeTheme.shareTextColor), getResources()
                    .getColor(ReadModeTheme.shareBgColor));
        } else if (id == R.id.btn_back) {
            backward();
        }
    }

    // 返回处理
    public final void backward() {
        // Only a launch tagged CalendarFragmentProperMarry posts the date back; isEmpty also
        // covers the null from that a launch without year leaves.
        if (!TextUtils.isEmpty(from)
                && from.equals("CalendarFragmentProperMarry")) {

            // 返回原先的页面
            Bundle data = new Bundle();
            data.putInt("year", year);
            // One is subtracted before posting, so a 1-based month such as 3 goes out as 2, the
            // 0-based Calendar.MONTH form.
            data.putInt("month", month - 1);
            data.putInt("date", day);

            // isShowBack picks the channel: the calendar channel for the chosen date's calendar
            // page, otherwise the general almanac channel; both get the same Bundle.
            if (isShowBack) {
                // 定位到所选择的日期的日历页面
                LiveEventBus.get("SHOW_ALMANAC_FRAGMENT_CALENDAR").post(data);
            } else {
                LiveEventBus.get("SHOW_ALMANAC_FRAGMENT").post(data);
            }
        }

        // 关闭该页面
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through backward, so the key and the toolbar button behave
        // the same.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backward();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPageName() {
        return "吉日查询选择结果页面";
    }

    @Override
    public void changeViewDisplay() {
        // The null check covers a call made before initView has built contentView.
        if (contentView != null) {
            contentView.changeTextSize();
        }
    }

    @Override
    public void updateReadMode() {
        // Any exception while theming is caught and dropped, so steps after a failing call are
        // skipped while the page still opens.
        try {

            StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));

            ThemeHelper.applyBackground(ReadModeTheme.contentColor, headerLayout);
            ViewUtils.setVisibilityIfChanged(bottomView, View.VISIBLE);
            ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, bottomView);

            ThemeHelper.applyBackground(ThemeColors.themeSurface, resultContainer);
        } catch (Exception ex) {
        }
    }
}
