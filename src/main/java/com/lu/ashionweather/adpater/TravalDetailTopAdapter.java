/*
 * Binds comparison rows, each showing a left value, a right value and a centre label with an icon
 * above it. Each bean's type picks the centre label string and icon. Its changed code decides
 * which arrow points up and which points down, or hides both. Text sizes follow the app's
 * text-size setting and are applied once, when a holder is created.
 */
package com.lu.ashionweather.adpater;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.TravalTempCompareBean;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

import java.util.List;

/**
 * 出行详情首页recyclerview的适配器
 */
public class TravalDetailTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored as given, not copied; if it is null, no rows are shown.
     */
    private List<TravalTempCompareBean> travalTempCompareBeanList;

    public TravalDetailTopAdapter(List<TravalTempCompareBean> travalTempCompareBeanList) {
        this.travalTempCompareBeanList = travalTempCompareBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_detail_top, parent, false);
        TripDetailViewHolder holder = new TripDetailViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates TripDetailViewHolder, so this cast always holds.
        TripDetailViewHolder viewHolder = (TripDetailViewHolder) holder;
        final TravalTempCompareBean compareBean = travalTempCompareBeanList.get(position);

        Drawable drawable;
        // Types 1 to 4 each set a label string and a top icon; any other type leaves the centre
        // text and icon from the holder's last bind.
        switch (compareBean.type) {
            case 1:
                viewHolder.tvCenter.setText(MyApplication.getContext().getResources().getString(R.string.temperature));
                drawable = MyApplication.getContextObject().getResources().getDrawable(R.drawable.iv_temp_travel);
                // setCompoundDrawables draws each drawable at its own bounds, so every icon is
                // first given a 20 dp square.
                drawable.setBounds(0, 0, DeviceUtil.dip2px(20), DeviceUtil.dip2px(20));
                viewHolder.tvCenter.setCompoundDrawables(null, drawable, null, null);
                break;
            case 2:
                viewHolder.tvCenter.setText(MyApplication.getContext().getResources().getString(R.string.air_quality));
                drawable = MyApplication.getContextObject().getResources().getDrawable(R.drawable.iv_air_quality);
                drawable.setBounds(0, 0, DeviceUtil.dip2px(20), DeviceUtil.dip2px(20));
                viewHolder.tvCenter.setCompoundDrawables(null, drawable, null, null);
                break;
            case 3:
                viewHolder.tvCenter.setText(MyApplication.getContext().getResources().getString(R.string.hum));
                drawable = MyApplication.getContextObject().getResources().getDrawable(R.drawable.iv_humidity);
                drawable.setBounds(0, 0, DeviceUtil.dip2px(20), DeviceUtil.dip2px(20));
                viewHolder.tvCenter.setCompoundDrawables(null, drawable, null, null);
                break;
            case 4:
                viewHolder.tvCenter.setText(MyApplication.getContext().getResources().getString(R.string.suggestion_uv));
                drawable = MyApplication.getContextObject().getResources().getDrawable(R.drawable.iv_ultraviolet);
                drawable.setBounds(0, 0, DeviceUtil.dip2px(20), DeviceUtil.dip2px(20));
                viewHolder.tvCenter.setCompoundDrawables(null, drawable, null, null);
                break;
        }
        // Both arrows are made visible before the switch, so a holder that hid them for an
        // unchanged row shows them again when it is reused.
        viewHolder.ivIndicateLeft.setVisibility(View.VISIBLE);
        viewHolder.ivIndicateRight.setVisibility(View.VISIBLE);
        // 1 shows down on the left and up on the right, 2 shows the reverse, and 0 hides both; any
        // other value keeps the arrow images from the last bind.
        switch (compareBean.changed) {
            case 1:
                viewHolder.ivIndicateLeft.setImageResource(R.drawable.iv_down);
                viewHolder.ivIndicateRight.setImageResource(R.drawable.iv_up);
                break;
            case 2:
                viewHolder.ivIndicateLeft.setImageResource(R.drawable.iv_up);
                viewHolder.ivIndicateRight.setImageResource(R.drawable.iv_down);
                break;
            case 0:
                viewHolder.ivIndicateLeft.setVisibility(View.INVISIBLE);
                viewHolder.ivIndicateRight.setVisibility(View.INVISIBLE);
                break;
        }
        viewHolder.tvLeft.setText(compareBean.leftData);
        viewHolder.tvRight.setText(compareBean.rightData);
    }

    @Override
    public int getItemCount() {
        return travalTempCompareBeanList == null ? 0 : travalTempCompareBeanList.size();
    }

    /**
     * Text sizes are read from TextSizeManager only here, so a later change to the setting reaches
     * only holders created after it.
     */
    static class TripDetailViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLeft;
        private final ImageView ivIndicateLeft;
        private final TextView tvCenter;
        private final ImageView ivIndicateRight;
        private final TextView tvRight;

        public TripDetailViewHolder(View view) {
            super(view);
            tvLeft = view.findViewById(R.id.tv_left_itemtrip);
            ivIndicateLeft = view.findViewById(R.id.iv_indicate_left);
            tvCenter = view.findViewById(R.id.tv_center_itemTripDetailTop);
            ivIndicateRight = view.findViewById(R.id.iv_indicate_right);
            tvRight = view.findViewById(R.id.tv_right_itemtrip);

            // SMALL and MIDDLE share sizes; any other value keeps the sizes set in the layout.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_18(tvLeft, tvRight);
                    TextSizeUtils.setTextSize_12(tvCenter);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_20(tvLeft, tvRight);
                    TextSizeUtils.setTextSize_14(tvCenter);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_22(tvLeft, tvRight);
                    TextSizeUtils.setTextSize_16(tvCenter);
                    break;
                default:
                    break;
            }
        }
    }
}
