/*
 * Displays a list of Track items using one of two row styles, picked by the isPlayDetail flag
 * given to the constructor. The create step attaches a click listener to each row. After a
 * double-click filter, that listener passes the row's adapter position to the current
 * OnTrackClick. The bind step passes the Track to the row. The plain style also gets the current
 * order flag and the total count. setAsc and setTotalCount only change rows bound after the call.
 */
package com.lu.ashionweather.xima.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.xima.adapter.viewholder.XiMaTrackListPlayViewStyle;
import com.lu.ashionweather.xima.adapter.viewholder.XiMaTrackListViewStyle;
import com.lu.ashionweather.xima.listener.OnTrackClick;
import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.view.practicalRecyclerview.AbstractAdapter;

public class XiMaTrackListAdapter extends AbstractAdapter<Track, BaseVHStyle> {

    /**
     * isPlayDetail is set only in the constructor and decides both the holder class created and
     * the cast done on bind, so both branches must keep using the same flag; isAsc can change
     * later through setAsc.
     */
    private boolean isAsc, isPlayDetail;

    /**
     * Stays 0 until setTotalCount is called and is only handed to the plain list style on bind.
     */
    private int totalCount;

    /**
     * Read when a click happens rather than when the holder is made, so a listener set after rows
     * exist still receives clicks; while null, clicks are dropped.
     */
    private OnTrackClick onTrackClick;

    public XiMaTrackListAdapter(boolean isAsc, boolean isPlayDetail) {
        this.isAsc = isAsc;
        this.isPlayDetail = isPlayDetail;
    }

    /**
     * Nothing is refreshed here; rows already on screen keep their old order display until they
     * are bound again.
     */
    public void setAsc(boolean asc) {
        isAsc = asc;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    protected BaseVHStyle onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (isPlayDetail) {
            XiMaTrackListPlayViewStyle xiMaTrackListPlayViewStyle = new XiMaTrackListPlayViewStyle(parent);
            xiMaTrackListPlayViewStyle.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    int adapterPosition = xiMaTrackListPlayViewStyle.getAdapterPosition();
                    // getAdapterPosition is negative while the holder is being removed or its
                    // layout is pending, so such clicks are ignored instead of passing an invalid
                    // index.
                    if (onTrackClick != null && adapterPosition >= 0) {
                        onTrackClick.onClick(adapterPosition);
                    }
                }
            });
            return xiMaTrackListPlayViewStyle;
        }
        XiMaTrackListViewStyle xiMaTrackListViewStyle = new XiMaTrackListViewStyle(parent);
        xiMaTrackListViewStyle.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                int adapterPosition = xiMaTrackListViewStyle.getAdapterPosition();
                if (onTrackClick != null && adapterPosition >= 0) {
                    onTrackClick.onClick(adapterPosition);
                }
            }
        });
        return xiMaTrackListViewStyle;
    }


    @Override
    protected void onNewBindViewHolder(BaseVHStyle holder, int position) {
        // The cast relies on onNewCreateViewHolder having used the same isPlayDetail branch, so
        // every holder here is of the matching class.
        if (isPlayDetail) {
            ((XiMaTrackListPlayViewStyle) holder).setData(get(position));
        } else {
            ((XiMaTrackListViewStyle) holder).setTrackData(get(position), isAsc, totalCount);
        }
    }




    public void setOnTrackClick(OnTrackClick onTrackClick) {
        this.onTrackClick = onTrackClick;
    }
}
