/*
 * Shows albums as rows, each with a rounded cover image and a title, all read from the albums
 * list. replaceAlbums swaps the whole contents and redraws every row. onCreateViewHolder inflates
 * a row and wires its tap to onItemClick, which looks up the album at the holder's current
 * position and reports both to itemClickListener. AlbumHolder finds its views once and applies the
 * theme text colour and text size when it is built.
 */
package app.list.adapter;

import com.lu.ashionweather.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.callback.AlbumIndexListener;
import app.image.ImageLoaderProxy;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * This one list backs the item count, binding and click lookup, so all three stay consistent
     * only if it changes through replaceAlbums.
     */
    public List<Album> albums = new ArrayList<>();

    public void replaceAlbums(List<Album> albumList){
        // Clearing and then copying stores the caller's elements rather than the caller's list, so
        // later changes to that list don't reach the adapter.
        albums.clear();
        albums.addAll(albumList);
        notifyDataSetChanged();
    }

    public List<Album> getAlbums(){
        if (albums == null){
            return new ArrayList<>();
        }
        // Returns the live list rather than a copy, so a caller who edits it must notify the
        // adapter itself.
        return albums;
    }

    public AlbumIndexListener itemClickListener;

    public void setItemClickListener(AlbumIndexListener listener){
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        Album album = albums.get(i);
        AlbumHolder albumHolder = (AlbumHolder) viewHolder;
        // The cover is loaded from the middle-size URL, and DeviceUtils.dpToPx(8f) converts 8 dp
        // to pixels for the rounded display.
        ImageLoaderProxy.getInstance().displayRounded(album.getCoverUrlMiddle(),
                AlbumHolder.getCoverImage(albumHolder), DeviceUtils.dpToPx(8f),0,0);
        AlbumHolder.getTitleView(albumHolder).setText(album.getAlbumTitle());

    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the layout's params resolve against the
        // RecyclerView while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_audio_album_item,
                viewGroup,false);
        AlbumHolder holder = new AlbumHolder(view);
        holder.itemView.setOnClickListener(v->onItemClick(holder,v));
        return holder;
    }

    private void onItemClick(AlbumHolder holder, View view){
        int position = holder.getAdapterPosition();
        // NO_POSITION means the row is being removed or not yet laid out, and albums.get would
        // fail with that index.
        if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
            itemClickListener.onAlbumClick(position, albums.get(position));
        }
    }

    /**
     * Colour and text size are applied only in the constructor, so a later theme or size change
     * reaches only holders created after it.
     */
    public static class AlbumHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public final ImageView   coverImage;
        public final TextView titleView;

        public AlbumHolder(View itemView) {
            super(itemView);
            coverImage =  itemView.findViewById(R.id.imv_cover_url);
            titleView =itemView.findViewById(R.id.tv_title);
            ThemeHelper.applyTextColor(ReadModeTheme.pressTextColorSelector,titleView);
            TextSizeManager.applyTextSizeSet3(titleView);
        }

        public static ImageView getCoverImage(AlbumHolder holder)
        {
            return holder.coverImage;
        }

        public static TextView getTitleView(AlbumHolder holder)
        {
            return holder.titleView;
        }
    }
}
