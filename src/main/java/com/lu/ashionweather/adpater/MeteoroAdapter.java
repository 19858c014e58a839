/*
 * Displays a read-only list of MeteoroItemInfo rows, each with an image resource, a title and a
 * description. isEnabled returns false, so rows cannot be clicked or selected. getView reuses
 * recycled rows through a ViewHolder kept in the view's tag.
 */
package com.lu.ashionweather.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.MeteoroItemInfo;

import java.util.ArrayList;

public class MeteoroAdapter extends BaseAdapter {
    Context context;
    /**
     * The list reference is stored as given, and getCount requires it to be non-null.
     */
    ArrayList<MeteoroItemInfo> meteoroDates;

    public MeteoroAdapter(Context context, ArrayList<MeteoroItemInfo> date) {
        this.context = context;
        this.meteoroDates = date;
    }

    @Override
    public int getCount() {
        return meteoroDates.size();
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public Object getItem(int position) {
        return meteoroDates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A holder is created only when a row is first inflated; recycled rows already carry one
        // in their tag.
        if (view == null) {
            ViewHolder holder = new ViewHolder();
            view = View.inflate(context, R.layout.meteoro_detail_listview_item, null);
            holder.img = (ImageView) view.findViewById(R.id.iv_item_img);
            holder.title = (TextView) view.findViewById(R.id.tv_item_title);
            holder.content = (TextView) view.findViewById(R.id.tv_item_describe);
            view.setTag(holder);
        }
        if (meteoroDates != null && meteoroDates.size() > 0) {
            ViewHolder holder = (ViewHolder) view.getTag();
            // Each field is read from the item at this position, so the image, title and text
            // always come from the same entry.
            holder.img.setImageResource(meteoroDates.get(position).getImg());
            holder.title.setText(meteoroDates.get(position).getTitle());
            holder.content.setText(meteoroDates.get(position).getContent());
        }
        return view;
    }

    class ViewHolder {
        private ImageView img;
        private TextView title;
        private TextView content;
    }
}
