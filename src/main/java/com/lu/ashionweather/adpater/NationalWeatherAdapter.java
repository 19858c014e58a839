/*
 * Shows a national-weather list of NationalWeatherBean items, where each bean's type picks one of
 * four row kinds: title, content link, divider or ad. Content rows open WebActivity with the
 * bean's URL when tapped. Their height depends on the bean's large-frame flag and the global
 * text-size setting. While binding content rows, the adapter also numbers each row's place in its
 * run of type-0 rows and stores that number in the public static nationalMap, keyed by position.
 * Ad rows reuse TwentyFourDetailAdapter.AdItemViewHolder and its layout.
 */
package com.lu.ashionweather.adpater;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.NationalWeatherBean;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.recommendapp.activity.WebActivity;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NationalWeatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Codes returned by getItemViewType and compared in onCreateViewHolder and onBindViewHolder to
     * pick layouts and binding.
     */
    public static int TITLE_TYPE = 1;
    public static int CONTENT_ITEM_TYPE=2;
    public static int DIVIDER_TYPE = 3;
    public static int AD_TYPE=4;

    private List<NationalWeatherBean> nationalWeatherBeanList;
    private Activity activity;
    /**
     * Static, so every adapter instance shares it. Entries are only added here, never replaced or
     * removed, so the first number recorded for a position stays.
     */
    public static Map<Integer, Integer> nationalMap = new HashMap<>();
    /**
     * Running index of the current content row within its run. It carries over from one bind to
     * the next, so its value depends on the order in which rows are bound.
     */
    int tag = 0;
    /**
     * Positions bound at least once; binding such a position again leaves tag unchanged.
     */
    private Set<Integer> positionSet = new HashSet<>();

    public NationalWeatherAdapter(List<NationalWeatherBean> nationalWeatherBeanList, Activity activity) {
        this.nationalWeatherBeanList = nationalWeatherBeanList;
        this.activity = activity;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (TITLE_TYPE == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_title_national_weather, parent, false);
            return new TitleViewHolder(view);
        } else if (CONTENT_ITEM_TYPE == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_national_weather, parent, false);
            return new ItemContentViewHolder(view);
        } else if (DIVIDER_TYPE==viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_divider_national_weather, parent, false);
            return new DividerViewHolder(view);
        } else {
            // Any other view type, which in practice means AD_TYPE, gets the ad layout and the
            // shared ad holder, which needs the activity.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_24_forcast, parent, false);
            return new TwentyFourDetailAdapter.AdItemViewHolder(view,activity);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NationalWeatherBean nationalWeatherBean = nationalWeatherBeanList.get(position);
        if (TITLE_TYPE == holder.getItemViewType()) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.tvTitleNationalWeather.setText(nationalWeatherBean.getContent());
        } else if (CONTENT_ITEM_TYPE == holder.getItemViewType()) {
            ItemContentViewHolder itemContentViewHolder = (ItemContentViewHolder) holder;
            itemContentViewHolder.tvContent.setText(nationalWeatherBean.getContent());

            // Bean types -1, 0, 0, 0 bound in order for the first time store 0, 1 and 2 for
            // positions 1 to 3. A content row after any non-content row resets tag to 0. Position
            // 0 never changes tag.
            if (position > 0) {
                if ((nationalWeatherBeanList.get(position - 1).getType() == 0)) {
                    if (!positionSet.contains(position)) {
                        tag++;
                    }
                } else if (!positionSet.contains(position)) {
                    tag = 0;
                }
            }
            positionSet.add(position);
            if (!nationalMap.containsKey(position)) {
                nationalMap.put(position, tag);
            }
            ViewGroup.LayoutParams linearParams = itemContentViewHolder.itemView.getLayoutParams();
            // The cast needs tvContent to sit directly inside a RelativeLayout in
            // layout_item_national_weather.
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) itemContentViewHolder.tvContent.getLayoutParams();
            // Large-frame rows get a taller card and text box, with more height for LARGE and MAX;
            // MIDDLE gives 88 dp for the item and 72 dp for the text. Other rows get 52 and 36 dp,
            // the same 16 dp gap.
            if (nationalWeatherBean.getLargeFrame() == 1) {
                switch (TextSizeManager.textSizeType) {
                    case SMALL:
                    case MIDDLE:
                        relativeParams.height = DeviceUtil.dip2px(72);
                        linearParams.height = DeviceUtil.dip2px(88);
                        break;
                    case LARGE:
                    case MAX:
                        relativeParams.height = DeviceUtil.dip2px(85);
                        linearParams.height = DeviceUtil.dip2px(101);
                        break;
                }
            } else {
                linearParams.height = DeviceUtil.dip2px(52);
                relativeParams.height = DeviceUtil.dip2px(36);
            }
            // Each bind sets a new listener, replacing the old one. The listener captures this
            // row's bean, so a recycled view opens the page for the row it now shows.
            itemContentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Logs the tap as an analytics event tagged with the row text, then starts
                    // WebActivity with the bean's URL and the row text as title, passing display
                    // flags as extras.
                    UmengUtils.onEvent(MyApplication.getContextObject(), "Home_NationalWeather_Tab_Click", "Tab",nationalWeatherBean.getContent());
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("URL", nationalWeatherBean.getWebUrl());
                    intent.putExtra("Title", nationalWeatherBean.getContent());
                    intent.putExtra("shreTitle", nationalWeatherBean.getContent());
                    intent.putExtra("is_show_title_close", true);
                    intent.putExtra("IS_FILTER_AD", false);
                    intent.putExtra("is_show_title_hide", true);
                    intent.putExtra("is_hide_ad", true);
                    intent.putExtra("is_open_read_mode", false);
                    intent.putExtra("showNow", false);
                    activity.startActivity(intent);
                }
            });
        } else if (DIVIDER_TYPE!=holder.getItemViewType()){
            TwentyFourDetailAdapter.AdItemViewHolder adItemViewHolder = (TwentyFourDetailAdapter.AdItemViewHolder) holder;
            // The ad holder loads its ad for this bean and position. Its separator line is then
            // set to 8 dp high with a translucent white fill; the cast needs that line's parent to
            // be a LinearLayout.
            adItemViewHolder.loadCenterAd(nationalWeatherBean, position);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) adItemViewHolder.line.getLayoutParams();
            linearParams.height = DeviceUtil.dip2px(8);
            adItemViewHolder.line.setBackgroundColor(Color.parseColor("#14ffffff"));

        }
    }

    @Override
    public int getItemCount() {
        return nationalWeatherBeanList == null ? 0 : nationalWeatherBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Bean types -1, -2 and -3 map to title, ad and divider; 0 and any unknown type fall
        // through to a content row.
        switch (nationalWeatherBeanList.get(position).getType()) {
            case -1:
                return TITLE_TYPE;
            case -2:
                return AD_TYPE;
            case -3:
                return DIVIDER_TYPE;
            case 0:
            default:
                return CONTENT_ITEM_TYPE;
        }
    }

    /**
     * Sets the header size once per holder from the text-size type: 18, 20 or 22.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitleNationalWeather;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitleNationalWeather = itemView.findViewById(R.id.tv_title_nationalWeather);
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_18(tvTitleNationalWeather);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_20(tvTitleNationalWeather);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_22(tvTitleNationalWeather);
                    break;
            }
        }
    }


    /**
     * Public, so other classes can reach tvContent; its size of 16, 18 or 20 is fixed at creation.
     */
    public static class ItemContentViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;

        public ItemContentViewHolder(@NonNull View itemView) {
            super(itemView);

            tvContent = itemView.findViewById(R.id.tv_content_item_NationalWeather);
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_16(tvContent);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_20(tvContent);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_18(tvContent);
                    break;
            }
        }
    }

    /**
     * Divider rows carry only their layout, and nothing is bound to them.
     */
    static class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
