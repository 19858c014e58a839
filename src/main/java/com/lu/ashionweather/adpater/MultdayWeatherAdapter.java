/*
 * Fills a RecyclerView with MultdayWeatherBean rows, each inflated from item_weatherinfo with a
 * title and one or two values. Each holder sets its three text sizes once, when it is created,
 * from the global TextSizeManager.textSizeType. Binding then sets the texts. For rows that carry
 * an air-quality number, binding also tints the second value's background and shows it. In the MAX
 * text size, binding can shrink the first value of a wind row that is too wide, so the size set at
 * creation can change per row.
 */
package com.lu.ashionweather.adpater;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.MultdayWeatherBean;
import com.lu.ashionweather.utils.AqiUtils;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

import java.util.List;

public class MultdayWeatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows are read by position; when the list is null, getItemCount reports 0, so no bind
     * happens.
     */
    private List<MultdayWeatherBean> multdayWeatherBeanList;

    public MultdayWeatherAdapter(List<MultdayWeatherBean> multdayWeatherBeanList) {
        this.multdayWeatherBeanList = multdayWeatherBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weatherinfo, parent, false);
        return new WeatherInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeatherInfoViewHolder weatherInfoViewHolder = (WeatherInfoViewHolder) holder;
        MultdayWeatherBean bean = multdayWeatherBeanList.get(position);

        // An empty title or value clears whatever text the recycled view already holds.
        if (!TextUtils.isEmpty(bean.title)) {
            weatherInfoViewHolder.tvTitle.setText(bean.title);
        } else {
            weatherInfoViewHolder.tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(bean.value)) {
            weatherInfoViewHolder.tvValue1.setText(bean.value);
        } else {
            weatherInfoViewHolder.tvValue1.setText("");
        }


        //这里包含了空气质量的情况
        if (bean.aqiValue != -1) {
            //核心代码 动态修改图片背景
            Drawable gradientDrawable = weatherInfoViewHolder.tvValue2.getBackground();
            // An aqiValue of -1 marks a row without air quality. The cast needs the layout to give
            // tvValue2 a GradientDrawable background. mutate() gives this view its own drawable
            // state, so the color set here does not spread to other views that share the same
            // resource.
            if (gradientDrawable != null) {
                GradientDrawable myGrad = (GradientDrawable) gradientDrawable;
                myGrad.mutate();
                myGrad.setColor(AqiUtils.getViewBackG(bean.aqiValue));
            }
            // For AQI rows the first value shows the number and the second shows bean.value; for
            // example, aqiValue 75 puts "75" in tvValue1, replacing the text set above, and the
            // bean's text goes into the tinted tvValue2.
            weatherInfoViewHolder.tvValue1.setText(bean.aqiValue + "");
            weatherInfoViewHolder.tvValue2.setText(bean.value);
            weatherInfoViewHolder.tvValue2.setVisibility(View.VISIBLE);
        } else {
            // GONE keeps a holder recycled from an AQI row from still showing its badge.
            weatherInfoViewHolder.tvValue2.setVisibility(View.GONE);
        }

        //风力长度超过3份
        if (TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MAX) {
            // This runs only in MAX size. The wind row (titled 风力) keeps size 23 unless its text,
            // measured at 23, is wider than a third of the screen width; with width 1080, text
            // wider than 360 drops to 21. Setting 23 again in the other branches restores a holder
            // that an earlier wind row shrank.
            if ("风力".equals(bean.title)) {
                if (DeviceUtil.getTextWidth(weatherInfoViewHolder.tvValue1.getContext(), bean.value, 23) > DeviceUtil.getScreenWidth(BaseApplication.getContext()) / 3) {
                    TextSizeUtils.setTextSize_21(weatherInfoViewHolder.tvValue1);
                } else {
                    TextSizeUtils.setTextSize_23(weatherInfoViewHolder.tvValue1);
                }
            } else {

                TextSizeUtils.setTextSize_23(weatherInfoViewHolder.tvValue1);
            }
        }
    }

    @Override
    public int getItemCount() {
        return multdayWeatherBeanList == null ? 0 : multdayWeatherBeanList.size();
    }

    /**
     * Sizes are fixed for the text-size type current at creation, so holders made before that type
     * changes keep their old sizes, apart from the MAX re-sizing on bind.
     */
    static class WeatherInfoViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvValue1;
        private final TextView tvValue2;

        public WeatherInfoViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title_weatherInfo);
            tvValue1 = itemView.findViewById(R.id.tv_value1);
            tvValue2 = itemView.findViewById(R.id.tv_value2);
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_15(tvTitle);
                    TextSizeUtils.setTextSize_19(tvValue1);
                    TextSizeUtils.setTextSize_12(tvValue2);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_17(tvTitle);
                    TextSizeUtils.setTextSize_21(tvValue1);
                    TextSizeUtils.setTextSize_14(tvValue2);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_19(tvTitle);
                    TextSizeUtils.setTextSize_23(tvValue1);
                    TextSizeUtils.setTextSize_16(tvValue2);
                    break;
            }
        }
    }
}
