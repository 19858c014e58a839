/*
 * Feeds the feedback chat list: it creates a sender or a reply holder and binds each position by
 * passing that position's bean to the holder's setData.
 */
package com.lu.ashionweather.adpater.feedback;

import com.lu.feedback.bean.FeedBackBean;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.lu.news.adapter.BaseVHStyle;
import com.lu.view.practicalRecyclerview.AbstractAdapter;

public class FeedBackAdapter extends AbstractAdapter<FeedBackBean, BaseVHStyle> {
    private LifecycleOwner lifecycleOwner;

    public FeedBackAdapter(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    @Override
    protected BaseVHStyle onNewCreateViewHolder(ViewGroup parent, int posiscotnion) {
        // An argument of 0 yields a sender bubble and any other value a reply bubble; only reply
        // holders get the lifecycle owner, which they use for login.
        if (posiscotnion == 0) {
            return new SendItemSyle(parent, this);
        } else {
            return new ReceiverItemSyle(parent, this, lifecycleOwner);
        }
    }

    @Override
    protected void onNewBindViewHolder(BaseVHStyle holder, int position) {
        holder.setData(get(position));
    }
}
