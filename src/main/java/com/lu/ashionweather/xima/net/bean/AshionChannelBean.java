/*
 * Gson reads channelId, channelName and tags under exactly those key names, since no
 * @SerializedName is set.
 */
package com.lu.ashionweather.xima.net.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频频道：频道 id、名称和标签
 */
public class AshionChannelBean implements Serializable {
    private int channelId;
    private String channelName;
    private List<String> tags;

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * A missing tags list gives a new empty list, so adding to the result then changes nothing in
     * the bean.
     */
    public List<String> getTags() {
        return tags == null ? new ArrayList<String>() : tags;
    }
}
