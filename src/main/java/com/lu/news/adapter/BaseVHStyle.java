/*
 * Abstract base for news list view holders over ItemType, holding the widgets, adapter and channel
 * data that subtypes share, plus a typed view lookup.
 */
package com.lu.news.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.AbstractViewHolder;
import com.lu.view.practicalRecyclerview.ItemType;

@SuppressLint("ClickableViewAccessibility")
public abstract class BaseVHStyle extends AbstractViewHolder<ItemType> {

    /**
     * This class never assigns these view, id or adapter fields, so they stay null or 0 until
     * something else sets them.
     */
    protected TextView tvTitle;
    protected TextView tvBottomDescr;
    protected ImageView ivLine;

    protected int ivDefaultId;
    protected String fromTag;
    protected AbstractAdapter mAdapter;
    protected ChannelItemEntity channelItemEntity;

    /**
     * The cast is unchecked: the caller's target type decides T, and a mismatch surfaces as
     * ClassCastException where the result is assigned, not inside this method.
     */
    @SuppressWarnings("unchecked")
    protected <T> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

    public BaseVHStyle(@NonNull ViewGroup parent, int type) {
        super(parent, type);
    }

    /**
     * fromTag and channelItemEntity are plain stores with no checks, kept in protected fields for
     * subtypes to read.
     */
    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public void setChannelItemEntity(ChannelItemEntity channelItemEntity) {
        this.channelItemEntity = channelItemEntity;
    }
}
