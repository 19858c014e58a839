/*
 * Shows a recommended audio list made of a player header row followed by announcer and album rows.
 * Data comes from XiMaRecommendPresenter, which calls back into onSuccess or
 * onCityWeatherRefreshed to replace the adapter contents. Tapping an announcer row starts
 * AnnouncerManager playback and opens the play detail screen, with membership and trial-voice
 * checks for index 0; tapping an album opens its detail screen. A ScrollExposureTracker reports
 * rows entering and leaving view to RecordPresenter, and signals from the parent fragment's
 * StateViewModel decide when those records are flushed or uploaded. initData relies on the views
 * that initViews finds, and the network-change observer is registered once per view from onResume.
 */
package com.lu.ashionweather.audio;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.ad.AlbumAd;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.presenter.XiMaRecommendPresenter;
import com.lu.ashionweather.xima.activity.AlbumDetailActivity;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.presenter.RecordPresenter;
import com.lu.base.BaseApplication;
import com.lu.news.fragment.AbsFragment;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.util.List;

import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.textsize.TextSizeUtils;
import com.lu.view.practicalRecyclerview.ItemType;
import lib.common.media.state.StateViewModel;
import app.ad.banner.ClickGuard;
import app.ad.banner.WeatherAdHelper;
import app.voice.ui.VoiceItemHolder;
import app.membership.MembershipManager;
import app.ui.common.ToastHelper;
import app.audio.announce.AnnounceHeader;
import app.audio.announce.AudioListAdapter;
import app.announcer.AnnouncerItem;
import app.announcer.AnnouncerRepository;
import app.player.AnnouncerManager;
import app.ui.album.AlbumSpacingDecoration;
import app.callback2.CityWeatherCallback;
import app.weather.ui.VoiceExpirePopup;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.common.ThemeColors;
import app.stat.AnalyticsUtil;
import app.util.NetworkUtils;
import app.news.config.ScrollExposureTracker;
import app.readmode.theme.ThemeHelper;

public class AnnouncerFragment extends AbsFragment implements CityWeatherCallback {

    /**
     * Created lazily by requestRecommend; onCityWeatherRefreshed reads it without a null check, so
     * data callbacks assume it already exists.
     */
    public XiMaRecommendPresenter recommendPresenter;

    public PracticalRecyclerView recyclerView;
    public AudioListAdapter adapter;
    public View emptyView;
    public View loadingView;
    public Button retryButton;
    public LinearLayout contentLayout;
    public TextView titleText;
    public AnnounceHeader headerView;
    public RecordPresenter recordPresenter;
    /**
     * Page number used for loading more; page 0 is the first load, and onSuccess advances it by
     * one after each success.
     */
    public int pageIndex = 0;
    public AlbumSpacingDecoration listDecoration;
    /**
     * Recomputed by getColumnCount on every refresh; the default 2 holds until then.
     */
    public int columnCount = 2;
    /**
     * Set to 16, 18 or 20 by applyTextSize and passed to ToastHelper when showing the
     * network-error toast.
     */
    public int textSize = 16;
    public ToastHelper toastHelper;
    /**
     * Whether refreshes add the header row; cleared when the header reports through its listener
     * that it should not be refreshed.
     */
    public boolean shouldRefresh = true;
    /**
     * Stops the network channel from being observed twice on the same view; onDestroyView resets
     * it so a new view registers again.
     */
    public boolean channelObserverRegistered;

    private void onRetryClick(View view) {
        NetworkUtils.openNetworkSettings(getContext());
    }

    private void onHeaderClick(View view) {
        NetworkUtils.openNetworkSettings(getContext());
    }

