/*
 * Passes ChangeChannelBean events posted on LiveEventBus under one tag to a DataChangeListener,
 * observed with the given lifecycle owner. Nothing is delivered until begin stores the listener
 * and starts observing.
 */
package com.lu.news.listener;

import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.news.uc.bean.ChangeChannelBean;

public class HandleDataListener {

    /**
     *  通过Tag区分该事件 发送到哪个页面，不同的页面用不同Tag 区分
     */
    private String fromTag;
    private DataChangeListener mOnChangeListener;
    private LifecycleOwner mLifecycleOwner;
    public HandleDataListener(LifecycleOwner owner, String fromTag) {
        this.mLifecycleOwner = owner;
        this.fromTag = fromTag;
    }

    public void begin(DataChangeListener listener) {
        this.mOnChangeListener = listener;
        registerListener();
    }

    private void registerListener() {
        LiveEventBus
                .get(fromTag,ChangeChannelBean.class)
                .observe(mLifecycleOwner, event -> {
                    // An event is dropped while no listener is stored.
                    if (mOnChangeListener != null) {
                        mOnChangeListener.onChangeChannel(event);
                    }
                });
    }

    /**
     * Receives each channel change event posted under the tag.
     */
    public interface DataChangeListener {

        void onChangeChannel(ChangeChannelBean event);

    }
}
