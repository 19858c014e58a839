/*
 * Gives each grid item horizontal gutters by its column, found as adapter position modulo
 * spanCount. The first column gets 8dp left and 4dp right, the last column gets 4dp left and 8dp
 * right, and the middle columns get 4dp on each side, so neighbouring items end up 8dp apart.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.utils.DeviceUtil;

/**
 * @Description 音频专辑 recyclerView子项偏移类
 */
public class TracksOrderItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;

    public TracksOrderItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        // With spanCount 3, position 4 gives 4 % 3 = 1, so it is a middle column with 4dp on each
        // side. With spanCount 1 this first branch always matches. A spanCount of 0 throws
        // ArithmeticException, and a position of -1 falls through to the 4dp/4dp branch.
        if (childAdapterPosition % spanCount == 0) {
            //左
            outRect.left = DeviceUtil.dip2px(8f);
            outRect.right = DeviceUtil.dip2px(4f);
        } else if (childAdapterPosition % spanCount == spanCount - 1) {
            //右
            outRect.left = DeviceUtil.dip2px(4f);
            outRect.right = DeviceUtil.dip2px(8f);
        } else {
            outRect.left = DeviceUtil.dip2px(4f);
            outRect.right = DeviceUtil.dip2px(4f);
        }
    }
}
