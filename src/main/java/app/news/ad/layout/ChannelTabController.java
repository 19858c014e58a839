/*
 * Builds and maintains a tab bar with one fragment page per channel, keeping channels, fragments
 * and tabs in the same order. start binds the manage-channels button; once NewsConfig reports its
 * load complete, loadChannels reads, repairs and saves the stored list for fromTag, and setupPager
 * creates the fragments, adapter and tab styles. When ChannelChangeObserver reports a change,
 * onChannelChanged rebuilds the pages and reuses fragments for channels that kept their name.
 * setFromTag, setAppName, setAppLogo and setShortcutStart should run before start, because the
 * loader and the fragment arguments read those fields.
 */
package app.news.ad.layout;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.lu.base.BaseApplication;
import com.lu.news.R;
import com.lu.news.fragment.AbsFragment;
import com.lu.news.fragment.AgricultureWebViewFragment;
import com.lu.news.uc.activity.ChannelManagerActivity;
import com.lu.news.uc.bean.ChangeChannelBean;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.BaiDuChannel;
import com.lu.news.uc.enums.UcChannel;
import com.lu.news.uc.fragment.SimpleResponseFragment;
import com.lu.news.uc.fragment.SimpleVideoFragment;

import java.util.ArrayList;
import java.util.List;

import app.ad.banner.ClickGuard;
import app.news.collect.ChannelPagerAdapter;
import app.channel.callback.ActionListener;
import app.channel.callback.ChannelChangeObserver;
import app.channel.callback.StatusCallback;
import app.news.config.ChannelListStore;
import app.news.config.NewsConfig;
import app.news.config.NewsUtils;
import app.channel.BaiduChannelUtil;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;

/**
 * 新闻频道和百度频道管理代理，管理顶部标签栏的加载、显示、事件处理等
 */
public class ChannelTabController implements ChannelChangeObserver.OnChannelChangedListener , ChannelContainer {
    /**
     * Main-thread handler; onDestroy clears any messages still pending on it.
     */
    public Handler handler;
    public ChannelTabViews pageHost;
    /**
     * Kept so that rebindTabListener can remove the previous listener before it adds a new one.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Parallel to channels: the fragment at index i shows channels.get(i). onChannelChanged relies
     * on this when it reuses an old fragment by its old index.
     */
    public List<AbsFragment> fragments = new ArrayList<>();
    public ChannelPagerAdapter pagerAdapter;
    /**
     * Pager position sent back with a channel change; onChannelChanged selects and highlights this
     * index after it rebuilds the pages.
     */
    public int currentIndex;
    /**
     * Set by onDestroy so that a NewsConfig load completing afterwards does not build pages.
     */
    public boolean destroyed;
    public FragmentManager fragmentManager;
    public StatusCallback callback;
    public ChannelChangeObserver channelLoader;
    public FragmentActivity activity;
    public int appLogo;
    public String appName;
    public boolean isShortcutStart;
    public String fromTag;
    /**
     * Channels shown as tabs, in tab order; null after onDestroy.
     */
    public List<ChannelItemEntity> channels;
    /**
     * Third element of the cached city parts. When set, it is shown in place of the channel named
     * 本地 and used when matching that channel by name.
     */
    public String localCityName;
    /**
     * Channels kept off the tab bar; loadChannels fills or syncs them, and persistSavedChannels
     * stores them.
     */
    public List<ChannelItemEntity> savedChannels;

    public ChannelTabController(FragmentActivity activity, ChannelTabViews pageHost, FragmentManager fm) {
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
        this.pageHost = pageHost;
        fragmentManager = fm;
        // Read only here, so the local city name stays as it was at construction.
        readLocalCityName();

    }

    /**
     * Only the first call creates the observer, passing fromTag as it is at that moment and
     * registering this controller as its listener.
     */
    public void initLoader() {
        if (channelLoader == null) {
            channelLoader = new ChannelChangeObserver(activity, fromTag);
            channelLoader.setListener(this);
        }
    }

    public final void registerSyncCallback() {
        // Channel setup runs inside the completion callback and is skipped if onDestroy has
        // already run.
        NewsConfig.getInstance().loadNews(new ActionListener() {
            @Override
            public void onComplete() {
                if (!destroyed) {
                    setupChannels();
                }
            }
        });
    }

    public final void persistChannels() {
        // The weather tag saves to its own list; every other tag, null included, saves to the
        // general channel list.
        if ("from_table_weather".equals(fromTag)) {
            ChannelListStore.saveBaiduWeatherList(channels);
        }else{
            ChannelListStore.saveBaiduChannelList(channels);
        }
    }

