/*
 * Lets the user create, edit or delete one alarm clock, and hands the result back to the caller as
 * an AlarmClockEntity in the "entity" extra, with the edit type as the result code. initData must
 * run before initView: it reads any incoming entity, keeps a clone for change checks, sets the
 * edit type and builds the time wheel, which setData then positions and initWheelLayout attaches.
 * The repeat-cycle dialog and the vibrate switch write into the working entity as soon as they
 * change, while the wheel is read only on save. saveUpdated turns the wheel value into a
 * millisecond time on today's date. finish fills in a default cycle before returning the entity,
 * and Back asks to save whenever isUpdated reports a change.
 */
package com.lu.ashionweather.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.adpater.SelectItemAdapter;
import com.lu.ashionweather.bean.AlarmClockEntity;
import com.lu.ashionweather.bean.SelectItemEntity;
import com.lu.ashionweather.dialog.DialogSelectItem;
import com.lu.ashionweather.enums.AlarmClockCycle;
import com.lu.ashionweather.utils.AlarmClockUtils;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.SwitchButton;
import com.lu.ashionweather.view.wheelpicker.AlarmClockTimeWheelPick;
import com.lu.dialog.FirstTypeDialog;
import com.lu.dialog.FourthTypeDialog;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.recommendapp.view.SettingItem;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DataUtils;
import com.lu.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.lu.ashionweather.enums.AlarmClockCycle.EveryDay;

/**
 * 设置闹钟时间界面
 */
