/*
 * Fills a plain list view with candidate cities for the add-city screen, one text row per
 * CityInfo. getView reuses rows through a tagged holder. setTextAndColor then builds the label
 * with getShowText and colours its " - " separated parts. The current read-mode background and
 * text size are applied on every bind. The list is supplied from outside through setCityInfoList
 * and is read only by position.
 */
package com.lu.ashionweather.adpater;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.utils.Utils;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;

import java.util.List;

public class AddCityListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;

    /**
     * May stay null until setCityInfoList runs; getCount then reports zero, so no row is
     * requested.
     */
    private List<CityInfo> cityInfoList;

    public AddCityListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cityInfoList == null ? 0 : cityInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.weather_add_city_listview_element, null);
            holder.cityTextView = (TextView) convertView.findViewById(R.id.cityTextView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Styling is re-applied on each bind, not only at inflation, so a recycled row follows the
        // current read mode and text-size setting.
        setTextAndColor(position, holder);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND_PRESS, convertView);

        TextSizeManager.setTextSize_18_18_20_22(holder.cityTextView);

        return convertView;
    }

    private static class ViewHolder {
        public TextView cityTextView;
    }

    /**
     * Splits the label on " - " and colours it by segment. For "Pudong - Shanghai - Shanghai" (28
     * chars) the first span covers 0–6. The last span starts at 28-8-3 = 17, so it includes the
     * separator before the final part, and the middle span covers 6 to 6+3+8 = 17. Name and leader
     * get the read-mode text colour and the last part gets the secondary colour. With two parts,
     * the second part takes the secondary colour whatever it holds.
     */
    private void setTextAndColor(int position, ViewHolder holder) {
        String text = getShowText(cityInfoList.get(position));

        int color1 = BaseApplication.getContext().getResources().getColor(ReadModeResource.READ_MODE_TEXT_COLOR);
        int color2 = BaseApplication.getContext().getResources().getColor(WeatherReadModeResource.TEXT_COLOR_80_8d_32);
        String[] array = text.split(" - ");

        SpannableStringBuilder style = new SpannableStringBuilder(text);
        if (array.length > 0) {
            style.setSpan(new ForegroundColorSpan(color1), 0, array[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (array.length >= 2) {
                style.setSpan(
                        new ForegroundColorSpan(color2),
                        text.length() - array[array.length - 1].length() - 3,
                        text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            if (array.length >= 3) {
                style.setSpan(
                        new ForegroundColorSpan(color1),
                        array[0].length(),
                        array[0].length() + 3 + array[1].length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }


        holder.cityTextView.setText(style);
    }

    /**
     * Builds "name", "name - leader", or either one followed by " - province". The leader is added
     * only when it is present and differs from the name. Chinese names are used when
     * isChinaContainsTWUser matches and a Chinese name exists; otherwise English names are used.
     * If the English name is empty too, the text starts with the separator, e.g. " - Hebei", which
     * splits into an empty first part and a single coloured tail.
     */
    private String getShowText(CityInfo cityInfo) {
        // POI search results carry their own ready-made label and skip the name rules below.
        if (cityInfo.isPoiSearch()) {
            return cityInfo.getPoiSearchNameList();
        }

        StringBuilder builder = new StringBuilder();
        if (Utils.isChinaContainsTWUser() && !TextUtils.isEmpty(cityInfo.getNameChinese())) {

            if (TextUtils.isEmpty(cityInfo.getLeaderZh())) {
                builder.append(cityInfo.getNameChinese());
            } else if (cityInfo.getNameChinese().equals(cityInfo.getLeaderZh())) {
                builder.append(cityInfo.getNameChinese());
            } else {
                builder.append(cityInfo.getNameChinese());
                builder.append(" - ");
                builder.append(cityInfo.getLeaderZh());
            }

        } else {
            if (!TextUtils.isEmpty(cityInfo.getNameEnglish())) {
                if (TextUtils.isEmpty(cityInfo.getLeaderEn())) {
                    builder.append(cityInfo.getNameEnglish());
                } else {
                    if (cityInfo.getNameEnglish().equals(cityInfo.getLeaderEn())) {
                        builder.append(cityInfo.getNameEnglish());
                    } else {
                        builder.append(cityInfo.getNameEnglish());
                        builder.append(" - ");
                        builder.append(cityInfo.getLeaderEn());
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(cityInfo.getProvince())) {
            builder.append(" - ");
            builder.append(cityInfo.getProvince());
        }
        return builder.toString();
    }

    /**
     * Only replaces the reference; no change notification is sent here.
     */
    public void setCityInfoList(List<CityInfo> cityInfoList) {
        this.cityInfoList = cityInfoList;
    }
}
