/*
 * Runs an album search screen in one of two modes: a remote keyword search when isXimaSearch is
 * set, or a search over local history, collections or follows chosen by localType. Each edit of
 * the input trims it into keyword. A blank keyword shows the loading view and reloads the history
 * tags; a non-blank one resets pageIndex to 1 and sends the request down the path for the current
 * mode. Every result callback shares one paging rule: on page 1 it clears the adapter and sets the
 * empty state, then it appends the rows and advances pageIndex, which load-more reuses. Two
 * RecordPresenters log which rows are on screen, and onResume syncs collect and follow flags again
 * from RecordRepository.
 */
package com.lu.ashionweather.xima.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.AudioPlayDetailActivity;
import com.lu.ashionweather.audio.amListen.bean.CollectBean;
import com.lu.ashionweather.audio.amListen.bean.HistoryBean;
import com.lu.ashionweather.audio.db.bean.CollectionBean;
import com.lu.ashionweather.audio.db.bean.FollowBean;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.TagsLayout;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;
import com.lu.ashionweather.xima.net.bean.SimpleAlbum;
import com.lu.ashionweather.xima.presenter.AlbumSearchPresenter;
import com.lu.ashionweather.xima.presenter.AmListenCollectPresenter;
import com.lu.ashionweather.xima.presenter.AmListenFollowPresenter;
import com.lu.ashionweather.xima.presenter.AmListenHistoryPresenter;
import com.lu.ashionweather.xima.presenter.RecordPresenter;
import com.lu.base.BaseApplication;
import com.lu.news.BaseActivity;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.audio.data.RecordRepository;
import app.audio.listen.CollectView;
import app.audio.listen.HistoryView;
import app.player.AnnouncerManager;
import app.list.adapter.AlbumAdapter;
import app.list.adapter.ContentAdapter;
import app.callback.AlbumListener;
import app.callback.AnnouncerWholeListener;
import app.request.PlayQueue;
import app.util.DeviceUtils;
import app.update.dialog.EditDialog;
import com.lu.view.practicalRecyclerview.ItemType;
import app.news.config.NewsUtils;
import app.news.config.ScrollExposureTracker;
import app.stat.AnalyticsUtil;
import app.stat.ThreadPoolHelper;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

