/*
 * Builds each life index tile in code: a vertical, centered LinearLayout holding an icon, a title
 * TextView and a brief TextView. Tiles are reused through convertView. There is no click handling
 * here.
 */
package com.lu.ashionweather.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.bean.SuggestionAdsInfo;

import java.util.List;

/**
 * The life index tiles: icon, index name and its brief text.
 */
public class SuggestionGridViewAdpater extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is used directly. Edits to it reach the grid when notifyDataSetChanged is
     * called, and an index past its end throws in getItem.
     */
    private final List<SuggestionAdsInfo> datas;

    public SuggestionGridViewAdpater(Context context, List<SuggestionAdsInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public SuggestionAdsInfo getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is always one built below, so the cast holds and the children are in a
        // fixed order: 0 icon, 1 title, 2 brief text.
        LinearLayout item = (LinearLayout) convertView;
        if (item == null) {
            item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.addView(new ImageView(context));
            item.addView(new TextView(context));
            item.addView(new TextView(context));
        }
        // Binding resets all three children each time, so a reused tile shows none of its previous
        // item.
        SuggestionAdsInfo info = getItem(position);
        ((ImageView) item.getChildAt(0)).setImageResource(info.getImgId());
        ((TextView) item.getChildAt(1)).setText(info.getTitle());
        ((TextView) item.getChildAt(2)).setText(info.getContent());
        return item;
    }
}
