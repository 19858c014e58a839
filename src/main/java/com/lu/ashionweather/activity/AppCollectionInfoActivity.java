/*
 * Shows the personal-information collection statement screen. initView inflates the layout and
 * keeps references to the three SettingItem rows, the dividers, the title and the footer. When
 * UserInfo.User_Phone is empty it swaps the list for a phone hint. It then calls updateReadMode
 * for theme colours and changeViewDisplay for padding, row backgrounds and text size, and both
 * branch on DeviceUtils.isWideScreen(winRatio). Tapping a row opens CollectionInfoDetailActivity
 * with a type extra chosen per row, and the back icon finishes the screen. initListener reads the
 * row fields, so initView must have run first.
 */
package com.lu.ashionweather.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.recommendapp.view.SettingItem;
import com.lu.textsize.TextSizeManager;
import com.lu.ashionweather.R;

import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.weather.common.ThemeColors;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

/**
 * 个人信息收集声明
 */
public class AppCollectionInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Stays null until initView runs; changeViewDisplay checks it so layout work is skipped before
	 * the views exist.
	 */
	public LinearLayout contentLayout;
	public View topBackground,bottomBackground;
	/**
	 * phoneHint is looked up only when no phone number is stored, so otherwise it stays null when
	 * passed to the theme and text-size helpers.
	 */
	public TextView phoneHint,titleView;
	public SettingItem firstItem,secondItem,thirdItem;
	public View divider1,divider2;
	public View footerView;

	@Override
	public void initView(){
		setContentView(R.layout.activity_collection_app_info);
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(R.string.privacy_collection_app);
		topBackground = findViewById(R.id.view_top_background);
		bottomBackground = findViewById(R.id.view_bottom_background);
		contentLayout = (LinearLayout) findViewById(R.id.privacy_content_ll);

		titleView = findViewById(R.id.tv_content_base_info);

		divider1 = findViewById(R.id.line1);
		divider2 = findViewById(R.id.line2);

		firstItem = findViewById(R.id.item1);
		secondItem = findViewById(R.id.item2);
		thirdItem = findViewById(R.id.item3);

		footerView = this.findViewById(R.id.tv_footer);

		// With no stored phone number the whole list is hidden and the hint shown instead;
		// privacy_content_ll is the same view already held in contentLayout.
		if(TextUtils.isEmpty(UserInfo.User_Phone)){
			findViewById(R.id.privacy_content_ll).setVisibility(View.GONE);
			phoneHint = (TextView) findViewById(R.id.tv_phone_hint);
			phoneHint.setVisibility(View.VISIBLE);
		}

		// Both calls need the fields assigned above; changeViewDisplay does nothing unless
		// contentLayout is set.
		updateReadMode();
		changeViewDisplay();
	}

	@Override
	public void initListener() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		firstItem.setOnClickListener(this);
		secondItem.setOnClickListener(this);
		thirdItem.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Drops taps that FastClickUtil reports as too close together, so a double tap does not
		// open two detail screens or finish twice.
		if (FastClickUtil.isFastDoubleClick()) {
			return;
		}

		int viewId = v.getId();
		if (R.id.iv_back == viewId) {
			finish();
		}else {
			// Only the back icon and the three rows get this listener, so any id reaching here is
			// one of the rows; the extra tells the detail screen which type to show.
			Intent intent = new Intent(this, CollectionInfoDetailActivity.class);
			if(viewId == R.id.item1){
				intent.putExtra(CollectionInfoDetailActivity.typeExtraKey, CollectionInfoDetailActivity.TYPE_DEVICE);
			}else if(viewId == R.id.item2){
				intent.putExtra(CollectionInfoDetailActivity.typeExtraKey, CollectionInfoDetailActivity.TYPE_PROFILE);
			}else if(viewId == R.id.item3){
				intent.putExtra(CollectionInfoDetailActivity.typeExtraKey, CollectionInfoDetailActivity.TYPE_USAGE);
			}
			startActivity(intent);
		}
	}

	@Override
	public String getPageName() {
		return "个人信息收集界面";
	}

	@Override
	public void updateReadMode() {
		// Sets the inherited flag before tinting the status bar with the sub-title colour.
		isStatusBarSet = true;
		StatusBarUtil.setColor(this, this.getResources().getColor(ReadModeTheme.subTitleColor));

		ThemeHelper.setBackground(ReadModeTheme.contentColor, topBackground);
		ThemeHelper.setBackground(ReadModeTheme.secondaryBgColor, bottomBackground);

		ThemeHelper.setTextColor(ReadModeTheme.dialogHintColor, titleView);

		ThemeHelper.setBackground(ReadModeTheme.cardDividerColor, divider1,divider2);
		ThemeHelper.setBackground(ReadModeTheme.bgTransparent, footerView);

		// On wide screens the third row gets the top-rounded press drawable, the second the
		// bottom-rounded one and the first the plain rounded selector; otherwise all three share
		// the rounded selector. changeViewDisplay repeats the same choice.
		if(DeviceUtils.isWideScreen(winRatio)){
			ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Top, thirdItem.getItemView());
			ThemeHelper.setBackground(ReadModeTheme.roundedSelectorBg, firstItem.getItemView());
			ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Bottom, secondItem.getItemView());
		}else{
			ThemeHelper.setBackground(ReadModeTheme.roundedSelectorBg, secondItem.getItemView(),
					thirdItem.getItemView(), firstItem.getItemView());
		}

		ThemeHelper.setTextColor(ReadModeTheme.titleColor, secondItem.getTv_left(), thirdItem.getTv_left(),
				firstItem.getTv_left(), phoneHint);

		ThemeHelper.setImage(ThemeColors.themeDrawableP, secondItem.getIv_right(), thirdItem.getIv_right(), firstItem.getIv_right());
	}
	
	
	@Override
	public void changeViewDisplay() {
		if(contentLayout != null){
			updateTextSize();
			// Horizontal card padding is scaled from a base of 0 and the title padding from 16,
			// both through the window ratio and pixel sizes held by the base class.
			int paddingCardH = DeviceUtils.scaleWidth(winRatio, widthPx, 0);
			int baseContentV = DeviceUtils.scaleHeight(winRatio, heightPx, 16f);
			contentLayout.setPadding(paddingCardH, 0, paddingCardH, 0);

			if(DeviceUtils.isWideScreen(winRatio)){
				ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Top, thirdItem.getItemView());
				ThemeHelper.setBackground(ReadModeTheme.roundedSelectorBg, firstItem.getItemView());
				ThemeHelper.setBackground(ReadModeTheme.pressBgDrawable8Bottom, secondItem.getItemView());
				// Wide screens pad the title only above and below; narrow ones add the same amount
				// on the left and right as well.
				titleView.setPadding(0, baseContentV, 0, baseContentV);
			}else{
				ThemeHelper.setBackground(ReadModeTheme.roundedSelectorBg, secondItem.getItemView(),
						thirdItem.getItemView(), firstItem.getItemView());
				titleView.setPadding(baseContentV, baseContentV, baseContentV, baseContentV);
			}
		}
	}

	public final void updateTextSize() {
		TextView texts[] = new TextView[]{secondItem.getTv_left(), thirdItem.getTv_left(),
				firstItem.getTv_left(), phoneHint};

		// Each tier sets the title two sizes below the row labels: 14 and 16 for SMALL and MIDDLE,
		// 16 and 18 for LARGE, 18 and 20 for MAX, each scaled by DeviceUtils.scaleTextSize. Any
		// other type leaves the sizes unchanged.
		switch (TextSizeManager.textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 14), titleView);
				TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 16), texts);
				break;
			case LARGE:
				TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 16), titleView);
				TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 18), texts);
				break;
			case MAX:
				TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 18), titleView);
				TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 20), texts);
				break;
		}
	}

	/**
	 * Nothing to load here; the only data used, UserInfo.User_Phone, is read directly in initView.
	 */
	@Override
	public void initData() {
	}

	@Override
	public void initAd() {
	}
}
