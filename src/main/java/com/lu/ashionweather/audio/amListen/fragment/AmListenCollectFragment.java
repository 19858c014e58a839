/*
 * Shows the user's collected albums as a paged list and keeps each row's collected flag in line
 * with the collections stored in RecordRepository. onCreate builds the presenter, and initViews
 * asks it for the first batch. Results return through showCollects, showError and hideLoading, and
 * the page counter decides whether a batch replaces or extends the rows. onPause records how many
 * collections are stored, and onResume compares against that count to choose between a full reload
 * and patching the rows in place.
 */
package com.lu.ashionweather.audio.amListen.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.amListen.bean.CollectBean;
import com.lu.ashionweather.audio.db.bean.CollectionBean;
import com.lu.ashionweather.xima.activity.AlbumDetailActivity;
import com.lu.ashionweather.xima.activity.AlbumSearchActivity;
import com.lu.ashionweather.xima.net.bean.SimpleAlbum;
import com.lu.ashionweather.xima.presenter.AmListenCollectPresenter;
import com.lu.news.fragment.AbsFragment;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.lifecycle.ViewModelProviders;

import app.core.weather.audio.AlbumTipHelper;
import app.audio.listen.CollectView;
import app.audio.listen.adapter.CollectAdapter;
import app.audio.viewmodel.PlaybackViewModel;
import app.audio.data.RecordRepository;
import app.stat.AnalyticsUtil;
import app.util.DeviceUtils;
import app.update.dialog.EditDialog;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.weather.common.ThemeColors;

public class AmListenCollectFragment extends AbsFragment implements CollectView {
    public TextView titleView;
    public PracticalRecyclerView recyclerView;
    /**
     * Starts at 2. showCollects clears the adapter only while it is 2 and then increments it: a
     * first batch replaces the rows and leaves 3, and the next batch appends and leaves 4.
     * loadMore passes the current value to presenter.loadPage, and onResume resets it to 2 before
     * a full reload.
     */
    public int page = 2;
    public CollectAdapter adapter;
    public AmListenCollectPresenter presenter;
    public FrameLayout emptyView;
    public PlaybackViewModel viewModel;
    /**
     * Set by the first showCollects or showError. Until then onResume does nothing, because there
     * are no rows to sync.
     */
    public boolean loaded;
    /**
     * Count of stored collections at the last onPause, 0 before any pause. onResume needs it to
     * tell a collection added elsewhere from a list that is only shorter because later pages are
     * not loaded yet.
     */
    private int pausedCollectCount;
    public TextView hintView;

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        recyclerView = (PracticalRecyclerView) findView(contentView, R.id.recyclerView);
        titleView = (TextView) findView(contentView, R.id.tv_top);
        emptyView = (FrameLayout) findView(contentView, R.id.empty);
        hintView = (TextView) findView(contentView, R.id.picker_rel_hint);

        adapter = new CollectAdapter();
        recyclerView.setAdapterWithLoading(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        findView(contentView, R.id.view_search)
                .setOnClickListener(v -> onSearchClick(v));

        // Runs after the views are looked up, because it themes emptyView and hintView and resizes
        // titleView.
        afterViewCreated();

        presenter.loadCollections();
        adapter.setClickListener((collectBean, postion) -> onCollectToggle(collectBean, postion));
        // The remove listener opens the album detail for rows still on sale, and offers removal
        // only for rows no longer sold.
        adapter.setRemoveListener(((itemCollectBean, position) -> onItemClick(itemCollectBean, position)));
    }

    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        ThemeHelper.applyBackgroundColor(ReadModeTheme.secondaryBgColor, contentView);
        ThemeHelper.applyBackgroundColor(ThemeColors.themeColorSecondary, emptyView);
        ThemeHelper.applyTextColor(ReadModeTheme.pickerHintColor, hintView);

