/*
 * Shows the days in a date range whose yi or ji text (chosen by isYi) contains selectedYiji,
 * optionally limited to weekends. The constructor fixes the range, builds the views and starts
 * calculateData. calculateData loads one AlmanacInformationBean per day on a ThreadPool worker and
 * posts the list to mHandler. The handler's thread then filters the list in pickSelectToDisplay
 * and shows it through toDisplay and the inner adapter. A new start or end date from the picker
 * dialog reruns this path, and a checkbox toggle refilters the list cached in almanacBeans without
 * loading it again.
 */
package com.lu.ashionweather.almanac.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.almanac.AlmanacRepository;
import com.valletix.calendar.bean.AlmanacInformationBean;
import com.valletix.calendar.bean.SelectDateEntity;
import app.almanac.data.CalendarDatabase;
import app.almanac.lunar.DateUtil;
import com.valletix.calendar.utils.SolarCalendarUtils;
import com.valletix.calendar.utils.UtilsManager;
import com.valletix.widget.datepicker.bean.DateType;

import app.calendar.picker.DateTimePickerDialog;
import app.dialog.listener.OnConfirmListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.almanac.AlmanacActivity;
import com.lu.ashionweather.almanac.CalendarActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.autoupdate.utils.ThreadPool;
import com.lu.news.view.ToastShow;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.LayoutParamsUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Owns both the inflated view tree and the date-range state. updateReadMode and changeTextSize are
 * public so they can be run again after the views are built.
 */
public class ZeriView implements View.OnClickListener {

    private View mView;
    private View mHeadView;
    private RelativeLayout ll_time;
    private LinearLayout ll_start_time;
    private TextView tvStartTimeTag;
    private TextView tvStartTime;
    private ImageView line_top;
    private ImageView line_middle;
    private LinearLayout ll_end_time;
    private TextView tvEndTimeTag;
    private TextView tvEndTime;
    private ImageView line_bottom;
    private ImageView line_right;
    /**
     * Read by pickSelectToDisplay on every filter pass; when it is checked, only days for which
     * SolarCalendarUtils.isWeekend returns true are kept.
     */
    public CheckBox mCheckBox;
    private TextView tvCheckBox;
    private TextView tvDetail;
    private TextView tvTotal;
    private TextView tvTips;
    private TextView tvTipsDay;
    private ZeriViewAdapter zeriViewAdapter;

    public ListView listView;
    public Activity mActivity;
    /**
     * Chooses which bean field pickSelectToDisplay searches: true matches against bean.yi and
     * false against bean.ji. It also picks the 宜 or 忌 wording in toDisplay.
     */
    public boolean isYi;
    /**
     * When true, tapping a result row opens CalendarActivity or AlmanacActivity directly. When
     * false, it starts MainActivity and posts the date on the SHOW_ALMANAC_FRAGMENT event instead.
     */
    private boolean isShowBack;
    /**
     * Compared only with the literal "CalendarActivity" in the row click handler; any other value,
     * including null or empty, leads to AlmanacActivity.
     */
    private String fromString;

    /**
     * 所选的宜忌事项
     */
    public String selectedYiji = "嫁娶";

