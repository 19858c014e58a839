/*
 * Declares the lifecycle and configuration calls for a tabbed channel page. ChannelDelegate
 * forwards each call to one chosen implementation, such as ChannelTabController.
 */
package app.news.ad.layout;

import app.channel.callback.StatusCallback;

public interface ChannelContainer {

    /**
     * ChannelTabController returns false when pages already exist and true when it began loading.
     */
    public boolean start();

    public void onVisibilityChanged(boolean isVisible, boolean isScrolling);

    public void onTagChanged(String toString);

    public void onDetach();

    public void setAppLogo(int logoResId);

    public void setCallback(StatusCallback onTabChangeCallback);

    public void setFromTag(String from_tag);

    public void onPageShown();

    public void setAppName(String name);

    public void setShortcutStart(boolean shortcutStart);

    public void onScreenChanged(boolean isPortrait);

    public void refreshCurrentPage();

    public void onDestroy();
}
