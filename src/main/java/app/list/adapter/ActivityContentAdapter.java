/*
 * Builds the rows of a mixed list: a banner row for view type 3, a spacer card for type 6, and a
 * rated album card for every other type. onNewCreateViewHolder picks the holder by view type, and
 * onNewBindViewHolder hands each holder its item through setData. Only album cards get a tap
 * handler, which passes the row position and its item, cast to Album, to itemClickListener. The
 * Activity given to the constructor is passed on to each banner holder.
 */
package app.list.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.xima.net.bean.Album;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;
import app.callback.AlbumIndexListener;
import app.news.collect.ChannelHolder;
import app.ui.album.AlbumCardView;
import app.ui.album.RatingAlbumViewHolder;
import app.ui.album.WeatherAdHolder;

public class ActivityContentAdapter extends AbstractAdapter<ItemType, ChannelHolder> {

    public Activity activity;

    public ActivityContentAdapter(Activity activity){
        this.activity = activity;
    }

    public final WeatherAdHolder createBannerHolder(ViewGroup parent) {
        return new WeatherAdHolder(parent, activity);
    }

    public final ChannelHolder createSpaceHolder(ViewGroup parent) {
        return new AlbumCardView(parent);
    }

    /**
     * 创建播单/专辑卡片视图
     *
     * @param parent 父布局
     * @return 播单/专辑卡片视图
     */
    public final RatingAlbumViewHolder createItemHolder(ViewGroup parent) {
        RatingAlbumViewHolder viewHolder = new RatingAlbumViewHolder(parent);
        // The lambda reads the position when the tap happens, not when the holder is created,
        // because a recycled holder shows different rows over time.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(viewHolder, v));
        return viewHolder;
    }

    public AlbumIndexListener itemClickListener;

    /**
     * 设置播单/专辑卡片点击事件
     *
     * @param listener 点击事件接口实现
     */
    public void setItemClickListener(AlbumIndexListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 播单/专辑卡片点击事件
     *
     * @param view 触发点击事件的View，即播单/专辑卡片本身
     */
    private void onItemClick(RatingAlbumViewHolder viewHolder, View view) {
        // getAdapterPosition is -1 when the holder has been removed or its position is not yet
        // known, so such taps are dropped below.
        int pos = viewHolder.getAdapterPosition();

        if (itemClickListener != null && pos >= 0) {
            // The cast holds because only holders from createItemHolder carry this handler, so the
            // item at a clicked position must be an Album.
            itemClickListener.onAlbumClick(pos, (Album) getItem(pos));
        }
    }

    @Override
    public void onNewBindViewHolder(ChannelHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public ChannelHolder onNewCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Types 3 and 6 get their own holders; any other value, including unknown ones, falls
        // through to an album card.
        switch (viewType) {
            case 3:
                return createBannerHolder(viewGroup);
            case 6:
                return createSpaceHolder(viewGroup);
            default:
                return createItemHolder(viewGroup);
        }
    }
}