public class SetAlarmClockTimeActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_all;

    private RelativeLayout rl_title;

    private View viewLayer;

    private TextView tv_title;

    private TextView tv_right_title;

    /**
     * Built in code by initWheelPicker rather than taken from the layout, then added to
     * flAlarmClockTime.
     */
    private AlarmClockTimeWheelPick wheelPicker;

    private FrameLayout flAlarmClockTime;

    private SettingItem si_cycle;

    private LinearLayout ll_shock;

    private TextView tv_shock;

    /**
     * Shows the vibrate flag; toggling it writes straight into alarmClockEntity, not into a
     * pending copy.
     */
    private SwitchButton swOpenAlarmClock;

    private View line1;

    private View line2;

    private LinearLayout ll_top;
    private LinearLayout ll_middle;
    private LinearLayout ll_bottom;

    /**
     * Working entity that the screen edits and returns in the result intent; it is never null
     * after initData.
     */
    private AlarmClockEntity alarmClockEntity;

    /**
     * Clone taken when an existing alarm is loaded, used only by isUpdated; it stays null for a
     * new alarm.
     */
    private AlarmClockEntity originalEntity;

    /**
     * 1 for a new alarm, 2 for an edited one, 3 for a deletion, or RESULT_CANCELED; finish passes
     * it unchanged as the result code.
     */
    private int editType;

    /**
     * Seconds past the minute at which the saved alarm time is set.
     */
    private final int DelaySecond = 6;

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_alarm_time);
        rl_all = findViewById(R.id.rl_all);
        viewLayer = findViewById(R.id.viewLayer);
        rl_title = findViewById(R.id.rl_title);
        tv_title = findViewById(R.id.tv_title);
        tv_right_title = findViewById(R.id.tv_right_title);
        // Delete is offered only for an existing alarm; editType is already known here because
        // initData has run.
        if (editType != 1) {
            tv_right_title.setVisibility(View.VISIBLE);
            tv_right_title.setText(R.string.delete);
        }
        tv_title.setText(R.string.label_alarm_time);
        flAlarmClockTime = findViewById(R.id.flAlarmClockTime);
        ll_top = findViewById(R.id.ll_top);
        ll_middle = findViewById(R.id.ll_middle);
        ll_bottom = findViewById(R.id.ll_bottom);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        si_cycle = findViewById(R.id.si_cycle);
        ll_shock = findViewById(R.id.ll_shock);
        tv_shock = findViewById(R.id.tv_shock);
        swOpenAlarmClock = findViewById(R.id.swOpenAlarmClock);
        // Gives the cycle summary text the standard padding on both sides, but only when its
        // parent lays it out with RelativeLayout params.
        ViewGroup.LayoutParams lp = si_cycle.getTv_right().getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lp;
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.padding), 0, getResources().getDimensionPixelSize(R.dimen.padding), 0);
            si_cycle.getTv_right().setLayoutParams(layoutParams);
        }

        // Order matters: setData needs the picker and entity from initData, and the picker is
        // attached only after it has been positioned.
        updateReadMode();
        changeTextSize();
        setData();
        initWheelLayout();
    }

    @Override
    public void updateReadMode() {
        isStatusBarSet = true;
        // Recolours the status bar, title bar, dividers, overlay layer, rows, wheel frame, texts
        // and arrow from the current read-mode resources.
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeResource.READ_MODE_STATUS_BAR_COLOR));
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_TITLE_BAR_BACKGROUND, rl_title);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE, rl_all);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE_SELECT, line1, line2);

        viewLayer.setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);

        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND, si_cycle.getItemView(), ll_shock);

        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, flAlarmClockTime);

        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, si_cycle.getTv_left(), tv_shock);
        ReadModeUtils.setImageResource(WeatherReadModeResource.PIC_FORWARD, si_cycle.getIv_right());
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_AA, si_cycle.getTv_right());
    }

    private void changeTextSize() {
        // SMALL and MIDDLE share one set of sizes; LARGE and MAX each raise the title, row and
        // save-button sizes by two steps together.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_16(tv_right_title);
                TextSizeUtils.setTextSize_15(si_cycle.getTv_left(), tv_shock);
                TextSizeUtils.setTextSize_17((Button) findViewById(R.id.btnSave));
                break;
            case LARGE:
                TextSizeUtils.setTextSize_18(tv_right_title);
                TextSizeUtils.setTextSize_17(si_cycle.getTv_left(), tv_shock);
                TextSizeUtils.setTextSize_19((Button) findViewById(R.id.btnSave));
                break;
            case MAX:
                TextSizeUtils.setTextSize_20(tv_right_title);
                TextSizeUtils.setTextSize_19(si_cycle.getTv_left(), tv_shock);
                TextSizeUtils.setTextSize_21((Button) findViewById(R.id.btnSave));
                break;
        }
    }

    private void initWheelLayout() {
        // The picker created in initData and positioned in setData is attached to its frame only
        // here.
        flAlarmClockTime.addView(wheelPicker);
    }

    private void setData() {
        // A new entity shows its default time; an edited one shows its stored period, hour and
        // minute.
        wheelPicker.setCurrentItem(alarmClockEntity.getDayPeriod(), alarmClockEntity.getHour(),
                alarmClockEntity.getMinute());

        // isUpdated compares this summary text against the original cycles, so it has to be
        // refreshed whenever the entity's cycles change.
        si_cycle.getTv_right().setText(AlarmClockUtils.getAlarmClockCycleStrings(this, alarmClockEntity.getAlarmClockCycles()).trim());
        swOpenAlarmClock.setSelected(alarmClockEntity.alarmClockIsVibrate());
    }

    @Override
    public void initData() {
        // A serializable AlarmClockEntity under "entity" means editing: a clone is kept for later
        // comparison and editType becomes 2.
        if (getIntent() != null) {
            Serializable serializable = getIntent().getSerializableExtra("entity");
            if (serializable instanceof AlarmClockEntity) {
                alarmClockEntity = (AlarmClockEntity) serializable;
                originalEntity = alarmClockEntity.clone();
                editType = 2;
            }
        }

        // With no usable extra, a fresh entity is created and editType becomes 1.
        if (alarmClockEntity == null) {
            editType = 1;
            alarmClockEntity = new AlarmClockEntity();
        }
        // The picker has to exist before initView calls setData and initWheelLayout.
        initWheelPicker();
    }

    /**
     * 初始化时间滚轮控件
     */
    private void initWheelPicker() {
        // Repeated calls reuse the existing picker instead of building another.
        if (wheelPicker == null) {
            wheelPicker = new AlarmClockTimeWheelPick(this);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        si_cycle.setOnClickListener(this);
        tv_right_title.setOnClickListener(this);

        // The flag changes on the working entity immediately; isUpdated detects the change by
        // comparing it with the clone.
        swOpenAlarmClock.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                alarmClockEntity.setAlarmClockIsVibrate(isChecked);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With nothing changed, RESULT_CANCELED makes finish close without setting a result;
        // otherwise the user picks save or discard.
        if (isUpdated()) {
            alertSaveDialog(R.string.label_save_tips, R.string.notice_edit_updated, R.string.cancel, R.string.save);
        } else {
            editType = Activity.RESULT_CANCELED;
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil reports as a fast double click are dropped, so save or delete
        // cannot fire twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_right_title:
                alertDeleteDialog(R.string.notice_delete_item, R.string.cancel, R.string.delete);
                break;
            case R.id.btnSave:
                saveUpdated();
                break;
            case R.id.si_cycle:
                showDialogSelectCycle();
                break;
        }
    }

    private void saveUpdated() {

        // Saving always switches the alarm on, whatever its previous state.
        alarmClockEntity.setAlarmClockIsOpen(true);

        alarmClockEntity.setDayPeriod(wheelPicker.getDayPeriod());
        alarmClockEntity.setHour(wheelPicker.getHour());
        alarmClockEntity.setMinute(wheelPicker.getMinute());

        Calendar calendar = Calendar.getInstance();
        // Only the date fields are set here; the AM/PM, hour, minute and second fields are
        // overwritten below.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        calendar.set(Calendar.AM_PM, alarmClockEntity.getDayPeriod().getValue());
        // Calendar.HOUR runs 0 to 11 within each AM/PM half, so a wheel hour of 12 becomes 0; for
        // example 12 PM is stored as PM with hour 0, which is noon.
        int hour = alarmClockEntity.getHour() == 12 ? 0 : alarmClockEntity.getHour();
        int minute = alarmClockEntity.getMinute();
        int second = DelaySecond;

        Calendar calendarNow = Calendar.getInstance();
        // When the alarm falls in the current minute, the seconds move to six past the present
        // second; for example, at 8:30:20 AM an 8:30 AM alarm becomes 8:30:26.
        if (calendarNow.get(Calendar.AM_PM) == calendar.get(Calendar.AM_PM) && calendarNow.get(Calendar.HOUR) == hour
                && calendarNow.get(Calendar.MINUTE) == minute) {
            second = calendar.get(Calendar.SECOND);
            second += DelaySecond;
            // On overflow the time rolls to the next minute at second 6, so 8:30:57 gives 8:31:06.
            // Minute 59 rolls to minute 0 of the next hour, and at hour 11, minute 59 the second
            // stays clamped at 59.
            if (second > 59) {
                second = 59;
                if (minute < 59) {
                    minute++;
                    second = DelaySecond;
                } else if (hour < 11) {
                    hour++;
                    minute = 0;
                    second = DelaySecond;
                }
            }
        }

        calendar.set(Calendar.HOUR, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        alarmClockEntity.setAlarmTimeMill(calendar.getTimeInMillis());

        // finish attaches the entity as the result, with editType 1 or 2 as the code.
        finish();
    }

    @Override
    public void finish() {
        // Cancelled exits set no result; new, edited and deleted alarms all return the entity.
        if (editType != Activity.RESULT_CANCELED) {
            Intent intent = new Intent();

            // An alarm with no repeat cycle gets today's weekday; a 0 from DateUtils.getWeeksChina
            // is turned into 7 before it is parsed into an AlarmClockCycle.
            if (alarmClockEntity.getAlarmClockCycles() == null || alarmClockEntity.getAlarmClockCycles().length == 0) {
                int weeksChina = DateUtils.getWeeksChina(Calendar.getInstance().getTime());
                alarmClockEntity.setAlarmClockCycles(new AlarmClockCycle[]{
                        AlarmClockCycle.parse(weeksChina == 0 ? 7 : weeksChina)});
            }
            intent.putExtra("entity", alarmClockEntity);
            // editType doubles as the result code, so the caller tells new, edited and deleted
            // alarms apart by it.
            setResult(editType, intent);
        }
        super.finish();
    }

    /**
     * Only the right button has a listener: it sets editType to 3 so that finish returns the
     * entity as a deletion. An exception while building or showing the dialog ends the method
     * without a dialog.
     */
    private void alertDeleteDialog(int contentTextResId, int leftTextResId, int rightTextResId) {
        try {
            FourthTypeDialog dialog = new FourthTypeDialog(this);
            dialog.setViewData(null, getResources().getString(contentTextResId), getResources().getString(leftTextResId), getResources().getString(rightTextResId));
            dialog.setContentGravity(Gravity.CENTER);
            dialog.init(null, new FourthTypeDialog.OnClickRightListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    editType = 3;
                    finish();
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * The left listener saves through saveUpdated, and the right one discards by setting
     * RESULT_CANCELED, so finish returns nothing. In setViewData the save text goes in the slot
     * before the null and the cancel text in the last slot.
     */
    private void alertSaveDialog(int titleResId, int contentResId, int leftTextId, int rightTextId) {
        try {
            FirstTypeDialog dialog = new FirstTypeDialog(this);
            dialog.setViewData(getResources().getString(titleResId), getResources().getString(contentResId), getResources().getString(rightTextId), null, getResources().getString(leftTextId));
            dialog.init(new FirstTypeDialog.OnClickLeftListener() {

                        @Override
                        public void onClick(View v) {
                            if (FastClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            saveUpdated();
                        }
                    }, null,
                    new FirstTypeDialog.OnClickRightListener() {

                        @Override
                        public void onClick(View v) {
                            if (FastClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            editType = Activity.RESULT_CANCELED;
                            finish();
                        }

                        @Override
                        public void onClick(View v, String content) {

                        }
                    });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 设置闹钟重复选择
     */
    private DialogSelectItem dialogSelectCycle;
    /**
     * Holds one row for each AlarmClockCycle value; it is built together with the dialog and kept,
     * so checks persist between openings.
     */
    private SelectItemAdapter adapterSelectCycle;

    /**
     * 弹出 设置闹钟重复选择 界面
     */
    private void showDialogSelectCycle() {
        // The dialog, adapter and listeners are built once, on first open; the adapter must exist
        // before registration, because registerSelectCycleListener returns early without it.
        if (dialogSelectCycle == null) {
            dialogSelectCycle = new DialogSelectItem(this);
            dialogSelectCycle.setTitle(getResources().getString(R.string.label_again));
            initSetCycleAdapter();
            registerSelectCycleListener();
        }
        dialogSelectCycle.showSelectItemView();
    }

    private void registerSelectCycleListener() {
        if (dialogSelectCycle == null || adapterSelectCycle == null) {
            return;
        }

        // 选择确定
        dialogSelectCycle.setOnClcikRightListener(new DialogSelectItem.OnClcikSureListener() {
            @Override
            public void onClick() {
                // On confirm, checked rows are collected in adapter order. Reaching EveryDay drops
                // any weekdays already collected and stops, so the result is just EveryDay. Rows
                // whose id does not parse to a cycle are skipped, and an empty selection stores an
                // empty array, which finish later replaces with today.
                List<AlarmClockCycle> list = new ArrayList<>();
                for (SelectItemEntity entity : adapterSelectCycle.getObjects()) {
                    if (!entity.isCheck()) {
                        continue;
                    }
                    AlarmClockCycle cycle = AlarmClockCycle.parse(DataUtils.parseInt(entity.getId()));
                    if (cycle == null) {
                        continue;
                    }
                    if (cycle == EveryDay) {
                        list.clear();
                        list.add(cycle);
                        break;
                    } else {
                        list.add(cycle);
                    }
                }

                alarmClockEntity.setAlarmClockCycles(list.toArray(new AlarmClockCycle[0]));
                // Updating the summary here is what lets isUpdated notice the cycle change.
                si_cycle.getTv_right().setText(AlarmClockUtils.getAlarmClockCycleStrings(SetAlarmClockTimeActivity.this,
                        alarmClockEntity.getAlarmClockCycles()).trim());
            }
        });

        adapterSelectCycle.setOnCheckedChangeListener(new SelectItemAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The row position comes from the checkbox tag; a missing tag or one that is not
                // an Integer is ignored.
                Object tag = buttonView.getTag();
                if (tag == null || !(tag instanceof Integer)) {
                    return;
                }

                Integer position = (Integer) tag;
                SelectItemEntity entity = adapterSelectCycle.getItem(position);
                // Checking EveryDay checks every row. Checking a weekday that completes the full
                // set of weekdays also checks EveryDay.
                if (isChecked) {
                    if (AlarmClockCycle.parse(DataUtils.parseInt(entity.getId())) == EveryDay) {
                        adapterSelectCycle.setCheckedAll(true);
                    } else {
                        entity.setCheck(true);
                        if (isWeekDayCheckedAll()) {
                            setEveryDayChecked(isChecked);
                        }
                    }
                } else {
                    // When every row was checked, unchecking EveryDay clears all rows and returns.
                    // Unchecking a weekday instead clears EveryDay first, then the weekday itself.
                    if (adapterSelectCycle.isCheckedAll()) {
                        if (AlarmClockCycle.parse(DataUtils.parseInt(entity.getId())) == EveryDay) {
                            adapterSelectCycle.setCheckedAll(false);
                            return;
                        } else {
                            setEveryDayChecked(false);
                        }
                    }
                    entity.setCheck(false);
                }
            }
        });
    }

    private void initSetCycleAdapter() {
        // Rows are built only once the dialog exists, because the adapter is installed on it.
        if (dialogSelectCycle == null) {
            return;
        }

        if (adapterSelectCycle == null) {
            adapterSelectCycle = new SelectItemAdapter(this);
            // Notification is paused while rows are added and switched back on after the adapter
            // is set on the dialog.
            adapterSelectCycle.setNotifyOnChange(false);
            for (AlarmClockCycle cycle : AlarmClockCycle.values()) {
                SelectItemEntity entity = new SelectItemEntity();
                // The id is the cycle's value as a string; the listeners and setEveryDayChecked
                // parse it or look it up to find the cycle.
                entity.setId(String.valueOf(cycle.getValue()));

                adapterSelectCycle.setImgChkSelResId(ReadModeResource.SELECT_CIRCLE_ROUND_DOT);
                entity.setImgResId(0);

                String cycleName = AlarmClockUtils.getAlarmClockCycleString(this, cycle);

                // Weekday names get the "every" label in front; EveryDay keeps its own name.
                if (cycle != EveryDay && !TextUtils.isEmpty(cycleName)) {
                    cycleName = getString(R.string.label_every) + cycleName;
                }

                entity.setName(cycleName);

                // Initial checks come from the entity. EveryDay as the first stored cycle checks
                // every row, otherwise only the matching cycles are checked, and no stored cycles
                // leaves all rows unchecked.
                if (alarmClockEntity.getAlarmClockCycles() != null && alarmClockEntity.getAlarmClockCycles().length > 0) {
                    if (EveryDay != alarmClockEntity.getAlarmClockCycles()[0]) {
                        for (AlarmClockCycle alarmClockCycle : alarmClockEntity.getAlarmClockCycles()) {
                            if (alarmClockCycle == cycle) {
                                entity.setCheck(true);
                                break;
                            }
                        }
                    } else {
                        entity.setCheck(true);
                    }
                }

                adapterSelectCycle.add(entity);
            }

            dialogSelectCycle.setAdapter(adapterSelectCycle);
            adapterSelectCycle.setNotifyOnChange(true);
        }
    }

    /**
     * True only when the adapter exists and every row except EveryDay is checked; with no adapter
     * the result is false.
     */
    public boolean isWeekDayCheckedAll() {
        boolean ischeckall = false;
        if (adapterSelectCycle != null) {
            for (SelectItemEntity entity : adapterSelectCycle.getObjects()) {
                if (AlarmClockCycle.parse(DataUtils.parseInt(entity.getId())) == EveryDay) {
                    continue;
                }
                if (!entity.isCheck()) {
                    return ischeckall = false;
                }
            }
            ischeckall = true;
        }

        return ischeckall;
    }

    private void setEveryDayChecked(boolean check) {
        // Finds the EveryDay row by its id string; -1 means there is no such row, and then nothing
        // changes.
        int index = adapterSelectCycle.getPosition(String.valueOf(EveryDay.getValue()));
        if (index != -1) {
            adapterSelectCycle.getItem(index).setCheck(check);
            // Redraws only that row instead of notifying the whole list.
            updateAdpaterData(index);
        }
    }

    private void updateAdpaterData(int position) {
        if (dialogSelectCycle == null || adapterSelectCycle == null) {
            return;
        }
        // Only a visible row is rebound, by passing its existing child view at index position
        // minus the first visible position to getView. Off-screen rows pick up the new state when
        // they are next bound.
        int start = dialogSelectCycle.getListView().getFirstVisiblePosition();
        int end = dialogSelectCycle.getListView().getLastVisiblePosition();
        if (position >= start && position <= end) {
            View childView = dialogSelectCycle.getListView().getChildAt(position - start);
            adapterSelectCycle.getView(position, childView, dialogSelectCycle.getListView());
        }
    }

    private boolean isUpdated() {
        // A new alarm always counts as changed, so Back always offers to save it.
        if (originalEntity == null || editType != 2) {
            return true;
        }
        // The time is compared from the wheel, not the entity, because the entity receives the
        // wheel values only on save.
        if (wheelPicker.getDayPeriod() != originalEntity.getDayPeriod()
                || wheelPicker.getHour() != originalEntity.getHour()
                || wheelPicker.getMinute() != originalEntity.getMinute()) {
            return true;
        }

        // Cycles are compared by display text against the original's, so two cycle arrays that
        // give the same text count as unchanged.
        if (!TextUtils.equals(AlarmClockUtils.getAlarmClockCycleStrings(SetAlarmClockTimeActivity.this, originalEntity.getAlarmClockCycles()).trim(),
                si_cycle.getTv_right().getText().toString().trim())) {
            return true;
        } else if (originalEntity.alarmClockIsVibrate() != alarmClockEntity.alarmClockIsVibrate()) {
            return true;
        }

        return false;
    }

    @Override
    public void initAd() {

    }

    @Override
    public String getPageName() {
        return "闹钟时间界面";
    }
}
