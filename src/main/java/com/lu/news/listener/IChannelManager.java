/*
 * Contract between a channel presenter and a view. The presenter reads the user and recommended
 * channel lists, writes them and sends a channel change by index, and the view receives both
 * lists.
 */
package com.lu.news.listener;

import com.lu.news.uc.bean.ChannelItemEntity;

import java.util.List;

/**
 * 频道管理器
 */
public interface IChannelManager {

    public interface mPresenter {
        void readChannelList();
        void writeChannelList(List<ChannelItemEntity> userItemList);
        void writeRecommendChannelList(List<ChannelItemEntity> recommendItemList);
        void sendChanelChangeMessage(int index);
    }
    public interface mView {
        void getChannelItemLists(List<ChannelItemEntity> userItemList, List<ChannelItemEntity> recommendItemList);
    }
}
