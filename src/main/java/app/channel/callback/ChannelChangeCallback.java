/*
 * Callback receiving the current channel list together with the full list of channels.
 */
package app.channel.callback;

import com.lu.news.uc.bean.ChannelItemEntity;

import java.util.List;

public interface ChannelChangeCallback {
    void onChannelsChanged(List<ChannelItemEntity> current, List<ChannelItemEntity> all);
}
