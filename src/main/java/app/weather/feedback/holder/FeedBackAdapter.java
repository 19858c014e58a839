/*
 * Binds a list of FeedBackBean to ChannelHolder views. View type 0 gets a FeedBackViewHolder, and
 * any other type gets a FeedBackItemHolder that also receives the LifecycleOwner. On every bind,
 * the sizes from setItemSize are pushed into the holder before its data is set.
 */
package app.weather.feedback.holder;

import android.view.ViewGroup;

import com.lu.feedback.bean.FeedBackBean;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import app.news.collect.ChannelHolder;
import androidx.lifecycle.LifecycleOwner;

public class FeedBackAdapter extends AbstractAdapter<FeedBackBean, ChannelHolder> {
    private LifecycleOwner hostManager;
    private float ratio;
    private int columns;
    private int margin;

    public FeedBackAdapter(LifecycleOwner hostManager) {
        this.hostManager = hostManager;
    }

    @Override
    public void onNewBindViewHolder(ChannelHolder holder, int position) {
        holder. updateSizes(ratio, columns, margin);
        holder.setData(getItem(position));
    }

    @Override
    public ChannelHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0 is the header row
        if (viewType == 0) {
            return  new FeedBackViewHolder(parent, this);
        } else {
            return new  FeedBackItemHolder(parent, this, hostManager);
        }
    }

    /**
     * These values are read only in onNewBindViewHolder, so rows already bound keep their old
     * sizes until they are bound again.
     */
    public void setItemSize(float ratio, int columns, int margin) {
        this.ratio = ratio;
        this.columns = columns;
        this.margin = margin;
    }
}
