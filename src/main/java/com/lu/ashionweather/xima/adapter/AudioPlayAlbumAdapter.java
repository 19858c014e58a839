/*
 * Shows album cells sized to a fixed fraction of the screen width. addAlbumList swaps the list and
 * redraws, each bind loads the middle-size cover and the title, and a tap hands the position and
 * album to OnAlbumClick. Cell width and text size are fixed in the holder constructor from the
 * screen width and TextSizeManager.textSizeType at that moment.
 */
package com.lu.ashionweather.xima.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.xima.listener.OnAlbumClick;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.base.BaseApplication;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<Album> albumList = new ArrayList<>();

    private OnAlbumClick onAlbumClick;

    public void setOnAlbumClick(OnAlbumClick onAlbumClick) {
        this.onAlbumClick = onAlbumClick;
    }

    /**
     * Replaces rather than appends. Passing in the list from getAlbumList clears it before the
     * copy and leaves the adapter empty.
     */
    public void addAlbumList(List<Album> albums) {
        albumList.clear();
        albumList.addAll(albums);
        notifyDataSetChanged();
    }

    /**
     * Hands out the live list itself, and edits made through it are not followed by a notify.
     */
    public List<Album> getAlbumList() {
        return albumList == null ? new ArrayList<>() : albumList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_audio_album, viewGroup, false);
        AlbumViewHolder holder = new AlbumViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onAlbumClick != null && position != RecyclerView.NO_POSITION) {
                onAlbumClick.onClick(position, albumList.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Album album = albumList.get(i);
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        LoadeImageProxy.obtain().loadRoundImage(album.getCoverUrlMiddle(), holder.ivTop,DeviceUtil.dip2px(8),0,0);
        holder.tvAlbumTitle.setText(album.getAlbumTitle());
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivTop;
        private final TextView tvAlbumTitle;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivTop = itemView.findViewById(R.id.iv_top_album);
            this.tvAlbumTitle = itemView.findViewById(R.id.tv_albumTitle);
            // Integer division runs before the multiply. Example with a 1080px screen and dip2px
            // scaling by 3: (1080 - 30) / 7 = 150, times 2 is 300, minus 36 gives 264px. Adding
            // the two 18px margins set below brings each cell back to 300px, which is two sevenths
            // of the width left after 10dp, so three and a half cells span it.
            int width = (DeviceUtil.getScreenWidth(BaseApplication.getContext()) - DeviceUtil.dip2px(10)) / 7 * 2 - DeviceUtil.dip2px(12);
            // These casts require the parents of the image and title in item_audio_album to be
            // LinearLayouts, otherwise they throw ClassCastException.
            LinearLayout.LayoutParams ivLP = (LinearLayout.LayoutParams) ivTop.getLayoutParams();
            ivLP.width = width;
            ivLP.height = width;
            ivLP.leftMargin = DeviceUtil.dip2px(6);
            ivLP.rightMargin = DeviceUtil.dip2px(6);
            this.ivTop.setLayoutParams(ivLP);

            LinearLayout.LayoutParams tvLP = (LinearLayout.LayoutParams) tvAlbumTitle.getLayoutParams();
            tvLP.width = width;
            tvLP.leftMargin = DeviceUtil.dip2px(6);
            tvLP.rightMargin = DeviceUtil.dip2px(6);
            this.tvAlbumTitle.setLayoutParams(tvLP);
            // Any size type outside the four listed keeps the layout's own text size.
            switch (TextSizeManager.textSizeType) {
                case LARGE:
                    TextSizeUtils.setTextSize_18(tvAlbumTitle);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_20(tvAlbumTitle);
                    break;
                case MIDDLE:
                case SMALL:
                    TextSizeUtils.setTextSize_16(tvAlbumTitle);
                    break;
            }
        }
    }
}
