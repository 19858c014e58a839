/*
 * Builds a listening tab with three tiles that open a detail screen, a list of record items loaded
 * by AmListenPresenter, a last-listened history card loaded by AmListenHistoryPresenter, and a
 * following count observed from RecordRepository. requestData is the single load entry and runs
 * only when the fragment is visible, has a content view and dataLoaded is false; onResume and
 * onDestroyView clear that flag so each resume loads again. The view callbacks fill the widgets
 * and register one network-change observer per view, which switches between the no-network banner
 * and the empty layout. Clicking a record or the history card asks PlayQueue to restore the last
 * played track, then starts playback at the queue's current index, may seek to the saved position,
 * and opens the player screen.
 */
package com.lu.ashionweather.audio.amListen.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.AudioPlayDetailActivity;
import com.lu.ashionweather.audio.amListen.activity.AmListenDetailActivity;
import com.lu.ashionweather.audio.amListen.bean.HistoryBean;
import com.lu.ashionweather.audio.amListen.bean.RecordBean;
import com.lu.ashionweather.audio.db.bean.AlbumRecordBean;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.ashionweather.xima.presenter.AmListenHistoryPresenter;
import com.lu.ashionweather.xima.presenter.AmListenPresenter;
import com.lu.base.BaseApplication;
import com.lu.news.fragment.AbsFragment;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.Iterator;
import java.util.List;

import app.util.NetworkUtils;
import app.readmode.theme.ThemeHelper;
import app.readmode.theme.ReadModeTheme;
import app.stat.AnalyticsUtil;
import app.stat.ThreadPoolHelper;
import com.lu.textsize.TextSizeUtils;
import app.news.config.NewsUtils;
import app.core.weather.audio.AudioStatConstants;
import app.player.AnnouncerManager;
import app.audio.data.RecordRepository;
import app.audio.listen.HistoryView;
import app.audio.listen.RecordView;
import app.audio.listen.adapter.RecordAdapter;
import app.request.PlayQueue;
import app.ui.common.ToastHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Acts as the view for both presenters: RecordView receives the record list, count and state
 * callbacks, and HistoryView receives the history list through onSuccess.
 */
public class AmListenFragment extends AbsFragment implements RecordView, HistoryView {
    /**
     * Stops registerNetworkObserver from adding a second observer for the same view; onDestroyView
     * resets it so the next view registers again.
     */
    public boolean netListenerRegistered;
    public LinearLayout headerLayout;
    public TextView titleView;
    public ToastHelper toast;
    public TextView stateText;
    public FrameLayout contentFrame;
    public View historyLayout;
    public TextView historyTitleText;
    public View historyItem;
    public View historyContent;
    public ImageView coverImage;
    public TextView trackTitleText;
    public TextView albumTitleText;
    public TextView durationText;
    public TextView progressText;
    /**
     * Rebuilt from scratch on every showCount call.
     */
    public StringBuffer countBuffer;
    /**
     * Size of the last list given to showRecords; onNetworkChange uses it to choose between the
     * banner and the empty layout.
     */
    public int recordCount;
    public AmListenHistoryPresenter historyPresenter;
    /**
     * First on-sale entry from the latest onSuccess; it stays null until then, and onHistoryClick
     * does nothing while it is null.
     */
    public HistoryBean currentHistory;
    public ConstraintLayout layoutRecent;
    public ConstraintLayout layoutNew;
    public TextView newTitleText;
    public ConstraintLayout layoutFollow;
    public TextView followCountText;
    public LinearLayout noNetworkLayout;
    public RecyclerView recyclerView;
    public RecordAdapter adapter;
    public Button actionButton;
    public RelativeLayout emptyLayout;
    public TextView recentTitleText;
    public TextView updateCountText;
    public TextView loadingText;
    public boolean isLoading;
    public AmListenPresenter presenter;
    /**
     * Set by updateTextSize to 16, 18 or 20 and passed to every no-network toast.
     */
    public int toastTextSize = 16;
    /**
     * While true, requestData does nothing; the loading, empty and record callbacks set it, and
     * onResume and onDestroyView clear it.
     */
    public boolean dataLoaded = false;

