/*
 * Hosts the audio section's channel pager. Once ChannelViewModel reports that channels loaded, it
 * builds one child fragment per stored channel, binds them to a ViewPager and TabLayout, and
 * styles each tab by title length and selection. Channel edits arrive from ChannelChangeObserver
 * in onChannelChanged, which relabels tabs, swaps the tracked page into place and points each
 * XiMaChannelFragment at its new category. A network tip and a retry button reflect connection and
 * load state, and pause, resume and hidden changes are passed to StateViewModel. setupViewPager
 * must run before onChannelChanged, because the latter indexes fragments and pagerAdapter.
 */
package com.lu.ashionweather.audio;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.lu.ashionweather.R;
import com.google.android.material.tabs.TabLayout;
import com.lu.ashionweather.audio.amListen.activity.AmListenDetailActivity;
import com.lu.ashionweather.audio.amListen.fragment.AmListenFragment;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.xima.activity.AlbumSearchActivity;
import com.lu.ashionweather.xima.fragment.XiMaChannelFragment;
import com.lu.base.BaseApplication;
import com.lu.news.fragment.AbsFragment;
import com.lu.news.uc.activity.ChannelManagerActivity;
import com.lu.news.uc.bean.ChangeChannelBean;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.view.ViewPagerHorizontal;
import com.lu.news.view.tab.MyTabLayout;
import com.lu.recommendapp.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceUtils;
import lib.common.media.state.StateViewModel;
import app.list.adapter.ChannelPagerAdapter;
import com.lu.ashionweather.xima.utils.XiMaUtils;
import app.channel.viewmodel.ChannelViewModel;
import app.stat.PrefsUtil;
import app.stat.AnalyticsUtil;
import app.channel.callback.ChannelChangeObserver;
import app.news.config.ChannelListStore;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.NetworkUtils;
import app.ad.banner.ClickGuard;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Serves both as click handler for the header buttons and as the listener ChannelChangeObserver
 * calls after the user edits channel order.
 */
public class AudioFragment extends BaseFragment implements View.OnClickListener, ChannelChangeObserver.OnChannelChangedListener {

    public ViewPagerHorizontal viewPager;
    public MyTabLayout tabLayout;

    /**
     * Written by onTabSelected; onChannelChanged compares it with the page chosen in the manager
     * to decide whether the pager must move.
     */
    public int currentTabIndex = 0;
    // 默认pager 为一
    public int currentPageIndex = 1;
    // 短的tab宽度
    public int shortTabWidth = (int) ((DeviceUtils.getScreenWidth(BaseApplication.getAppContext()) - DeviceUtils.dpToPx(50.0F)) / 5.5);
    // 长的tab宽度
    public int longTabWidth = (int) ((DeviceUtils.getScreenWidth(BaseApplication.getAppContext()) - DeviceUtils.dpToPx(50.0F)) / 3.5);

    /**
     * Kept across view recreations so onCreateView reuses the inflated hierarchy instead of
     * inflating again.
     */
    public View rootView;
    public ChannelViewModel searchViewModel;
    public StateViewModel stateViewModel;
    public View statusBarView, placeholderView;
    public ChannelChangeObserver presenter;
    public ChannelPagerAdapter pagerAdapter;
    public List<AbsFragment> fragments;
    /**
     * hidden and paused together decide whether onResume notifies stateViewModel.
     */
    public boolean hidden;
    public boolean paused;
    public String currentTabName;
    public ConstraintLayout netTipLayout;
    /**
     * Set from NetworkUtils at view creation and from onConnectionChanged; read by
     * updateNetTipVisibility.
     */
    public boolean networkAvailable;
    public ImageView channelManagerButton;
    public View searchLayout;
    public TextView searchView;
    /**
     * Held so setupViewPager can remove the previous listener before adding a new one when
     * channels load more than once.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only once; later calls rebind the same views, so the lookups below run on the
        // retained hierarchy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_audio, container, false);
        }
        statusBarView = rootView.findViewById(R.id.viewStatusBar);
        tabLayout = (MyTabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (ViewPagerHorizontal) rootView.findViewById(R.id.audioViewPager);
        channelManagerButton = (ImageView) rootView.findViewById(R.id.btnChannelManager);
        searchLayout = rootView.findViewById(R.id.channelLayout);
        placeholderView = rootView.findViewById(R.id.placeHolderView);
        searchView = rootView.findViewById(R.id.btnSearch);
        searchView.setOnClickListener(this);
        rootView.findViewById(R.id.btnSearch2).setOnClickListener(this);
        rootView.findViewById(R.id.btnDate).setOnClickListener(this);
        netTipLayout = rootView.findViewById(R.id.net_tip_layout);
        // Status bar sizing and theming use statusBarView, rootView and placeholderView, so they
        // must follow the lookups above.
        updateStatusBarPadding();
        bindChannelTracking();
        networkAvailable = NetworkUtils.isNetworkConnected(BaseApplication.getAppContext());
        searchViewModel = ViewModelProviders.of(this).get(ChannelViewModel.class);
        // The pager and presenter are built only when this LiveData delivers a result, through
        // updateSearchState; the view lifecycle owner stops delivery once the view is destroyed.
        searchViewModel.loadChannels().observe(getViewLifecycleOwner(), this::updateSearchState);
        stateViewModel = ViewModelProviders.of(this).get(StateViewModel.class);
        return rootView;
    }

    /**
     * On success builds the pager and presenter and hides the retry button; on failure shows
     * btnSearch so the user can retry. The loading layout shown by onClick is hidden in both
     * cases.
     */
    private void updateSearchState(Boolean state) {
        if (state) {
            setupViewPager();
            setupPresenter();
            searchView.setVisibility(View.GONE);
        } else {
            searchView.setVisibility(View.VISIBLE);
        }
        searchLayout.setVisibility(View.GONE);
    }

