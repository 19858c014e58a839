/*
 * Builds each grid cell in code: a vertical, centered LinearLayout with an ImageView first and a
 * TextView second. Cells are reused through convertView and bound from the adapter's own copy of
 * the items. A tap on a cell passes the item it shows to the GarbListener set at the time of the
 * tap.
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

import com.lu.ashionweather.bean.GarbBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggested items of a life index (icon over title); a tap on one goes to the GarbListener.
 */
public class DressSuggestGridViewAdapter extends BaseAdapter {

    public interface GarbListener {
        void onItem(GarbBean garbBean);
    }

    private final Context context;
    /**
     * The adapter owns this list. Changes to the caller's list do not show until update is called
     * again.
     */
    private final List<GarbBean> garbs = new ArrayList<>();
    private GarbListener listener;

    public DressSuggestGridViewAdapter(Context context) {
        this.context = context;
    }

    public void setOnGarbListener(GarbListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all items with a copy of the given list; a null list throws at addAll.
     * notifyDataSetChanged makes the grid rebind its cells.
     */
    public void update(List<GarbBean> list) {
        garbs.clear();
        garbs.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return garbs.size();
    }

    @Override
    public GarbBean getItem(int position) {
        return garbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is always one built below, so the cast and the child order (0 image, 1
        // text) hold.
        LinearLayout item = (LinearLayout) convertView;
        if (item == null) {
            item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.addView(new ImageView(context));
            item.addView(new TextView(context));
        }
        final GarbBean garb = getItem(position);
        ((ImageView) item.getChildAt(0)).setImageResource(garb.getIconRes());
        ((TextView) item.getChildAt(1)).setText(garb.getTitle());
        // A new click listener is set on each bind, so a reused cell reports the item it now
        // shows. The listener field is read at click time, so a later setOnGarbListener still
        // takes effect.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItem(garb);
                }
            }
        });
        return item;
    }
}
