/*
 * Builds list rows of four kinds, history, collect, announcer and album, chosen by view type, and
 * binds each one with the keyword held in searchKeyword. onNewCreateViewHolder creates the holder
 * and wires its taps, and onNewBindViewHolder dispatches on the holder's class to its
 * bindWithKeyword. Row taps on album, history and collect rows go to itemClickListener as a bare
 * position. The collect button passes a CollectBean to collectListener. An announcer row tap and
 * its follow button pass an AnnouncerWholeBean to announcerListener and followListener.
 * setSearchKeyword only stores the keyword, so rows pick it up when they are next bound.
 */
package app.list.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.audio.amListen.bean.CollectBean;
import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;
import app.audio.listen.adapter.ItemClickListener;
import app.callback.AnnouncerIndexListener;
import app.callback.AnnouncerSelectListener;
import app.callback.PageChangeListener;
import app.news.collect.ChannelHolder;
import app.ui.album.AlbumItemView;
import app.ui.album.AnnouncerViewHolder;
import app.ui.album.CollectSearchViewHolder;
import app.ui.album.HistoryViewHolder;

public class ContentAdapter extends AbstractAdapter<ItemType, ChannelHolder> {

    public String  searchKeyword;

    @Override
    public void onNewBindViewHolder(ChannelHolder holder, int pos) {
        // The item is passed on as an ItemType, and each holder class decides how to read it
        // together with the keyword.
        ItemType listItem = getItem(pos);
        if (holder instanceof AlbumItemView){
            AlbumItemView albumItemView = (AlbumItemView) holder;
            albumItemView.bindWithKeyword(listItem,searchKeyword);
        } else if(holder instanceof HistoryViewHolder){
            HistoryViewHolder albumHeadView = (HistoryViewHolder) holder;
            albumHeadView.bindWithKeyword(listItem,searchKeyword);
        } else if(holder instanceof CollectSearchViewHolder){
            CollectSearchViewHolder collectSearchView = (CollectSearchViewHolder) holder;
            collectSearchView.bindWithKeyword(listItem,searchKeyword);
        } else if(holder instanceof AnnouncerViewHolder){
            AnnouncerViewHolder announcerViewHolder = (AnnouncerViewHolder) holder;
            announcerViewHolder.bindWithKeyword(listItem, searchKeyword);
        }
    }

    // viewType：3 历史，4 收藏，5 主播，其他为专辑
    @Override
    public ChannelHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch attaches its handlers right after creating the holder. The handlers read the
        // position when the tap happens, so they stay correct as holders are recycled.
        if (viewType != 3) {
            if (viewType != 4) {
                if (viewType != 5 ) {

                    final AlbumItemView albumView = new AlbumItemView(parent);
                    albumView.itemView.setOnClickListener(v -> onBaseClick(albumView, v));
                    return albumView;
                } else {
                    final AnnouncerViewHolder viewHolder = new AnnouncerViewHolder(parent);
                    viewHolder.itemView.setOnClickListener(v -> onAnnouncerClick(viewHolder, v));
                    // Announcer rows have two targets: the row itself opens the item, and the
                    // follow button reports a selection separately.
                    viewHolder.followButton.setOnClickListener(v -> onFollowClick(viewHolder, v));
                    return viewHolder;
                }
            } else {
                final CollectSearchViewHolder collectSearchViewHolder = new CollectSearchViewHolder(parent);
                collectSearchViewHolder.itemView.setOnClickListener(v -> onPlayClick(collectSearchViewHolder, v));
                // The collect button gets its own listener, so a tap on it does not trigger the
                // row's play tap.
                collectSearchViewHolder.getCollectButton().setOnClickListener(v -> onCollectClick(collectSearchViewHolder, v));
                return collectSearchViewHolder;
            }
        } else {
            final HistoryViewHolder historyAlbumHeadView = new HistoryViewHolder(parent);
            historyAlbumHeadView.itemView.setOnClickListener(v -> onHeaderClick(historyAlbumHeadView, v));
            return historyAlbumHeadView;
        }
    }

    private void onBaseClick(AlbumItemView albumView, View v){
        int pos = albumView.getAdapterPosition();
        // The position is -1 while the row is removed or not yet laid out, and such taps are
        // dropped.
        if (itemClickListener != null && pos >= 0){
            itemClickListener.onPageChanged(pos);
        }
    }

    private void onHeaderClick(HistoryViewHolder historyAlbumHeadView, View v){
        int pos = historyAlbumHeadView.getAdapterPosition();
        if (itemClickListener != null && pos >= 0){
            itemClickListener.onPageChanged(pos);
        }
    }

    public ItemClickListener<CollectBean> collectListener;

    public void setCollectListener(ItemClickListener<CollectBean> listener) {
        this.collectListener = listener;
    }

    private void onPlayClick(CollectSearchViewHolder holder, View v){
        int pos = holder.getAdapterPosition();
        if (itemClickListener != null && pos >= 0){
            itemClickListener.onPageChanged(pos);
        }
    }

    private void onCollectClick(CollectSearchViewHolder holder, View v){
        int pos = holder.getAdapterPosition();
        if (collectListener != null) {
            // The cast needs the item at a type-4 row to be a CollectBean.
            CollectBean item = (CollectBean) getItem(pos);
            collectListener.onItemClick(item, pos);
        }
    }

    public AnnouncerIndexListener announcerListener;

    public void setAnnouncerListener(AnnouncerIndexListener listener) {
        this.announcerListener = listener;
    }

    private void onAnnouncerClick(AnnouncerViewHolder holder, View view) {
        if (announcerListener != null) {
            int pos = holder.getAdapterPosition();
            // The cast needs the item at a type-5 row to be an AnnouncerWholeBean.
            AnnouncerWholeBean item = (AnnouncerWholeBean) getItem(pos);
            announcerListener.onItemClick(pos, item);
        }
    }

    public AnnouncerSelectListener followListener;

    public void setFollowListener(AnnouncerSelectListener listener) {
        this.followListener = listener;
    }

    private void onFollowClick(AnnouncerViewHolder holder, View view) {
        if (followListener != null) {
            int pos = holder.getAdapterPosition();
            AnnouncerWholeBean item = (AnnouncerWholeBean) getItem(pos);
            followListener.onItemSelected(pos, item);
        }
    }

    /**
     * This one listener serves album, history and collect row taps alike, and it receives only the
     * position, so the receiver looks up the item itself.
     */
    public PageChangeListener itemClickListener;

    public void setItemClickListener(PageChangeListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSearchKeyword(String keyword) {
        // No notify happens here, so rows already on screen keep their old highlighting until they
        // are rebound.
        this.searchKeyword = keyword;
    }
}
