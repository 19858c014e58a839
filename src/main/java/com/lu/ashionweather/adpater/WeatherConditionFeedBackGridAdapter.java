/*
 * Cells are built in getView, which reuses recycled views through ViewHolder tags and then reads
 * three pieces of shared global state: the lazily built weatherImageIdMap for icons, the
 * activity's static mSelectedCondition for the highlight, and TextSizeManager.textSizeType for the
 * label size. Because the selection is read only inside getView, a new choice shows once the grid
 * calls getView again for its cells, for example after notifyDataSetChanged.
 */
package com.lu.ashionweather.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.WeaherConditionFeedBackActivity;
import com.lu.ashionweather.utils.InitUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.ArrayList;

/**
 * Grid of weather codes for the feedback picker. Each cell shows the code's word and icon. The
 * cell whose code equals WeaherConditionFeedBackActivity.mSelectedCondition is highlighted.
 */
public class WeatherConditionFeedBackGridAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mWeatherFeedBackBeens;

    public WeatherConditionFeedBackGridAdapter(Context context, ArrayList<String> weatherFeedBackBeens) {
        this.mContext = context;
        this.mWeatherFeedBackBeens = weatherFeedBackBeens;
    }

    @Override
    public int getCount() {
        return mWeatherFeedBackBeens.size();
    }

    @Override
    public String getItem(int position) {
        return mWeatherFeedBackBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the codes
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        // Inflation and findViewById run only for fresh cells; recycled cells get their views back
        // from the ViewHolder stored as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_weather_condition_feedback, null);
            holder.ll_choice = (LinearLayout) view.findViewById(R.id.ll_choice);
            holder.tv_choice = (TextView) view.findViewById(R.id.tv_choice);
            holder.iv_choice = (ImageView) view.findViewById(R.id.iv_choice);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        if (mWeatherFeedBackBeens != null) {
            holder.tv_choice.setText(Utils.getWeatherWord(mContext, mWeatherFeedBackBeens.get(position)));
            // The icon map is built on first use. The second null check skips the icon when
            // initialization still leaves the map null.
            if (AppConstant.StaticVariable.weatherImageIdMap == null) {
                InitUtils.initWeatherImageId();
            }
            if (AppConstant.StaticVariable.weatherImageIdMap != null) {
                holder.iv_choice.setImageResource(AppConstant.StaticVariable.weatherImageIdMap.get(mWeatherFeedBackBeens.get(position)));
            }

            // The default background is set first because a recycled cell may still carry the
            // highlight from the position it showed before.
            holder.ll_choice.setBackgroundResource(R.drawable.weather_feedback_item);
            if (mWeatherFeedBackBeens.get(position).equals(WeaherConditionFeedBackActivity.mSelectedCondition)) {
                holder.ll_choice.setBackgroundResource(R.drawable.bg_corner_8dp_03a9f4);
            }

            // SMALL and MIDDLE share size 18, LARGE uses 20 and MAX uses 22; any other value
            // leaves the current size unchanged.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_18(holder.tv_choice);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_20(holder.tv_choice);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_22(holder.tv_choice);
                    break;
            }
        }

        return view;
    }

    public class ViewHolder {
        private LinearLayout ll_choice;
        private TextView tv_choice;
        private ImageView iv_choice;
    }
}
