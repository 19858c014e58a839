/*
 * Builds a grid of cells for picking a range of tracks, twenty per cell. The cell count is
 * total_page, and onBindViewHolder turns each cell index into a label such as 21~40, using
 * total_count and the isAsc direction. A tap passes the cell index to OnTrackOrderClick, and
 * setAsc flips the direction and redraws every cell. Colours and base text size come from
 * ReadModeManager and TextSizeManager when each holder is created.
 */
package com.lu.ashionweather.xima.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.xima.listener.OnTrackOrderClick;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

/**
 * 专辑声音列表格子排序adapter
 */
public class TracksOrderGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isAsc;
    /**
     * Labels are computed from total_count alone. The last cell ends at the last track only when
     * total_page equals total_count / 20 rounded up, for example 3 cells for 45 tracks.
     */
    private int total_page;
    private int total_count;
    public TracksOrderGridAdapter(int total_page, int total_count, boolean isAsc) {
        this.total_page = total_page;
        this.total_count = total_count;
        this.isAsc = isAsc;
    }

    public void setAsc(boolean asc) {
        isAsc = asc;
        notifyDataSetChanged();
    }

    private OnTrackOrderClick onTrackOrderClick;

    public void setOnTrackClick(OnTrackOrderClick onTrackOrderClick) {
        this.onTrackOrderClick = onTrackOrderClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_track_order, viewGroup, false);
        final OrderViewHolder orderViewHolder = new OrderViewHolder(view);
        orderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastClickUtil.isFastDoubleClick reports as too quick are dropped
                // before the listener sees them.
                if(FastClickUtil.isFastDoubleClick()){
                    return;
                }
                if (onTrackOrderClick != null) {
                    onTrackOrderClick.onClick(orderViewHolder.getAdapterPosition());
                }
            }
        });
        return orderViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        // Ascending cell i covers i*20+1 up to (i+1)*20, clamped to total_count. With 45 tracks,
        // cell 0 reads 1~20 and cell 2 reads 41~45.
        if (isAsc) {
            holder.tvItemTrack.setText(new StringBuffer()
                    .append(i * 20 + 1).append("~").append((i + 1) * 20 > total_count ? total_count : (i + 1) * 20));
        } else {
            //倒序
            long startIndex = total_count - (i + 1) * 20 + 1;
            // Example with total_count 45: cell 0 reads 45~26 and cell 2 reads 5~1, since a start
            // at or below 1 is clamped to 1.
            holder.tvItemTrack.setText(new StringBuffer()
                    .append(total_count - i * 20).append("~").append(startIndex <= 1 ? 1 : startIndex));
        }
        // Nine-character labels such as 1001~1020 get 14.5dip under MIDDLE. The else branch resets
        // shorter labels to size 15, because a recycled holder may still carry 14.5 from an
        // earlier bind.
        if (holder.tvItemTrack.getText().length() >= 9 && TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MIDDLE) {
            holder.tvItemTrack.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.5f);
        } else if (TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MIDDLE) {
            TextSizeUtils.setTextSize_15(holder.tvItemTrack);
        }
    }

    @Override
    public int getItemCount() {
        // One cell per page, so a total_page of 0 shows no cells.
        return total_page;
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView tvItemTrack;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvItemTrack = itemView.findViewById(R.id.tv_item_track);
            // Set once per holder, so a change of size type reaches only holders created after it.
            // Under MIDDLE, binding may still override this size.
            switch (TextSizeManager.textSizeType) {
                case LARGE:
                    TextSizeUtils.setTextSize_17(tvItemTrack);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_19(tvItemTrack);
                    break;
                case MIDDLE:
                case SMALL:
                    TextSizeUtils.setTextSize_15(tvItemTrack);
                    break;
            }

            // Background selector and text colour follow the read mode at creation time. Any mode
            // other than NIGHT, PRODUCT and DAY leaves the layout defaults.
            switch (ReadModeManager.readMode) {
                case NIGHT:
                    //夜间模式
                    tvItemTrack.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner8dp_track_order_selector_night));
                    tvItemTrack.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_e0e0e0));
                    break;
                case PRODUCT:
                    //护眼模式
                    tvItemTrack.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner8dp_track_order_selector_protect));
                    tvItemTrack.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_333333));
                    break;
                case DAY:
                    //日间模式
                    tvItemTrack.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner8dp_track_order_selector_day));
                    tvItemTrack.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_333333));
                    break;
                default:
                    break;
            }
        }
    }
}
