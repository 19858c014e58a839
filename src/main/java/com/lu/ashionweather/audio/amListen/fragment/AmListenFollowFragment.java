/*
 * Lists the announcers the user follows as a paged list and keeps each row's follow flag in line
 * with the follow records in RecordRepository. The presenter built in onCreate loads the first
 * batch from initViews, batches arrive in onWholeBeansLoaded, and load-more is wired only after
 * one has arrived. Records with following false can sit in the store, so onPause and onResume
 * count only those set. Toggling a row flips it at once and writes the new state on a background
 * executor.
 */
package com.lu.ashionweather.audio.amListen.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.db.bean.FollowBean;
import com.lu.ashionweather.xima.activity.AlbumSearchActivity;
import com.lu.ashionweather.xima.activity.AnnouncerDetailActivity;
import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;
import com.lu.ashionweather.xima.presenter.AmListenFollowPresenter;
import com.lu.base.BaseApplication;
import com.lu.news.fragment.AbsFragment;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.weather.audio.AlbumTipHelper;
import app.weather.common.ThemeColors;
import app.audio.listen.adapter.AnnouncerAdapter;
import app.audio.data.RecordRepository;
import app.callback.AnnouncerWholeListener;
import app.stat.AnalyticsUtil;
import app.stat.ThreadPoolHelper;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public class AmListenFollowFragment extends AbsFragment implements AnnouncerWholeListener {
    public TextView titleView;
    public PracticalRecyclerView recyclerView;
    /**
     * onWholeBeansLoaded clears the adapter only while this is 2 and then increments it, so the
     * first batch replaces the rows and leaves 3, and later batches append. onResume resets it to
     * 2 for a full reload.
     */
    public int page = 2;//分页加载  从第二页开始
    public AnnouncerAdapter adapter;
    public AmListenFollowPresenter presenter;
    public FrameLayout emptyView;
    public boolean loaded;
    public TextView hintView;
    /**
     * Announcers with following set, counted at the last onPause; 0 before any pause.
     */
    private int pausedFollowCount;

    @Override
    public void initData() {
        //点击某一行跳转到主播详情页面
        AnnouncerAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setClickListener((position, bean) -> onAnnouncerClick(position, bean));
            this.adapter.setMoreListener((position, bean) -> onFollowToggle(position, bean));
        }

    }

    @Override
    public void initViews() {
        //关注列表
        recyclerView = (PracticalRecyclerView) findView(contentView, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new AnnouncerAdapter();
        recyclerView.setAdapterWithLoading(adapter);


        // If a batch or error arrived this early, emptyView would still be null, which both
        // callbacks check for.
        presenter.loadFollows();

        titleView = (TextView) findView(contentView, R.id.tv_top);
        emptyView = (FrameLayout) findView(contentView, 2131297288);
        hintView = (TextView) findView(contentView, 2131299957);

        // Runs once titleView, emptyView and hintView exist, since it themes and resizes them.
        afterViewCreated();

        findView(contentView, R.id.view_search)
                .setOnClickListener(v -> onSearchClick(v));

    }

    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        ThemeHelper.applyBackgroundColor(ReadModeTheme.secondaryBgColor, contentView);
        ThemeHelper.applyBackgroundColor(ThemeColors.themeColorSecondary, emptyView);
        ThemeHelper.applyTextColor(ReadModeTheme.pickerHintColor, hintView);

        // Other size types keep the layout's title size.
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
            default:
                break;
        }
    }


    private void onSearchClick(View v) {
        AlbumSearchActivity.startLocalSearch(getActivity(), -5);
        AnalyticsUtil.onEventWithKeyValue(getContext(), AlbumTipHelper.EVENT_SEARCH, AlbumTipHelper.KEY_FOLLOW_POSITION, AlbumTipHelper.VALUE_FOLLOW);
    }


    public final void bindLoadMore() {
        // Registered after each batch, so no load-more request can happen before the first batch.
        recyclerView.setLoadMoreListener(this::loadMore);

    }

    private void loadMore() {
        presenter.loadAnnouncers(page);
    }

    @Override
    public void showError() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        // Set even on failure, so onResume still syncs the rows that exist.
        loaded = true;
    }

    @Override
    public void hideLoading() {
        recyclerView.setLoadMoreViewEnabled(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AmListenFollowPresenter(this, this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (loaded) {
            //更新关注状态
            List<AnnouncerWholeBean> announcers = adapter.getData();
            List<FollowBean> followList = RecordRepository.getInstance(BaseApplication.getAppContext()).getFollows();
            Set<Integer> followSet = new HashSet<>();
            for (FollowBean followBean : followList) {
                if (followBean.following) {//有些关注,又取消 followBean.following = false
                    followSet.add(followBean.announcerId);
                }
            }
            // Only entries still following are counted. More of them than rows and than at the last
            // pause means an announcer was followed elsewhere, so the list reloads from the first page.
            if (followSet.size() > announcers.size() && followSet.size() > pausedFollowCount) {//刷新列表
                if (presenter != null) {
                    page = 2;
                    presenter.loadFollows();
                    return;
                }
            }
            // No rows are removed here, so a forward pass is enough. Each row's flag is simply
            // replaced by its membership in followSet.
            for (int i = 0; i < announcers.size(); i++) {
                AnnouncerWholeBean announcerWholeBean = announcers.get(i);
                announcerWholeBean.setFollow(followSet.contains(announcerWholeBean.getId()));
            }
            adapter.notifyDataChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reset before counting, and only records with following set are counted, matching how
        // onResume builds followSet.
        pausedFollowCount = 0;
        for (FollowBean followBean : RecordRepository.getInstance(BaseApplication.getAppContext()).getFollows()) {
            if (followBean.following) {
                pausedFollowCount++;
            }
        }
    }

    @Override
    public void onWholeBeansLoaded(List<AnnouncerWholeBean> list) {
        loaded = true;
        if (page == 2) {
            adapter.clear();
        }
        adapter.addAll(list);
        bindLoadMore();
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
        page++;
    }

    private void onFollowToggle(int position, AnnouncerWholeBean announcer) {
        // Flipped before the write, so the FollowBean built on the executor carries the new state.
        // addFollow is called for both follows and unfollows, the latter with following false.
        announcer.setFollow(!announcer.isFollow());
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RecordRepository.getInstance(BaseApplication.getAppContext()).addFollow(new FollowBean(announcer.getId(), announcer.getNickname(), announcer.getFollower_count(), announcer.getVdesc(), announcer.getVsignature(), announcer.isFollow(), System.currentTimeMillis()));
            }
        });
        // Refreshes the row right away without waiting for the background write.
        adapter.notifyItemChanged(position);
    }

    private void onAnnouncerClick(int position, AnnouncerWholeBean bean) {
        // Opens the announcer page for the tapped row and logs the visit with this list as its
        // position.
        AnnouncerDetailActivity.start(getContext(), bean);
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_AnchorInterface", "Position", "我听_关注");
    }

}
