/*
 * Builds the rows of a channel's album list. View type 3 gets an ad holder built with the
 * Activity, type 6 gets an album card, and every other type gets a XiMaChannelViewStyle row that
 * reports taps. Binding is the same for all of them: each holder receives get(position) through
 * setData.
 */
package com.lu.ashionweather.xima.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.lu.ashionweather.xima.adapter.viewholder.AlbumCardViewHolder;
import com.lu.ashionweather.xima.adapter.viewholder.XiMaChannelBigPicAdViewHolder;
import com.lu.ashionweather.xima.adapter.viewholder.XiMaChannelViewStyle;
import com.lu.ashionweather.xima.listener.OnAlbumClick;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 喜马拉雅频道 专辑Adapter
 */
public class XiMaChannelAlbumAdapter extends AbstractAdapter<ItemType, BaseVHStyle> {

    private OnAlbumClick onAlbumClick;

    public void setOnAlbumClick(OnAlbumClick onAlbumClick) {
        this.onAlbumClick = onAlbumClick;
    }

    /**
     * Kept only to pass to the ad holder constructor, and held for as long as the adapter lives.
     */
    private Activity activity;

    public XiMaChannelAlbumAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected BaseVHStyle onNewCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3:
                return createAdViewHolder(parent);
            case 6:
                return createAlbumCardHolder(parent);
            default:
                return createXimaViewHolder(parent);
        }
    }

    private XiMaChannelBigPicAdViewHolder createAdViewHolder(ViewGroup parent) {
        return new XiMaChannelBigPicAdViewHolder(parent, activity);
    }

    private BaseVHStyle createAlbumCardHolder(ViewGroup parent) {
        return new AlbumCardViewHolder(parent);
    }
    /**
     * Only this row type gets a click handler; the ad and card holders built above have none
     * attached here.
     */
    private XiMaChannelViewStyle createXimaViewHolder(ViewGroup parent) {
        XiMaChannelViewStyle holder1 = new XiMaChannelViewStyle(parent);
        holder1.itemView.setOnClickListener(v -> {
            int position = holder1.getAdapterPosition();
            if (onAlbumClick != null && position >= 0) {
                // The item is cast to Album, so rows of the default type must hold Album items.
                // The position check drops taps on a holder that has no row.
                onAlbumClick.onClick(position, (Album) get(position));
            }
        });
        return holder1;
    }

    @Override
    protected void onNewBindViewHolder(BaseVHStyle holder, int position) {
        holder.setData(get(position));
    }



}