    /**
     * Maps the tapped adapter row to a playback index: announcer items use their index in
     * AnnouncerRepository's list, and other rows keep the adapter position. If the item is not in
     * that list, indexOf gives -1, neither branch below runs, and nothing plays.
     */
    private void onItemClick(int position) {
        if (!ClickGuard.isRapidClick()) {
            if (isNetworkUnavailable()) {
                return;
            }
            ItemType item = adapter.get(position);
            if (item instanceof AnnouncerItem) {
                AnnouncerItem announcerItem = (AnnouncerItem) item;
                position = AnnouncerRepository.getInstance().getAnnouncerList().indexOf(announcerItem);
            }
            // Index 0 gets extra checks on the current voice: any nickname other than the four
            // listed counts as a trial voice.
            if (position == 0) {
                String nickNamePart = WeatherUtils.getDefaultVoiceUserName(getContext());
                String userNamePart = WeatherUtils.getDefaultVoicePersonName(getContext());
                boolean isTrialVoice = !nickNamePart.equals("普通话（女）")
                        && !nickNamePart.equals("普通话（男）")
                        && !nickNamePart.equals("小峰_普通話")
                        && !nickNamePart.equals("小琪_普通話");
                if (isTrialVoice
                        && !UserInfo.IS_VALID_VIP()
                        && MembershipManager.getInstance().shouldShowMember()) {
                    //非会员且当前为非默认音色
                    String key = nickNamePart + userNamePart;
                    long currentTime = System.currentTimeMillis();
                    if (VoiceItemHolder.completedTimes.containsKey(key)) {
                        long lastTime = VoiceItemHolder.completedTimes.get(key);
                        // 604800000 ms is 7 × 24 × 3600 × 1000, or seven days; a record made three
                        // days ago passes and plays the tapped index with no popup.
                        long diffTime = currentTime - lastTime;
                        // 七天内记录过该音色，直接播放
                        if (diffTime < 604800000L) {
                            AnnouncerManager.getInstance().setSourceType(getContext(), 1);
                            AnnouncerManager.getInstance().playAt(getContext(), position);
                            startActivity(new Intent(getContext(), AudioPlayDetailActivity.class));
                            return;
                        }
                    }

                    // Past seven days or with no record, either the expiry popup is shown, or the
                    // voice config is reset and index 0 plays instead of the tapped row.
                    if (WeatherAdHelper.isExpireWindowAvailable(getContext())) {
                        //非会员有试用音色且有过期窗口
                        VoiceExpirePopup.showExpiredVoicePopup(getActivity(), 0);
                    } else {
                        //试用音色过期
                        //reset the voice config
                        WeatherUtils.resetVoiceAssistantConfig(getContext());
                        //set player source type
                        AnnouncerManager.getInstance().setSourceType(getContext(), 1);
                        //play default list
                        AnnouncerManager.getInstance().playAt(getContext(), 0);
                        startActivity(new Intent(getContext(), AudioPlayDetailActivity.class));
                    }
                } else {

                    //vip用户、默认音色或不展示会员时
                    AnnouncerManager.getInstance().setSourceType(getContext(), 1);
                    AnnouncerManager.getInstance().playAt(getContext(), position);
                    startActivity(new Intent(getContext(), AudioPlayDetailActivity.class));
                }
            } else if (position > 0) {
                //set player source type
                AnnouncerManager.getInstance().setSourceType(getContext(), 1);
                //play selected item
                AnnouncerManager.getInstance().playAt(getContext(), position);
                startActivity(new Intent(getContext(), AudioPlayDetailActivity.class));
            }
        }
    }

    /**
     * Null albums are ignored, and the click is logged only after the detail screen has been
     * launched.
     */
    private void onAlbumClick(int position, Album album) {
        if (!ClickGuard.isRapidClick()) {
            if (isNetworkUnavailable()) {
                return;
            }
            if (album != null) {
                AlbumDetailActivity.launchActivity(getContext(), album.getSimpleAlbum());
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_Channel_AlbumClick", "Tab", "推荐");
            }
        }
    }

    /**
     * Passes the adapter's edit toggle to the presenter, so later refreshes read it through
     * isEditMode, and logs the start or finish of editing.
     */
    private void onEditModeChanged(boolean isEditable) {
        recommendPresenter.setEditMode(isEditable);
        if (isEditable) {
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Voice_Recommend_Edit");
        } else {
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Voice_Recommend_FinishEditing");
        }
    }

    /**
     * The status value is not inspected; every emission from the player's status LiveData just
     * redraws the list.
     */
    private void onChannelChanged(String status) {
        notifyAdapterChanged();
    }

