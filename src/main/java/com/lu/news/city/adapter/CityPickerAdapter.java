/*
 * Backs an indexed, letter-grouped city list built on the indexablerv `IndexableAdapter`, creating
 * and binding section-title rows and city rows. Both row types get read-mode backgrounds and
 * colors, and a text size picked from the global `TextSizeManager.textSizeType` when the holder is
 * created. Title binding and content binding share the `title` and `isHide` fields. A newly seen
 * section title arms a one-shot flag, and the next city row bound consumes it and hides its
 * `ll_above` view. Each city row rereads the saved channel list from preferences to decide whether
 * to add a current-city or location-city label and turn the name blue.
 */
package com.lu.news.city.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.city.bean.CityPickerEntity;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.utils.PreferenceUtils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CityPickerAdapter extends IndexableAdapter<CityPickerEntity> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private String fristString;
    private String tempString;

    /**
     * Keeps the context for resource strings and preference reads at bind time, and builds the
     * inflater once for every holder.
     */
    public CityPickerAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflated against the parent with attach false, so the layout's own layout params are
        // honoured while the RecyclerView does the attaching.
        View view = mLayoutInflater.inflate(R.layout.item_index_city_picker, parent, false);
        // The row background is set once per holder here, not again in the bind methods.
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND, view);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.item_city_picker, parent, false);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND, view);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE, vh.tv);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, vh.tv);
        // A non-null title different from the last one bound marks a new section, e.g. binding "B"
        // after "A" sets the flag. Binding "A" again leaves the flag as it was.
        if (indexTitle != null && !indexTitle.equals(title)) {
            isHide = true;
            title = indexTitle;
        }

    }

    /**
     * Last section title seen by `onBindTitleViewHolder`; null until the first title bind.
     */
    private String title;
    /**
     * One-shot flag set by title binding and cleared by the next content bind.
     */
    private boolean isHide = false;

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityPickerEntity entity) {
        ContentVH vh = (ContentVH) holder;
        // Reset first because a recycled holder may still carry GONE from an earlier section
        // start.
        vh.ll_above.setVisibility(View.VISIBLE);

        // Clearing the flag here limits the hidden `ll_above` to one city row per new title.
        if (isHide) {
            vh.ll_above.setVisibility(View.GONE);
            isHide = false;
        } else {
            vh.ll_above.setVisibility(View.VISIBLE);
        }


        // Default plain label and normal color; the loop below may overwrite both.
        vh.tvName.setText(entity.getNameChinese());
        ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.LINE_E8_8A, vh.ll_above);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, vh.tvName);

        // Read from preferences on every bind; the result is used directly, so a null list or a
        // null channel name would throw.
        List<ChannelItemEntity> mMyLists = PreferenceUtils.readChannelMyList(mContext, ChannelItemEntity.class);
        String name = entity.getNameChinese();
        // First match wins through `break`. A "本地" entry adds the current-city label if the name
        // equals `mCurrtentCityName`, checked before `locationCityName`. An entry equal to the
        // city name colours it blue. Example: list ["本地"] with the name equal to the current city
        // gives "name ( <current label> ) " in blue.
        for (int i = 0; i < mMyLists.size(); i++) {
            String nameMy = mMyLists.get(i).getName();
            if (nameMy.equals("本地") && name.equals(SharedPreferenceUtils.mCurrtentCityName)) {
                vh.tvName.setText(name + " ( " + mContext.getResources().getString(R.string.label_currtent_city) + " ) ");
                ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, vh.tvName);
                vh.tvName.setText(name + " ( " + mContext.getResources().getString(R.string.label_currtent_city) + " ) " );
                ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, vh.tvName);
                break;
            } else if (nameMy.equals("本地") && name.equals(SharedPreferenceUtils.locationCityName)) {
                vh.tvName.setText(name + " ( " + mContext.getResources().getString(R.string.label_location_city) + " ) ");
                ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, vh.tvName);
                vh.tvName.setText(name + " ( " + mContext.getResources().getString(R.string.label_location_city) + " ) " );
                ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, vh.tvName);
                break;
            } else if (name.equals(nameMy)) {
                if (name.equals(SharedPreferenceUtils.locationCityName)) {
                    vh.tvName.setText(name + " ( " + mContext.getResources().getString(R.string.label_location_city) + " ) ");
                } else if (name.equals(SharedPreferenceUtils.mCurrtentCityName)) {
                    vh.tvName.setText(name + " ( " + mContext.getResources().getString(R.string.label_currtent_city) + " ) ");
                } else {
                    vh.tvName.setText(name);
                }
                ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, vh.tvName);
                break;
            }
        }
    }

    /**
     * Holder for section-title rows. Text size is fixed at creation: 16 for SMALL and MIDDLE, 18
     * for LARGE, 20 for MAX.
     */
    private class IndexVH extends RecyclerView.ViewHolder {

        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_16(tv);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_18(tv);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_20(tv);
                    break;
            }
        }
    }

    /**
     * Holder for city rows. Its sizes run one step above the titles: 18, 20, 22.
     */
    private class ContentVH extends RecyclerView.ViewHolder {

        TextView tvName;
        View ll_above;
        View ll_below;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ll_above = itemView.findViewById(R.id.ll_above);
            ll_above.setVisibility(View.VISIBLE);
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_18(tvName);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_20(tvName);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_22(tvName);
                    break;
            }
        }
    }
}
