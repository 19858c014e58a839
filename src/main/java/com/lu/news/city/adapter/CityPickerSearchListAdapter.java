/*
 * Adapts a caller-supplied list of `CityInfo` search results to a `ListView`-style `BaseAdapter`.
 * `getView` reuses convert views through a tagged `ViewHolder`. On every call it then reapplies
 * the name, the read-mode colors, the "本地"/current/location labelling and a text size from
 * `TextSizeManager.textSizeType`. Only the reference to the list is held, so edits the caller
 * makes show up after a data-set-changed notification.
 */
package com.lu.news.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.city.CityInfo;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.utils.PreferenceUtils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.List;

public class CityPickerSearchListAdapter extends BaseAdapter {

    private Context context;
    private List<CityInfo> citySearchList;

    /**
     * Views cached in the row's tag so a recycled row skips the `findViewById` lookups.
     */
    class ViewHolder{
        TextView tv_name;
        View ll_below;
    }

    /**
     * The list is stored as given; `getCount` calls `size()` on it, so a null list throws there.
     */
    public CityPickerSearchListAdapter(Context context,List<CityInfo> citySearchList){
        this.context = context;
        this.citySearchList = citySearchList;
    }

    @Override
    public int getCount() {
        return citySearchList.size();
    }

    @Override
    public CityInfo getItem(int i) {
        return citySearchList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow position rather than the city itself.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null){
            // Inflated with a null root, so layout_* attributes on the item layout's root are not
            // applied.
            view  = LayoutInflater.from(context).inflate(R.layout.item_city_search,null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.ll_below  = view.findViewById(R.id.ll_below);
            view.setTag(viewHolder);
        }else {
            // Only views created in the branch above carry a `ViewHolder` tag, so this cast
            // assumes the list reuses only its own rows.
            viewHolder = (ViewHolder) view.getTag();
        }

        String name = citySearchList.get(i).getNameChinese();
        viewHolder.tv_name.setText(name);
        // Background and colors are reset on every call. A recycled row may still be blue from a
        // previous city until the loop below decides again.
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND,view);
        ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.LINE_E8_8A,viewHolder.ll_below);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,viewHolder.tv_name);
        // Rereads the saved channels on every row; a null list or a null channel name would throw.
        List<ChannelItemEntity> mMyLists = PreferenceUtils.readChannelMyList(context,ChannelItemEntity.class);
        // Same first-match rules as the indexed picker. With a "本地" entry, the current city is
        // checked before the location city. A matching channel name marks the row blue, with the
        // location label preferred over the current one.
        for (int mM = 0; mM < mMyLists.size(); mM++){
            String nameMy = mMyLists.get(mM).getName();
            if (nameMy.equals("本地") && name.equals(SharedPreferenceUtils.mCurrtentCityName)) {
                viewHolder.tv_name.setText(name + " ( " + context.getResources().getString(R.string.label_currtent_city) + " ) ");
                ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, viewHolder.tv_name);
                break;
            } else if (nameMy.equals("本地") && name.equals(SharedPreferenceUtils.locationCityName) ) {
                viewHolder.tv_name.setText(name + " ( " + context.getResources().getString(R.string.label_location_city) + " ) ");
                ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, viewHolder.tv_name);
                break;
            }else if (name.equals(nameMy)){
                if(name.equals(SharedPreferenceUtils.locationCityName)){
                    viewHolder.tv_name.setText(name + " ( " + context.getResources().getString(R.string.label_location_city) + " ) ");
                }else if(name.equals(SharedPreferenceUtils.mCurrtentCityName)){
                    viewHolder.tv_name.setText(name + " ( " + context.getResources().getString(R.string.label_currtent_city) + " ) ");
                }else{
                    viewHolder.tv_name.setText(name);
                }
                ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE,viewHolder.tv_name);
                break;
            }
        }
        // Applied on every bind, so a changed size setting shows on the next refresh: 18 for SMALL
        // and MIDDLE, 20 for LARGE, 22 for MAX.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_18(viewHolder.tv_name);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_20(viewHolder.tv_name);
                break;
            case MAX:
                TextSizeUtils.setTextSize_22(viewHolder.tv_name);
                break;
        }
        return view;
    }
}
