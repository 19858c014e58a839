/*
 * Chooses one ChannelContainer implementation from a numeric action id at construction, then
 * passes every interface call straight to it and returns start's result unchanged. The location
 * arguments reach only the implementations chosen for ids 7 and 2.
 */
package app.news.ad.layout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.channel.ui.ChannelFragmentFactory;
import app.channel.callback.StatusCallback;

public class ChannelDelegate implements ChannelContainer {
    /**
     * Set once by the constructor; every forwarding method reads it with no null check.
     */
    public ChannelContainer delegate;
    /**
     * Ids 5, 4, 7 and 2 each select one class; any other id leaves delegate null, so callers must
     * pass one of these four before calling any method.
     */
    public ChannelDelegate(int action_id, FragmentActivity activity, ChannelTabViews tabContainer, FragmentManager fragmentManager ,double latitude ,double longitude,String isherlocation) {

        switch (action_id) {
            case 5:
                // Id 5 gives the video controller, which builds a fixed video channel list in code
                // instead of reading stored channels.
                delegate = new VideoChannelController(activity, tabContainer, fragmentManager);
                break;
            //百度新闻
            case 4:
                delegate = new ChannelTabController(activity, tabContainer, fragmentManager);
                break;

            case 7:
                // Ids 7 and 2 are the only cases that receive latitude, longitude and
                // isherlocation; ids 5 and 4 ignore them.
                delegate = new ChannelFragmentFactory(activity, tabContainer, fragmentManager, latitude, longitude, isherlocation);
                break;
            case 2:
                delegate = new NewsChannelManager(activity, tabContainer, fragmentManager, latitude, longitude, isherlocation);
                break;
        }
    }

    @Override
    public boolean start() {
        return delegate.start();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, boolean isScrolling) {
        delegate.onVisibilityChanged(isVisible,isScrolling);
    }

    @Override
    public void onTagChanged(String toString) {
        delegate.onTagChanged(toString);
    }

    @Override
    public void onDetach() {
        delegate.onDetach();
    }

    @Override
    public void setAppLogo(int logoResId) {
        delegate.setAppLogo(logoResId);
    }

    @Override
    public void setCallback(StatusCallback onTabChangeCallback) {
        delegate.setCallback(onTabChangeCallback);
    }

    @Override
    public void setFromTag(String from_tag) {
        delegate.setFromTag(from_tag);
    }

    @Override
    public void onPageShown() {
        delegate.onPageShown();
    }

    @Override
    public void setAppName(String name) {
        delegate.setAppName(name);
    }

    @Override
    public void setShortcutStart(boolean shortcutStart) {
        delegate.setShortcutStart(shortcutStart);
    }

    @Override
    public void onScreenChanged(boolean isPortrait) {
         delegate.onScreenChanged(isPortrait);
    }

    @Override
    public void refreshCurrentPage() {
        delegate.refreshCurrentPage();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
    }
}