        // Any other size type keeps the title size set in the layout.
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
        AlbumSearchActivity.startLocalSearch(getActivity(), -4);
        AnalyticsUtil.onEventWithKeyValue(getContext(), AlbumTipHelper.EVENT_SEARCH, AlbumTipHelper.KEY_COLLECT_POSITION, AlbumTipHelper.VALUE_COLLECT);
    }


    /**
     * Called after every batch, so scrolling cannot ask for more until a first batch is shown.
     */
    public final void bindLoadMore() {
        recyclerView.setLoadMoreListener(this::loadMore);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect;
    }


    @Override
    public void showCollects(List<CollectBean> list) {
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


    @Override
    public void showEmpty() {

    }

    @Override
    public void hideLoading() {
        recyclerView.setLoadMoreViewEnabled(false);
    }

    @Override
    public void showError() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        // Marks the fragment loaded even on failure, so onResume still syncs flags for whatever
        // rows exist.
        loaded = true;
    }

    private void loadMore() {
        presenter.loadPage(page);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AmListenCollectPresenter(this, this);
        viewModel = ViewModelProviders.of(getActivity()).get(PlaybackViewModel.class);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (loaded) {
            //更新收藏状态
            List<CollectBean> collectBeans = adapter.getData();
            List<CollectionBean> collectionList = RecordRepository.getInstance(getContext()).getCollections();
            // More stored collections than rows and than at the last pause means something was
            // collected elsewhere, so the list reloads from the start instead of being patched. If
            // presenter is null, it falls through to the patch below.
            if (collectionList.size() > collectBeans.size() && collectionList.size() > pausedCollectCount) {
                if (presenter != null) {
                    page = 2;
                    presenter.loadCollections();
                    return;
                }
            }
            Set<Integer> set = new HashSet<>();
            for (CollectionBean collectionBean : collectionList) {
                set.add(collectionBean.id);
            }
            //这里需要反向遍历
            for (int i = collectBeans.size() - 1; i >= 0; i--) {
                CollectBean collectBean = collectBeans.get(i);
                boolean isCollection = set.contains(collectBean.albumId);
                // A row is dropped only when it is both uncollected and no longer sold. An
                // uncollected row still on sale stays with isCollect false so it can be collected
                // again, and an unsold row that is still collected also stays. Example: album 7,
                // missing from the set and with noLongerSold true, is removed; album 8, missing
                // but on sale, just shows as uncollected.
                if (!isCollection && collectBean.noLongerSold) {
                    collectBeans.remove(i);
                } else {
                    collectBean.isCollect = isCollection;
                }
            }
            adapter.notifyDataChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Taken as the page leaves view, so the next onResume can see whether collections were
        // added in the meantime.
        pausedCollectCount = RecordRepository.getInstance(getContext()).getCollections().size();
    }

    private void onItemClick(CollectBean itemCollectBean, int position) {
        if (!itemCollectBean.noLongerSold) {
            // Rebuilds the album summary from the row's own fields rather than fetching it, then
            // opens the detail screen.
            SimpleAlbum simpleAlbum = new SimpleAlbum(itemCollectBean.albumId, itemCollectBean.announcerId, itemCollectBean.imageUrl, itemCollectBean.playCount, itemCollectBean.playScore, itemCollectBean.recommend_reason, itemCollectBean.isFinished, itemCollectBean.title);
            AlbumDetailActivity.launchActivity(getContext(), simpleAlbum);
        } else {
            EditDialog dialog = new EditDialog(getContext());
            dialog.setTitleHeight(DeviceUtils.dpToPx(32.0F));
            dialog.setTexts("", getString(R.string.collect_remove_warning_title), "", getString(R.string.collect_remove), getString(R.string.cancel));
            dialog.show();
            dialog.setCenterListener(v -> removeCollectAfterClickWarning(itemCollectBean, position, v));
        }
    }

    private void removeCollectAfterClickWarning(CollectBean itemCollectBean, int position, View v) {
        // Deletes from the store first, with the same id arguments the toggle uses when building a
        // CollectionBean. It then drops the row at the position captured when the dialog opened.
        RecordRepository.getInstance(getContext()).removeCollectionById(itemCollectBean.albumId, 1, itemCollectBean.albumId);
        adapter.remove(position);
    }

    private void onCollectToggle(CollectBean collectBean, int position) {
        if (!collectBean.noLongerSold) {
            // Flipped before writing, so the CollectionBean is added when the row becomes
            // collected and removed when it stops being collected. The row itself stays in the
            // list either way.
            collectBean.isCollect = !collectBean.isCollect;
            CollectionBean collection = new CollectionBean(collectBean.title, collectBean.albumId, 1, collectBean.albumId, System.currentTimeMillis());
            if (collectBean.isCollect)
                RecordRepository.getInstance(getContext()).addCollection(collection);
            else {
                RecordRepository.getInstance(getContext()).removeCollection(collection);
            }

            adapter.notifyItemChanged(position);
            viewModel.clearKeyword();
        } else {
            EditDialog dialog = new EditDialog(getContext());
            dialog.setTitleHeight(DeviceUtils.dpToPx(32.0F));
            dialog.setTexts("", getString(R.string.collect_remove_warning_title), "", getString(R.string.collect_remove), getString(R.string.cancel));
            dialog.show();
            dialog.setCenterListener(v -> removeCollectAfterWarning(collectBean, position, v));
        }
    }

    private void removeCollectAfterWarning(CollectBean collectBean, int position, View v) {
        // Same removal as removeCollectAfterClickWarning, reached from the collect toggle instead
        // of the row click.
        RecordRepository.getInstance(getContext()).removeCollectionById(collectBean.albumId, 1, collectBean.albumId);
        adapter.remove(position);
    }
}
