/*
 * One link in a DialogChain that may offer location setup. When the chain reaches it, intercept
 * asks isShow. If the answer is yes, it builds its views and shows itself; otherwise it passes
 * control to the next link. Because views are built only at that point, every view field is null
 * until then. The submit button opens AddCityActivity with an extra marking the launch as coming
 * from this dialog, and the cancel button just closes it.
 */
package com.lu.ashionweather.dialog;

import com.lu.utils.LanguageUtils;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.view.CenterTextView;
import com.lu.view.dialogChain.BaseDialog;
import com.lu.view.dialogChain.DialogChain;

/**
 * 决定位置权限弹框
 */
public class LocationDialog extends BaseDialog {
	public LocationDialog(Context context) {
		super(context, R.style.custom_share_dialog_style);
	}

	/**
	 * Assigned only in initView, so these are null until intercept decides to show.
	 */
	public LinearLayout ll_all;
	private View viewLayer;
	private CenterTextView tv_title;
	public TextView tv_cancel;
	public TextView tv_submit;


	private void initView(Context context) {
		// Width is fixed at 284dp converted to pixels; height wraps the content.
		setContentView(View.inflate(context, R.layout.layout_dialog_seventh, null),
				new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 284), ViewGroup.LayoutParams.WRAP_CONTENT));
		ll_all = (LinearLayout) findViewById(R.id.ll_all);
		viewLayer = findViewById(R.id.viewLayer);
		tv_title = (CenterTextView) findViewById(R.id.tv_title);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);

		updateReadMode();
		changeTextSize();
		initListener();
		tv_title.setText(MyApplication.getContextObject().getResources().getString(R.string.location_title_dialog));
		tv_submit.setText(MyApplication.getContextObject().getResources().getString(R.string.permission_location_btn));
		tv_cancel.setText(MyApplication.getContextObject().getResources().getString(R.string.got_it));
	}

	/**
	 * Must run after initView, since it sizes views found there. For title, submit and cancel,
	 * SMALL uses 20/16/10, MIDDLE and LARGE use 22/18/12, and MAX uses 24/20/14.
	 */
	public void changeTextSize() {
		switch (TextSizeManager.textSizeType) {
			case SMALL:
				TextSizeUtils.setTextSize_20(tv_title);
				TextSizeUtils.setTextSize_16(tv_submit);
				TextSizeUtils.setTextSize_10(tv_cancel);
				break;
			case MIDDLE:
			case LARGE:
				TextSizeUtils.setTextSize_22(tv_title);
				TextSizeUtils.setTextSize_18(tv_submit);
				TextSizeUtils.setTextSize_12(tv_cancel);
				break;
			case MAX:
				TextSizeUtils.setTextSize_24(tv_title);
				TextSizeUtils.setTextSize_20(tv_submit);
				TextSizeUtils.setTextSize_14(tv_cancel);
				break;
		}
	}

	public void updateReadMode() {
			ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND,ll_all);
			viewLayer.setVisibility(View.VISIBLE);
			ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER,viewLayer);
			ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,tv_title);
			ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_AA,tv_cancel);
	}


	private void initListener() {
		tv_cancel.setOnClickListener(view -> {
			dismiss();
		});
		tv_submit.setOnClickListener(view -> {
			Intent addCity = new Intent(getContext(), AddCityActivity.class);
			// The boolean extra marks this launch as coming from the dialog. SINGLE_TOP reuses an
			// AddCityActivity already at the top of the stack instead of stacking a new one.
			addCity.putExtra("ComeFromDialog", true);
			addCity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			getContext().startActivity(addCity);
			dismiss();
		});
	}

	@Override
	public void intercept(DialogChain chain) {
		super.intercept(chain);
		// When the dialog shows, this method does not advance the chain; it calls chain.process
		// only when the dialog is skipped.
		if (isShow()) {
			initView(getContext());
			show();
		} else {
			chain.process();
		}
	}


	/**
	 * The checks run in order and the first one that fails returns false. No dialog may have
	 * already been shown in this chain, and LanguageUtils.isChinaContainsTWUser must be true. Only
	 * when getLocationPosition returns -1 is the stored counter read.
	 */
	private boolean isShow() {
		if (getChain().isShowedDialog) {
			return false;
		}

		if (!LanguageUtils.isChinaContainsTWUser()){
			return false;
		}

		if (Utils.getLocationPosition() == -1) {
			int num = SharedPreferenceUtils.getInt(BaseApplication.getContext(),"LOCATION_DIALOG_NUM",0);
			// LOCATION_DIALOG_NUM counts real shows. A stored 0 shows and saves 1, a stored 1
			// shows and saves 2, and a stored 2 or more returns false without writing.
			if (num < 2) {
				SharedPreferenceUtils.saveInt(BaseApplication.getContext(),"LOCATION_DIALOG_NUM", ++num);
				return true;
			}
			return false;
		}

		return false;
	}
}
