/*
 * Adds horizontal gaps to the content cells of a grid, using the column index that
 * NationalWeatherAdapter.nationalMap records for each adapter position. Outer columns get a 15 dp
 * edge margin, and inner columns split smaller gaps. Other view types, and positions missing from
 * the map, get no offset.
 */
package com.lu.ashionweather.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.adpater.NationalWeatherAdapter;
import com.lu.utils.DeviceUtil;

import java.util.HashMap;

public class NationalWeatherItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    public NationalWeatherItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (NationalWeatherAdapter.CONTENT_ITEM_TYPE == (holder.getItemViewType())) {
            final NationalWeatherAdapter.ItemContentViewHolder contentHolder = (NationalWeatherAdapter.ItemContentViewHolder) holder;
            final int adapterPosition = contentHolder.getAdapterPosition();

            // The shared static map is created empty if it is absent, so the lookup below returns
            // null and no offset is applied.
            if (NationalWeatherAdapter.nationalMap == null) {
                NationalWeatherAdapter.nationalMap = new HashMap<>();
            }

            final Integer indexValue = NationalWeatherAdapter.nationalMap.get(adapterPosition);
            if (null != indexValue) {
                final int index = indexValue.intValue();
                // The column is index modulo spanCount. With 4 columns, column 0 gets 15 dp on the
                // left, column 3 gets 15 dp on the right, column 1 gets 10 left and 5 right, and
                // column 2 gets 5 left and 10 right. With 3 columns, the middle column gets 7.5 dp
                // on each side.
                if (index % spanCount == 0) { // left item
                    outRect.left = DeviceUtil.dip2px(15);
                } else if (index % spanCount == (spanCount - 1)) {
                    outRect.right = DeviceUtil.dip2px(15);
                } else if (index % spanCount == 1) {
                    if (spanCount == 4) {
                        outRect.left = DeviceUtil.dip2px(10);
                        outRect.right = DeviceUtil.dip2px(5);
                    } else {
                        outRect.left = DeviceUtil.dip2px(7.5f);
                        outRect.right = DeviceUtil.dip2px(7.5f);
                    }
                } else {
                    outRect.left = DeviceUtil.dip2px(5);
                    outRect.right = DeviceUtil.dip2px(10);
                }
            }
        }
    }
}
