/*
 * Builds a bottom dialog with a date tab and a time tab that share one wheel area. It rebuilds a
 * DatePicker of the matching DateType whenever the tab or the screen size changes. The constructor
 * inflates the layout and runs initViews, which finds the views, binds the listeners and applies
 * theme colors. onScreenSizeChanged then fills the texts, picks currentType, rebuilds the picker
 * and resizes text and layout. Each picker reports back through onDateChanged, which stores
 * selectedDate, fills the Chinese title description and forwards the date, while cancel, confirm
 * and tab switches hand selectedDate to the registered listeners.
 */
package app.calendar.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valletix.baseframe.R;
import com.valletix.widget.datepicker.DatePicker;
import com.valletix.widget.datepicker.bean.DateType;
import com.lu.textsize.TextSizeManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.almanac.lunar.DateUtil;
import app.dialog.listener.OnCancelListener;
import app.dialog.listener.OnConfirmListener;
import app.dialog.listener.OnDateChangeListener;
import app.dialog.listener.OnTimeChangeListener;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.ViewUtils;
import network.callback.ResponsiveDialog;

/**
 *  底部弹出的日期时间选择对话框
 */
public class DateTimePickerDialog extends ResponsiveDialog implements OnDateChangeListener {
	/**
	 * Replaced on each rebuildPicker call, and null until the first rebuild.
	 */
	public DatePicker datePicker ;
	/**
	 * Id of the tab whose picker is shown. It starts on the date tab and changes only after a tab
	 * switch has rebuilt the picker.
	 */
	public int checkedId = rbDate;
	public TextView titleView, cancelView, sureView;
	public LinearLayout descrLayout, bottomLayout, rootLayout;
	public RelativeLayout titleLayout ;
	public RadioGroup selectGroup;
	public RadioButton dateRadio, timeRadio;
	public FrameLayout wheelLayout;
	public View layerView;
	//标题栏日期等描述文本
	public TextView descText1, descText2, descText3;
	private final static int rbDate = R.id.rbDate;
	//日期类型（年月日、年月日时分、年月、月日）
	public DateType currentType;
	//按钮、标题等处的文本
	public String dateText, timeText, cancelText, sureText, dateFormat, titleText;
	/**
	 * Types for the date tab and the time tab; fillTexts and the tab listener copy one of them
	 * into currentType.
	 */
	public DateType dateType = DateType.TYPE_YMD, timeType = DateType.TYPE_HM;
	public OnDateChangeListener dateListener;
	public OnTimeChangeListener timeListener;
	public app.dialog.listener.OnCancelListener cancelListener;
	public OnConfirmListener confirmListener;

	/**
	 * Start date for every new picker and the value handed to all listeners. It stays null until
	 * setSelectedDate is called or a picker reports a change.
	 */
	public Date selectedDate = null;
	public int yearLimit = 0; //支持选择年份的限制

	public DateTimePickerDialog(Context context) {
		this(context, R.style.first_dialog_style);
	}

	/**
	 * 设置日期按钮处的文本
	 */
	public void setDateText(String dateText) {
		// Only stored here; fillTexts puts it on the date tab, and an empty value keeps the
		// layout's own text.
		this.dateText = dateText;
	}

	public void setTimeText(String timeText) {
		this.timeText = timeText;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	/**
	 * 设置标题栏的日期选择描述文本
	 */
	public final void setDescTexts(String p1, String p2, String p3) {
		// The second and third parts get a leading space so the three views read as one spaced
		// line.
		descText1.setText(p1);
		descText2.setText(" " + p2);
		descText3.setText(" " + p3);
	}

	public void setDateType(DateType dateType) {
		this.dateType = dateType;
	}

	public void setTimeType(DateType timeType) {
		this.timeType = timeType;
	}

	public final void applyStyles() {
		ViewUtils.setVisibilityIfChanged(layerView, View.VISIBLE);

		ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, layerView);
		ThemeHelper.applyBackground(ReadModeTheme.dialogBg, rootLayout);
		ThemeHelper.applyBackground(ReadModeTheme.dialogBottomLeftBg, cancelView);
		ThemeHelper.applyBackground(ReadModeTheme.dialogBottomRightBg, sureView);
		//分割线
		ThemeHelper.applyBackground(ReadModeTheme.cardBorderColor, findViewById(R.id.lineDialogBottom1), findViewById(R.id.lineDialogBottom2));
		ThemeHelper.applyTextColor(ReadModeTheme.titleColor, cancelView);
	}

