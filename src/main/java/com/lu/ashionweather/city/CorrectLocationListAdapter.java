/*
 * Single-choice list of candidate locations in which exactly one row shows a check mark.
 * selectIndex starts at 0, so the first row appears checked before any tap. Tapping a row moves
 * selectIndex there, reports the position and bean to OnSelectLocationClickListener, then rebinds
 * the whole list so the old check mark disappears. Read-mode colors, text size and the divider
 * shown only under the last row are reapplied on every bind.
 */
package com.lu.ashionweather.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;

import java.util.List;

public class CorrectLocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnSelectLocationClickListener mOnSelectLocationClickListener;

    private List<CorrectLocationBean> correctLocationBeanList;

    /**
     * Index of the checked row. It is not adjusted when the list changes, so it stays at its old
     * value after the data is replaced.
     */
    private int selectIndex;

    public CorrectLocationListAdapter(List<CorrectLocationBean> correctLocationBeanList, FragmentActivity activity){
        this.correctLocationBeanList = correctLocationBeanList;
        selectIndex = 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_correct_location, parent, false);
        CorrectLocationViewHolder viewHolder = new CorrectLocationViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CorrectLocationViewHolder viewHolder = (CorrectLocationViewHolder) holder;
        final CorrectLocationBean correctLocationBean = correctLocationBeanList.get(position);
        viewHolder.tvName.setText(correctLocationBean.getLocationName());
        // The handler captures the position from bind time; notifyDataSetChanged after each tap
        // rebinds every row, which refreshes these captured values.
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // For example, tapping row 2 of 3 sets selectIndex to 2, passes (2, bean) to the
                // listener, and after the rebind only row 2 shows its check mark.
                selectIndex = position;
                if(mOnSelectLocationClickListener!=null){
                    mOnSelectLocationClickListener.onLocationClick(position,correctLocationBean);
                }
                notifyDataSetChanged();
            }
        });

        if(position==selectIndex){
            viewHolder.ivCheckBox.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the check mark's space, so names stay aligned
            // across rows.
            viewHolder.ivCheckBox.setVisibility(View.INVISIBLE);
        }

        //阅读模式处理
        ReadModeUtils.setBackgroundResource(WeatherReadModeResource.BACKGROUND_ff_00_d3_PRESS, viewHolder.llItem);
        ReadModeUtils.setTextColor(ReadModeResource.TEXT_COLOR_33_ff_32, viewHolder.tvName);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE_SELECT, viewHolder.lineView);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE, viewHolder.bottomView);
        // Only the last row shows the bottom line; recycled rows are reset to GONE so the line
        // never repeats.
        if (position == correctLocationBeanList.size() - 1) {
            viewHolder.bottomView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomView.setVisibility(View.GONE);
        }

        //字体设置生效
        TextSizeManager.setTextSize_18_18_20_22(viewHolder.tvName);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows.
        return correctLocationBeanList == null || correctLocationBeanList.isEmpty() ? 0 : correctLocationBeanList.size();
    }

    public void setOnItemClickListener(OnSelectLocationClickListener mOnSelectLocationClickListener) {
        this.mOnSelectLocationClickListener = mOnSelectLocationClickListener;
    }

    static class CorrectLocationViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout llItem;
        private ConstraintLayout llContent;
        private TextView tvName;
        private ImageView ivCheckBox;
        private View lineView;
        private View bottomView;

        public CorrectLocationViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            llContent = itemView.findViewById(R.id.cl_content);
            tvName = itemView.findViewById(R.id.tvLocationName);
            ivCheckBox = itemView.findViewById(R.id.checkbox);
            lineView = itemView.findViewById(R.id.line);
            bottomView = itemView.findViewById(R.id.bottom);
        }
    }

    public interface OnSelectLocationClickListener {
        void onLocationClick(int position, CorrectLocationBean correctLocationBean);
    }
}
