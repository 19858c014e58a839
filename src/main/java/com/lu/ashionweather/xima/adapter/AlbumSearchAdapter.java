/*
 * Shows mixed search rows in one adapter. onNewCreateViewHolder picks a holder class from the view
 * type (3 history, 4 collect, 5 announcer, anything else album) and wires its clicks.
 * onNewBindViewHolder hands each holder the item from get(position) along with the current search
 * text. Click handlers read the listener fields only when a tap fires, so the setters work before
 * or after rows exist. Handlers also look up the position at tap time, so a row that has moved
 * still reports its current index.
 */
package com.lu.ashionweather.xima.adapter;

import android.view.ViewGroup;

import com.lu.ashionweather.audio.amListen.adapter.ItemClickListener;
import com.lu.ashionweather.audio.amListen.bean.CollectBean;
import com.lu.ashionweather.xima.adapter.viewholder.AlbumSearchViewStyle;
import com.lu.ashionweather.xima.adapter.viewholder.AnnouncerViewHolder;
import com.lu.ashionweather.xima.adapter.viewholder.CollectSearchViewStyle;
import com.lu.ashionweather.xima.adapter.viewholder.HistorySearchViewStyle;
import com.lu.ashionweather.xima.listener.OnAnnouncerClick;
import com.lu.ashionweather.xima.listener.OnAnnouncerFollowClick;
import com.lu.ashionweather.xima.listener.OnSearchClick;
import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 搜索页面，专辑搜索/历史搜索/搜索建议adapter
 */
public class AlbumSearchAdapter extends AbstractAdapter<ItemType, BaseVHStyle> {

    /**
     * Search text passed with every item at bind time. The setter does not notify, so rows already
     * on screen show a new value only once they are bound again.
     */
    private String strSearch;
    private OnSearchClick onSearchClick;
    public void setStrSearch(String strSearch) {
        this.strSearch = strSearch;
    }
    public void setOnAnnouncerClick(OnAnnouncerClick onAnnouncerClick) {
        this.onAnnouncerClick = onAnnouncerClick;
    }
    public void setOnAnnouncerFollowClick(OnAnnouncerFollowClick onAnnouncerFollowClick) {
        this.onAnnouncerFollowClick = onAnnouncerFollowClick;
    }
    public void setOnSearchClick(OnSearchClick onSearchClick) {
        this.onSearchClick = onSearchClick;
    }
    public void setCollectTvClickListener(ItemClickListener<CollectBean> collectTvClickListener) {
        this.collectTvClickListener = collectTvClickListener;
    }

    /**
     * These listeners stay null until set, and every click handler below checks for null and then
     * does nothing.
     */
    private OnAnnouncerClick onAnnouncerClick;
    private OnAnnouncerFollowClick onAnnouncerFollowClick;
    private ItemClickListener<CollectBean> collectTvClickListener;

    @Override
    protected BaseVHStyle onNewCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3:
                HistorySearchViewStyle HistorySearchViewStyle = new HistorySearchViewStyle(parent);
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder is not
                // tied to a row, for example during removal. The >= 0 check keeps that value from
                // being passed on.
                HistorySearchViewStyle.itemView.setOnClickListener(v -> {
                    int position = HistorySearchViewStyle.getAdapterPosition();
                    if (onSearchClick != null && position >= 0) {
                        onSearchClick.onClick(position);
                    }
                });
                return HistorySearchViewStyle;
            case 4:
                CollectSearchViewStyle collectSearchViewStyle = new CollectSearchViewStyle(parent);
                collectSearchViewStyle.itemView.setOnClickListener(v -> {
                    int position = collectSearchViewStyle.getAdapterPosition();
                    if (onSearchClick != null && position >= 0) {
                        onSearchClick.onClick(position);
                    }
                });
                // The collect text view has its own handler, so a tap on it goes to
                // collectTvClickListener while a tap elsewhere on the row goes to onSearchClick.
                // The item is cast to CollectBean, so a type 4 row must hold one or the cast
                // throws ClassCastException.
                collectSearchViewStyle.getCollectTv().setOnClickListener(v -> {
                    int position = collectSearchViewStyle.getAdapterPosition();
                    if (collectTvClickListener != null && position >= 0) {
                        collectTvClickListener.onItemClick((CollectBean) get(position), position);
                    }
                });
                return collectSearchViewStyle;
            case 5:
                AnnouncerViewHolder announcerViewHolder = new AnnouncerViewHolder(parent);
                announcerViewHolder.itemView.setOnClickListener(v -> {
                    if (onAnnouncerClick != null && announcerViewHolder.getAdapterPosition() >= 0) {
                        // Both announcer handlers pass the position and the row's item cast to
                        // AnnouncerWholeBean. The follow button reports to a different listener
                        // than the row itself.
                        onAnnouncerClick.onAnnouncerClick(announcerViewHolder.getAdapterPosition(), (AnnouncerWholeBean) get(announcerViewHolder.getAdapterPosition()));
                    }
                });
                announcerViewHolder.tvFollow.setOnClickListener(v -> {
                    if (onAnnouncerFollowClick != null && announcerViewHolder.getAdapterPosition() >= 0) {
                        onAnnouncerFollowClick.onAnnouncerClick(announcerViewHolder.getAdapterPosition(), (AnnouncerWholeBean) get(announcerViewHolder.getAdapterPosition()));
                    }
                });
                return announcerViewHolder;
            default:
                // Every view type not matched above, unknown ones included, gets an album row
                // whose tap reports only the position.
                AlbumSearchViewStyle albumSearchViewStyle = new AlbumSearchViewStyle(parent);
                albumSearchViewStyle.itemView.setOnClickListener(v -> {
                    int position = albumSearchViewStyle.getAdapterPosition();
                    if (onSearchClick != null && position >= 0) {
                        onSearchClick.onClick(position);
                    }
                });
                return albumSearchViewStyle;
        }
    }

    @Override
    protected void onNewBindViewHolder(BaseVHStyle holder, int position) {
        // Binding dispatches on the holder's class, not on the view type. Only these four classes
        // are created above, so every holder matches one branch and receives the raw item plus
        // strSearch.
        if (holder instanceof AlbumSearchViewStyle) {
            AlbumSearchViewStyle albumSearchViewStyle = (AlbumSearchViewStyle) holder;
            albumSearchViewStyle.setDataAndSearchText(get(position), strSearch);
        } else if (holder instanceof HistorySearchViewStyle) {
            HistorySearchViewStyle HistorySearchViewStyle = (HistorySearchViewStyle) holder;
            HistorySearchViewStyle.setDataAndSearchText(get(position), strSearch);
        } else if (holder instanceof CollectSearchViewStyle) {
            CollectSearchViewStyle collectSearchViewStyle = (CollectSearchViewStyle) holder;
            collectSearchViewStyle.setDataAndSearchText(get(position), strSearch);
        } else if (holder instanceof AnnouncerViewHolder) {
            AnnouncerViewHolder announcerViewHolder = (AnnouncerViewHolder) holder;
            announcerViewHolder.setDataAndSearchText(get(position), strSearch);
        }
    }
}
