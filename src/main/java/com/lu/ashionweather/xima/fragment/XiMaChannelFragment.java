/*
 * Shows one recommendation channel as a scrolling list. loadData asks an XiMaChannelPresenter for
 * the channel's cards; onCardsLoaded either shows them or falls back to paged album loading, and
 * onAlbumsLoaded appends each page and advances pageIndex. The flags dataLoaded, forceLoad and
 * needRefresh, reset together by resetState, decide when loadData may run. categoryIndex selects
 * both the request and the channel name from XiMaUtils.getChannelMap(). Scroll exposure of albums
 * and album cards is reported to a RecordPresenter, while the parent fragment's StateViewModel and
 * a LiveEventBus network event drive recording and the offline views.
 */
package com.lu.ashionweather.xima.fragment;

import android.os.Bundle;
import com.jeremyliao.liveeventbus.LiveEventBus;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.xima.activity.AlbumDetailActivity;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.AlbumCardBean;
import com.lu.ashionweather.xima.presenter.RecordPresenter;
import com.lu.ashionweather.xima.presenter.XiMaChannelPresenter;
import com.lu.base.BaseApplication;
import com.lu.news.fragment.AbsFragment;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.util.List;

import app.ad.banner.ClickGuard;
import app.news.config.ScrollExposureTracker;
import app.util.NetworkUtils;
import com.lu.view.practicalRecyclerview.ItemType;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ThemeHelper;
import app.weather.common.ThemeColors;
import lib.common.media.state.StateViewModel;
import app.ui.common.ToastHelper;
import app.list.adapter.ActivityContentAdapter;
import app.ui.album.AlbumSpacingDecoration;
import com.lu.ashionweather.xima.utils.XiMaUtils;
import app.callback.AlbumCardListener;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;

/**
 * 喜马推荐频道列表页
 */
public class XiMaChannelFragment extends AbsFragment implements AlbumCardListener, View.OnClickListener {
    /**
     * Created in initViews and holds both AlbumCardBean and Album items; the exposure listener
     * reads it by list index.
     */
    public ActivityContentAdapter adapter;
    /**
     * Next album page to request: starts at 1, grows by one only after a non-empty page, and
     * resetState sets it back to 1.
     */
    public int pageIndex = 1;
    /**
     * This is both the id passed to the presenter and the key into
     * XiMaUtils.getChannelMap(), so it must be a key of that map.
     */
    public int categoryIndex;
    public PracticalRecyclerView recyclerView;
    public TextView titileReloadView;
    public TextView retryReloadText;
    public Button retryReloadButton;
    public XiMaChannelPresenter presenter;
    public RelativeLayout noDataLayout;
    /**
     * Set when cards arrive; while it is true loadData returns early, so only resetState allows a
     * fresh load.
     */
    public boolean dataLoaded;
    /**
     * Guards registerNetChange so the network observer is added once per view; onDestroyView
     * clears it so the next view registers again.
     */
    public boolean netListening;
    /**
     * Lets loadData run while the page is not user-visible; the first load that passes the checks
     * clears it.
     */
    public boolean forceLoad;
    /**
     * Set by resetState so that the next onResume calls loadData once and then clears it.
     */
    public boolean needRefresh;
    public RecordPresenter recordPresenter;
    public RelativeLayout emptyLayout;
    /**
     * Size passed to the offline toast, kept in step with the text size setting by applyTextSize
     * (16, 18 or 20).
     */
    public int textSize = 16;
    public ToastHelper toast;
    public LinearLayout contentLayout;

    /**
     * Stores the id under "categoryId", the same key that initViews reads into categoryIndex and
     * that resetArguments rewrites.
     */
    public static XiMaChannelFragment newInstance(int cate_id) {
        XiMaChannelFragment ximaChannelFragment = new XiMaChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", cate_id);
        ximaChannelFragment.setArguments(bundle);
        return ximaChannelFragment;
    }

    @Override
    public int getLayoutId() {
        return 2131493193;
    }

