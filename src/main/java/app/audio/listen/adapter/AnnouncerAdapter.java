/*
 * Recycler adapter for announcer rows that routes two taps per row. A tap on the whole row goes to
 * the index listener and a tap on the follow button goes to the select listener, each with the
 * row's current position and item.
 */
package app.audio.listen.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;

import app.callback.AnnouncerIndexListener;
import app.callback.AnnouncerSelectListener;
import app.ui.album.AnnouncerViewHolder;
import com.lu.view.practicalRecyclerview.AbstractAdapter;

public class AnnouncerAdapter extends AbstractAdapter<AnnouncerWholeBean, AnnouncerViewHolder> {
    private AnnouncerIndexListener clickListener;
    private AnnouncerSelectListener moreListener;

    private void onItemClicked(AnnouncerViewHolder holder, View v) {
        // The position is read at tap time, not captured at creation, because holders are reused.
        // It is negative while a row is being removed or before layout, and such taps are ignored.
        if (clickListener != null && holder.getAdapterPosition() >= 0) {
            clickListener.onItemClick(holder.getAdapterPosition(), get(holder.getAdapterPosition()));
        }
    }

    private void onMoreClicked(AnnouncerViewHolder holder, View v) {
        if (moreListener != null && holder.getAdapterPosition() >= 0) {
            moreListener.onItemSelected(holder.getAdapterPosition(), get(holder.getAdapterPosition()));
        }
    }

    @Override
    public void onNewBindViewHolder(AnnouncerViewHolder holder, int position) {
        holder.setData(get(position));
    }

    @Override
    public AnnouncerViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        final AnnouncerViewHolder holder = new AnnouncerViewHolder(parent);

        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
        holder.followButton.setOnClickListener(v -> onMoreClicked(holder, v));

        return holder;
    }

    public void setClickListener(AnnouncerIndexListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMoreListener(AnnouncerSelectListener moreListener) {
        this.moreListener = moreListener;
    }
}
