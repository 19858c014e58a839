/*
 * Shows the paged track list of one album, with a page-range picker, a sort toggle and playback
 * started by tapping a row. A presenter fills the list through the TrackListener callbacks.
 * pageNumber and pageIndex hold the lowest and highest loaded page, so pull-to-refresh prepends
 * the page before and load-more appends the page after, and finishLoad undoes the counter that was
 * moved ahead of the request. Each resume calls loadTracks. If this album is the one in the shared
 * PlayQueue, it restores order, page bounds and position from the queue; otherwise it asks a
 * last-play presenter where to start. A connectivity receiver, registered after the first load
 * result or error, switches between the offline bar and the empty view and reloads an empty list
 * when the network returns.
 */
package com.lu.ashionweather.xima.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.AudioPlayDetailActivity;
import com.lu.ashionweather.audio.db.bean.AlbumRecordBean;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.xima.net.bean.AlbumPageAndCount;
import com.lu.ashionweather.xima.net.bean.LastPlayTracks;
import com.lu.ashionweather.xima.net.bean.ListTrack;
import com.lu.ashionweather.xima.net.bean.SimpleAlbum;
import com.lu.ashionweather.xima.presenter.GetLastTracksPresenter;
import com.lu.ashionweather.xima.presenter.XiMaGetTracksPresenter;
import com.lu.base.BaseApplication;
import com.lu.news.fragment.AbsFragment;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.util.Map;

import app.core.weather.audio.AlbumTipHelper;
import app.player.AnnouncerManager;
import app.audio.data.RecordRepository;
import app.ui.common.ToastHelper;
import app.list.adapter.PageRangeAdapter;
import app.list.adapter.TrackAdapter;
import app.ui.album.GridSpacingDecoration;
import app.callback.IndexChangeListener;
import app.callback.IndexSelectListener;
import app.callback.LastPlayListener;
import app.callback.TrackListener;
import app.request.PlayQueue;
import app.util.DateUtils;
import app.util.NetworkUtils;
import app.stat.AnalyticsUtil;
import app.stat.ThreadPoolHelper;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

/**
 * Acts both as the tracks presenter's callback target and as the click handler for the sort icon,
 * count label, expand arrow, play button and bottom bar.
 */
public class TracksListFragment extends AbsFragment implements TrackListener,View.OnClickListener {


    /**
     * Set before every full reload so the next onTracksLoaded empties the adapter before adding
     * tracks; cleared once used.
     */
    private boolean resetList;
    /**
     * Set by a sort toggle to suppress exactly one automatic scroll in onPlayingChanged; the next
     * progress event for this album clears it.
     */
    private boolean skipScroll;
    private ImageView sortIcon;
    private TextView countView;
    private TextView titleView;
    private TextView summaryView;
    private LinearLayout bottomLayout;
    private ImageView expandIcon;
    private RelativeLayout rootLayout;
    private FrameLayout contentFrame;
    private Button actionButton;
    private View emptyView;
    private PracticalRecyclerView trackList;
    private ConnectivityReceiver connectivityReceiver;
    private ToastHelper tipHelper;
    private RecyclerView pageGrid;
    private TrackAdapter trackAdapter;
    private PageRangeAdapter pageAdapter;
    private XiMaGetTracksPresenter tracksPresenter;
    /**
     * Column count of the page grid. applyTextSize may lower it to 3, and it must run before the
     * grid's layout manager is built for that to take effect.
     */
    private int spanCount = 4;
    /**
     * Queue index to scroll to after the first load of the queued album.
     */
    private int lastPlayPosition = 0;
    /**
     * Page to start from when no queue state applies; set from the last-play record or from a
     * picked page range.
     */
    private int currentPage = 1;
    /**
     * Lowest page currently in the list; pull-to-refresh requests the page before it.
     */
    private int pageNumber = 1;
    /**
     * Highest page currently in the list; load-more requests the page after it.
     */
    private int pageIndex = 1;
    /**
     * Asks for a scroll to row 0 after the next load; set by page picks and sort toggles.
     */
    private boolean scrollToTop;
    /**
     * Sort order sent with every page request and passed to both adapters.
     */
    private boolean ascending = true;
    /**
     * Set when the list is restored from the queue, so the next load scrolls to lastPlayPosition.
     */
    private boolean pendingScrollToLast;
    private int albumId;
    private ListTrack listTrack;
    private GetLastTracksPresenter lastTracksPresenter;
    private SimpleAlbum album;

