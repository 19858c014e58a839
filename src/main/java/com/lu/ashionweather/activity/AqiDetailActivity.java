/*
 * Shows a detail page for the "AQI" gas entry. initData reads the reading key from the launching
 * Intent and looks up the GasInfo. initView then binds the header, the colour value indicator and
 * six fixed advice rows, and applies theme colours, scaled text sizes and scaled spacing. The six
 * rows share one cache of their icon, title and content children, which the binding, colouring and
 * sizing helpers all read through getChildViews. Read-mode colours are reapplied by
 * updateReadMode, while a configuration change reruns only the text-size and layout-size passes.
 */
package com.lu.ashionweather.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.ashionweather.aqibean.GasInfo;
import com.lu.ashionweather.aqibean.GasInfoCollections;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.PopColorValueIndicator.PopColorValueIndicatorView;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;
import com.lu.ashionweather.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.weather.ui.AqiUtils;

public class AqiDetailActivity extends BaseActivity {
	/**
	 * Title returned by getPageName; filled in initData from a string resource.
	 */
	public String pageName;
	/**
	 * Raw value from the "AIR_QUALITY_KEY" extra; it is passed together with gasInfo to the value
	 * indicator.
	 */
	public String airQualityKey;
	/**
	 * Looked up only under the fixed "AQI" name, whatever key was passed in.
	 */
	public GasInfo gasInfo;
	// 头布局及其控件
	public View headerView;
	public View titleBar;
	public TextView titleLabel;

	public View topContainer;
	public TextView primaryText;

	public PopColorValueIndicatorView valueIndicator;
	public View divider1;
	public View middleContainer;
	public TextView sourceTitle;
	public TextView primarySourceText;
	public View divider2;
	public View bottomContainer;
	public TextView secondaryTitle;
	// 底部6个rowLayout
	public View row1;
	public View row2;
	public View row3;
	public View row4;
	public View row5;
	public View row6;

	public View statusBarView;

