/*
 * Shows albums as grid tiles, each with a square cover and a title, from the albums list.
 * replaceAlbums swaps the contents and redraws every tile. A tile tap reports the album at the
 * holder's current position to itemClickListener. AlbumGridHolder sizes each tile from the screen
 * width when it is built, so that about three and a half tiles span the width, and picks the
 * title's text size from the current text-size setting.
 */
package app.list.adapter;

import com.lu.ashionweather.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.callback.AlbumIndexListener;
import app.image.ImageLoaderProxy;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

public class AlbumGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The item count, binding and click lookup all read this one list, so it should change only
     * through replaceAlbums.
     */
    public List<Album> albums = new ArrayList<>();

    public void replaceAlbums(List<Album> albumList){
        // The caller's elements are copied in, so the caller can reuse its own list afterwards.
        albums.clear();
        albums.addAll(albumList);
        notifyDataSetChanged();
    }

    public List<Album> getAlbums(){
        if (albums == null){
            return new ArrayList<>();
        }
        // The live list is returned, not a copy, and edits made through it need a manual notify.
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
        AlbumGridHolder albumHolder = (AlbumGridHolder) viewHolder;
        // The cover is loaded from the middle-size URL, with DeviceUtils.dpToPx(8f) converting 8
        // dp to pixels for the rounded display.
        ImageLoaderProxy.getInstance().displayRounded(album.getCoverUrlMiddle(),
                AlbumGridHolder.getCoverImage(albumHolder), DeviceUtils.dpToPx(8f),0,0);
        AlbumGridHolder.getTitleView(albumHolder).setText(album.getAlbumTitle());

    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // This inflates the grid tile layout rather than the list row layout used by AlbumAdapter.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_audio_album_tag,
                viewGroup,false);
        AlbumGridHolder holder = new AlbumGridHolder(view);
        holder.itemView.setOnClickListener(v->onItemClick(holder,v));
        return holder;
    }

    private void onItemClick(AlbumGridHolder holder, View view){
        int position = holder.getAdapterPosition();
        // A tap during removal or before layout has no position and is ignored, since albums.get
        // would fail on it.
        if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
            itemClickListener.onAlbumClick(position, albums.get(position));
        }
    }

    public static class AlbumGridHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public final ImageView   coverImage;
        public final TextView titleView;

        public AlbumGridHolder(View itemView) {
            super(itemView);
            coverImage =  itemView.findViewById(R.id.imv_cover_url);
            titleView =itemView.findViewById(R.id.tv_title);
            // The width is read once per holder, so a width change later, such as a rotation, only
            // affects holders created afterwards.
            int screenWidth = DeviceUtils.getScreenWidth(BaseApplication.getAppContext());
            int width = screenWidth - DeviceUtils.dpToPx(10);
            // The usable width is cut into sevenths, two sevenths make one tile, and 12 dp are
            // taken back for the 6 dp side margins. At 3 px per dp on a 1080 px screen: 1080 − 30
            // = 1050, 1050 / 7 = 150, 150 × 2 − 36 = 264 px per cover, or 300 px with margins, so
            // 3.5 tiles fit.
            int itemWidth = (width/7)*2 - DeviceUtils.dpToPx(12);
            // The cast needs the cover's parent in the layout to be a LinearLayout; any other
            // parent throws ClassCastException.
            LinearLayout.LayoutParams coverParams = (LinearLayout.LayoutParams) coverImage.getLayoutParams();
            coverParams.width = itemWidth;
            // The height is set equal to the width so the cover stays square.
            coverParams.height = itemWidth;
            coverParams.leftMargin = DeviceUtils.dpToPx(6);
            coverParams.rightMargin = DeviceUtils.dpToPx(6);
            coverImage.setLayoutParams(coverParams);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            // The title takes the cover's width and margins so that it lines up under the image.
            titleParams.width =itemWidth;
            titleParams.leftMargin = DeviceUtils.dpToPx(6);
            titleParams.rightMargin = DeviceUtils.dpToPx(6);
            titleView.setLayoutParams(titleParams);
            // SMALL and MIDDLE share the small grid size, and any other type keeps the size from
            // the layout.
            switch (TextSizeManager.textSizeType){
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyGridTextSizeSmall( titleView);
                    break;
                case LARGE:
                    TextSizeUtils.applyGridTextSizeLarge( titleView);
                    break;
                case MAX:
                    TextSizeUtils.applyGridTextSizeMax( titleView);
                    break;
            }
        }

        public static ImageView getCoverImage(AlbumGridHolder holder)
        {
            return holder.coverImage;
        }

        public static TextView getTitleView(AlbumGridHolder holder)
        {
            return holder.titleView;
        }
    }
}