    private void onResumedStateChanged(Boolean resumed) {
        // Resumed and hidden changes are ignored while the fragment is not visible to the user.
        if (userVisible) {
            // true flushes stored records and stops the header's recording; false uploads
            // exposures still in progress.
            if (resumed) {
                resumePresenter();
            } else {
                pausePresenter();
            }
        }
    }

    /**
     * Only a change to hidden acts; being shown again does nothing here.
     */
    private void onHiddenStateChanged(Boolean hidden) {
        if (userVisible) {
            if (hidden) {
                pausePresenter();
            }
        }
    }

    /**
     * Requests data only while the fragment is user-visible, has a content view and has not loaded
     * yet; dataLoaded, set in onSuccess, blocks every later call. The presenter is created on
     * first use with this fragment as both arguments.
     */
    public void requestRecommend() {
        if (userVisible && null != contentView && !dataLoaded) {
            if (null == recommendPresenter) {
                recommendPresenter = new XiMaRecommendPresenter(this, this);
            }
            recommendPresenter.requestData();
        }
    }

    @Override
    public void loadVisibleData() {
        super.loadVisibleData();
        requestRecommend();
    }

    /**
     * Returns true and shows a network-error toast sized by textSize when no network is available;
     * the click handlers return early on true. The ToastHelper is created once and reused.
     */
    public final boolean isNetworkUnavailable() {
        boolean isNetWorkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext());
        if (!isNetWorkAvailable) {
            if (toastHelper == null) {
                toastHelper = new ToastHelper(getContext());
            }
            toastHelper.showToast(getResources().getString(R.string.net_err_tips), textSize);
            return true;
        }
        return false;
    }

    /**
     * Leaving view flushes exposure records and stops the header's recording through
     * resumePresenter.
     */
    @Override
    public void onBecomeInvisible() {
        super.onBecomeInvisible();
        resumePresenter();
    }

    /**
     * Driven by the ChannelNetChange event. When connected, both the content layout and the empty
     * view are hidden, and an empty list triggers a new request that is still subject to
     * requestRecommend's guards. When disconnected, the content layout shows if rows exist and the
     * empty view shows if none do; a null adapter or null data counts as empty.
     */
    public final void updateListVisibility(boolean isCurrentConnect) {
        if (contentView != null) {
            if (isCurrentConnect) {
                contentLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                // 当前页面中无数据时重新请求
                if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
                    requestRecommend();
                }
            } else {
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                    // 网络断开，当前页面中有数据
                    contentLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    // 网络断开，当前页面中无数据
                    contentLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Observes with the view lifecycle owner, so the observer ends with the view; the flag blocks
     * a second observer when onResume runs again on the same view.
     */
    public final void registerChannelObserver() {
        if (!channelObserverRegistered) {
            LiveEventBus.get("ChannelNetChange", Boolean.class).observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isCurrentConnect) {
                    updateListVisibility(isCurrentConnect);
                }
            });
            channelObserverRegistered = true;
        }
    }

    /**
     * Resets shouldRefresh and listens to the header. When the header reports false, it is removed
     * from the adapter, released and set to null, and later refreshes skip the header while
     * shouldRefresh stays false.
     */
    public final void registerPlayerListener() {
        shouldRefresh = true;
        if (headerView != null) {
            headerView.setListener(new AnnounceHeader.ContentListener() {
                @Override
                public void onContentChanged(boolean shouldRefreshPlayer) {
                    shouldRefresh = shouldRefreshPlayer;
                    if (!shouldRefresh) {
                        adapter.removeHeader();
                        adapter.notifyDataChanged();
                        headerView.release();
                        headerView = null;
                    }
                }
            });
        }
    }

    /**
     * Uploads ongoing exposures before the base class handles becoming visible.
     */
    @Override
    public void onBecomeVisible() {
        pausePresenter();
        super.onBecomeVisible();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_announcer;
    }

    /**
     * The header is added before the adapter is attached, and registerPlayerListener must run
     * after headerView exists or no listener gets set. afterViewCreated runs last because it
     * themes emptyView and resizes titleText, both found above.
     */
    @Override
    public void initViews() {
        recyclerView = contentView.findViewById(R.id.recyclerView);
        emptyView = contentView.findViewById(R.id.empty_view);
        loadingView = contentView.findViewById(R.id.loading);
        retryButton = contentView.findViewById(R.id.retry);
        retryButton.setText(R.string.retry_load_announcer);
        contentLayout = contentView.findViewById(R.id.content_layout);
        titleText = contentView.findViewById(R.id.title);

        adapter = new AudioListAdapter(getContext(), getActivity());
        headerView = new AnnounceHeader(getContext());
        adapter.addHeader(headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapterWithLoading(adapter);
        listDecoration = new AlbumSpacingDecoration(true);
        recyclerView.addItemDecoration(listDecoration);

        retryButton.setOnClickListener((view) -> {
            onRetryClick(view);
        });
        // updateListVisibility shows the content layout while offline with rows; tapping it opens
        // network settings, just as the retry button does.
        contentLayout.setOnClickListener((view) -> {
            onHeaderClick(view);
        });

        registerPlayerListener();

        adapter.setListeners((position) -> {
            onItemClick(position);
        }, (position, album) -> {
            onAlbumClick(position, album);
        }, (isEditable) -> {
            onEditModeChanged(isEditable);
        });

        afterViewCreated();
    }

    /**
     * Page 0 belongs to the first load, so a load-more before any success asks for page 1; after a
     * first success pageIndex is already 1 and is requested as is. This method never advances
     * pageIndex past 1.
     */
    private void loadNextPage() {
        if (recommendPresenter != null) {
            // 首页已占用页码 0，加载更多从 1 开始
            if (pageIndex == 0) {
                pageIndex++;
            }
            recommendPresenter.loadPage(pageIndex);
        }
    }

    @Override
    public void initData() {
        recyclerView.setLoadMoreListener(() -> {
            loadNextPage();
        });
        // Created only when null, so it survives view recreation within the same fragment
        // instance.
        if (recordPresenter == null) {
            recordPresenter = new RecordPresenter(3, this);
        }

        ScrollExposureTracker scrollExposureTracker = new ScrollExposureTracker();
        scrollExposureTracker.attachTo(recyclerView.get());
        // Adapter position 0 is the header: leaving view stops its recording, and entering view
        // does nothing. Positions from 1 up to below getDataSize are tracked by album id. Type 1
        // rows are AnnouncerItem with a string id parsed to long, where empty ids are skipped and
        // a non-numeric id makes Long.parseLong throw. Type 2 rows are Album.
        scrollExposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onItemHidden(int adapterPosition) {
                if (adapterPosition > 0 && adapterPosition < adapter.getDataSize()) {
                    ItemType item = adapter.get(adapterPosition);
                    if (item != null) {
                        if (item.itemType() == 1) {
                            AnnouncerItem announcerItem = (AnnouncerItem) item;
                            if (!TextUtils.isEmpty(announcerItem.getAlbumId())) {
                                recordPresenter.recordEndExposure(Long.parseLong(announcerItem.getAlbumId()));
                            }
                        } else if (item.itemType() == 2) {
                            Album album = (Album) item;
                            recordPresenter.recordEndExposure(album.getId());
                        }
                    }
                } else if (adapterPosition == 0 && headerView != null) {
                    headerView.stopRecord();
                }
            }

            @Override
            public void onItemShown(int adapterPosition) {
                if (adapterPosition > 0 && adapterPosition < adapter.getDataSize()) {
                    ItemType item = adapter.get(adapterPosition);
                    if (item != null) {
                        if (item.itemType() == 1) {
                            AnnouncerItem announcerItem = (AnnouncerItem) item;
                            if (!TextUtils.isEmpty(announcerItem.getAlbumId())) {
                                recordPresenter.recordExposure(Long.parseLong(announcerItem.getAlbumId()));
                            }
                        } else if (item.itemType() == 2) {
                            Album album = (Album) item;
                            recordPresenter.recordExposure(album.getId());
                        }
                    }
                }
            }
        });
        // The page shown first is already visible when its view is made.
        requestRecommend();
    }

    /**
     * Redraws the list, then applies the secondary theme color to the empty view and the current
     * text size to the title.
     */
    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ThemeHelper.applyTheme(ThemeColors.themeColorSecondary, emptyView);
        applyTextSize();
    }

    @Override
    public void onCityWeatherStart() {
        // Shows the loading view when a request starts; success and error hide it again.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCityWeatherError() {
        // On error the loading view is hidden and the list's load-more view is switched off.
        loadingView.setVisibility(View.GONE);
        if (recyclerView != null) {
            recyclerView.setLoadMoreViewEnabled(false);
        }
    }

    /**
     * SMALL and MIDDLE share the normal size and 16, LARGE gives 18 and MAX gives 20. Any other
     * value leaves both the title and textSize unchanged.
     */
    public final void applyTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyNormalTextSize(titleText);
                textSize = 16;
                break;
            case LARGE:
                TextSizeUtils.applyLargeTextSize(titleText);
                textSize = 18;
                break;
            case MAX:
                TextSizeUtils.applyMaxTextSize(titleText);
                textSize = 20;
                break;
        }
    }

    /**
     * Uploads exposures still in progress; does nothing before initData has created the record
     * presenter.
     */
    public final void pausePresenter() {
        if (recordPresenter != null) {
            recordPresenter.uploadOngoingExposures();
        }
    }

    /**
     * Returns 3 when the data item at index 1 is an AlbumAd and 2 otherwise; a list with one item
     * gives 2. Assumes the adapter and its data are non-null.
     */
    public final int getColumnCount() {
        List<ItemType> list = adapter.getData();
        if (list.size() > 1) {
            ItemType item = list.get(1);
            if (item != null && item instanceof AlbumAd) {
                return 3;
            }
        }
        return 2;
    }

    /**
     * Flushes stored exposure records and stops the header's recording; each step is skipped when
     * its object is null.
     */
    public final void resumePresenter() {
        if (recordPresenter != null) {
            recordPresenter.flushRecords();
        }
        if (headerView != null) {
            headerView.stopRecord();
        }
    }

    /**
     * Player status is observed for the fragment's whole life, not the view's. Resumed and hidden
     * signals come from the StateViewModel of the parent fragment, so this fragment must be nested
     * inside one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnnouncerManager.getInstance().getStatusLiveData().observe(this, status -> onChannelChanged(status));
        StateViewModel viewModel = ViewModelProviders.of(getParentFragment()).get(StateViewModel.class);
        viewModel.resumedState.observe(this, resumed -> onResumedStateChanged(resumed));
        viewModel.hiddenState.observe(this, hidden -> onHiddenStateChanged(hidden));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        channelObserverRegistered = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        registerChannelObserver();
    }

    /**
     * Set after the first successful load and never cleared in this class, so requestRecommend
     * does nothing afterwards.
     */
    public boolean dataLoaded;

    @Override
    public void onSuccess(List<ItemType> albumDatas) {
        loadingView.setVisibility(View.GONE);
        onCityWeatherRefreshed(albumDatas);
        dataLoaded = true;
        pageIndex++;
    }

    @Override
    public void onCityWeatherRefreshed(List<ItemType> albumDatas) {
        if (adapter != null) {
            adapter.clearData();
            adapter.addAll(albumDatas);
            int currentPlayIndex = recommendPresenter.getPlayingIndex();
            adapter.setPlayingPosition(currentPlayIndex + 1);
            listDecoration.setAlwaysOffset(recommendPresenter.isEditMode());
            columnCount = getColumnCount();
            listDecoration.setFirstPosition(columnCount);
            adapter.setHighlightPosition(columnCount);
            adapter.setExpanded(recommendPresenter.isEditMode());
            // While shouldRefresh is set, a null header is rebuilt and its listener registered
            // again before it is added.
            if (shouldRefresh) {
                if (headerView == null) {
                    headerView = new AnnounceHeader(getContext());
                    registerPlayerListener();
                }
                adapter.addHeader(headerView);
            }
            adapter.notifyDataChanged();
        }
    }

}
