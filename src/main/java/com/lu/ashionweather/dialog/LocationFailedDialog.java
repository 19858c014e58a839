/*
 * Shown after location fails, with three choices: the app's details page, the system settings
 * screen, or cancel. Views are built in onCreate, which runs when the dialog is first shown, so
 * the fields are null before that. Setup picks the wording through isShowBlur, applies read-mode
 * colours and the text size, and then wires the buttons. Each button ignores rapid repeat taps and
 * dismisses the dialog after acting.
 */
package com.lu.ashionweather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.PermissionUtils;
import com.lu.utils.SystemConfigure;

/**
 * 定位失败弹框
 */
public class LocationFailedDialog extends Dialog {

	public LocationFailedDialog(Context context) {
		// Uses first_dialog_style when the caller gives no theme.
		this(context, R.style.first_dialog_style);
	}

	public LocationFailedDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	private View viewLayer;
	private View bgLayout;
	private TextView title, content, toAppDetail, toSetting, toCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(getContext());
	}

	private void initView(Context context) {
		setContentView(View.inflate(context, R.layout.layout_dialog_location_failed, null),
				new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 284), ViewGroup.LayoutParams.WRAP_CONTENT));
		viewLayer = findViewById(R.id.viewLayer);
		bgLayout = findViewById(R.id.ll_all);
		title = (TextView) findViewById(R.id.tv_title);
		content = (TextView) findViewById(R.id.tv_content);
		toAppDetail = (TextView) findViewById(R.id.tv_details);
		toSetting = (TextView) findViewById(R.id.tv_settings);
		toCancel = (TextView) findViewById(R.id.tv_cancel);

		setText();
		updateReadMode();
		changeTextSize();
		initListener();
	}

	private void setText() {
		// Devices for which isShowBlur is true get the precise-location wording; all others get
		// the general location wording.
		if (isShowBlur()){
			toAppDetail.setText(R.string.to_enable_precise_location);
			content.setText(R.string.location_fail_hint_12);
		} else {
			toAppDetail.setText(R.string.to_enable_location);
			content.setText(R.string.location_fail_hint);
		}
	}

	/**
	 * On API 31 (S) and above, returns true for any device that DeviceUtil identifies as huawei or
	 * vivo. On API 30 (R), returns true only for vivo devices whose mobile name exactly equals one
	 * of five listed model strings; an empty name gives false. Every other API level returns
	 * false.
	 */
	public static boolean isShowBlur(){
		//指定版本为Android12   华为  VIVO
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
			return DeviceUtil.isPhone("huawei") || DeviceUtil.isPhone("vivo");
		}

		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R){
			if (DeviceUtil.isPhone("vivo")) {
				String name = SystemConfigure.getInstance().getMobileName();
				return !TextUtils.isEmpty(name) &&
						(name.equals("v2190a") || name.equals("v2162a") ||
						name.equals("v2130a") || name.equals("v2163a")
								|| name.equals("v2102a"));
			}
		}
		return false;
	}

	private void initListener() {
		toAppDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickUtil.isFastDoubleClick()) {
					return;
				}
				// Opens the app's details page through PermissionUtils, then closes this dialog.
				PermissionUtils.startAppDetails(getContext());
				dismiss();
			}
		});
		toSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickUtil.isFastDoubleClick()) {
					return;
				}
				// Opens the general system settings screen rather than a location-specific page.
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				getContext().startActivity(intent);
				dismiss();
			}
		});
		toCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickUtil.isFastDoubleClick()) {
					return;
				}
				dismiss();
			}
		});
	}

	private void changeTextSize() {
		// SMALL keeps the layout's own sizes. MIDDLE, LARGE and MAX raise the title to 22, 24 and
		// 26, and the other four texts to 18, 20 and 22.
		switch (TextSizeManager.textSizeType) {
			case SMALL:
				break;
			case MIDDLE:
				TextSizeUtils.setTextSize_22(title);
				TextSizeUtils.setTextSize_18(content, toAppDetail, toSetting, toCancel);
				break;
			case LARGE:
				TextSizeUtils.setTextSize_24(title);
				TextSizeUtils.setTextSize_20(content, toAppDetail, toSetting, toCancel);
				break;
			case MAX:
				TextSizeUtils.setTextSize_26(title);
				TextSizeUtils.setTextSize_22(content, toAppDetail, toSetting, toCancel);
				break;
		}
	}

	private void updateReadMode() {
		ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, bgLayout);
		viewLayer.setVisibility(View.VISIBLE);
		ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
		ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, title);
		// The message uses the dimmer 66 text colour, while the title uses the main read-mode text
		// colour.
		ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, content);

	}


}
