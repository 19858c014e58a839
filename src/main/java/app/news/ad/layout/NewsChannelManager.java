/*
 * Drives the news channel tabs and the fragments paged under them. start() wires the
 * channel-manager button and the city-change subscription, then loads the stored channel list and
 * asks NewsConfig to load; once that completes, reloadChannels requests the remote list and
 * channelLoadCallback merges it into channels, saves it, and calls populateTabs. populateTabs
 * rebuilds tabs and fragments in step, so index i of channels, fragments and the tab strip
 * describe the same channel, before setupViewPager attaches the adapter and styles the tabs. Later
 * events from the bus, ChannelChangeObserver and the Local fragment edit these shared lists in
 * place, and fromTag picks between the weather lists and the default lists in ChannelListStore
 * throughout.
 */
package app.news.ad.layout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lu.base.BaseApplication;
import com.lu.news.R;
import com.lu.news.fragment.AbsFragment;
import com.lu.news.fragment.AgricultureWebViewFragment;
import com.lu.news.uc.activity.ChannelManagerActivity;
import com.lu.news.uc.bean.ChangeChannelBean;
import com.lu.news.uc.bean.ChannelCityChangeBean;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.bean.UcConfigEntity;
import com.lu.news.uc.enums.UcChannel;
import com.lu.news.uc.fragment.SimpleResponseFragment;
import com.lu.news.uc.fragment.SimpleVideoFragment;
import com.uc.application.infoflow.model.bean.channellist.ChannelItem;
import com.uc.application.infoflow.model.bean.channellist.ChannelList;

import java.util.ArrayList;
import java.util.List;

