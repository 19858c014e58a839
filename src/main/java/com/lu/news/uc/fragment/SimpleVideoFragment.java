/*
 * Shows a video feed in one of two modes: a recycler list filled by an AdLoaderHolder, or a web
 * view that loads a video news page. onCreate reads the arguments, and initViews uses them and the
 * NewsHelper source checks to pick the mode, applies theming, watches for cross-process text-size
 * changes and loads once the page is visible. The inherited pendingLoad flag decides whether a
 * first load is still owed, while canLoad blocks a second fetch until the loader's callback frees
 * it. List results come back through loadListener, which fills the adapter, inserts feed ads and
 * ends the refresh. Tapped items either hand control to a Baidu data object after a download
 * dialog, or open VideoPlayActivity.
 */
package com.lu.news.uc.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.LiveDataBusConstant;
import com.lu.base.BaseApplication;
import com.lu.bean.processBean.AcrossProcessSpBean;
import com.lu.enums.VideoType;
import com.lu.news.R;
import com.lu.news.entity.NewsDetailParamEntity;
import com.lu.news.entity.NewsMessage;
import com.lu.news.fragment.AbsFragment;
import com.lu.news.quickvideo.activity.VideoPlayActivity;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import com.lu.news.uc.enums.BaiDuChannel;
import com.lu.news.uc.enums.UcChannel;
import com.lu.readmode.ReadModeManager;
import com.lu.view.CustomWebView;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

import com.lu.view.practicalRecyclerview.ItemType;
import app.ad.feed.FeedAdInserter;
import app.channel.callback.ListChangeCallback;
import app.channel.callback.RecyclerGestureListener;
import app.config.ParamKeys;
import app.news.adloader.AdLoaderHolder;
import app.news.ad.layout.NewsDetailHelper;
import app.news.card.NoNetTipHolder;
import app.news.card.VideoListAdapter;
import app.news.config.NewsAppInstallDialogs;
import app.news.config.NewsCounterUtils;
import app.news.config.NewsUtils;
import app.news.config.ScrollExposureTracker;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.NetworkUtils;
import app.stat.AnalyticsUtil;
import app.stat.AppTypeChecker;
import app.stat.PrefsUtil;
import ads.control.VpnAdState;
import news.detail.DetailController;
import news.util.NewsHelper;

public class SimpleVideoFragment extends AbsFragment {

    public String channelName;
    /**
     * Stays 0 without arguments; with arguments but no "ChannelId" key it becomes the QuickPlay
     * value. Here it is only passed to DetailController when useCustomLoader is set.
     */
    public long channelId = 0;
    public String appName;
    /**
     * Resource id passed on to both the news detail parameters and the video play intent.
     */
    public int appLogo;
    /**
     * A non-zero value forces the Baidu source and is sent as the Baidu channel parameter; 0 means
     * none was given.
     */
    public int baiDuChannelId;
    /**
     * Only created in custom-loader mode, and released in onDestroy.
     */
    public DetailController dataLoader;
    public PracticalRecyclerView recyclerView;
    public VideoListAdapter adapter;
    public CustomWebView webView;
    public String fromTag;
    public boolean shortcutStart;
    /**
     * The value "toutiao" forces the Toutiao source ahead of every other check in initViews.
     */
    public String videoResource;
    /**
     * Set only in web mode, from NewsHelper.getVideoNewsUrl(true).
     */
    public String videoUrl;
    /**
     * False while a fetch is in flight; loadListener and updateListState set it back to true.
     */
    public boolean canLoad = true;
    /**
     * Null in web mode and in custom-loader mode, so loadData and the fetch methods do nothing
     * with it there.
     */
    public AdLoaderHolder videoFetcher;
    /**
     * Filled only for the Baidu source; for other sources it stays null and is passed to the
     * loader as null.
     */
    public Map<String, Object> extraParams;
    /**
     * Both views exist only in web mode, because initWebView finds them inside the inflated stub.
     */
    public View loadingView;
    public View netInfoView;
    /**
     * Passed to ThemeHelper.applyWebTheme when a page finishes.
     */
    public boolean titleReceived;
    /**如果为true则使用DetailController单独加载数据*/
    public boolean useCustomLoader = false;

