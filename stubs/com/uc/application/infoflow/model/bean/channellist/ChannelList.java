package com.uc.application.infoflow.model.bean.channellist;

import com.uc.application.infoflow.model.util.JsonListUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the channels the feed offers. */
public class ChannelList {
    private final List<ChannelItem> channelList = new ArrayList<>();

    public static ChannelList parseChannelList(JSONObject json) {
        ChannelList list = new ChannelList();
        JSONObject data = json == null ? null : json.optJSONObject("data");
        for (JSONObject channel : JsonListUtil.parseObjectList(data != null ? data : json, "channel")) {
            list.channelList.add(ChannelItem.parse(channel));
        }
        return list;
    }

    public List<ChannelItem> getChannelList() {
        return channelList;
    }
}
