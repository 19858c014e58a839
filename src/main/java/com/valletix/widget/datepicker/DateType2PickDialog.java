/*
 * Shows a date-and-time wheel dialog whose layout follows a bit-mask status: bit 1 hides the year
 * and bit 2 switches to the lunar calendar. The constructor picks the initial DateType from the
 * status, and onCreate builds the wheel from that type and the date given to setStartDate.
 * Toggling either header check box updates the mask and asks the registered
 * OnStatusChangedListener for a new DateType. A non-null answer rebuilds the wheel at the current
 * date. Wheel changes, cancel and confirm all report the current mask and date to that same
 * listener.
 */
package com.valletix.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valletix.baseframe.R;
import com.valletix.widget.datepicker.bean.DateType;
import com.valletix.widget.datepicker.listener.OnChangeLisener;
import com.valletix.widget.datepicker.listener.OnLeftBtnLisener;
import com.valletix.widget.datepicker.listener.OnSureLisener;

import java.util.Date;

/**
 * 可切换忽略年份和农历显示的日期选择 Dialog
 */

public class DateType2PickDialog extends Dialog {
    /**
     * The status values are bit flags, so 1 and 2 combine: 3 means the year is hidden and the
     * lunar calendar is shown.
     */
    public static final int NONE_STATUS            = 0;
    public static final int IGNORE_YEAR_STATUS     = 1;
    public static final int SHOW_LUNAR_CALENDAR_STATUS = 2;

    private DateType type;          // 显示日历类型
    private int status = NONE_STATUS;           // 日历显示状态  <1, 忽略年份：只显示 月日  2，显示农历>
    private String     cancelStr;
    private OnChangeLisener onChangeLisener;
    private OnLeftBtnLisener onLeftBtnLisener;
    private OnSureLisener onSureLisener;

    private OnHeaderStatusChangedListener headerCheckChangedListener;
    private CheckBox ignoreYearCheckBox;
    private CheckBox lunarCalendarCheckBox;

    private FrameLayout wheelLayout;
    private TextView sure, cancel;
    /**
     * Holds the start date until the wheel reports a change, then the latest reported date. It
     * stays null if setStartDate was never called and the wheel has not reported.
     */
    private Date selDate;

    private OnStatusChangedListener onStatusChangedListener;


    /**
     * Only status values 0 to 3 set a type. Any other value leaves type null, and that null is
     * passed to the picker in onCreate.
     */
    public DateType2PickDialog(Context context, int initialStatus) {
        super(context, R.style.dialog_style);
        this.status = initialStatus;
        switch (status) {
            case NONE_STATUS:
                this.type = DateType.TYPE_YMD12HM;
                break;
            case IGNORE_YEAR_STATUS:
                this.type = DateType.TYPE_MD12HM;
                break;

            case SHOW_LUNAR_CALENDAR_STATUS:
                this.type = DateType.TYPE_YMD12HM_LUNAR;
                break;

            case 3: //忽略年份 + 显示农历
                this.type = DateType.TYPE_MD12HM_LUNAR;
                break;

            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_type2_pick_singleview);

        // The wrappers must exist before initView, because getDatePicker hands onChangeLisener to
        // the wheel and initListener attaches the check-box listener.
        headerCheckChangedListener = new OnHeaderStatusChangedListener();
        onChangeLisener = new OnChangedListener();
        onLeftBtnLisener = new onLeftClickedListener();
        onSureLisener = new onRightClickedListener();

        initView();
        initListener();
    }

    /**
     * 根据日历的显示状态 而获取datePicker对象
     * @param type
     * @return view
     */
    private DateType2Picker getDatePicker(DateType type) {
        // Builds a new wheel on each call, starting at selDate and reporting through
        // onChangeLisener, so selDate keeps following whichever wheel is shown. The start date and
        // listener are set before init().
        DateType2Picker datePicker = new DateType2Picker(getContext(), type);

        datePicker.setStartDate(selDate);
        datePicker.setYearLimt(0);
        datePicker.setOnChangeLisener(onChangeLisener);
        datePicker.init();

        return datePicker;
    }


    private void initView() {
        ignoreYearCheckBox = (CheckBox) findViewById(R.id.ignore_year_check_box);
        lunarCalendarCheckBox = (CheckBox) findViewById(R.id.lunar_check_box);
        wheelLayout = (FrameLayout) findViewById(R.id.wheelLayout);
        sure = (TextView) findViewById(R.id.sure);
        cancel = (TextView) findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(cancelStr)) {
            cancel.setText(cancelStr);
        }

        // The boxes are checked here before initListener attaches their listener, so the initial
        // state triggers no onCheckedChanged and no wheel rebuild. For example, status 3 checks
        // both boxes.
        ignoreYearCheckBox.setChecked((status & IGNORE_YEAR_STATUS) != 0);
        lunarCalendarCheckBox.setChecked((status & SHOW_LUNAR_CALENDAR_STATUS) != 0);

