/*
 * Detail screen for one air-quality gas. The static starter passes a title and a key, and initData
 * looks up a GasInfo by the title. initView fills the header, a colored value indicator and a
 * GasInfoFormView table from that GasInfo. Text sizes and spacings come from winRatio, heightPx
 * and widthPx and are recomputed on configuration change. updateReadMode recolors the views for
 * the NIGHT, DAY and PRODUCT read modes, and the title doubles as the page name.
 */
package com.lu.ashionweather.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.ashionweather.aqibean.GasInfo;
import com.lu.ashionweather.aqibean.GasInfoCollections;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.GasInfoFormView;
import com.lu.ashionweather.view.PopColorValueIndicator.PopColorValueIndicatorView;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;
import com.lu.ashionweather.R;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.weather.common.ThemeColors;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

/**
 * 空气质量详情页
 */
public class AirDetailActivity extends BaseActivity {
    /**
     * Intent extra keys shared by startAirDetail and initData.
     */
    private static final String AIR_QUALITY_TITLE = "AIR_QUALITY_TITLE";
    private static final String AIR_QUALITY_KEY = "AIR_QUALITY_KEY";

    public String title;
    /**
     * Passed along with the GasInfo to the indicator's updateValue.
     */
    public String key;
    public GasInfo gasInfo;

    public View rootView;
    public View toolbarView;
    public TextView nameText;
    public View headerContainer;
    public TextView titleText;
    public TextView subtitleText;
    public PopColorValueIndicatorView indicatorView;
    public View divider1;
    public View contentContainer;
    public TextView sourceView;
    public TextView primarySourceText;
    public View divider2;
    public View healthContainer;
    public TextView healthText;
    public TextView aboutHealthText;
    public View divider3;
    public View bottomContainer;
    public TextView bottomText;
    public GasInfoFormView gasInfoForm;
    public View statusBarView;


    /**
     * Puts title and key in the extras that initData reads back; the title must match a name
     * GasInfoCollections knows, because initView relies on the GasInfo found for it.
     */
    public static void startAirDetail(Context context, String title, String key) {
        Intent intent = new Intent(context, AirDetailActivity.class);
        intent.putExtra(AIR_QUALITY_TITLE, title);
        intent.putExtra(AIR_QUALITY_KEY, key);
        context.startActivity(intent);
    }

