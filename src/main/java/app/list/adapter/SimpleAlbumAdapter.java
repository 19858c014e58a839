/*
 * Shows albums as small rows, each bound through AlbumItemHolder.bindAlbum. replaceAlbums copies
 * the given albums into albums and redraws every row. A row tap looks up the album at the holder's
 * current position and passes the position and album to itemClickListener.
 */
package app.list.adapter;

import com.lu.ashionweather.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.xima.net.bean.Album;

import java.util.ArrayList;
import java.util.List;

import app.callback.AlbumIndexListener;
import app.ui.album.AlbumItemHolder;

public class SimpleAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The item count, binding and click lookup all read this list, so it should change only
     * through replaceAlbums.
     */
    public List<Album> albums = new ArrayList<>();

    public void replaceAlbums(List<Album> albumBeans) {
        albums.clear();
        albums.addAll(albumBeans);
        // The whole list may differ, so every row is redrawn rather than only the changed ones.
        notifyDataSetChanged();
    }

    public AlbumIndexListener itemClickListener;

    public void setItemClickListener(AlbumIndexListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_audio_album_small_item,
                parent, false);
        final AlbumItemHolder albumItemHolder = new AlbumItemHolder(v);
        // The handler is attached once per holder and reads the position when the tap happens, so
        // it stays correct after recycling.
        albumItemHolder.itemView.setOnClickListener(v1 -> onItemClick(albumItemHolder, v1));
        return albumItemHolder;
    }

    private void onItemClick(AlbumItemHolder albumItemHolder, View v1) {
        int position = albumItemHolder.getAdapterPosition();
        // NO_POSITION marks a row being removed or not yet laid out, and albums.get would fail on
        // it.
        if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
            itemClickListener.onAlbumClick(position, albums.get(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Album albumBean = albums.get(position);
            AlbumItemHolder albumItemHolder = (AlbumItemHolder) holder;
            albumItemHolder.bindAlbum(albumBean);

    }

    @Override
    public int getItemCount() {
        return albums.size();
    }
}
