/*
 * Drives the add-city grid, where each CityInfo's getType value chooses the cell: 100 for the
 * locate-me button, 200 for a text section header, and anything else for a selectable city cell.
 * onBindViewHolder dispatches on the holder class. The location and city cells forward taps to the
 * OnAddCityClickListener after a FastClickUtil double-tap check. City cells take their background
 * and text-colour selectors from the global read mode when created. On each bind they then set
 * font size, the localized name, and the selected state for cities already in Utils.getCityList().
 */
package com.lu.ashionweather.adpater;

import com.lu.utils.LanguageUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.inter.OnAddCityClickListener;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.news.city.CityInfo;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.List;

public class AddCityRvGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only when a tap happens, so it can be set after the cells are bound; while it is null,
     * taps do nothing.
     */
    private OnAddCityClickListener onAddCityClickListener;
    private List<CityInfo> cityInfoList;

    public AddCityRvGridAdapter(List<CityInfo> cityInfoList) {
        this.cityInfoList = cityInfoList;
    }

    public void setOnAddCityClickListener(OnAddCityClickListener onAddCityClickListener) {
        this.onAddCityClickListener = onAddCityClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // These case values must match what getItemViewType returns from CityInfo.getType.
        switch (viewType) {
            case 100:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_addcity, parent, false);
                return new LocationViewHolder(view);
            case 200:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_addcity, parent, false);
                return new ItemTextViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_addcity, parent, false);
                return new ItemAddCityViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LocationViewHolder) {
            // 定位点击
            LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
            ReadModeUtils.setBackgroundResource(WeatherReadModeResource.BUTTON_BACKGROUND_10_SELECT, locationViewHolder.rlvLocation);
            // Fixed white text regardless of read mode, drawn over the read-mode button background
            // set just above.
            locationViewHolder.tvLocation.setTextColor(MyApplication.getContextObject().getResources().getColor(R.color.color_ffffff));

            locationViewHolder.rlvLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that come too soon after the previous one are dropped before reaching
                    // the listener.
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }

                    if (onAddCityClickListener != null) {
                        // The location cell reports true with no city; city cells report false
                        // together with their CityInfo.
                        onAddCityClickListener.onCityOrScenicClick(true, null);
                    }
                }
            });

        } else if (holder instanceof ItemTextViewHolder) {
            // Header rows reuse CityInfo and show only its getCity text.
            CityInfo cityInfo = cityInfoList.get(position);
            ((ItemTextViewHolder) holder).setText(cityInfo.getCity());

        } else if (holder instanceof ItemAddCityViewHolder) {
            // Final so the click listener created below captures this row's item.
            final CityInfo cityInfo = cityInfoList.get(position);
            ItemAddCityViewHolder itemAddCityViewHolder = (ItemAddCityViewHolder) holder;
            itemAddCityViewHolder.setCityInfo(cityInfo);

            // 城市点击
            itemAddCityViewHolder.tvCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }

                    if (onAddCityClickListener != null) {
                        // Tags the shared CityInfo object itself, so the source stays set on the
                        // list item after the tap.
                        cityInfo.setSource("HOT_CITY");
                        onAddCityClickListener.onCityOrScenicClick(false, cityInfo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return cityInfoList == null ? 0 : cityInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Not reached while the list is null, because getItemCount then returns zero.
        return cityInfoList.get(position).getType();
    }

    static class ItemTextViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemText;

        public ItemTextViewHolder(View itemView) {
            super(itemView);
            tvItemText = itemView.findViewById(R.id.tv_item_text);
            // The header colour is set only when the holder is created, so a read-mode change
            // reaches newly created headers only.
            ReadModeUtils.setTextColor(WeatherReadModeResource.TEXT_COLOR_99_ff_32, tvItemText);
        }

        public void setText(String text) {
            tvItemText.setText(text);
        }
    }

    static class ItemAddCityViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvCity;

        public ItemAddCityViewHolder(View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tv_city_itemCityAdd);
            Utils.setTextViewGravity(tvCity);

            updateBg();
        }

        /**
         * Picks background and text-colour selectors for day, night or product mode; with no read
         * mode set, the layout defaults stay. The text selectors key on the selected state that
         * setCityInfo sets.
         */
        private void updateBg() {
            if (ReadModeManager.readMode == null) {
                return;
            }
            switch (ReadModeManager.readMode) {
                case DAY:
                    tvCity.setBackground(ContextCompat.getDrawable(MyApplication.getContextObject(), R.drawable.selector_add_city_bg));
                    tvCity.setTextColor(MyApplication.getContextObject().getResources().getColorStateList(R.drawable.selector_add_city_text_color));
                    break;
                case NIGHT:
                    tvCity.setBackground(ContextCompat.getDrawable(MyApplication.getContextObject(), R.drawable.selector_add_city_bg_night));
                    tvCity.setTextColor(MyApplication.getContextObject().getResources().getColorStateList(R.drawable.selector_add_city_text_color_night));
                    break;
                case PRODUCT:
                    tvCity.setBackground(ContextCompat.getDrawable(MyApplication.getContextObject(), R.drawable.selector_add_city_bg_product));
                    tvCity.setTextColor(MyApplication.getContextObject().getResources().getColorStateList(R.drawable.selector_add_city_text_color_product));
                    break;
            }
        }

        /**
         * Scenic spots get a font size stepped down by Chinese name length. Up to 5 chars use the
         * standard 18/18/20/22 scale, and 6 chars use 16 for small and middle settings and 17 for
         * large and max. 7 chars use 15, and 8 or more use 13. Other cities use the standard
         * scale.
         */
        public void setCityInfo(CityInfo cityInfo) {
            // 设置字号
            if (cityInfo.isScenic()) {
                cityInfo.setNameChinese(cityInfo.getNameChinese());
                if (cityInfo.getNameChinese().length() <= 5) {
                    TextSizeManager.setTextSize_18_18_20_22(tvCity);
                } else if (cityInfo.getNameChinese().length() == 6) {
                    switch (TextSizeManager.textSizeType) {
                        case SMALL:
                        case MIDDLE:
                            TextSizeUtils.setTextSize_16(tvCity);
                            break;
                        case LARGE:
                        case MAX:
                            TextSizeUtils.setTextSize_17(tvCity);
                            break;
                    }
                } else if (cityInfo.getNameChinese().length() == 7) {
                    TextSizeUtils.setTextSize_15(tvCity);
                } else if (cityInfo.getNameChinese().length() >= 8) {
                    TextSizeUtils.setTextSize_13(tvCity);
                }

            } else {
                TextSizeManager.setTextSize_18_18_20_22(tvCity);
            }

            // 设置中英文
            tvCity.setText("");
            if (LanguageUtils.isChinaContainsTWUser()) {
                if (!TextUtils.isEmpty(cityInfo.getNameChinese())) {
                    tvCity.setText(cityInfo.getNameChinese());
                }
            } else {
                if (!TextUtils.isEmpty(cityInfo.getNameEnglish())) {
                    tvCity.setText(cityInfo.getNameEnglish());
                }
            }

            // Cities already in the user's list are marked selected, which drives the state-based
            // selectors.
            if (Utils.getCityList().contains(cityInfo.getId())) {
                tvCity.setSelected(true);
                switch (ReadModeManager.readMode) {
                    case DAY:
                        // In day mode a fixed colour replaces the selector for cities already
                        // added.
                        tvCity.setTextColor(MyApplication.getContextObject().getResources().getColor(R.color.color_03a9f4));
                        break;
                    case NIGHT:
                        break;
                    case PRODUCT:
                        break;
                }
            } else {
                tvCity.setSelected(false);
                switch (ReadModeManager.readMode) {
                    case DAY:
                        // Restores the day selector because a recycled holder may still carry the
                        // fixed colour set above; night and product cells keep the selector set in
                        // updateBg.
                        tvCity.setTextColor(MyApplication.getContextObject().getResources().getColorStateList(R.drawable.selector_add_city_text_color));
                        break;
                    case NIGHT:
                        break;
                    case PRODUCT:
                        break;
                }
            }
        }
    }

    static class LocationViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLocation;
        private final RelativeLayout rlvLocation;

        public LocationViewHolder(View itemView) {
            super(itemView);
            tvLocation = itemView.findViewById(R.id.tv_location);
            rlvLocation = itemView.findViewById(R.id.rlv_location);
            // Size is set once at creation, not per bind.
            TextSizeManager.setTextSize_18_18_20_22(tvLocation);
        }
    }
}
