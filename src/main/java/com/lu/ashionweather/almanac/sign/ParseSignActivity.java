/*
 * Shows the reading for one drawn lot: its title, number, today's date and lunar text, plus a list
 * of advice from LuckSignAdapter. The lot number arrives as the SIGN_NUM_KEY extra and is looked
 * up in CityDatabase, both in initData and in onNewIntent. bindSignData then pushes the result
 * into the views. When ads are disabled for the channel, recommended apps load into a horizontal
 * list, and a ShakeSignDialog lets the user draw again from this screen.
 */
package com.lu.ashionweather.almanac.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.almanac.sign.dialog.ShakeSignDialog;
import com.lu.ashionweather.db.lucky.LuckSignBean;
import com.lu.ashionweather.presenter.FunctionModulePresenter;
import com.lu.base.BaseApplication;
import com.lu.ashionweather.bean.apprecommend.AppEntity;
import com.lu.textsize.TextSizeManager;

import java.util.Date;
import java.util.List;

import app.util.ViewUtils;
import app.weather.common.ThemeColors;
import app.calendar.ui.AppRecommendAdapter;
import app.calendar.adapter.LuckSignAdapter;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.RemoteConfig;
import app.weather.ui.ShareTextBuilder;
import app.weather.ui.DateUtils;
import app.callback2.AppListCallback;
import ads.control.AdHelper;
import app.readmode.theme.ThemeHelper;
import app.readmode.theme.ReadModeTheme;
import app.stat.AnalyticsUtil;
import app.weather.store.CityDatabase;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

/**
 * 解签
 */
public class ParseSignActivity extends BaseActivity {

    // 视图相关
    public View headerView;
    public NestedScrollView scrollView;
    public ImageView backButton;
    public View bottomBar;
    public FrameLayout horoscopeLayout;
    public ViewGroup contentContainer;
    public TextView signTitle;
    public TextView signNumberText;
    public TextView dateText;
    public TextView lunarText;
    public RecyclerView appList;
    public RecyclerView adviceList;
    public TextView drawAnotherButton;

    // 签文数据
    public int signNum;
    public LuckSignAdapter signAdapter;
    /**
     * Must be loaded before bindSignData runs, because that method dereferences it.
     */
    public LuckSignBean luckSign;

    // 其他
    public ShakeSignDialog shakeDialog;
    public FunctionModulePresenter functionPresenter;
    public View shadowView;

    public AppRecommendAdapter adapter;

