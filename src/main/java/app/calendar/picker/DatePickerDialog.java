/*
 * Shows a centered date-picker dialog built around a DatePicker wheel, with an optional header
 * describing the chosen date and cancel and confirm buttons. Callers configure it through setters
 * before it is shown, because bindViews reads those fields once during onCreate. There it fills
 * the views, creates the picker and wires the buttons. The picker reports each change to
 * onDateChanged, which keeps selectedDate, refreshes the header and forwards the date. Both
 * buttons hand selectedDate to their listeners, and onScreenSizeChanged re-applies the sizing.
 */
package app.calendar.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valletix.baseframe.R;
import com.lu.utils.DateStyle;
import com.valletix.widget.datepicker.DatePicker;
import com.valletix.widget.datepicker.bean.DateType;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.Date;

import app.almanac.lunar.DateUtil;
import app.dialog.listener.OnConfirmListener;
import app.calendar.dialog.picker.listener.OnDateCancelListener;
import app.dialog.listener.OnDateChangeListener;
import network.callback.ResponsiveDialog;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.ViewUtils;

public class DatePickerDialog extends ResponsiveDialog implements OnDateChangeListener {
    public TextView titleView;
    public String title;
    public DateType dateType = DateType.TYPE_YMD_LUNAR;
    public DateStyle dateStyle;
    public Date selectedDate;
    /**
     * Passed to the picker only when it is created, so changing it after onCreate has no effect.
     */
    public int yearLimit = 0;
    public OnDateChangeListener dateChangeListener;
    public OnConfirmListener sureListener;
    public OnDateCancelListener cancelListener;

    public int sureTextColor;
    public int cancelTextColor;
    public int topBackground;
    public int cancelBackground;
    public int sureBackground;

    public LinearLayout bottomLayout;
    public Button sureButton, cancelButton;
    public String cancelText;

    public FrameLayout wheelLayout;
    public DatePicker picker;

    public TextView titleDesc1, titleDesc2, titleDesc3;
    public boolean showDescription;
    public View topLayout, descrLayout;

    public View rootLayout;
    public View bottomLine1;
    public View bottomLine2;