public class AlbumSearchActivity extends BaseActivity implements View.OnClickListener,
        HistoryView, CollectView, AlbumListener {

    /**
     * Sets only the boolean extra, so initData leaves localType at its default of -1; that value
     * also turns on exposure logging for album rows in the result list.
     */
    public static void startXimaSearch(Context context) {
        Intent intent = new Intent(context, AlbumSearchActivity.class);
        intent.putExtra("xiMaSearch", true);
        context.startActivity(intent);
    }

    /**
     * Only -3, -4 and -5 lead to a search: afterTextChanged and load-more handle no other value,
     * so any other type gets tag reloads and no results.
     */
    public static void startLocalSearch(Context context, int type) {
        Intent intent = new Intent(context, AlbumSearchActivity.class);
        intent.putExtra("localType", type);
        context.startActivity(intent);
    }

    /**
     * The views below are looked up in initView. initListener calls searchInput and resultRecycler
     * without null checks, so initView has to run before it.
     */
    public EditText searchInput;
    public ImageView clearButton;
    public PracticalRecyclerView resultRecycler;
    public ContentAdapter adapter;
    public TextView emptyView;
    public FrameLayout rootFrame;
    public TextView cancelView;
    public View divider;
    public ConstraintLayout loadingLayout;
    public ConstraintLayout toolbarLayout;
    public RecyclerView suggestRecycler;
    public AlbumAdapter suggestAdapter;
    public TagsLayout tagsLayout;
    public TextView hotTitleView;
    public LinearLayout containerLayout;
    public TextView subtitleView;
    public AlbumSearchPresenter presenter;
    /**
     * Picks the remote path through presenter.searchAlbums. It is also passed to every history
     * load, save and clear, so the presenter can tell the two modes apart.
     */
    public boolean isXimaSearch;
    /**
     * Trimmed input text, or "" when the input is blank. searchByKeyword sends it as the query and
     * loadSuggestions saves it only when it is non-empty.
     */
    public String keyword;
    /**
     * The next page to request. Example: typing "jazz" sets it to 1; the page-1 callback clears
     * the list, appends the rows and sets it to 2; load-more then asks for page 2.
     */
    public int pageIndex = 1;
    /**
     * Created empty the first time onError runs, then appended to the adapter.
     */
    public List<Album> albumList;
    /**
     * Applied to each history tag built in onTagsLoaded. applyTextSize sets it to 16, 18 or 20 to
     * match the text-size setting.
     */
    public int tagTextSize = 16;
    // -3, -4 and -5 search the local history, collections and follows
    public int localType;
    public AmListenHistoryPresenter historyPresenter;
    public AmListenCollectPresenter collectPresenter;
    public AmListenFollowPresenter followPresenter;
    /**
     * Hands the followed announcers to this screen; its showError (no follows) does nothing here.
     */
    public final AnnouncerWholeListener followListener = new AnnouncerWholeListener() {
        @Override
        public void showError() {
        }

        @Override
        public void hideLoading() {
            AlbumSearchActivity.this.hideLoading();
        }

        @Override
        public void onWholeBeansLoaded(List<AnnouncerWholeBean> wholeBeans) {
            AlbumSearchActivity.this.onWholeBeansLoaded(wholeBeans);
        }
    };
    /**
     * Set by the first showCollects call. onResume syncs the collect flags only after this, so it
     * never casts rows that have not loaded yet.
     */
    public boolean collectLoaded;
    /**
     * The same guard as collectLoaded, for follow mode; onWholeBeansLoaded sets it.
     */
    public boolean followLoaded;
    /**
     * Both record presenters are created once in initListener. Their constructor arguments are
     * passed through as written.
     */
    public RecordPresenter suggestRecordPresenter;
    public RecordPresenter listRecordPresenter;
    /**
     * Set in onPause. onResume clears it after uploading the ongoing exposures of both lists.
     */
    public boolean paused;

    /**
     * FastClickUtil drops repeated taps that come too close together, so a double tap cannot clear
     * history twice or finish twice.
     */
    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_search_clear_history:
                if (presenter != null) {
                    presenter.clearHistory(isXimaSearch);
                }
                return;
            case R.id.iv_search_clear:
                // Setting "" fires afterTextChanged, which hides the clear button and reloads the
                // history tags through refreshSearch.
                searchInput.setText("");
                this.keyword = "";
                return;
            case R.id.tv_cancel_search:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Sets the mode fields and presenter that initView reads, so this has to run before initView.
     */
    @Override public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            isXimaSearch = intent.getBooleanExtra("xiMaSearch", false);
            localType = intent.getIntExtra("localType", -1);
        }
        presenter = new AlbumSearchPresenter(this, this);
    }

    @Override public void initListener() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Example: "  jazz " becomes keyword "jazz". The clear button shows, pageIndex goes
            // back to 1 so the first callback replaces the old rows, and one search fires for the
            // current mode.
            @Override public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) keyword = "";
                else keyword = s.toString().trim();

                if (TextUtils.isEmpty(keyword)) {
                    clearButton.setVisibility(View.GONE);
                    refreshSearch();
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    pageIndex = 1;
                    adapter.setSearchKeyword(keyword);
                    if (isXimaSearch) {
                        searchByKeyword();
                    } else if (-3 == localType) {
                        // The local presenters are created on first use, so every keystroke after
                        // that reuses the same instance.
                        initHistoryPresenter();
                        historyPresenter.search(keyword);
                    } else if (-4 == localType) {
                        initCollectPresenter();
                        collectPresenter.searchCollections(keyword);
                    } else if (-5 == localType) {
                        initFollowPresenter();
                        followPresenter.searchFollows(keyword);
                    }
                }
            }
        });

        if (adapter != null) {
            // Each row click goes to onItemClick, which first saves the keyword and then opens the
            // row by its item type.
            adapter.setItemClickListener((position) -> onItemClick(position));
            adapter.setCollectListener((collectBean, position) -> {
                toggleCollect(collectBean, position);
            });

            adapter.setAnnouncerListener((position, bean) -> {
                AnnouncerDetailActivity.start(BaseApplication.getAppContext(), bean);
                // Opens the announcer page and logs an analytics event with a fixed key and value.
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_AnchorInterface", "Position", "我听_关注");
            });

            adapter.setFollowListener((position, bean) -> {
                toggleFollow(position, bean);
            });
        }

        if (suggestAdapter != null) {
            suggestAdapter.setItemClickListener((position, album) -> openAlbum(position, album));
        }

        // Asks for the page that pageIndex already points to, because every result callback
        // advanced it after appending.
        resultRecycler.setLoadMoreListener(new PracticalRecyclerView.OnLoadMoreListener() {
            @Override public void onLoadMore() {
                if (isXimaSearch) {
                    searchByKeyword();
                } else if (-3 == localType) {
                    initHistoryPresenter();
                    historyPresenter.loadPage(pageIndex);
                } else if (-4 == localType) {
                    initCollectPresenter();
                    collectPresenter.loadPage(pageIndex);
                } else if (-5 == localType) {
                    initFollowPresenter();
                    followPresenter.loadAnnouncers(pageIndex);
                }
            }
        });

        if (suggestRecordPresenter == null) {
            suggestRecordPresenter = new RecordPresenter(2, this, 3);
        }
        // Logs suggestion exposure by album id. The bounds checks skip positions the tracker
        // reports past the end of the current album list.
        ScrollExposureTracker suggestTracker = new ScrollExposureTracker();
        suggestTracker.attachTo(suggestRecycler);
        suggestTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override public void onItemShown(int position) {
                if (position < suggestAdapter.getAlbums().size()) {
                    Album album = suggestAdapter.getAlbums().get(position);
                    suggestRecordPresenter.recordExposure(album.getId());
                }
            }

            @Override public void onItemHidden(int position) {
                if (position < suggestAdapter.getAlbums().size()) {
                    Album album = suggestAdapter.getAlbums().get(position);
                    suggestRecordPresenter.recordEndExposure(album.getId());
                }
            }
        });

        if (listRecordPresenter == null) {
            listRecordPresenter = new RecordPresenter(4, this);
        }
        ScrollExposureTracker listTracker = new ScrollExposureTracker();
        listTracker.attachTo(resultRecycler.get());
        listTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override public void onItemShown(int position) {
                // Only in the default mode (-1) and only for rows of item type 2, which this class
                // casts to Album. History, collect and follow rows are never logged.
                if (-1 == localType) {
                    if (position < adapter.getDataSize()) {
                        ItemType item = adapter.get(position);
                        if (item != null && item.itemType() == 2) {
                            Album album = ((Album) item);
                            listRecordPresenter.recordExposure(album.getId());
                        }
                    }
                }
            }

            @Override public void onItemHidden(int position) {
                if (-1 == localType) {
                    if (position < adapter.getDataSize()) {
                        ItemType item = adapter.get(position);
                        if (item != null && item.itemType() == 2) {
                            Album album = ((Album) item);
                            listRecordPresenter.recordEndExposure(album.getId());
                        }
                    }
                }
            }
        });
    }

    /**
     * Saves the keyword to history before acting. Then type 2 opens the album, type 3 resumes
     * history playback, and type 4 opens a collected album; rows marked noLongerSold open a
     * removal dialog instead.
     */
    private void onItemClick(int position) {
        loadSuggestions();
        int plate = adapter.getData().get(position).itemType();
        switch (plate) {
            case 2:
                Album album = (Album) adapter.getData().get(position);
                AlbumDetailActivity.launchActivity(this, album.getSimpleAlbum());
                break;
            case 3:
                HistoryBean bean = (HistoryBean) adapter.getData().get(position);
                if (!bean.noLongerSold) {
                    PlayQueue playQueue = PlayQueue.getInstance();
                    // Once the play queue holds the last played track, this marks the source type,
                    // plays that queue index and resumes at the saved position from the track
                    // record, if one exists.
                    playQueue.requestLastPlayed(bean.albumId, bean.trackId, bean.asc, bean.simpleAlbum, () -> {
                        final AnnouncerManager announcerManager = AnnouncerManager.getInstance();
                        announcerManager.setSourceType(BaseApplication.getAppContext(), 2);
                        int idx = playQueue.getCurrentIndex();
                        TrackRecordBean record = RecordRepository.getInstance(BaseApplication.getAppContext()).getTrack(bean.albumId, PlayQueue.getInstance().getCurrentTrack().getId());
                        if (record != null) {
                            // A finished track starts again from the beginning. Example: with
                            // spendTime 300 and duration 300 it seeks to 0; with 120 of 300 it
                            // seeks to 120.
                            int progress = record.spendTime >= record.duration ? 0 : (int) record.spendTime;
                            announcerManager.playAt(BaseApplication.getAppContext(), idx);
                            announcerManager.seekToPosition(BaseApplication.getAppContext(), progress);
                        } else {
                            announcerManager.playAt(BaseApplication.getAppContext(), idx);
                        }

                        AudioPlayDetailActivity.startWithStyle(BaseApplication.getAppContext(), bean.simpleAlbum, 1);
                    });
                } else {
                    // Confirming removes the album's play record and its row; cancelling leaves
                    // both in place.
                    EditDialog editDialog = new EditDialog(this);
                    editDialog.setTitleHeight(DeviceUtils.dpToPx(32.0F));
                    editDialog.setTexts("", getString(R.string.album_dismiss), "", getString(R.string.confirm), getString(R.string.cancel));
                    editDialog.show();
                    editDialog.setCenterListener((view) -> {
                        deleteHistory(bean, position, view);
                    });
                }
                break;
            case 4:
                CollectBean collectBean = (CollectBean) adapter.getData().get(position);
                if (!collectBean.noLongerSold) {
                    // Rebuilds a SimpleAlbum from the collected fields so the detail page can open
                    // without a remote request.
                    SimpleAlbum simpleAlbum = new SimpleAlbum(collectBean.albumId, collectBean.announcerId, collectBean.imageUrl,
                            collectBean.playCount, collectBean.playScore, collectBean.recommend_reason, collectBean.isFinished,
                            collectBean.title);
                    AlbumDetailActivity.launchActivity(this, simpleAlbum);
                } else {
                    showUnavailableDialog(position, collectBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Removes the record and then the row at position. The view argument is not read.
     */
    private void deleteHistory(HistoryBean bean, int position, View view) {
        RecordRepository.getInstance(BaseApplication.getAppContext()).removeAlbumRecord(bean.albumId);
        adapter.remove(position);
    }

    /**
     * Flips the in-memory flag first, then adds or removes a CollectionBean with albumId in both
     * id fields and type 1 to match the new state. An unavailable album leaves the flag unchanged
     * and offers removal instead.
     */
    private void toggleCollect(CollectBean collectBean, int position) {
        if (!collectBean.noLongerSold) {
            collectBean.isCollect = !collectBean.isCollect;
            CollectionBean bean = new CollectionBean(collectBean.title, collectBean.albumId, 1, collectBean.albumId, System.currentTimeMillis());
            if (collectBean.isCollect) {
                RecordRepository.getInstance(BaseApplication.getAppContext()).addCollection(bean);
            } else {
                RecordRepository.getInstance(BaseApplication.getAppContext()).removeCollection(bean);
            }
            adapter.notifyItemChanged(position);
        } else {
            showUnavailableDialog(position, collectBean);
        }
    }

    /**
     * The flag flips and the row redraws at once on the calling thread. The FollowBean with the
     * new state is written on the thread pool, so the write may finish after the redraw.
     */
    private void toggleFollow(int position, AnnouncerWholeBean announcer) {
        announcer.setFollow(!announcer.isFollow());
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override public void run() {
                RecordRepository.getInstance(BaseApplication.getAppContext()).addFollow(new FollowBean(announcer.getId(), announcer.getNickname(),
                        announcer.getFollower_count(), announcer.getVdesc(), announcer.getVsignature(), announcer.isFollow(),
                        System.currentTimeMillis()));
            }
        });
        adapter.notifyItemChanged(position);
    }

    @Override public void initAd() {}

    /**
     * showError, showEmpty and showEmpty2 all end in the empty view. hideLoading instead goes to
     * onError.
     */
    @Override public void showError() {
        onEmpty();
    }

    @Override public void showEmpty() {
        onEmpty();
    }


    @Override public void showEmpty2() {
        onEmpty();
    }

    @Override public void hideLoading() {
        onError();
    }

    /**
     * Clears the rows, appends nothing, and shows the empty text with the loading view hidden.
     */
    @Override public void onEmpty() {
        if (adapter != null) {
            adapter.clearData();
            adapter.addAll(new ArrayList<>());
            adapter.notifyDataChanged();
        }
        setEmptyState(false);
    }

    /**
     * History page callback. The empty state is set only from the first page, so an empty later
     * page leaves the rows already shown. pageIndex advances even when nothing was appended.
     */
    @Override public void onSuccess(List<HistoryBean> beanList) {
        if (adapter != null) {
            if (pageIndex == 1) {
                adapter.clearData();
                setEmptyState(beanList.size() > 0);
            }
            adapter.addAll(beanList);
        }
        pageIndex++;
        loadingLayout.setVisibility(View.GONE);
        resultRecycler.setVisibility(View.VISIBLE);
    }

    @Override public void showCollects(List<CollectBean> collects) {
        collectLoaded = true;
        if (adapter != null) {
            if (pageIndex == 1) {
                adapter.clearData();
                setEmptyState(collects.size() > 0);
            }
            adapter.addAll(collects);
        }
        pageIndex++;
        loadingLayout.setVisibility(View.GONE);
        resultRecycler.setVisibility(View.VISIBLE);
    }

    @Override public void onAlbumsAppended(List<Album> albums) {
        if (adapter != null) {
            if (pageIndex == 1) {
                adapter.clearData();
                setEmptyState(albums.size() > 0);
            }
            adapter.addAll(albums);
        }
        pageIndex++;
        loadingLayout.setVisibility(View.GONE);
        resultRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Appends albumList without clearing first, so rows already shown stay.
     */
    @Override public void onError() {
        if (adapter != null) {
            if (albumList == null) {
                albumList = new ArrayList<>(0);
            }
            adapter.addAll(albumList);
        }
    }

    /**
     * Rebuilds every tag on each call. Tapping a tag copies its text into the input, and the text
     * watcher then starts the search.
     */
    @Override public void onTagsLoaded(List<String> tags) {
        tagsLayout.removeAllViews();
        ViewGroup.MarginLayoutParams params =
                new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            if (presenter != null) {
                final TextView textView = presenter.createHistoryTextView(tag, tagTextSize);
                textView.setOnClickListener((view) -> fillKeywordFromTag(textView, view));
                tagsLayout.addView(textView, params);
            }
        }
    }

    /**
     * A null or empty list hides the whole suggestion container instead of showing an empty strip.
     */
    @Override public void onAlbumsLoaded(List<Album> albums) {
        if (albums != null && !albums.isEmpty()) {
            suggestAdapter.replaceAlbums(albums);
        } else {
            containerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the views and adapters, applies size, theme and status-bar margin, and then asks the
     * presenter for history tags and suggested albums.
     */
    @Override public void initView() {
        setContentView(R.layout.activity_album_search);
        toolbarLayout = findViewById(R.id.layout_album_search_toolbar);
        searchInput = findViewById(R.id.et_search);
        NewsUtils.showSoftKeyboard(searchInput, this);
        clearButton = findViewById(R.id.iv_search_clear);
        resultRecycler = findViewById(R.id.rv_search_result);
        emptyView = findViewById(R.id.tv_empty_data);
        rootFrame = findViewById(R.id.layout_album_search);
        cancelView = findViewById(R.id.tv_cancel_search);
        divider = findViewById(R.id.view_title_divider);
        loadingLayout = findViewById(R.id.layout_search_loading);
        subtitleView = findViewById(R.id.xi_ma_searchSmallTitle);
        suggestRecycler = findViewById(R.id.rv_search_suggestions);

        findViewById(R.id.iv_search_clear_history).setOnClickListener(this);
        cancelView.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContentAdapter();
        // setAdapterWithLoading is used here in place of a plain setAdapter.
        resultRecycler.setAdapterWithLoading(adapter);

        containerLayout = findViewById(R.id.xi_ma_searchHotTopicContainer);
        suggestRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        suggestAdapter = new AlbumAdapter();
        suggestRecycler.setAdapter(suggestAdapter);

        tagsLayout = findViewById(R.id.tags_search_hot);
        hotTitleView = findViewById(R.id.xi_ma_hotTitle);

        // This sets tagTextSize before the tag requests below, so tags built from their result use
        // the chosen size.
        applyTextSize();
        updateReadMode();
        applyStatusBarMargin();

        presenter.loadSearchHistory(isXimaSearch);
        presenter.loadAlbumList();
    }

    /**
     * Moves the cursor to the end so further typing appends to the tag text.
     */
    private void fillKeywordFromTag(TextView textView, View view) {
        searchInput.setText(textView.getText());
        searchInput.setSelection(searchInput.getText().length());
    }

    private void openAlbum(int position, Album album) {
        AlbumDetailActivity.launchActivity(this, album.getSimpleAlbum());
    }

    /**
     * Hides results and the empty text behind the loading view, then reloads the history tags for
     * the current mode.
     */
    public final void refreshSearch() {
        loadingLayout.setVisibility(View.VISIBLE);
        resultRecycler.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        if (presenter != null) {
            presenter.loadSearchHistory(isXimaSearch);
        }
    }

    /**
     * Hides the loading view in both cases. Only the empty text depends on hasData.
     */
    public final void setEmptyState(boolean hasData) {
        if (hasData) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Saves the current keyword to search history; a blank keyword is skipped.
     */
    public final void loadSuggestions() {
        if (presenter != null && !TextUtils.isEmpty(keyword)) {
            presenter.saveSearchHistory(isXimaSearch, keyword);
        }
    }

    /**
     * Sends keyword with the current pageIndex, so a new search asks for page 1 and load-more asks
     * for the next page.
     */
    public final void searchByKeyword() {
        if (presenter != null) {
            presenter.searchAlbums(keyword, pageIndex);
        }
    }

    /**
     * The toolbar's top margin is set to the status bar height only when the window is not full
     * screen on KitKat or later. The cast needs a RelativeLayout parent for the toolbar.
     */
    public void applyStatusBarMargin() {
        StatusBarUtil.setTransparentOfImage(this, false);
        boolean translucentBar = !StatusBarUtil.isFullScreen(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (translucentBar) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
            params.topMargin = NewsUtils.getStatusBarHeight(this);
            toolbarLayout.setLayoutParams(params);
        }
    }

    /**
     * Offers removal of a collected album that is no longer sold. Confirming deletes the
     * collection by albumId with type 1 and removes the row at position.
     */
    public final void showUnavailableDialog(int position, CollectBean bean) {
        EditDialog editDialog = new EditDialog(this);
        editDialog.setTitleHeight(DeviceUtils.dpToPx(32.0F));
        editDialog.setTexts("", getString(R.string.album_dismiss), "", getString(R.string.confirm), getString(R.string.cancel));
        editDialog.show();
        editDialog.setCenterListener(new EditDialog.CenterListener() {
            @Override public void onClick(View view) {
                // The guard stops one confirm tap from removing two rows.
                if (FastClickUtil.isFastDoubleClick()) return;
                RecordRepository.getInstance(BaseApplication.getAppContext()).removeCollectionById(bean.albumId, 1, bean.albumId);
                adapter.remove(position);
            }
        });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Saves the keyword when the screen closes, so a search that ends without a row click
        // still reaches history.
        loadSuggestions();
    }

    @Override public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override public void onResume() {
        super.onResume();
        // Collect flags may have changed on other screens. Each row's flag is set from the stored
        // collection ids; the cast relies on every row in collect mode being a CollectBean.
        if (-4 == localType && collectLoaded) {
            List<ItemType> data = adapter.getData();
            List<CollectionBean> collectionBeans = RecordRepository.getInstance(BaseApplication.getAppContext()).getCollections();
            Set<Integer> ids = new HashSet<>();
            for (CollectionBean bean : collectionBeans) {
                ids.add(bean.id);
            }
            for (int i = 0; i < data.size(); i++) {
                CollectBean bean = (CollectBean) data.get(i);
                bean.isCollect = ids.contains(bean.albumId);
            }
            adapter.notifyDataChanged();
        } else if (-5 == localType && followLoaded) {
            List<ItemType> data = adapter.getData();
            List<FollowBean> followBeans = RecordRepository.getInstance(BaseApplication.getAppContext()).getFollows();
            Set<Integer> ids = new HashSet<>();
            for (FollowBean bean : followBeans) {
                if (bean.following) {
                    ids.add(bean.announcerId);
                }
            }
            for (int i = 0; i < data.size(); i++) {
                AnnouncerWholeBean bean = (AnnouncerWholeBean) data.get(i);
                bean.setFollow(ids.contains(bean.getId()));
            }
            adapter.notifyDataChanged();
        } else if (paused) {
            if (listRecordPresenter != null) {
                listRecordPresenter.uploadOngoingExposures();
            }
            if (suggestRecordPresenter != null) {
                suggestRecordPresenter.uploadOngoingExposures();
            }
            paused = false;
        }
    }

    /**
     * Follow page callback with the same paging rule as onSuccess, and it also marks follows as
     * loaded for onResume.
     */
    public void onWholeBeansLoaded(List<AnnouncerWholeBean> beanList) {
        followLoaded = true;
        if (adapter != null) {
            if (pageIndex == 1) {
                adapter.clearData();
                setEmptyState(beanList.size() > 0);
            }
            adapter.addAll(beanList);
        }
        pageIndex++;
        loadingLayout.setVisibility(View.GONE);
        resultRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * SMALL and MIDDLE share one style set. Each setting also picks the tag size: 16, 18 or 20.
     */
    public final void applyTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyInputSizeSmall(searchInput, cancelView);
                TextSizeUtils.applyTextSizeSmall(hotTitleView);
                TextSizeUtils.applyTextSizeExtra(subtitleView);
                tagTextSize = 16;
                break;
            case LARGE:
                TextSizeUtils.applyInputSizeLarge(searchInput, cancelView);
                TextSizeUtils.applyTextSizeLarge(hotTitleView);
                TextSizeUtils.applyHeadingSizeLarge(subtitleView);
                tagTextSize = 18;
                break;
            case MAX:
                TextSizeUtils.applyInputSizeMax(searchInput, cancelView);
                TextSizeUtils.applyTextSizeExtra(hotTitleView);
                TextSizeUtils.applyHeadingSizeMax(subtitleView);
                tagTextSize = 20;
                break;
            default:
                break;
        }
    }

    /**
     * The divider is always made visible but given a transparent background. The suggestion
     * container takes a separate drawable for each read mode.
     */
    @Override public void updateReadMode() {
        super.updateReadMode();
        ThemeHelper.applyBgColor(ReadModeTheme.secondaryBgColor, rootFrame);
        divider.setVisibility(View.VISIBLE);
        ThemeHelper.applyBgColor(ReadModeTheme.bgTransparent, divider);
        ThemeHelper.applyTextColors(ReadModeTheme.titleColor, hotTitleView, subtitleView);
        switch (ReadModeManager.readMode) {
            case DAY:
                containerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.xima_grey_background_day));
                break;
            case NIGHT:
                containerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.xima_grey_background_night));
                break;
            case PRODUCT:
                containerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.xima_grey_background));
                break;
            default:
                break;
        }
    }

    @Override public String getPageName() {
        return "搜索专辑";
    }

    /**
     * The three init methods each create their presenter only once, so the text watcher and
     * load-more share one instance for each mode.
     */
    public final void initCollectPresenter() {
        if (collectPresenter == null) {
            collectPresenter = new AmListenCollectPresenter(this, this);
        }
    }

    public final void initFollowPresenter() {
        if (followPresenter == null) {
            followPresenter = new AmListenFollowPresenter(followListener, this);
        }
    }

    public final void initHistoryPresenter() {
        if (historyPresenter == null) {
            historyPresenter = new AmListenHistoryPresenter(this, this);
        }
    }
}
