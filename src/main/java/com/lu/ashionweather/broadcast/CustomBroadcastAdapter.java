/*
 * RecyclerView adapter that lists BroadcastBean rows, each with a name, a read-only checkbox and a
 * drag handle, and lets the user reorder every row except the first. Row 0 is pinned: it shows a
 * text label instead of the handle, its clicks are ignored, and ItemDragCallback refuses any move
 * from or onto it. A drag starts only when the handle is touched, because long-press dragging is
 * disabled. Each accepted move swaps entries in the list passed to the constructor, and the move
 * is reported to OnMoveListener with positions counted from the first movable row. Row clicks go
 * to OnClickItemListener with the current adapter position.
 */
package com.lu.ashionweather.broadcast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;

public class CustomBroadcastAdapter extends RecyclerView.Adapter<CustomBroadcastAdapter.CustomBroadcastViewHolder> {


    /**
     * This is the caller's own list reference, so drag swaps reorder the caller's list in place
     * and the caller sees the new order.
     */
    private ArrayList<BroadcastBean> mBroadcastBeanArrayList;
    private LayoutInflater mLayoutInflater;
    public CustomBroadcastAdapter.OnClickItemListener mOnClickItemListener;
    /**
     * Created in onAttachedToRecyclerView; the drag handle's touch listener in onBindViewHolder
     * calls startDrag on it.
     */
    private ItemTouchHelper itemTouchHelper;
    private OnMoveListener onMoveListener;

    /**
     * Computed once in the constructor, so a later change in VIP state or associator visibility
     * only shows up when a new adapter is created.
     */
    private boolean showVipAndUserNOVip;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Long-press drag is switched off in this callback, so the handle's touch listener is the
        // only way a drag begins.
        ItemDragCallback callback = new ItemDragCallback();
        //实例化ItemTouchHelper对象
        itemTouchHelper = new ItemTouchHelper(callback);
        //绑定到recycleView上
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public CustomBroadcastAdapter(Context context, ArrayList<BroadcastBean> mBroadcastBeanArrayList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mBroadcastBeanArrayList = mBroadcastBeanArrayList;
        showVipAndUserNOVip = AssociatorManager.getInstance().isShow() && !UserInfo.IS_VALID_VIP();
    }

    @Override
    public CustomBroadcastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomBroadcastViewHolder holder = new CustomBroadcastViewHolder(mLayoutInflater.inflate(R.layout.item_custom_broadcast, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomBroadcastAdapter.CustomBroadcastViewHolder holder, int position) {
        BroadcastBean mBroadcastBean = mBroadcastBeanArrayList.get(position);
        String name = mBroadcastBean.getName();
        // When the flag is set, the displayed name is rewritten but the bean keeps its original
        // name; replace() changes every occurrence of "48" or "15", not just the leading one.
        if(showVipAndUserNOVip){
            if(name.startsWith("48")){
                name = name.replace("48","24");
            }else if(name.startsWith("15")){
                name = name.replace("15","多");
            }
        }
        holder.tvCustomBroadcastName.setText(name);
        // The checkbox only mirrors getSelect(); it is made non-clickable so it never toggles by
        // itself and the bean's state stays the single source.
        holder.cbDragCustomBroadcast.setChecked(mBroadcastBean.getSelect());
        holder.cbDragCustomBroadcast.setClickable(false);
        //位置一固定显示，不可选取
        if (position == 0) {
            holder.tvDragCustomBroadcast.setVisibility(View.VISIBLE);
            holder.ivDragCustomBroadcast.setVisibility(View.GONE);
            holder.cbDragCustomBroadcast.setAlpha(0.5f);
        } else {
            holder.tvDragCustomBroadcast.setVisibility(View.GONE);
            holder.ivDragCustomBroadcast.setVisibility(View.VISIBLE);
        }

        // Margins and backgrounds are set in every branch because holders are recycled between
        // positions. The top row gets a 12dp top margin and the top background, and the last row
        // gets a 70dp bottom margin and the bottom background. With a single item, only the
        // position 0 branch runs, so that row gets top styling.
        if (position == 0) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.llCustomBroadcast.getLayoutParams();
            lp.setMargins(0, DeviceUtil.dip2px(12), 0, 0);
            holder.llCustomBroadcast.setLayoutParams(lp);
            ReadModeUtils.setBackgroundResource(WeatherReadModeResource.ITEM_CUSTOM_BROADCAST_TOP, holder.llCustomBroadcast);
        } else if (position == mBroadcastBeanArrayList.size() - 1) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.llCustomBroadcast.getLayoutParams();
            lp.setMargins(0, 0, 0, DeviceUtil.dip2px(70));
            holder.llCustomBroadcast.setLayoutParams(lp);
            ReadModeUtils.setBackgroundResource(WeatherReadModeResource.ITEM_CUSTOM_BROADCAST_BOTTOM, holder.llCustomBroadcast);
        } else {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.llCustomBroadcast.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            holder.llCustomBroadcast.setLayoutParams(lp);
            ReadModeUtils.setBackgroundResource(ReadModeResource.BACKGROUND_ff_1c_d3, holder.llCustomBroadcast);
        }