    public DatePickerDialog(Context context) {
        super(context, R.style.dialog_style);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onDateChanged(Date date) {
        selectedDate = date;
        // TYPE_HM skips only the header refresh; the stored date and the forwarded call happen for
        // every type.
        if (dateType != DateType.TYPE_HM)
            updateHeader(date);
        if (dateChangeListener != null) {
            dateChangeListener.onDateChanged(date);
        }
    }

    /**
     * Does nothing while showDescription is false. In a Chinese locale the header has three parts:
     * the picker's own current lunar date (not one derived from the argument), a week-of-year
     * label and the picker's day description, each after the first prefixed with a space. Other
     * locales set only the first part, using dateStyle or the English weekday pattern when it is
     * null, and set the other two to empty strings so older text is cleared.
     */
    public final void updateHeader(Date date) {
        if (!showDescription) {
            return;
        }
        String desc1 = "";
        String desc2 = "";
        String desc3 = "";
        int year = DateUtil.getYear(date);
        int month = DateUtil.getMonth(date);
        int day = DateUtil.getDayOfMonth(date);
        boolean isZh = LocaleUtils.isChinese();
        if (isZh) {
            desc1 = picker.getLunar().format("年", "月", "");
            desc2 = " " +  String.format(getContext().getString(R.string.label_year_of_week),
                    String.valueOf(DateUtil.getWeekOfYear(date)));
            desc3 = " " + picker.getDayDescription(year, month, day);
        } else {
            desc1 = DateUtil.formatDate(date, dateStyle == null ? DateStyle.EEEE_MMM_DD_YYYY_EN : dateStyle);
        }
        setHeaderText(desc1, desc2, desc3);
    }

    public void setDateType(DateType newDateType) {
        dateType = newDateType;
    }

    public void setYearLimit(int yearLimit) {
        this.yearLimit = yearLimit;
    }



    public final void applyTheme() {
        ThemeHelper.applyTextColor(ReadModeTheme.accentColor, sureButton);
        ThemeHelper.applyTextColor(ReadModeTheme.inputTextColor, cancelButton);
        ThemeHelper.applyBackground(ReadModeTheme.dialogBottomLeftBg, cancelButton);
        ThemeHelper.applyBackground(ReadModeTheme.dialogBottomRightBg, sureButton);

        ThemeHelper.applyBackground(ReadModeTheme.dialogDividerColor, bottomLine1, bottomLine2);
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        // Sizing runs in this order: window, text, then layout. It uses the inherited aspectRatio,
        // screenWidth and screenHeight.
        applyWindowSize(310, 0);
        applyTextSize();
        adjustLayout();
    }

    public final void adjustLayout() {
        // topLayout stays null until bindViews runs, so a size change before onCreate does nothing
        // here.
        if (topLayout != null) {
            int padding = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 8);
            topLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 70f);
            descrLayout.setPadding(0, padding, 0, padding);
            // The wheel gets side margins only on small ratios. For example, screenWidth 1080 and
            // aspectRatio 2.0 give 0.0611111 * 1080 * 0.7777777 ≈ 51 px on each side, if
            // isSmallRatio accepts 2.0.
            int margin = DeviceUtils.isSmallRatio(aspectRatio) ? (int)(0.06111111f * screenWidth * (2.7777777f - aspectRatio)) : 0;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)wheelLayout.getLayoutParams();
            lp.rightMargin = margin;
            lp.leftMargin = margin;
            wheelLayout.setLayoutParams(lp);
            bottomLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 55f);
        }
    }

    public final void applyTextSize() {
        // SMALL and MIDDLE share the 16dp base, LARGE uses 18 and MAX uses 20, each scaled for the
        // screen before being applied.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyDialogTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16), titleView, sureButton, cancelButton);
                break;
            case LARGE:
                TextSizeUtils.applyDialogTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18), titleView, sureButton, cancelButton);
                break;
            case MAX:
                TextSizeUtils.applyDialogTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20), titleView, sureButton, cancelButton);
                break;
        }
    }

    public void setShowDescription(boolean showDescription) {
        this.showDescription = showDescription;
    }

    /**
     * The picker takes dateType, selectedDate and yearLimit as they stand now, and this dialog as
     * its change listener, before init() runs. Each listed read mode gets its own pair of text
     * colors; any other mode keeps the picker's defaults.
     */
    public final void initPicker() {
        picker = new DatePicker(
                getContext(),
                dateType);
        picker.setStartDate(selectedDate);
        picker.setYearLimt(yearLimit);
        picker.setOnChangeLisener(this);
        picker.init();
        ThemeHelper.applyBackground(ReadModeTheme.dialogBg, rootLayout);
        ThemeHelper.applyBackground(ReadModeTheme.inputBgColor, picker);
        switch (ReadModeManager.readMode) {
            case PRODUCT:
                picker.setTextColors(0x80323a24, 0xff323a24);
                break;
            case DAY:
                picker.setTextColors( 0xff333333, 0xff03a9f4);
                break;
            case NIGHT:
                picker.setTextColors( 0xffffffff, 0xffe0e0e0);
                break;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelLayout.addView(picker, params);
    }

    public final void bindListeners() {
        // Cancel notifies its listener before dismissing, while confirm dismisses first and then
        // notifies. Both pass selectedDate, the last value from setDate or onDateChanged.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onCancel(selectedDate);
                }
                dismiss();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (sureListener != null) {
                    sureListener.onConfirm(selectedDate);
                }
            }
        });

    }

    public final void setupWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pick_singleview);
        bindViews();
        setupWindow();
    }

    public final void bindViews() {
        rootLayout = findViewById(R.id.root_layout);
        titleView = (TextView) findViewById(R.id.title);
        descrLayout = findViewById(R.id.llyDescr);
        topLayout = findViewById(R.id.top_layout);
        titleDesc1 = (TextView) findViewById(R.id.tvTitleDesc1);
        titleDesc2 = (TextView) findViewById(R.id.tvTitleDesc2);
        titleDesc3 = (TextView) findViewById(R.id.tvTitleDesc3);
        bottomLine1 = findViewById(R.id.lineDialogBottom1);
        bottomLine2 = findViewById(R.id.lineDialogBottom2);
        ViewUtils.setVisibilityIfChanged(descrLayout, showDescription ? View.VISIBLE : View.GONE);
        // Year-month pickers outside a Chinese locale always hide the header, even when
        // showDescription is on.
        if (!LocaleUtils.isChinese() && dateType == DateType.TYPE_YM)
            descrLayout.setVisibility(View.GONE);
        wheelLayout = (FrameLayout) findViewById(R.id.wheelLayout);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        sureButton = (Button) findViewById(R.id.sure);
        cancelButton = (Button) findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // Colors and backgrounds are applied even if never set, so their default 0 values reach
        // the views. applyTheme runs afterwards and sets the buttons' colors and backgrounds
        // again.
        sureButton.setTextColor(sureTextColor);
        cancelButton.setTextColor(cancelTextColor);
        topLayout.setBackgroundResource(topBackground);
        cancelButton.setBackgroundResource(cancelBackground);
        sureButton.setBackgroundResource(sureBackground);

        // The order matters: the picker needs wheelLayout and rootLayout, the listeners need both
        // buttons, and the theme needs the buttons and divider lines, all found above.
        initPicker();
        bindListeners();
        applyTheme();
    }

    public void setCancelBackground(int cancelBackground) {
        this.cancelBackground = cancelBackground;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setOnDateCancelListener(OnDateCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnSureListener(OnConfirmListener sureListener) {
        this.sureListener = sureListener;
    }

    public void setDate(Date date) {
        this.selectedDate = date;
    }

    public void setSureBackground(int sureBackground) {
        this.sureBackground = sureBackground;
    }

    public void setSureTextColor(int sureTextColor) {
        this.sureTextColor = sureTextColor;
    }

    /**
     * A String overload beside Dialog.setTitle(CharSequence) that only stores the text. bindViews
     * later shows it, or hides the title view when it is empty, so a call after onCreate does not
     * change the view.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public final void setHeaderText(String desc1, String desc2, String desc3) {
        titleDesc1.setText(desc1);
        titleDesc2.setText(desc2);
        titleDesc3.setText(desc3);
    }

    public void setTopBackground(int topBackground) {
        this.topBackground = topBackground;
    }
}
