/*
 * Builds and manages a channel tab bar with one news fragment per channel in a ViewPager.
 * startLoad registers a HandleDataListener and asks NewsControlBeiYe to load; its callback reads
 * the saved channel list (reset to defaults when judged stale), creates the fragments, binds the
 * adapter and styles the tabs. Channel edits come back through onChangeChannel, which rebuilds the
 * pages and reuses existing fragments matched by channel name. baiDuChannelList and
 * mFragmentsLists stay parallel by index, and refresh, network and read-mode calls are passed on
 * to the fragments. fromTag, appName, appLogo and the shortcut flag should be set before
 * startLoad, since listener setup, preference keys and fragment arguments read them.
 */
package com.lu.news.uc.utils;

import android.content.Intent;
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
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.enums.WifiConnStatus;
import com.lu.news.R;
import com.lu.news.adapter.BaiDuNewsFragAdp;
import com.lu.news.fragment.AbsFragment;
import com.lu.news.fragment.AgricultureWebViewFragment;
import com.lu.news.listener.HandleDataListener;
import com.lu.news.listener.LoadNewsListener;
import com.lu.news.listener.OnLoadChandlListener;
import com.lu.news.uc.activity.ChannelManagerActivity;
import com.lu.news.uc.bean.ChangeChannelBean;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.BaiDuChannel;
import com.lu.news.uc.enums.UcChannel;
import com.lu.news.uc.fragment.SimpleResponseFragment;
import com.lu.news.uc.fragment.SimpleVideoFragment;
import com.lu.news.utils.NewsControlBeiYe;
import com.lu.news.utils.PreferenceUtils;
import com.lu.news.utils.Utils;
import com.lu.news.utils.channel.BaiduChannelUtils;
import com.lu.recommendapp.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SimpleBaiDuMainControl implements HandleDataListener.DataChangeListener,
        SimpleMainNewsControl {
    private FragmentManager fragmentManager;
    protected FragmentActivity mFragmentActivity;
    protected UcMainView mUcMainView;

    protected List<ChannelItemEntity> baiDuChannelList;
    private BaiDuNewsFragAdp baiDuNewsFragAdp;
    /**
     * One fragment per entry of baiDuChannelList at the same index; once it is non-empty,
     * startLoad does nothing.
     */
    protected List<AbsFragment> mFragmentsLists = new ArrayList<>();
    /**
     * Set first thing in onDestroy so that a load callback arriving afterwards does not build
     * channels or fragments.
     */
    private boolean isOnDestroy;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Pager index taken from the last ChangeChannelBean; onChangeChannel compares it with
     * positions in the old channel list and then uses it as the new current page.
     */
    private int mCurrSelPosition;
    protected List<ChannelItemEntity> baiDuRecommendChannelList;
    protected String videoUrl;
    protected String appName;
    protected int appLogo;
    protected String fromTag;
    /**
     * Third element of Utils.getLocation, left null when fewer than three elements come back;
     * onChangeChannel uses it in place of the "本地" label when matching channels.
     */
    private String cityName;
    private HandleDataListener handleDataListener;
    /**
     * Kept so that setTagListener can remove the previous selection listener before it adds a new
     * one, so listeners don't pile up when tabs are set up again.
     */
    private TabLayout.OnTabSelectedListener lastListener;
    protected boolean isShortCutStart;

    public SimpleBaiDuMainControl(FragmentActivity activity, UcMainView ucMainView, FragmentManager fragmentManager) {
        this.mFragmentActivity = activity;
        this.mUcMainView = ucMainView;
        this.fragmentManager = fragmentManager;
        getLocationCityName();
    }

    private void getLocationCityName() {
        String[] location = Utils.getLocation(BaseApplication.getContext());
        if (location != null && location.length >= 3) {
            cityName = location[2];
        }
    }

    private void initListener() {
        registerListener();
        mUcMainView.getBtnChannelManager().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                startChannelManagerActivity();
            }
        });
    }

    /**
     * Logs an analytics event only for the two known fromTag values and nothing for any other tag,
     * then opens the channel manager for result with request code 1, passing the current page and
     * SOURCE_TYPE 4.
     */
    protected void startChannelManagerActivity() {
        if ("from_table_weather".equals(fromTag)) {
            UmengUtils.onEvent(BaseApplication.getContext(), "ChannelManagement_click", "Position", "首页新闻");
        } else if ("from_table_news".equals(fromTag)) {
            UmengUtils.onEvent(BaseApplication.getContext(), "ChannelManagement_click", "Position", "今日热点");
        }
        // Subclasses may supply their own intent; null falls back to ChannelManagerActivity.
        Intent intent = createChannelManagerActivityIntent();
        if (null == intent) {
            intent = new Intent(mFragmentActivity, ChannelManagerActivity.class);
        }
        intent.putExtra("from_tag", fromTag);
        intent.putExtra("CURRENT_PAGER_INDEX", mUcMainView.getViewPagerNews().getCurrentItem());
        intent.putExtra("SOURCE_TYPE", 4);
        mFragmentActivity.startActivityForResult(intent, 1);
    }

    @Override
    public boolean startLoad() {
        if (mFragmentsLists != null && mFragmentsLists.size() > 0) {
            return false;
        }
        initListener();
        requestDefaultChannel();
        return true;
    }

    private void initData() {
        initBaiDuChannelList();
        initBaiDUAdapter();
    }

    /**
     * Channels and fragments are built only inside the loader's callback, and nothing is built if
     * onDestroy has already run.
     */
    private void requestDefaultChannel() {
        NewsControlBeiYe.getInstance().load(new LoadNewsListener() {
            @Override
            public void startLoad() {
                if (!isOnDestroy) {
                    initData();
                }
            }
        });
    }

    /**
     * Reads saved channels from the weather-page keys when fromTag is "from_table_weather" and
     * from the default keys otherwise. It clears them when checkisRefreshChannelList finds them
     * stale, refills defaults or derives the recommend list from what remains, then writes both
     * lists back. The recommend list is always rebuilt here and never read.
     */
    protected void initBaiDuChannelList() {
        if ("from_table_weather".equals(fromTag)) {
            baiDuChannelList = PreferenceUtils.readBaiDuChannellWeatherPageList(ChannelItemEntity.class);
        } else {
            baiDuChannelList = PreferenceUtils.readBaiDuChannelList(ChannelItemEntity.class);
        }
        baiDuRecommendChannelList = new ArrayList<>();
        if (checkisRefreshChannelList(BaiduChannelUtils.getDefaultChannelName())) {
            // Emptying the list sends control to the default-filling branch below.
            baiDuChannelList.clear();
        }
        if (baiDuChannelList.size() <= 0) {
            BaiduChannelUtils.addMyChannel(baiDuChannelList);
            BaiduChannelUtils.addRecommendChannel(baiDuRecommendChannelList);
        } else {
            BaiduChannelUtils.checkMyChannelSetRecommendChannel(baiDuChannelList, baiDuRecommendChannelList);
        }
        saveMyChannel();
        saveRecommendChannel();
    }

    private void saveMyChannel() {
        if ("from_table_weather".equals(fromTag)) {
            PreferenceUtils.writeBaiDuChannelWeatherPageList(baiDuChannelList);
        } else {
            PreferenceUtils.writeBaiDuChannelList(baiDuChannelList);
        }
    }

    private void saveRecommendChannel() {
        if ("from_table_weather".equals(fromTag)) {
            PreferenceUtils.writeBaiDuChannelWeatherPageRecommList(baiDuRecommendChannelList);
        } else {
            PreferenceUtils.writeBaiDuChannelRecommList(baiDuRecommendChannelList);
        }
    }

    /**
     * Returns true, meaning the saved list must be reset, when the first channel's name differs
     * from a non-empty default name, when its id is not a known BaiDuChannel, or when either list
     * contains the Military label; a null or empty list returns false. Example: saved first
     * channel "A" with default "B" gives true, so initBaiDuChannelList rebuilds the defaults. When
     * called from initBaiDuChannelList the recommend list has just been replaced by an empty list,
     * so the second loop finds nothing.
     */
    private boolean checkisRefreshChannelList(String defaultChannel) {
        if (baiDuChannelList != null && baiDuChannelList.size() > 0) {
            ChannelItemEntity entity = baiDuChannelList.get(0);
            if (!TextUtils.isEmpty(defaultChannel) && !defaultChannel.equals(entity.name)) {
                return true;
            }
            // The id is narrowed to int before lookup, so only ids that BaiDuChannel.parse
            // recognises after the cast keep the list.
            if (null == BaiDuChannel.parse((int) entity.getId())) {
                return true;
            }

            for (ChannelItemEntity entity1 : baiDuChannelList) {
                if (BaiDuChannel.Military.getLabel().equals(entity1.name)) {
                    return true;
                }
            }
            for (ChannelItemEntity entity1 : baiDuRecommendChannelList) {
                if (BaiDuChannel.Military.getLabel().equals(entity1.name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates fragments in channel order so that page i, tab i and channel i line up. It then
     * binds the adapter, links the tabs to the pager, styles tab 0 as selected and the rest as
     * unselected, installs the selection listener and finally notifies onLoadChandlListener if one
     * is set.
     */
    private void initBaiDUAdapter() {
        if (baiDuChannelList != null) {
            for (int i = 0; i < baiDuChannelList.size(); i++) {
                ChannelItemEntity newsItem = baiDuChannelList.get(i);
                mFragmentsLists.add(addFragment(newsItem, false));
            }
        }
        baiDuNewsFragAdp = new BaiDuNewsFragAdp(fragmentManager, mUcMainView.getViewPagerNews(), mFragmentsLists, baiDuChannelList, cityName);
        mUcMainView.getViewPagerNews().setAdapter(baiDuNewsFragAdp);
        // Per ViewPager paging, pages more than one step from the current one may be torn down.
        mUcMainView.getViewPagerNews().setOffscreenPageLimit(1);
        // setupWithViewPager recreates the tabs from the adapter, so custom views and styles must
        // be applied after this call, as the loop below does.
        mUcMainView.getTabNews().setupWithViewPager(mUcMainView.getViewPagerNews());

        if (baiDuChannelList != null) {
            for (int i = 0; i < baiDuChannelList.size(); i++) {
                TabLayout.Tab tab = mUcMainView.getTabNews().getTabAt(i);
                if (tab != null && tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.new_custom_tab);
                }
                mUcMainView.setNewsTabItemWidth(tab);
                if (tab != null && i == 0) {
                    setCustomViewStyle(tab, 28, -1, View.VISIBLE);
                } else if (tab != null) {
                    setCustomViewStyle(tab, 16, 0xB3FFFFFF, View.GONE);
                }
            }
        }
        setTagListener();

        OnLoadChandlListener onLoadChandlListener = this.onLoadChandlListener;
        if (onLoadChandlListener != null) {
            onLoadChandlListener.onLoadChaneSuccess();
        }
    }

    private void setTagListener() {
        mUcMainView.getTabNews().removeOnTabSelectedListener(lastListener);
        lastListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.new_custom_tab);
                }
                setCustomViewStyle(tab, 28, -1, View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.new_custom_tab);
                }
                setCustomViewStyle(tab, 16, 0xB3FFFFFF, View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        mUcMainView.getTabNews().addOnTabSelectedListener(lastListener);
    }

    /**
     * Applies the selected look (28 dip, color -1, indicator shown) or the unselected look (16
     * dip, 0xB3FFFFFF, indicator hidden). It copies the tab text into tv_title and toggles
     * line_indicator, and does nothing when the tab has no custom view. The new_custom_tab layout
     * must contain both ids.
     */
    private void setCustomViewStyle(TabLayout.Tab tab, int textSize, int textColor, int lineVisType) {
        if (tab.getCustomView() != null) {
            TextView tvTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
            tvTitle.setText(tab.getText());
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            tvTitle.setTextColor(textColor);
            View lineIndicatorView = tab.getCustomView().findViewById(R.id.line_indicator);
            lineIndicatorView.setVisibility(lineVisType);
        }
    }

    /**
     * A subclass fragment from createAbsFragment takes precedence; only when it returns null is
     * the built-in choice used.
     */
    private AbsFragment addFragment(ChannelItemEntity newsItem, boolean isChannelChange) {
        AbsFragment fragment = createAbsFragment(newsItem);
        if (fragment == null) {
            fragment = loadSelfFragment(newsItem, isChannelChange);
        }
        return fragment;
    }

    /**
     * Id -1 gives a web-view fragment whose URL comes from SharedPreferences under URL_SAN_NONG
     * with a built-in fallback. The RecommendVideo id gives a SimpleVideoFragment, and any other
     * id gives a SimpleResponseFragment carrying the whole channel entity. Only the non-web
     * fragments receive the shortcut and channel-change flags.
     */
    private AbsFragment loadSelfFragment(ChannelItemEntity newsItem, boolean isChannelChange) {
        AbsFragment fragment;
        if (newsItem.id == -1) {
            fragment = new AgricultureWebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("from_tag", fromTag);
            bundle.putString("URL", SharedPreferenceUtils.getString(BaseApplication.getContext(), "URL_SAN_NONG", "https://sannong.cctv.com/mobile/index.shtml"));
            bundle.putString("appName", appName);
            bundle.putInt("applogo", appLogo);
            bundle.putString("ChannelName", UcChannel.AgricultureNews.getLabel());
            bundle.putBoolean("fromBaiduNews", true);
            fragment.setArguments(bundle);
        } else {
            Bundle bundle = new Bundle();
            if (newsItem.id == (int) BaiDuChannel.RecommendVideo.getValue()) {
                fragment = new SimpleVideoFragment();
                bundle.putString("ChannelTag", "video");
                bundle.putString("ChannelName", "视频");
            } else {
                fragment = new SimpleResponseFragment();
                bundle.putSerializable("BAIDU_CHANNEL", newsItem);
                bundle.putString("from_tag", fromTag);
            }
            bundle.putString("appName", appName);
            bundle.putInt("applogo", appLogo);
            bundle.putString("from_tag", fromTag);
            bundle.putBoolean("IS_SHORTCUT_START", isShortCutStart);
            bundle.putBoolean("IS_CHANNEL_CHANGE", isChannelChange);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Prepends entity unless an entry with the same name exists. For example, adding X to [A, X]
     * leaves the list unchanged, while adding X to [A, B] gives [X, A, B].
     */
    private void addData(List<ChannelItemEntity> datas, ChannelItemEntity entity) {
        for (int i = 0; i < datas.size(); i++) {
            if (entity.getName().equals(datas.get(i).getName())) {
                return;
            }
        }
        datas.add(0, entity);
    }

    @Override
    public void onChangeChannel(ChangeChannelBean bean) {
        mCurrSelPosition = bean.getCURRENT_PAGER_INDEX();
        List<ChannelItemEntity> datas;
        if ("ACTION_CHANEL_WEATHER_CHANGE".equals(bean.getStrAction())) {
            // The action string chooses between the weather-page list and the default list,
            // independently of this controller's fromTag.
            datas = PreferenceUtils.readBaiDuChannellWeatherPageList(ChannelItemEntity.class);
        } else {
            datas = PreferenceUtils.readBaiDuChannelList(ChannelItemEntity.class);
        }
        List<AbsFragment> newFragments = new ArrayList<>();
        int datasSize = datas.size();
        for (int i = 0; i < datasSize; i++) {
            ChannelItemEntity entity = datas.get(i);
            String name = entity.getName();
            if ("本地".equals(name)) {
                // 已知城市名时用城市名代替"本地"
                if (!TextUtils.isEmpty(cityName)) {
                    name = cityName;
                }
            }
            // Linear search in which the first name match wins; running off the end becomes -1,
            // meaning a new channel.
            int j;
            for (j = 0; j < baiDuChannelList.size(); j++) {
                if (name.equals(baiDuChannelList.get(j).name)) {
                    break;
                }
            }
            if (j >= baiDuChannelList.size()) {
                j = -1;
            }

            if (j == -1) {  // 频道为新增频道

                newFragments.add(addFragment(datas.get(i), true));
            } else if (j == mCurrSelPosition) {  // 频道为当前选中的频道
                AbsFragment fragment = mFragmentsLists.get(j);
                fragment.setChannelChange(true);
                newFragments.add(fragment);
            } else {
                newFragments.add(mFragmentsLists.get(j));
            }
        }
        // Both lists are updated in place rather than replaced, so holders of these list objects,
        // such as the adapter built in initBaiDUAdapter, keep the same references.
        baiDuChannelList.clear();
        baiDuChannelList.addAll(datas);
        mFragmentsLists.clear();
        mFragmentsLists.addAll(newFragments);
        baiDuNewsFragAdp.setPages(mFragmentsLists);
        // mCurrSelPosition is applied to the new order even though it was matched against old
        // positions above.
        mUcMainView.getViewPagerNews().setCurrentItem(mCurrSelPosition);
        for (int i = 0; i < baiDuChannelList.size(); i++) {
            TabLayout.Tab tab = mUcMainView.getTabNews().getTabAt(i);
            if (tab != null && tab.getCustomView() == null) {
                tab.setCustomView(R.layout.new_custom_tab);
            }
            mUcMainView.setNewsTabItemWidth(tab);
            if (tab != null && i == mCurrSelPosition) {
                setCustomViewStyle(tab, 28, -1, View.VISIBLE);
            } else if (tab != null) {
                setCustomViewStyle(tab, 16, 0xB3FFFFFF, View.GONE);
            }
        }
    }

    @Override
    public void refreshCity(String city) {
    }

    @Override
    public void setIsInterceptWeather(boolean isInterceptWeather) {
    }

    /**
     * Creates the listener only once, using the fromTag current at that moment, and registers this
     * controller to receive its channel-change callbacks.
     */
    public void registerListener() {
        if (handleDataListener == null) {
            handleDataListener = new HandleDataListener(mFragmentActivity, fromTag);
            handleDataListener.begin(this);
        }
    }

    @Override
    public void unRegisterListener() {
    }

    @Override
    public void setIsShortCutStart(boolean isShortCutStart) {
        this.isShortCutStart = isShortCutStart;
    }

    private OnLoadChandlListener onLoadChandlListener;

    @Override
    public void setOnLoadChandlListener(OnLoadChandlListener listener) {
        this.onLoadChandlListener = listener;
    }

    @Override
    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public void setAppLogo(int appLogo) {
        this.appLogo = appLogo;
    }

    /**
     * Sets the destroy flag before anything else so that a pending load callback bails out. It
     * then destroys and clears every fragment, nulls the channel list, removes all tabs and clears
     * queued handler work.
     */
    @Override
    public void onDestroy() {
        isOnDestroy = true;
        if (mFragmentsLists != null) {
            for (AbsFragment fragment : mFragmentsLists) {
                fragment.doOnDestroy();
            }
            mFragmentsLists.clear();
        }
        if (baiDuChannelList != null) {
            baiDuChannelList.clear();
            baiDuChannelList = null;
        }

        mUcMainView.getTabNews().removeAllTabs();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        unRegisterListener();
    }

    /**
     * Refreshes only the fragment on the current page, after checking that the index is within the
     * fragment list.
     */
    @Override
    public void onRefreshNews() {
        if (mUcMainView != null && mUcMainView.getViewPagerNews() != null) {
            if (mFragmentsLists != null && mFragmentsLists.size() > mUcMainView.getViewPagerNews().getCurrentItem()) {
                AbsFragment fragment = mFragmentsLists.get(mUcMainView.getViewPagerNews().getCurrentItem());
                if (fragment != null) {
                    fragment.onRefresh();
                }
            }
        }
    }

    @Override
    public void changeNetwork(boolean isNetworkConn, boolean isWifi) {
        if (mFragmentsLists != null && !mFragmentsLists.isEmpty()) {
            for (AbsFragment fragment : mFragmentsLists) {
                fragment.changeNetwork(isNetworkConn, isWifi);
            }
        }
    }

    public void changeWifiStatus(WifiConnStatus status) {
        if (mFragmentsLists != null && !mFragmentsLists.isEmpty()) {
            for (AbsFragment fragment : mFragmentsLists) {
                fragment.changeWifiStatus(status);
            }
        }
    }

    @Override
    public void updateReadMode() {
        if (mFragmentsLists != null && !mFragmentsLists.isEmpty()) {
            for (AbsFragment fragment : mFragmentsLists) {
                fragment.updateReadMode();
            }
        }
    }

    /**
     * Subclass hook: returning a fragment bypasses loadSelfFragment for that channel; null keeps
     * the built-in choice.
     */
    protected AbsFragment createAbsFragment(ChannelItemEntity newsItem) {
        return null;
    }

    /**
     * Subclass hook: null makes startChannelManagerActivity use ChannelManagerActivity.
     */
    protected Intent createChannelManagerActivityIntent() {
        return null;
    }

}