        DateType2Picker datePicker = getDatePicker(type);
        datePicker.setStartDate(selDate);
        wheelLayout.addView(datePicker);

    }

    private void initListener() {
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onLeftBtnLisener != null) {
                    onLeftBtnLisener.onLeftBtnEvent(selDate);
                }
                DateType2PickDialog.this.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onSureLisener != null) {
                    onSureLisener.onSure(selDate);
                }
                DateType2PickDialog.this.dismiss();
            }
        });

        ignoreYearCheckBox.setOnCheckedChangeListener(headerCheckChangedListener);
        lunarCalendarCheckBox.setOnCheckedChangeListener(headerCheckChangedListener);
    }

    //确定的监听
    class onRightClickedListener implements OnSureLisener {

        @Override
        public void onSure(Date selDate) {
            if(onStatusChangedListener != null) {
                onStatusChangedListener.onRightButtonClicked(status, selDate);
            }
            DateType2PickDialog.this.dismiss();
        }
    }

    //左边按钮
    class onLeftClickedListener implements OnLeftBtnLisener {

        @Override
        public void onLeftBtnEvent(Date selDate) {
            if(onStatusChangedListener != null) {
                onStatusChangedListener.onLeftButtonClicked(status, selDate);
            }
            DateType2PickDialog.this.dismiss();
        }

    }

    // 监听控件内容本身变化
    class OnChangedListener implements OnChangeLisener {

        @Override
        public void onChanged(Date date) {
            selDate = date;
            if(onStatusChangedListener != null) {
                onStatusChangedListener.onDateChanged(status, date);
            }
        }
    }

    // 监听头部复选框状态变化
    class OnHeaderStatusChangedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            int id = compoundButton.getId();
            if(id == R.id.ignore_year_check_box) {
                // Setting the bit and then subtracting it when unchecked leaves the bit cleared
                // without touching the other bit. For example, status 3 with the lunar box
                // unchecked gives 3|2 = 3, then 3 - 2 = 1.
                status |= IGNORE_YEAR_STATUS;
                if (!isChecked) {
                    status -= IGNORE_YEAR_STATUS;
                }
            } else if(id == R.id.lunar_check_box){
                status |= SHOW_LUNAR_CALENDAR_STATUS;
                if (!isChecked) {
                    status -= SHOW_LUNAR_CALENDAR_STATUS;
                }
            }

            if(onStatusChangedListener != null) {
                // A null DateType keeps the current wheel even though status has changed. Only a
                // non-null type replaces it, and the new wheel starts from the last selected date.
                DateType tmpDateType = onStatusChangedListener.onStatusChanged(status);
                if(tmpDateType != null) {
                    DateType2Picker picker = getDatePicker(tmpDateType);
                    // 沿用当前选中的时间
                    picker.setStartDate(DateType2PickDialog.this.selDate);
                    // Clearing first keeps exactly one wheel in the frame.
                    wheelLayout.removeAllViews();
                    wheelLayout.addView(picker);
                }
            }
        }
    }

    /**
     * 状态改变事件监听器
     */
    abstract public static class OnStatusChangedListener {
        //日历控件时间内容发生变化
        public void onDateChanged(int status, Date date) {};
        //制定不同状态下的日历格式
        public DateType onStatusChanged(int status) { return null; }

        //左边按钮点击事件
        public void onLeftButtonClicked(int status, Date date) {}

        /**
         * Every hook in this class does nothing by default, and onStatusChanged returns null, so a
         * subclass overrides only the events it needs.
         */
        public void onRightButtonClicked(int status, Date date) {}
    }

    /**
     * 日历格式的状态发生改变逻辑处理
     */
    public void setOnStatusChangedListener(OnStatusChangedListener onStatusChangedListener) {
        // Must be set for check-box toggles to change the wheel, since onStatusChanged is the only
        // source of a new DateType.
        this.onStatusChangedListener = onStatusChangedListener;
    }

    /**
     * 设置左边按钮的文本内容
     */
    public void setCancelStr(String cancelStr) {
        // Read only in initView, so it takes effect only if set before the dialog is first shown
        // and onCreate runs.
        this.cancelStr = cancelStr;
    }

    /**
     * 设置初始日期
     */
    public void setStartDate(Date date) {
        // The wheel is built in onCreate from selDate, so a call after the first show does not
        // move the wheel. It only changes the date the button callbacks receive until the wheel
        // reports again.
        selDate = date;
    }

    /**
     * 当前日历显示状态
     * @return
     */
    public int getStatus() {
        // Returns the current bit mask, which each check-box toggle updates.
        return status;
    }
}
