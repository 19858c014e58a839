/*
 * Shows a centered dialog that holds a DatePicker wheel with a title, a left button and a confirm
 * button. Callers set the title, button text, colors, backgrounds, date type, year limit and
 * listeners through setters before showing it, because onCreate reads most of these fields only
 * once while building the views. The picker reports each change through onChanged, which stores
 * the date in selDate, can fill three description lines and passes the date on to the change
 * listener. Both buttons dismiss the dialog and give selDate to their listeners.
 */
package com.valletix.widget.datepicker;

import com.lu.utils.LanguageUtils;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valletix.baseframe.R;
import com.lu.utils.DateStyle;
import app.almanac.lunar.DateUtil;
import com.valletix.widget.datepicker.bean.DateType;
import com.valletix.widget.datepicker.listener.OnChangeLisener;
import com.valletix.widget.datepicker.listener.OnLeftBtnLisener;
import com.valletix.widget.datepicker.listener.OnSureLisener;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;

import java.util.Date;

public class DatePickDialog extends Dialog implements OnChangeLisener {

	private TextView titleTv;
	private Button sure, cancel;
	private DatePicker mDatePicker;
	private FrameLayout wheelLayout;
	/**
	 * Starts as the value from setStartDate and is replaced on every onChanged, so the buttons
	 * report the last date the picker reported; it stays null if setStartDate was never called and
	 * no change arrived.
	 */
	private Date selDate;
	private String title;
	private String cancelTxt;
	private int sureTextColor;
	private int cancelTextColor;		
	/**
	 * Defaults to TYPE_YMD_LUNAR; TYPE_HM skips the description lines, and TYPE_YM hides them for
	 * users outside the China/TW check.
	 */
	private DateType type = DateType.TYPE_YMD_LUNAR;
	private DateStyle format;
	private OnChangeLisener onChangeLisener;
	private OnSureLisener onSureLisener ;
	private OnLeftBtnLisener onLeftBtnLisener ; 
	private View topLayout;
	private int topDrawableId;
	private int cancelDrawableId;
	private int sureDrawableId;

	/**
	 * Passed unchanged to the picker in initDatePicker; 0 unless setYearLimt is called.
	 */
	private int yearLimt = 0;
	private boolean enableTitleDesc;

	private TextView tvTitleDesc1;
	private TextView tvTitleDesc2;
	private TextView tvTitleDesc3;

	private View rootLayout;
	private View bottomLine1;
	private View bottomLine2;

	private View llyDescLayout;

	public DatePickDialog(Context context) {
		super(context, R.style.dialog_style);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCancelTxt(String cancelTxt) {
		this.cancelTxt = cancelTxt;
	}

	public void setSureTextColor(int sureTextColor) {
		this.sureTextColor = sureTextColor;
	}

	public void setCancelTextColor(int cancelTextColor) {
		this.cancelTextColor = cancelTextColor;
	}

	public void setTopDrawableId(int topDrawableId) {
		this.topDrawableId = topDrawableId;
	}

	public void setCancelDrawableId(int cancelDrawableId) {
		this.cancelDrawableId = cancelDrawableId;
	}

	public void setSureDrawableId(int sureDrawableId) {
		this.sureDrawableId = sureDrawableId;
	}

	public void setType(DateType type) {
		this.type = type;
	}

	public void setMessageFormat(DateStyle dateFormat) {
		this.format = dateFormat;
	}

	public void setStartDate(Date date) {
		this.selDate = date;
	}
	
	public void setYearLimt(int yearLimt){
		this.yearLimt = yearLimt;
	}

	public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
		this.onChangeLisener = onChangeLisener;
	}

	public void setOnSureLisener(OnSureLisener onSureLisener) {
		this.onSureLisener = onSureLisener;
	}

	public void setOnLeftBtnLisenerListener(OnLeftBtnLisener onLeftBtnLisener) {
		this.onLeftBtnLisener = onLeftBtnLisener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because every findViewById lookup there depends
		// on it.
		setContentView(R.layout.dialog_pick_singleview);
		
		initView();
		initParas();
	}

	private void initDatePicker() {
		// The type, start date, year limit and this dialog as listener are all handed to the
		// picker before init() is called.
		mDatePicker = new DatePicker(getContext(), type);
		mDatePicker.setStartDate(selDate);
		mDatePicker.setYearLimt(yearLimt);
		mDatePicker.setOnChangeLisener(this);
		mDatePicker.init();
		int padding = DeviceUtil.dip2px(16);
		mDatePicker.setRootPadding(0, padding, 0, padding);
		ReadModeUtils.setBackgroundResource(ReadModeResource.BACKGROUND_ff_33_d3,mDatePicker);
		// Sets a color pair for each known reading mode; any other mode leaves the picker's own
		// colors in place.
		switch (ReadModeManager.readMode) {
			case PRODUCT:
				mDatePicker.setTextColor(0x80323A24, 0xFF323A24);
				break;

			case DAY:
				mDatePicker.setTextColor(0xFF333333, 0xFF03A9F4);
				break;

			case NIGHT:
				mDatePicker.setTextColor(0xFFFFFFFF, 0xFFE0E0E0);
				break;
		}
		wheelLayout.addView(mDatePicker);

	}

	public int getLimitYear(){
		return yearLimt;
	}

