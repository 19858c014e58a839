/*
 * Shows one forecast row per FortyWeatherBean in a RecyclerView, with the date and weekday, the
 * high and low temperature, and the weather text. The constructor loads the weekday names and
 * keeps the textSize and screenScale values. onCreateViewHolder passes those values to
 * ForecastHolder, which fixes the row height, paddings and divider height once per holder.
 * onBindViewHolder then sets the column weights and font size from the global
 * TextSizeManager.textSizeType, fills in the texts, and shows the divider only on the last row.
 */
package app.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.view.fortyWeather.FortyWeatherBean;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Calendar;

import app.almanac.lunar.DateUtil;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.ViewUtils;

public class ForecastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<FortyWeatherBean> forecasts;
    public String[] weekNames;
    public float textSize;
    public int screenScale;

    public ForecastAdapter(ArrayList<FortyWeatherBean> forecasts, Context context, float textSize, int screenScale) {
        this.context = context;
        this.forecasts = forecasts;
        // Entries are read by Calendar.DAY_OF_WEEK minus one, and Calendar.SUNDAY is 1, so index 0
        // is Sunday and the array needs at least seven entries.
        this.weekNames = context.getResources().getStringArray(R.array.weeks_name);
        this.textSize = textSize;
        this.screenScale = screenScale;
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return forecasts == null ? 0 : forecasts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ForecastHolder forecastHolder = (ForecastHolder) holder;

        // SMALL makes no changes here, so the weights and font size stay as they already are on
        // the holder's views.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                break;
            // With width 0, the weights 4:4:2 give the date and the weather 40% of the row each
            // and the temperature 20%.
            case MIDDLE:
                // 日期跟天气
                forecastHolder.getDateText().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 4.0f));
                forecastHolder.getWeatherText2().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 4.0f));
                forecastHolder.getTemperatureText().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.0f));
                // The base size of 14 is scaled with textSize and screenScale, and the result goes
                // to all three text views so they stay the same size.
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(textSize, screenScale, 14), forecastHolder.getDateText(), forecastHolder.getTemperatureText(), forecastHolder.getWeatherText2());
                break;
            case LARGE:
                // 日期跟天气
                forecastHolder.getDateText().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 4.0f));
                forecastHolder.getWeatherText2().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 4.0f));
                forecastHolder.getTemperatureText().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.0f));
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(textSize, screenScale, 16), forecastHolder.getDateText(), forecastHolder.getTemperatureText(), forecastHolder.getWeatherText2());
                break;
            // MAX uses 3:3:2, which is 37.5%, 37.5% and 25%, so the temperature gets more room for
            // the larger base size of 18.
            case MAX:
                forecastHolder.getDateText().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3.0f));
                forecastHolder.getWeatherText2().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3.0f));
                forecastHolder.getTemperatureText().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.0f));
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(textSize, screenScale, 18), forecastHolder.getDateText(), forecastHolder.getTemperatureText(), forecastHolder.getWeatherText2());
                break;
        }


        Calendar c = Calendar.getInstance();
        // The bean's date must use the yyyy-MM-dd pattern; the Calendar is needed only to get the
        // weekday.
        c.setTime(DateUtil.parseDatePattern(forecasts.get(position).getDate(), "yyyy-MM-dd"));
        // Builds "MM.dd ( name )". For a Monday, DAY_OF_WEEK is 2, so weekNames[1] is used.
        String displayDate = DateUtil.formatDatePattern(c.getTime(), "MM.dd") + " ( " + weekNames[c.get(Calendar.DAY_OF_WEEK) - 1] + " )";
        forecastHolder.getDateText().setText(displayDate);
        // A high of 30 and a low of 22 are shown as "30°/22°".
        forecastHolder.getTemperatureText().setText(forecasts.get(position).getHigh() + "°/" + forecasts.get(position).getLow() + "°");
        forecastHolder.getWeatherText2().setText(forecasts.get(position).getWeatherText());

        // Both branches are needed because holders are recycled: a holder that showed the last row
        // must hide its divider again when it is bound to another row.
        if (position == getItemCount() - 1) {
            ViewUtils.setVisibilityIfChanged(forecastHolder.getDivider(), View.VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(forecastHolder.getDivider(), View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forecast, parent, false);
        return new ForecastHolder(v, textSize, screenScale);
    }


    /**
     * All sizes are computed in the constructor, so a holder keeps the row height, paddings and
     * divider height it was created with.
     */
    public static class ForecastHolder extends RecyclerView.ViewHolder {

        public LinearLayout row;
        public TextView dateText;
        public TextView temperatureText;
        public TextView weatherText;
        public View divider;

        public ForecastHolder(View view, float textSize, int scale) {
            super(view);
            row = (LinearLayout) view.findViewById(R.id.row);
            dateText = (TextView) view.findViewById(R.id.date);
            temperatureText = (TextView) view.findViewById(R.id.temperature);
            weatherText = (TextView) view.findViewById(R.id.weather_text);
            divider = view.findViewById(R.id.divider);

            // Scales the base values 50 (row height), 15 (date left padding and weather right
            // padding) and 72 (divider height) with the same textSize and scale. The row and
            // divider sizes are set on their existing layout params, and the paddings are set
            // directly on the text views.
            row.getLayoutParams().height = DeviceUtils.getCachedScaledPx(textSize, scale, 50);
            dateText.setPadding(DeviceUtils.getCachedScaledPx(textSize, scale, 15), 0, 0, 0);
            weatherText.setPadding(0, 0, DeviceUtils.getCachedScaledPx(textSize, scale, 15), 0);
            divider.getLayoutParams().height = DeviceUtils.getCachedScaledPx(textSize, scale, 72);

        }

        public View getDivider() {
            return divider;
        }

        public TextView getDateText() {
            return dateText;
        }


        /**
         * Returns the weather_text view, which onBindViewHolder fills with the bean's weather
         * text.
         */
        public TextView getWeatherText2() {
            return weatherText;
        }

        public TextView getTemperatureText() {
            return temperatureText;
        }

    }


}
