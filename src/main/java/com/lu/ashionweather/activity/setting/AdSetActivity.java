/*
 * Shows a settings screen with one switch that turns personalised ads on or off. initView inflates
 * the layout, sets the switch from AdManager's stored permission, then applies read-mode colours
 * and screen-scaled sizes. initListener wires three things: the back button, a test button that is
 * shown only when BaseApplication reports it is initialised, and the switch listener. The switch
 * listener broadcasts the new value on LiveEventBus, stores it in AdManager and logs an analytics
 * event. Sizing reads winRatio, heightPx and widthPx from the base activity.
 */
package com.lu.ashionweather.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.SwitchButton;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.test.TestActivity;
import com.lu.textsize.TextSizeManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import ads.control.AdManager;
import app.stat.AnalyticsUtil;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.weather.common.AppConstants;

/**
 * 广告设置界面
 */
public class AdSetActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout contentLayout;
    public RelativeLayout titleBar;
    public LinearLayout adContainer;
    public TextView primaryText;
    public TextView secondaryText;
    public SwitchButton adSwitch;
    public View divider;
    /**
     * Starts at 20 but changeViewDisplay replaces it with the scaled 20dp value before it calls
     * applyTextSizes; only the MAX branch reads it.
     */
    public int titleTextSize = 20;

    @Override
    public String getPageName() {
        return "广告设置页面";
    }

    @Override
    public void initView() {
        this.setContentView(R.layout.activity_ad_settings);
        this.contentLayout = findViewById(R.id.content_layout);
        this.divider = findViewById(R.id.divider_line);
        this.titleBar = findViewById(R.id.title_bar);
        TextView title_name = findViewById(R.id.title_name);
        this.adContainer = findViewById(R.id.ad_container);
        this.primaryText = findViewById(R.id.text_view1);
        this.adSwitch = findViewById(R.id.ad_switch);
        this.secondaryText = findViewById(R.id.text_view2);
        // The switch starts in the currently stored state, so the screen opens showing the live
        // setting rather than a layout default.
        this.adSwitch.setChecked(AdManager.isPersonalAdsAllowed());
        this.updateReadMode();
        changeViewDisplay();
    }

    @Override
    public void initAd() {
    }

    @Override
    public void initData() {

    }

    /**
     * 更新阅读模式
     */
    @Override
    public void updateReadMode() {
        isStatusBarSet = true;
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.applyBackground(ReadModeTheme.contentColor, titleBar);
        ThemeHelper.applyBackground(ReadModeTheme.secondaryBgColor, contentLayout);
        // 修改分割线背景颜色
        ViewUtils.setVisibilityIfChanged(divider, View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, divider);

        // Small-ratio screens get the drawable background and all others get the plain highlight
        // colour; changeViewDisplay repeats the same choice, so both paths leave the container
        // looking the same.
        if (DeviceUtils.isSmallRatio(winRatio)) {
            ThemeHelper.applyBackground(ReadModeTheme.pressBgDrawable8, adContainer);
        } else {
            ThemeHelper.applyBackground(ReadModeTheme.highlightTextColor, adContainer);
        }
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, primaryText);
        ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor, secondaryText);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that FastClickUtil counts as a rapid repeat, so a double tap cannot open
        // TestActivity twice or call finish twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.test_btn:
                this.startActivity(new Intent(this, TestActivity.class));
                break;
            case R.id.back_btn:
                this.finish();
                break;
        }
    }

    /**
     * Picks sizes from the global text-size type: SMALL and MIDDLE share 14/16, LARGE uses 16/18,
     * and MAX uses 18 plus titleTextSize. For example, MAX gives the primary text the scaled 20dp
     * value.
     */
    public final void applyTextSizes() {
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
            case SMALL:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14), secondaryText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), primaryText);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), secondaryText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), primaryText);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), secondaryText);
                TextSizeUtils.setTextSize(this.titleTextSize, primaryText);
                break;
        }
    }

    @Override
    public void changeViewDisplay() {
        // Returns early until initView has looked up adContainer, because the layout params below
        // are read from it.
        if (null == this.adContainer) return;
        this.titleTextSize = DeviceUtils.getScaledDp(winRatio, heightPx, 20);

        applyTextSizes();

        // The same horizontal margin goes on both sides, so the container is inset symmetrically.
        int margin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        int topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8F);
        int height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 50F);
        // The cast requires adContainer's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.adContainer.getLayoutParams();
        params.leftMargin = margin;
        params.topMargin = topMargin;
        params.rightMargin = margin;
        params.height = height;
        this.adContainer.setLayoutParams(params);
        if (DeviceUtils.isSmallRatio(winRatio)) {
            ThemeHelper.applyBackground(ReadModeTheme.pressBgDrawable8, this.adContainer);
        } else {
            ThemeHelper.applyBackground(ReadModeTheme.highlightTextColor, this.adContainer);
        }
    }

    @Override
    public void initListener() {
        // The test button is made visible and clickable only in this branch; otherwise it keeps
        // its layout visibility and has no listener.
        if (BaseApplication.isInitialized()) {
            View test_btn = this.findViewById(R.id.test_btn);
            test_btn.setVisibility(View.VISIBLE);
            test_btn.setOnClickListener(this);
        }
        this.findViewById(R.id.back_btn).setOnClickListener(this);
        adSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Broadcasts first, then persists the choice in AdManager, then logs it as "on" or
                // "off" under the Switch key.
                LiveEventBus.get(AppConstants.personalizedChangeAction).post(isChecked);
                AdManager.getInstance().setPersonalAdsAllowed(isChecked);
                AnalyticsUtil.onEventWithKeyValue(getApplicationContext(), "Me_Set_ADSet_Switch", "Switch", isChecked ? "on" : "off");
            }
        });
    }
}
