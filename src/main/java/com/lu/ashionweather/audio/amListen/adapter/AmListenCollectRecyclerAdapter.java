/*
 * Lists collected items in a recycler view, each drawn by a collect-style holder. The adapter
 * reports a tap on the whole row through one listener and a tap on the holder's collect text
 * through a second. Both listeners receive the item and its current adapter position, looked up
 * when the click happens.
 */
package com.lu.ashionweather.audio.amListen.adapter;

import android.view.ViewGroup;

import com.lu.ashionweather.audio.amListen.bean.CollectBean;
import com.lu.ashionweather.xima.adapter.viewholder.CollectViewStyle;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.view.practicalRecyclerview.AbstractAdapter;

public class AmListenCollectRecyclerAdapter extends AbstractAdapter<CollectBean, BaseVHStyle> {

    /**
     * Notified with the item and position when a row is tapped; null means row taps are ignored.
     */
    private ItemClickListener<CollectBean> itemClickListener;
    /**
     * Notified when the row's collect text is tapped, separately from a row tap, so the two
     * actions can be handled differently.
     */
    private ItemClickListener<CollectBean> collectTvClickListener;


    public AmListenCollectRecyclerAdapter() {
        super();
    }

    @Override
    protected BaseVHStyle onNewCreateViewHolder(ViewGroup parent, int viewType) {
        CollectViewStyle baseVHStyle = new CollectViewStyle(parent);
        baseVHStyle.itemView.setOnClickListener(v -> {
            int position = baseVHStyle.getAdapterPosition();
            if (itemClickListener != null) itemClickListener.onItemClick(get(position), position);
        });
        // The collect text has its own handler, so a tap on it reaches collectTvClickListener
        // rather than itemClickListener.
        baseVHStyle.getCollectTv().setOnClickListener(v -> {
            int position = baseVHStyle.getAdapterPosition();
            if (collectTvClickListener != null)
                collectTvClickListener.onItemClick(get(position), position);
        });
        return baseVHStyle;
    }

    @Override
    protected void onNewBindViewHolder(BaseVHStyle holder, int position) {
        CollectBean data = get(position);
        holder.setData(data);
    }

    @Override
    public int getDataSize() {
        return super.getDataSize();
    }

    public void setCollectTvClickListener(ItemClickListener<CollectBean> collectTvClickListener) {
        this.collectTvClickListener = collectTvClickListener;
    }

    public void setItemClickListener(ItemClickListener<CollectBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
