/*
 * Binds a list of FortyWeatherBean items to WeatherCalendarItemView cells in an AdapterView.
 * getView inflates a cell only when no recycled view is supplied, and caches that cell's item view
 * in a ViewHolder stored as the view's tag. It then sets the cell height from the global
 * TextSizeManager.textSizeType and gives the item view the bean at that position. The adapter
 * reads the caller's list directly, so changes to that list appear only after the data set is
 * reported as changed.
 */
package weather.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.lu.ashionweather.R;
import com.lu.ashionweather.view.fortyWeather.FortyWeatherBean;
import com.lu.ashionweather.view.fortyWeather.WeatherCalendarItemView;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;

import app.util.DeviceUtils;

public class WeatherCalendarAdapter extends BaseAdapter {
    public LayoutInflater inflater;

    /**
     * Held by reference and not copied, so it must be non-null: getCount and getView both index
     * into it.
     */
    public ArrayList<FortyWeatherBean> items;

    public WeatherCalendarAdapter(Context context, ArrayList<FortyWeatherBean> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so they shift whenever the list changes and are not stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_calendar_item_weather, null);

            ViewHolder.setCalendarItemView(holder, convertView.findViewById(R.id.weather_calendar_item));
            convertView.setTag(holder);
        } else {
            // A recycled view carries the tag set at inflation, so the cached item view is reused
            // and the findViewById lookup is skipped.
            holder = ((ViewHolder) convertView.getTag());
        }


        // The cast needs the item view's parent in the inflated layout to be a LinearLayout; any
        // other parent type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ViewHolder.getCalendarItemView(holder).getLayoutParams();

        // Any other text size type leaves the height untouched, so a recycled cell keeps whatever
        // height it already had.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                layoutParams.height = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 108.0F);
                break;
            case LARGE:
                layoutParams.height = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 112.0F);
                break;
            case MAX:
                layoutParams.height = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 118.0F);
                break;
        }

        ViewHolder.getCalendarItemView(holder).setLayoutParams(layoutParams);

        ViewHolder.getCalendarItemView(holder).setBean(items.get(position));
        return convertView;
    }

    public static class ViewHolder {

        public WeatherCalendarItemView calendarItemView;

        public static WeatherCalendarItemView getCalendarItemView(ViewHolder viewHolder) {
            return viewHolder.calendarItemView;
        }

        public static WeatherCalendarItemView setCalendarItemView(ViewHolder viewHolder, WeatherCalendarItemView weatherCalendarItemView) {
            viewHolder.calendarItemView = weatherCalendarItemView;
            return viewHolder.calendarItemView;
        }


    }

}