    /**
     * Runs as the completion callback of requestLastPlayed, after the queue has been filled from
     * the history entry.
     */
    private void playTrackFromHistory(PlayQueue queue) {
        AnnouncerManager manager = AnnouncerManager.getInstance();
        manager.setSourceType(getContext(), 2);
        int index = queue.getCurrentIndex();
        // Reads currentHistory when the callback runs, not when the card was clicked, and looks up
        // the saved record for the queue's current track.
        TrackRecordBean trackRecordBean = RecordRepository.getInstance(getContext()).getTrack(currentHistory.albumId, PlayQueue.getInstance().getCurrentTrack().getId());
        if (trackRecordBean != null) {
            long spendTime = trackRecordBean.spendTime;
            int late;
            // A track played to its end restarts from 0 instead of resuming past its length.
            if (spendTime >= trackRecordBean.duration) {
                late = 0;
            } else {
                late = (int) spendTime;
            }
            manager.playAt(getContext(), index);
            // The 10-second rewind applies only when isCurrentTrack reports false. For example, a
            // saved 25,000 ms seeks to 15,000; a saved 8,000 becomes -2,000, is clamped to 0, and
            // no seek is made.
            if (!manager.isCurrentTrack(trackRecordBean.albumId, trackRecordBean.trackId)) {
                // 快退10秒
                late -= 10000;
                int position = Math.max(0, late);
                if (position != 0) {
                    manager.seekToPosition(getContext(), position);
                }
            }
        } else {
            manager.playAt(getContext(), index);
        }
        // Opens the player screen with style 1 whether or not a saved record was found.
        AudioPlayDetailActivity.startWithStyle(getContext(), currentHistory.simpleAlbum, 1);
    }

    private void showFollowCount(Integer count) {
        // Ignores null counts and updates arriving before initViews has found the view.
        if (count != null && followCountText != null) {
            StringBuffer buffer = new StringBuffer().append("\u5173\u6ce8").append(" ").append(count);
            followCountText.setText(buffer.toString());
        }
    }

    /**
     * Each tile uses the same pattern with its own mode: recent passes 1, new passes 2, follow
     * passes 3. The isAdded check keeps a detached fragment from starting an activity or logging
     * an event.
     */
    private void onNewClick(View view) {
        if (isNetworkUnavailable()) {
            return;
        }
        if (isAdded()) {
            AmListenDetailActivity.start(getContext(), 2);
            AnalyticsUtil.onEventValue(getContext(), AudioStatConstants.EVENT_AM_LISTEN, AudioStatConstants.KEY_NEW, AudioStatConstants.VALUE_NEW);
        }
    }

    private void onRecentClick(View view) {
        if (isNetworkUnavailable()) {
            return;
        }
        if (isAdded()) {
            AmListenDetailActivity.start(getContext(), 1);
            AnalyticsUtil.onEventValue(getContext(), AudioStatConstants.EVENT_AM_LISTEN, AudioStatConstants.KEY_RECENT, AudioStatConstants.VALUE_RECENT);
        }
    }

    private void onFollowClick(View view) {
        if (isNetworkUnavailable()) {
            return;
        }
        if (isAdded()) {
            AmListenDetailActivity.start(getContext(), 3);
            AnalyticsUtil.onEventValue(getContext(), AudioStatConstants.EVENT_AM_LISTEN, AudioStatConstants.KEY_FOLLOW, AudioStatConstants.VALUE_FOLLOW);
        }
    }

    /**
     * The record-list counterpart of playTrackFromHistory. It always seeks to the saved position
     * with no rewind, even when that position is 0.
     */
    private void playRecordTrack(PlayQueue queue, RecordBean bean) {
        AnnouncerManager manager = AnnouncerManager.getInstance();
        manager.setSourceType(getContext(), 2);
        int index = queue.getCurrentIndex();
        TrackRecordBean trackRecordBean = RecordRepository.getInstance(getContext()).getTrack(bean.id, PlayQueue.getInstance().getCurrentTrack().getId());
        if (trackRecordBean != null) {
            long spendTime = trackRecordBean.spendTime;
            // For example, spendTime 30,000 with duration 30,000 gives 0; spendTime 12,000 with
            // duration 30,000 gives 12,000.
            int position = spendTime >= trackRecordBean.duration ? 0 : (int) spendTime;
            manager.playAt(getContext(), index);
            manager.seekToPosition(getContext(), position);
        } else {
            manager.playAt(getContext(), index);
        }
        AudioPlayDetailActivity.startWithStyle(getContext(), bean.album.getSimpleAlbum(), 1);
    }

