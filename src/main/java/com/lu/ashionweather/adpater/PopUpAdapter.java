/*
 * Supplies the rows of a popup text list from its own copy of the given strings. One row, chosen
 * by index, gets a blue text color. Each row's text size and height follow the global
 * TextSizeManager setting. setSelectedPosition only stores the index, so the caller must ask the
 * list to redraw before the highlight moves.
 */
package com.lu.ashionweather.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class PopUpAdapter extends BaseAdapter {

    private List<String> mList = new ArrayList<String>();
    private Context mContext;
    private int selectedPosition;

    public PopUpAdapter(List<String> list, int position, Context context) {

        // The list is copied, so later changes to the caller's list do not reach the adapter. A
        // null list throws from addAll.
        mList.clear();
        mList.addAll(list);
        mContext = context;
        selectedPosition = position;
    }

    public void setSelectedPosition(int position) {

        selectedPosition = position;
    }

    @Override
    public int getCount() {

        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a fresh view without reusing convertView, so rows that are not
        // selected keep the layout's default color with no reset.
        View v = LayoutInflater.from(mContext).inflate(R.layout.gaode_popup_item, parent, false);
        TextView tvName = (TextView) v.findViewById(R.id.tv_type_pop);
        tvName.setText(mList.get(position));
        if (selectedPosition == position) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_0077ff));
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tvName.getLayoutParams();
        // 按字体大小设置tvName的字号和行高
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_13(tvName);
                layoutParams.height = DeviceUtil.dip2px(24);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_15(tvName);
                layoutParams.height = DeviceUtil.dip2px(26);
                break;
            case MAX:
                TextSizeUtils.setTextSize_17(tvName);
                layoutParams.height = DeviceUtil.dip2px(28);
                break;
        }
        return v;
    }
}
