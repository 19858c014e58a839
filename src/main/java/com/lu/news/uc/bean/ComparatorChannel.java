/*
 * Orders channel items by getOrder, ascending; Integer.compare cannot overflow as subtraction
 * could.
 */
package com.lu.news.uc.bean;

import java.util.Comparator;

/**
 * 按频道顺序号从小到大排序
 */
public class ComparatorChannel implements Comparator<ChannelItemEntity> {

    @Override
    public int compare(ChannelItemEntity o, ChannelItemEntity t1) {
        return Integer.compare(o.getOrder(), t1.getOrder());
    }
}