	/**
	 * 日期变化时更新标题栏描述并通知监听
	 */
	@Override
	@SuppressLint("SimpleDateFormat")
	public void onDateChanged(Date date) {
		// Stored before the locale check, so cancel, confirm and the tab listener see the latest
		// date in every locale.
		this.selectedDate = date;
		//是否中文
		if (LocaleUtils.isChinese()) {
			//仅限日期选择
			if (currentType != DateType.TYPE_HM && currentType != DateType.TYPE_DHM) {
				int y = DateUtil.getYear(date);
				int m = DateUtil.getMonth(date);
				int d = DateUtil.getDayOfMonth(date);

				// The week number of the year is inserted into the localized label.
				String week = String.format( getContext().getString(R.string.label_year_of_week), String.valueOf(DateUtil.getWeekOfYear(date)));
				String date2 = datePicker != null ? datePicker.getDayDescription(y, m, d) : "";
				String dateDesc = "";
				// The lunar type shows the numeric year, month and day joined with "." and
				// replaced by dateFormat when one is set. A pattern that SimpleDateFormat rejects
				// is logged and the joined form is kept.
				if (currentType == DateType.TYPE_YMD_LUNAR) {
					dateDesc = DateUtil.joinDate(y, m, d, ".");
					if (!TextUtils.isEmpty(dateFormat)) {
						try {
							dateDesc = new SimpleDateFormat(dateFormat).format(date);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					// Other date types show the picker's lunar date, formatted with three
					// separator strings, the last one empty.
					dateDesc = datePicker.getLunar().format("\u5e74", "\u6708", "");
				}
				setDescTexts(dateDesc, week, date2);
			}
		}

		// The outer listener hears about the change only after the description is updated.
		if (dateListener != null) {
			dateListener.onDateChanged(date);
		}
	}

	@Override
	public void onScreenSizeChanged() {
		super.onScreenSizeChanged();
		applyWindowSize(284, 0);
		// fillTexts resets currentType to dateType, so the time tab must restore timeType before
		// the rebuild. Without that, a resize while on the time tab would show date wheels.
		fillTexts();
		if (checkedId != rbDate) {
			currentType = timeType;
		}
		rebuildPicker();

		// Sizes are set after the rebuild and derive from the inherited aspectRatio and
		// screenHeight.
		applyTextSizes();
		adjustLayout();
	}

	public final void adjustLayout() {
		if (titleLayout != null) {
			int pad = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 24);
			titleLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 44);
			titleLayout.setPadding(pad, 0, pad, 0);
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) selectGroup.getLayoutParams();
			p.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 32);
			p.width = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 120);
			selectGroup.setLayoutParams(p);

			descrLayout.setPadding(0, 0, 0, DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 8));

			int wheelMargin = 0;
			if (DeviceUtils.isSmallRatio(aspectRatio)) {
				// Side margin applies only to small ratios and shrinks toward zero as aspectRatio
				// nears 2.7777777; e.g. screenWidth 1080 and aspectRatio 2.0 give 1080 × 0.0611 ×
				// 0.7778 ≈ 51 px on each side.
				wheelMargin = (int) (screenWidth * 0.06111111f * (2.7777777f - aspectRatio));
			}

			LinearLayout.LayoutParams wheelParams = (LinearLayout.LayoutParams) wheelLayout.getLayoutParams();
			wheelParams.rightMargin = wheelMargin;
			wheelParams.leftMargin = wheelMargin;
			wheelLayout.setLayoutParams(wheelParams);

			bottomLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 55);
		}
	}

	public final void applyTextSizes() {
		// Description lines stay 2 smaller than the title, tabs and buttons in every listed size;
		// an unlisted type leaves the current sizes untouched.
		switch (TextSizeManager.textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 14), descText1, descText2, descText3);
				TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16), titleView, dateRadio, timeRadio, cancelView, sureView);
				break;
			case LARGE:
				TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16), descText1, descText2, descText3);
				TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18), titleView, dateRadio, timeRadio, cancelView, sureView);
				break;
			case MAX:
				TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18), descText1, descText2, descText3);
				TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20), titleView, dateRadio, timeRadio, cancelView, sureView);
				break;
			default:
				break;
		}
	}

	public final DatePicker createDatePicker() {
		// Built for currentType and seeded with selectedDate and yearLimit before init. This
		// dialog is registered as the change listener, so wheel moves reach onDateChanged.
		datePicker = new DatePicker(getContext(), currentType);
		datePicker.setStartDate(selectedDate);
		datePicker.setYearLimt(yearLimit);
		datePicker.setOnChangeLisener(this);
		datePicker.init();
		return datePicker;
	}

	/** 填充文本 */
	public final void fillTexts() {
		// Resets to the date type; a caller on the time tab must set timeType afterwards.
		currentType = dateType;

		if (!TextUtils.isEmpty(titleText)) {
			titleView.setText(titleText);
		}
		//日期、时间按钮处文本
		if (!TextUtils.isEmpty(dateText)) {
			dateRadio.setText(dateText);
		}
		if (!TextUtils.isEmpty(timeText)) {
			timeRadio.setText(timeText);
		}
		//底部取消、确定按钮处文本
		if (!TextUtils.isEmpty(cancelText)) {
			cancelView.setText(cancelText);
		} else {
			// An empty cancel text falls back to the default label, unlike the other texts, which
			// keep the layout text.
			cancelView.setText(R.string.label_cancel);
		}

		if (!TextUtils.isEmpty(sureText)) {
			sureView.setText(sureText);
		}
	}

	public final void bindListeners() {
		selectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int id) {
				//id 可能为0
				if (id != 0 && id != checkedId) {
					// Leaving the time tab reports onDateSelected and entering it reports
					// onTimeSelected, both with selectedDate in milliseconds; neither is reported
					// while selectedDate is null.
					if (id == rbDate) {
						currentType = dateType;
						if (timeListener != null && selectedDate != null) {
							timeListener.onDateSelected(selectedDate.getTime());
						}
					} else {
						currentType = timeType;
						if (timeListener != null && selectedDate != null) {
							timeListener.onTimeSelected(selectedDate.getTime());
						}
					}

					// The new picker starts from selectedDate, so the chosen date carries over
					// between tabs.
					rebuildPicker();
					checkedId = id;
				}
			}
		});
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener runs before dismiss and gets selectedDate, which may still be null.
				if (cancelListener != null) {
					cancelListener.onCancel(selectedDate);
				}

				dismiss();
			}
		});
		sureView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unlike cancel, dismiss comes first and the listener is notified afterwards.
				dismiss();
				if (confirmListener != null) {
					confirmListener.onConfirm(selectedDate);
				}
			}
		});
	}

	public final void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		titleView = (TextView) findViewById(R.id.title);
		selectGroup = (RadioGroup) findViewById(R.id.rgSelect);
		dateRadio = (RadioButton) findViewById(rbDate);
		timeRadio = (RadioButton) findViewById(R.id.rbTime);
		descrLayout = (LinearLayout) findViewById(R.id.llyDescr);
		descText1 = (TextView) findViewById(R.id.tvTitleDesc1);
		descText2 = (TextView) findViewById(R.id.tvTitleDesc2);
		descText3 = (TextView) findViewById(R.id.tvTitleDesc3);
		// The description row is hidden outside Chinese locales, matching onDateChanged, which
		// fills it only there.
		if (!LocaleUtils.isChinese()) {
			descrLayout.setVisibility(View.GONE);
		}
		wheelLayout = (FrameLayout) findViewById(R.id.wheelLayout);
		bottomLayout = (LinearLayout)findViewById(R.id.ll_bottom) ;
		sureView = (TextView) findViewById(R.id.sure);
		cancelView = (TextView) findViewById(R.id.cancel);
		// Fixed grey cancel color; applyStyles then applies the theme title color over it.
		cancelView.setTextColor(getContext().getResources().getColor(R.color.color_aaaaaa));

		layerView = findViewById(R.id.viewLayer);
		rootLayout = (LinearLayout)findViewById(R.id.dialog_all);

		// Listeners and styles need every view found above, so they run last.
		bindListeners();
		applyStyles();
	}

	/** 构造日历 */
	public final void rebuildPicker() {
		int num = wheelLayout.getChildCount();
		if (num > 0) {
			for (int i = 0; i < num; i++) {
				wheelLayout.removeViewAt(i);
			}
		}

		// The new picker is attached after the old children of wheelLayout are removed.
		DatePicker picker = createDatePicker();
		datePicker = picker;
		wheelLayout.addView(picker);
	}

	/**
	 * @param cancelText the cancelText to set
	 */
	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	/**
	 * @param dateListener the dateListener to set
	 */
	public void setDateListener(OnDateChangeListener dateListener) {
		this.dateListener = dateListener;
	}

	/**
	 * @param cancelListener the cancelListener to set
	 */
	public void setCancelListener(app.dialog.listener.OnCancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	/**
	 * @param confirmListener the confirmListener to set
	 */
	public void setConfirmListener(OnConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	/**
	 * @param selectedDate the selectedDate to set
	 */
	public void setSelectedDate(Date selectedDate) {
		// Not pushed to the current picker; it takes effect at the next rebuildPicker.
		this.selectedDate = selectedDate;
	}

	public DateTimePickerDialog(Context context, int theme) {
		super(context, theme);
		// Content must be set before initViews, which looks up every view in this layout.
		setContentView(
				(ViewGroup) View.inflate(context,
						R.layout.dialog_pick_doubleview, null),
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		initViews();
	}

}