    public final void updateTextSizes() {
        // Three tiers of shared scaling: title and subtitle get the Mid sizes, the two description
        // hints the High sizes, and the three section headings the Top sizes.
        TextSizeManager.applyScaledTextSizeMid(winRatio, heightPx, titleText, subtitleText);
        TextSizeManager.applyScaledTextSizeHigh(winRatio, heightPx, primarySourceText, aboutHealthText);
        TextSizeManager.applyScaledTextSizeTop(winRatio, heightPx, sourceView, healthText, bottomText);

        // Table row heights: 44 for the header row and 32 for each normal row, both scaled by
        // height.
        gasInfoForm.setHeadFormHeight(DeviceUtils.scaleHeight(winRatio, heightPx, 44.0F));
        gasInfoForm.setNormalFormHeight(DeviceUtils.scaleHeight(winRatio, heightPx, 32.0F));
        // Only MIDDLE, LARGE and MAX have cases; under SMALL the indicator and table text sizes
        // are left as they were.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE: {
                indicatorView.setPopTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 12));
                indicatorView.setScaleTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 12));
                gasInfoForm.setHeadTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 14));
                gasInfoForm.setNormalFormTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 14));
                break;
            }
            // For example, in LARGE both indicator labels use base 14, while the table header uses
            // 15 and its rows 16, each passed through scaleTextSize.
            case LARGE: {
                indicatorView.setPopTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 14));
                indicatorView.setScaleTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 14));
                gasInfoForm.setHeadTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 15));
                gasInfoForm.setNormalFormTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 16));
                break;
            }
            case MAX: {
                indicatorView.setPopTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 14));
                indicatorView.setScaleTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 16));
                gasInfoForm.setHeadTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 16));
                gasInfoForm.setNormalFormTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 18));
                break;
            }
        }
    }

    public final void updateLayoutParams() {
        // Left and right padding of 16 are scaled by width and top padding of 16 by height; bottom
        // padding stays 0.
        headerContainer.setPadding(DeviceUtils.scaleWidth(winRatio, widthPx, 16), DeviceUtils.scaleHeight(winRatio, heightPx, 16.0F), DeviceUtils.scaleWidth(winRatio, widthPx, 16), 0);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) indicatorView.getLayoutParams();
        layoutParams.topMargin = DeviceUtils.scaleHeight(winRatio, heightPx, 13.0F);
        // All three dividers get the same height, 8 scaled by height.
        divider1.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio, heightPx, 8.0F);
        divider2.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio, heightPx, 8.0F);
        divider3.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio, heightPx, 8.0F);
        contentContainer.setPadding(DeviceUtils.scaleWidth(winRatio, widthPx, 16), 0, DeviceUtils.scaleWidth(winRatio, widthPx, 16), 0);
        // Each of the three section heading rows gets the same scaled height of 40.
        sourceView.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio, heightPx, 40.0F);
        healthContainer.setPadding(DeviceUtils.scaleWidth(winRatio, widthPx, 16), 0, DeviceUtils.scaleWidth(winRatio, widthPx, 16), 0);
        healthText.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio, heightPx, 40.0F);
        bottomContainer.setPadding(DeviceUtils.scaleWidth(winRatio, widthPx, 16), 0, DeviceUtils.scaleWidth(winRatio, widthPx, 16), 0);
        bottomText.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio, heightPx, 40.0F);
        // Cast to LinearLayout params, so the table must sit directly inside a LinearLayout in
        // this layout.
        LinearLayout.LayoutParams gasInfoLayoutParams = (LinearLayout.LayoutParams) gasInfoForm.getLayoutParams();
        gasInfoLayoutParams.bottomMargin = DeviceUtils.scaleHeight(winRatio, heightPx, 16.0F);
    }

    @Override
    public String getPageName() {
        // Returns the title extra, so the page name is null if the activity started without it.
        return title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_air_detail;
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initData() {
        // With no intent, title, key and gasInfo all stay null.
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra(AIR_QUALITY_TITLE);
            key = intent.getStringExtra(AIR_QUALITY_KEY);
            // initView uses gasInfo without a check, so this lookup has to find an entry for the
            // given title.
            gasInfo = GasInfoCollections.getGasInfo(title);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        rootView = findViewById(R.id.rootView);
        toolbarView = findViewById(R.id.toolbarView);
        nameText = (TextView) findViewById(R.id.textview_header_title);
        View backButton = findViewById(R.id.imageview_header_back);
        headerContainer = findViewById(R.id.header_container);
        titleText = (TextView) findViewById(R.id.title);
        subtitleText = (TextView) findViewById(R.id.subtitle);
        indicatorView = (PopColorValueIndicatorView) findViewById(R.id.indicator);
        // The indicator's scale comes from the gas's level list before updateValue places the
        // key's value on it.
        indicatorView.setScaleList(gasInfo.getLevelList());
        divider1 = findViewById(R.id.line1);
        contentContainer = findViewById(R.id.content_container);
        sourceView = (TextView) findViewById(R.id.content);
        primarySourceText = (TextView) findViewById(R.id.hint1);
        // The description texts are resource ids taken from the GasInfo.
        primarySourceText.setText(gasInfo.getPrimarySourceDescStrId());
        divider2 = findViewById(R.id.line2);
        healthContainer = findViewById(R.id.health_container);
        healthText = (TextView) findViewById(R.id.health);
        aboutHealthText = (TextView) findViewById(R.id.hint2);
        aboutHealthText.setText(gasInfo.getAboutHealthDescStrId());
        divider3 = findViewById(R.id.line3);
        bottomContainer = findViewById(R.id.bottom_container);
        bottomText = (TextView) findViewById(R.id.bottom);
        gasInfoForm = (GasInfoFormView) findViewById(R.id.gas_info);
        gasInfoForm.setGasInfo(gasInfo);
        statusBarView = findViewById(R.id.view_status_bar);

        nameText.setText(gasInfo.getNameStrId());
        indicatorView.updateValue(gasInfo, key);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return; // 短时间内执行无效
                }
                finish();
            }
        });

        // Colors first, then text sizes, then spacing; the last two run again from
        // onConfigurationChanged.
        updateReadMode();
        updateTextSizes();
        updateLayoutParams();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After the base class handles the change, text sizes and spacings are recomputed from the
        // current size fields.
        updateTextSizes();
        updateLayoutParams();
    }

    @Override
    public void updateReadMode() {
        super.updateReadMode();
        // Marks the status bar as colored here; StatusBarUtil tints it with subTitleColor, while
        // the in-layout status bar view stays visible but transparent.
        isStatusBarSet = true;
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
        statusBarView.setVisibility(View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, statusBarView);
        ThemeHelper.applyBackground(ReadModeTheme.contentColor, toolbarView);
        // All four content sections share the highlightTextColor background; the dividers below
        // take cardSubBgColor.
        ThemeHelper.applyBackground(ReadModeTheme.highlightTextColor, headerContainer, contentContainer, healthContainer, bottomContainer);
        ThemeHelper.applyBackground(ThemeColors.themeCard, rootView);
        ThemeHelper.applyTextColor(ReadModeTheme.titleBarTextColor, titleText, subtitleText, sourceView, healthText, bottomText);
        ThemeHelper.applyTextColor(ReadModeTheme.dialogHintColor, primarySourceText, aboutHealthText);
        ThemeHelper.applyBackground(ReadModeTheme.cardSubBgColor, divider1, divider2, divider3);
        // Indicator and table colors are set as raw ARGB values per read mode; in each mode the
        // table's lines and header background share one value, and the header and body text share
        // another.
        switch (ReadModeManager.readMode) {
            case NIGHT: {
                indicatorView.setScaleTextColor(0xFFFFFFFF);
                gasInfoForm.setLineColor(0xFF3E3E40);
                gasInfoForm.setHeadBackground(0xFF3E3E40);
                gasInfoForm.setHeadTextColor(0xFFFFFFFF);
                gasInfoForm.setNormalTextColor(0xFFFFFFFF);
                break;
            }
            case DAY: {
                indicatorView.setScaleTextColor(0xFF333333);
                gasInfoForm.setLineColor(0xFFE3E3E3);
                gasInfoForm.setHeadBackground(0xFFE3E3E3);
                gasInfoForm.setHeadTextColor(0xFF333333);
                gasInfoForm.setNormalTextColor(0xFF333333);
                break;
            }
            case PRODUCT: {
                indicatorView.setScaleTextColor(0xFF323A24);
                gasInfoForm.setLineColor(0xFFAABB66);
                gasInfoForm.setHeadBackground(0xFFAABB66);
                gasInfoForm.setHeadTextColor(0xFF323A24);
                gasInfoForm.setNormalTextColor(0xFF323A24);
                break;
            }
        }
    }
}