    /**
     * Last list loaded by the worker in calculateData, one entry per day from the start date, and
     * null until the first load finishes. It is volatile because a pool thread writes it while the
     * checkbox listener reads it on the UI thread.
     */
    public volatile ArrayList<AlmanacInformationBean> almanacBeans;
    /**
     * True from the moment calculateData queues a load until the worker finishes. It is written
     * from both threads, hence volatile.
     */
    public volatile boolean isExecute;

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs this ZeriView. Message 101 carries a day list to be filtered and shown.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // A load can finish after the screen is gone; such a result is dropped instead of
            // touching the views of a finishing activity.
            if (mActivity == null || mActivity.isFinishing()) return;
            // With no text to search for, nothing can be filtered, so the message is ignored.
            if (selectedYiji == null) return;
            switch (msg.what) {
                case 101:
                    // Uses the list carried in the message, not the field, so each message filters
                    // the snapshot it was sent with.
                    ArrayList<AlmanacInformationBean> almanacBeans = (ArrayList<AlmanacInformationBean>) msg.obj;
                    pickSelectToDisplay(almanacBeans);
                    break;
            }
        }
    };

    /**
     * 从计算结果中选出所选条件的日期
     */
    private void pickSelectToDisplay(ArrayList<AlmanacInformationBean> almanacBeans) {
        // Every early exit still passes this empty list to toDisplay, so the header switches to
        // the no-days text and the list empties.
        ArrayList<AlmanacInformationBean> tempBeans = new ArrayList<>();
        if (almanacBeans == null || almanacBeans.size() <= 0) {
            toDisplay(tempBeans);
            return;
        }
        int dateSize = almanacBeans.size();
        // Number of days in the range, counting both ends. For a start of 1 Jan and an end of 3
        // Jan the spacing is 2, so 3 beans are examined.
        int offsetSize = UtilsManager.getTimeSpacingOfDay(mYear, mMonth, mDay, mEndYear, mEndMonth, mEndDay) + 1;
        if (offsetSize < 0) {
            toDisplay(tempBeans);
            return;
        }
        // A loaded list shorter than the range gives an empty result instead of indexing past its
        // end in the loop below.
        if (offsetSize > dateSize) {
            toDisplay(tempBeans);
            return;
        }
        // Relies on entry i being the i-th day after the start date, so only the first offsetSize
        // entries are scanned.
        for (int i = 0; i < offsetSize; i++) {
            AlmanacInformationBean bean = almanacBeans.get(i);
            if (isYi) {
                // Matching is a substring test on the day's text, so selectedYiji must appear in
                // it verbatim; null or empty text never matches.
                if (!TextUtils.isEmpty(bean.yi) && bean.yi.contains(selectedYiji)) {
                    // The weekend test runs only after a match, so checking mCheckBox narrows the
                    // matches and never adds a day that lacks selectedYiji.
                    if (!mCheckBox.isChecked()) {
                        tempBeans.add(bean);
                    } else {
                        if (SolarCalendarUtils.isWeekend(bean.year, bean.month, bean.day)) {
                            tempBeans.add(bean);
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(bean.ji) && bean.ji.contains(selectedYiji)) {
                    if (!mCheckBox.isChecked()) {
                        tempBeans.add(bean);
                    } else {
                        if (SolarCalendarUtils.isWeekend(bean.year, bean.month, bean.day)) {
                            tempBeans.add(bean);
                        }
                    }

                }
            }

        }
        toDisplay(tempBeans);

    }

    /**
     * 展示数据
     */
    private void toDisplay(ArrayList<AlmanacInformationBean> tempBeans) {
        // When nothing matched, the count and its trailing label are hidden, leaving a single
        // sentence in tvTips.
        if (tempBeans.size() <= 0) {
            tvTips.setText("近期没有" + (isYi ? "宜" : "忌") + selectedYiji + "的日子");
            tvTotal.setVisibility(View.GONE);
            tvTipsDay.setVisibility(View.GONE);
        } else {
            tvTips.setText("近期" + (isYi ? "宜" : "忌") + selectedYiji + "的日子共有");
            tvTotal.setText(tempBeans.size() + "");
            tvTotal.setVisibility(View.VISIBLE);
            tvTipsDay.setVisibility(View.VISIBLE);
        }
        // The adapter is created on the first result and attached to listView; later results swap
        // its list and call notifyDataSetChanged.
        if (zeriViewAdapter == null) {
            zeriViewAdapter = new ZeriViewAdapter(mActivity);
            zeriViewAdapter.ZeriViewAdapter(tempBeans);
            listView.setAdapter(zeriViewAdapter);
        } else {
            zeriViewAdapter.ZeriViewAdapter(tempBeans);
            zeriViewAdapter.notifyDataSetChanged();
        }
        // Scrolls back to the top after each refresh; position 0 is the header row added in
        // initView.
        listView.setSelection(0);
    }

    /**
     * Start date of the range, with a 1-based month (1 to 12). Only initTwoTime and the start
     * branch of the picker change it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;


    /**
     * Stores the arguments, derives the end date and builds the views, which also queues the first
     * load. The month must be 1-based, because initTwoTime subtracts one before handing it to
     * Calendar.
     */
    public ZeriView(Activity activity, int year, int month, int date, String selectedYiji, boolean isYi, boolean isShowBack, String fromString) {
        this.mActivity = activity;
        this.selectedYiji = selectedYiji;
        this.isYi = isYi;
        this.isShowBack = isShowBack;
        this.fromString = fromString;
        initTwoTime(year, month, date);
        initView();

    }

    /**
     * @Description:展示的结束时间默认比开始时间翻一个季度.
     */
    private void initTwoTime(int year, int month, int date) {
        mYear = year;
        mMonth = month;
        mDay = date;
        Calendar instance = Calendar.getInstance();
        // Calendar months are 0-based, hence mMonth - 1 here and + 1 when the end month is read
        // back.
        instance.set(Calendar.DAY_OF_MONTH, mDay);
        instance.set(Calendar.MONTH, mMonth - 1);
        instance.set(Calendar.YEAR, mYear);
        int spaceMonth = 3;
        // Calendar.add clamps the day to the length of the target month, so a start of 30 Nov 2024
        // gives an end of 28 Feb 2025.
        instance.add(Calendar.MONTH, spaceMonth);
        mEndYear = instance.get(Calendar.YEAR);
        mEndMonth = instance.get(Calendar.MONTH) + 1;
        mEndDay = instance.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * End date of the range, with a 1-based month. conformToRule and the start branch of the
     * picker hold it at no more than 180 days after the start.
     */
    private int mEndYear;
    private int mEndMonth;
    private int mEndDay;

    /**
     * Root of the inflated layout, available as soon as the constructor returns.
     */
    public View getView() {
        return mView;
    }

    private void initView() {
        // Inflated without a parent, so the caller decides where mView is attached; mHeadView
        // becomes the list's header row below.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.view_chooseday, null);
        mHeadView = LayoutInflater.from(mActivity).inflate(R.layout.view_chooseday_head, null);

        tvDetail = mHeadView.findViewById(R.id.tv_detail);
        // The header text is the selected item, a colon, and the text that
        // CalendarDatabase.getBaiHua returns for that item.
        String yiYiji = selectedYiji + "：" + CalendarDatabase.getInstance(mActivity).getBaiHua(selectedYiji);
        tvDetail.setText(yiYiji);
        tvTotal = mHeadView.findViewById(R.id.text_total);
        tvTips = mHeadView.findViewById(R.id.text_tips);
        tvTipsDay = mHeadView.findViewById(R.id.text_tips_2);

        ll_time = mView.findViewById(R.id.ll_time);
        ll_start_time = mView.findViewById(R.id.ll_start_time);
        tvStartTimeTag = mView.findViewById(R.id.start_time_tag);
        tvStartTime = mView.findViewById(R.id.start_time);
        line_top = mView.findViewById(R.id.line_top);
        line_middle = mView.findViewById(R.id.line_middle);
        ll_end_time = mView.findViewById(R.id.ll_end_time);
        tvEndTimeTag = mView.findViewById(R.id.end_time_tag);
        tvEndTime = mView.findViewById(R.id.end_time);
        line_bottom = mView.findViewById(R.id.line_bottom);
        line_right = mView.findViewById(R.id.line_right);

        ll_start_time.setOnClickListener(this);
        ll_end_time.setOnClickListener(this);
        listView = mView.findViewById(R.id.lv_result);
        listView.setScrollingCacheEnabled(true);//滑动时缓存
        listView.setHeaderDividersEnabled(false);
        // The header and footer are added here, before toDisplay first sets the adapter, which
        // older ListView versions require.
        listView.addHeaderView(mHeadView);
        // This checkbox is read by every filter pass, so its listener below only has to trigger a
        // new pass.
        mCheckBox = mView.findViewById(R.id.check_only_week);

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // If days are already loaded, the toggle only refilters them through the handler.
                if (almanacBeans != null) {
                    Message message = mHandler.obtainMessage();
                    message.what = 101;
                    message.obj = almanacBeans;
                    mHandler.sendMessage(message);
                } else {
                    // With nothing loaded yet, a fresh load starts and is filtered with the new
                    // checkbox state when it arrives. If a load is already running, the call is
                    // dropped with a toast.
                    calculateData();
                }

            }
        });
        tvCheckBox = mView.findViewById(R.id.tv_only_week);

        // A blank TextView 8dp high gives spacing below the last result.
        TextView footerTv = new TextView(mActivity);
        footerTv.setHeight(DeviceUtil.dip2px(mActivity, 8.0F));
        listView.addFooterView(footerTv);

        // Styling and date labels are applied before calculateData, so the header views exist and
        // are styled when the first result is delivered.
        updateReadMode();
        changeTextSize();
        setTextTime(mYear, mMonth, mDay, tvStartTime);
        setTextTime(mEndYear, mEndMonth, mEndDay, tvEndTime);
        calculateData();
    }

    @Override
    public void onClick(View v) {
        // Taps in quick succession are ignored, so two picker dialogs do not open.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        // Records which date is being edited; showDatePickDialog, its confirm handler and
        // conformToRule all read isStartTime.
        int id = v.getId();
        if (id == R.id.ll_start_time) {
            isStartTime = true;
        } else if (id == R.id.ll_end_time) {
            isStartTime = false;
        }
        // Both tabs of the picker get a year-month-day type, the second one in lunar form.
        showDatePickDialog(DateType.TYPE_YMD, DateType.TYPE_YMD_LUNAR);
    }

    /**
     * 夜间模式
     */
    public void updateReadMode() {
        // Any exception thrown while restyling is caught and discarded, so it never reaches the
        // constructor or other callers.
        try {
            ReadModeUtils.setBackgroundResource(WeatherReadModeResource.BACKGROUND_ff_00_d3, mView, mHeadView, ll_start_time, ll_end_time);
            ReadModeUtils.setBackgroundResource(ReadModeResource.BACKGROUND_eb_40_aa, line_top, line_middle, line_bottom, line_right);
            ReadModeUtils.setBackgroundResource(WeatherReadModeResource.BACKGROUND_eb_00_c1, listView);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvStartTime, tvEndTime, tvDetail);
            ReadModeUtils.setTextColor(ReadModeResource.TEXT_COLOR_33_ff_32, tvTips, tvTipsDay);
            ReadModeUtils.setTextColor(ReadModeResource.TEXT_COLOR_80_ff_32, tvCheckBox);
        } catch (Exception e) {

        }
    }

    /**
     * 字体放大
     */
    public void changeTextSize() {
        // Each listed size sets text sizes, box heights and whether each date box stacks its tag
        // above its date; a value not listed leaves the layout as it is.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_16(tvStartTimeTag, tvStartTime, tvEndTimeTag, tvEndTime, tvCheckBox, tvDetail, tvTips, tvTotal, tvTipsDay);
                // tvTotal is also in the call above; this second call gives the count a larger
                // size than the text around it.
                TextSizeUtils.setTextSize_22(tvTotal);
                LayoutParamsUtils.setRelativeLayoutParamsHeight(90, ll_time);
                LayoutParamsUtils.setRelativeLayoutParamsHeight(44, ll_start_time, ll_end_time);
                ll_start_time.setOrientation(LinearLayout.HORIZONTAL);
                ll_end_time.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParamsUtils.setLinearLayoutParamsLeftMargin(8, tvStartTime, tvEndTime);
                break;
            // From LARGE upward the tag and date are stacked vertically, and the left margin used
            // by the horizontal layout is set to 0.
            case LARGE:
                TextSizeUtils.setTextSize_18(tvStartTimeTag, tvStartTime, tvEndTimeTag, tvEndTime, tvCheckBox, tvDetail, tvTips, tvTotal, tvTipsDay);
                TextSizeUtils.setTextSize_24(tvTotal);
                LayoutParamsUtils.setRelativeLayoutParamsHeight(114, ll_time);
                LayoutParamsUtils.setRelativeLayoutParamsHeight(56, ll_start_time, ll_end_time);
                ll_start_time.setOrientation(LinearLayout.VERTICAL);
                ll_end_time.setOrientation(LinearLayout.VERTICAL);
                LayoutParamsUtils.setLinearLayoutParamsLeftMargin(0, tvStartTime, tvEndTime);
                break;
            case MAX:
                LayoutParamsUtils.setRelativeLayoutParamsHeight(122, ll_time);
                LayoutParamsUtils.setRelativeLayoutParamsHeight(60, ll_start_time, ll_end_time);
                ll_start_time.setOrientation(LinearLayout.VERTICAL);
                ll_end_time.setOrientation(LinearLayout.VERTICAL);
                LayoutParamsUtils.setLinearLayoutParamsLeftMargin(0, tvStartTime, tvEndTime);
                TextSizeUtils.setTextSize_20(tvStartTimeTag, tvStartTime, tvEndTimeTag, tvEndTime, tvCheckBox, tvDetail, tvTips, tvTotal, tvTipsDay);
                TextSizeUtils.setTextSize_26(tvTotal);
                break;
        }
    }

    /**
     * Which date the open picker edits. onClick sets it before the dialog is built, and it is read
     * again when the user confirms.
     */
    boolean isStartTime = true;

    //选择日期对话框
    private void showDatePickDialog(DateType type, DateType typeTwo) {
        DateTimePickerDialog dialog = new DateTimePickerDialog(mActivity);
        dialog.setTitleText(mActivity.getResources().getString(R.string.label_choose_time));
        dialog.setDateText(mActivity.getString(R.string.label_solar));
        dialog.setTimeText(mActivity.getString(R.string.label_lunar));
        dialog.setCancelText("取消");
        dialog.setDateListener(null);
        dialog.setConfirmListener(new OnConfirmListener() {

            @Override
            public void onConfirm(Date date) {
                // A new start date is always applied. The end date changes only if the old end no
                // longer passes conformToRule against the new start.
                if (isStartTime) {
                    mYear = DateUtil.getYear(date);
                    mMonth = DateUtil.getMonth(date);
                    mDay = DateUtil.getDay(date);
                    //结束时间若在开始时间之前，或大于180天，则重置为开始时间加三个月
                    if (!conformToRule(mEndYear, mEndMonth, mEndDay)) {
                        // Same three-month default as initTwoTime. conformToRule shows no toast on
                        // this path because isStartTime is true.
                        Calendar instance = Calendar.getInstance();
                        instance.set(Calendar.DAY_OF_MONTH, mDay);
                        instance.set(Calendar.MONTH, mMonth - 1);
                        instance.set(Calendar.YEAR, mYear);
                        int spaceMonth = 3;
                        instance.add(Calendar.MONTH, spaceMonth);
                        mEndYear = instance.get(Calendar.YEAR);
                        mEndMonth = instance.get(Calendar.MONTH) + 1;
                        mEndDay = instance.get(Calendar.DAY_OF_MONTH);
                        setTextTime(mEndYear, mEndMonth, mEndDay, tvEndTime);
                    }

                    setTextTime(mYear, mMonth, mDay, tvStartTime);
                } else {
                    // A new end date is kept only if conformToRule accepts it; a rejected pick
                    // shows a toast and leaves the old end in place.
                    if (conformToRule(DateUtil.getYear(date), DateUtil.getMonth(date), DateUtil.getDay(date))) {
                        mEndYear = DateUtil.getYear(date);
                        mEndMonth = DateUtil.getMonth(date);
                        mEndDay = DateUtil.getDay(date);
                        setTextTime(mEndYear, mEndMonth, mEndDay, tvEndTime);
                    }
                }
                // Runs after either branch, including a rejected end pick, so the list is reloaded
                // for whatever range now stands.
                calculateData();
            }
        });
        dialog.setDateType(type);
        dialog.setTimeType(typeTwo);
        // Preselects the date being edited, formatted with dots and parsed back with the matching
        // yyyy.MM.dd pattern.
        dialog.setSelectedDate(DateUtil.StringToDate(isStartTime ? DateUtil.getDateString(mYear, mMonth, mDay, ".") : DateUtil.getDateString(mEndYear, mEndMonth, mEndDay, "."), "yyyy.MM.dd"));
        dialog.show();
    }

    /**
     * @Description:结束时间需要在开始时间之后，两个时间差不能大于180天
     */
    private boolean conformToRule(int year, int month, int day) {
        // Measures a candidate end date against the current start date (mYear, mMonth, mDay).
        int timeSpacingOfDay = UtilsManager.getTimeSpacingOfDay(mYear, mMonth, mDay, year, month, day);
        // A result of -1 from getTimeSpacingOfDay is treated as the candidate falling before the
        // start.
        if (timeSpacingOfDay == -1) {
            if (!isStartTime) {
                Toast.makeText(mActivity, "结束时间不能在开始时间之前，请重新选择", android.widget.Toast.LENGTH_SHORT).show();
            }
            return false;
        } else if (timeSpacingOfDay > 180) {
            if (!isStartTime) {
                Toast.makeText(mActivity, "抱歉，只能查询180天之内的信息，请重新选择", android.widget.Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }


    public void calculateData() {
        // isExecute is set here before the worker is queued and cleared by the worker when it
        // ends. A request made during that time gets a toast and is dropped, not queued.
        if (isExecute) {
            ToastShow.showToast(mActivity, "正在计算中，请稍后再试...", android.widget.Toast.LENGTH_SHORT);
            return;
        }
        isExecute = true;
        ThreadPool.get().execute(new Runnable() {
            @Override
            public void run() {
                // Loads one bean per day for the whole range. The range fields are read when the
                // worker runs, not when it is queued.
                almanacBeans = AlmanacRepository.getInstance().getInformationList(mYear, mMonth, mDay, mEndYear, mEndMonth, mEndDay);
                Message message = mHandler.obtainMessage();
                message.what = 101;
                message.obj = almanacBeans;
                mHandler.sendMessage(message);
                // Cleared only after the result is posted, so a request that comes in between
                // posting and clearing is still refused.
                isExecute = false;
            }
        });
    }

    public void setTextTime(int year, int month, int day, TextView textView) {
        String beginDate = year + "." + UtilsManager
                .getRuleString(month) + "." + UtilsManager.getRuleString(day);
        String getDayOfWeek = SolarCalendarUtils.getDayOfWeek(year, month, day);
        SelectDateEntity dateEntity = new SelectDateEntity();
        // SelectDateEntity takes a 0-based month, hence month - 1; it supplies the lunar month and
        // day.
        dateEntity.resetCurrentSelectDate(year, month - 1, day);
        String lunarMonthStr = dateEntity.getLunar().getLunarMonth();

        // At MAX text size the 闰 character is removed from the lunar month string to shorten the
        // label.
        switch (TextSizeManager.textSizeType) {
            case MAX:
                if (lunarMonthStr.contains("闰")) {
                    lunarMonthStr = lunarMonthStr.replace("闰", "");
                }
                break;
        }
        // The label reads: the dotted solar date, the weekday from SolarCalendarUtils, then the
        // lunar month with 月 appended and the lunar day.
        textView.setText(beginDate + " " + getDayOfWeek + " " + lunarMonthStr + "月" + dateEntity.getLunar().getLunarDay());

    }

    /**
     * Lists the filtered days below the header; toDisplay hands it each new list.
     */
    private class ZeriViewAdapter extends BaseAdapter {
        private ArrayList<AlmanacInformationBean> almanacBeanArrayList = new ArrayList<>();
        public Context mContext;
        /**
         * A single holder field shared by every getView call; it is valid only for the row being
         * bound at that moment.
         */
        private ViewHolder viewHolder;

        public ZeriViewAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * A setter with the class's name: it replaces the list reference without copying, so the
         * caller's list is shown directly.
         */
        public void ZeriViewAdapter(ArrayList<AlmanacInformationBean> dataList) {
            this.almanacBeanArrayList = dataList;
        }

        public ArrayList<AlmanacInformationBean> getAlmanacBeanArrayList() {
            return almanacBeanArrayList;
        }

        @Override
        public int getCount() {
            return almanacBeanArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return almanacBeanArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // New rows are inflated and their views cached in a ViewHolder tag, while recycled
            // rows reuse the tagged holder. Every field below must therefore be set again on each
            // bind.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mActivity).inflate(R.layout.choose_day_result_item, null);
                viewHolder.llTimeDate = view.findViewById(R.id.ll_time_date);
                viewHolder.tvTime = view.findViewById(R.id.text_time);
                viewHolder.tvDate = view.findViewById(R.id.text_date);
                viewHolder.tvDays = view.findViewById(R.id.text_days);
                viewHolder.tvWeek = view.findViewById(R.id.text_week);
                viewHolder.tvLunar = view.findViewById(R.id.text_nongli);
                viewHolder.tvGanZhi = view.findViewById(R.id.text_nongli_1);
                viewHolder.tvZhiShen = view.findViewById(R.id.text_nongli_2);
                viewHolder.tvXingSu = view.findViewById(R.id.text_nongli_3);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            final AlmanacInformationBean item = almanacBeanArrayList.get(position);

            viewHolder.tvTime.setText(item.year + "." + UtilsManager.getRuleString(item.month));
            viewHolder.tvDate.setText(UtilsManager.getRuleString(item.day));
            viewHolder.tvWeek.setText(SolarCalendarUtils.getDayOfWeek(item.year, item.month, item.day));

            SelectDateEntity dateEntity = new SelectDateEntity();
            dateEntity.resetCurrentSelectDate(item.year, item.month - 1, item.day);
            viewHolder.tvLunar.setText(dateEntity.getLunar().getLunarMonth() + "月" + dateEntity.getLunar().getLunarDay());

            // Builds the ganZhi year, month and day with 年, 月 and 日 suffixes, then the zodiac in
            // brackets after 属.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(item.getDateInformationBean().ganZhiYear + "年").append(" ");
            stringBuffer.append(item.getDateInformationBean().ganZhiMonth + "月").append(" ");
            stringBuffer.append(item.getDateInformationBean().ganZhiDay + "日").append("[属");
            stringBuffer.append(item.getDateInformationBean().getZodiacYear()).append("]");
            viewHolder.tvGanZhi.setText(stringBuffer.toString());


            String zhishen = "值神：" + item.getZhiShen() + "    十二神：" + item.getShiErShen();
            viewHolder.tvZhiShen.setText(zhishen);
            String xingsu = "星宿：" + item.getXingSu();
            viewHolder.tvXingSu.setText(xingsu);
            viewHolder.tvDays.setText(item.getTimeSpacingDesc());

            // A new listener is attached on each bind so that it captures the current item,
            // recycled rows included.
            viewHolder.llTimeDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (isShowBack) {
                        Intent intent = new Intent();
                        if (!TextUtils.isEmpty(fromString) && fromString.equals("CalendarActivity")) {
                            intent.setClass(mActivity, CalendarActivity.class);
                        } else {
                            intent.setClass(mActivity, AlmanacActivity.class);
                        }
                        intent.putExtra("year", item.year);
                        // The month is passed 0-based to both targets, one less than item.month.
                        intent.putExtra("month", item.month - 1);
                        intent.putExtra("date", item.day);
                        intent.putExtra("isShow_back", true);
                        mActivity.startActivity(intent);
                    } else {
                        // MainActivity is started first; the date is then posted as a Bundle on
                        // the SHOW_ALMANAC_FRAGMENT channel of LiveEventBus.
                        mActivity.startActivity(new Intent(mActivity, MainActivity.class));
                        Bundle bundle = new Bundle();
                        bundle.putInt("year", item.year);
                        bundle.putInt("month", item.month - 1);
                        bundle.putInt("date", item.day);
                        LiveEventBus.get("SHOW_ALMANAC_FRAGMENT").post(bundle);
                    }
                }
            });
            //默认背景
            ReadModeUtils.setBackgroundResource(WeatherReadModeResource.ALMANAC_CHOOSE_DAY_BACKGROUND, viewHolder.llTimeDate);
            // Weekend rows show time, date and weekday in color_e84c3d, while other rows use the
            // read-mode colours. Both branches set the same three views, so a recycled row never
            // keeps the other branch's colours.
            if (SolarCalendarUtils.isWeekend(item.year, item.month, item.day)) {
                ReadModeUtils.setTextColor(R.color.color_e84c3d, viewHolder.tvTime, viewHolder.tvDate, viewHolder.tvWeek);
            } else {
                ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, viewHolder.tvTime, viewHolder.tvDate);
                ReadModeUtils.setTextColor(ReadModeResource.TEXT_COLOR_80_ff_32, viewHolder.tvWeek);
            }
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, viewHolder.tvLunar, viewHolder.tvGanZhi);
            ReadModeUtils.setTextColor(ReadModeResource.TEXT_COLOR_80_ff_32, viewHolder.tvZhiShen, viewHolder.tvXingSu, viewHolder.tvDays);

            // Sizes are applied again on each bind, so rows follow the current TextSizeManager
            // setting.
            TextSizeManager.setTextSize_16_16_18_20(viewHolder.tvTime, viewHolder.tvDays, viewHolder.tvWeek, viewHolder.tvLunar,
                    viewHolder.tvGanZhi, viewHolder.tvZhiShen, viewHolder.tvXingSu);
            TextSizeManager.setTextSize_36_36_38_40(viewHolder.tvDate);
            return view;
        }

        class ViewHolder {
            public LinearLayout llTimeDate;
            public TextView tvDate;
            public TextView tvTime;
            public TextView tvWeek;
            public TextView tvLunar;
            public TextView tvGanZhi;
            public TextView tvZhiShen;
            public TextView tvXingSu;
            public TextView tvDays;
        }
    }

}