    @Override
    public void onConnectionChanged(boolean isConnected, boolean isWifi) {
        super.onConnectionChanged(isConnected, isWifi);
        // Either flag counts as online; the value is posted on the ChannelNetChange bus key before
        // the tip is refreshed.
        networkAvailable = isConnected || isWifi;
        LiveEventBus.get("ChannelNetChange").post(networkAvailable);
        updateNetTipVisibility();
    }

    /**
     * Reruns each child's afterViewCreated setup; does nothing before setupViewPager has created
     * the list.
     */
    public void refreshFragments() {
        if (fragments != null) {
            for (AbsFragment fragment : fragments) {
                fragment.afterViewCreated();
            }
        }
    }

    /**
     * The channel manager button becomes clickable only after channels have loaded; the presenter
     * is created once and reused, with this fragment as the listener that receives
     * onChannelChanged.
     */
    public void setupPresenter() {
        channelManagerButton.setOnClickListener(this);
        if (presenter == null) {
            presenter = new ChannelChangeObserver(this, "from_audio");
            presenter.setListener(this);
        }
    }

    /**
     * On the tab whose name matches the channel mapped to TOP_CATEGORY_ID the tip is hidden; on
     * any other tab it is shown exactly when networkAvailable is true. Does nothing before the
     * view exists.
     */
    public final void updateNetTipVisibility() {
        if (netTipLayout != null) {
            String analysis = XiMaUtils.getChannelMap().get(ChannelViewModel.TOP_CATEGORY_ID);
            if (!TextUtils.isEmpty(analysis) && analysis.equals(currentTabName)) {
                netTipLayout.setVisibility(View.GONE);
            } else {
                if (networkAvailable) {
                    netTipLayout.setVisibility(View.VISIBLE);
                } else {
                    netTipLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Copies the tab text into its custom view, sets size in dp, a color resource and the red
     * dot's visibility constant; tabs without a custom view are left untouched. Selected tabs use
     * 28, white and a visible dot, unselected ones 16, color_585d5f and no dot.
     */
    public final void applyTabStyle(TabLayout.Tab tab, int textSize, int textColor, int redPointVisibile) {
        if (tab.getCustomView() != null) {
            TextView tvTabName = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_name);
            tvTabName.setText(tab.getText());
            tvTabName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            tvTabName.setTextColor(getResources().getColor(textColor));
            tab.getCustomView().findViewById(R.id.red_point).setVisibility(redPointVisibile);
        }
    }

    public void updateStatusBarPadding() {
        if (statusBarView != null) {
            // The spacer takes the status bar height only when the window is not full screen and
            // the platform is KitKat or newer; otherwise it is removed from layout.
            boolean shouldPaddingStatusBar = !StatusBarUtil.isFullScreen(getActivity()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
            if (shouldPaddingStatusBar) {
                // The cast requires statusBarView to sit in a RelativeLayout; any other parent
                // makes it throw ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
                layoutParams.height = DeviceUtils.getStatusBarHeight(getContext());
                statusBarView.setLayoutParams(layoutParams);
                statusBarView.setVisibility(View.VISIBLE);
            } else {
                statusBarView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives every tab the custom layout, sizes it by title length and resets it to the unselected
     * style; needed on the fresh tabs that setupWithViewPager creates.
     */
    public final void updateTabWidths() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.custom_tab_layout);
            }
            // Exactly two characters after trimming selects the short width (169 px in the example
            // above); one, three or more characters select the long width.
            int channelWordNum = tab.getText().toString().trim().length();
            // The width goes on the tab's own view, the custom view's parent, as well as on the
            // custom view, so the tab itself is widened and not only its content.
            View mTabView = (View) tab.getCustomView().getParent();
            if (channelWordNum == 2) {
                mTabView.setMinimumWidth(shortTabWidth);
                tab.getCustomView().setMinimumWidth(shortTabWidth);
            } else {
                mTabView.setMinimumWidth(longTabWidth);
                tab.getCustomView().setMinimumWidth(longTabWidth);
            }
            applyTabStyle(tab, 16, R.color.color_585d5f, View.GONE);
        }
    }

    @Override
    public void onChannelChanged(ChangeChannelBean event) {
        // Skipped when detached, since fragments, tabs and resources are not usable then; the
        // USER_SORTED flag below is still written.
        if (isAdded()) {
            // This local shadows the field: it is the page chosen in the channel manager, while
            // this.currentPageIndex is where the tracked page currently sits.
            int currentPageIndex = event.getCURRENT_PAGER_INDEX();
            List<ChannelItemEntity> xmChannelList = ChannelListStore.loadXimaChannelList(ChannelItemEntity.class);
            // 找到 id 为 -1 的频道位置，找不到时为 1
            int refreshPageIndex = 1;
            for (int i = 0; i < xmChannelList.size(); i++) {
                ChannelItemEntity entity = xmChannelList.get(i);
                if (entity.getId() == -1L) {
                    refreshPageIndex = i;
                    break;
                }
            }
            // Example: tracked page at 1, the id -1 channel now at 3: fragments[3] takes the old
            // fragments[1], fragments[1] takes the old fragments[3], and the field becomes 3. Only
            // this pair moves; other positions keep their fragments and are re-pointed below.
            if (refreshPageIndex != this.currentPageIndex) {
                AbsFragment prevFragment = fragments.get(this.currentPageIndex);
                AbsFragment nowFragment = fragments.get(refreshPageIndex);
                fragments.set(refreshPageIndex, prevFragment);
                fragments.set(this.currentPageIndex, nowFragment);
                pagerAdapter.notifyDataSetChanged();
                this.currentPageIndex = refreshPageIndex;
            }
            // Expects the stored list and fragments to have at least as many entries as there are
            // tabs; each tab is relabelled from the reordered list and sized by the same
            // two-character rule as updateTabWidths.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setText(xmChannelList.get(i).getName());
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout);
                }
                if (tab.getCustomView() != null) {
                    TextView tvTabName = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_name);
                    tvTabName.setText(tab.getText());
                    int words = xmChannelList.get(i).getName().trim().length();
                    View mTabView = (View) tab.getCustomView().getParent();
                    if (words == 2) {
                        mTabView.setMinimumWidth(shortTabWidth);
                        tab.getCustomView().setMinimumWidth(shortTabWidth);
                    } else {
                        mTabView.setMinimumWidth(longTabWidth);
                        tab.getCustomView().setMinimumWidth(longTabWidth);
                    }
                }
                // Each XiMaChannelFragment switches to the category now at its position, and only
                // the one on the chosen page requests data right away.
                AbsFragment fragment1 = fragments.get(i);
                if (fragment1 instanceof XiMaChannelFragment) {
                    boolean needRequest = false;
                    if (currentPageIndex == i) {
                        needRequest = true;
                    }
                    ((XiMaChannelFragment) fragment1).switchCategory((int) xmChannelList.get(i).getId(), needRequest);
                }
            }
            // When the chosen page is already selected no tab selection fires, so the name and tip
            // are refreshed here; otherwise setCurrentItem triggers onTabSelected, which does
            // both.
            if (this.currentTabIndex == currentPageIndex) {
                currentTabName = tabLayout.getTabAt(this.currentTabIndex).getText().toString();
                updateNetTipVisibility();
            } else {
                viewPager.setCurrentItem(currentPageIndex);
            }
        }
        PrefsUtil.putBooleanCommit(BaseApplication.getAppContext(), "USER_SORTED", true);
    }

    /**
     * Rebuilds the whole fragment list from the stored channel order; needs at least two channels
     * because page 1 is selected at the end.
     */
    public final void setupViewPager() {
        List<ChannelItemEntity> xmChannelList = ChannelListStore.loadXimaChannelList(ChannelItemEntity.class);
        // The list is reused across reloads and cleared, so no fragments from an earlier order
        // remain.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        for (int i = 0; i < xmChannelList.size(); i++) {
            ChannelItemEntity entity = xmChannelList.get(i);
            // TOP_CATEGORY_ID becomes AmListenFragment, BOTTOM_CATEGORY_ID becomes
            // AnnouncerFragment with its position recorded in currentPageIndex, and every other id
            // becomes a XiMaChannelFragment for that category.
            if (entity.getId() == ChannelViewModel.TOP_CATEGORY_ID) {
                fragments.add(new AmListenFragment());
            } else if (entity.getId() == ChannelViewModel.BOTTOM_CATEGORY_ID) {
                AnnouncerFragment fragment = new AnnouncerFragment();
                fragments.add(fragment);
                this.currentPageIndex = i;
            } else {
                fragments.add(XiMaChannelFragment.newInstance((int) entity.getId()));
            }
        }
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), viewPager, fragments, xmChannelList);
        viewPager.setAdapter(pagerAdapter);
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates fresh tabs from the adapter, so widths and the unselected
        // style are applied after it.
        updateTabWidths();
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText() != null) {
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_ChannelTab_Click", "Tab", tab.getText().toString());
                    currentTabName = tab.getText().toString();
                    updateNetTipVisibility();
                }
                currentTabIndex = tab.getPosition();

                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout);
                }
                applyTabStyle(tab, 28, R.color.white, View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout);
                }
                applyTabStyle(tab, 16, R.color.color_585d5f, View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // The listener is added before moving to page 1, so this move styles the second tab as
        // selected and the first as unselected.
        viewPager.setCurrentItem(1);
        currentTabName = xmChannelList.get(1).getName();
    }

    /**
     * Applies read-mode colors to the header views and shows the placeholder overlay; the loop is
     * skipped on first creation, when fragments is null, and refreshes children when a retained
     * rootView is rebound.
     */
    public void bindChannelTracking() {
        ThemeHelper.applyBackgroundColor(ReadModeTheme.contentColor, statusBarView);
        ThemeHelper.applyBackgroundColor(ReadModeTheme.secondaryBgColor, rootView);
        placeholderView.setVisibility(View.VISIBLE);
        ThemeHelper.applyBackgroundColor(ReadModeTheme.bgTransparent, placeholderView);
        if (fragments != null) {
            for (AbsFragment fragment : fragments) {
                fragment.afterViewCreated();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Two separate rapid-click guards must both pass before any action runs.
        if (FastClickUtil.isFastDoubleClick()) return;
        if(ClickGuard.isRapidClick())return;
        switch (v.getId()) {
            case R.id.btnChannelManager:
                Intent intents = new Intent(getActivity(), ChannelManagerActivity.class);
                intents.putExtra("from_tag", "from_audio");
                intents.putExtra("CURRENT_PAGER_INDEX", currentTabIndex);
                intents.putExtra("SOURCE_TYPE", 8);
                // Started through the host activity, so the result for request code 1 reaches the
                // activity's onActivityResult, not this fragment; from_audio matches the tag given
                // to ChannelChangeObserver.
                getActivity().startActivityForResult(intents, 1);
                break;
            case R.id.btnDate:
                AmListenDetailActivity.start(getContext(), 1);
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Voice_Search_HistoryRecord");
                break;
            case R.id.btnSearch2:
                AlbumSearchActivity.startXimaSearch(getContext());
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_Channel_Search", "Tab", currentTabName);
                break;
            case R.id.btnSearch:
                // Acts as retry: swaps the retry button for the loading layout and reloads
                // channels; updateSearchState hides the loading layout again when it runs.
                if (searchView.getVisibility() == View.VISIBLE && searchViewModel != null) {
                    searchView.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    searchViewModel.loadChannels();
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifies stateViewModel only for a resume that follows a pause while the fragment is
        // visible; paused is cleared only when that notice is sent.
        if (paused) {
            if (stateViewModel != null && !hidden) {
                stateViewModel.onResumeChange(true);
                paused = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so onResume can skip the notice while hidden.
        this.hidden = hidden;
        if (stateViewModel != null) {
            stateViewModel.onHiddenChange(hidden);
        }
    }
}