	private void initView() {
		rootLayout = findViewById(R.id.root_layout);
		titleTv = (TextView) findViewById(R.id.title);
		llyDescLayout = findViewById(R.id.llyDescr);
		topLayout = findViewById(R.id.top_layout);
		tvTitleDesc1 = (TextView) findViewById(R.id.tvTitleDesc1);
		tvTitleDesc2 = (TextView) findViewById(R.id.tvTitleDesc2);
		tvTitleDesc3 = (TextView) findViewById(R.id.tvTitleDesc3);
		bottomLine1 = findViewById(R.id.lineDialogBottom1);
		bottomLine2 = findViewById(R.id.lineDialogBottom2);
		// The description row follows enableTitleDesc as it stands when the dialog is created;
		// enabling it later does not make the row visible.
		ViewUtils.setVisibility(llyDescLayout,enableTitleDesc? View.VISIBLE : View.GONE);

		// For a non-China/TW user with TYPE_YM, the row is hidden even when enableTitleDesc is
		// true.
		if(!LanguageUtils.isChinaContainsTWUser() && type == DateType.TYPE_YM) {
			llyDescLayout.setVisibility(View.GONE);
		}

		wheelLayout = (FrameLayout) findViewById(R.id.wheelLayout);
		sure = (Button) findViewById(R.id.sure);
		cancel = (Button) findViewById(R.id.cancel);
		// A null or empty title hides the title view instead of showing blank text.
		if (!TextUtils.isEmpty(title)) {
			titleTv.setText(title);
		} else {
			titleTv.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(cancelTxt)) {
			cancel.setText(cancelTxt);
		}
		sure.setTextColor(sureTextColor);
		cancel.setTextColor(cancelTextColor);
		// An unset drawable id of 0 makes setBackgroundResource clear the background.
		topLayout.setBackgroundResource(topDrawableId);
		cancel.setBackgroundResource(cancelDrawableId);
		sure.setBackgroundResource(sureDrawableId);

		// initDatePicker adds the picker to wheelLayout, so it must run after wheelLayout is
		// found.
		initDatePicker();
		initListener();

		TextSizeManager.setTextSize_16_16_18_20(titleTv, sure, cancel);
		// Runs last so that its read-mode text colors and button backgrounds replace the values
		// set above.
		updateReadMode();

	}

	private void initListener() {
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The left button calls its listener before dismissing, while the confirm button
				// dismisses first and then calls its listener.
				if(onLeftBtnLisener!=null){
					onLeftBtnLisener.onLeftBtnEvent(selDate);
				}
				dismiss();
			}
		});
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (onSureLisener != null) {
					onSureLisener.onSure(selDate);
				}

			}
		});

	}

	private void initParas() {
		Window win = getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		// Only the gravity changes; the other window attributes are kept.
		lp.gravity = Gravity.CENTER;
		win.setAttributes(lp);
	}

	//=============================================
	// 护眼模式切换
	//=============================================

	private void updateReadMode() {
		ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, sure);
		ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, cancel);
		ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BOTTOM_LEFT_BACKGROUND, cancel);
		ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BOTTOM_RIGHT_BACKGROUND, sure);

		ReadModeUtils.setBackgroundResource(ReadModeResource.BACKGROUND_ff_3e_c1, bottomLine1, bottomLine2);

	}

	@Override
	public void onChanged(Date date) {
		selDate = date;

		// A TYPE_HM picker never updates the description lines, but the change listener still
		// receives the date.
		if (type != DateType.TYPE_HM) {
			setTvTitleDesc(date);
		}

		if (onChangeLisener != null) {
			onChangeLisener.onChanged(date);
		}
	}

	/**
	 * China/TW users get three parts: the lunar date from the picker, the week of the year and the
	 * day of the week, with a leading space before each of the last two. Other users get one
	 * formatted string, using EEEE_MMM_DD_YYYY_EN when no format was set, and the other two lines
	 * are cleared.
	 */
	private void setTvTitleDesc(Date date){
		if(!enableTitleDesc) {
			return;
		}

		int year = DateUtil.getYear(date);
		int month = DateUtil.getMonth(date);
		int day = DateUtil.getDay(date);

		if(LanguageUtils.isChinaContainsTWUser()) {
			String lunarDate = mDatePicker.getLunar().getLunarDate("年", "月","");
			String weekOfYear = " " + String.format(getContext().getString(R.string.label_year_of_week),String.valueOf(DateUtil.getWeekInYearOfDay(date)));
			String dayOfWeek = " " + mDatePicker.getDisplayWeek(year, month, day);

			setTitleDesc(lunarDate, weekOfYear, dayOfWeek);
		} else {
			setTitleDesc(DateUtil.DateToString(date, format == null ? DateStyle.EEEE_MMM_DD_YYYY_EN : format), "", "");
		}
	}

	private void setTitleDesc(String desc1, String desc2, String desc3){
		tvTitleDesc1.setText(desc1);
		tvTitleDesc2.setText(desc2);
		tvTitleDesc3.setText(desc3);
	}

    /**
     * Also checked on every change by setTvTitleDesc, so turning it off later stops the updates
     * even though the row stays visible.
     */
    public void enableTitleDesc(boolean enableTitleDesc) {
		this.enableTitleDesc = enableTitleDesc;
    }
}
