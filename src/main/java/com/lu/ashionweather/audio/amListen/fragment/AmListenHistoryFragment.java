/*
 * Shows the listening history as a paged list, lets the user replay an entry from where it was
 * left, and supports deleting several entries at once. Each lifecycle callback pushes its event
 * into the fragment's LifecycleRegistry by hand, so LiveData observers bound to this fragment
 * follow those callbacks. The presenter fills the adapter through onSuccess, and each success
 * advances page for the next load-more request. The activity-scoped PlaybackViewModel's playing
 * flag drives the bottom bar and the adapter's edit mode. checkedBeans mirrors the checked rows so
 * deleteSelected can remove them from RecordRepository and from the list.
 */
package com.lu.ashionweather.audio.amListen.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.AudioPlayDetailActivity;
import com.lu.ashionweather.audio.amListen.bean.HistoryBean;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.ashionweather.xima.activity.AlbumSearchActivity;
import com.lu.ashionweather.xima.presenter.AmListenHistoryPresenter;
import com.lu.news.fragment.AbsFragment;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.update.dialog.EditDialog;
import app.stat.AnalyticsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.weather.common.ThemeColors;
import app.request.PlayQueue;
import app.core.weather.audio.AlbumTipHelper;
import app.audio.data.RecordRepository;
import app.audio.listen.HistoryView;
import app.audio.listen.adapter.HistoryAdapter;
import app.audio.viewmodel.PlaybackViewModel;
import app.player.AnnouncerManager;

public class AmListenHistoryFragment extends AbsFragment implements HistoryView {

    public TextView titleView;
    public FrameLayout emptyLayout;
    public TextView hintView;
    public View bottomBar;
    public TextView deleteView, selectAllView;

    public PracticalRecyclerView recyclerView;
    public HistoryAdapter adapter;
    public AmListenHistoryPresenter presenter;
    public PlaybackViewModel viewModel;
    /**
     * Next page number to request. It starts at 1 and goes up by one after every successful load,
     * so after the first onSuccess the next scroll asks for page 2.
     */
    public int page = 1;
    /**
     * Rows the user has checked. onItemChecked and selectAll keep it in step with each
     * HistoryBean.checked flag, and it is matched against adapter items through HistoryBean's own
     * equality.
     */
    public HashSet<HistoryBean> checkedBeans;