    /**
     * Tells the load callbacks which request is outstanding, so they know whether to prepend or
     * append and which page counter to roll back.
     */
    private static final int LOAD_TYPE_INIT = -1;
    private static final int LOAD_TYPE_LOAD_MORE = 0;
    private static final int LOAD_TYPE_REFRESH = 1;

    private static final String ARG_ALBUM = "SIMPLEALBUM";
    private static final String ARG_PLAY_DETAIL = "PLAY_DETAIL";

    private int loadType = LOAD_TYPE_INIT;
    /**
     * Text size passed to the toast helper; it follows the chosen text size setting.
     */
    private int textSize = 16;
    private View divider;
    private View headerView;
    private boolean playDetail;

    /**
     * Builds the fragment with the album and a flag saying it sits inside the play detail screen.
     * With that flag the header is hidden and tapping a track does not open the detail screen
     * again.
     */
    public static TracksListFragment newInstance(SimpleAlbum album, boolean playDetail) {
        TracksListFragment fragment = new TracksListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ALBUM, album);
        args.putBoolean(ARG_PLAY_DETAIL, playDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tracks_list;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        // The play-detail flag is read only when an album is present; otherwise it keeps its
        // default of false and albumId stays 0.
        if (getArguments() != null) {
            album = (SimpleAlbum) getArguments().getSerializable(ARG_ALBUM);
            if (album != null) {
                albumId = album.id;
                playDetail = getArguments().getBoolean(ARG_PLAY_DETAIL);
            }
        }
        sortIcon = (ImageView) findView(contentView, R.id.iv_sort);
        sortIcon.setOnClickListener(this);
        findView(contentView, R.id.tv_count).setOnClickListener(this);
        expandIcon = (ImageView) findView(contentView, R.id.iv_expand);
        // 180 degrees marks the page grid as collapsed; togglePageGrid turns the arrow to 0 when
        // the grid is open.
        expandIcon.setRotation(180);
        expandIcon.setOnClickListener(this);
        countView = (TextView) findView(contentView, R.id.tv_count);
        bottomLayout = (LinearLayout) findView(contentView, R.id.ll_bottom);
        titleView = (TextView) findView(contentView, R.id.v_title);
        summaryView = (TextView) findView(contentView, R.id.v_summary);
        actionButton = (Button) findView(contentView, R.id.bt_play);
        emptyView = findView(contentView, R.id.empty_layout);
        divider = findView(contentView, R.id.divider);
        contentFrame = (FrameLayout) findView(contentView, R.id.fl_content);
        rootLayout = (RelativeLayout) findView(contentView, R.id.rl_root);

        // Runs before the page grid is set up because it may change spanCount, which the grid's
        // layout manager and spacing decoration read next.
        applyTextSize();

        pageGrid = (RecyclerView) findView(contentView, R.id.page_grid);
        pageGrid.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        pageGrid.addItemDecoration(new GridSpacingDecoration(spanCount));

        trackList = (PracticalRecyclerView) findView(contentView, R.id.rv_tracks);
        trackList.setLayoutManager(new LinearLayoutManager(getContext()));

        trackAdapter = new TrackAdapter(ascending, playDetail);
        trackList.setAdapter(trackAdapter, true);

        // Keeps the page grid as tall as the track list whenever the list lays out, so the grid
        // covers the list when shown.
        trackList.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> syncListHeight(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        tracksPresenter = new XiMaGetTracksPresenter(this, this);

        summaryView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_6));
        actionButton.setText(getResources().getString(R.string.xc_collect_album));
        headerView = findView(contentView, R.id.rl_header);
        if (playDetail) {
            headerView.setVisibility(View.GONE);
        }
        // Applies the read mode colors now that every view field is assigned.
        afterViewCreated();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        // Pull-to-refresh fetches the page before the lowest loaded one. Example: with pages 3 to
        // 5 loaded, pageNumber goes from 3 to 2 and page 2 is requested; finishLoad adds the 1
        // back if the request fails.
        trackList.setRefreshListener(new PracticalRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadType = LOAD_TYPE_REFRESH;
                tracksPresenter.loadTracks(albumId, --pageNumber, ascending);
                // Once page 1 is being fetched there is no earlier page, so further pull-down
                // refresh is turned off.
                boolean canScrollDown = pageNumber > 1;
                trackList.setCanScrollDown(canScrollDown);
            }
        });
        trackList.get().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                View view = layoutManager.findViewByPosition(position);
                int top;
                // Estimates the scroll offset on the assumption that every row is as tall as the
                // first visible one. Example: row 2, 100 tall, whose top sits at -30, gives
                // 2*100+30 = 230.
                top = position * view.getHeight() - view.getTop();
                // Refresh stays available unless the list is at its very top and page 1 is already
                // loaded, since only then is there no earlier page.
                boolean canScrollDown = top == 0 && pageNumber <= 1 ? false : true;
                trackList.setCanScrollDown(canScrollDown);
                trackList.setRefreshEnabled(canScrollDown);
            }
        });
        // Load-more fetches the page after the highest loaded one by incrementing pageIndex first;
        // finishLoad rolls it back on failure.
        trackList.setLoadMoreListener(new PracticalRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadType = LOAD_TYPE_LOAD_MORE;
                tracksPresenter.loadTracks(albumId, ++pageIndex, ascending);
            }
        });
        if (trackAdapter != null) {
            trackAdapter.setClickListener(new IndexChangeListener() {
                @Override
                public void onIndexChanged(int index) {
                    // Without network a tap only shows a toast, and the queue and player are left
                    // untouched.
                    if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                        if (tipHelper == null) {
                            tipHelper = new ToastHelper(getContext());
                        }
                        tipHelper.showToast(getResources().getString(R.string.xc_net_error), textSize);
                        return;
                    }
                    AnnouncerManager manager = AnnouncerManager.getInstance();
                    manager.setSourceType(getContext(), 2);

                    // Hands the whole loaded list, its page bounds, the sort order and the tapped
                    // index to the shared queue, so the player can page on from here. listTrack
                    // must already be set by a load.
                    PlayQueue.getInstance().restoreState(albumId,
                            new AlbumPageAndCount(listTrack.getTotalPage(), listTrack.getTotalCount()),
                            trackAdapter.getData(), pageNumber, pageIndex, ascending, index, album);

                    // Looks up saved progress for the track that the queue now marks as current.
                    TrackRecordBean trackRecordBean = RecordRepository.getInstance(getContext())
                            .getTrack(albumId, PlayQueue.getInstance().getCurrentTrack().getId());

                    if (trackRecordBean != null) {
                        long duration = trackRecordBean.duration;
                        long position = trackRecordBean.spendTime;
                        // Resumes where the track was left unless less than 1000 remains. Example:
                        // duration 5000 and spendTime 2000 seeks to 2000; spendTime 4500 leaves
                        // 500, so playback starts from the beginning. A position at or past the
                        // end gives reserve 0 or less, so no seek happens in that case either.
                        long reserve = duration - position;
                        if (position >= duration) {
                            position = 0;
                        }
                        manager.playAt(getContext(), index);
                        if (reserve > 1000) {
                            manager.seekToPosition(getContext(), (int) position);
                        }
                    } else {
                        manager.playAt(getContext(), index);
                    }

                    // Inside the play detail screen that activity is already open, so it is
                    // started only from the album screen.
                    if (!playDetail) {
                        AudioPlayDetailActivity.startWithStyle(getContext(), album, 2);
                        AnalyticsUtil.onEventWithKeyValue(getContext(),
                                AlbumTipHelper.EVENT_ID, AlbumTipHelper.EVENT_TYPE, AlbumTipHelper.EVENT_LABEL);
                    }

                    // Sends the repeat event at most once per calendar day per album. The first
                    // play ever, or the first play on a day other than the stored one, saves the
                    // current time and sends the event.
                    Map<Integer, Long> tipTimes = AlbumTipHelper.getTipTimes(getContext());
                    if (tipTimes.containsKey(album.getId())) {
                        if (!DateUtils.isSameDay(System.currentTimeMillis(), tipTimes.get(album.getId()))) {
                            AlbumTipHelper.saveTipTime(getContext(), album.getId());
                            AnalyticsUtil.onEventWithKeyValue(getContext(),
                                    AlbumTipHelper.REPEAT_EVENT_ID, AlbumTipHelper.REPEAT_EVENT_TYPE, album.getAlbumTitle());
                        }
                    }else{
                        AlbumTipHelper.saveTipTime(getContext(), album.getId());
                        AnalyticsUtil.onEventWithKeyValue(getContext(),
                                AlbumTipHelper.REPEAT_EVENT_ID, AlbumTipHelper.REPEAT_EVENT_TYPE, album.getAlbumTitle());
                    }

                }
            });
        }
        actionButton.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        // Each progress update from the shared player refreshes the list; using this fragment as
        // the owner ties the subscription to its lifecycle.
        AnnouncerManager.getInstance().getProgressLiveData().observe(this, this::onPlayingChanged);
    }

    /**
     * Acts only when the queued album is this one. It redraws the rows so the playing one is
     * marked, and scrolls to it unless a sort toggle has just asked to skip one scroll.
     */
    private void onPlayingChanged(Integer position) {
        if (trackAdapter != null && albumId == PlayQueue.getInstance().getAlbumId()) {
            trackAdapter.notifyDataChanged();
            if (!skipScroll) {
                trackList.get().scrollToPosition(position);
            }
            skipScroll = false;
        }
    }

    /**
     * Hides or shows the page picker and flips the arrow. The adapter is created on the first
     * open, and only after a page of tracks has arrived.
     */
    private void togglePageGrid() {
        if (pageGrid.getVisibility() == View.VISIBLE) {
            pageGrid.setVisibility(View.GONE);
            expandIcon.setRotation(180);
        } else {
            pageGrid.setVisibility(View.VISIBLE);
            initPageAdapter();
            expandIcon.setRotation(0);
        }
    }

    /**
     * Colors the containers, divider and icons for the current read mode. Only night mode swaps
     * the arrow and sort icons; the other modes keep the layout's icons.
     */
    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        ThemeHelper.applyBackgroundColor(ReadModeTheme.bgColor, contentFrame, emptyView, pageGrid);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, countView);

        switch (ReadModeManager.readMode) {
            case DAY:
                rootLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.shape_xm_container_day));
                divider.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.day_divider));
                break;
            case NIGHT:
                rootLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.shape_xm_container_night));
                expandIcon.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.mipmap.icon_button_arrow_down_night));
                sortIcon.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.mipmap.icon_button_sort_night));
                divider.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.divider_night));
                break;
            case PRODUCT:
                rootLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.shape_xm_container_product));
                divider.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.product_divider));
                break;
            default:
                break;
        }
    }


    //请求未成功时恢复页码
    private void finishLoad() {
        // Called from onLoadFailed, onError and onFinish. Each call ends by resetting loadType to
        // LOAD_TYPE_INIT, so only the first call after a request rolls a counter back.
        if (loadType == LOAD_TYPE_LOAD_MORE) {
            pageIndex = pageIndex - 1;
        } else if (loadType == LOAD_TYPE_REFRESH) {
            pageNumber = pageNumber + 1;
        }
        loadType = LOAD_TYPE_INIT;
    }

    /**
     * Receives one page of tracks, either from the presenter or from the last-play path, and keeps
     * it for the queue hand-off and the page picker.
     */
    @Override
    public void onTracksLoaded(ListTrack listTrack) {
        this.listTrack = listTrack;
        // Fills the count label only once; later pages leave it unchanged.
        if (TextUtils.isEmpty(countView.getText())) {
            String str = "共" + listTrack.getTotalCount() + "集";
            countView.setText(str);
        }

        trackAdapter.setSpanCount(listTrack.getTotalCount());
        // A full reload empties the list first, so the new page replaces the old content instead
        // of extending it.
        if (resetList) {
            trackAdapter.getData().clear();
            resetList = false;
        }
        // Refresh results hold an earlier page, so they go in front; any other load appends.
        if (loadType == LOAD_TYPE_REFRESH) {
            trackAdapter.getData().addAll(0, listTrack.getTracks());
            trackAdapter.notifyDataChanged();
        } else {
            trackAdapter.addAll(listTrack.getTracks());
        }

        // Restoring the queued position wins over a scroll-to-top request. With a stored index of
        // 0 this branch is skipped and pendingScrollToLast stays set.
        if (pendingScrollToLast && lastPlayPosition > 0) {
            trackList.get().scrollToPosition(lastPlayPosition);
            pendingScrollToLast = false;
        } else if (scrollToTop) {
            trackList.get().scrollToPosition(0);
            scrollToTop = false;
        }

        if (!trackList.isLoadingMore()) {
            trackList.setLoadMoreViewEnabled(true);
        }
        // The connectivity receiver is registered only after a first result or error, and only
        // once.
        registerNetworkReceiver();
        // An album that reports no tracks is logged with its title.
        if (listTrack.getTotalCount() <= 0) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_AlbumHasNoData", "Album", album.albumTitle);
        }
    }

    /**
     * The adapter is built once, from the totals of the first loaded result; later loads do not
     * rebuild it.
     */
    private void initPageAdapter() {
        if (listTrack == null) {
            return;
        }
        if (pageAdapter == null) {
            pageAdapter = new PageRangeAdapter(listTrack.getTotalPage(), listTrack.getTotalCount(), ascending);
            pageGrid.setAdapter(pageAdapter);
            pageAdapter.setClickListener(new IndexSelectListener() {
                @Override
                public void onIndexSelected(int index) {
                    scrollToTop = true;
                    // Picker indexes start at 0 and pages at 1, so index 2 reloads from page 3;
                    // the picker is then hidden.
                    reloadFromPage(index + 1);
                    pageGrid.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Called by the connectivity receiver. When online, it hides the offline bar and the empty
     * view and reloads an empty list. When offline, it shows the bar over existing tracks, or the
     * empty view when nothing is loaded.
     */
    private void updateEmptyState(boolean connected) {
        if (contentView != null) {
            if (connected) {
                //存在网络，列表为空时请求
                bottomLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                if (trackAdapter == null || trackAdapter.getDataSize() <= 0) {
                    loadTracks();
                }
            } else {
                //网络不可达
                if (trackAdapter != null && trackAdapter.getDataSize() > 0) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Starts a full reload; runs on every resume and when the network returns to an empty list.
     */
    private void loadTracks() {
        int lastRecordId = PlayQueue.getInstance().getAlbumId();

        resetList = true;
        if (tracksPresenter != null) {
            // Points the presenter back at this fragment before any request is made.
            tracksPresenter.view = this;
        }
        // When this album is the one in the shared queue, the order, page bounds and playing index
        // come from the queue, and the cached tracks are shown instead of a fresh request.
        if (albumId != 0 && albumId == lastRecordId) {
            ascending = PlayQueue.getInstance().getLiked();
            pendingScrollToLast = true;
            lastPlayPosition = PlayQueue.getInstance().getCurrentIndex();
            pageNumber = PlayQueue.getInstance().getPrevPage();

            // Same rule as in the scroll listener, but using the list's own scrollY.
            boolean canRefresh = trackList.getScrollY() == 0 && pageNumber <= 1 ? false : true;
            trackList.setCanScrollDown(canRefresh);
            trackList.setRefreshEnabled(true);
            pageIndex = PlayQueue.getInstance().getNextPage();
            applySortOrder();
            if (tracksPresenter != null) {
                tracksPresenter.showCachedTracks(getActivity());
            }
        } else {
            // Otherwise the last-play presenter, built once, picks the starting page from the
            // stored record for this album.
            if (lastTracksPresenter == null) {
                lastTracksPresenter = new GetLastTracksPresenter(new LastPlayListener() {
                    @Override
                    public void onEmpty() {
                        if (tracksPresenter != null) {
                            // With no record, it loads currentPage, which is 1 unless a page was
                            // picked earlier, and sets both page bounds to it.
                            pageIndex = pageNumber = currentPage;
                            tracksPresenter.loadTracks(albumId, currentPage, ascending);
                        }
                    }

                    // With a record, its page and order become the starting point. Its tracks are
                    // wrapped in a ListTrack and passed straight to onTracksLoaded; loadType is
                    // left as is, so they are appended after the list is cleared.
                    @Override
                    public void onLastPlayLoaded(LastPlayTracks lastPlayTracks, boolean asc) {
                        if (tracksPresenter != null) {
                            currentPage = lastPlayTracks.getCurrent_page();
                            pageIndex = pageNumber = currentPage;
                            ascending = asc;
                            applySortOrder();
                            ListTrack listTrack = new ListTrack();
                            listTrack.setTracks(lastPlayTracks.getTracks());
                            listTrack.setTotalPage(lastPlayTracks.getTotal_page());
                            listTrack.setTotalCount(lastPlayTracks.getTotal_count());
                            listTrack.setCurrentPage(lastPlayTracks.getCurrent_page());
                            listTrack.setAlbumId(albumId);
                            onTracksLoaded(listTrack);
                            if (tracksPresenter != null) {
                                tracksPresenter.recordPlays(listTrack);
                            }
                        }
                    }
                }, this);
            }
            lastTracksPresenter.queryLastRecord(albumId);
        }
    }

    /**
     * Restarts the list at one page, which becomes both the lowest and the highest loaded page;
     * used by the page picker and by sort toggles.
     */
    private void reloadFromPage(int page) {
        pageIndex = page;
        pageNumber = page;
        currentPage = page;

        boolean canRefresh = trackList.getScrollY() == 0 && pageNumber <= 1 ? false : true;
        trackList.setCanScrollDown(canRefresh);
        trackList.setRefreshEnabled(true);
        if (tracksPresenter != null) {
            // Marks the next result as a replacement for the current list.
            resetList = true;
            tracksPresenter.loadTracks(albumId, currentPage, ascending);
        }
    }


    /**
     * Runs on a worker thread. Scans the album history and writes the new order into the first
     * record with this album id; if no record matches, nothing is stored.
     */
    private void saveSortOrder() {
        RecordRepository repo = RecordRepository.getInstance(getContext());
        for (AlbumRecordBean record : repo.getAlbumHistory()) {
            if (record.albumId == albumId) {
                record.asc = ascending ? 1 : 0;
                repo.addAlbumRecord(record);
                break;
            }
        }
    }


    /**
     * Pushes the current order to both adapters; the track adapter receives it through
     * setShowCover.
     */
    private void applySortOrder() {
        if (pageAdapter != null) {
            pageAdapter.setAscending(ascending);
        }
        if (trackAdapter != null) {
            trackAdapter.setShowCover(ascending);
        }
    }

    /**
     * Picks label styles, page grid columns and toast size for the text size setting: 4 columns at
     * small and middle, 3 at large and max.
     */
    private void applyTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSizeSet1(countView);
                TextSizeUtils.applyTextSizeSet2(titleView);
                spanCount = 4;
                textSize = 16;
                break;
            case LARGE:
                TextSizeUtils.applyTextSizeSet3(countView);
                TextSizeUtils.applyTextSizeSet4(titleView);
                spanCount = 3;
                textSize = 18;
                break;
            case MAX:
                TextSizeUtils.applyTextSizeSet5(countView);
                TextSizeUtils.applyTextSizeSet1(titleView);
                spanCount = 3;
                textSize = 20;
                break;
            default:
                break;
        }
    }


    /**
     * Flips the order and reloads from page 1. When this album is queued, the queue's order is
     * updated at once and the history record is updated on a background thread.
     */
    private void toggleSortOrder() {
        ascending = !ascending;
        applySortOrder();
        reloadFromPage(1);
        // Set after reloadFromPage so the next progress update does not jump away from the top.
        skipScroll = true;
        if (albumId == PlayQueue.getInstance().getAlbumId()) {
            PlayQueue.getInstance().setLiked(ascending);
            ThreadPoolHelper.getExecutor().execute(() -> {
                saveSortOrder();
            });
        }
    }

    /**
     * Stops the refresh spinner if the failed request was a refresh, re-enables load-more, then
     * rolls back the page counter.
     */
    @Override
    public void onLoadFailed() {
        if (loadType == LOAD_TYPE_REFRESH) {
            trackList.stopRefresh();
        }
        if (!trackList.isLoadingMore()) {
            trackList.setLoadMoreViewEnabled(true);
        }

        finishLoad();
    }

    /**
     * Errors also register the network receiver, so the list can reload when connectivity returns.
     */
    @Override
    public void onError() {
        registerNetworkReceiver();
        finishLoad();
    }

    /**
     * Stops the refresh spinner after a refresh, turns off the load-more footer and ends loading,
     * then runs finishLoad.
     */
    @Override
    public void onFinish() {
        if (loadType == LOAD_TYPE_REFRESH) {
            trackList.stopRefresh();
        }
        trackList.setLoadMoreViewEnabled(false);
        trackList.stopLoadMore();

        finishLoad();
    }


    /**
     * Registers on the activity rather than the fragment; onDestroy unregisters through
     * getActivity, so both calls target the same activity.
     */
    private void registerNetworkReceiver() {
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getActivity().registerReceiver(connectivityReceiver, filter);
        }
    }

    /**
     * Copies the track list's measured height into the page grid's layout params.
     */
    private void syncListHeight(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ViewGroup.LayoutParams params = pageGrid.getLayoutParams();
        params.height = v.getMeasuredHeight();
        pageGrid.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that FastClickUtil treats as a double tap.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.iv_sort) {
            // Sorting reloads from the server, so it is refused offline with a toast.
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                if (tipHelper == null) {
                    tipHelper = new ToastHelper(getContext());
                }
                tipHelper.showToast(getResources().getString(R.string.xc_net_error_sort), textSize);
                return;
            }
            scrollToTop = true;
            toggleSortOrder();
            if (playDetail) {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_PlayInterface_ButtonClick", "Button", "排序按钮");
            } else {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_AlbumInterface", "Button", "排序按钮");
            }
        } else if (i == R.id.tv_count || i == R.id.iv_expand) {
            togglePageGrid();
            if (playDetail) {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_PlayInterface_ButtonClick", "Button", "集数选择器");
            } else {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_AlbumInterface", "Button", "集数选择器");
            }
        } else if (v.getId() == R.id.bt_play || v.getId() == R.id.ll_bottom) {
            // The offline bar and its button both open the system network settings.
            NetworkUtils.openNetworkSettings(getActivity());
        }
    }

    /**
     * Unregisters the receiver once and clears the field, so a later call does not unregister it
     * twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectivityReceiver != null) {
            getActivity().unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    /**
     * 网络状态监听的广播
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the network again instead of reading the intent, then updates the views.
            boolean isNetAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext());
            updateEmptyState(isNetAvailable);
        }
    }

    /**
     * Every resume runs a full reload, so queue state changed elsewhere, such as the playing
     * index, order or pages, is read again.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTracks();
    }


}
