/*
 * Builds a custom AMap info window for every marker. It inflates layout_infoview, copies the
 * marker's title and snippet into it, and scales the text sizes and minimum frame size to the
 * global text-size setting. getInfoContents returns null, so this adapter adds nothing there.
 */
package com.lu.ashionweather.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

public class MyAMapInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private Context context;

    public MyAMapInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // A fresh view is inflated with no parent on every call, so nothing is shared between
        // markers.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_infoview, null);
        LinearLayout ll = view.findViewById(R.id.ll_out_infoView);
        TextView tvTitle = view.findViewById(R.id.tv_title_infoView);
        TextView tvSnippet = view.findViewById(R.id.tv_Snippet_infoView);

        // hideInfoWindow is requested when either the title or the snippet is empty; the view is
        // still filled and returned below.
        if (TextUtils.isEmpty(marker.getTitle())||TextUtils.isEmpty(marker.getSnippet())) {
            marker.hideInfoWindow();
        }

        tvTitle.setText(marker.getTitle());
        tvSnippet.setText(marker.getSnippet());

        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_14(tvTitle);
                TextSizeUtils.setTextSize_12(tvSnippet);
                // Minimum sizes are given in dp and converted to pixels, and they grow with the
                // text size, from 85x46 dp for SMALL and MIDDLE up to 96x56 dp for MAX.
                ll.setMinimumWidth(DeviceUtil.dip2px(85));
                ll.setMinimumHeight(DeviceUtil.dip2px(46));
                break;
            case LARGE:
                TextSizeUtils.setTextSize_16(tvTitle);
                TextSizeUtils.setTextSize_14(tvSnippet);
                ll.setMinimumWidth(DeviceUtil.dip2px(87));
                ll.setMinimumHeight(DeviceUtil.dip2px(51));
                break;
            case MAX:
                TextSizeUtils.setTextSize_18(tvTitle);
                TextSizeUtils.setTextSize_16(tvSnippet);
                ll.setMinimumWidth(DeviceUtil.dip2px(96));
                ll.setMinimumHeight(DeviceUtil.dip2px(56));
                break;
        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
