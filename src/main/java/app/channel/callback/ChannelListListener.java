package app.channel.callback;

import com.uc.application.infoflow.model.bean.channellist.ChannelList;

/**
 * Callback for a loaded ChannelList and for a refresh request.
 */
public interface ChannelListListener {
    void onChannelsLoaded(ChannelList data);

    void onRefresh();
}