    public final void persistSavedChannels() {
        if ("from_table_weather".equals(fromTag)) {
            ChannelListStore.saveBaiduWeatherRecommendList(savedChannels);
        } else {
            ChannelListStore.saveBaiduRecommendList(savedChannels);
        }
    }

    /**
     * Does nothing for a tab without a custom view. Otherwise it copies the tab text into the
     * custom title and sets the title's size in dip and its color, plus the indicator's
     * visibility, which takes a View constant such as VISIBLE or GONE.
     */
    public final void applyTabStyle(TabLayout.Tab tab, int textSize, int textColor, int indicator) {
        if (tab.getCustomView() != null) {
            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
            tvTitle.setText(tab.getText());
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            tvTitle.setTextColor(textColor);
            View line = tab.getCustomView().findViewById(R.id.line_indicator);
            line.setVisibility(indicator);
        }
    }

    /**
     * Swaps out the old selection listener instead of adding another, so repeated setupPager calls
     * leave one listener. Selected tabs get the large white style with the indicator; unselected
     * tabs get the small translucent style without it.
     */
    public final void rebindTabListener() {
        pageHost.getTabLayout().removeOnTabSelectedListener(tabSelectedListener);
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    // applyTabStyle ignores tabs without the custom layout, so the layout is
                    // attached before styling.
                    tab.setCustomView(R.layout.new_custom_tab);
                }
                applyTabStyle(tab, 28, Color.WHITE, View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.new_custom_tab);
                }
                // 0xB3FFFFFF is white with alpha 0xB3, about 70% opaque, and is used for every
                // unselected tab.
                applyTabStyle(tab, 16, 0xB3FFFFFF, View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        };
        pageHost.getTabLayout().addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Logs a click event only for the weather and news tags, then opens the manager screen with
     * request code 1, passing fromTag and the current pager index.
     */
    public void openChannelManager() {
        if ("from_table_weather".equals(fromTag)) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "ChannelManagement_click", "Position", "首页新闻");
        } else if ("from_table_news".equals(fromTag)) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "ChannelManagement_click", "Position", "今日热点");
        }
        Intent intent = createManagerIntent();
        // createManagerIntent returns null in this class, so the default manager activity is used
        // unless a subclass supplies an intent.
        if (intent == null) {
            intent = new Intent(activity, ChannelManagerActivity.class);
        }
        intent.putExtra("from_tag", fromTag);
        intent.putExtra("CURRENT_PAGER_INDEX", pageHost.getViewPager().getCurrentItem());
        // 4 is also the action id for which ChannelDelegate builds this class;
        // VideoChannelController sends 5.
        intent.putExtra("SOURCE_TYPE", 4);
        activity.startActivityForResult(intent, 0x1);
    }

    @Override
    public boolean start() {
        if (fragments != null && fragments.size() > 0) {
            return false;
        }
        bindOpenButton();
        registerSyncCallback();
        return true;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, boolean isScrolling) {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        for (AbsFragment fragment : fragments) {
            fragment.onConnectionChanged(isVisible, isScrolling);
        }
    }

    @Override
    public void onChannelChanged(ChangeChannelBean val) {

        currentIndex = val.getCURRENT_PAGER_INDEX();
        List<ChannelItemEntity> newList;
        AbsFragment fragment;
        // The list is chosen by the action string, not by fromTag.
        if ("ACTION_CHANEL_WEATHER_CHANGE".equals(val.getStrAction())) {
            newList = ChannelListStore.loadBaiduWeatherList(ChannelItemEntity.class);
        } else  {
            newList = ChannelListStore.loadBaiduChannelList(ChannelItemEntity.class);
        }
        List<AbsFragment> fragmentList = new ArrayList<>();
        int newListSize = newList.size();
        for (int index = 0; index < newListSize; index++) {
            String name = newList.get(index).getName();
            if ("本地".equals(name) && !TextUtils.isEmpty(localCityName)) {
                name = localCityName;
            }
            // This local shadows the field and holds the channel's old index, or -1 when its name
            // is new.
            int currentIndex = -1;
            for (int i = 0; i < this.channels.size(); i++) {
                String oldName = this.channels.get(i).name;
                if ("本地".equals(oldName) && !TextUtils.isEmpty(localCityName)) {
                    oldName = localCityName;
                }
                if (name.equals(oldName)) {
                    currentIndex = i;
                    break;
                }
            }
            if (currentIndex == -1) {
                fragment = getOrCreateFragment(newList.get(index), true);
                fragmentList.add(fragment);

            } else {
                // Only the reused fragment whose old position equals the requested index is marked
                // user-visible.
                if (currentIndex == this.currentIndex) {
                    fragment = fragments.get(currentIndex);
                    fragment.setUserVisible(true);
                    fragmentList.add(fragment);
                } else {
                    fragmentList.add(fragments.get(currentIndex));
                }
            }
        }

        // Both lists are replaced in place and in the same order, so they stay parallel before the
        // adapter gets the new pages.
        channels.clear();
        channels.addAll(newList);

        fragments.clear();
        fragments.addAll(fragmentList);
        pagerAdapter.setPages(fragments);
        pageHost.getViewPager().setCurrentItem(this.currentIndex);

        // Outside the matching loop, currentIndex is the field again, so the tab at the requested
        // index gets the selected style and every other tab the unselected one.
        for (int i = 0; i < channels.size(); i++) {
            final TabLayout.Tab tab = pageHost.getTabLayout().getTabAt(i);
            if (tab != null && tab.getCustomView() == null) {
                tab.setCustomView(R.layout.new_custom_tab);
            }
            pageHost.adjustTabWidth(tab);
            if (tab != null && i == currentIndex) {
                applyTabStyle(tab, 28, Color.WHITE, View.VISIBLE);
            } else if (tab != null) {
                applyTabStyle(tab, 16, 0xB3FFFFFF, View.GONE);
            }
        }
    }

    @Override
    public void onTagChanged(String str) {
    }

    @Override
    public void setAppLogo(int appLogo) {
        this.appLogo = appLogo;
    }

    @Override
    public void setCallback(StatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setFromTag(String from_tag) {
        this.fromTag = from_tag;
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onPageShown() {
        if (fragments != null && !fragments.isEmpty()) {
            for (AbsFragment fragment : fragments) {
                fragment.afterViewCreated();
            }
        }
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public void setShortcutStart(boolean isShortcutStart) {
        this.isShortcutStart = isShortcutStart;
    }

    @Override
    public void onScreenChanged(boolean b) {

    }

    @Override
    public void refreshCurrentPage() {
        if (pageHost == null || pageHost.getViewPager() == null) {
            return;
        }
        if (fragments == null || fragments.size() <= pageHost.getViewPager().getCurrentItem()) {
            return;
        }
        AbsFragment fragment = fragments.get(pageHost.getViewPager().getCurrentItem());
        if (fragment != null) {
            fragment.onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (fragments != null) {
            for (AbsFragment fragment : fragments) {
                fragment.releaseViews();
            }
            fragments.clear();
        }
        if (this.channels != null) {
            this.channels.clear();
            this.channels = null;
        }
        pageHost.getTabLayout().removeAllTabs();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        onDetach();
    }

    /**
     * Tries the buildSpecialFragment hook first and falls back to buildFragment; each call creates
     * a new fragment.
     */
    public final AbsFragment getOrCreateFragment(ChannelItemEntity entity, boolean isChannelChange) {
        AbsFragment absFragment = buildSpecialFragment(entity);

        if (absFragment == null) {
            absFragment = buildFragment(entity, isChannelChange);
        }
        return absFragment;
    }

    /**
     * True when the stored list should be discarded: its first channel differs from a non-empty
     * default name, its first id is not a known BaiDuChannel, or either list holds the Military
     * channel. An empty or null channels gives false. savedChannels must be non-null; loadChannels
     * sets it to an empty list beforehand, so at that point only channels can match.
     */
    public final boolean shouldResetChannels(String defaultFirstChannelName) {
        if (this.channels == null || this.channels.size() <= 0) {
            return false;
        }
        ChannelItemEntity entity = this.channels.get(0);
        if ((!TextUtils.isEmpty(defaultFirstChannelName) && !defaultFirstChannelName.equals(entity.name))) {
            return true;
        }
        if (BaiDuChannel.parse((int) entity.getId()) == null) {
            return true;
        }
        for (ChannelItemEntity item : this.channels) {
            if (BaiDuChannel.Military.getLabel().equals(item.name)) {
                return true;
            }
        }
        for (ChannelItemEntity item : savedChannels) {
            if (BaiDuChannel.Military.getLabel().equals(item.name)) {
                return true;
            }
        }
        return false;
    }

    public final void readLocalCityName() {
        // With fewer than three parts, or none, localCityName stays null and the 本地 channel keeps
        // its own name.
        String[] cityParts = NewsUtils.getCachedCityParts(BaseApplication.getAppContext());
        if (cityParts != null && cityParts.length >= 3) {
            this.localCityName = cityParts[2];
        }
    }

    /**
     * Creates one fragment per channel, in channel order, with IS_CHANNEL_CHANGE false, and lets
     * setupWithViewPager create the tabs from the adapter. The first tab gets the selected style
     * to match pager position 0, and callback.onStop runs last, after the pages and tabs exist.
     */
    public final void setupPager() {
        if (channels != null) {
            ChannelItemEntity channel;
            AbsFragment fragment;
            for (int i = 0; i < channels.size(); i++) {
                channel = channels.get(i);
                fragment = getOrCreateFragment(channel, false);
                fragments.add(fragment);
            }
        }

        pagerAdapter = new ChannelPagerAdapter(fragmentManager, pageHost.getViewPager(), fragments, channels, this.localCityName);
        pageHost.getViewPager().setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        pageHost.getViewPager().setOffscreenPageLimit(1);
        pageHost.getTabLayout().setupWithViewPager(pageHost.getViewPager());

        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                TabLayout.Tab tab = pageHost.getTabLayout().getTabAt(i);
                if (tab != null && tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.new_custom_tab);
                }
                pageHost.adjustTabWidth(tab);
                if (tab != null && i == 0) {
                    applyTabStyle(tab, 28, Color.WHITE, View.VISIBLE);
                } else if (tab != null) {
                    applyTabStyle(tab, 16, 0xB3FFFFFF, View.GONE);
                }
            }
        }
        rebindTabListener();
        if (callback != null) {
            callback.onStop();
        }
    }

    /**
     * Reads the stored list for fromTag and clears it when shouldResetChannels says so. If the
     * list is then empty it fills defaults for both lists; otherwise it syncs the stored list with
     * the recommended one. Both lists are then saved. The store must return a list, because size()
     * and clear() are called on it. Example: a stored list holding the Military channel is
     * cleared, so the defaults are filled and saved.
     */
    public void loadChannels() {
        if ("from_table_weather".equals(fromTag)) {
            channels = ChannelListStore.loadBaiduWeatherList(ChannelItemEntity.class);
        } else {
            channels = ChannelListStore.loadBaiduChannelList(ChannelItemEntity.class);
        }
        savedChannels = new ArrayList<>();
        String defaultFirstChannelName = BaiduChannelUtil.firstBaiduLabel();
        if (shouldResetChannels(defaultFirstChannelName)) {
            channels.clear();
        }
        if (channels.size() <= 0) {
            BaiduChannelUtil.fillBaiduMyChannels(channels);
            BaiduChannelUtil.fillBaiduRecommendChannels(savedChannels);
        } else {
            BaiduChannelUtil.syncBaiduChannels(channels, savedChannels);
        }
        persistChannels();
        persistSavedChannels();
    }

    public final void setupChannels() {
        loadChannels();
        setupPager();
    }

    public final void bindOpenButton() {
        initLoader();
        pageHost.getChannelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                openChannelManager();
            }
        });
    }

    /**
     * Hook for subclasses; returning null here sends every channel to buildFragment.
     */
    public AbsFragment buildSpecialFragment(ChannelItemEntity entity) {
        return null;
    }

    public Intent createManagerIntent() {
        return null;
    }

    /**
     * Id -1 gives a web page fragment whose address comes from preferences, with a built-in
     * default. The RecommendVideo id gives a video fragment, and any other id gives a response
     * fragment that carries the whole channel. Only the last two receive IS_SHORTCUT_START and
     * IS_CHANNEL_CHANGE.
     */
    public final AbsFragment buildFragment(ChannelItemEntity channel, boolean updateCache) {
        AbsFragment fragment;
        Bundle bundle = new Bundle();
        if (channel.id == -1L) {
            fragment = new AgricultureWebViewFragment();
            String url = PrefsUtil.getString(BaseApplication.getAppContext(), "URL_SAN_NONG", "https://sannong.cctv.com/mobile/index.shtml");
            bundle.putString("from_tag", fromTag);
            bundle.putString("URL", url);
            bundle.putString("appName", appName);
            bundle.putInt("applogo", appLogo);
            bundle.putString("ChannelName", UcChannel.AgricultureNews.getLabel());
            bundle.putBoolean("fromBaiduNews", true);
        } else {
            if (channel.id == ((Integer) BaiDuChannel.RecommendVideo.getValue())) {
                fragment = new SimpleVideoFragment();
                bundle.putString("ChannelTag", "video");
                bundle.putString("ChannelName", "视频");
            } else {
                fragment = new SimpleResponseFragment();
                bundle.putSerializable("BAIDU_CHANNEL", channel);
                bundle.putString("from_tag", this.fromTag);
            }
            bundle.putString("appName", this.appName);
            bundle.putInt("applogo", this.appLogo);
            bundle.putString("from_tag", this.fromTag);
            bundle.putBoolean("IS_SHORTCUT_START", this.isShortcutStart);
            bundle.putBoolean("IS_CHANNEL_CHANGE", updateCache);
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