    /**
     * Observer of the parent's resumedState; it acts only while this page is user-visible,
     * resuming recording on true and pausing it on false.
     */
    private void onResumedStateChanged(Boolean resumed) {
        if (userVisible) {
            if (resumed) resumeRecord();
            else pauseRecord();
        }
    }

    /**
     * Only a change to hidden pauses recording. A change to shown does nothing here.
     */
    private void onHiddenStateChanged(Boolean hidden) {
        if (userVisible && hidden) pauseRecord();
    }

    @Override
    public void loadVisibleData() {
        super.loadVisibleData();
        // Repeated calls return early inside loadData once dataLoaded is set, so this does not
        // reload an already filled list.
        loadData();
    }

    @Override
    public void onBecomeInvisible() {
        super.onBecomeInvisible();
        resumeRecord();
    }

    @Override
    public void onBecomeVisible() {
        // Recording is paused before the superclass handles the change to visible.
        pauseRecord();
        super.onBecomeVisible();
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onError() {
        if (null != recyclerView) {
            // A failed request disables the list's load-more view.
            recyclerView.setLoadMoreViewEnabled(false);
        }
    }

    /*
     * 获取数据成功后的回调
     */
    @Override
    public void onCardsLoaded(List<AlbumCardBean> albumCardBeans) {
        // The channel is marked loaded first, then old items are cleared. A non-empty card list is
        // shown as it is; an empty one falls back to requesting album page pageIndex through
        // loadFirstPage.
        dataLoaded = true;
        resetAdapter();
        if (!albumCardBeans.isEmpty()) {
            adapter.addAll(albumCardBeans);
        } else {
            loadFirstPage();
        }
    }

    /**
     * Empties the list and refreshes it; before initViews has created the adapter it does nothing.
     */
    public final void resetAdapter() {
        if (null != adapter) {
            adapter.clear();
            adapter.notifyDataChanged();
        }
    }

    /**
     * Flushes the RecordPresenter's records only when categoryIndex maps to a channel name and
     * recordPresenter exists; otherwise it does nothing.
     */
    public final void pauseRecord() {
        String channelNameStr = XiMaUtils.getChannelMap().get(categoryIndex);
        if (null != channelNameStr && null != recordPresenter) {
            recordPresenter.flushRecords();
        }
    }

    @Override
    public void onAlbumsLoaded(List<Album> albums) {
        if (!albums.isEmpty()) {
            // The item count before appending is the offset passed to loadAdvert. For example,
            // with 4 cards shown and 10 albums arriving, loadAdvert gets 4 and the new albums
            // start at index 4.
            int cardCount = adapter.getItems().size();
            adapter.addAll(albums);
            if (null != presenter) {
                presenter.loadAdvert(cardCount, adapter);
            }
            adapter.notifyDataChanged();
            // Advanced only after a non-empty page, so an empty reply leaves the same page to be
            // requested next time.
            pageIndex++;
            if (null != emptyLayout) {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            // An empty first page shows the empty layout; an empty later page leaves the list as
            // it is.
            if (pageIndex == 1) {
                if (null != emptyLayout) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Has the same guards as pauseRecord, but asks the RecordPresenter to upload ongoing
     * exposures.
     */
    public final void resumeRecord() {
        String channelName = XiMaUtils.getChannelMap().get(categoryIndex);
        if (null != channelName && null != recordPresenter) {
            recordPresenter.uploadOngoingExposures();
        }
    }

    @Override
    public void initViews() {
        // Reads the id set by newInstance or resetArguments; without arguments, categoryIndex
        // keeps its earlier value.
        if (null != getArguments()) {
            categoryIndex = getArguments().getInt("categoryId");
        }
        contentLayout = (LinearLayout) findView2(contentView, R.id.ll_netTips);
        titileReloadView = (TextView) findView2(contentView, R.id.tvNetTips);
        noDataLayout = (RelativeLayout) findView2(contentView, R.id.no_net_layout);
        retryReloadText = (TextView) findView2(contentView, R.id.noNetWords);
        retryReloadButton = (Button) findView2(contentView, R.id.noNetButton);
        emptyLayout = (RelativeLayout) findView2(contentView, R.id.no_album_layout);
        // Runs before the adapter exists, so its adapter refresh is skipped here and only the
        // theme and text size are applied.
        afterViewCreated();
        recyclerView = (PracticalRecyclerView) findView2(contentView, R.id.rcv_frag_ximaChannel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ActivityContentAdapter(getActivity());
        recyclerView.setAdapterWithLoading(adapter);
        recyclerView.addItemDecoration(new AlbumSpacingDecoration(false));
        // Created before the first loadData call; pauseRecord and resumeRecord skip their work
        // while this is null.
        recordPresenter = new RecordPresenter(3, this);
        // Loads only if loadData's guards pass; otherwise loadVisibleData or onResume triggers the
        // load later.
        loadData();
        retryReloadText.setTextColor(ContextCompat.getColor(getContext(), 2131099874));
        retryReloadButton.setText(getResources().getString(R.string.network_setting));
    }

    @Override
    public void initData() {
        if (adapter != null) {
            // initViews must run first, because recyclerView, retryReloadButton and contentLayout
            // are used below without null checks.
            adapter.setItemClickListener((position, item) -> onAlbumClick(position, item));
        }
        recyclerView.setLoadMoreListener(new PracticalRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reaching the end of the list requests page pageIndex, which the previous
                // non-empty page has already advanced.
                loadFirstPage();
            }
        });
        retryReloadButton.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        // The tracker reports list indices as items scroll in and out; each index is checked
        // against the adapter size and looked up before use.
        final ScrollExposureTracker exposureTracker = new ScrollExposureTracker();
        exposureTracker.attachTo(recyclerView.get());
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onItemHidden(int listIndex) {
                if (listIndex >= adapter.getDataSize()) return;
                ItemType itemData = adapter.get(listIndex);
                if (null == itemData) return;
                // Type 2 items are cast to Album and their exposure is ended by album id. Card
                // items report their whole album list, which is empty when unset.
                if (itemData.itemType() == 2) {
                    Album albumBean = ((Album) itemData);
                    recordPresenter.recordEndExposure(albumBean.getId());
                } else if (itemData.itemType() == AlbumCardBean.ALBUM_CARD_TYPE) {
                    AlbumCardBean albumCardBean = (AlbumCardBean) itemData;
                    recordPresenter.recordHidden(albumCardBean.getAlbumList());
                }
            }

            @Override
            public void onItemShown(int listIndex) {
                if (listIndex >= adapter.getDataSize()) return;
                ItemType itemData = adapter.get(listIndex);
                if (null == itemData) return;

                // Mirrors onItemHidden: album ids start an exposure, and card album lists are
                // reported as shown.
                if (itemData.itemType() == 2) {
                    Album adInfoBean = ((Album) itemData);
                    recordPresenter.recordExposure(adInfoBean.getId());
                } else if (itemData.itemType() == AlbumCardBean.ALBUM_CARD_TYPE) {
                    AlbumCardBean albumCardBean = (AlbumCardBean) itemData;
                    recordPresenter.recordShown(albumCardBean.getAlbumList());
                }
            }
        });
    }

    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        if (null != adapter) {
            adapter.notifyDataChanged();
        }
        ThemeHelper.applyTheme(ThemeColors.themeColorSecondary, noDataLayout);
        applyTextSize();
    }


    /**
     * Replaces the arguments with a new bundle holding only the new id; switchCategory ignores any
     * exception thrown here.
     */
    public final void resetArguments(int channelId) {
        getArguments().clear();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", channelId);
        setArguments(bundle);
    }

    public final void applyTextSize() {
        // MAX gives 20, LARGE gives 18, and SMALL and MIDDLE both give 16; any other value leaves
        // both the tip style and textSize unchanged.
        switch (TextSizeManager.textSizeType) {
            case MAX:
                TextSizeUtils.applyTextSizeMax(titileReloadView);
                textSize = 20;
                break;
            case LARGE:
                TextSizeUtils.applyTextSizeLarge(titileReloadView);
                textSize = 18;
                break;
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSizeSmall(titileReloadView);
                textSize = 16;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before the id check; both the offline button and the tip
        // bar open the system network settings.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (R.id.noNetButton == v.getId() || R.id.ll_netTips == v.getId()) {
            NetworkUtils.openNetworkSettings(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the parent fragment, so this fragment must be hosted inside
        // another fragment; its resumed and hidden states drive recording through the two
        // handlers.
        StateViewModel mainViewModel = ViewModelProviders.of(getParentFragment()).get(StateViewModel.class);
        mainViewModel.resumedState.observe(this, this::onResumedStateChanged);
        mainViewModel.hiddenState.observe(this, this::onHiddenStateChanged);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onDestroyView() {
        // Clearing the flag lets registerNetChange observe again for the next view, and dropping
        // the presenter makes the next load create a new one.
        netListening = false;
        presenter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A category switched through resetState is loaded here on resume, after which needRefresh
        // is cleared.
        if (needRefresh) {
            loadData();
            needRefresh = false;
        }
        registerNetChange();
    }

    public final void loadData() {
        // Loads only if the page is user-visible or forced, the view exists, and cards are not yet
        // loaded. For example, after switchCategory(5, true) on a hidden page, forceLoad lets one
        // load through and is then cleared.
        if ((!userVisible && !forceLoad) || null == contentView || dataLoaded) {
            return;
        }
        forceLoad = false;
        if (null == presenter) presenter = new XiMaChannelPresenter(this, this);
        // The channel name is passed alongside the id; it is null when categoryIndex is not a key
        // of the map.
        presenter.loadChannelCards(categoryIndex, XiMaUtils.getChannelMap().get(categoryIndex));
    }

    /**
     * Requests the album page held in pageIndex (1 at first, higher after non-empty pages),
     * creating the presenter if the view was destroyed.
     */
    public final void loadFirstPage() {
        if (null == presenter) presenter = new XiMaChannelPresenter(this, this);
        presenter.loadAlbums(categoryIndex, pageIndex);
    }

    public final void onNetworkChanged(boolean connected) {
        // Online, both offline views are hidden and data loads only if the list is empty. Offline,
        // the tip bar is shown over existing items, or the full no-network layout is shown when
        // the list is empty.
        if (null == contentView) return;
        if (connected) {
            contentLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            if (null == this.adapter || this.adapter.getDataSize() <= 0) {
                loadData();
            }
        } else {
            if (null != this.adapter && this.adapter.getDataSize() > 0) {
                contentLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                contentLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void registerNetChange() {
        if (netListening) return;
        // Observed with the view lifecycle owner, so the observer ends with the view; this must be
        // called while the view exists.
        LiveEventBus.get("ChannelNetChange", Boolean.class).observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                onNetworkChanged(visible);
            }
        });
        netListening = true;
    }

    public void switchCategory(int index, boolean forceLoad) {
        // The actual load waits for onResume, or for a visible or forced loadData call.
        resetState(forceLoad, index);
        try {
            resetArguments(index);
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears the list, dataLoaded and pageIndex so that loadData and loadFirstPage start from page
     * 1 of the new category.
     */
    public final void resetState(boolean forceLoad, int index) {
        pageIndex = 1;
        this.categoryIndex = index;
        dataLoaded = false;
        this.forceLoad = forceLoad;
        resetAdapter();
        needRefresh = true;
    }

    private void onAlbumClick(int position, Album data) {
        // Rapid clicks are ignored. Offline, a toast created on first need shows the message at
        // textSize and the album is not opened; otherwise the detail page opens and the click is
        // logged with the channel name under "Tab".
        if (ClickGuard.isRapidClick()) return;
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            if (null == toast) {
                toast = new ToastHelper(getContext());
            }
            toast.showToast(getResources().getString(R.string.net_play), textSize);
            return;
        }
        AlbumDetailActivity.launchActivity(getContext(), data.getSimpleAlbum());
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_Channel_AlbumClick", "Tab", XiMaUtils.getChannelMap().get(categoryIndex));
    }
}
