/*
 * Grid layout manager whose vertical scrolling can be switched off at runtime, keeping its span
 * count and orientation.
 */
package com.lu.news.view.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {
    public boolean scrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false makes the RecyclerView ignore vertical drags and flings, and super still
        // returns false for a horizontal grid.
        return scrollEnabled && super.canScrollVertically();
    }
}
