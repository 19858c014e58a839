package app.weather.feedback.holder;

import android.view.ViewGroup;

import com.lu.ashionweather.adpater.feedback.FeedBackBean;

import app.alert.BaseRecyclerAdapter;
import app.news.collect.ChannelHolder;
import base.activity.AutoFinishActivity;

/**
 * Feedback rows: view type 0 builds a FeedBackViewHolder, and every other type builds a
 * FeedBackItemHolder.
 */
public class FeedBackAdapter extends BaseRecyclerAdapter<FeedBackBean, ChannelHolder> {
    private AutoFinishActivity hostManager;
    private float ratio;
    private int columns;
    private int margin;

    public FeedBackAdapter(AutoFinishActivity hostManager) {
        this.hostManager = hostManager;
    }

    @Override
    public void onBindItemHolder(ChannelHolder holder, int position) {
        // Sizes are applied before bind so bind sees them.
        holder. updateSizes(ratio, columns, margin);
        holder.bind(getItem(position));
    }

    @Override
    public ChannelHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // view type 0 is the header row
        if (viewType == 0) {
            return  new FeedBackViewHolder(parent, this);
        } else {
            return new  FeedBackItemHolder(parent, this, hostManager);
        }
    }

    /**
     * Takes effect on the next bind only, since no refresh is triggered here.
     */
    public void setItemSize(float ratio, int columns, int margin) {
        this.ratio = ratio;
        this.columns = columns;
        this.margin = margin;
    }
}