	/**
	 * Maps each row layout to its children in the order icon, title, content; every row helper
	 * relies on positions 0, 1 and 2.
	 */
	public Map<View, List<View>> viewCache = new HashMap<>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_aqi_detail_layout;
	}

	/**
	 * Stores the key under "AIR_QUALITY_KEY", the same extra name that initData reads back.
	 */
	public static void launch(Context context, String airQualityKey) {
		Intent intent = new Intent(context, AqiDetailActivity.class);
		intent.putExtra("AIR_QUALITY_KEY", airQualityKey);
		context.startActivity(intent);
	}

	@Override
	public String getPageName() {
		return pageName;
	}

	@Override
	public void initData() {
		pageName = getResources().getString(R.string.activity_main_aqi);
		Intent intent = this.getIntent();
		// Without an Intent, airQualityKey and gasInfo both stay null.
		if (intent != null) {
			airQualityKey = intent.getStringExtra("AIR_QUALITY_KEY");
			gasInfo = GasInfoCollections.getGasInfo("AQI");
		}
	}

	@Override
	public void initAd() {

	}

	@Override
	public void initView() {
		headerView = findViewById(R.id.header_layout);
		titleBar = findViewById(R.id.title_bar);
		titleLabel = (TextView) findViewById(R.id.title_text_view);
		View backBtn = findViewById(R.id.back_layout);

		topContainer = findViewById(R.id.sub_item1);
		primaryText = (TextView) findViewById(R.id.textView_title);

		valueIndicator = (PopColorValueIndicatorView) findViewById(R.id.aqi_color_view);
		divider1 = findViewById(R.id.line1);
		middleContainer = findViewById(R.id.sub_item2);
		sourceTitle = (TextView) findViewById(R.id.aqi_top_info_tv);
		primarySourceText = (TextView) findViewById(R.id.aqi_middle_info_tv);
		// The text comes from a string resource id held by gasInfo, so initData must already have
		// set gasInfo.
		primarySourceText.setText(gasInfo.getPrimarySourceDescStrId());

		divider2 = findViewById(R.id.line2);
		bottomContainer = findViewById(R.id.sub_item3);
		secondaryTitle = (TextView) findViewById(R.id.content_3_title_tv);
		topContainer = findViewById(R.id.sub_item1);
		primaryText = (TextView) findViewById(R.id.textView_title);

		statusBarView = findViewById(R.id.view_status_bar);

		row1 = findViewById(R.id.row1);
		row2 = findViewById(R.id.row2);
		row3 = findViewById(R.id.row3);
		row4 = findViewById(R.id.row4);
		row5 = findViewById(R.id.row5);
		row6 = findViewById(R.id.row6);

		valueIndicator.setScaleList(gasInfo.getLevelList());
		valueIndicator.updateValue(gasInfo, airQualityKey);
		titleLabel.setText(gasInfo.getNameStrId());
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps that FastClickUtil reports as a quick repeat are dropped; only an accepted
				// tap closes the page.
				if (FastClickUtil.isFastDoubleClick()) {
					return;
				}
				AqiDetailActivity.this.finish();
			}
		});

		// Row content is bound first, then read-mode colours, text sizes and spacing are applied.
		// Each later pass reuses the row children cached during binding.
		bindRows();
		updateReadMode();
		updateTextSizes();
		updateLayoutSizes();
	}

	/**
	 * Recolours the page for the current read mode. Shared theme resources set the backgrounds and
	 * text, then fixed per-mode values colour the indicator scale and the six rows.
	 */
	@Override
	public void updateReadMode() {
		super.updateReadMode();
		// Setting this flag stops BaseActivity.onResume from replacing the colour set on the next
		// line with its transparent default.
		isStatusBarSet = true;
		StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
		ViewUtils.setVisibilityIfChanged(statusBarView, View.VISIBLE);
		ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, statusBarView);
		ThemeHelper.applyBackground(ReadModeTheme.contentColor, titleBar);
		ThemeHelper.applyBackground(ReadModeTheme.highlightTextColor, headerView, topContainer, middleContainer, bottomContainer);
		ThemeHelper.applyTextColor(ReadModeTheme.footerTextColor, primaryText, sourceTitle, secondaryTitle);
		ThemeHelper.applyTextColor(ReadModeTheme.dialogSubTextColor, primarySourceText);
		ThemeHelper.applyBackground(ReadModeTheme.cardSubBgColor, divider1, divider2);

		// A read mode other than DAY, NIGHT or PRODUCT leaves the indicator and row colours
		// unchanged.
		switch (ReadModeManager.readMode) {
			case DAY:
				valueIndicator.setScaleTextColor(0xFF333333);
				// The title colour comes first and the content colour second; only DAY uses two
				// different values.
				applyRowColors(0xFF333333, 0xFF666666);
				break;
			case NIGHT:
				valueIndicator.setScaleTextColor(0xFFFFFFFF);
				applyRowColors(0xFFE0E0E0, 0xFFE0E0E0);
				break;
			case PRODUCT:
				valueIndicator.setScaleTextColor(0xFF323A24);
				applyRowColors(0xFF323A24, 0xFF323A24);
				break;
		}
	}

	/**
	 * Only text sizes and spacing are recomputed here; theme colours are not reapplied.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateTextSizes();
		updateLayoutSizes();
	}

	/**
	 * Sets every text size from the current TextSizeManager level, scaling each base size with the
	 * inherited winRatio and heightPx. Most base sizes rise by 2 per level: the main text is 14,
	 * 16, 18 and row titles are 18, 20, 22. The pop text stays at 14 for both LARGE and MAX. Any
	 * other level changes nothing.
	 */
	public final void updateTextSizes() {
		switch (TextSizeManager.textSizeType) {
			case MIDDLE:
				primaryText.setTextSize(
						DeviceUtils.scaleTextSize(winRatio, heightPx, 14));
				valueIndicator.setPopTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx,
						12));
				valueIndicator.setScaleTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx,
						12));
				sourceTitle.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx,
						18));
				primarySourceText.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx,
						16));
				secondaryTitle.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx,
						18));

				// These locals are declared in the MIDDLE case and reused by the later cases,
				// because all switch cases share one scope.
				int rowTitleTextSize = DeviceUtils.scaleTextSize(winRatio, heightPx, 18);
				int rowContentTextSize = DeviceUtils.scaleTextSize(winRatio, heightPx, 16);
				applyRowTextSizes(rowTitleTextSize, rowContentTextSize);
				break;
			case LARGE:
				primaryText.setTextSize(
						DeviceUtils.scaleTextSize(winRatio, heightPx, 16));
				valueIndicator.setPopTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx,
						14));
				valueIndicator.setScaleTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx,
						14));
				sourceTitle.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx,
						20));
				primarySourceText.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx,
						18));
				secondaryTitle.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx,
						20));

				rowTitleTextSize = DeviceUtils.scaleTextSize(winRatio, heightPx, 20);
				rowContentTextSize = DeviceUtils.scaleTextSize(winRatio, heightPx, 18);
				applyRowTextSizes(rowTitleTextSize, rowContentTextSize);
				break;
			case MAX:
				primaryText.setTextSize(
						DeviceUtils.scaleTextSize(winRatio, heightPx, 18));
				valueIndicator.setPopTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx,
						14));
				valueIndicator.setScaleTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx,
						16));
				sourceTitle.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx,
						22));
				primarySourceText.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx,
						20));
				secondaryTitle.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx,
						22));

				rowTitleTextSize = DeviceUtils.scaleTextSize(winRatio, heightPx, 22);
				rowContentTextSize = DeviceUtils.scaleTextSize(winRatio, heightPx, 20);
				applyRowTextSizes(rowTitleTextSize, rowContentTextSize);
				break;
		}
	}

	public final List<View> getChildViews(View parentRow) {
		if (!viewCache.containsKey(parentRow)) {
			List<View> childList = new ArrayList<>();
			childList.add(parentRow.findViewById(R.id.row_iv));
			childList.add(parentRow.findViewById(R.id.row_title));
			childList.add(parentRow.findViewById(R.id.row_content));
			viewCache.put(parentRow, childList);
		}

		return viewCache.get(parentRow);
	}

	/**
	 * Each row passes a different value to the AqiUtils lookups, which supply its icon, label and
	 * advice; row1 gets 0 and row6 gets 301.
	 */
	public final void bindRows() {
		bindRow(row1, 0);
		bindRow(row2, 51);
		bindRow(row3, 101);
		bindRow(row4, 151);
		bindRow(row5, 201);
		bindRow(row6, 301);
	}

	/**
	 * Applies one title colour and one content colour to all six rows. Through styleRow, this also
	 * resets the icon and title sizes on every call.
	 */
	public final void applyRowColors(int titleColor, int contentColor) {
		styleRow(row1, titleColor, contentColor);
		styleRow(row2, titleColor, contentColor);
		styleRow(row3, titleColor, contentColor);
		styleRow(row4, titleColor, contentColor);
		styleRow(row5, titleColor, contentColor);
		styleRow(row6, titleColor, contentColor);
	}

	public final void applyRowTextSizes(int titleTextSize, int contentTextSize) {
		sizeRowText(row1, titleTextSize, contentTextSize);
		sizeRowText(row2, titleTextSize, contentTextSize);
		sizeRowText(row3, titleTextSize, contentTextSize);
		sizeRowText(row4, titleTextSize, contentTextSize);
		sizeRowText(row5, titleTextSize, contentTextSize);
		sizeRowText(row6, titleTextSize, contentTextSize);
	}

	/**
	 * Fills one row by passing the value unchanged to AqiUtils three times: for the icon resource,
	 * for the label (which needs this context) and for the advice string.
	 */
	public final void bindRow(View rowLayout, int levelIndex) {
		List<View> viewList = getChildViews(rowLayout);
		ImageView rowIv = (ImageView) viewList.get(0);
		TextView rowTitleTv = (TextView) viewList.get(1);
		TextView rowContentTv = (TextView) viewList.get(2);
		rowIv.setImageResource(AqiUtils.getAqiIconRes(levelIndex));
		rowTitleTv.setText(AqiUtils.getAqiLabel(this, levelIndex));
		rowContentTv.setText(AqiUtils.getAqiAdvice(levelIndex));
	}

	/**
	 * Sizes the row icon to a scaled 25 by 25 square and the title to a scaled height of 32 with a
	 * scaled left margin of 8, then sets both text colours. The casts require the icon and title
	 * to sit in a ConstraintLayout.
	 */
	public final void styleRow(View rowLayout, int titleColor, int contentColor) {
		List<View> viewList = getChildViews(rowLayout);
		ImageView rowIv = (ImageView) viewList.get(0);
		TextView rowTitleTv = (TextView) viewList.get(1);
		TextView rowContentTv = (TextView) viewList.get(2);

		ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) rowIv
				.getLayoutParams();
		imageLayoutParams.width = DeviceUtils.scaleHeight(winRatio, heightPx,
				25.0F);
		imageLayoutParams.height = DeviceUtils.scaleHeight(winRatio, heightPx,
				25.0F);

		// Assigning the params back makes the view request a new layout with the changed size.
		rowIv.setLayoutParams(imageLayoutParams);

		ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) rowTitleTv
				.getLayoutParams();
		titleLayoutParams.height = DeviceUtils.scaleHeight(winRatio, heightPx,
				32.0F);
		titleLayoutParams.leftMargin = DeviceUtils.scaleHeight(winRatio, heightPx,
				8.0F);
		rowTitleTv.setLayoutParams(titleLayoutParams);

		rowTitleTv.setTextColor(titleColor);
		rowContentTv.setTextColor(contentColor);
	}

	/**
	 * Only the title and content are resized; the icon at index 0 is left alone.
	 */
	public final void sizeRowText(View rowLayout, int titleTextSize, int contentTextSize) {
		List<View> viewList = getChildViews(rowLayout);
		TextView rowTitleTv = (TextView) viewList.get(1);
		TextView rowContentTv = (TextView) viewList.get(2);
		rowTitleTv.setTextSize(titleTextSize);
		rowContentTv.setTextSize(contentTextSize);
	}

	/**
	 * Recomputes paddings, margins and heights from the inherited scaling values. A single scaled
	 * value of 8 serves as both divider heights and as every row's bottom margin.
	 */
	public final void updateLayoutSizes() {
		int margin8 = DeviceUtils.scaleHeight(winRatio, heightPx, 8.0F);

		// Left and right padding scale with the width, top padding scales with the height, and
		// bottom padding is zero.
		topContainer.setPadding(DeviceUtils.scaleWidth(winRatio, widthPx,
				16), DeviceUtils.scaleHeight(winRatio, heightPx,
				16.0F), DeviceUtils.scaleWidth(winRatio, widthPx,
				16), 0);
		// This cast requires the indicator's parent to be a ConstraintLayout; the text and row
		// params below are cast to LinearLayout params in the same way.
		ConstraintLayout.LayoutParams valueIndicatorParams = (ConstraintLayout.LayoutParams) valueIndicator
				.getLayoutParams();
		valueIndicatorParams.topMargin = DeviceUtils.scaleHeight(winRatio, heightPx,
				13.0F);

		divider1.getLayoutParams().height = margin8;
		divider2.getLayoutParams().height = margin8;
		middleContainer.setPadding(DeviceUtils.scaleWidth(winRatio, widthPx,
				16), 0, DeviceUtils.scaleWidth(winRatio, widthPx,
				16), 0);
		sourceTitle.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio, heightPx,
				40.0F);
		LinearLayout.LayoutParams primarySourceTextParams = (LinearLayout.LayoutParams) primarySourceText
				.getLayoutParams();
		primarySourceTextParams.bottomMargin = DeviceUtils.scaleHeight(winRatio, heightPx,
				19.0F);
		bottomContainer.setPadding(DeviceUtils.scaleWidth(winRatio, widthPx,
				16), 0, DeviceUtils.scaleWidth(winRatio, widthPx,
				16), 0);
		secondaryTitle.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio, heightPx,
				40.0F);

		LinearLayout.LayoutParams row1LayoutParams;
		LinearLayout.LayoutParams row2LayoutParams;
		LinearLayout.LayoutParams row3LayoutParams;
		LinearLayout.LayoutParams row4LayoutParams;
		LinearLayout.LayoutParams row5LayoutParams;
		LinearLayout.LayoutParams row6LayoutParams;
		row1LayoutParams = (LinearLayout.LayoutParams) row1.getLayoutParams();
		row1LayoutParams.bottomMargin = margin8;
		row2LayoutParams = (LinearLayout.LayoutParams) row2.getLayoutParams();
		row2LayoutParams.bottomMargin = margin8;
		row3LayoutParams = (LinearLayout.LayoutParams) row3.getLayoutParams();
		row3LayoutParams.bottomMargin = margin8;
		row4LayoutParams = (LinearLayout.LayoutParams) row4.getLayoutParams();
		row4LayoutParams.bottomMargin = margin8;
		row5LayoutParams = (LinearLayout.LayoutParams) row5.getLayoutParams();
		row5LayoutParams.bottomMargin = margin8;
		row6LayoutParams = (LinearLayout.LayoutParams) row6.getLayoutParams();
		row6LayoutParams.bottomMargin = margin8;
	}

	@Override
	public void initListener() {

	}
}
