/*
 * Each bind parses the bean's date and shows it as month-day plus weekday. It then puts each
 * side's weather icon to the left of that side's temperature. The icon edge comes from
 * DeviceUtils.scaleWidth with widthPx, and the text sizes come from scaleTextSize with heightPx,
 * so widthPx affects only icons and heightPx only text. All three size fields are read at bind
 * time, so updateConfig affects only rows bound after it.
 */
package m.p.g.trip.compare;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.trip.bean.TravalTempWeatherCompareBean;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.Date;
import java.util.List;

import app.util.DeviceUtils;

/**
 * One row per date with the departure and arrival temperature and weather icon. Text and icon sizes
 * follow the text-size setting, scaled to the window by winRatio, heightPx and widthPx.
 */
public class TempWeatherCompareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<TravalTempWeatherCompareBean> items;
    public float winRatio;
    public int heightPx;
    public int widthPx;

    public TempWeatherCompareAdapter(List<TravalTempWeatherCompareBean> items, float winRatio, int heightPx, int widthPx) {
        this.items = items;
        updateConfig(winRatio, heightPx, widthPx);
    }

    /**
     * Rows bound after this call use the new sizes.
     */
    public void updateConfig(float winRatio, int heightPx, int widthPx) {
        this.winRatio = winRatio;
        this.heightPx = heightPx;
        this.widthPx = widthPx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_traval_weather_compare, parent, false);
        return new WeatherCompareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeatherCompareViewHolder viewHolder = (WeatherCompareViewHolder) holder;
        TravalTempWeatherCompareBean compareBean = items.get(position);
        Date date = DateUtils.parseDateYYYYMMdd(compareBean.date);
        // compareBean.date must be in the form parseDateYYYYMMdd reads. The second argument to
        // getWeekday is whether the device runs HONEYCOMB or later.
        viewHolder.tvDate.setText(DateUtils.formatDateMMDD(date) + DateUtils.getWeekday(date, Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB));
        // Computed once per row and used for both sides, so the two icons always match in size.
        int iconSize = DeviceUtils.scaleWidth(winRatio, widthPx, 20);
        setTemp(viewHolder.tvTempDepart, compareBean.departTemp, compareBean.departWeatherResource, iconSize);
        setTemp(viewHolder.tvTempArrived, compareBean.arrivedTemp, compareBean.arrivedWeatherResource, iconSize);

        // Every setting up to LARGE uses one base of 15 for all three texts. MAX splits them: 17
        // for the date and 19 for both temperatures, so the temperatures outgrow the date. Other
        // settings keep the previous sizes.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 15), viewHolder.tvDate, viewHolder.tvTempDepart, viewHolder.tvTempArrived);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 17), viewHolder.tvDate);
                TextSizeUtils.applyTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 19), viewHolder.tvTempDepart, viewHolder.tvTempArrived);
                break;
            default:
                break;
        }
    }

    /**
     * weatherResource must be a drawable id. The drawable gets square bounds of iconSize, because
     * setCompoundDrawables draws at those bounds. It is set as the left drawable only, so any top,
     * right or bottom drawable is cleared.
     */
    public final void setTemp(TextView textView, String temp, int weatherResource, int iconSize) {
        Drawable drawable = MyApplication.getAppContext().getResources().getDrawable(weatherResource);
        drawable.setBounds(0, 0, iconSize, iconSize);
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setText(temp);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class WeatherCompareViewHolder extends RecyclerView.ViewHolder {
        final TextView tvDate;
        final TextView tvTempDepart;
        final TextView tvTempArrived;

        WeatherCompareViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tv_date_itemTraval);
            tvTempDepart = view.findViewById(R.id.tv_temp_depart_itemTraval);
            tvTempArrived = view.findViewById(R.id.tv_temp_arrived_itemTraval);
        }
    }
}
