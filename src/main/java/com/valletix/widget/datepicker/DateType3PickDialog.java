/*
 * Shows a single date wheel, lunar year-month-day by default, with an optional title and a
 * description row that follows the selection. The dialog registers itself as the wheel's change
 * listener, so every wheel change passes through onChanged. onChanged stores the date, rewrites
 * the description and forwards the date to any outside listener. The setters only store values
 * that onCreate reads when it builds the view, so they must be called before the dialog is first
 * shown. Cancel and confirm both hand the last selected date to their callbacks and close the
 * dialog.
 */
package com.valletix.widget.datepicker;

import com.lu.utils.LanguageUtils;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valletix.baseframe.R;
import com.lu.utils.DateStyle;
import app.almanac.lunar.DateUtil;
import com.valletix.widget.datepicker.bean.DateType;
import com.valletix.widget.datepicker.listener.OnChangeLisener;
import com.valletix.widget.datepicker.listener.OnLeftBtnLisener;
import com.valletix.widget.datepicker.listener.OnSureLisener;

import java.util.Date;

public class DateType3PickDialog extends Dialog implements OnChangeLisener {
    private DateType type = DateType.TYPE_YMD_LUNAR;
    private DateStyle format;
    private int      yearLimt = 0;

    private OnChangeLisener onChangeLisener;
    private  OnLeftBtnLisener onLeftBtnLisener;
    private OnSureLisener onSureLisener;

    private TextView titleTv;
    private TextView tvTitleDesc1, tvTitleDesc2, tvTitleDesc3;
    private String title, cancelTxt;

    private FrameLayout wheelLayout;
    private TextView sure, cancel;
    /**
     * Holds the start date until the wheel reports a change, then the latest reported date.
     */
    private Date      selDate;
    /**
     * Kept so the description can read the lunar text and the weekday label from the live wheel.
     */
    private DateType2Picker mDatePicker;

    public DateType3PickDialog(Context context) {
        super(context, R.style.dialog_style);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_pick_singleview);

        initView();

    }

    private void initDatePicker() {
        DateType2Picker datePicker = new DateType2Picker(getContext(), type);

        datePicker.setStartDate(selDate);
        // Registering the dialog itself routes every wheel change through onChanged before it
        // reaches onChangeLisener.
        datePicker.setOnChangeLisener(this);
        datePicker.init();
        this.mDatePicker = datePicker;
        wheelLayout.addView(datePicker);
    }


    private void initView() {
        titleTv = (TextView) findViewById(R.id.title);
        tvTitleDesc1 = (TextView) findViewById(R.id.tvTitleDesc1);
        tvTitleDesc2 = (TextView) findViewById(R.id.tvTitleDesc2);
        tvTitleDesc3 = (TextView) findViewById(R.id.tvTitleDesc3);
        // For users who fail the language check, a year-month wheel gets no description row; other
        // types keep it.
        if (!LanguageUtils.isChinaContainsTWUser() && type == DateType.TYPE_YM) {
            findViewById(R.id.llyDescr).setVisibility(View.GONE);
        }
        wheelLayout = (FrameLayout) findViewById(R.id.wheelLayout);
        sure = (TextView) findViewById(R.id.sure);
        cancel = (TextView) findViewById(R.id.cancel);
        // An empty or null title hides the title view instead of showing blank text.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelTxt)) {
            cancel.setText(cancelTxt);
        }

        initDatePicker();

        initListener();
    }

    private void initListener() {
        cancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onLeftBtnLisener != null) {
                    onLeftBtnLisener.onLeftBtnEvent(selDate);
                }
                DateType3PickDialog.this.dismiss();
            }
        });
        sure.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onSure runs, whereas cancel runs its callback
                // first.
                DateType3PickDialog.this.dismiss();
                if (onSureLisener != null)
                    onSureLisener.onSure(selDate);
            }
        });
    }

    private void initParas() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    /**
     * 设置日期类型
     *
     * @param type
     */
    public void setType(DateType type) {
        this.type = type;
    }

    /**
     * 设置非中文地区标题描述的日期格式
     *
     * @param format
     */
    public void setMessageFormat(DateStyle format) {
        this.format = format;
    }

    /**
     * 设置初始起始日期
     *
     * @param date
     */
    public void setStartDate(Date date) {
        this.selDate = date;
    }

    /**
     * 设置日期可跨度几年
     *
     * @param limit
     */
    public void setYearLimt(int limit) {
        this.yearLimt = limit;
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
    public void onChanged(Date date) {
        this.selDate = date;
        // TYPE_HM skips the description update, so the row keeps whatever text it had.
        if (type != DateType.TYPE_HM) {
            setTvTitleDesc(selDate);
        }
        if (onChangeLisener != null) {
            onChangeLisener.onChanged(date);
        }
    }

    /**
     * Users who pass the language check get three texts: the lunar date from the wheel, the week
     * of the year inserted into a string resource, and the weekday. Everyone else gets only the
     * first text, formatted with format or with EEEE_MMM_DD_YYYY_EN when format is null, and the
     * other two views are set to empty text.
     */
    private void setTvTitleDesc(Date date ) {
        String tvTitleDesc1Txt = "";
        String tvTitleDesc2Txt = "";
        String tvTitleDesc3Txt = "";
        int year = DateUtil.getYear(date);
        int month = DateUtil.getMonth(date);
        int day = DateUtil.getDay(date);
        if (LanguageUtils.isChinaContainsTWUser()) {
            tvTitleDesc1Txt = mDatePicker.getLunar().getLunarDate("年", "月", "");
            tvTitleDesc2Txt = " " + String.format(getContext().getString(R.string.label_year_of_week), String.valueOf(DateUtil.getWeekInYearOfDay(date)));//一年中的第几周
            tvTitleDesc3Txt = " " + mDatePicker.getDisplayWeek(year, month, day);
        } else {
            DateStyle dateStyleTmp = format == null ? DateStyle.EEEE_MMM_DD_YYYY_EN : format;
            tvTitleDesc1Txt = DateUtil.DateToString(date, dateStyleTmp);
        }

        setTitleDesc(tvTitleDesc1Txt,tvTitleDesc2Txt, tvTitleDesc3Txt);
    }

    private void setTitleDesc(String tvTitleDesc1Txt,String tvTitleDesc2Txt, String tvTitleDesc3Txt) {
        tvTitleDesc1.setText(tvTitleDesc1Txt);
        tvTitleDesc2.setText(tvTitleDesc2Txt);
        tvTitleDesc3.setText(tvTitleDesc3Txt);
    }

    /**
     * 设置title
     */
    public void setTitle(String title) {
        // Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence). It
        // only stores the text that initView puts in the layout's own title view.
        this.title = title;
    }

    /**
     * 设置左边按钮的文本内容
     */
    public void setCancelTxt(String cancelTxt) {
        this.cancelTxt = cancelTxt;
    }
}
