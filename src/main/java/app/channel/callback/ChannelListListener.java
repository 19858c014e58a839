package app.channel.callback;

import com.uc.application.infoflow.model.bean.channellist.ChannelList;

/**
 * Callback for a loaded ChannelList and for a failed load.
 */
public interface ChannelListListener {
    void onChannelsLoaded(ChannelList data);

    void onLoadFailed();
}
