/*
 * Adds a 10dp top gap above RecyclerView items. In suggestion mode, the item at promitLocation
 * sits flush unless fold is set.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.utils.DeviceUtil;

public class AnnounceItemDecoration extends RecyclerView.ItemDecoration {

    public int promitLocation;
    private boolean isSuggestion;
    private boolean isFold;

    public AnnounceItemDecoration(boolean isSuggestion){

        this.isSuggestion = isSuggestion;
    }

    public AnnounceItemDecoration(int promitLocation){

        this.isSuggestion = true;
        this.promitLocation = promitLocation;
    }

    public void setPromitLocation(int promitLocation) {
        this.promitLocation = promitLocation;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // With suggestion mode, promitLocation 2 and no fold, item 2 gets no gap and every other
        // item gets 10dp. With isSuggestion false, every item gets the gap.
        if (!isSuggestion || (position != promitLocation || isFold)) {
            outRect.top = DeviceUtil.dip2px(10);
        }
    }
}
