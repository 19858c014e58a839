/*
 * Feeds a RecyclerView of album cells from an internal list. addAlbumList replaces the contents
 * and redraws, and onBindViewHolder shows each album's middle-size cover and title. A row tap
 * reports the position and the album to the OnAlbumClick listener.
 */
package com.lu.ashionweather.xima.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.xima.listener.OnAlbumClick;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumSearchGuessLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Album> albumList = new ArrayList<>();

    private OnAlbumClick onAlbumClick;

    public void setOnAlbumClick(OnAlbumClick onAlbumClick) {
        this.onAlbumClick = onAlbumClick;
    }

    /**
     * Clears before copying, so this replaces rather than appends. Passing in the list from
     * getAlbumList empties the adapter, because it is the same object and is cleared before the
     * copy.
     */
    public void addAlbumList(List<Album> albums) {
        albumList.clear();
        albumList.addAll(albums);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it reach the adapter
     * without any notify call.
     */
    public List<Album> getAlbumList() {
        return albumList == null ? new ArrayList<>() : albumList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_guess_like_album, viewGroup, false);
        AlbumViewHolder holder = new AlbumViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            if (onAlbumClick != null) {
                int position = holder.getAdapterPosition();
                // The position is read at tap time and skipped when the holder has no row, so a
                // tap during removal cannot index a stale slot.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onAlbumClick.onClick(position, albumList.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Album album = albumList.get(i);
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        LoadeImageProxy.obtain().loadRoundImage(album.getCoverUrlMiddle(), holder.ivTop, DeviceUtil.dip2px(8),0,0 );
        holder.tvAlbumTitle.setText(album.getAlbumTitle());
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivTop;
        private final TextView tvAlbumTitle;

        /**
         * Colour and text size are applied once here, so a holder keeps the read mode and size
         * that were current when it was created.
         */
        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivTop = (ImageView) itemView.findViewById(R.id.iv_top_album);
            this.tvAlbumTitle = (TextView) itemView.findViewById(R.id.tv_albumTitle);
            ReadModeUtils.setTextColorStateList(ReadModeResource.READ_MODE_TEXT_COLOR_66_PRESS, tvAlbumTitle);
            TextSizeManager.setTextSize_16_16_18_20(tvAlbumTitle);
        }
    }
}