import app.ad.banner.ClickGuard;
import feed.data.MainThreadInfoFlowClient;
import app.channel.callback.ActionListener;
import app.channel.callback.ChannelChangeObserver;
import app.channel.callback.ChannelListListener;
import app.channel.callback.StatusCallback;
import app.channel.callback.StringListener;
import app.news.collect.ChannelPagerAdapter2;
import app.news.config.ChannelListStore;
import app.news.config.NewsConfig;
import app.channel.UcChannelUtil;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class NewsChannelManager implements ChannelChangeObserver.OnChannelChangedListener, ChannelContainer {

    private static final String ACTION_CHANEL_WEATHER_CHANGE = "ACTION_CHANEL_WEATHER_CHANGE";
    private static final String FROM_TABLE_NEWS = "from_table_news";
    private static final String PREFS_URL_SAN_NONG = "URL_SAN_NONG";
    private static final String FROM_TABLE_WEATHER = "from_table_weather";
    private static final String RECOMMEND_LOCATION = "200";
    private static final String CHANNEL_MINE = "家居";
    private static final String LOCATION = "本地";
    private static final String UPDATE_CITY = "UPDATE_CITY";
    private static final String SOURCE_TYPE = "SOURCE_TYPE";
    private static final String CURRENT_PAGER_INDEX = "CURRENT_PAGER_INDEX";
    private static final String ENTITY = "entity";
    private static final String FROM_TAG = "from_tag";
    private static final String VIDEO_CHANNEL_TAG = "video";
    private static final String VIDEO_CHANNEL_NAME = "视频";

    public String appName;
    public int appLogo;

    public String fromTag;
    /**
     * Channels shown as tabs, in tab order; set from ChannelListStore in initChannels and
     * updateCity, merged with the remote list in onChannelsLoaded, and set to null by onDestroy so
     * late callbacks stop early.
     */
    public List<ChannelItemEntity> channels;
    public UcConfigEntity config;
    public MainThreadInfoFlowClient channelLoader;

    public ChannelPagerAdapter2 channelAdapter;
    /**
     * Stored lists loaded in updateCity just before they are edited and saved again; they are not
     * kept in step with storage between calls.
     */
    public List<ChannelItemEntity> locationChannels;
    public List<ChannelItemEntity> hotCityChannels;
    public Handler mainHandler;
    public String cityName;
    public double latitude;
    public double longitude;
    public FragmentActivity activity;
    /**
     * Set only by onDestroy; checked when the NewsConfig load completes, so a finished load no
     * longer requests channels.
     */
    public boolean destroyed;
    public StatusCallback callback;
    public ChannelTabViews viewHolder;
    public FragmentManager fragmentManager;
    public ChannelChangeObserver channelDataSource;
    /**
     * Pager position taken from the last channel or city event; onChannelChanged also uses it to
     * pick the fragment marked visible and the tab styled as selected.
     */
    public int currentIndex;
    public boolean shortcutStart;

    /**
     * Fragment per channel, same index as channels; created empty here so start() can test its
     * size before any load.
     */
    public List<AbsFragment> fragments;


    public NewsChannelManager(FragmentActivity activity, ChannelTabViews holder, FragmentManager fragmentManager, double latitude,
            double longitude, String cityName) {
        fragments = new ArrayList<>();
        this.activity = activity;
        this.viewHolder = holder;
        // Bound to the main looper so the work updateCity posts runs on the UI thread, and
        // onDestroy can drop work still queued.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.fragmentManager = fragmentManager;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
    }


    /**
     * Receiver for UPDATE_CITY bus events registered in subscribeCityChange.
     */
    private void onCityChanged(ChannelCityChangeBean bean) {
        updateCity(bean);
    }

    /**
     * 没有才添加
     */
    public final void addChannelIfAbsent(List<ChannelItemEntity> list, ChannelItemEntity newChild) {
        for (int i = 0; i < list.size(); i++) {
            ChannelItemEntity temp = list.get(i);
            if (newChild.getName().equals(temp.getName())) {
                return;
            }
        }
        // Matching is by name only; a new entry goes to the front, so [A, B] plus C becomes [C, A,
        // B], while adding another A leaves the list unchanged.
        list.add(0, newChild);
    }

    /**
     * A null from the createCustomFragment hook falls back to the built-in choice in
     * createChannelFragment.
     */
    public final AbsFragment createFragment(ChannelItemEntity entity) {
        AbsFragment fragment = null;
        fragment = this.createCustomFragment(entity);
        if (fragment == null) {
            fragment = createChannelFragment(entity);
        }
        return fragment;
    }

    /**
     * index must be between 0 and fragments.size(); updateCity uses it to put a rebuilt fragment
     * back at the position it removed.
     */
    public final void addFragment(ChannelItemEntity entity, int index) {
        AbsFragment fragment = createFragment(entity);
        fragments.add(index, fragment);
    }

    /**
     * Only the channel named LOCATION is renamed, and only once a city is known; for example,
     * LOCATION with cityName set shows the city, and any other name comes back unchanged.
     */
    public final String localizeName(String name) {
        if (LOCATION.equals(name) && !TextUtils.isEmpty(cityName)) {
            return cityName;
        }
        return name;
    }

    public final void populateTabs() {
        // With no channels the tabs are left as they are and the callback only hears onStart, the
        // loading state; the remote request still runs.
        if (channels == null || channels.isEmpty()) {
            // 只请求数据，没有数据不显示
            if (callback != null) {
                callback.onStart();
            }
            return;
        }

        // Tabs and fragments are cleared together and refilled in one loop so their indexes keep
        // matching channels.
        viewHolder.getTabLayout().removeAllTabs();
        fragments.clear();
        for (ChannelItemEntity channel : channels) {
            if (LOCATION.equals(channel.getName()) && !TextUtils.isEmpty(cityName)) {
                viewHolder.getTabLayout().addTab(viewHolder.getTabLayout().newTab().setText(cityName));
            } else {
                viewHolder.getTabLayout().addTab(viewHolder.getTabLayout().newTab().setText(channel.getName()));
            }
            fragments.add(createFragment(channel));
        }

        setupViewPager();
    }

    public final void initChannels() {
        // fromTag must be set before start(); it picks the weather list or the default list here.
        if (FROM_TABLE_WEATHER.equals(this.fromTag)) {
            channels = ChannelListStore.loadWeatherMyChannelList(activity, ChannelItemEntity.class);
        } else {
            channels = ChannelListStore.loadMyChannelList(activity, ChannelItemEntity.class);
        }

        // config keeps the location; loadFromNetwork reuses this object, so it has to exist before
        // any load callback fires.
        config = new UcConfigEntity();

        config.setLatitude(latitude);
        config.setLongitude(longitude);

        channelLoader = new MainThreadInfoFlowClient(activity, config);

        // The remote request waits for NewsConfig; reloadChannels runs from its completion
        // callback.
        loadChannelConfig();
    }

    public final void setupViews() {
        subscribeCityChange();

        // ClickGuard drops taps that come too close together, so one tap opens one channel
        // manager.
        viewHolder.getChannelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击过快
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                openChannelManager();
            }
        });
    }


    public void setupViewPager() {
        // The first call creates the adapter and ties the tab strip to the pager; later calls only
        // hand the adapter the new fragment list.
        if (channelAdapter == null) {
            channelAdapter = new ChannelPagerAdapter2(fragmentManager, fragments, channels, viewHolder.getViewPager(), cityName);
            viewHolder.getViewPager().setAdapter(channelAdapter);
            viewHolder.getTabLayout().setupWithViewPager(viewHolder.getViewPager());
        } else {
            channelAdapter.setPages(fragments);
        }

        if (channels != null) {
            // 设置对应的状态
            for (int i = 0; i < channels.size(); i++) {
                TabLayout.Tab tab = viewHolder.getTabLayout().getTabAt(i);
                if (null != tab && null == tab.getCustomView()) {
                    tab.setCustomView(R.layout.new_custom_tab);
                }

                viewHolder.adjustTabWidth(tab);

                // Tab 0 is styled as selected (28sp, opaque white, indicator shown) and the rest
                // as unselected (16sp, partly transparent white, indicator gone), matching what
                // the listener set below does on later selections.
                if (null != tab && i == 0) {
                    styleTab(tab, 28, 0xffffffff, View.VISIBLE);
                } else if (null != tab) {
                    styleTab(tab, 16, 0xb3ffffff, View.GONE);
                }
            }
        }

        // Replaces the selection listener so repeated calls leave a single one.
        setupTabListener();

        if (callback != null) {
            // onStop tells the host that loading finished and tabs are in place.
            callback.onStop();
        }
    }

    public final void loadFromNetwork() {
        // Clearing needsFetch first means a failure of this request only reports onStart and does
        // not start another load, so at most one network retry follows.
        needsFetch = false;
        config.setLatitude(latitude);
        config.setLongitude(longitude);
        config.setRegisterName("YOUR_REGISTER_NAME");

        // A new client is built from the same config with the register name now set, and it
        // replaces the one created in initChannels.
        channelLoader = new MainThreadInfoFlowClient(activity, config);
        channelLoader.requestChannels(null, channelLoadCallback);
    }

    public final void reloadChannels() {
        // Uses the client built in initChannels; results arrive in channelLoadCallback.
        channelLoader.requestChannels(null, channelLoadCallback);
    }

    /**
     * Hook for subclasses; returning a fragment here skips createChannelFragment for that channel.
     */
    public AbsFragment createCustomFragment(ChannelItemEntity entity) {
        return null;
    }

    /**
     * Hook for subclasses; null makes openChannelManager open ChannelManagerActivity.
     */
    public Intent createCustomIntent() {
        return null;
    }



    public AbsFragment createChannelFragment(ChannelItemEntity entity) {
        AbsFragment fragment;
        Bundle args = new Bundle();

        // Picks the fragment type by id: -1 gets a web view page, the QuickPlay id gets the video
        // page, and any other id gets a list page carrying the location and city name.
        if (entity.id != -1) {
            if (entity.getId() == ((Long) UcChannel.QuickPlay.getValue()).longValue()) {
                fragment = new SimpleVideoFragment();
                args.putLong("ChannelId", entity.getId());
                args.putString("ChannelTag", VIDEO_CHANNEL_TAG);
                args.putString("ChannelName", VIDEO_CHANNEL_NAME);
            } else {
                fragment = new SimpleResponseFragment();
                args.putSerializable(ENTITY, entity);
                args.putDouble("location_latitude", latitude);
                args.putDouble("location_longitude", longitude);
                args.putString("location_city_name", cityName);

                // Only the Local channel gets a listener; the call does nothing for other ids.
                bindCityChangeListener((SimpleResponseFragment) fragment, entity);
            }
        } else {
            // The web page returns early with its own arguments, so it never receives the shortcut
            // flag; its URL comes from preferences under PREFS_URL_SAN_NONG, with a built-in
            // default.
            fragment = new AgricultureWebViewFragment();
            args.putString(FROM_TAG, fromTag);
            args.putString("URL", PrefsUtil.getString(BaseApplication.getAppContext(), PREFS_URL_SAN_NONG, "https://sannong.cctv.com/mobile/index.shtml"));
            args.putString("appName", appName);
            args.putInt("applogo", appLogo);
            args.putString("ChannelName", UcChannel.AgricultureNews.getLabel());
            fragment.setArguments(args);
            return fragment;
        }

        // Arguments shared by the video and list fragments.
        args.putString("appName", appName);
        args.putInt("applogo", appLogo);
        args.putString(FROM_TAG, fromTag);
        args.putBoolean("IS_SHORTCUT_START", shortcutStart);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When the Local fragment reports a city, the first channel with the Local id gets its tab
     * retitled and cityName is updated; empty city names and a destroyed manager with null
     * channels are ignored.
     */
    public void bindCityChangeListener(SimpleResponseFragment fragment, ChannelItemEntity entity) {
        if (entity.getId() == ((Long) UcChannel.Local.getValue()).longValue() && fragment != null) {
            fragment.setCityListener(new StringListener() {
                @Override
                public void onResult(String city) {
                    if (TextUtils.isEmpty(city) || channels == null) {
                        return;
                    }
                    for (int i = 0; i < channels.size(); i++) {
                        if (channels.get(i).getId() == ((Long) UcChannel.Local.getValue()).longValue()) {
                            cityName = city;
                            viewHolder.getTabLayout().getTabAt(i).setText(cityName);
                            break;
                        }
                    }

                }
            });
        }
    }

    /**
     * Posted to the main handler, so it runs after the event returns and is dropped if onDestroy
     * clears the queue first.
     */
    public void updateCity(ChannelCityChangeBean bean) {
        Runnable updateRun = new Runnable() {

            @Override
            public void run() {
                try {
                    ChannelItemEntity updatedChannel = bean.getChannelItemEntity();
                    // getUpdateCityPosition must be a valid index in the stored list and in
                    // fragments; an out-of-range value throws and is logged below, skipping the
                    // rest.
                    currentIndex = bean.getUpdateCityPosition();
                    boolean hasLocation = bean.isLocation();
                    boolean hasHotCity = bean.isAddHotCity();
                    boolean removeHotCity = bean.isRemoveHotCity();

                    if (FROM_TABLE_WEATHER.equals(fromTag)) {
                        channels = ChannelListStore.loadWeatherMyChannelList(activity, ChannelItemEntity.class);
                    } else {
                        channels = ChannelListStore.loadMyChannelList(activity, ChannelItemEntity.class);
                    }
                    // The list is reloaded from storage because the city change was saved there
                    // before the event; only the entry at currentIndex is rebuilt. For example,
                    // position 2 retitles tab 2, replaces fragment 2 and moves the pager to 2.
                    ChannelItemEntity currentEntity = channels.get(currentIndex);

                    viewHolder.getTabLayout().getTabAt(currentIndex).setText(localizeName(currentEntity.getName()));

                    AbsFragment currentFragment = fragments.get(currentIndex);
                    if (currentFragment != null) {
                        // Removing and then inserting at the same index keeps every other fragment
                        // at its position.
                        fragments.remove(currentFragment);
                    }
                    addFragment(channels.get(currentIndex), currentIndex);

                    channelAdapter.setPages(fragments);

                    viewHolder.getViewPager().setCurrentItem(currentIndex);
                    // When a hot city is removed, the updated channel goes back into the stored
                    // hot-city list, and if a hot city was also added, that channel's name is
                    // taken out, before the list is saved.
                    if (removeHotCity) {
                        hotCityChannels = ChannelListStore.loadCityChannelList(activity, ChannelItemEntity.class);
                        addChannelIfAbsent(hotCityChannels, updatedChannel);
                        if (hasHotCity) {
                            removeHotCity(channels.get(currentIndex).getName());
                        }
                        ChannelListStore.saveCityChannelList(activity, hotCityChannels);
                    } else {
                        // Otherwise, a location change makes sure the recommend list again holds a
                        // LOCATION entry with id RECOMMEND_LOCATION, and an added hot city is
                        // taken out of the hot-city list.
                        if (hasLocation) {
                            if (FROM_TABLE_WEATHER.equals(fromTag)) {
                                locationChannels = ChannelListStore.loadWeatherRecommendChannelList(activity, ChannelItemEntity.class);
                            } else {
                                locationChannels = ChannelListStore.loadRecommendChannelList(activity, ChannelItemEntity.class);
                            }
                            ChannelItemEntity newLocationEntity = new ChannelItemEntity();
                            newLocationEntity.setId(Long.valueOf(RECOMMEND_LOCATION));
                            newLocationEntity.setName(LOCATION);
                            addChannelIfAbsent(locationChannels, newLocationEntity);
                            if (FROM_TABLE_WEATHER.equals(fromTag)) {
                                ChannelListStore.saveWeatherRecommendChannelList(activity, locationChannels);
                            } else {
                                ChannelListStore.saveRecommendChannelList(activity, locationChannels);
                            }
                        }
                        if (hasHotCity) {
                            hotCityChannels = ChannelListStore.loadCityChannelList(activity, ChannelItemEntity.class);
                            removeHotCity(channels.get(currentIndex).getName());
                            ChannelListStore.saveCityChannelList(activity, hotCityChannels);
                        }
                    }
                } catch (Exception e) {
                    Log.e("NewsChannelManager", "updateCity failed", e);
                }
            }
        };
        mainHandler.post(updateRun);
    }

    public void subscribeCityChange() {
        // The ChannelChangeObserver is created once and reports to onChannelChanged; the bus
        // observer is tied to the activity's lifecycle.
        if (channelDataSource == null) {
            channelDataSource = new ChannelChangeObserver(activity, fromTag);
            channelDataSource.setListener(this);
        }
        LiveEventBus.get(UPDATE_CITY, ChannelCityChangeBean.class).observe(activity, this::onCityChanged);
    }

    public ChannelListListener channelLoadCallback = new ChannelListListener() {
        @Override
        public void onLoadFailed() {
            if (fragments == null) {
                return;
            }

            // needsFetch starts true, so a failure before any network load starts one. Once
            // loadFromNetwork has cleared needsFetch, failures only report the loading state.
            if (needsFetch) {
                loadFromNetwork();
            } else if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onChannelsLoaded(ChannelList newChannels) {
            if (fragments == null || channels == null) {
                return;
            }
            if (newChannels != null && newChannels.getChannelList() != null && newChannels.getChannelList().size() > 0) {

                // A stale stored list is cleared so it is rebuilt fully from the remote list
                // instead of merged.
                boolean clear = needsReset(UcChannelUtil.firstUcLabel());
                if (clear) {
                    channels.clear();
                }

                boolean needToAdd = channels.isEmpty();
                ArrayList<ChannelItemEntity> removedChannels = new ArrayList<ChannelItemEntity>();

                // Renaming first means the merge and the save see the new name, and the old name
                // does not make needsReset clear the list next time.
                renameHomeChannel(newChannels);

                if (needToAdd) {
                    // An empty list is filled from the remote list; otherwise retainChannels
                    // merges into the existing order. Either way removedChannels gathers entries
                    // saved as the recommend list.
                    UcChannelUtil.loadChannelLists(channels, removedChannels, newChannels.getChannelList());
                } else {
                    UcChannelUtil.retainChannels(channels, removedChannels, newChannels.getChannelList());
                }
                saveChannels(removedChannels);
            }

            populateTabs();
        }

        // True when the stored first channel differs from the given label (if one is given), when
        // its id is not a known UcChannel, or when any channel carries the Military label or
        // CHANNEL_MINE. For example, a stored first name of X against a label of Y gives true. An
        // empty list gives false.
        private boolean needsReset(String first) {
            if (channels != null && channels.size() > 0) {
                ChannelItemEntity firstChannelInList = channels.get(0);

                if (!TextUtils.isEmpty(first)) {
                    if (!first.equals(firstChannelInList.name)) {
                        return true;
                    }
                }

                if (UcChannel.parse(firstChannelInList.getId()) == null) {
                    return true;
                }

                for (ChannelItemEntity chs : channels) {
                    if (UcChannel.Military.getLabel().equals(chs.getName())) {
                        return true;
                    }
                    if (CHANNEL_MINE.equals(chs.getName())) {
                        return true;
                    }
                }
            }
            return false;
        }

        private void renameHomeChannel(ChannelList newChannels) {
            // Only the first channel named CHANNEL_MINE is renamed to the Home label.
            for (ChannelItem channel : newChannels.getChannelList()) {
                if (CHANNEL_MINE.equals(channel.getName())) {
                    channel.setName(UcChannel.Home.getLabel());
                    break;
                }
            }
        }

        // Writes channels as the user's list and the given entries as the recommend list,
        // replacing what was stored under the list chosen by fromTag.
        private void saveChannels(List<ChannelItemEntity> recommendChannels) {
            if (FROM_TABLE_WEATHER.equals(fromTag)) {
                ChannelListStore.saveWeatherMyChannelList(activity, channels);
            } else {
                ChannelListStore.saveMyChannelList(activity, channels);
            }

            if (FROM_TABLE_WEATHER.equals(fromTag)) {
                ChannelListStore.saveWeatherRecommendChannelList(activity, recommendChannels);
            } else {
                ChannelListStore.saveRecommendChannelList(activity, recommendChannels);
            }
        }

    };

    /**
     * Starts true; loadFromNetwork clears it, so onLoadFailed falls back to the network at most
     * once.
     */
    public boolean needsFetch = true;

    /**
     * Removes the first entry with that name only; hotCityChannels must already be loaded, as
     * updateCity does before calling it.
     */
    public final void removeHotCity(String name) {
        for (int i = 0; i < hotCityChannels.size(); i++) {
            if (name.equals(hotCityChannels.get(i).getName())) {
                hotCityChannels.remove(i);
                return;
            }
        }
    }

    public final void loadChannelConfig() {
        // Waits for NewsConfig; if the manager was destroyed meanwhile, no channel request is
        // made.
        NewsConfig.getInstance().loadNews(new ActionListener() {

            @Override
            public void onComplete() {
                if (!destroyed) {
                    reloadChannels();
                }
            }
        });
    }

    @Override
    public void onChannelChanged(ChangeChannelBean bean) {
        try {
            currentIndex = bean.getCURRENT_PAGER_INDEX();

            List<ChannelItemEntity> listEntitys = new ArrayList<ChannelItemEntity>(
                    0);
            if (ACTION_CHANEL_WEATHER_CHANGE.equals(bean.getStrAction())) {
                listEntitys = ChannelListStore.loadWeatherMyChannelList(activity, ChannelItemEntity.class);
            } else {
                listEntitys = ChannelListStore.loadMyChannelList(activity, ChannelItemEntity.class);
            }

            List<AbsFragment> abslist = new ArrayList<AbsFragment>(0);

            int length = listEntitys.size();
            //根据列表循环遍历现有，如果有就不需要重新创建
            for (int j = 0; j < length; j++) {

                String name = listEntitys.get(j).getName();
                //原来没有
                int i = -1;
                for (int x = 0; x < channels.size(); x++) {
                    if (name.equals(channels.get(x).getName())) {
                        i = x;
                        break;
                    }
                }
                if (i == -1) {
                    abslist.add(createFragment(listEntitys.get(j)));
                } else if (i == currentIndex) {
                    AbsFragment absFragment = fragments.get(i);
                    absFragment.setUserVisible(true);
                    abslist.add(absFragment);
                } else {
                    AbsFragment absFragment = fragments.get(i);
                    abslist.add(absFragment);
                }

            }

            // Both lists are edited in place rather than replaced, so every holder of these list
            // objects sees the new order.
            channels.clear();
            channels.addAll(listEntitys);
            fragments.clear();
            fragments.addAll(abslist);

            // 数据变了，重新补全 fragments
            channelAdapter.setPages(fragments);

            viewHolder.getViewPager().setCurrentItem(currentIndex);

            // 设置对应的状态
            for (int i = 0; i < channels.size(); i++) {
                TabLayout.Tab t = viewHolder.getTabLayout().getTabAt(i);
                if (null != t && null == t.getCustomView()) {
                    t.setCustomView(R.layout.new_custom_tab);
                }

                viewHolder.adjustTabWidth(t);

                if (null != t && i == currentIndex) {
                    styleTab(t, 28, 0xffffffff, View.VISIBLE);
                } else if (null != t) {
                    styleTab(t, 16, 0xb3ffffff, View.GONE);
                }
            }
        } catch (Exception e) {
            return;
        }
    }


    /**
     * postFixSize is in sp; the title is copied from the tab text into the custom view. Tabs
     * without a custom view are left unchanged.
     */
    public final void styleTab(TabLayout.Tab tab, int postFixSize, int color, int visible) {
        if (tab.getCustomView() != null) {
            TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_title);
            tabTextView.setText(tab.getText());
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, postFixSize);
            tabTextView.setTextColor(color);
            View indicator = tab.getCustomView().findViewById(R.id.line_indicator);
            indicator.setVisibility(visible);
        }
    }

    public TabLayout.OnTabSelectedListener tabSelectedListener;

    public final void setupTabListener() {
        // The old listener is removed before a new one is added, so setupViewPager can run more
        // than once without stacking listeners.
        viewHolder.getTabLayout().removeOnTabSelectedListener(tabSelectedListener);
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs can lack the custom view when first selected, so it is added here before
                // styling.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.new_custom_tab);
                }
                styleTab(tab, 28, 0xffffffff, View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.new_custom_tab);
                }
                styleTab(tab, 16, 0xb3ffffff, View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        viewHolder.getTabLayout().addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * 进入频道管理
     */
    public final void openChannelManager() {
        // Only the weather and news tags are counted in analytics; other tags open the screen
        // without an event.
        if (FROM_TABLE_WEATHER.equals(fromTag)) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "ChannelManagement_click", "Position", "首页新闻");
        } else if (FROM_TABLE_NEWS.equals(fromTag)) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "ChannelManagement_click", "Position", "今日热点");
        }
        Intent intent = createCustomIntent();
        if (intent == null) {
            intent = new Intent(activity, ChannelManagerActivity.class);
        }
        intent.putExtra(FROM_TAG, fromTag);
        // The current pager index and SOURCE_TYPE 2 go to the manager screen; the result comes
        // back under request code 1 to the activity.
        intent.putExtra(CURRENT_PAGER_INDEX, viewHolder.getViewPager().getCurrentItem());
        intent.putExtra(SOURCE_TYPE, 2);
        activity.startActivityForResult(intent, 1);
    }


    @Override
    public boolean start() {
        // fragments stays empty until populateTabs builds tabs from a non-empty list, so the guard
        // only stops repeat starts after the first tabs exist.
        if (null != fragments && fragments.size() > 0) {
            //多次start，只需要执行一次就够了
            return false;
        }
        setupViews();
        initChannels();
        return true;
    }

    @Override
    public void onScreenChanged(boolean screenReallyOpen) {
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean pageVisibleToUser) {
        // Passes the visibility change to every fragment, whether or not it is the page on screen.
        if (null != fragments && !fragments.isEmpty()) {
            for (AbsFragment fragment : fragments) {
                fragment.onConnectionChanged(visible, pageVisibleToUser);
            }
        }
    }

    @Override
    public void onTagChanged(String cityName) {
        if (viewHolder != null) {
            TabLayout tabLayout = viewHolder.getTabLayout();
            // 把显示旧城市名的标签换成新城市名
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // The tab is found by matching the old cityName before it is overwritten; for
                // example, old A and new B retitle the first tab showing A. Nothing changes when
                // viewHolder is null.
                if (tabLayout.getTabAt(i).getText().equals(this.cityName)) {
                    tabLayout.getTabAt(i).setText(cityName);
                    break;
                }
            }
            this.cityName = cityName;
            if (channelAdapter != null) {
                // The adapter gets the new title as well, so page titles it supplies match the
                // tab.
                channelAdapter.setLocalTitle(cityName);
            }
        }
    }

    @Override
    public void onPageShown() {
        if (null != fragments && !fragments.isEmpty()) {
            // Each fragment is told its view exists, not only the current page.
            for (AbsFragment fragment : fragments) {
                fragment.afterViewCreated();
            }
        }
        return;
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void refreshCurrentPage() {
        if (viewHolder != null) {
            ViewPager viewPager = viewHolder.getViewPager();
            // The size check keeps the pager position inside fragments, which can lag the pager
            // while lists are being rebuilt.
            if (null != viewPager && null != fragments && fragments.size() > viewPager.getCurrentItem()) {
                AbsFragment fragment = fragments.get(viewHolder.getViewPager().getCurrentItem());
                if (fragment != null) {
                    fragment.onRefresh();
                }

            }
        }

    }

    @Override
    public void onDestroy() {
        // destroyed is set first so a NewsConfig callback that arrives later skips reloadChannels;
        // nulling channels makes onChannelsLoaded return early.
        destroyed = true;
        if (fragments != null) {
            for (AbsFragment fragment : fragments) {
                fragment.releaseViews();
            }
            fragments.clear();
        }

        if (channels != null) {
            channels.clear();
            channels = null;
        }

        viewHolder.getTabLayout().removeAllTabs();

        if (mainHandler != null) {
            // Drops updateCity runs still queued, so they cannot touch cleared lists and tabs.
            mainHandler.removeCallbacksAndMessages(null);
        }

        if (channelLoader != null) {
            channelLoader.cancelPending();
        }

        onDetach();
    }

    @Override
    public void setShortcutStart(boolean shortcutStart) {
        this.shortcutStart = shortcutStart;
    }

    @Override
    public void setFromTag(String fromTag) {
        // Read by initChannels, subscribeCityChange and every storage call, so set it before
        // start().
        this.fromTag = fromTag;
    }

    @Override
    public void setAppLogo(int appLogo) {
        this.appLogo = appLogo;
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public void setCallback(StatusCallback callback) {
        this.callback = callback;
    }
}
