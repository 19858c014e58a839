/*
 * Grid adapter that shows one TextView cell per string in the given array, sizing the text from
 * the global text size setting and applying the read-mode background.
 */
package com.lu.ashionweather.almanac;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

public class QueryYiJiGridViewAdapter extends BaseAdapter {
    private Context context;
    private String[] datas;

    public QueryYiJiGridViewAdapter(Context context, String[] datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Cells are recycled: a view is inflated only when none is offered, and its TextView is
        // kept in a ViewHolder tag so reused cells skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.query_gridview_item, null);
            holder.name = ((TextView) convertView.findViewById(R.id.tv_name));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (datas != null && datas.length > 0) {
            holder.name.setText(datas[position]);
            // SMALL and MIDDLE share size 16, LARGE uses 18 and MAX uses 20.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_16(holder.name);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_18(holder.name);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_20(holder.name);
                    break;
            }
        }

        // Applied on every bind, recycled cells included, so each cell gets the current read-mode
        // background.
        ReadModeUtils.setBackgroundResource(WeatherReadModeResource.ALMANAC_QUERY_ITEM_BACKGROUND, holder.name);
        return convertView;
    }

    public class ViewHolder {
        TextView name;
    }
}
