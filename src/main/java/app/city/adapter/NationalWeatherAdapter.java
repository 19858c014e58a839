/*
 * Lists national weather entries of several kinds: section titles, tappable text entries, blank
 * spacers and an ad-card row, with the view type taken from each bean's type code. Tapping a text
 * row records an analytics event and opens WebActivity with the bean's URL, unless the tap is a
 * fast double click. Binding a text row updates currentSection and seenPositions, and records the
 * row's index in its run of consecutive type-0 items in the static sectionIndices map. Row heights
 * depend on the bean's largeFrame flag and TextSizeManager.textSizeType. Holder font sizes are
 * fixed when each holder is created.
 */
package app.city.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.NationalWeatherBean;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.recommendapp.activity.WebActivity;
import com.lu.textsize.TextSizeManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

public class NationalWeatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType. TYPE_FOOTER rows are created and bound as
     * TwentyFourForecastAdapter.AdHolder.
     */
    public static int TYPE_TITLE = 1;
    public static int TYPE_TEXT = 2;
    public static int TYPE_BLANK = 3;
    public static int TYPE_FOOTER = 4;
    // position -> index of the item within its run of consecutive text items
    public static Map<Integer, Integer> sectionIndices = new HashMap<>();

    /**
     * A counter and a set that persist across binds, so the index each text row gets depends on
     * the order in which rows are bound.
     */
    public int currentSection = 0;
    public Set<Integer> seenPositions = new HashSet<>();

    public List<NationalWeatherBean> items;

    public Activity activity;

    public NationalWeatherAdapter(List<NationalWeatherBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }


    /**
     * 返回行数
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        NationalWeatherBean bean = items.get(position);
        // -1 gives a title, -2 the ad footer, -3 a blank, and 0 or any other code gives a text
        // row.
        switch (bean.getType()) {
            case -1:
                return TYPE_TITLE;
            case -2:
                return TYPE_FOOTER;
            case -3:
                return TYPE_BLANK;
            case 0:
                return TYPE_TEXT;
            default:
                return TYPE_TEXT;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NationalWeatherBean bean = items.get(position);

        if (TYPE_TITLE == holder.getItemViewType()) {
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.getTextView().setText(bean.getContent());
        } else if (TYPE_TEXT == holder.getItemViewType()) {
            TextHolder itemViewHolder = (TextHolder) holder;
            itemViewHolder.textView.setText(bean.getContent());

            // If text rows sit at positions 1 to 3 after a title at 0: position 1 follows a
            // non-zero type and resets the counter to 0, then positions 2 and 3 move it to 1 and
            // 2. Rebinding a position already in seenPositions leaves the counter unchanged.
            // Position 0 never changes it and takes the current value.
            if (position > 0) {
                if (items.get(position - 1).getType() != 0 && !seenPositions.contains(position)) {
                    currentSection = 0;
                } else if (!seenPositions.contains(position)) {
                    currentSection++;
                }
            }
            seenPositions.add(position);

            if (!sectionIndices.containsKey(position)) {
                sectionIndices.put(position, currentSection);
            }
            final ViewGroup.LayoutParams params = itemViewHolder.itemView.getLayoutParams();
            final RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) itemViewHolder.textView.getLayoutParams();
            // The outer row is always 16dp taller than the text view. Large frames use 72/88dp for
            // SMALL and MIDDLE and 85/101dp for LARGE and MAX, and normal rows use 36/52dp. Both
            // branches set the heights because recycled holders keep the previous row's values.
            if (bean.getLargeFrame() == 1) {
                switch (TextSizeManager.textSizeType) {
                    case SMALL:
                    case MIDDLE:
                        params2.height = DeviceUtils.dpToPx(72);
                        params.height = DeviceUtils.dpToPx(88);
                        break;
                    case LARGE:
                    case MAX:
                        params2.height = DeviceUtils.dpToPx(85);
                        params.height = DeviceUtils.dpToPx(101);
                        break;
                }
            } else {
                params.height = DeviceUtils.dpToPx(52);
                params2.height = DeviceUtils.dpToPx(36);
            }

            // A new listener is set on every bind and replaces the old one, so a recycled holder
            // opens the bean it is bound to now.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Ignores taps that come too soon after the previous one, so one double tap
                    // does not open two pages.
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Home_NationalWeather_Tab_Click", "Tab", bean.getContent());
                    // The URL and title come from the bean, and the remaining extras are fixed
                    // flags for the web screen.
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("URL", bean.getWebUrl());
                    intent.putExtra("Title", bean.getContent());
                    intent.putExtra("shreTitle", bean.getContent());
                    intent.putExtra("is_show_title_close", true);
                    // 是否过滤广告.
                    intent.putExtra("IS_FILTER_AD", false);
                    intent.putExtra("is_show_title_hide", true);
                    intent.putExtra("is_hide_ad", true);
                    intent.putExtra("is_open_read_mode", false);
                    intent.putExtra("showNow", false);
                    activity.startActivity(intent);
                }
            });

        } else if (TYPE_BLANK != holder.getItemViewType()) {
            TwentyFourForecastAdapter.AdHolder itemViewHolder = (TwentyFourForecastAdapter.AdHolder) holder;
            itemViewHolder.bind(bean, position);
            final LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) itemViewHolder.closeView.getLayoutParams();
            params3.height = DeviceUtils.dpToPx(8);
            itemViewHolder.closeView.setBackgroundColor(Color.parseColor("#14ffffff"));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than title, text or blank, which means TYPE_FOOTER, falls through to
        // the ad-card layout at the end.
        if (TYPE_TITLE == viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_national_weather_title, parent, false);
            return new TitleHolder(v);
        } else if (TYPE_TEXT == viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_national_weather, parent, false);
            return new TextHolder(v);
        } else if (TYPE_BLANK == viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.blank, parent, false);
            return new BlankHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_card, parent, false);
        return new TwentyFourForecastAdapter.AdHolder(v, activity);
    }


    /**
     * Titles use text size set 2 for SMALL and MIDDLE, 3 for LARGE and 4 for MAX, one step larger
     * than text rows. A holder created before a size change keeps its old size.
     */
    public static class TitleHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TitleHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.title_tv);
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyTextSizeSet2(textView);
                    break;
                case LARGE:
                    TextSizeUtils.applyTextSizeSet3(textView);
                    break;
                case MAX:
                    TextSizeUtils.applyTextSizeSet4(textView);
                    break;
            }
        }

        public TextView getTextView() {
            return textView;
        }
    }


    public static class TextHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TextHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.text);
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyTextSizeSet1(textView);
                    break;
                case LARGE:
                    TextSizeUtils.applyTextSizeSet2(textView);
                    break;
                case MAX:
                    TextSizeUtils.applyTextSizeSet3(textView);
                    break;
            }
        }

    }

    /**
     * Inflates the blank layout only; onBindViewHolder binds nothing to it.
     */
    public static class BlankHolder extends RecyclerView.ViewHolder {
        public BlankHolder(View v) {
            super(v);
        }
    }


}
