/*
 * Recycler adapter for history rows with a normal mode and an edit mode. In edit mode a tap
 * toggles the item's checked flag, reports it to checkListener and redraws that row; otherwise the
 * tap goes to clickListener. Each bind copies the mode into the item, so the holder can show or
 * hide its check layout.
 */
package app.audio.listen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.audio.amListen.bean.HistoryBean;

import app.ui.album.HistoryCheckViewHolder;
import app.news.collect.ChannelHolder;
import com.lu.view.practicalRecyclerview.AbstractAdapter;

public class HistoryAdapter extends AbstractAdapter<HistoryBean, ChannelHolder> {
    private final Context context;

    public ItemClickListener<HistoryBean> clickListener;
    public ItemClickListener<HistoryBean> checkListener;

    /**
     * Read on every bind and tap; changed only through setEditMode.
     */
    private boolean editMode;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    private void onItemClicked(HistoryCheckViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        HistoryBean data = get(position);

        if (editMode) {
            // The flag lives on the bean itself, so checks survive scrolling and rebinding;
            // notifyItemChanged redraws just this row.
            data.checked = !data.checked;
            if (checkListener != null) {
                checkListener.onItemClick(data, position);
            }
            notifyItemChanged(position);
        } else {
            if (clickListener != null) {
                clickListener.onItemClick(data, position);
            }
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        // showCheckLayout is written only in onNewBindViewHolder, so rows must be rebound for the mode to
        // show.
        notifyDataChanged();
    }

    @Override
    public void onNewBindViewHolder(ChannelHolder holder, int position) {
        HistoryBean data = get(position);
        data.showCheckLayout = editMode;
        holder.setData(data);
    }

    @Override
    public ChannelHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        HistoryCheckViewHolder holder = new HistoryCheckViewHolder(parent);
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
        return holder;
    }

    public void setCheckListener(ItemClickListener<HistoryBean> checkListener) {
        this.checkListener = checkListener;
    }

    public void setClickListener(ItemClickListener<HistoryBean> clickListener) {
        this.clickListener = clickListener;
    }
}
