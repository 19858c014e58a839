/*
 * Fills a RecyclerView with at most four festival or solar-term entries and picks one of two row
 * layouts for each. getItemViewType marks an entry whose calendar time difference is zero as
 * today's row, and onCreateViewHolder inflates the matching layout. onBindViewHolder then sets the
 * text, icon, click handling, row heights, read-mode colors and text sizes. Row heights follow the
 * shared TextSizeManager.textSizeType, which is read on every bind, so rebinding picks up a
 * changed size setting. Clicks go to the optional OnClickItemListener, which can be set at any
 * time because each click reads the field again.
 */
package com.lu.ashionweather.almanac.festival;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.almanac.FestivalImageResolver;
import com.valletix.calendar.bean.CalendarDateBean;
import com.valletix.calendar.bean.FestivalDataBean;
import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;

public class FestivalSolarTermListMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for rows that show a countdown, returned for any nonzero time difference.
     */
    private static final int ITEM_TYPE_NORMAL = 0;

    /**
     * View type for the entry whose time difference is exactly zero. It is bound with the
     * icon-and-lunar-date layout.
     */
    private static final int ITEM_TYPE_TODAY = 1;

    private LayoutInflater mLayoutInflater;

    /**
     * The list is held by reference, and adapter positions index straight into it, so it must hold
     * at least getItemCount entries.
     */
    private ArrayList<FestivalDataBean> festivalDataBeans;

    public FestivalSolarTermListMainAdapter(Context context, ArrayList<FestivalDataBean> festivalDataBeans) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.festivalDataBeans = festivalDataBeans;
    }

    @Override
    public int getItemViewType(int position) {
        // Only an exact zero selects the today layout. A difference of 0 yields ITEM_TYPE_TODAY,
        // while 3 yields ITEM_TYPE_NORMAL and a row whose count reads "3".
        if (festivalDataBeans.get(position).getCalendarDateBean().getTimeDifference() == 0) {
            return ITEM_TYPE_TODAY;
        }
        return ITEM_TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so only the two constants above reach this
        // method, and anything other than ITEM_TYPE_TODAY gets the normal layout.
        if (viewType == ITEM_TYPE_TODAY) {
            return new SolarTermTodayViewHolder(mLayoutInflater.inflate(R.layout.item_main_festival_solar_term_today, parent, false));
        }
        return new SolarTermViewHolder(mLayoutInflater.inflate(R.layout.item_main_festival_solar_term, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is on the holder class, not the view type. The two agree because
        // onCreateViewHolder pairs each type with one holder class.
        if (holder instanceof SolarTermTodayViewHolder) {
            SolarTermTodayViewHolder viewHolder = ((SolarTermTodayViewHolder) holder);
            FestivalDataBean festivalDataBean = festivalDataBeans.get(position);
            CalendarDateBean calendarDateBean = festivalDataBean.getCalendarDateBean();

            ReadModeUtils.setImageResource(FestivalImageResolver.getInstance().getFestivalIcon(festivalDataBean.getFestivalName()), new ImageView[]{viewHolder.ivFestivalIcon});
            viewHolder.tvSolarTime.setText(festivalDataBean.getFestivalDesc());
            // Joins the lunar month and lunar day from the bean between fixed labels, with no
            // padding or conversion, so the day appears exactly as getLunarDay returns it.
            viewHolder.tvLunarTime.setText("农历" + calendarDateBean.getLunarMonth() + "月" + calendarDateBean.getLunarDay());
            // A name equal to 清明 is shown as the fixed label 清明节, and every other name is shown
            // unchanged. The normal branch below applies the same rule.
            if ("清明".equals(festivalDataBean.getFestivalName())) {
                viewHolder.tvName.setText("清明节");
            } else {
                viewHolder.tvName.setText(festivalDataBean.getFestivalName());
            }

            // The listener captures the position passed to this bind, so a click reports the
            // position from bind time. The listener is replaced each time the holder is reused.
            viewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeat taps are dropped before the listener is reached.
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.onClickItem(view, position);
                    }
                }
            });

            // The cast requires llContent to sit inside a RelativeLayout in the today layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.llContent.getLayoutParams();
            // Only MIDDLE, LARGE and MAX set a height: 56, 66 and 76 dp, converted to pixels by
            // dip2px. Any other size type keeps the height already in the params, from inflation
            // or an earlier bind.
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                    layoutParams.height = DeviceUtil.dip2px(BaseApplication.getContext(), 56.0F);
                    break;
                case LARGE:
                    layoutParams.height = DeviceUtil.dip2px(BaseApplication.getContext(), 66.0F);
                    break;
                case MAX:
                    layoutParams.height = DeviceUtil.dip2px(BaseApplication.getContext(), 76.0F);
                    break;
            }
            // Setting the params back makes the view lay itself out again with the new height,
            // since changing the object alone does not request a layout.
            viewHolder.llContent.setLayoutParams(layoutParams);

            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, viewHolder.tvName, viewHolder.tvSolarTime, viewHolder.tvLunarTime);
            // tvNum gets a text size here but no text in this branch, so it shows whatever the
            // today layout gives it.
            TextSizeManager.setTextSize_20_20_22_24(viewHolder.tvName, viewHolder.tvNum);
            TextSizeManager.setTextSize_14_14_16_18(viewHolder.tvSolarTime);
            TextSizeManager.setTextSize_16_16_18_20(viewHolder.tvLunarTime);
            ReadModeUtils.setBackgroundResource(WeatherReadModeResource.FESTIVAL_SOLAR_TERM_ITEM_TODAY, viewHolder.llContent);
            ReadModeUtils.setBackgroundResource(WeatherReadModeResource.FESTIVAL_SOLAR_TERM_ITEM_LINE, viewHolder.line);

        } else if (holder instanceof SolarTermViewHolder) {
            SolarTermViewHolder viewHolder = ((SolarTermViewHolder) holder);
            FestivalDataBean festivalDataBean = festivalDataBeans.get(position);
            CalendarDateBean calendarDateBean = festivalDataBean.getCalendarDateBean();

            // The day difference is shown as a bare number, so 12 becomes "12". tvUnit beside it
            // is styled below, but its text comes from the layout.
            viewHolder.tvNum.setText(calendarDateBean.getTimeDifference() + "");
            viewHolder.tvDate.setText(calendarDateBean.getDay() + "");
            viewHolder.tvMonth.setText(calendarDateBean.getMonth() + "月");
            if ("清明".equals(festivalDataBean.getFestivalName())) {
                viewHolder.tvName.setText("清明节");
            } else {
                viewHolder.tvName.setText(festivalDataBean.getFestivalName());
            }
            viewHolder.tvTime.setText(festivalDataBean.getFestivalDesc());

            viewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.onClickItem(view, position);
                    }
                }
            });

            // This cast assumes ll_root is the item's root view, whose params the RecyclerView
            // creates. The other four casts assume those text views sit directly in a
            // ConstraintLayout.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.llRoot.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParamsDate = (ConstraintLayout.LayoutParams) viewHolder.tvDate.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParamsMonth = (ConstraintLayout.LayoutParams) viewHolder.tvMonth.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParamsName = (ConstraintLayout.LayoutParams) viewHolder.tvName.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParamsTime = (ConstraintLayout.LayoutParams) viewHolder.tvTime.getLayoutParams();
            // Each step up in text size adds 4 dp to the row (64, 68, 72) and 2 dp to each text
            // view's height. tvTime stays at size 14 for MIDDLE and LARGE and goes to 16 only at
            // MAX. Other size types leave all these heights and tvTime's size as they were.
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                    layoutParams.height = DeviceUtil.dip2px(BaseApplication.getContext(), 64.0F);
                    layoutParamsDate.height = DeviceUtil.dip2px(BaseApplication.getContext(), 38.0F);
                    layoutParamsMonth.height = DeviceUtil.dip2px(BaseApplication.getContext(), 32.0F);
                    layoutParamsName.height = DeviceUtil.dip2px(BaseApplication.getContext(), 38.0F);
                    layoutParamsTime.height = DeviceUtil.dip2px(BaseApplication.getContext(), 28.0F);
                    TextSizeUtils.setTextSize_14(viewHolder.tvTime);
                    break;
                case LARGE:
                    layoutParams.height = DeviceUtil.dip2px(BaseApplication.getContext(), 68.0F);
                    layoutParamsDate.height = DeviceUtil.dip2px(BaseApplication.getContext(), 40.0F);
                    layoutParamsMonth.height = DeviceUtil.dip2px(BaseApplication.getContext(), 34.0F);
                    layoutParamsName.height = DeviceUtil.dip2px(BaseApplication.getContext(), 40.0F);
                    layoutParamsTime.height = DeviceUtil.dip2px(BaseApplication.getContext(), 30.0F);
                    TextSizeUtils.setTextSize_14(viewHolder.tvTime);
                    break;
                case MAX:
                    layoutParams.height = DeviceUtil.dip2px(BaseApplication.getContext(), 72.0F);
                    layoutParamsDate.height = DeviceUtil.dip2px(BaseApplication.getContext(), 42.0F);
                    layoutParamsMonth.height = DeviceUtil.dip2px(BaseApplication.getContext(), 36.0F);
                    layoutParamsName.height = DeviceUtil.dip2px(BaseApplication.getContext(), 42.0F);
                    layoutParamsTime.height = DeviceUtil.dip2px(BaseApplication.getContext(), 32.0F);
                    TextSizeUtils.setTextSize_16(viewHolder.tvTime);
                    break;
            }
            // All five params objects are set back so that each view is laid out again with its
            // new height.
            viewHolder.llRoot.setLayoutParams(layoutParams);
            viewHolder.tvDate.setLayoutParams(layoutParamsDate);
            viewHolder.tvMonth.setLayoutParams(layoutParamsMonth);
            viewHolder.tvName.setLayoutParams(layoutParamsName);
            viewHolder.tvTime.setLayoutParams(layoutParamsTime);

            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, viewHolder.tvName);
            ReadModeUtils.setTextColor(WeatherReadModeResource.READ_MODE_TEXT_COLOR_B3, viewHolder.tvTime, viewHolder.tvUnit);
            TextSizeManager.setTextSize_14_14_16_18(viewHolder.tvUnit, viewHolder.tvMonth);
            TextSizeManager.setTextSize_20_20_22_24(viewHolder.tvName, viewHolder.tvDate);
            TextSizeManager.setTextSize_22_22_24_26(viewHolder.tvNum);
            ReadModeUtils.setBackgroundResource(WeatherReadModeResource.FESTIVAL_SOLAR_TERM_ITEM, viewHolder.constraintLayout);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at four rows and treats a null list as empty. For example, 10 entries give
        // 4 rows and 2 entries give 2.
        return festivalDataBeans == null ? 0 : Math.min(4, festivalDataBeans.size());
    }

    /**
     * Holds the views of the today layout, looked up once at creation and reused across binds.
     */
    class SolarTermTodayViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout llRoot;
        private LinearLayout llContent;
        private ImageView ivFestivalIcon;
        public TextView tvName, tvSolarTime, tvLunarTime, tvNum;
        private View line;

        public SolarTermTodayViewHolder(@NonNull View itemView) {
            super(itemView);
            llRoot = itemView.findViewById(R.id.ll_root);
            llContent = itemView.findViewById(R.id.ll_content);
            ivFestivalIcon = itemView.findViewById(R.id.iv_festival_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            line = itemView.findViewById(R.id.line);
            tvSolarTime = itemView.findViewById(R.id.tv_time_solar);
            tvLunarTime = itemView.findViewById(R.id.tv_time_lunar);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }

    /**
     * Holds the views of the countdown row layout. tvDate is looked up by the tv_day id and
     * tvMonth by tv_date_month.
     */
    class SolarTermViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llRoot;
        private ConstraintLayout constraintLayout;
        public TextView tvDate, tvMonth, tvName, tvTime, tvNum, tvUnit;

        public SolarTermViewHolder(@NonNull View itemView) {
            super(itemView);
            llRoot = itemView.findViewById(R.id.ll_root);
            tvDate = itemView.findViewById(R.id.tv_day);
            tvMonth = itemView.findViewById(R.id.tv_date_month);
            constraintLayout = itemView.findViewById(R.id.cl_item);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvUnit = itemView.findViewById(R.id.tv_unit);
        }
    }

    /**
     * Callback for a tapped row, given the clicked root view and the adapter position captured at
     * bind time.
     */
    public interface OnClickItemListener {
        public void onClickItem(View view, int position);
    }

    /**
     * While this is null, taps are ignored. It is read on each click, not at bind time.
     */
    public OnClickItemListener mOnClickItemListener;

    public void setOnClickItemListener(OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

}
