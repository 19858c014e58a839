/*
 * Entry screen for drawing a lot. It loads the lot data through CityDatabase, themes its bars, and
 * shows a ShakeSignDialog when the draw button is tapped. The dialog is created in initData and
 * used by the click handler, so initData must have run before the first tap.
 */
package com.lu.ashionweather.almanac.sign;

import android.view.View;
import android.widget.Button;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.almanac.sign.dialog.ShakeSignDialog;

import app.stat.AnalyticsUtil;
import app.readmode.theme.ThemeHelper;
import app.readmode.theme.ReadModeTheme;
import app.weather.store.CityDatabase;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

public class ShakeSignActivity extends BaseActivity {
    public ShakeSignDialog shakeDialog;
    public Button drawButton;

    public View bottomBar;

    @Override
    public int getLayoutId() {
        return R.layout.shake_signs;
    }

    @Override
    public String getPageName() {
        return "抽签主页面";
    }

    @Override
    public void initView() {
        View subBackBar = findView(R.id.theme_bar);
        // bottomBar holds elevation_view, which is made visible and given the transparent
        // background; the separate bottom_bar view gets the content colour.
        bottomBar = findViewById(R.id.elevation_view);
        View backButton = findViewById(R.id.back_imageview);
        drawButton = findViewById(R.id.confirm);
        backButton.setOnClickListener(this::onBackClick);
        bottomBar.setVisibility(View.VISIBLE);

        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, bottomBar);
        ThemeHelper.applyBackground(ReadModeTheme.contentColor, findViewById(R.id.bottom_bar));
    }

    @Override
    public void initData() {
        // Lot data is loaded here, before the dialog exists and before any draw can happen.
        CityDatabase.getInstance2(MyApplication.getAppContext2()).loadSigns();

        shakeDialog = new ShakeSignDialog(this);

        isStatusBarSet = true;
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
    }

    @Override
    public void initListener() {
        drawButton.setOnClickListener(this::onDrawClick);
    }

    @Override
    public void initAd() {
    }

    /** 抽签按钮点击事件 */
    private void onDrawClick(View v) {
        AnalyticsUtil.onEvent(this, "DrawLots_Button_Click");
        shakeDialog.show();
    }

    /** 返回按钮点击事件 */
    private void onBackClick(View v) {
        finish();
    }

}