        holder.llCustomBroadcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within FastClickUtil's interval are dropped.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Row 0 never reports a click. The position is read at click time, so a row
                // moved by a drag reports where it is now.
                int clickPosition = holder.getAdapterPosition();
                if(clickPosition<=0){
                    return;
                }
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClickItem(v, clickPosition);
                }
            }
        });

        // The drag begins on ACTION_DOWN, with no delay. Returning true consumes every touch event
        // on the handle, so the handle itself never produces a row click.
        holder.ivDragCustomBroadcast.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        itemTouchHelper.startDrag(holder);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mBroadcastBeanArrayList == null ? 0 : mBroadcastBeanArrayList.size();
    }

    public void setOnClickItemListener(CustomBroadcastAdapter.OnClickItemListener mOnClickItemListener) {
        this.mOnClickItemListener = mOnClickItemListener;
    }

    /**
     * Holds the row views. Read-mode colors and text sizes are applied once when the holder is
     * created, not on each bind.
     */
    class CustomBroadcastViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llCustomBroadcast;
        private CheckBox cbDragCustomBroadcast;
        public TextView tvCustomBroadcastName;
        public TextView tvDragCustomBroadcast;
        private ImageView ivDragCustomBroadcast;

        public CustomBroadcastViewHolder(View itemView) {
            super(itemView);
            llCustomBroadcast = itemView.findViewById(R.id.ll_custom_broadcast);
            cbDragCustomBroadcast = itemView.findViewById(R.id.cb_drag_custom_broadcast);
            tvCustomBroadcastName = itemView.findViewById(R.id.tv_custom_broadcast_name);
            tvDragCustomBroadcast = itemView.findViewById(R.id.tv_drag_custom_broadcast);
            ivDragCustomBroadcast = itemView.findViewById(R.id.iv_drag_custom_broadcast);

            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvCustomBroadcastName);
            ReadModeUtils.setTextColor(WeatherReadModeResource.TEXT_COLOR_99_8d_32, tvDragCustomBroadcast);

            TextSizeManager.setTextSize_14_14_16_18(tvDragCustomBroadcast);
            TextSizeManager.setTextSize_16_16_18_20(tvCustomBroadcastName);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(View view, int position);
    }

    /**
     * Drives handle-started vertical drags and keeps row 0 in place.
     */
    class ItemDragCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean isLongPressDragEnabled() {
            //设置不能长按拖动
            return false;
        }

        /**
         * Only UP and DOWN drag directions are returned and no swipe flags, so onSwiped is never
         * reached and stays empty.
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

            //返回需要的flag，设置拖动时监听上下移动
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {

            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();

            // Any move that involves position 0 is rejected, so the pinned first row can neither
            // be dragged nor displaced.
            if(fromPosition<=0||toPosition<=0){
                return false;
            }

            // Each call swaps just the two given positions in the backing list and then tells the
            // RecyclerView so the rows animate to match.
            Collections.swap(mBroadcastBeanArrayList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);

            if (onMoveListener != null) {
                // Both positions are lowered by one so the listener counts from the first movable
                // row. For example, dragging adapter row 3 onto row 2 reports onMove(2, 1).
                onMoveListener.onMove(fromPosition - 1, toPosition - 1);
            }

            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    }

    public interface OnMoveListener {
        /**
         * Positions are zero-based among the rows after the pinned first row.
         */
        void onMove(int fromPosition, int toPosition);//移动
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }
}
