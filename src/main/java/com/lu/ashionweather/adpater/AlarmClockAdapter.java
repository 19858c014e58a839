/*
 * Lists the user's alarm clocks in a list view backed by KBaseAdapter, one reused row per
 * AlarmClockEntity. getView shows the time, day period and repeat cycle. It ties the row switch to
 * scheduling or cancelling the alarm through AlarmClockUtils, and tags the row content with its
 * position for the shared click listener. Read-mode colours and text sizes are applied once, when
 * a row's holder is built.
 */
package com.lu.ashionweather.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.AlarmClockEntity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.enums.DayPeriod;
import com.lu.ashionweather.utils.AlarmClockUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.view.SwitchButton;
import com.lu.news.adapter.base.KBaseAdapter;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

public class AlarmClockAdapter extends KBaseAdapter<AlarmClockEntity> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * One listener shared by all rows; it tells rows apart through the position stored in the
     * content view's tag.
     */
    private View.OnClickListener mOnClickListener;

    public AlarmClockAdapter(Context mContext) {
        this.context = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_set_alarm_time, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final AlarmClockEntity entity = getItem(i);
        int hour = entity.getHour();
        // Without a day period, the hour is shown as stored and the period label is left
        // unchanged.
        if (entity.getDayPeriod() != null) {
            // An AM entry stored as hour 12 is displayed as 0, so 12:05 AM shows an hour of 0
            // before appendZero formats it.
            if (entity.getDayPeriod() == DayPeriod.Am && hour == 12) {
                hour = 0;
            }
            viewHolder.tvAlarmInDay.setText(AlarmClockUtils.getDayPeriodString(context, entity.getDayPeriod()));
        }
        viewHolder.tvAlarmTime.setText(AlarmClockUtils.appendZero(hour) + ":"
                + AlarmClockUtils.appendZero(entity.getMinute()));
        if (entity.getAlarmClockCycles() != null) {
            viewHolder.tvAlarmCycle.setText(AlarmClockUtils.getAlarmClockCycleStrings(context, entity.getAlarmClockCycles()));
        }
        viewHolder.switchBtnAlarm.setSelected(entity.alarmClockIsOpen());

        // A new listener is attached on every bind so it acts on the entity now shown in this
        // reused row.
        viewHolder.switchBtnAlarm.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                // The open flag is stored on the entity before the alarm is scheduled or
                // cancelled.
                entity.setAlarmClockIsOpen(isChecked);
                if (isChecked) {
                    // Scheduling passes the weather for the default city: its id is taken from
                    // Utils.getCityList() at defaultCityIndex and then looked up in
                    // Utils.getWeatherInfoMap().
                    AlarmClockUtils.setAlarmClock(context, entity, Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.defaultCityIndex)));
                } else {
                    AlarmClockUtils.cancelAlarmClock(context, entity);
                }
            }
        });

        // Set alongside the shared listener so a click can read back which row was tapped.
        viewHolder.llyContent.setTag(i);
        viewHolder.llyContent.setOnClickListener(mOnClickListener);
        return view;
    }

    public void setOnItemClickListener(View.OnClickListener l) {
        mOnClickListener = l;
    }

    /**
     * Built once per inflated row and kept in the row's tag for reuse.
     */
    protected class ViewHolder {
        private LinearLayout ll_all;
        private RelativeLayout rl_all;
        private View llyContent;
        private TextView tvAlarmTime;
        private TextView tvAlarmInDay;
        private TextView tvAlarmCycle;
        private SwitchButton switchBtnAlarm;

        public ViewHolder(View item) {
            ll_all = (LinearLayout) item.findViewById(R.id.ll_all);
            rl_all = (RelativeLayout) item.findViewById(R.id.rl_all);
            llyContent = item.findViewById(R.id.llyContent);
            tvAlarmTime = (TextView) item.findViewById(R.id.tvAlarmTime);
            tvAlarmInDay = (TextView) item.findViewById(R.id.tvAlarmInDay);
            tvAlarmCycle = (TextView) item.findViewById(R.id.tvAlarmCycle);
            switchBtnAlarm = (SwitchButton) item.findViewById(R.id.switchBtnAlarm);

            ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND, rl_all);
            ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE, ll_all);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvAlarmTime, tvAlarmInDay);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_AA, tvAlarmCycle);

            // Time and period/cycle sizes per setting: 20/12 for small and middle, 22/14 for
            // large, 24/16 for max.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_20(tvAlarmTime);
                    TextSizeUtils.setTextSize_12(tvAlarmInDay, tvAlarmCycle);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_22(tvAlarmTime);
                    TextSizeUtils.setTextSize_14(tvAlarmInDay, tvAlarmCycle);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_24(tvAlarmTime);
                    TextSizeUtils.setTextSize_16(tvAlarmInDay, tvAlarmCycle);
                    break;
            }
        }

    }
}
