/*
 * Lists albums in a RecyclerView. addAlbums swaps in a new list, and each row is drawn by
 * AnnouncerTrackViewHolder.setAlbum. A row tap sends the position and album to the listener set
 * with setOnAlbumClickListener.
 */
package com.lu.ashionweather.xima.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.xima.adapter.viewholder.AnnouncerTrackViewHolder;
import com.lu.ashionweather.xima.listener.OnAlbumClick;
import com.lu.ashionweather.xima.net.bean.Album;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播相关专辑列表adapter
 */
public class AnnouncerAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Album> albumList = new ArrayList<>();

    /**
     * Replaces the whole list with albums and redraws
     * every row.
     */
    public void addAlbums(List<Album> albums) {
        // addAll throws NullPointerException for a null list, and by then the old rows have
        // already been cleared.
        albumList.clear();
        albumList.addAll(albums);
        notifyDataSetChanged();
    }

    private OnAlbumClick onAlbumClick;

    public void setOnAlbumClickListener(OnAlbumClick onAlbumClick) {
        this.onAlbumClick = onAlbumClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_announcer_album, parent, false);
        AnnouncerTrackViewHolder holder = new AnnouncerTrackViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // Skips taps while the holder has no position. The album is fetched at tap time so it
            // matches the current list.
            if (onAlbumClick != null && position != RecyclerView.NO_POSITION) {
                onAlbumClick.onClick(position, albumList.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder is created as AnnouncerTrackViewHolder above, so this cast holds.
        AnnouncerTrackViewHolder viewHolder = (AnnouncerTrackViewHolder) holder;
        viewHolder.setAlbum(albumList.get(position));
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
