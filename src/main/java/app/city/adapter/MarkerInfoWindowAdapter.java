/*
 * Builds the custom info window for AMap markers. Each call inflates a fresh item_marker layout,
 * fills it with the marker's title and snippet, and sizes the text and the content box by the
 * global TextSizeManager.textSizeType. getInfoContents returns null, so the view built in
 * getInfoWindow is the only custom view supplied.
 */
package app.city.adapter;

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

import app.util.DeviceUtils;
import com.lu.textsize.TextSizeUtils;

public class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {

    public Context context;

    public MarkerInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // A new view is inflated on every call with no parent, so nothing is shared between
        // markers.
        View viewLayout = LayoutInflater.from(context).inflate(
                R.layout.item_marker, null);

        LinearLayout layoutContent = viewLayout.findViewById(R.id.item_marker_content);

        TextView tvTitle = viewLayout.findViewById(R.id.item_marker_title);

        TextView tvSnippet = viewLayout.findViewById(R.id.item_marker_sub_title);

        // If either text is empty, the window is asked to hide, but the filled view is still built
        // and returned below.
        if (TextUtils.isEmpty(marker.getTitle()) || TextUtils.isEmpty(marker.getSnippet())) {
            marker.hideInfoWindow();
        }

        tvTitle.setText(marker.getTitle());
        tvSnippet.setText(marker.getSnippet());

        // Each step up in text size raises the minimum box, from 85×46 dp for small and middle to
        // 87×51 dp and then 96×56 dp, so larger text still fits.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextNormal(tvTitle);
                TextSizeUtils.setTextSmall(tvSnippet);

                layoutContent.setMinimumWidth(DeviceUtils.dpToPx(85.0F));
                layoutContent.setMinimumHeight(DeviceUtils.dpToPx(46.0F));
                break;
            case LARGE:
                TextSizeUtils.setTextLarge(tvTitle);
                TextSizeUtils.setTextNormal(tvSnippet);

                layoutContent.setMinimumWidth(DeviceUtils.dpToPx(87.0F));
                layoutContent.setMinimumHeight(DeviceUtils.dpToPx(51.0F));
                break;
            case MAX:
                TextSizeUtils.setTextHuge(tvTitle);
                TextSizeUtils.setTextLarge(tvSnippet);

                layoutContent.setMinimumWidth(DeviceUtils.dpToPx(96.0F));
                layoutContent.setMinimumHeight(DeviceUtils.dpToPx(56.0F));
                break;
        }

        return viewLayout;
    }
}