    /**
     * Called on a pool thread from onRecordItemClick, so the repository reads stay off the main
     * thread.
     */
    private void loadRecordTracks(RecordBean bean) {
        Iterator<AlbumRecordBean> iterator = RecordRepository.getInstance(getContext()).getAlbumHistory().iterator();
        AlbumRecordBean albumRecord;
        // Linear scan of the album history. It stops at the first record whose albumId matches, or
        // leaves albumRecord null when the list runs out.
        do {
            if (!iterator.hasNext()) {
                albumRecord = null;
                break;
            }
            albumRecord = iterator.next();
        } while (albumRecord.albumId != bean.id);
        // 没有专辑记录时默认正序
        boolean asc = albumRecord == null || albumRecord.asc == 1;
        PlayQueue queue = PlayQueue.getInstance();
        // The record's last_up_track_id is the track to restore. Playback and the player screen
        // follow only once the queue invokes the callback.
        queue.requestLastPlayed(bean.id, bean.last_up_track_id, asc, bean.album.getSimpleAlbum(), () -> playRecordTrack(queue, bean));
    }

    /**
     * Checks the network before any work, because restoring the queue needs it. The two analytics
     * events are sent right away and do not wait for playback.
     */
    private void onRecordItemClick(RecordBean bean, int position) {
        if (isNetworkUnavailable()) {
            return;
        }
        ThreadPoolHelper.getExecutor().execute(() -> loadRecordTracks(bean));
        AnalyticsUtil.onEventValue(BaseApplication.getContext(), "Voice_Channel_AlbumClick", "Tab", "\u6211\u542c");
        AnalyticsUtil.onEventValue(getContext(), AudioStatConstants.EVENT_ALBUM_CLICK, AudioStatConstants.KEY_ALBUM_TITLE, bean.albumTitle);
    }

    /**
     * Both the button and the banner lead to the system network settings.
     */
    private void onActionButtonClick(View view) {
        NetworkUtils.openNetworkSettings(getActivity());
    }

    private void onNoNetworkLayoutClick(View view) {
        NetworkUtils.openNetworkSettings(getActivity());
    }

    /**
     * Copies currentHistory into a local so the request uses the entry that was shown when the
     * card was clicked.
     */
    private void onHistoryClick(View view) {
        if (currentHistory != null) {
            PlayQueue queue = PlayQueue.getInstance();
            HistoryBean bean = currentHistory;
            queue.requestLastPlayed(bean.albumId, bean.trackId, bean.asc, bean.simpleAlbum, () -> playTrackFromHistory(queue));
            AnalyticsUtil.onEvent(BaseApplication.getContext(), "Voice_WoTing_PlayHistory");
        }
    }

    @Override
    public void loadVisibleData() {
        super.loadVisibleData();
        requestData();
    }

    /**
     * Presenters are created lazily and reused until onDestroyView nulls them. Each call that
     * passes the guard reloads records, history and the follow count.
     */
    public final void requestData() {
        if (userVisible && contentView != null && !dataLoaded) {
            if (presenter == null) {
                presenter = new AmListenPresenter(this, this);
            }
            // Read by the scroll footer to choose between its two messages; cleared only in
            // showRecords.
            isLoading = true;
            presenter.loadListenRecords();
            if (historyPresenter == null) {
                historyPresenter = new AmListenHistoryPresenter(this, this);
            }
            historyPresenter.loadRecords();
            observeFollowCount();
        }
    }

