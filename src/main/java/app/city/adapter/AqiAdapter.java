/*
 * Shows up to five days of air-quality forecast as list rows. setDays copies the given days into
 * the adapter's own list and redraws. getView inflates or reuses a row, reaches its child views
 * through AqiViewHolder, and fills them from one day's date and average AQI: the date text comes
 * from DateUtils, and the pillar image and level label from AqiUtils, both keyed on the same
 * whole-number average.
 */
package app.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.CaiYunWeatherBean;

import app.helper.BitmapUtils;
import app.weather.ui.AqiUtils;
import app.weather.ui.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AqiAdapter extends BaseAdapter {
    public List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> days = new ArrayList<>();
    public Context context;

    public AqiAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shown days with a copy of the argument's entries; null or an empty list leaves
     * the adapter empty.
     */
    public void setDays(List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> days) {
        this.days.clear();
        if (days != null && !days.isEmpty()) {
            this.days.addAll(days);
            if (days.size() > 5) {
                // Keeps only the first five entries, so a seven-day input shows five rows; days
                // then becomes a view over the front of the adapter's own list.
                this.days = this.days.subList(0, 5);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AqiViewHolder holder = null;
        // Inflates a row only when there is nothing to recycle; on reuse, the holder stored as the
        // view's tag avoids repeated findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_aqi, viewGroup, false);
            holder = new AqiViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (AqiViewHolder) view.getTag();
        }

        CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX day = days.get(i);
        Date date = DateUtils.parseDateOnly(day.getDate());
        // A row dated today gets the localized today string and any other row gets a day label,
        // while the date view always shows month and day.
        holder.titleView.setText(DateUtils.isTodayAsNow(date) ? context.getString(R.string.date_today) : DateUtils.formatDayLabel(date));
        holder.dateView.setText(DateUtils.formatMonthDay(date));
        // The average is truncated to an int before lookup, so an average of 57.9 selects the same
        // pillar and label as 57.
        holder.iconView.setImageBitmap(BitmapUtils.loadResourceBitmap(context, AqiUtils.getAqiPillarRes((int)day.getAvg())));
        holder.levelView.setText(AqiUtils.getAqiLabel(context, (int)day.getAvg()));
        return view;
    }

    public class AqiViewHolder {
        public TextView titleView;
        public TextView dateView;
        public ImageView iconView;
        public TextView levelView;

        public AqiViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.aqi_item_day_txt);
            dateView = (TextView) view.findViewById(R.id.aqi_item_date_txt);
            iconView = (ImageView) view.findViewById(R.id.item_icon);
            levelView = (TextView) view.findViewById(R.id.aqi_item_level_txt);
            view.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Consume all touches on the item.
                            return true;
                        }
                    }
            );
        }


    }

}
