/*
 * Lists tracks in one of two layouts, chosen by useHeaderLayout: TrackViewHolder rows filled by
 * setData, or TrackOrderViewHolder rows bound together with showCover and spanCount. The same flag
 * picks the holder class in onNewCreateViewHolder and the cast in onNewBindViewHolder. It must
 * therefore keep the value it had when the holders were created, or the cast fails. Both kinds of
 * row drop rapid repeat taps and report the tapped position to clickListener.
 */
package app.list.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.xima.net.bean.Track;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import app.callback.IndexChangeListener;
import app.news.collect.ChannelHolder;
import app.ui.album.TrackOrderViewHolder;
import app.ui.album.TrackViewHolder;

public class TrackAdapter extends AbstractAdapter<Track, ChannelHolder> {

    public boolean showCover;
    public boolean useHeaderLayout;
    /**
     * spanCount stays 0 until setSpanCount is called, and it is passed to each ordered row when
     * that row is bound.
     */
    public int  spanCount;

    public TrackAdapter(boolean show, boolean useHeader){
        showCover = show;
        useHeaderLayout = useHeader;
    }

    /**
     * A static accessor that returns the adapter's current listener, which may be null.
     */
    public static IndexChangeListener getClickListener(TrackAdapter adapter){
        return adapter.clickListener;
    }

    @Override
    public void onNewBindViewHolder(ChannelHolder holder, int pos) {
        if (useHeaderLayout){
            TrackViewHolder trackalbumHeadViewHolder = (TrackViewHolder)holder;
            trackalbumHeadViewHolder.setData(getItem(pos));
        }else {
            // Ordered rows receive the cover flag and span count on every bind, so changes to
            // either show up as rows are rebound.
            TrackOrderViewHolder trackaitemViewHolder = (TrackOrderViewHolder)holder;
            trackaitemViewHolder.bindWithOrder(getItem(pos),showCover,spanCount);
        }
    }

    @Override
    public ChannelHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        ChannelHolder viewHolder;
        if (!useHeaderLayout) {
            final TrackOrderViewHolder trackaitemViewHolder = new TrackOrderViewHolder(parent);
            trackaitemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap soon after the previous one is ignored before the position is read.
                    if (FastClickUtil.isFastDoubleClick()){
                        return;
                    }
                    int pos = trackaitemViewHolder.getAdapterPosition();
                    // The position is -1 for a row being removed or not yet laid out, and such
                    // taps are dropped.
                    if (clickListener != null && pos >= 0){
                        clickListener.onIndexChanged(pos);
                    }
                }
            });
            viewHolder = trackaitemViewHolder;;
        } else {
            final TrackViewHolder trackalbumHeadViewHolder = new TrackViewHolder(parent);
            trackalbumHeadViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()){
                        return;
                    }
                    int pos = trackalbumHeadViewHolder.getAdapterPosition();
                    if (clickListener != null && pos >= 0){
                        clickListener.onIndexChanged(pos);
                    }
                }
            });
            viewHolder = trackalbumHeadViewHolder;;
        }
        return viewHolder;

    }

    public IndexChangeListener clickListener;

    public void setShowCover(boolean isShow) {
        // No notify happens here, so rows already shown keep their old cover state until they are
        // rebound.
        this.showCover = isShow;
    }

    public void setClickListener(IndexChangeListener listener){
        this.clickListener = listener;
    }

    public void setSpanCount(int count){
        spanCount = count;
    }
}
