package com.lu.news.listener;

import com.uc.application.infoflow.model.bean.channellist.ChannelList;

/**
 * Receives the channel list, or is told that the request failed.
 */
public interface ChannelItemsListener {

    void getChannelList(ChannelList channelList);

    void onRequestFail();
}