    /**
     * 无网络时提示并返回 true
     */
    public final boolean isNetworkUnavailable() {
        // The toast helper is created on first use and reused; it is shown at the current
        // toastTextSize before returning true.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            if (toast == null) {
                toast = new ToastHelper(getContext());
            }
            toast.showToast(getResources().getString(R.string.net_play), toastTextSize);
            return true;
        }
        return false;
    }

    /**
     * Does nothing before the content view exists. Reconnecting hides both notices and calls
     * requestData, which does nothing if dataLoaded is still true.
     */
    public final void onNetworkChange(boolean connected) {
        if (contentView != null) {
            if (connected) {
                noNetworkLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                requestData();
            } else {
                // With records on screen a banner is shown over them; with none, the full empty
                // layout replaces them. The state text is hidden in both cases.
                if (adapter != null && recordCount > 0) {
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    noNetworkLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                stateText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requires getView() because getViewLifecycleOwner() throws when no view exists. The observer
     * is tied to the view's lifecycle rather than the fragment's.
     */
    public final void registerNetworkObserver() {
        if (!netListenerRegistered && getView() != null) {
            LiveEventBus.get("ChannelNetChange", Boolean.class).observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean connected) {
                    AmListenFragment.this.onNetworkChange(connected);
                }
            });
            netListenerRegistered = true;
        }
    }

    /**
     * Removes earlier observers first so repeated requestData calls do not stack duplicates on
     * this fragment. It then refreshes the count so the observer receives a new value.
     */
    public final void observeFollowCount() {
        RecordRepository.getInstance(BaseApplication.getContext()).getFollowingCount().removeObservers(this);
        RecordRepository.getInstance(BaseApplication.getContext()).getFollowingCount().observe(this, count -> showFollowCount(count));
        RecordRepository.getInstance(BaseApplication.getContext()).refreshFollowingCount();
    }

    @Override
    public void initViews() {
        // Every field used by afterViewCreated, the theme code and the callbacks is bound here, so
        // this must run before afterViewCreated, which it calls at the end.
        View root = this.contentView;
        headerLayout = (LinearLayout) root.findViewById(2131298277);
        ImageView recentIcon = (ImageView) root.findViewById(R.id.record_img);
        layoutRecent = (ConstraintLayout) root.findViewById(R.id.record_layout);
        ImageView newIcon = (ImageView) root.findViewById(R.id.collect_img);
        layoutNew = (ConstraintLayout) root.findViewById(R.id.collect_layout);
        newTitleText = (TextView) root.findViewById(R.id.collect_update_tv);
        (noNetworkLayout = (LinearLayout) root.findViewById(R.id.ll_netTips)).setBackgroundResource(R.drawable.bg_corner_top_16dp_ff3b30);
        titleView = (TextView) root.findViewById(R.id.tvNetTips);
        stateText = (TextView) root.findViewById(2131299958);
        recyclerView = (RecyclerView) root.findViewById(R.id.collect_update_list_recycler_view);
        contentFrame = (FrameLayout) root.findViewById(2131297283);
        LinearLayout newHeader = (LinearLayout) root.findViewById(R.id.collect_update_list_layout);
        (actionButton = (Button) root.findViewById(R.id.noNetButton)).setText(getResources().getString(R.string.network_setting));
        emptyLayout = (RelativeLayout) root.findViewById(R.id.not_net_layout);
        recentTitleText = (TextView) root.findViewById(R.id.record_tv);
        updateCountText = (TextView) root.findViewById(R.id.collect_tv);
        loadingText = (TextView) root.findViewById(R.id.bottom_tv);
        layoutFollow = (ConstraintLayout) root.findViewById(2131297248);
        followCountText = (TextView) root.findViewById(2131297249);
        historyLayout = root.findViewById(R.id.last_listen_layout);
        historyTitleText = (TextView) root.findViewById(R.id.last_listen_tv);
        historyItem = root.findViewById(R.id.last_listen_content_layout);
        historyContent = root.findViewById(R.id.last_listen_content_layout_layout);
        coverImage = (ImageView) root.findViewById(2131297540);
        trackTitleText = (TextView) root.findViewById(2131299356);
        albumTitleText = (TextView) root.findViewById(R.id.album_title);
        durationText = (TextView) root.findViewById(2131299355);
        progressText = (TextView) root.findViewById(2131299354);
        // The history card stays hidden until onSuccess finds an entry that is still on sale.
        historyLayout.setVisibility(View.GONE);
        adapter = new RecordAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        layoutNew.setOnClickListener(clicked -> onNewClick(clicked));
        layoutRecent.setOnClickListener(clicked -> onRecentClick(clicked));
        layoutFollow.setOnClickListener(clicked -> onFollowClick(clicked));
        adapter.setClickListener((bean, position) -> onRecordItemClick(bean, position));
        actionButton.setOnClickListener(clicked -> onActionButtonClick(clicked));
        noNetworkLayout.setOnClickListener(clicked -> onNoNetworkLayoutClick(clicked));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // 滑到底部时显示加载中或底部提示
                if (AmListenFragment.this.isScrolledToBottom(view) && AmListenFragment.this.adapter.getDataSize() > 0
                        && AmListenFragment.this.stateText.getVisibility() == View.GONE) {
                    AmListenFragment.this.loadingText.setVisibility(View.VISIBLE);
                    if (AmListenFragment.this.isLoading) {
                        AmListenFragment.this.loadingText.setText("\u6b63\u5728\u52a0\u8f7d\u4e2d...");
                    } else {
                        AmListenFragment.this.loadingText
                                .setText("15\u5929\u5185,\u53ea\u66f4\u65b0\u4e86\u8fd9\u4e9b\u5185\u5bb9");
                    }
                } else {
                    AmListenFragment.this.loadingText.setVisibility(View.GONE);
                }
            }
        });
        afterViewCreated();
    }

    @Override
    public void initData() {
        // Relies on initViews having bound historyItem; the null check skips the listener when it
        // has not.
        View view = historyItem;
        if (view != null) {
            view.setOnClickListener(clicked -> onHistoryClick(clicked));
        }
    }

    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        // Each read mode sets its own backgrounds and text colors; any other mode keeps the
        // current ones. The ThemeHelper calls after the switch run in every mode.
        switch (ReadModeManager.readMode) {
            case DAY:
                headerLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner_bottom_16dp));
                contentFrame.setBackgroundColor(Color.WHITE);
                historyContent.setBackgroundColor(Color.WHITE);
                trackTitleText.setTextColor(-13421773);
                durationText.setTextColor(-6710887);
                albumTitleText.setTextColor(-6710887);
                break;
            case NIGHT:
                headerLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner_bottom_16dp_night));
                contentFrame.setBackgroundColor(-11908534);
                historyContent.setBackgroundColor(-11908534);
                trackTitleText.setTextColor(-2039584);
                durationText.setTextColor(-2039584);
                albumTitleText.setTextColor(-2039584);
                break;
            case PRODUCT:
                headerLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner_bottom_16dp_protect));
                contentFrame.setBackgroundColor(-2890541);
                historyContent.setBackgroundColor(-2890541);
                trackTitleText.setTextColor(-13485532);
                durationText.setTextColor(-13485532);
                albumTitleText.setTextColor(-13485532);
                break;
            default:
                break;
        }
        ThemeHelper.applyBackground(ReadModeTheme.secondaryBgColor, historyItem);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, historyTitleText, newTitleText, loadingText);
        ThemeHelper.applyTextColor(ReadModeTheme.tipTextColor, stateText);
        updateTextSize();
    }

    /**
     * Scales the labels in three tiers and keeps the toast size in step: SMALL and MIDDLE give 16,
     * LARGE 18, MAX 20, and any other type leaves the previous size.
     */
    public final void updateTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setSizeXxs(titleView, loadingText);
                TextSizeUtils.setSizeS(newTitleText, historyTitleText);
                TextSizeUtils.setSizeM(recentTitleText, updateCountText, followCountText, trackTitleText);
                toastTextSize = 16;
                break;
            case LARGE:
                TextSizeUtils.setSizeXs(titleView, loadingText);
                TextSizeUtils.setSizeL(newTitleText, historyTitleText);
                TextSizeUtils.setSizeXl(recentTitleText, updateCountText, followCountText, trackTitleText);
                toastTextSize = 18;
                break;
            case MAX:
                TextSizeUtils.setSizeS(titleView, loadingText);
                TextSizeUtils.setSizeXxl(newTitleText, historyTitleText);
                TextSizeUtils.setSizeXxxl(recentTitleText, updateCountText, followCountText, trackTitleText);
                toastTextSize = 20;
                break;
            default:
                break;
        }
    }

    /**
     * 返回第一条仍在售的历史记录
     */
    public final HistoryBean findFirstOnSale(List<HistoryBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).noLongerSold) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Compares the visible extent plus the scroll offset with the total range. For example, extent
     * 800 plus offset 1,200 against range 2,000 is true. Content shorter than the view counts as
     * bottom at offset 0.
     */
    public boolean isScrolledToBottom(RecyclerView view) {
        boolean atBottom = false;
        if (view == null) {
            return false;
        }
        return view.computeVerticalScrollExtent() + view.computeVerticalScrollOffset()
                >= view.computeVerticalScrollRange() ? true : atBottom;
    }

    @Override
    public void showEmpty3() {
        dataLoaded = true;
        TextView view = stateText;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            stateText.setText(getResources().getString(2131821887));
            recyclerView.setVisibility(View.GONE);
        }
        TextView loading = this.loadingText;
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        registerNetworkObserver();
    }

    @Override
    public void showRecords(List<RecordBean> list) {
        recordCount = list.size();
        dataLoaded = true;
        isLoading = false;
        recyclerView.setVisibility(View.VISIBLE);
        adapter.clear();
        // Ads are inserted only into lists of more than two records.
        if (presenter != null && list.size() > 2) {
            // Called with offset 0 and the full list before the list is added to the adapter.
            presenter.reportExposure(0, list);
        }
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
        stateText.setVisibility(View.GONE);
        registerNetworkObserver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter = null;
        historyPresenter = null;
        netListenerRegistered = false;
        dataLoaded = false;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResume() {
        // Clearing the flag makes every resume reload records, history and the follow count.
        super.onResume();
        dataLoaded = false;
        requestData();
    }

    @Override
    public void onSuccess(List<HistoryBean> list) {
        if ((currentHistory = findFirstOnSale(list)) == null) {
            return;
        }
        View view = historyLayout;
        int visibility = View.VISIBLE;
        view.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(currentHistory.imageUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(coverImage);
        trackTitleText.setText(currentHistory.trackTitle);
        albumTitleText.setText(currentHistory.albumTitle);
        long historyDuration = currentHistory.duration;
        durationText.setText(NewsUtils.formatDuration((int) historyDuration));
        RecordRepository repository = RecordRepository.getInstance(BaseApplication.getContext());
        HistoryBean bean = currentHistory;
        TrackRecordBean trackRecordBean = repository.getTrack(bean.albumId, bean.trackId);
        if (trackRecordBean != null) {
            long spendTime = trackRecordBean.spendTime;
            long duration = trackRecordBean.duration;
            // A finished track shows a fixed string resource. Otherwise the percent is truncated:
            // 45,000 of 180,000 gives 25. A zero duration gives 0. Without a saved record the text
            // is left unchanged.
            if (spendTime >= duration) {
                progressText.setText(2131822071);
            } else {
                int percent = duration != 0L ? (int) Math.min(spendTime * 1.0F / duration * 100.0F, 100.0F) : 0;
                progressText.setText("\u5df2\u64ad" + percent + "%");
            }
        }
        // Visibility depends on the history entry's own spendTime, where -1 hides the progress,
        // not on whether a saved record was found.
        progressText.setVisibility(currentHistory.spendTime == -1L ? View.GONE : visibility);
    }

    @Override
    public void showLoading() {
        dataLoaded = true;
        TextView view = stateText;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            stateText.setText(getResources().getString(2131821888));
            recyclerView.setVisibility(View.GONE);
        }
        TextView loading = this.loadingText;
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        registerNetworkObserver();
    }

    @Override
    public void hideLoading2() {
        registerNetworkObserver();
    }

    @Override
    public void showCount(int count) {
        if (updateCountText != null) {
            (countBuffer = new StringBuffer()).append(getContext().getString(2131821046)).append(" ").append(count);
            updateCountText.setText(countBuffer.toString());
        }
    }

    @Override
    public void onBecomeInvisible() {}

    @Override
    public int getLayoutId() {
        return 2131493156;
    }

    @Override
    public void showEmpty2() {}

    @Override
    public void showEmpty() {}

    @Override
    public void hideLoading() {}
}