    /**
     * Launch helper; the id is stored under SIGN_NUM_KEY, the key that initData and onNewIntent
     * read.
     */
    public static void start(Context context, int signId) {
        Intent intent = new Intent(context, ParseSignActivity.class);
        intent.putExtra("SIGN_NUM_KEY", signId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.parse_signs;
    }

    @Override
    public String getPageName() {
        return "每日一签";
    }

    @Override
    public void initView() {
        headerView = findViewById(R.id.top_bar);
        scrollView = findViewById(R.id.scroll_view);
        backButton = findViewById(R.id.back_imageview);
        bottomBar = findViewById(R.id.bottom_bar);
        horoscopeLayout = findViewById(R.id.xingzuo_container);
        contentContainer = findViewById(R.id.content_relative);
        signTitle = findViewById(R.id.sign_text);
        signNumberText = findViewById(R.id.sign_num_text);
        dateText = findViewById(R.id.date_text);
        lunarText = findViewById(R.id.from_text);
        appList = findViewById(R.id.app_list);
        adviceList = findViewById(R.id.signs_list);
        drawAnotherButton = findViewById(R.id.draw_another_text);
        shadowView = findViewById(R.id.elevation_view);

        // The advice adapter is created before bindSignData, which hands it the lot.
        signAdapter = new LuckSignAdapter(ParseSignActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Recommended apps scroll horizontally; the advice list below uses the default vertical
        // layout.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        appList.setLayoutManager(linearLayoutManager);
        adapter = new AppRecommendAdapter(this);
        appList.setAdapter(adapter);
        adviceList.setLayoutManager(new LinearLayoutManager(this));
        adviceList.setAdapter(signAdapter);
        // bindSignData reads luckSign, so luckSign must already be loaded by the time initView
        // runs.
        bindSignData();

        updateReadMode();

        initTextSizes();

        isStatusBarSet = true;
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));

        // 防止scrollView自动滑动
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this::onBackClick);
        horoscopeLayout.setOnClickListener(this::onHoroscopeClick);
        drawAnotherButton.setOnClickListener(this::onDrawAnotherClick);
    }

    @Override
    public void initData() {
        // 从 Intent 中获取签号
        Intent intent = getIntent();
        // Without an intent there is no lot to show, so the screen closes.
        if (intent == null) {
            finish();
            return;
        }
        // A missing extra falls back to lot 0.
        signNum = intent.getIntExtra("SIGN_NUM_KEY", 0);

        luckSign = CityDatabase.getInstance2(MyApplication.getAppContext2()).getSign(signNum);

        // 初始化抽签对话框
        shakeDialog = new ShakeSignDialog(this);

        // App recommendations load only when ads are off for the channel; otherwise the app list
        // keeps the visibility set by the layout.
        if (!AdHelper.isAdEnabledForChannel()) {
            loadAppRecommend();
        }
    }

    /** 绑定签文数据到视图 */
    @SuppressLint("SetTextI18n")
    public final void bindSignData() {
        // The date shown is the current device date, not a date stored with the lot, so a lot
        // reopened on another day shows that day.
        Date today = new Date();
        // The title is the lot's luck description followed by 签, and the number text wraps getName
        // in 【第 and 】.
        signTitle.setText(luckSign.getLuckDescStr() + "签");
        signNumberText.setText("【第" + luckSign.getName() + "】");
        dateText.setText(DateUtils.formatDotDate(today));
        lunarText.setText(ShareTextBuilder.getLunarText());

        signAdapter.setLuckSign(luckSign);
    }

    public final void loadAppRecommend() {
        // The presenter is created once and reused, so repeated calls only trigger another
        // loadApps.
        if (functionPresenter == null) {
            functionPresenter = new FunctionModulePresenter(new AppListCallback() {
                @Override
                public void onResult(List<AppEntity> apps) {
                    showAppList(apps);
                }
            }, this);
        }
        functionPresenter.loadApps();
    }

    public void showAppList(List<AppEntity> apps) {
        // A null or empty result hides the list; a non-empty one replaces the adapter data and
        // shows the list.
        if (apps == null || apps.size() <= 0) {
            appList.setVisibility(View.GONE);
            return;
        }
        adapter.setData(apps);
        appList.setVisibility(View.VISIBLE);
    }

    @Override
    public void initAd() {
    }


    /** 设置字体大小 */
    public final void initTextSizes() {
        TextSizeManager.applyTextSizeSet2(signNumberText);
        TextSizeManager.applyTextSizeSet3(dateText, lunarText);
        TextSizeManager.applyTextSizeSet6(signTitle);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reads the extra from the new intent rather than getIntent(), so reusing this activity
        // shows the new lot; as in initData, a missing extra gives 0.
        signNum = intent.getIntExtra("SIGN_NUM_KEY", 0);

        luckSign = CityDatabase.getInstance2(MyApplication.getAppContext2()).getSign(signNum);

        bindSignData();
    }

    /** 返回按钮点击事件 */
    private void onBackClick(View v) {
        finish();
    }

    /** 星座运势点击事件 */
    private void onHoroscopeClick(View v) {
        // The horoscope page URL comes from remote config under HOROSCOPE and opens with fixed
        // titles; the click is logged with its position.
        String url = RemoteConfig.getValue(BaseApplication.getAppContext(), "HOROSCOPE");
        WeatherUtils.openNewsWithFlags(ParseSignActivity.this, url, "星座运势", "星座运势", true, false, true);
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Horoscope_Click", "Position", "抽签详情页");
    }

    /** 再抽一签点击事件 */
    private void onDrawAnotherClick(View v) {
        AnalyticsUtil.onEvent(this, "DrawLots_Unsigned_DrawAnotherLot_Click");
        // Uses the dialog created in initData, so the user can draw another lot without leaving
        // this screen.
        shakeDialog.show();
    }

    @Override
    public void updateReadMode() {
        // Title and number take the app primary colour; the remaining views take read-mode theme
        // colours and backgrounds.
        ThemeHelper.applyTextColor(R.color.primary_app_color, signTitle, signNumberText);

        // The shadow view is made visible before it gets the transparent read-mode background.
        ViewUtils.setVisibilityIfChanged(shadowView, View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, shadowView);

        ThemeHelper.applyTextColor(ReadModeTheme.titleBarTextColor, dateText, lunarText);

        // 底部栏
        ThemeHelper.applyBackground(ReadModeTheme.contentColor, bottomBar);

        // 其他视图
        ThemeHelper.applyBackground(ReadModeTheme.inputBgColor, headerView, appList, contentContainer, adviceList);

        ThemeHelper.applyBackground(ThemeColors.themeDrawableE, drawAnotherButton);
    }

}
