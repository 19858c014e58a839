/*
 * Shows announcer entries in a recycler list and reports two kinds of tap to optional listeners: a
 * tap on the whole row and a tap on the row's follow text. Each holder gets its click handlers
 * once when it is created, and binding only pushes the item into the holder. The listeners are
 * read when a click happens, so they may be set before or after rows exist.
 */
package com.lu.ashionweather.audio.amListen.adapter;

import android.view.ViewGroup;

import com.lu.ashionweather.xima.adapter.viewholder.AnnouncerViewHolder;
import com.lu.ashionweather.xima.listener.OnAnnouncerClick;
import com.lu.ashionweather.xima.listener.OnAnnouncerFollowClick;
import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;
import com.lu.view.practicalRecyclerview.AbstractAdapter;

public class AmListenAnnouncerAdapter extends AbstractAdapter<AnnouncerWholeBean, AnnouncerViewHolder> {
    private OnAnnouncerClick onAnnouncerClick;
    private OnAnnouncerFollowClick onAnnouncerFollowClick;

    public void setOnAnnouncerClick(OnAnnouncerClick onAnnouncerClick) {
        this.onAnnouncerClick = onAnnouncerClick;
    }

    public void setOnAnnouncerFollowClick(OnAnnouncerFollowClick onAnnouncerFollowClick) {
        this.onAnnouncerFollowClick = onAnnouncerFollowClick;
    }

    @Override
    protected AnnouncerViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        AnnouncerViewHolder holder = new AnnouncerViewHolder(parent);
        // The position is read at click time rather than captured at creation, so the reported
        // index and item follow the row after inserts or removals; with no listener set the tap
        // does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onAnnouncerClick != null) {
                onAnnouncerClick.onAnnouncerClick(holder.getAdapterPosition(),get(holder.getAdapterPosition()));
            }
        });
        // The follow listener's callback is also named onAnnouncerClick but belongs to a separate
        // interface, so follow taps and row taps reach different handlers.
        holder.tvFollow.setOnClickListener(v -> {
            if (onAnnouncerFollowClick != null) {
                onAnnouncerFollowClick.onAnnouncerClick(holder.getAdapterPosition(),get(holder.getAdapterPosition()));
            }
        });
        return holder;
    }

    @Override
    protected void onNewBindViewHolder(AnnouncerViewHolder holder, int position) {
        holder.setData(get(position));
    }


}
