/*
 * Shows play history rows in two modes. In normal mode a row tap is passed to the normal listener.
 * In edit mode a tap toggles the item's checked flag, tells the edit listener, and redraws that
 * row. Each bind copies the current mode into the item's showCheckLayout, so switching modes
 * through enableEdit and rebinding every row shows or hides the check layout on all rows.
 */
package com.lu.ashionweather.audio.amListen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lu.ashionweather.audio.amListen.bean.HistoryBean;
import com.lu.ashionweather.xima.adapter.viewholder.HistoryViewStyle;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.view.practicalRecyclerview.AbstractAdapter;

public class AmListenHistoryRecyclerAdapter extends AbstractAdapter<HistoryBean, BaseVHStyle> {

    /**
     * Current mode; read on every click and every bind, so changing it only takes effect on rows
     * that are bound again.
     */
    private boolean editable;
    private final Context context;
    private ItemClickListener<HistoryBean> normalListener;
    private ItemClickListener<HistoryBean> editableListener;

    public AmListenHistoryRecyclerAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected BaseVHStyle onNewCreateViewHolder(ViewGroup parent, int viewType) {
        HistoryViewStyle baseVHStyle = new HistoryViewStyle(parent);
        baseVHStyle.itemView.setOnClickListener(v -> {
            int position = baseVHStyle.getAdapterPosition();
            HistoryBean data = get(position);
            // The flag is flipped before the edit listener runs, so the listener already sees the
            // new checked value; notifyItemChanged then rebinds the row to show it.
            if (editable) {
                data.checked = !data.checked;
                if (editableListener != null) editableListener.onItemClick(data, position);
                notifyItemChanged(position);
            } else {
                if (normalListener != null) normalListener.onItemClick(data, position);
            }
        });
        return baseVHStyle;
    }

    @Override
    protected void onNewBindViewHolder(BaseVHStyle holder, int position) {
        HistoryBean data = get(position);
        // The mode is written into the item itself on every bind, which is how the holder learns
        // whether to show the check layout.
        data.showCheckLayout = editable;
        holder.setData(data);
    }

    public void setNormalItemClickListener(ItemClickListener<HistoryBean> normalListener) {
        this.normalListener = normalListener;
    }

    public void setEditableItemClickListener(ItemClickListener<HistoryBean> editableListener) {
        this.editableListener = editableListener;
    }

    /**
     * A full data refresh is required because every visible row must be rebound to pick up the new
     * showCheckLayout value.
     */
    public void enableEdit(boolean editable) {
        this.editable = editable;
        notifyDataChanged();
    }

}