    public AmListenHistoryFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_amlisten_history;
    }

    @Override
    public void initViews() {
        recyclerView = (PracticalRecyclerView) findView(contentView, R.id.recyclerView);
        titleView = (TextView) findView(contentView, R.id.setting_title);
        emptyLayout = (FrameLayout) findView(contentView, R.id.empty_layout);
        hintView = (TextView) findView2(contentView, R.id.empty_hint);
        bottomBar = contentView.findViewById(R.id.contentLayout);
        deleteView = contentView.findViewById(R.id.deleteTv);
        selectAllView = contentView.findViewById(R.id.selectAllView);
        // Stays hidden until the playing flag turns true, which also puts the adapter into edit
        // mode.
        bottomBar.setVisibility(View.GONE);

        adapter = new HistoryAdapter(getContext());
        recyclerView.setAdapterWithLoading(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        findView(contentView, R.id.search).setOnClickListener(this::openAlbumSearch);
        adapter.setClickListener(this::onItemClick);
        adapter.setCheckListener(this::onItemChecked);

        // Theme colours and title size are applied here, after every view field above is bound,
        // because afterViewCreated reads those fields.
        afterViewCreated();
        presenter.loadRecords();
        // Observers bound to this only get updates while the manually dispatched lifecycle is at
        // least STARTED. They are dropped once onDestroy handles ON_DESTROY.
        viewModel.getPlaying().observe(this, this::updateBottomBar);
        selectAllView.setOnClickListener(this::selectAll);
        deleteView.setOnClickListener(this::deleteSelected);
    }

    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        ThemeHelper.setBackground(ReadModeTheme.secondaryBgColor, contentView);
        ThemeHelper.setTextColor(ReadModeTheme.titleColor, selectAllView);
        ThemeHelper.setBackground(ThemeColors.themeColorSecondary, emptyLayout, bottomBar);
        ThemeHelper.setTextColor(ReadModeTheme.pickerHintColor, hintView);
        // Only the three larger sizes change the title; any other size keeps the size set in the
        // layout.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                titleView.setTextSize(17);
                break;
            case LARGE:
                titleView.setTextSize(19);
                break;
            case MAX:
                titleView.setTextSize(21);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Scoped to the activity, so every fragment of the same activity shares one
        // PlaybackViewModel and its playing flag.
        viewModel = ViewModelProviders.of(getActivity()).get(PlaybackViewModel.class);
        // onAttach runs before onCreate, so this observer is registered before the manual
        // ON_CREATE. It applies the same visibility and edit-mode change as the observer added in
        // initViews.
        viewModel.getPlaying().observe(this, this::refreshBottomBar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 手动分发生命周期事件
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        // The registry is already CREATED when the base class runs. The cast throws
        // ClassCastException if getLifecycle() returns any other Lifecycle type.
        super.onCreate(savedInstanceState);
        presenter = new AmListenHistoryPresenter(this, this);
        // The same activity-scoped instance that onAttach already fetched.
        viewModel = ViewModelProviders.of(getActivity()).get(PlaybackViewModel.class);
        checkedBeans = new HashSet<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    /**
     * Like start, resume, stop and destroy, pause pushes its event before calling super, so
     * observers see the state change first.
     */
    @Override
    public void onPause() {
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        super.onResume();
    }

    @Override
    public void onStart() {
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
        super.onStart();
    }

    @Override
    public void onStop() {
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    private void openAlbumSearch(View view) {
        AlbumSearchActivity.startLocalSearch(getActivity(), -3);
        AnalyticsUtil.onEventWithKeyValue(getContext(), AlbumTipHelper.eventId, AlbumTipHelper.keyName, AlbumTipHelper.keyValue);
    }

    /**
     * Deletes every history record of the bean's album from the repository, then drops the row at
     * the position captured when it was clicked.
     */
    private void deleteRecord(HistoryBean bean, int position, View v) {
        RecordRepository repository = RecordRepository.getInstance(getContext());
        repository.removeAlbumRecord(bean.albumId);
        adapter.remove(position);
    }

    @Override
    public void onSuccess(List<HistoryBean> items) {
        // Appends, so each page extends the list instead of replacing it.
        adapter.addAll(items);
        // This is the only place in this class that sets the load-more listener, so paging starts
        // only after the first page arrives. It is set again on every success.
        setLoadMoreListener();
        if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
        page++;
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showEmpty2() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Turns off the load-more footer, so reaching the end of the list no longer shows it.
        recyclerView.setLoadMoreViewEnabled(false);
    }

    private void playTrack(PlayQueue queue, HistoryBean bean) {
        AnnouncerManager manager = AnnouncerManager.getInstance();
        manager.setSourceType(getContext(), 2);
        // playTrack is only called from the requestLastPlayed callback, so the index is read from
        // the queue that request set up.
        int index = queue.getCurrentIndex();
        // Saved progress is looked up for the queue's current track, not for bean.trackId.
        TrackRecordBean recordBean = RecordRepository.getInstance(getContext()).getTrack(
                bean.albumId, PlayQueue.getInstance().getCurrentTrack().getId());
        if (recordBean != null) {
            long spendTime = recordBean.spendTime;
            // A track that was played to its end restarts from 0. Otherwise playback resumes at
            // the saved time; for example, spendTime 25000 of duration 60000 gives 25000 before
            // the rewind below.
            int seekPosition = spendTime >= recordBean.duration ? 0 : (int) spendTime;
            // Checked before playAt, so it reflects the track that was current before this click.
            boolean sameTrack = manager.isCurrentTrack(recordBean.albumId, recordBean.trackId);
            manager.playAt(getContext(), index);
            // 如果是同一首歌曲，那么无需seek，否则seek到历史播放的地方
            if (!sameTrack) {
                seekPosition = Math.max(0, seekPosition - 10000); // 往前提
                // Worked from the rewind above: 25000 becomes 15000 and a seek is made, while 6000
                // becomes 0 and no seek is made.
                if (seekPosition != 0) manager.seekToPosition(getContext(), seekPosition);
            }
        } else {
            // No saved progress for this track, so no seek follows playAt.
            manager.playAt(getContext(), index);
        }
        // Reported even when no record was found, in which case recordBean is null.
        presenter.reportPlay(recordBean);
        AudioPlayDetailActivity.startWithStyle(getContext(), bean.simpleAlbum, 1);
    }

    private void onItemClick(HistoryBean bean, int position) {
        // Entries flagged as no longer sold are not played; the dialog's centre button deletes
        // their record instead.
        if (bean.noLongerSold) {
            EditDialog dialog = new EditDialog(getContext());
            dialog.setTitleHeight(DeviceUtils.dpToPx(32));
            dialog.setTexts("", getString(R.string.amlisten_sound_has_delete), "", getString(R.string.string_delete), getString(R.string.string_cancel));
            dialog.show();
            dialog.setCenterListener(v -> deleteRecord(bean, position, v));
        } else {
            PlayQueue queue = PlayQueue.getInstance();
            // The queue is first requested for this album's last played track, and playback starts
            // only from the callback.
            queue.requestLastPlayed(bean.albumId, bean.trackId, bean.asc, bean.simpleAlbum, () -> playTrack(queue, bean));
        }
    }

    private void onItemChecked(HistoryBean bean, int position) {
        // The set follows bean.checked as it stands when this is called.
        if (bean.checked) {
            checkedBeans.add(bean);
        } else {
            checkedBeans.remove(bean);
        }
        updateDeleteCount(checkedBeans.size());
    }

    public void updateDeleteCount(int count) {
        // With nothing checked, the label is plain and drawn at half alpha (0x80). With 3 checked,
        // it reads the delete label followed by (3), at full alpha.
        if (count == 0) {
            deleteView.setTextColor(0x80FF3B30);
            deleteView.setText(getResources().getString(R.string.string_delete));
        } else {
            String delete = getResources().getString(R.string.string_delete) + "(" + count + ")";
            deleteView.setTextColor(0xFFFF3B30);
            deleteView.setText(delete);
        }
    }

    private void updateBottomBar(Boolean playing) {
        // LiveData holds null until a value is set, so a null flag leaves the bar and edit mode
        // unchanged.
        if (playing == null) {
            return;
        }
        if (playing) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        // The flag doubles as the edit-mode switch: true shows the bar and turns on edit mode in
        // the adapter, false hides the bar and turns edit mode off.
        adapter.setEditMode(playing);
    }

    private void refreshBottomBar(Boolean show) {
        if (show == null) return;
        if(show){
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        adapter.setEditMode(show);
    }

    private void selectAll(View view) {
        List<HistoryBean> list = adapter.getItems();
        // An empty list counts as all selected, so tapping select-all on it just clears the set.
        boolean isAllSelected = true;
        for(HistoryBean bean : list){
            if(!bean.checked){
                isAllSelected = false;
                break;
            }
        }

        // Toggles as a whole: if every row was checked, all are unchecked; otherwise all become
        // checked, including rows that were already checked.
        for(HistoryBean bean : list){
            bean.checked = !isAllSelected;
        }

        if(isAllSelected){
            checkedBeans.clear();
        } else {
            // HashSet ignores beans already present, so rows checked earlier are not counted
            // twice.
            checkedBeans.addAll(list);
        }
        updateDeleteCount(checkedBeans.size());
        // The checked flags were changed directly on the items, so the adapter must redraw.
        adapter.notifyDataChanged();
    }

    private void deleteSelected(View view) {
        RecordRepository repository = RecordRepository.getInstance(getContext());
        // Removal is by album, so each checked row removes all records of its album from the
        // repository.
        for(HistoryBean bean : checkedBeans){
            repository.removeAlbumRecord(bean.albumId);
        }
        List<HistoryBean> items = adapter.getItems();
        List<HistoryBean> newItems = new ArrayList<>();
        // Unchecked rows are collected in their current order, then the adapter is cleared and
        // refilled with them.
        for(HistoryBean bean : items){
            if(!checkedBeans.contains(bean)){
                newItems.add(bean);
            }
        }
        checkedBeans.clear();
        adapter.clear();
        adapter.addAll(newItems);
        if(newItems.isEmpty()){
            showEmpty2();
            // Clearing the playing flag makes the observers hide the bottom bar and leave edit
            // mode.
            viewModel.setPlaying(false);
        }
        // The set was cleared above, so this always resets the label to its plain, dimmed state.
        updateDeleteCount(checkedBeans.size());
    }

    private void loadNextPage() {
        // page already holds the number after the last loaded page, because onSuccess advanced it.
        presenter.loadPage(page);
    }

    public final void setLoadMoreListener() {
        recyclerView.setLoadMoreListener(this::loadNextPage);
    }
}
