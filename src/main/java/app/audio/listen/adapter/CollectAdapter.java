/*
 * Recycler adapter for collected items: each row binds its bean and reports taps through two
 * ItemClickListener fields, passing the item and the position read at tap time.
 */
package app.audio.listen.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.audio.amListen.bean.CollectBean;

import app.ui.album.CollectViewHolder;
import app.news.collect.ChannelHolder;
import com.lu.view.practicalRecyclerview.AbstractAdapter;

public class CollectAdapter extends AbstractAdapter<CollectBean, ChannelHolder> {

    private ItemClickListener<CollectBean> removeListener;
    /**
     * Public, and also settable through setClickListener.
     */
    public ItemClickListener<CollectBean> clickListener;

    public void setRemoveListener(ItemClickListener<CollectBean> removeListener) {
        this.removeListener = removeListener;
    }

    private void onRemoveClicked(CollectViewHolder holder, View v) {
        // Read at tap time, since a reused holder may now show a different item than when it was
        // created.
        int position = holder.getAdapterPosition();

        if (removeListener != null) {
            removeListener.onItemClick(get(position), position);
        }
    }

    private void onItemClicked(CollectViewHolder holder, View v) {
        int position = holder.getAdapterPosition();

        if (clickListener != null) {
            clickListener.onItemClick(get(position), position);
        }
    }

    @Override
    public void onNewBindViewHolder(ChannelHolder holder, int position) {
        holder.setData(get(position));
    }

    @Override
    public ChannelHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        CollectViewHolder holder = new CollectViewHolder(parent);
        // A tap on the whole row goes to removeListener, and a tap on the collect button goes to
        // clickListener.
        holder.itemView.setOnClickListener(v -> onRemoveClicked(holder, v));
        holder.getCollectButton().setOnClickListener(v -> onItemClicked(holder, v));

        return holder;
    }

    /**
     * Only defers to the base class.
     */
    @Override
    public int getDataSize() {
        return super.getDataSize();
    }

    public void setClickListener(ItemClickListener<CollectBean> clickListener) {
        this.clickListener = clickListener;
    }
}