    @Override
    public void onConnectionChanged(boolean wifiConnected, boolean cellularConnected) {
        // In web mode a reconnect marks the page as owed a load and loads the URL again at once.
        // When the connection drops, the code goes on to the adapter check, which returns because
        // web mode has no adapter.
        if (webView != null && (cellularConnected || wifiConnected)) {
            pendingLoad = true;
            loadVisibleData();
            return;
        }
        if (adapter == null) {
            return;
        }
        if (cellularConnected || wifiConnected) {
            // A footer exists only if an earlier disconnect added the no-net tip, so only then is
            // there something to clear.
            if (!adapter.getFooters().isEmpty()) {
                // A new Handler on the calling thread's looper; the runnable nulls it again after
                // it runs.
                handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroyView may have cleared the adapter during the 500 ms delay.
                        if (adapter == null) {
                            return;
                        }
                        adapter.removeFooters();
                        handler2.removeCallbacksAndMessages(null);
                        handler2 = null;
                        // Existing items just need redrawing without the footer; an empty list
                        // starts a full refresh instead.
                        if (adapter.getItems().size() > 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            onRefresh();
                        }
                    }
                }, 500);
            } else if (pendingLoad && userVisible) {
                loadData();
            }
        } else {
            // Adds the tip only over a list that already has items and only once, so repeated
            // disconnect events do not stack footers.
            if (!adapter.getItems().isEmpty() && adapter.getFooters().isEmpty()) {
                adapter.addFooter(new NoNetTipHolder());
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void observeSpChanges() {
        // Observing with this fragment as lifecycle owner ties delivery to the fragment's
        // lifecycle.
        LiveEventBus.get("KEY_APP_SP_DATA", AcrossProcessSpBean.class).observe(this, new Observer<AcrossProcessSpBean>() {
            @Override
            public void onChanged(AcrossProcessSpBean acrossProcessSpBean) {
                if (acrossProcessSpBean != null && !TextUtils.isEmpty(acrossProcessSpBean.processName)) {
                    // Only text-size changes from a named process matter. The list rebinds so its
                    // rows pick up the new size, and the web view takes the size from
                    // "uc_text_mode" (default "large") and reloads.
                    if (acrossProcessSpBean.acrossProcessSpDataChange.equals(LiveDataBusConstant.LiveDataBusValue.AcrossProcessSpDataChange.textSize)) {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (webView != null) {
                            NewsUtils.setWebTextSize(webView, PrefsUtil.getString(getContext(), "uc_text_mode", "large"));
                            webView.reload();
                        }
                    }
                }
            }
        });
    }

    public final void setLoadingBackground(int bgRes) {
        if (loadingView != null) {
            loadingView.setBackgroundResource(bgRes);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_recyclerview_uc_news;
    }

    @Override
    public void initViews() {
        // Set before choosing a source so the first visible load below actually fetches.
        pendingLoad = true;
        // Priority: an explicit "toutiao" argument wins, then a non-zero Baidu channel id, then
        // the global Baidu and Toutiao settings. If none match, the fragment falls back to the web
        // page.
        if ("toutiao".equals(videoResource)) {
            setupVideoSource(VideoType.TOU_TIAO);
        } else if (baiDuChannelId != 0) {
            setupVideoSource(VideoType.BAI_DU);
        } else if (NewsHelper.isBaiduSource()) {
            setupVideoSource(VideoType.BAI_DU);
        } else if (NewsHelper.isToutiaoSource()) {
            setupVideoSource(VideoType.TOU_TIAO);
        } else {
            videoUrl = NewsHelper.getVideoNewsUrl(true);
            initWebView();
        }
        // Runs after the source is set up because it branches on whether webView or recyclerView
        // now exists.
        afterViewCreated();
        observeSpChanges();
        if (userVisible) {
            loadVisibleData();
        }
    }

    @Override
    public void loadVisibleData() {
        // Guards against reloading content that has already loaded; loadData clears or keeps the
        // flag depending on the mode.
        if (pendingLoad) {
           loadData();
        }
    }

    @Override
    public void initData() {
        // Web mode has no list, so there are no listeners to attach.
        if (recyclerView == null) {
            return;
        }
        recyclerView.setRefreshListener(new PracticalRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        recyclerView.setLoadMoreListener(new PracticalRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more silently does nothing while offline.
                loadMoreIfOnline();
            }
        });
        recyclerView.get().addOnItemTouchListener(new RecyclerGestureListener(recyclerView.get()){

            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                int index = viewHolder.getAdapterPosition();
                // The adapter position is negative while the holder is being removed or not yet
                // bound.
                if (index < 0) return;
                // Positions past the item list belong to footer or loading rows and are ignored.
                if (adapter.getItems().size() > index) {
                    final VideoInfoEntity listItem = (VideoInfoEntity) adapter.getItems().get(index);
                    // Items of type 1 do not react to taps.
                    if (listItem.getItem_type() == 1) {
                        return;
                    }
                    if (listItem.getiBasicCPUData() != null) {
                        // Baidu-backed items pass the click to their own data object only after
                        // the download dialog is dismissed, and skip the player.
                        NewsAppInstallDialogs.showAppDownloadDialogWithCallback(getActivity(), new NewsAppInstallDialogs.DownloadDismissListener() {
                            @Override
                            public void onDismiss() {
                                listItem.getiBasicCPUData().handleClick(viewHolder.itemView);
                            }
                        });
                        // The hot-video event is logged only for the weather recommendation page
                        // and only when the item carries a Baidu channel.
                        if (listItem.getBaiDuChannel() != null &&
                                "FROM_MINIVIDEO_RECOMMEND_WEATHER".equals(fromTag)) {
                            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                                    "HotVideo_Details", "Channel", listItem.getBaiDuChannel().getLabel());
                        }
                        return;
                    }
                    // Subclasses may supply their own intent; null falls back to the default
                    // player intent.
                    Intent intent = buildCustomIntent(listItem);
                    if (intent == null) {
                        intent = buildVideoPlayIntent(listItem);
                    }
                    intent.putExtra("from_tag", fromTag);
                    startActivity(intent);
                    NewsHelper.logUcNewsClick(getContext());
                    // The "视频" channel reports a channel detail, while every other channel logs a
                    // plain channel click.
                    if ("视频".equals(channelName)) {
                        NewsDetailHelper.reportChannelDetail(getContext(), channelName);
                    }else{
                        NewsHelper.logVideoChannelClick(getContext(),channelName);
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {

            }
        });
    }

    @Override
    public void afterViewCreated() {
        if (webView != null) {
            // In web mode the existing page is reloaded to pick up the current state.
            webView.reload();
        } else if (recyclerView != null) {

            // The weather app's news and recommendation pages take the reading-mode background for
            // both the list and its loading view.
            if (AppTypeChecker.isWeather() && ("from_table_news".equals(fromTag) || "FROM_MINIVIDEO_RECOMMEND_WEATHER".equals(fromTag))) {
                ThemeHelper.applyBackground(ReadModeTheme.bgColor, recyclerView);
                setLoadingBackground(ReadModeTheme.bgColor);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            // 网络异常界面主题
            if ("from_table_weather".equals(fromTag)) {
                ThemeHelper.applyTextColor(R.color.white, findView(recyclerView, R.id.noNetWords), findView(recyclerView, R.id.tv_click_retry));
            } else {
                ThemeHelper.applyTextColor(ReadModeTheme.tipTextColor, findView(recyclerView, R.id.noNetWords), findView(recyclerView, R.id.tv_click_retry));
            }
            // DAY and NIGHT share one failure image, PRODUCT uses its own, and any other mode
            // keeps the layout's default.
            switch (ReadModeManager.readMode) {
                case DAY:
                case NIGHT:
                    ThemeHelper.applyBackground(R.drawable.load_list_fail, findView(recyclerView, R.id.noNetPicBtn), findView(recyclerView, R.id.iv_click_retry));
                    break;
                case PRODUCT:
                    ThemeHelper.applyBackground(R.drawable.load_list_fail_product, findView(recyclerView, R.id.noNetPicBtn), findView(recyclerView, R.id.iv_click_retry));
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            fromTag = arg.getString("from_tag");
            // getInt and getString return 0 and null for missing keys, which the rest of the class
            // treats as "not given".
            channelId = arg.getLong("ChannelId", (long) UcChannel.QuickPlay.getValue());
            channelName = arg.getString("ChannelName");
            appName = arg.getString("appName");
            appLogo = arg.getInt("applogo");
            baiDuChannelId = arg.getInt("BaiDuChannelId");
            videoResource = arg.getString("VideoResource");
            shortcutStart = arg.getBoolean("IS_SHORTCUT_START", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataLoader != null) {
            dataLoader.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a recreated view loads its content again.
        pendingLoad = true;
        if (recyclerView != null) {
            recyclerView.removeAllViews();
        }
        // Views and the adapter are nulled so that late callbacks from the handler, the loader or
        // the web clients hit their null checks and return.
        recyclerView = null;
        if (adapter != null) {
            adapter.onDestroy();
        }
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        adapter = null;
        contentView = null;
    }

    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The web theme is applied only in web news mode and only on API levels above
            // JELLY_BEAN_MR2.
            if (isWebNewsMode() && webView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                ThemeHelper.applyWebTheme(getContext(), webView, titleReceived);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }    @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
            // Allowed URLs go to the default handling, which lets the web view load them itself.
            // Any other URL opens the native detail screen, and returning true keeps the web view
            // on the current page.
            if (NewsCounterUtils.isAllowedNewsUrl(url))
                return super.shouldOverrideUrlLoading(webView, url);
            openNewsDetail(url);
            AnalyticsUtil.onEvent(getActivity(), "newsDetails-Clickon");
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // The view may already be destroyed by onDestroyView.
            if (webView == null) {
                return;
            }
            showNoNetState();
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

    }

    public Handler handler2 = null;

    /**
     * Shows the no-network panel: inside the list in list mode, or in place of the hidden web view
     * in web mode. In list mode it relies on adapter being set, which is true whenever
     * recyclerView is.
     */
    public final void showNoNetState() {

        Button noNetLayout = null;
        if (recyclerView != null) {
            adapter.hideLoading();
            recyclerView.setEnableClickNoNetView(false);
            recyclerView.findViewById(R.id.netInfoLayout).setVisibility(View.VISIBLE);
            noNetLayout = findView(recyclerView, R.id.noNetButton);
        }else if (netInfoView != null){
            netInfoView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            noNetLayout = findView(netInfoView, R.id.noNetButton);
        }
        if (noNetLayout != null) {
            noNetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry button refreshes when a connection exists and otherwise opens the
                    // system network settings.
                    if (NetworkUtils.isNetworkConnected(hostActivity)) {
                        onRefresh();
                    } else {
                        NetworkUtils.openNetworkSettings(hostActivity);
                    }
                }
            });
            noNetLayout.setText(R.string.network_setting);
        }
    }

    public class ProgressWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The loading animation is hidden at 80% progress rather than waiting for the page to
            // reach 100.
            if (newProgress >= 80) {
                if (null != loadingView && loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // Any received title sets titleReceived, which onPageFinished then hands to the web
            // theme.
            String url = webView.getUrl();
            if (url != null && url.toLowerCase().contains("video")) {
                // 如果url中包含video
                titleReceived = true;
            } else {
                titleReceived = true;
            }
            super.onReceivedTitle(webView, s);
        }
    }

    /**
     * List mode always goes through fetchLatest, which has its own canLoad guard. Web mode loads
     * the URL once per pending load. In custom-loader mode both references are null, so nothing
     * happens.
     */
    public final void loadData() {
        if (videoFetcher != null) {
            fetchLatest();
        } else if (webView != null && pendingLoad) {
            pendingLoad = false;
            webView.loadUrl(videoUrl);
        }
    }

    /**
     * True for the news tab and for every page when running as the weather app.
     */
    public boolean isWebNewsMode() {
        if ("from_table_news".equals(fromTag))
            return true;
        if (AppTypeChecker.isWeather()) {
            return true;
        }
        return false;
    }

    public final void loadMoreIfOnline() {
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            fetchMore();
        }
    }

    public final void fetchLatest() {
        // true asks the loader for a fresh first page; fetchMore passes false to append. Either
        // call is ignored until the previous one reports back.
        if (videoFetcher != null && canLoad) {
            canLoad = false;
            videoFetcher.load(true, extraParams, loadListener);
        }
    }

    public final void fetchMore() {
        if (videoFetcher != null && canLoad) {
            canLoad = false;
            videoFetcher.load(false, extraParams, loadListener);
        }
    }

    @Override
    public void onRefresh() {
        // List mode starts the list view's refresh. Web mode re-applies the text size, reloads the
        // page and hides the no-net panel.
        if (recyclerView != null) {
            recyclerView.startRefresh();
        } else if (webView != null) {
            webView.setVisibility(View.VISIBLE);
            NewsUtils.setWebTextSize(webView, PrefsUtil.getString(getContext(), "uc_text_mode", "large"));
            webView.reload();
            if (netInfoView != null) {
                netInfoView.setVisibility(View.GONE);
            }
        }
    }

    public void openNewsDetail(String newsUrl) {
        // Detail pages opened from the feed hide the title bar and allow sharing.
        NewsDetailParamEntity param = new NewsDetailParamEntity();
        param.news_url = newsUrl;
        param.appLogo = appLogo;
        param.appName = appName;
        param.isVisTitle = false;
        param.isShare = true;
        // 百度专题页使用固定标题
        if (newsUrl.contains("cpu.baidu.com") && newsUrl.contains("topic")){
            param.newsTitle = "专题";
        }
         NewsUtils.startNewsDetail(getActivity(), param, null, null);
    }

    /**
     * Hook for subclasses; returning null keeps the default VideoPlayActivity intent.
     */
    public Intent buildCustomIntent(VideoInfoEntity videoInfo) {
        return null;
    }

    public final Intent buildVideoPlayIntent(VideoInfoEntity videoInfo) {
        NewsMessage news = new NewsMessage();
        news.title = videoInfo.getTitle();
        news.articleId = videoInfo.getId();
        news.reserveField = videoInfo.getExtData();
        news.newsSourceType = 3;
        // Author name and avatar are copied only when non-empty, so otherwise the message keeps
        // its own defaults.
        if (videoInfo.getAuthor() != null) {
            if (!TextUtils.isEmpty(videoInfo.getAuthor().getName())) {
                news.resource = videoInfo.getAuthor().getName();
            }
            if (!TextUtils.isEmpty(videoInfo.getAuthor().getAvatar())) {
                news.resourceAvatar = videoInfo.getAuthor().getAvatar();
            }
        }
        news.playCnt = videoInfo.getPlayCnt();
        news.isShare = true;
        Intent intent = new Intent(hostActivity, VideoPlayActivity.class);
        intent.putExtra("entity", news);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing VideoPlayActivity already in the
        // task instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("appName", appName);
        intent.putExtra("applogo", appLogo);
        return intent;
    }

    public ListChangeCallback<VideoInfoEntity> loadListener = new ListChangeCallback<VideoInfoEntity>() {
        @Override
        public void onListChanged(List<VideoInfoEntity> lastItems, List<VideoInfoEntity> newItems, boolean shouldClear) {
            // Cleared first so fetching is unblocked even when the view is gone and the method
            // returns early.
            canLoad = true;
            if (adapter == null) {
                return;
            }
            // An empty or null result leaves the current list alone. A refresh clears old items
            // only when it brings replacements, so a failed refresh keeps what is shown.
            if (newItems != null && !newItems.isEmpty()) {
                if (shouldClear) {
                    if (adapter.getItems().size() > 0) {
                        adapter.clearData();
                    }
                }
                for (VideoInfoEntity item : newItems) {
                    adapter.addItem(item, false);
                    // Called once per added item, each time with the list's current size.
                    reportListExposure();
                }
                adapter.notifyDataChanged();
            }
            // Once the list has content, the first load counts as done, so reconnects and
            // visibility changes stop refetching. An empty list shows the empty state instead.
            if (adapter.getItems().size() > 0) {
                if (pendingLoad) {
                    pendingLoad = false;
                }
            } else {
                adapter.showEmpty();
            }
            // recyclerView is non-null here because onDestroyView clears it together with adapter.
            recyclerView.finishRefreshing();
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            updateListState(isLoading);
        }
    };

    /**
     * Hook for subclasses; null makes initAdapter build a plain VideoListAdapter.
     */
    public VideoListAdapter createAdapter() {
        return null;
    }

    public final void initAdapter() {
        // Runs once per adapter. Autoplay is enabled only when the page was started from a
        // shortcut.
        if (adapter == null) {
            adapter = createAdapter();
            if (adapter == null) {
                adapter = new VideoListAdapter();
            }
            adapter.setActivity(hostActivity);
            adapter.setPageTag(fromTag);
            adapter.setSourceTag(appName);
            adapter.setAutoPlay(shortcutStart);
            recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
            recyclerView.setAdapterWithLoading(adapter);
            recyclerView.selectPage(0);
        }
    }

    public final void setupVideoSource(VideoType newsType) {
        recyclerView = findView(contentView, R.id.recyclerView);
        initAdapter();
        // Custom-loader mode builds only a DetailController and no fetcher, so loadData and the
        // fetch methods do nothing for it.
        if (useCustomLoader) {
            dataLoader = new DetailController(hostActivity, channelId);
            return;
        }
        switch (newsType) {
            case BAI_DU:
                videoFetcher = new AdLoaderHolder(4, hostActivity);
                extraParams = new HashMap<>();
                // Channel priority: an explicit id first, then XiaoPinVideo when the feature is
                // enabled, otherwise RecommendVideo.
                if (baiDuChannelId != 0) {
                    extraParams.put(ParamKeys.baiDuChannelIdKey, baiDuChannelId);
                } else if (NewsCounterUtils.isFeatureEnabled()) {
                    extraParams.put(ParamKeys.baiDuChannelIdKey, BaiDuChannel.XiaoPinVideo.getValue());
                } else {
                    extraParams.put(ParamKeys.baiDuChannelIdKey, BaiDuChannel.RecommendVideo.getValue());
                }
                extraParams.put(ParamKeys.coverClassNameKey, VideoInfoEntity.class.getName());
                // Exposure tracking is registered only for Baidu data, which needs its views
                // registered for interaction.
                registerAdExposure();
                break;
            default:
                // Every non-Baidu type, for now Toutiao, uses a different loader and sends no
                // extra parameters.
                videoFetcher = new AdLoaderHolder(6, hostActivity);
                break;
        }
    }

    /**
     * Handles loader state changes. With items shown, load-more resumes once loading stops. With
     * an empty list, it shows the no-network panel when offline and a loading indicator otherwise;
     * for example, a first load while offline ends on the no-network panel.
     */
    public final void updateListState(boolean loading) {
        canLoad = true;
        if (adapter == null) {
            return;
        }
        if (adapter.getItems().size() > 0) {
            if (!loading) {
                adapter.resumeLoadMore();
            }
        } else {
            if (!NetworkUtils.isNetworkConnected(hostActivity)) {
                showNoNetState();
            }else {
                adapter.showLoading();
            }
        }
        recyclerView.finishRefreshing();
    }

    public final void initWebView() {
        // A ViewStub can be inflated only once, so the early return keeps a second call from
        // inflating it again.
        if (webView != null) {
            return;
        }
        ViewStub webviewVs = findView(contentView, R.id.vs_cust_webview);
        View webViewCtn = webviewVs.inflate();
        loadingView = webViewCtn.findViewById(R.id.loadingAnim);
        netInfoView = webViewCtn.findViewById(R.id.netInfoLayout);
        webView = (CustomWebView) webViewCtn.findViewById(R.id.webkit);
        webView.setBackgroundColor(Color.parseColor("#f0f0f0"));

        ProgressWebChromeClient chromeClient = new ProgressWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new PageWebViewClient());
        NewsUtils.setWebTextSize(webView, PrefsUtil.getString(getContext(), "uc_text_mode", "large"));
    }

    public final void registerAdExposure() {
            ScrollExposureTracker adTrigger = new ScrollExposureTracker();
            adTrigger.attachTo(recyclerView.get());
            adTrigger.setListener(new ScrollExposureTracker.ExposureListener() {
                @Override
                public void onItemShown(int itemPos) {
                    // Positions at or past the data size are footer or loading rows. The holder
                    // can also be null when that row is not laid out.
                    if (itemPos < adapter.getDataSize()) {
                        RecyclerView.ViewHolder item = recyclerView.get().findViewHolderForAdapterPosition(itemPos);
                        ItemType listItem = adapter.getItem(itemPos);
                        // 条目显示时为百度数据注册交互视图
                        if (item != null && listItem instanceof VideoInfoEntity) {
                            VideoInfoEntity info = (VideoInfoEntity) listItem;
                            if (info.getiBasicCPUData() != null) {
                                info.getiBasicCPUData().registerViewForInteraction(item.itemView, null, null, null);
                            }
                        }
                    }
                }

                @Override
                public void onItemHidden(int itemPos) {

                }
            });
    }

    public final void reportListExposure() {
        // When the VPN ad state blocks ads, nothing is inserted. Otherwise the current item count
        // is passed to the feed ad inserter along with the adapter.
        if (!VpnAdState.getInstance().shouldBlockAds()) {
            if (adapter != null) {
                List<ItemType> items = adapter.getItems();
                if (items != null) {
                    FeedAdInserter.insertVideoAd(items.size(), getActivity(), adapter, appName);
                }
            }
        }
    }
}
